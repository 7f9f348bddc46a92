/*
 * Binds the leave request details screen's views onto the activity's fields and connects four
 * clickable views to its handler methods, then reverses all of it in unbind. The one-argument
 * constructor passes the window's decor view as the root to the two-argument constructor. That
 * constructor looks up each id under the root, casts the view to the field's type and stores it on
 * the target. Views that carry a click handler are also kept in private fields so unbind can
 * detach their listeners. unbind may run only once per instance; a second call throws.
 */
package com.zensato.apps.humandroid.activity.leaves;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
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

public class LeaveRequestDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LeaveRequestDetailsActivity target;

  /**
   * These views hold click listeners and are kept only so unbind can clear them; unlike the other
   * three, cancelView has no matching activity field.
   */
  private View approveView;
  private View rejectView;
  private View conflictsHolderView;
  private View cancelView;

  @UiThread
  public LeaveRequestDetailsActivity_ViewBinding(LeaveRequestDetailsActivity target) {
    // The decor view is the root of the whole window, so the layout must already be set when this
    // runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveRequestDetailsActivity_ViewBinding(final LeaveRequestDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of the wrong type throws instead of
    // leaving the field null, and the quoted description names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    target.mLeaveDuration = Utils.findRequiredViewAsType(source, R.id.leave_duration, "field 'mLeaveDuration'", TextView.class);
    target.mLeaveStatus = Utils.findRequiredViewAsType(source, com.zensato.apps.humanityV3.R.id.leave_status, "field 'mLeaveStatus'", TextView.class);
    target.mEmployeeAvatar = Utils.findRequiredViewAsType(source, R.id.employee_avatar, "field 'mEmployeeAvatar'", ImageView.class);
    target.mEmployeeDisplayName = Utils.findRequiredViewAsType(source, R.id.employee_display_name, "field 'mEmployeeDisplayName'", TextView.class);
    target.mEmployeePosition = Utils.findRequiredViewAsType(source, R.id.employee_position, "field 'mEmployeePosition'", TextView.class);
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDate'", TextView.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'", TextView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", ViewGroup.class);
    target.mCommentText = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'mCommentText'", TextView.class);
    target.mStartHour = Utils.findRequiredViewAsType(source, R.id.start_hour, "field 'mStartHour'", TextView.class);
    target.mEndHour = Utils.findRequiredViewAsType(source, R.id.end_hour, "field 'mEndHour'", TextView.class);
    target.mManageButtonPanel = Utils.findRequiredViewAsType(source, R.id.manage_button_panel, "field 'mManageButtonPanel'", ViewGroup.class);
    target.mApproveLayout = Utils.findRequiredViewAsType(source, R.id.approve_layout, "field 'mApproveLayout'", ViewGroup.class);
    target.mRejectLayout = Utils.findRequiredViewAsType(source, R.id.reject_layout, "field 'mRejectLayout'", ViewGroup.class);
    // For each click target the view is looked up once, cast into the field, saved for unbind and
    // given a listener; the description names both the field and the method, so a lookup error
    // points to either one.
    view = Utils.findRequiredView(source, R.id.approve_button, "field 'mApproveButton' and method 'onApproveClicked'");
    target.mApproveButton = Utils.castView(view, R.id.approve_button, "field 'mApproveButton'", Button.class);
    approveView = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap calls onApproveClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApproveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_button, "field 'mRejectButton' and method 'onRejectClicked'");
    target.mRejectButton = Utils.castView(view, R.id.reject_button, "field 'mRejectButton'", Button.class);
    rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectClicked();
      }
    });
    target.mLeaveTypeName = Utils.findRequiredViewAsType(source, com.zensato.apps.humanityV3.R.id.leave_type_name, "field 'mLeaveTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.conflicts_holder, "field 'mConflictsHolder' and method 'onConflictsHolderClicked'");
    target.mConflictsHolder = Utils.castView(view, R.id.conflicts_holder, "field 'mConflictsHolder'", ViewGroup.class);
    conflictsHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConflictsHolderClicked();
      }
    });
    target.mConflictsNumber = Utils.findRequiredViewAsType(source, R.id.conflicts_number, "field 'mConflictsNumber'", TextView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.leave_request_swipe_to_refresh, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mApproveCommentLayout = Utils.findRequiredViewAsType(source, R.id.approver_comment_layout, "field 'mApproveCommentLayout'", ViewGroup.class);
    target.mApproverComment = Utils.findRequiredViewAsType(source, R.id.approver_text, "field 'mApproverComment'", TextView.class);
    // cancel_action is bound only for its click handler; no activity field receives it, so unbind
    // clears only its listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.cancel_action, "method 'onCancelRequest'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveRequestDetailsActivity target = this.target;
    // The target is cleared right after this check, so any later call fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mToolbar = null;
    target.mButtonPanel = null;
    target.mLeaveDuration = null;
    target.mLeaveStatus = null;
    target.mEmployeeAvatar = null;
    target.mEmployeeDisplayName = null;
    target.mEmployeePosition = null;
    target.mStartDate = null;
    target.mEndDate = null;
    target.mCommentLayout = null;
    target.mCommentText = null;
    target.mStartHour = null;
    target.mEndHour = null;
    target.mManageButtonPanel = null;
    target.mApproveLayout = null;
    target.mRejectLayout = null;
    target.mApproveButton = null;
    target.mRejectButton = null;
    target.mLeaveTypeName = null;
    target.mConflictsHolder = null;
    target.mConflictsNumber = null;
    target.mSwipe = null;
    target.mApproveCommentLayout = null;
    target.mApproverComment = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    approveView.setOnClickListener(null);
    approveView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;
    conflictsHolderView.setOnClickListener(null);
    conflictsHolderView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
