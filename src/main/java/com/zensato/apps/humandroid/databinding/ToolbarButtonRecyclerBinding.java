/*
 * Binds the toolbar_button_recycler layout, giving typed final access to its CoordinatorLayout
 * root and five child views: a LinearLayout, a MaterialButton, a Toolbar, a TextView and a
 * RecyclerView. inflate creates the tree detached, adds it to the given parent when asked, and
 * hands the new root to bind. bind resolves the five ids in order and throws a
 * NullPointerException naming the first one without a view.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ToolbarButtonRecyclerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout listHeader;

  /**
   * Found under the primary_button id.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the TextView found under the toolbar_title id.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Found under the content_recycler_view id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ToolbarButtonRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout listHeader, @NonNull MaterialButton actionButton,
      @NonNull Toolbar toolbar, @NonNull TextView emptyText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.listHeader = listHeader;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens on the next line so that bind
    // gets the layout root rather than the parent, and a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.toolbar_button_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarButtonRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Assigning id before each lookup lets the code after the block know which view was absent.
    // For a tree lacking toolbar, id ends as R.id.toolbar, and toolbar_title and
    // content_recycler_view are never looked up.
    missingId: {
      id = R.id.list_header;
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.content_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a CoordinatorLayout for this
      // cast.
      return new ToolbarButtonRecyclerBinding((CoordinatorLayout) rootView, listHeader,
          actionButton, toolbar, emptyText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
