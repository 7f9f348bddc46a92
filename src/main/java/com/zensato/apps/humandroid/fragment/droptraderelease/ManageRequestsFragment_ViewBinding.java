/*
 * Binds ManageRequestsFragment's six view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id with a required, type-checked lookup, which throws with
 * the field's name if a view is missing or of another type. unbind nulls the stored target first,
 * then the fields, so a second unbind throws IllegalStateException.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class ManageRequestsFragment_ViewBinding implements Unbinder {
  private ManageRequestsFragment target;

  @UiThread
  public ManageRequestsFragment_ViewBinding(ManageRequestsFragment target, View source) {
    this.target = target;

    target.mFilterList = Utils.findRequiredViewAsType(source, R.id.requests_filter, "field 'mFilterList'", RecyclerView.class);
    target.mRequestsList = Utils.findRequiredViewAsType(source, R.id.requests_list, "field 'mRequestsList'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.manage_swipe, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mEmptyRequests = Utils.findRequiredViewAsType(source, R.id.empty_requests_linear, "field 'mEmptyRequests'", ViewGroup.class);
    target.mCalendarWrapper = Utils.findRequiredViewAsType(source, R.id.my_calendar_wrapper, "field 'mCalendarWrapper'", ViewGroup.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.requests_calendar_view, "field 'mCalendarView'", MaterialCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageRequestsFragment target = this.target;
    // Guards against double unbinding; ManageRequestsFragment calls unbind once per view, in
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterList = null;
    target.mRequestsList = null;
    target.mSwipeRefresh = null;
    target.mEmptyRequests = null;
    target.mCalendarWrapper = null;
    // From here the fragment's view fields stay null until the next bind in onCreateView.
    target.mCalendarView = null;
  }
}
