/*
 * Attaches twenty-two views of an inflated layout to fields of TimeClockDetailsFragment. It also
 * routes clicks on the done button and the employee header to the fragment's onDoneClicked and
 * onEmployeeHeaderClicked. All lookups and listener setup happen in the constructor, so the layout
 * in source must already be inflated. unbind nulls every bound field and detaches both listeners,
 * and it can run only once because it clears target.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class TimeClockDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to detect a repeated call.
   */
  private TimeClockDetailsFragment target;

  /**
   * This field and view2131296752 keep the two clicked views so unbind can remove their listeners
   * after the fragment's fields are null.
   */
  private View view2131296716;

  private View view2131296752;

  @UiThread
  public TimeClockDetailsFragment_ViewBinding(final TimeClockDetailsFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each view that needs both a field and a click listener.
    View view;
    // Each findRequiredViewAsType call throws IllegalStateException when the id is missing from
    // the layout or the view has a different type, so every field here is non-null after
    // construction.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", ViewGroup.class);
    target.mTimeDuration = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'mTimeDuration'", TextView.class);
    target.mTimeClockStatus = Utils.findRequiredViewAsType(source, R.id.time_clock_status, "field 'mTimeClockStatus'", TextView.class);
    target.mClockInTime = Utils.findRequiredViewAsType(source, R.id.clock_in_time, "field 'mClockInTime'", TextView.class);
    target.mClockInDate = Utils.findRequiredViewAsType(source, R.id.clock_in_date, "field 'mClockInDate'", TextView.class);
    target.mClockInLocation = Utils.findRequiredViewAsType(source, R.id.clock_in_location, "field 'mClockInLocation'", TextView.class);
    target.mClockOutTime = Utils.findRequiredViewAsType(source, R.id.clock_out_time, "field 'mClockOutTime'", TextView.class);
    target.mClockOutDate = Utils.findRequiredViewAsType(source, R.id.clock_out_date, "field 'mClockOutDate'", TextView.class);
    target.mClockOutLocation = Utils.findRequiredViewAsType(source, R.id.clock_out_location, "field 'mClockOutLocation'", TextView.class);
    target.mTimeLine = Utils.findRequiredViewAsType(source, R.id.time_clock_timeline, "field 'mTimeLine'", ViewGroup.class);
    target.mManagerWarningLayout = Utils.findRequiredViewAsType(source, R.id.manager_warning, "field 'mManagerWarningLayout'", ViewGroup.class);
    target.mTimeClockWarning = Utils.findRequiredViewAsType(source, R.id.time_clock_warning, "field 'mTimeClockWarning'", TextView.class);
    // Looked up with findRequiredView and no cast, so this view only has to exist and can be of
    // any View type.
    target.mWarningDivider = Utils.findRequiredView(source, R.id.warning_divider, "field 'mWarningDivider'");
    target.mDoneButtonLayout = Utils.findRequiredViewAsType(source, R.id.done_button_layout, "field 'mDoneButtonLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.done_action, "field 'mDoneAction' and method 'onDoneClicked'");
    // The found view is cast in place, so the Button field and the click source are the same
    // object.
    target.mDoneAction = Utils.castView(view, R.id.done_action, "field 'mDoneAction'", Button.class);
    view2131296716 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap calls onDoneClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.employee_header_item, "field 'mEmployeeHeader' and method 'onEmployeeHeaderClicked'");
    // A ViewGroup acts as the clickable header, and its click goes to onEmployeeHeaderClicked.
    target.mEmployeeHeader = Utils.castView(view, R.id.employee_header_item, "field 'mEmployeeHeader'", ViewGroup.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeeHeaderClicked();
      }
    });
    // These three views are looked up from source like the rest; nothing here ties them to the
    // header view.
    target.mEmployeeAvatar = Utils.findRequiredViewAsType(source, R.id.employee_avatar, "field 'mEmployeeAvatar'", ImageView.class);
    target.mDisplayName = Utils.findRequiredViewAsType(source, R.id.employee_display_name, "field 'mDisplayName'", TextView.class);
    target.mEmployeePosition = Utils.findRequiredViewAsType(source, R.id.employee_position, "field 'mEmployeePosition'", TextView.class);
    target.mCustomRecycler = Utils.findRequiredViewAsType(source, R.id.custom_item_recycler, "field 'mCustomRecycler'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.time_clock_details_swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mTimeClockMessage = Utils.findRequiredViewAsType(source, R.id.time_clock_message, "field 'mTimeClockMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeClockDetailsFragment target = this.target;
    // A second call finds target already null and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of the null assignments matches the binding order and has no effect beyond
    // clearing each reference.
    target.mTopLayout = null;
    target.mTimeDuration = null;
    target.mTimeClockStatus = null;
    target.mClockInTime = null;
    target.mClockInDate = null;
    target.mClockInLocation = null;
    target.mClockOutTime = null;
    target.mClockOutDate = null;
    target.mClockOutLocation = null;
    target.mTimeLine = null;
    target.mManagerWarningLayout = null;
    target.mTimeClockWarning = null;
    target.mWarningDivider = null;
    target.mDoneButtonLayout = null;
    target.mDoneAction = null;
    target.mEmployeeHeader = null;
    target.mEmployeeAvatar = null;
    target.mDisplayName = null;
    target.mEmployeePosition = null;
    target.mCustomRecycler = null;
    target.mSwipe = null;
    target.mTimeClockMessage = null;

    // The listeners capture target, so they are removed to keep the views from holding on to the
    // fragment.
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
  }
}
