/*
 * Connects a TimeClockFragmentTheSecond instance to the views of an already-inflated layout, and
 * later disconnects it. The constructor looks up each required view by resource id under the given
 * source view and stores it in the matching field of the target. For five buttons it also installs
 * debounced click listeners that forward to methods on the target. Those button views are kept in
 * this object's own fields so that unbind can later remove the listeners, null every view field on
 * the target and mark the binding as spent; unbind may be called only once per binding.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

/**
 * Implements Butterknife's Unbinder, so the owner can hold this object and release the views when
 * its view hierarchy goes away.
 */
public class TimeClockFragmentTheSecond_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind treats null here as the marker
   * that the binding has already been cleared.
   */
  private TimeClockFragmentTheSecond target;

  /**
   * Held only so unbind can clear the listener on this button; the other four button fields below
   * serve the same purpose.
   */
  private View clockInButtonView;
  private View breakOutButtonView;
  private View clockOutButtonView;
  private View addButtonView;
  private View onMyWayButtonView;

  /**
   * Must run on the main thread after the layout containing all these ids has been inflated into
   * source. If any id is missing or its view has an unexpected type, the lookup throws and the
   * constructor stops, leaving the target with only the fields assigned before that point.
   */
  @UiThread
  public TimeClockFragmentTheSecond_ViewBinding(final TimeClockFragmentTheSecond target, View source) {
    this.target = target;

    View view;
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", ViewGroup.class);
    target.mTimeClockMessage = Utils.findRequiredViewAsType(source, R.id.time_clock_message, "field 'mTimeClockMessage'", TextView.class);
    target.mTimeDuration = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'mTimeDuration'", TextView.class);
    target.mCurrentlyClockedIn = Utils.findRequiredViewAsType(source, R.id.currently_clockedin_message, "field 'mCurrentlyClockedIn'", TextView.class);
    target.mClockedInEmployees = Utils.findRequiredViewAsType(source, R.id.clocked_in_employees_list, "field 'mClockedInEmployees'", RecyclerView.class);
    target.mClockInLayout = Utils.findRequiredViewAsType(source, R.id.clock_in_layout, "field 'mClockInLayout'", ViewGroup.class);
    target.mClockedInButtonLayout = Utils.findRequiredViewAsType(source, R.id.clocked_in_button_layout, "field 'mClockedInButtonLayout'", ViewGroup.class);
    // The description string names both the field and the handler, so a missing view produces an
    // error pointing at both; findRequiredView returns a plain View, which castView then checks
    // against Button.
    view = Utils.findRequiredView(source, R.id.clock_in_button, "field 'mClockInButton' and method 'sendClockInAction'");
    target.mClockInButton = Utils.castView(view, R.id.clock_in_button, "field 'mClockInButton'", Button.class);
    clockInButtonView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in rapid succession, so a quick
    // double tap on this button results in a single sendClockInAction call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendClockInAction();
      }
    });
    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'mAddLayout'", ViewGroup.class);
    target.mClockOutLayout = Utils.findRequiredViewAsType(source, R.id.clock_out_layout, "field 'mClockOutLayout'", ViewGroup.class);
    target.mBreakOutLayout = Utils.findRequiredViewAsType(source, R.id.break_out_layout, "field 'mBreakOutLayout'", ViewGroup.class);
    // The id is break_out_button but the field is mBreakButton; the lookup goes by id, and clicks
    // are routed to sendBreakOrContinueShift.
    view = Utils.findRequiredView(source, R.id.break_out_button, "field 'mBreakButton' and method 'sendBreakOrContinueShift'");
    target.mBreakButton = Utils.castView(view, R.id.break_out_button, "field 'mBreakButton'", Button.class);
    breakOutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendBreakOrContinueShift();
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_out_button, "field 'mClockOutButton' and method 'sendClockOut'");
    target.mClockOutButton = Utils.castView(view, R.id.clock_out_button, "field 'mClockOutButton'", Button.class);
    clockOutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendClockOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_button, "field 'mAddButton' and method 'onAddButtonClicked'");
    target.mAddButton = Utils.castView(view, R.id.add_button, "field 'mAddButton'", Button.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddButtonClicked();
      }
    });
    target.mCurrentlyClockedinLayout = Utils.findRequiredViewAsType(source, R.id.currently_clockedin_layout, "field 'mCurrentlyClockedinLayout'", ViewGroup.class);
    target.mButtonsLayout = Utils.findRequiredViewAsType(source, R.id.buttons_layout, "field 'mButtonsLayout'", ViewGroup.class);
    target.mClockInOnMyWayLayout = Utils.findRequiredViewAsType(source, R.id.clock_in_on_my_way, "field 'mClockInOnMyWayLayout'", ViewGroup.class);
    target.mOnMyWayLayout = Utils.findRequiredViewAsType(source, R.id.on_my_way_layout, "field 'mOnMyWayLayout'", ViewGroup.class);
    target.mTimeLine = Utils.findRequiredViewAsType(source, R.id.time_clock_timeline, "field 'mTimeLine'", ViewGroup.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mNoUpcomingShift = Utils.findRequiredViewAsType(source, R.id.no_time_clock, "field 'mNoUpcomingShift'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.on_my_way_button, "field 'mOnMyWayButton' and method 'sendOnMyWay'");
    target.mOnMyWayButton = Utils.castView(view, R.id.on_my_way_button, "field 'mOnMyWayButton'", Button.class);
    onMyWayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendOnMyWay();
      }
    });
    // Last lookup in the constructor; if it fails, all five click listeners are already attached
    // and still call into the target.
    target.mCustomRecycler = Utils.findRequiredViewAsType(source, R.id.custom_item_recycler, "field 'mCustomRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeClockFragmentTheSecond target = this.target;
    // A second unbind call throws rather than returning quietly, which exposes double-release
    // mistakes in the owner's lifecycle handling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields are nulled, so the binding is marked spent while the local
    // copy is still used below.
    this.target = null;

    // Nulling these fields drops the target's references to the views, so the target no longer
    // keeps the old view hierarchy reachable through them.
    target.mTopLayout = null;
    target.mTimeClockMessage = null;
    target.mTimeDuration = null;
    target.mCurrentlyClockedIn = null;
    target.mClockedInEmployees = null;
    target.mClockInLayout = null;
    target.mClockedInButtonLayout = null;
    target.mClockInButton = null;
    target.mAddLayout = null;
    target.mClockOutLayout = null;
    target.mBreakOutLayout = null;
    target.mBreakButton = null;
    target.mClockOutButton = null;
    target.mAddButton = null;
    target.mCurrentlyClockedinLayout = null;
    target.mButtonsLayout = null;
    target.mClockInOnMyWayLayout = null;
    target.mOnMyWayLayout = null;
    target.mTimeLine = null;
    target.mScrollView = null;
    target.mNoUpcomingShift = null;
    target.mOnMyWayButton = null;
    target.mCustomRecycler = null;

    // Listeners are removed through the stored views because the target's button fields were just
    // nulled. Each anonymous listener captures target, so clearing it stops the views from
    // referencing the fragment.
    clockInButtonView.setOnClickListener(null);
    clockInButtonView = null;
    breakOutButtonView.setOnClickListener(null);
    breakOutButtonView = null;
    clockOutButtonView.setOnClickListener(null);
    clockOutButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    onMyWayButtonView.setOnClickListener(null);
    onMyWayButtonView = null;
  }
}
