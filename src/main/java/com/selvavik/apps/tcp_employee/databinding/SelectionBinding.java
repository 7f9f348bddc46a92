/*
 * Binds the selection layout: toolbar, a swipe-refresh container, a nested search binding, a title
 * text, the list and an empty-state text. inflate builds the tree, and bind finds the six children
 * by id in field order, wraps search_layout in its own binding, and stores all of them in final
 * fields. The first absent id aborts with a NullPointerException that names it.
 */
package com.selvavik.apps.tcp_employee.databinding;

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
import com.selvavik.apps.tcp_employee.R;

/**
 * Binding for the selection layout:
 * its root and the views the code reads, looked up by id.
 */
public final class SelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout selectionRefresh;

  /**
   * Nested binding over the view found under search_layout; bind builds it before the title, list
   * and empty view are looked up.
   */
  @NonNull
  public final SearchViewBinding searchLayout;

  @NonNull
  public final TextView selectionTitle;

  @NonNull
  public final RecyclerView selectionList;

  @NonNull
  public final TextView emptyView;

  /**
   * Private; reached only from bind after all six lookups have succeeded.
   */
  private SelectionBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout selectionRefresh, @NonNull SearchViewBinding searchLayout,
      @NonNull TextView selectionTitle, @NonNull RecyclerView selectionList,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.selectionRefresh = selectionRefresh;
    this.searchLayout = searchLayout;
    this.selectionTitle = selectionTitle;
    this.selectionList = selectionList;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps the layout root as the result, while its layout_
    // attributes are resolved for the parent's type. When attachToParent is true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.selection_refresh;
      SwipeRefreshLayout selectionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (selectionRefresh == null) {
        break missingId;
      }

      // If search_layout is missing, id is R.id.search_layout at the break and
      // SearchViewBinding.bind is never called. If it is present, the nested bind runs before the
      // title, list and empty view are searched.
      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      SearchViewBinding binding_searchLayout = SearchViewBinding.bind(searchLayout);

      id = R.id.selection_title;
      TextView selectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionTitle == null) {
        break missingId;
      }

      id = R.id.selection_list;
      RecyclerView selectionList = ViewBindings.findChildViewById(rootView, id);
      if (selectionList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after all
      // lookups have passed.
      return new SelectionBinding((LinearLayout) rootView, toolbar, selectionRefresh,
          binding_searchLayout, selectionTitle, selectionList, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
