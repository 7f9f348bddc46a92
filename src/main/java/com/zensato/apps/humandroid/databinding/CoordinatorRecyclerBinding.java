/*
 * Binds the coordinator_recycler layout: a toolbar, a swipe-refresh layout, a recycler view, a
 * save button, two nested LinearLayouts and a title text, all under a LinearLayout root. inflate
 * inflates the layout and hands the root to bind. bind finds the seven children by id in a fixed
 * order and builds the binding only when all are present. Otherwise it throws, naming the first
 * one missing. The public final fields give callers each view directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the coordinator_recycler layout:
 * its root and the views the code reads, looked up by id.
 */
public final class CoordinatorRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout tagRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton saveAction;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout headerLayout;

  private CoordinatorRecyclerBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout tagRefresh, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton saveAction, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tagRefresh = tagRefresh;
    this.recyclerView = recyclerView;
    this.saveAction = saveAction;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the call returns the layout's own root for bind; the
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.coordinator_recycler, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; callers must then pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorRecyclerBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Lookups run in this order, so if both toolbar and title_text were absent the exception
      // would name toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tag_refresh;
      SwipeRefreshLayout tagRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tagRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_action;
      MaterialButton saveAction = ViewBindings.findChildViewById(rootView, id);
      if (saveAction == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below this root, so the title_text match comes from this
      // tree, even though that id also appears in other layouts.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a different root type fails here with
      // ClassCastException after all seven children were found.
      return new CoordinatorRecyclerBinding((LinearLayout) rootView, toolbar, tagRefresh,
          recyclerView, saveAction, contentLayout, titleText, headerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
