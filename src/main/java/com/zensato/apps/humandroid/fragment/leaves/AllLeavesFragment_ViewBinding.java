/*
 * Looks up AllLeavesFragment's list, refresh, empty-state, calendar and filter views in the
 * inflated layout. It also routes clicks on the filter holder to openFilter$humanity_release.
 * unbind reverses both steps: it nulls the fields and removes the click listener.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class AllLeavesFragment_ViewBinding implements Unbinder {
  private AllLeavesFragment target;

  /**
   * Kept only so that unbind can detach the click listener it was given.
   */
  private View filterHolderView;

  @UiThread
  public AllLeavesFragment_ViewBinding(final AllLeavesFragment target, View source) {
    this.target = target;

    target.leavesRefresh = Utils.findRequiredViewAsType(source, R.id.leaves_swipe_refresh, "field 'leavesRefresh'", SwipeRefreshLayout.class);
    target.leaveList = Utils.findRequiredViewAsType(source, R.id.leaves_list, "field 'leaveList'", RecyclerView.class);
    target.emptyScreen = Utils.findRequiredViewAsType(source, R.id.empty_leaves_linear, "field 'emptyScreen'", ViewGroup.class);
    target.calendarWrapper = Utils.findRequiredViewAsType(source, R.id.my_calendar_wrapper, "field 'calendarWrapper'", ViewGroup.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.all_leaves_calendar_view, "field 'calendar'", MaterialCalendarView.class);
    target.emptyLeaveMessage = Utils.findRequiredViewAsType(source, R.id.empty_leave_message, "field 'emptyLeaveMessage'", TextView.class);
    target.leaveFilter = Utils.findRequiredViewAsType(source, R.id.leave_filter, "field 'leaveFilter'", RecyclerView.class);
    // Throws if filter_holder is absent; the description names the method that needed it.
    View view = Utils.findRequiredView(source, R.id.filter_holder, "method 'openFilter$humanity_release'");
    filterHolderView = view;
    // The debouncing listener keeps quick repeated taps from calling openFilter$humanity_release
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilter$humanity_release();
      }
    });
  }

  @Override
  public void unbind() {
    AllLeavesFragment target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leavesRefresh = null;
    target.leaveList = null;
    target.emptyScreen = null;
    target.calendarWrapper = null;
    target.calendar = null;
    target.emptyLeaveMessage = null;
    target.leaveFilter = null;

    // Removing the listener drops the anonymous class's reference to target, so this view no
    // longer keeps the fragment reachable.
    filterHolderView.setOnClickListener(null);
    filterHolderView = null;
  }
}
