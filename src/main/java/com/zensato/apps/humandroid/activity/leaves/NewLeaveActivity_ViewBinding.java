/*
 * Binds the leave-request screen's views into NewLeaveActivity fields with ButterKnife's Utils
 * lookups, and routes taps and the part-of-day switch to the activity's handler methods. The
 * constructor finds each view by id under a root view and casts it to the field's declared type.
 * For interactive views it also installs a listener that forwards to the activity. Views that
 * carry a listener are kept in this object's own fields so unbind can detach them later. unbind
 * runs once; afterwards the activity's fields are null and no listener calls back into it.
 */
package com.zensato.apps.humandroid.activity.leaves;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class NewLeaveActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null on unbind, which also marks this
   * binding as cleared.
   */
  private NewLeaveActivity target;

  /**
   * Kept only so unbind can remove the checked-change listener; the other View fields below follow
   * the same pattern for click listeners.
   */
  private View partOfDaySwitchView;

  private View leaveDateHolderView;

  private View partOfDayHolderView;

  private View requestLeaveView;

  private View leaveTypeHolderView;

  private View employeeHolderView;

  private View leaveStartHolderView;

  private View leaveEndHolderView;

  private View commentHolderView;

  @UiThread
  public NewLeaveActivity_ViewBinding(NewLeaveActivity target) {
    // Uses the window's decor view as the search root, so the content must already be set on the
    // window or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLeaveActivity_ViewBinding(final NewLeaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException carrying the quoted field description
    // when the id is absent or the view has another type. A layout that drops any of these ids
    // therefore fails binding at once rather than leaving a null field.
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", ViewGroup.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    target.mLeaveTypeName = Utils.findRequiredViewAsType(source, com.zensato.apps.humanityV3.R.id.leave_type_name, "field 'mLeaveTypeName'", TextView.class);
    target.mLeaveDate = Utils.findRequiredViewAsType(source, R.id.leave_date, "field 'mLeaveDate'", TextView.class);
    target.mLeaveStart = Utils.findRequiredViewAsType(source, R.id.leave_start, "field 'mLeaveStart'", TextView.class);
    target.mLeaveEnd = Utils.findRequiredViewAsType(source, R.id.leave_end, "field 'mLeaveEnd'", TextView.class);
    target.mLeaveComment = Utils.findRequiredViewAsType(source, R.id.leave_comment_text, "field 'mLeaveComment'", TextView.class);
    // The view is looked up once and cast separately, so the same instance serves as the activity
    // field, the stored reference and the listener's source.
    view = Utils.findRequiredView(source, R.id.part_of_the_day_switch, "field 'mPartOfDay' and method 'onSwitchChanged'");
    target.mPartOfDay = Utils.castView(view, R.id.part_of_the_day_switch, "field 'mPartOfDay'", SwitchCompat.class);
    partOfDaySwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSwitchChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_date_holder, "field 'mLeaveDateHolder' and method 'onLeaveDateClicked'");
    target.mLeaveDateHolder = Utils.castView(view, R.id.leave_date_holder, "field 'mLeaveDateHolder'", ViewGroup.class);
    leaveDateHolderView = view;
    // Taps arrive through doClick of the debouncing listener rather than onClick, so a second tap
    // before the first is handled does not invoke onLeaveDateClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaveDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.part_of_the_day_holder, "field 'mPartOfDayHolder' and method 'onPartOfDayClicked'");
    target.mPartOfDayHolder = Utils.castView(view, R.id.part_of_the_day_holder, "field 'mPartOfDayHolder'", ViewGroup.class);
    partOfDayHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartOfDayClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.request_a_leave, "field 'mRequestALeave' and method 'onRequestLeaveClicked'");
    target.mRequestALeave = Utils.castView(view, R.id.request_a_leave, "field 'mRequestALeave'", Button.class);
    requestLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestLeaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_type_holder, "field 'mLeaveTypeHolder' and method 'onLeaveTypeClicked'");
    target.mLeaveTypeHolder = Utils.castView(view, R.id.leave_type_holder, "field 'mLeaveTypeHolder'", ViewGroup.class);
    leaveTypeHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaveTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.employee_holder, "field 'mEmployeeHolder' and method 'onEmployeeHolderClicked'");
    target.mEmployeeHolder = Utils.castView(view, R.id.employee_holder, "field 'mEmployeeHolder'", ViewGroup.class);
    employeeHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeeHolderClicked();
      }
    });
    target.mEmployeeAvatar = Utils.findRequiredViewAsType(source, R.id.employee_avatar, "field 'mEmployeeAvatar'", ImageView.class);
    target.mEmployeeName = Utils.findRequiredViewAsType(source, R.id.employee_display_name, "field 'mEmployeeName'", TextView.class);
    target.mTapToChange = Utils.findRequiredView(source, R.id.tap_to_change, "field 'mTapToChange'");
    // These three holders are bound for clicks only and the activity has no field for them, so the
    // reference stored here is what lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.leave_start_holder, "method 'onLeaveStartClicked'");
    leaveStartHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaveStartClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_end_holder, "method 'onLeaveEndClicked'");
    leaveEndHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaveEndClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_holder, "method 'onAddCommentClicked'");
    commentHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentClicked();
      }
    });
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version, which is the only
   * place these listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copy to a local and clear the field first, so a second unbind hits the IllegalStateException
    // instead of releasing the activity again.
    NewLeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, and removing the listeners
    // below stops the views from holding the activity through the anonymous classes that captured
    // target.
    target.mMainContent = null;
    target.mToolbar = null;
    target.mButtonPanel = null;
    target.mLeaveTypeName = null;
    target.mLeaveDate = null;
    target.mLeaveStart = null;
    target.mLeaveEnd = null;
    target.mLeaveComment = null;
    target.mPartOfDay = null;
    target.mLeaveDateHolder = null;
    target.mPartOfDayHolder = null;
    target.mToolbarTitle = null;
    target.mRequestALeave = null;
    target.mLeaveTypeHolder = null;
    target.mEmployeeHolder = null;
    target.mEmployeeAvatar = null;
    target.mEmployeeName = null;
    target.mTapToChange = null;

    ((CompoundButton) partOfDaySwitchView).setOnCheckedChangeListener(null);
    partOfDaySwitchView = null;
    leaveDateHolderView.setOnClickListener(null);
    leaveDateHolderView = null;
    partOfDayHolderView.setOnClickListener(null);
    partOfDayHolderView = null;
    requestLeaveView.setOnClickListener(null);
    requestLeaveView = null;
    leaveTypeHolderView.setOnClickListener(null);
    leaveTypeHolderView = null;
    employeeHolderView.setOnClickListener(null);
    employeeHolderView = null;
    leaveStartHolderView.setOnClickListener(null);
    leaveStartHolderView = null;
    leaveEndHolderView.setOnClickListener(null);
    leaveEndHolderView = null;
    commentHolderView.setOnClickListener(null);
    commentHolderView = null;
  }
}
