/*
 * Connects a ShiftDetailsFragment to its inflated layout: the constructor finds each required view
 * by ID under source, stores it in the matching fragment field and attaches debounced click
 * listeners that call five fragment handlers. unbind reverses this by clearing every field and
 * listener and forgetting the fragment. The constructor must run on the UI thread against a
 * hierarchy that holds every listed ID; a missing ID or a view of the wrong type throws, and the
 * description string names the field or method in the message. unbind works once per binding and
 * throws on a second call.
 */
package com.zensato.apps.humandroid.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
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

public class ShiftDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which also marks the binding as already cleared.
   */
  private ShiftDetailsFragment target;

  /**
   * Each of these five fields keeps one clickable view so unbind can detach its listener later;
   * for publish_shift this is the only reference, since no fragment field holds that view.
   */
  private View view2131296736;

  private View view2131297543;

  private View view2131297432;

  private View view2131296681;

  private View view2131296469;

  @UiThread
  public ShiftDetailsFragment_ViewBinding(final ShiftDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if item_recycler is missing under source or is not a RecyclerView, so a
    // layout without one of these IDs fails here rather than later with a null field.
    target.mShiftRecycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'mShiftRecycler'", RecyclerView.class);
    target.mShiftNotes = Utils.findRequiredViewAsType(source, R.id.shift_notes, "field 'mShiftNotes'", TextView.class);
    target.mShiftWorking = Utils.findRequiredViewAsType(source, R.id.shift_working_text, "field 'mShiftWorking'", TextView.class);
    target.mWorkingRecycler = Utils.findRequiredViewAsType(source, R.id.shift_working_recycler, "field 'mWorkingRecycler'", RecyclerView.class);
    target.mShiftOnCall = Utils.findRequiredViewAsType(source, R.id.shift_on_call_text, "field 'mShiftOnCall'", TextView.class);
    target.mShiftOnCallRecycler = Utils.findRequiredViewAsType(source, R.id.shift_on_call_recycler, "field 'mShiftOnCallRecycler'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mLocationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'mLocationName'", TextView.class);
    target.mLocationAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mLocationAddress'", TextView.class);
    target.mLocationLayout = Utils.findRequiredViewAsType(source, R.id.location_item_holder, "field 'mLocationLayout'", ViewGroup.class);
    // Looked up as a plain View first so one lookup serves both the field and the click handler;
    // castView then checks that it is a Button before the field is set.
    view = Utils.findRequiredView(source, R.id.cant_work_button, "field 'mCantWork' and method 'onStartDTRClicked'");
    target.mCantWork = Utils.castView(view, R.id.cant_work_button, "field 'mCantWork'", Button.class);
    // Kept so unbind can remove this listener; without it the view would keep calling into the
    // fragment after unbinding.
    view2131296469 = view;
    // The debouncing listener drops a tap that follows another debounced tap too closely, so a
    // quick double tap calls onStartDTRClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDTRClicked();
      }
    });
    target.mShiftActionButtonHolder = Utils.findRequiredViewAsType(source, R.id.shift_dtr_action, "field 'mShiftActionButtonHolder'", ViewGroup.class);
    target.mYouTradeThisShiftStatusHolder = Utils.findRequiredViewAsType(source, R.id.you_trade_this_shift_status, "field 'mYouTradeThisShiftStatusHolder'", ViewGroup.class);
    target.mRequestIsSent = Utils.findRequiredViewAsType(source, R.id.request_is_sent, "field 'mRequestIsSent'", ViewGroup.class);
    target.mFirstManagerApproval = Utils.findRequiredViewAsType(source, R.id.first_manager_approval, "field 'mFirstManagerApproval'", ViewGroup.class);
    target.mWaitingColleague = Utils.findRequiredViewAsType(source, R.id.waiting_colleague, "field 'mWaitingColleague'", ViewGroup.class);
    target.mSecondManagerApproval = Utils.findRequiredViewAsType(source, R.id.second_manager_approval, "field 'mSecondManagerApproval'", ViewGroup.class);
    target.mRequestSentImage = Utils.findRequiredViewAsType(source, R.id.request_sent_image, "field 'mRequestSentImage'", ImageView.class);
    target.mFirstManagerImage = Utils.findRequiredViewAsType(source, R.id.first_manager_image, "field 'mFirstManagerImage'", ImageView.class);
    target.mWaitingColleagueImage = Utils.findRequiredViewAsType(source, R.id.waiting_colleague_image, "field 'mWaitingColleagueImage'", ImageView.class);
    target.mTradeWithGroup = Utils.findRequiredViewAsType(source, R.id.trade_with_colleagues, "field 'mTradeWithGroup'", ViewGroup.class);
    target.mShiftTradeRelease = Utils.findRequiredViewAsType(source, R.id.shift_trade_release_recycler, "field 'mShiftTradeRelease'", RecyclerView.class);
    target.mShiftTradeReleaseText = Utils.findRequiredViewAsType(source, R.id.shift_trade_release_text, "field 'mShiftTradeReleaseText'", TextView.class);
    target.mTradeReleaseHeader = Utils.findRequiredViewAsType(source, R.id.trade_release_header_text, "field 'mTradeReleaseHeader'", TextView.class);
    target.mTradeReason = Utils.findRequiredViewAsType(source, R.id.shift_trade_reason, "field 'mTradeReason'", TextView.class);
    // Same pattern as the cant-work button: one lookup, a checked cast to Button for
    // mOpenShiftAction, then a listener calling onOpenShiftAction.
    view = Utils.findRequiredView(source, R.id.open_shift_button, "field 'mOpenShiftAction' and method 'onOpenShiftAction'");
    target.mOpenShiftAction = Utils.castView(view, R.id.open_shift_button, "field 'mOpenShiftAction'", Button.class);
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenShiftAction();
      }
    });
    target.mNeedsPublishing = Utils.findRequiredViewAsType(source, R.id.needs_to_be_republished, "field 'mNeedsPublishing'", ViewGroup.class);
    target.mPublishedText = Utils.findRequiredViewAsType(source, R.id.shift_published_text, "field 'mPublishedText'", TextView.class);
    target.mRepeatRule = Utils.findRequiredViewAsType(source, R.id.repeat_rule, "field 'mRepeatRule'", ViewGroup.class);
    target.mRepeats = Utils.findRequiredViewAsType(source, R.id.repeats, "field 'mRepeats'", TextView.class);
    target.mRemoteNotesHolder = Utils.findRequiredViewAsType(source, R.id.remote_notes_holder, "field 'mRemoteNotesHolder'", ViewGroup.class);
    target.mRemoteNotesText = Utils.findRequiredViewAsType(source, R.id.remote_notes_text, "field 'mRemoteNotesText'", TextView.class);
    // The edit control is an ImageView, not a Button, so castView checks for ImageView; any
    // clickable view type works for the listener.
    view = Utils.findRequiredView(source, R.id.edit_shift_details, "field 'mEditShift' and method 'onEditShift'");
    target.mEditShift = Utils.castView(view, R.id.edit_shift_details, "field 'mEditShift'", ImageView.class);
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditShift();
      }
    });
    // Delete control, also an ImageView, bound the same way so a tap reaches onDeleteShift.
    view = Utils.findRequiredView(source, R.id.delete_shift, "field 'mDeleteShift' and method 'onDeleteShift'");
    target.mDeleteShift = Utils.castView(view, R.id.delete_shift, "field 'mDeleteShift'", ImageView.class);
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteShift();
      }
    });
    target.mConflictsView = Utils.findRequiredViewAsType(source, R.id.conflicts_view, "field 'mConflictsView'", ViewGroup.class);
    target.mConflictsText = Utils.findRequiredViewAsType(source, R.id.conflicts_text, "field 'mConflictsText'", TextView.class);
    target.mPublishLayout = Utils.findRequiredViewAsType(source, R.id.publish_layout, "field 'mPublishLayout'", ViewGroup.class);
    target.mRefreshShift = Utils.findRequiredViewAsType(source, R.id.refresh_shift_details, "field 'mRefreshShift'", SwipeRefreshLayout.class);
    target.mEmployeeBreaksShiftHolder = Utils.findRequiredViewAsType(source, R.id.employee_schedule_breaks_holder, "field 'mEmployeeBreaksShiftHolder'", ViewGroup.class);
    // publish_shift is bound only for its click; the fragment has no field for it, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.publish_shift, "method 'onPublishSelected'");
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftDetailsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer holds the fragment.
    this.target = null;

    // Nulling every view field stops the fragment from keeping views alive after its layout is
    // gone; a field left out here would keep holding its view.
    target.mShiftRecycler = null;
    target.mShiftNotes = null;
    target.mShiftWorking = null;
    target.mWorkingRecycler = null;
    target.mShiftOnCall = null;
    target.mShiftOnCallRecycler = null;
    target.toolbar = null;
    target.mLocationName = null;
    target.mLocationAddress = null;
    target.mLocationLayout = null;
    target.mCantWork = null;
    target.mShiftActionButtonHolder = null;
    target.mYouTradeThisShiftStatusHolder = null;
    target.mRequestIsSent = null;
    target.mFirstManagerApproval = null;
    target.mWaitingColleague = null;
    target.mSecondManagerApproval = null;
    target.mRequestSentImage = null;
    target.mFirstManagerImage = null;
    target.mWaitingColleagueImage = null;
    target.mTradeWithGroup = null;
    target.mShiftTradeRelease = null;
    target.mShiftTradeReleaseText = null;
    target.mTradeReleaseHeader = null;
    target.mTradeReason = null;
    target.mOpenShiftAction = null;
    target.mNeedsPublishing = null;
    target.mPublishedText = null;
    target.mRepeatRule = null;
    target.mRepeats = null;
    target.mRemoteNotesHolder = null;
    target.mRemoteNotesText = null;
    target.mEditShift = null;
    target.mDeleteShift = null;
    target.mConflictsView = null;
    target.mConflictsText = null;
    target.mPublishLayout = null;
    target.mRefreshShift = null;
    target.mEmployeeBreaksShiftHolder = null;

    // Each listener is an anonymous class that captured target, so removing it drops the view's
    // path back to the fragment; the stored view is then released as well.
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
  }
}
