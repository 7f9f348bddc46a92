/*
 * Exposes the views of the activity_tcp_paged_selection layout: a toolbar, a refresh container,
 * two TextViews, a TabLayout, two RecyclerViews and an included search bar. inflate creates the
 * tree and passes its root to bind. bind checks each id below the root in a fixed order and stops
 * with a NullPointerException at the first missing one. The search bar is stored as a
 * SearchViewBinding built from the view at search_bar, not as a view.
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
import com.google.android.material.tabs.TabLayout;
import com.selvavik.apps.tcp_employee.databinding.SearchViewBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_tcp_paged_selection layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityTcpPagedSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView pagedList;

  /**
   * Holds the result of SearchViewBinding.bind on the view found at search_bar, so this class's
   * bind creates it rather than the caller.
   */
  @NonNull
  public final SearchViewBinding searchBar;

  @NonNull
  public final RecyclerView selectionList;

  private ActivityTcpPagedSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView titleText, @NonNull TabLayout tabLayout, @NonNull TextView emptyView,
      @NonNull RecyclerView pagedList, @NonNull SearchViewBinding searchBar,
      @NonNull RecyclerView selectionList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.emptyView = emptyView;
    this.pagedList = pagedList;
    this.searchBar = searchBar;
    this.selectionList = selectionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTcpPagedSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTcpPagedSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; with true the inflater would return the
    // parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.activity_tcp_paged_selection, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTcpPagedSelectionBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.paged_list;
      RecyclerView pagedList = ViewBindings.findChildViewById(rootView, id);
      if (pagedList == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs before selection_list is checked. If SearchViewBinding.bind throws, that exception
      // leaves bind first, even when selection_list is also missing.
      SearchViewBinding binding_searchBar = SearchViewBinding.bind(searchBar);

      id = R.id.selection_list;
      RecyclerView selectionList = ViewBindings.findChildViewById(rootView, id);
      if (selectionList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityTcpPagedSelectionBinding((LinearLayout) rootView, toolbar, swipeRefresh,
          titleText, tabLayout, emptyView, pagedList, binding_searchBar, selectionList);
    }
    // If paged_list is missing, for example, id stays at R.id.paged_list and the message ends in
    // id/paged_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
