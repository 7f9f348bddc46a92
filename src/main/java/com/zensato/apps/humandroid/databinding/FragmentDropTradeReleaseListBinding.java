/*
 * Resolves six child views under a LinearLayout root: two RecyclerViews, a SwipeRefreshLayout, a
 * MaterialCalendarView from the prolificinteractive library, a TextView and a LinearLayout.
 * inflate builds the tree and bind fills the fields, stopping with a NullPointerException at the
 * first absent id, so a constructed instance never holds a null view.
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
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the fragment_drop_trade_release_list layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FragmentDropTradeReleaseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView requestsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as MaterialCalendarView, so the view at calendar_view must be that class or a subclass;
   * otherwise its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final TextView emptyView;

  /**
   * calendarHeader is the last lookup in bind, so it is reported missing only after the five views
   * before it were all found.
   */
  @NonNull
  public final LinearLayout calendarHeader;

  private FragmentDropTradeReleaseListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView requestsList, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialCalendarView calendarView, @NonNull RecyclerView filterList,
      @NonNull TextView emptyView, @NonNull LinearLayout calendarHeader) {
    this.rootView = rootView;
    this.requestsList = requestsList;
    this.swipeRefresh = swipeRefresh;
    this.calendarView = calendarView;
    this.filterList = filterList;
    this.emptyView = emptyView;
    this.calendarHeader = calendarHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDropTradeReleaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDropTradeReleaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only shapes the root's layout params; addView
    // then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_drop_trade_release_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDropTradeReleaseListBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.requests_list;
      RecyclerView requestsList = ViewBindings.findChildViewById(rootView, id);
      if (requestsList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Example: with only calendar_view absent, requests_list and swipe_refresh succeed, id
      // becomes R.id.calendar_view and the sequence of lookups ends at the break below.
      id = R.id.calendar_view;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.calendar_header;
      LinearLayout calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }

      // Arguments are positional; requestsList and filterList share the RecyclerView type, so
      // swapping them here would compile and bind the wrong lists.
      return new FragmentDropTradeReleaseListBinding((LinearLayout) rootView, requestsList,
          swipeRefresh, calendarView, filterList, emptyView, calendarHeader);
    }
    // getResourceName turns the int id back into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
