/*
 * Binds the coordinator_button_recycler layout, exposing its root and seven child views as typed
 * final fields. inflate builds the layout without attaching it, adds it to the given parent when
 * asked, and then runs bind on the new root; bind can also be called on a tree built elsewhere.
 * Lookups run in a fixed order and stop at the first id that cannot be found, which is reported by
 * resource name in a NullPointerException. A root that is not a CoordinatorLayout fails the cast
 * in bind.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

public final class CoordinatorButtonRecyclerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout headerRow;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView captionText;

  /**
   * Bound from the items_recycler_view id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the TextView found under the toolbar_title id.
   */
  @NonNull
  public final TextView footerText;

  public CoordinatorButtonRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout headerRow, @NonNull MaterialButton actionButton,
      @NonNull LinearLayout contentLayout, @NonNull TextView captionText,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.headerRow = headerRow;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coordinator_button_recycler, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must pass a non-null parent. The inflated root, not
      // the parent, is what bind receives.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorButtonRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The label and the String declared after the block share the name missingId without clashing,
    // because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.header_row;
      RelativeLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.items_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is another layout type.
      return new CoordinatorButtonRecyclerBinding((CoordinatorLayout) rootView, headerRow,
          actionButton, contentLayout, captionText, recyclerView, toolbar, footerText);
    }
    // id still holds the last id assigned before the break. A tree lacking caption_text therefore
    // yields a message ending in id/caption_text, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
