/*
 * Connects the shift-edit layout to ShiftEditFragment. The constructor looks up each required view
 * under source, stores the display widgets and containers in the fragment's fields, and attaches
 * debounced click listeners that call the fragment's handler methods. Every view that receives a
 * listener is also kept in one of the view2131... fields, which exist only so unbind can detach
 * those listeners later. The required order is: construct once on the UI thread after the layout
 * is inflated, then call unbind once. A second unbind throws.
 */
package com.zensato.apps.humandroid.fragment.shifts;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class ShiftEditFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ShiftEditFragment target;

  /**
   * Holds the add_note view so unbind can remove its listener. Each of the following view fields
   * plays the same role for one clickable view.
   */
  private View view2131296309;

  private View view2131297664;

  private View view2131297670;

  private View view2131297785;

  private View view2131297768;

  private View view2131297764;

  private View view2131296315;

  private View view2131296323;

  private View view2131296331;

  private View view2131297442;

  private View view2131296775;

  private View view2131296349;

  private View view2131297535;

  private View view2131297621;

  /**
   * Each lookup searches source's view hierarchy by id and throws IllegalStateException if the id
   * is missing or the view has the wrong type. The quoted description names the field or method in
   * that error, so every id listed here must exist in the inflated layout.
   */
  @UiThread
  public ShiftEditFragment_ViewBinding(final ShiftEditFragment target, View source) {
    this.target = target;

    View view;
    target.mShiftStartText = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mShiftStartText'", TextView.class);
    target.mShiftEndText = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mShiftEndText'", TextView.class);
    target.mShiftDuration = Utils.findRequiredViewAsType(source, R.id.shift_duration_text, "field 'mShiftDuration'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.shift_title, "field 'mTitleView'", TextView.class);
    target.mPositionName = Utils.findRequiredViewAsType(source, R.id.position_name, "field 'mPositionName'", TextView.class);
    target.mRemoteName = Utils.findRequiredViewAsType(source, R.id.remote_location_text, "field 'mRemoteName'", TextView.class);
    target.mNoteView = Utils.findRequiredViewAsType(source, R.id.shift_note, "field 'mNoteView'", TextView.class);
    // add_note is both a field and a click target, so it is found once as a plain View. It is then
    // cast to ViewGroup for mAddNoteViewHolder and kept in view2131296309 for its listener.
    view = Utils.findRequiredView(source, R.id.add_note, "field 'mAddNoteViewHolder' and method 'onAddNote'");
    target.mAddNoteViewHolder = Utils.castView(view, R.id.add_note, "field 'mAddNoteViewHolder'", ViewGroup.class);
    view2131296309 = view;
    // DebouncingOnClickListener ignores clicks until the main thread runs the re-enable callback
    // it posts after a click. Its flag is shared by all such listeners, so a fast double tap, or
    // taps on two bound views in the same pass, reach a handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNote();
      }
    });
    // The debounce keeps a quick double tap on save_shift from entering saveShift twice in one
    // main-loop pass.
    view = Utils.findRequiredView(source, R.id.save_shift, "field 'mSave' and method 'saveShift'");
    target.mSave = Utils.castView(view, R.id.save_shift, "field 'mSave'", Button.class);
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveShift();
      }
    });
    target.mEditFields = Utils.findRequiredViewAsType(source, R.id.shift_additional_edit, "field 'mEditFields'", ViewGroup.class);
    target.mOpenSlotsNumber = Utils.findRequiredViewAsType(source, R.id.shift_slots, "field 'mOpenSlotsNumber'", TextView.class);
    target.mShiftEmployees = Utils.findRequiredViewAsType(source, R.id.shift_employees, "field 'mShiftEmployees'", TextView.class);
    target.mPublishOption = Utils.findRequiredViewAsType(source, R.id.publish_option, "field 'mPublishOption'", TextView.class);
    target.mResendAcknowledge = Utils.findRequiredViewAsType(source, R.id.resend_acknowledge_switch, "field 'mResendAcknowledge'", SwitchCompat.class);
    target.mPublishHolder = Utils.findRequiredViewAsType(source, R.id.publish_holder, "field 'mPublishHolder'", ViewGroup.class);
    target.mAcknowledgeHolder = Utils.findRequiredViewAsType(source, R.id.reset_acknowledge_requests, "field 'mAcknowledgeHolder'", ViewGroup.class);
    target.mLinkShiftTimes = Utils.findRequiredViewAsType(source, R.id.link_switch, "field 'mLinkShiftTimes'", SwitchCompat.class);
    // schedule_break fills mScheduleBreakHolder and also routes taps to onScheduleBreakClicked,
    // using the same single lookup and cast pattern as add_note.
    view = Utils.findRequiredView(source, R.id.schedule_break, "field 'mScheduleBreakHolder' and method 'onScheduleBreakClicked'");
    target.mScheduleBreakHolder = Utils.castView(view, R.id.schedule_break, "field 'mScheduleBreakHolder'", ViewGroup.class);
    view2131297670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduleBreakClicked();
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.fragment_shift_edit_content, "field 'mContent'", ViewGroup.class);
    target.mNumberEmployeeBreaks = Utils.findRequiredViewAsType(source, R.id.number_of_employee_breaks, "field 'mNumberEmployeeBreaks'", TextView.class);
    target.mMiddleFields = Utils.findRequiredViewAsType(source, R.id.middle_fields, "field 'mMiddleFields'", ViewGroup.class);
    target.mMainFields = Utils.findRequiredViewAsType(source, R.id.main_fields, "field 'mMainFields'", ViewGroup.class);
    // From here on, the views are bound only for clicks. The fragment gets no field for them, and
    // their one reference in this class is the view2131... field that unbind uses.
    view = Utils.findRequiredView(source, R.id.shift_start_time, "method 'addClockInTime'");
    view2131297785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClockInTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.shift_end_time, "method 'addClockOutTime'");
    view2131297768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClockOutTime();
      }
    });
    // Tapping the duration row calls linkShiftTimes. The link_switch bound to mLinkShiftTimes
    // above is a separate view, and no listener is attached to it here.
    view = Utils.findRequiredView(source, R.id.shift_duration, "method 'linkShiftTimes'");
    view2131297764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkShiftTimes();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_position, "method 'onAddPosition'");
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPosition();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_remote_location, "method 'onAddRemote'");
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddRemote();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_title, "method 'onAddTitle'");
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_slots, "method 'onSetOpenSlots'");
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetOpenSlots();
      }
    });
    view = Utils.findRequiredView(source, R.id.employees, "method 'onAssignPeople'");
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssignPeople();
      }
    });
    view = Utils.findRequiredView(source, R.id.advanced_options, "method 'showAdvancedOptions'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAdvancedOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.publish, "method 'onPublishOptions'");
    view2131297535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.resend_acknowledge, "method 'onAcknowledgeChange'");
    view2131297621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcknowledgeChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and cleared before anything else, so a repeated call finds null
    // and throws instead of touching views that were already released.
    ShiftEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references into the view hierarchy, so the
    // views can be collected while the fragment object lives on.
    target.mShiftStartText = null;
    target.mShiftEndText = null;
    target.mShiftDuration = null;
    target.mTitleView = null;
    target.mPositionName = null;
    target.mRemoteName = null;
    target.mNoteView = null;
    target.mAddNoteViewHolder = null;
    target.mSave = null;
    target.mEditFields = null;
    target.mOpenSlotsNumber = null;
    target.mShiftEmployees = null;
    target.mPublishOption = null;
    target.mResendAcknowledge = null;
    target.mPublishHolder = null;
    target.mAcknowledgeHolder = null;
    target.mLinkShiftTimes = null;
    target.mScheduleBreakHolder = null;
    target.mContent = null;
    target.mNumberEmployeeBreaks = null;
    target.mMiddleFields = null;
    target.mMainFields = null;

    // Each anonymous listener holds target. Removing it before dropping the view reference keeps
    // the view from keeping the fragment reachable.
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131297670.setOnClickListener(null);
    view2131297670 = null;
    view2131297785.setOnClickListener(null);
    view2131297785 = null;
    view2131297768.setOnClickListener(null);
    view2131297768 = null;
    view2131297764.setOnClickListener(null);
    view2131297764 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131297535.setOnClickListener(null);
    view2131297535 = null;
    view2131297621.setOnClickListener(null);
    view2131297621 = null;
  }
}
