/*
 * Connects a TimeClockEditActivity to its layout. The constructor finds twenty-three views by id,
 * stores twenty of them in the activity's fields, and attaches debounced click listeners that
 * forward to handlers such as saveTimeClock, addTip and onBreakClicked. Nine clickable views are
 * also kept in this class so unbind can detach their listeners. Three of these, the clock-in,
 * remote-location and note rows, are bound only for clicks and have no activity field. unbind may
 * run at most once; it nulls every activity field before removing the listeners.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class TimeClockEditActivity_ViewBinding implements Unbinder {
  private TimeClockEditActivity target;

  /**
   * Each of these nine fields holds one clickable view only so unbind can remove its listener.
   * They are written once, in the constructor.
   */
  private View view2131296315;

  private View view2131296534;

  private View view2131296327;

  private View view2131297667;

  private View view2131296448;

  private View view2131296753;

  private View view2131296527;

  private View view2131296323;

  private View view2131296309;

  @UiThread
  public TimeClockEditActivity_ViewBinding(TimeClockEditActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // a required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeClockEditActivity_ViewBinding(final TimeClockEditActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_edit_clock, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the field and the click handler. The description string names both,
    // so a missing id reports which field and method needed it.
    view = Utils.findRequiredView(source, R.id.add_position, "field 'mAddPositionView' and method 'onAddPosition'");
    target.mAddPositionView = Utils.castView(view, R.id.add_position, "field 'mAddPositionView'", ViewGroup.class);
    view2131296315 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run the
    // handler twice. doClick reads target, captured from the final constructor parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPosition();
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_out_view, "field 'mClockOutView' and method 'addClockOutTime'");
    target.mClockOutView = Utils.castView(view, R.id.clock_out_view, "field 'mClockOutView'", ViewGroup.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClockOutTime();
      }
    });
    // Views used only for display are fetched and typed in one step. A missing id or a wrong
    // widget type throws here.
    target.mClockInSwitch = Utils.findRequiredViewAsType(source, R.id.clock_in_switch, "field 'mClockInSwitch'", SwitchCompat.class);
    target.mEmployeeImage = Utils.findRequiredViewAsType(source, R.id.employee_image, "field 'mEmployeeImage'", ImageView.class);
    target.mEmployeeName = Utils.findRequiredViewAsType(source, com.zensato.apps.humanityV3.R.id.employee_name, "field 'mEmployeeName'", TextView.class);
    target.mPositionName = Utils.findRequiredViewAsType(source, R.id.position_name, "field 'mPositionName'", TextView.class);
    target.mClockInTimeText = Utils.findRequiredViewAsType(source, R.id.clock_in_time, "field 'mClockInTimeText'", TextView.class);
    target.mClockOutTimeText = Utils.findRequiredViewAsType(source, R.id.clock_out_time, "field 'mClockOutTimeText'", TextView.class);
    target.mRemoteLocationText = Utils.findRequiredViewAsType(source, R.id.remote_location_text, "field 'mRemoteLocationText'", TextView.class);
    target.mTipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'mTipText'", TextView.class);
    target.mNoteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'mNoteText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_tip, "field 'mTipView' and method 'addTip'");
    target.mTipView = Utils.castView(view, R.id.add_tip, "field 'mTipView'", ViewGroup.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTip();
      }
    });
    target.mOnlyClockInView = Utils.findRequiredViewAsType(source, R.id.only_clock_in, "field 'mOnlyClockInView'", ViewGroup.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_time_clock, "field 'mSaveButton' and method 'saveTimeClock'");
    // mSaveButton must be a Button in the layout, otherwise castView throws.
    target.mSaveButton = Utils.castView(view, R.id.save_time_clock, "field 'mSaveButton'", Button.class);
    view2131297667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveTimeClock();
      }
    });
    view = Utils.findRequiredView(source, R.id.break_view, "field 'mBreakView' and method 'onBreakClicked'");
    target.mBreakView = Utils.castView(view, R.id.break_view, "field 'mBreakView'", ViewGroup.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBreakClicked();
      }
    });
    // The divider is kept as a plain View with no cast, so any widget type works for this id.
    target.mBreakDivider = Utils.findRequiredView(source, R.id.breaks_divider, "field 'mBreakDivider'");
    view = Utils.findRequiredView(source, R.id.employee_holder, "field 'mEmployeeHolder' and method 'onEmployeeHolderClicked'");
    target.mEmployeeHolder = Utils.castView(view, R.id.employee_holder, "field 'mEmployeeHolder'", ViewGroup.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmployeeHolderClicked();
      }
    });
    target.mChangeEmployee = Utils.findRequiredViewAsType(source, R.id.change_employee, "field 'mChangeEmployee'", TextView.class);
    // The clock-in row, remote-location row and note row are looked up only to attach handlers. No
    // activity field holds them, so after binding they are referenced only here and in the view
    // tree.
    view = Utils.findRequiredView(source, R.id.clock_in_view, "method 'addClockInTime'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addClockInTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_remote_location, "method 'addRemoteLocation'");
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addRemoteLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_note, "method 'addNote'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNote();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeClockEditActivity target = this.target;
    // Because target is cleared first, a second unbind throws here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty activity fields are nulled so the activity stops referencing its views. Code that
    // reads them after unbinding gets null.
    target.mToolbar = null;
    target.mAddPositionView = null;
    target.mClockOutView = null;
    target.mClockInSwitch = null;
    target.mEmployeeImage = null;
    target.mEmployeeName = null;
    target.mPositionName = null;
    target.mClockInTimeText = null;
    target.mClockOutTimeText = null;
    target.mRemoteLocationText = null;
    target.mTipText = null;
    target.mNoteText = null;
    target.mTipView = null;
    target.mOnlyClockInView = null;
    target.mToolbarTitle = null;
    target.mSaveButton = null;
    target.mBreakView = null;
    target.mBreakDivider = null;
    target.mEmployeeHolder = null;
    target.mChangeEmployee = null;

    // Detaching each listener breaks the anonymous listener's reference to the activity, which it
    // captured as target. The nine stored views are then released.
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131297667.setOnClickListener(null);
    view2131297667 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
  }
}
