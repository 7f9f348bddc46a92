/*
 * Connects TimesheetsFragment to its inflated layout. The constructor looks up each required view
 * by id and writes it into the fragment's fields. It also makes taps on the add button and on the
 * week summary call the fragment's two handler methods. unbind undoes this once: it clears the
 * fields and removes both click listeners.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zensato.apps.humandroid.R;

public class TimesheetsFragment_ViewBinding implements Unbinder {
  private TimesheetsFragment target;

  /**
   * The clickable views are kept here so unbind can take their listeners off. The week summary has
   * no field on the fragment, so this is the only reference to it.
   */
  private View viewAddNewTimeClock;

  private View viewWeekSummary;

  @UiThread
  public TimesheetsFragment_ViewBinding(final TimesheetsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // from the layout or the view is not of the given class.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.timesheets_calendar_view, "field 'mCalendarView'", MaterialCalendarView.class);
    target.mCalendarWrapper = Utils.findRequiredViewAsType(source, R.id.my_calendar_wrapper, "field 'mCalendarWrapper'", ViewGroup.class);
    target.mTimesheetsRecycler = Utils.findRequiredViewAsType(source, R.id.timesheets_recycler, "field 'mTimesheetsRecycler'", RecyclerView.class);
    target.mTimeSheetSwipe = Utils.findRequiredViewAsType(source, R.id.timesheets_swipe_refresh, "field 'mTimeSheetSwipe'", SwipeRefreshLayout.class);
    target.mSwipeRefreshEmpty = Utils.findRequiredViewAsType(source, R.id.empty_swipe_refresh, "field 'mSwipeRefreshEmpty'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_new_time_clock, "field 'mAddNewTimeClock' and method 'onAddNewTimeClock'");
    target.mAddNewTimeClock = Utils.castView(view, R.id.add_new_time_clock, "field 'mAddNewTimeClock'", FloatingActionButton.class);
    viewAddNewTimeClock = view;
    // The anonymous listener captures the final target parameter. DebouncingOnClickListener
    // ignores further taps until the main thread has run once more, so a fast double tap calls
    // onAddNewTimeClock only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewTimeClock();
      }
    });
    target.mEmptyTimesheetsMessage = Utils.findRequiredViewAsType(source, R.id.empty_timesheets_message, "field 'mEmptyTimesheetsMessage'", TextView.class);
    // The week summary is found only to attach a click handler; the fragment never holds it.
    view = Utils.findRequiredView(source, R.id.week_summary_view, "method 'onTimeclockSumaryClicked'");
    viewWeekSummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeclockSumaryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimesheetsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mCalendarWrapper = null;
    target.mTimesheetsRecycler = null;
    target.mTimeSheetSwipe = null;
    target.mSwipeRefreshEmpty = null;
    target.mAddNewTimeClock = null;
    target.mEmptyTimesheetsMessage = null;

    // Removing the listeners detaches the anonymous classes, which hold the fragment, from the
    // views. A view that outlives the binding then no longer keeps the fragment reachable.
    viewAddNewTimeClock.setOnClickListener(null);
    viewAddNewTimeClock = null;
    viewWeekSummary.setOnClickListener(null);
    viewWeekSummary = null;
  }
}
