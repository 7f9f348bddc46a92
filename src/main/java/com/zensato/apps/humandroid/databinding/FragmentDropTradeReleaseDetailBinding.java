/*
 * Resolves four child views of one layout under a LinearLayout root: two RecyclerViews, a
 * SwipeRefreshLayout and a TextView. Either inflate overload builds the tree and passes it to
 * bind, which alone calls the private constructor, so every field is non-null once an instance
 * exists.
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
 * Binding for the fragment_drop_trade_release_detail layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FragmentDropTradeReleaseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView requestsList;

  /**
   * Same type as requestsList, so only the id tells them apart; ids swapped between the two in the
   * layout would still bind without error.
   */
  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView emptyView;

  private FragmentDropTradeReleaseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView requestsList, @NonNull RecyclerView filterList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.requestsList = requestsList;
    this.filterList = filterList;
    this.swipeRefresh = swipeRefresh;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDropTradeReleaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDropTradeReleaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only supplies layout params, then adds the root itself when
    // asked; a null parent with attachToParent true reaches addView on null.
    View root = inflater.inflate(R.layout.fragment_drop_trade_release_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDropTradeReleaseDetailBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if filter_list and empty_view are both
      // absent, only filter_list appears in the message.
      id = R.id.requests_list;
      RecyclerView requestsList = ViewBindings.findChildViewById(rootView, id);
      if (requestsList == null) {
        break missingId;
      }

      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentDropTradeReleaseDetailBinding((LinearLayout) rootView, requestsList,
          filterList, swipeRefresh, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
