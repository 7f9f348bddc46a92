/*
 * Wraps the item_expandable layout and exposes a title, expand and collapse icons, a content
 * container, a count text and a Material action button. Both inflate methods end in bind, which
 * also accepts a root inflated elsewhere. bind looks up the six children one after another and
 * constructs the binding only after every lookup succeeds, so a partly filled object is never
 * returned.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the item_expandable layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ItemExpandableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final ImageView collapseIcon;

  /**
   * A LinearLayout found inside the root, distinct from rootView itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView countText;

  /**
   * Typed as MaterialButton, so the view under action_button must be that class.
   */
  @NonNull
  public final MaterialButton actionButton;

  private ItemExpandableBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView expandIcon, @NonNull ImageView collapseIcon,
      @NonNull LinearLayout contentLayout, @NonNull TextView countText,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.expandIcon = expandIcon;
    this.collapseIcon = collapseIcon;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding keeps root as the layout's own view rather than parent,
    // so bind can cast it. An attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandableBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // If both expand_icon and collapse_icon lack their views, the expand_icon lookup breaks
      // first and only R.id.expand_icon is reported.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.collapse_icon;
      ImageView collapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseIcon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // The generic lookup casts on assignment, so a content_layout view of another type throws
      // ClassCastException here instead of reaching the null check.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.action_button;
      // The same applies here: a non-MaterialButton under action_button fails the cast instead of
      // being reported as missing.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ItemExpandableBinding((LinearLayout) rootView, titleText, expandIcon,
          collapseIcon, contentLayout, countText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
