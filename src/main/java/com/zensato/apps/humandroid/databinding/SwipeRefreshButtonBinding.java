/*
 * Binds a screen layout with a CoordinatorLayout root holding a MaterialButton, a
 * SwipeRefreshLayout, a RecyclerView, a Toolbar and a TextView. The inflate overloads inflate
 * R.layout.I0 and hand the root to bind. bind resolves the five ids in a fixed order, stops at the
 * first one missing, and otherwise stores all views in final fields.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

public final class SwipeRefreshButtonBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  public SwipeRefreshButtonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton button, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root as cast by bind.
    return rootView;
  }

  @NonNull
  public static SwipeRefreshButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView after inflation, not by the inflater; a null parent with
   * attachToParent true therefore throws a NullPointerException.
   */
  @NonNull
  public static SwipeRefreshButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.I0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshButtonBinding bind(@NonNull View rootView) {
    // The id of each lookup is stored first, so the error path can report which view was absent.
    int id;
    missingId: {
      // The button is checked first; if f is missing, none of the other four ids is searched.
      id = R.id.f;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Ej;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.an;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Hr and Mr are the toolbar and title ids shared with other bindings in this package.
      id = R.id.Hr;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.Mr;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; a different root type throws
      // ClassCastException here.
      return new SwipeRefreshButtonBinding((CoordinatorLayout) rootView, button, refreshLayout,
          recyclerView, toolbar, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view by its resource name inside a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
