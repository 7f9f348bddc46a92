/*
 * Gives typed access to the toolbar, list, two pull-to-refresh containers and the no-results view
 * of the files layout. Inflation ends in bind, which resolves each child by id in a fixed order; a
 * returned binding never holds a null view, and a layout lacking any of the five fails when the
 * binding is built.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the files layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second SwipeRefreshLayout field: bind resolves it by its own id, so the layout must contain
   * both refresh containers.
   */
  @NonNull
  public final SwipeRefreshLayout emptyRefreshLayout;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View noResultsView;

  private FilesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout emptyRefreshLayout, @NonNull View noResultsView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.emptyRefreshLayout = emptyRefreshLayout;
    this.noResultsView = noResultsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params until a
    // caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The SwipeRefreshLayout type is checked by the cast at this assignment; a view of another
      // class under this id throws ClassCastException, not the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_refresh_layout;
      SwipeRefreshLayout emptyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.no_results_view;
      // Assigning to View needs no narrowing, so only absence can make this lookup fail.
      View noResultsView = ViewBindings.findChildViewById(rootView, id);
      if (noResultsView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; this cast runs only after all five children are
      // found.
      return new FilesBinding((LinearLayout) rootView, toolbar, swipeRefreshLayout, recyclerView,
          emptyRefreshLayout, noResultsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
