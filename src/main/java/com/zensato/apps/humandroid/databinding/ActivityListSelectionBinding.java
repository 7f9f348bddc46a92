/*
 * Wraps an inflated activity_list_selection tree with typed references to its list, swipe-refresh
 * container and empty view, plus two nested bindings for included toolbar and search sections.
 * inflate builds the tree and passes its root to bind. bind looks up each id in order and hands
 * the two included roots to their own binding classes. It throws naming the first absent id when a
 * lookup returns null.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_list_selection layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityListSelectionBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the root to LinearLayout, which throws
   * ClassCastException for other classes.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyView;

  /**
   * Holds a binding object, not a View. Callers reach the included toolbar's views through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final SearchLayoutBinding searchLayout;

  /**
   * Takes the nested bindings already built by bind, after their own bind calls returned.
   */
  private ActivityListSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView emptyView, @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull SearchLayoutBinding searchLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
    this.toolbarLayout = toolbarLayout;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the new root that bind expects. attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_list_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListSelectionBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The implicit generic cast throws ClassCastException if this id belongs to a view that is
      // not a SwipeRefreshLayout.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Typed as plain View, so no class cast happens here. The found view goes straight to
      // ToolbarLayoutBinding.bind.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception from this call propagates unchanged before search_layout is looked up, so it
      // does not carry this method's message.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // Runs after the toolbar binding is built. An exception here means toolbar_layout was
      // already found.
      SearchLayoutBinding binding_searchLayout = SearchLayoutBinding.bind(searchLayout);

      // Reached only when every lookup found a view and both nested bind calls returned.
      return new ActivityListSelectionBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          emptyView, binding_toolbarLayout, binding_searchLayout);
    }
    // id holds the last id tried. For example, with search_layout absent, the message ends with
    // package:id/search_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
