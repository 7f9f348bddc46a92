/*
 * Keeps direct references to the seven child views of the expandable_item layout, found once so
 * callers avoid repeated searches. Both inflate overloads end in bind, which checks each required
 * child in a fixed order and either builds the binding or throws, naming the first child it could
 * not find.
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
import com.zensato.apps.humandroid.R;

/**
 * Binding for the expandable_item layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ExpandableItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView toggleIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconView;

  private ExpandableItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView leadingIcon,
      @NonNull ImageView toggleIcon, @NonNull ImageView icon, @NonNull ImageView expandIcon,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.toggleIcon = toggleIcon;
    this.icon = icon;
    this.expandIcon = expandIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes take effect only once some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built against it, but attaching is left
    // to the next step; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.expandable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.leading_icon;
      // findChildViewById searches the root's children, not the root itself, and returns the first
      // match; the result is cast to ImageView at this assignment, so a child of another class
      // with this id throws ClassCastException rather than the missing-view error.
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new ExpandableItemBinding((LinearLayout) rootView, leadingIcon, toggleIcon, icon,
          expandIcon, titleText, subtitleText, iconView);
    }
    // Example: if both title_text and icon_view are absent, the block exits at title_text, and
    // getResourceName turns that id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
