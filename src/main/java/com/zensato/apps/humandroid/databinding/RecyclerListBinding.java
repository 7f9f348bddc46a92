/*
 * Exposes the recycler_list layout's root and eight views inside it: a list with its container and
 * empty text, and a toolbar with an icon, title, subtitle and action button. Both inflate
 * overloads delegate to bind. bind resolves the ids in order and either builds the binding or
 * throws for the first missing one. The root type here is RelativeLayout, and both getRoot and the
 * cast in bind depend on it.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the recycler_list layout:
 * its root and the views the code reads, looked up by id.
 */
public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView subtitleText;

  /**
   * The nine arguments follow bind's lookup order, with the root first.
   */
  private RecyclerListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout listContainer, @NonNull TextView emptyText, @NonNull Toolbar toolbar,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull MaterialButton actionButton, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.listContainer = listContainer;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type rather than a plain View, so callers can use its layout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The root is attached solely through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Eight lookups run from recycler_view to subtitle_text. For example, if title_text and
    // subtitle_text are both missing, id last holds R.id.title_text, and that name is thrown.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // A view whose root is not a RelativeLayout fails here with ClassCastException, even when
      // all eight ids were found.
      return new RecyclerListBinding((RelativeLayout) rootView, recyclerView, listContainer,
          emptyText, toolbar, iconImage, titleText, actionButton, subtitleText);
    }
    // getResourceName yields the full name of the id, which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
