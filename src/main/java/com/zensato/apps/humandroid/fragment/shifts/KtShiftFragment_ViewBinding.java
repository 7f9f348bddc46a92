/*
 * Binds KtShiftFragment's fields to views in an inflated layout with ButterKnife. The constructor
 * looks up each view by resource id in source, casts it, assigns it to the fragment, and attaches
 * debouncing click listeners that forward to fragment handler methods. It must run after the
 * layout holding all these ids exists, because every lookup is required and fails if a view is
 * absent or of the wrong type. unbind reverses the work: it nulls the fragment fields and detaches
 * the listeners, and it may be called only once.
 */
package com.zensato.apps.humandroid.fragment.shifts;

import androidx.annotation.UiThread;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class KtShiftFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, and a null value marks the bindings as already
   * released.
   */
  private KtShiftFragment target;

  /**
   * Each of these fields keeps a clicked view so unbind can remove its listener; for views bound
   * only to a method, such as create_shift_text, this is the only reference held.
   */
  private View view7f0c00b5;

  private View view7f0c00bd;

  private View view7f0c00c9;

  private View view7f0c00be;

  private View view7f0c00bf;

  private View view7f0c0039;

  private View view7f0c003a;

  private View view7f0c003b;

  @UiThread
  public KtShiftFragment_ViewBinding(final KtShiftFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each view that needs both a field and a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mCalendarWrapper = Utils.findRequiredViewAsType(source, R.id.my_calendar_wrapper, "field 'mCalendarWrapper'", ViewGroup.class);
    target.mCalendar = Utils.findRequiredViewAsType(source, R.id.my_shift_calendar_view, "field 'mCalendar'", MaterialCalendarView.class);
    target.mShiftsSwipe = Utils.findRequiredViewAsType(source, R.id.shift_swipe_refresh, "field 'mShiftsSwipe'", SwipeRefreshLayout.class);
    target.mShiftList = Utils.findRequiredViewAsType(source, R.id.shifts_list, "field 'mShiftList'", RecyclerView.class);
    // The lookup and cast are split here because the uncast view is also needed below to attach
    // the click listener.
    view = Utils.findRequiredView(source, R.id.open_filter, "field 'mOpenFilter' and method 'filterClicked'");
    target.mOpenFilter = Utils.castView(view, R.id.open_filter, "field 'mOpenFilter'", LinearLayout.class);
    view7f0c00b5 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier debounced
    // click has been handled, so a double tap calls filterClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterClicked();
      }
    });
    target.mEmptyShiftsMessage = Utils.findRequiredViewAsType(source, R.id.empty_shifts_message, "field 'mEmptyShiftsMessage'", TextView.class);
    // The pending button is both stored in mPending and wired to onPendingRequestButtonClicked.
    view = Utils.findRequiredView(source, R.id.pending_button, "field 'mPending' and method 'onPendingRequestButtonClicked'");
    target.mPending = Utils.castView(view, R.id.pending_button, "field 'mPending'", Button.class);
    view7f0c00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPendingRequestButtonClicked();
      }
    });
    target.mFilterIcon = Utils.findRequiredViewAsType(source, R.id.filter_icon, "field 'mFilterIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_fab, "field 'mMainFab' and method 'onMainFab'");
    target.mMainFab = Utils.castView(view, R.id.main_fab, "field 'mMainFab'", FloatingActionButton.class);
    view7f0c00c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainFab();
      }
    });
    target.mCreateHolder = Utils.findRequiredViewAsType(source, R.id.create_shift_holder, "field 'mCreateHolder'", ViewGroup.class);
    target.mPublishHolder = Utils.findRequiredViewAsType(source, R.id.publish_holder, "field 'mPublishHolder'", ViewGroup.class);
    // The container itself is made clickable, so a tap anywhere inside it that no child consumes
    // calls publishHolderAction.
    view = Utils.findRequiredView(source, R.id.additional_fab_holder, "field 'mFabAdditional' and method 'publishHolderAction'");
    target.mFabAdditional = Utils.castView(view, R.id.additional_fab_holder, "field 'mFabAdditional'", ViewGroup.class);
    view7f0c00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishHolderAction();
      }
    });
    // publish_fab and publish_fab_text both call onPublish, so the button and its label act as one
    // target.
    view = Utils.findRequiredView(source, R.id.publish_fab, "field 'mPublishFab' and method 'onPublish'");
    target.mPublishFab = Utils.castView(view, R.id.publish_fab, "field 'mPublishFab'", FloatingActionButton.class);
    view7f0c00bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublish();
      }
    });
    target.mFilterIndicator = Utils.findRequiredViewAsType(source, R.id.filter_recycler, "field 'mFilterIndicator'", RecyclerView.class);
    target.mEmptyShiftLinear = Utils.findRequiredViewAsType(source, R.id.empty_shifts_linear, "field 'mEmptyShiftLinear'", ViewGroup.class);
    target.mScheduledHoursHolder = Utils.findRequiredViewAsType(source, R.id.scheduled_hours, "field 'mScheduledHoursHolder'", ViewGroup.class);
    target.mTotalScheduledHours = Utils.findRequiredViewAsType(source, R.id.total_scheduled_hours, "field 'mTotalScheduledHours'", TextView.class);
    // This view is bound only to a method and has no fragment field; it and create_shift_text both
    // call onAddNewShift.
    view = Utils.findRequiredView(source, R.id.create_shift_fab, "method 'onAddNewShift'");
    view7f0c0039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewShift();
      }
    });
    // Second trigger for onAddNewShift, letting the text label start shift creation too.
    view = Utils.findRequiredView(source, R.id.create_shift_text, "method 'onAddNewShift'");
    view7f0c003a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewShift();
      }
    });
    // Same handler as publish_fab; changing onPublish affects both views.
    view = Utils.findRequiredView(source, R.id.publish_fab_text, "method 'onPublish'");
    view7f0c003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublish();
      }
    });
  }

  @Override
  public void unbind() {
    KtShiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references into the view tree, so the fragment
    // can outlive its view without keeping it alive.
    target.toolbar = null;
    target.tabLayout = null;
    target.mCalendarWrapper = null;
    target.mCalendar = null;
    target.mShiftsSwipe = null;
    target.mShiftList = null;
    target.mOpenFilter = null;
    target.mEmptyShiftsMessage = null;
    target.mPending = null;
    target.mFilterIcon = null;
    target.mMainFab = null;
    target.mCreateHolder = null;
    target.mPublishHolder = null;
    target.mFabAdditional = null;
    target.mPublishFab = null;
    target.mFilterIndicator = null;
    target.mEmptyShiftLinear = null;
    target.mScheduledHoursHolder = null;
    target.mTotalScheduledHours = null;

    // Each anonymous listener captures target, so listeners left in place would keep the fragment
    // reachable from the views; they are removed before the references are dropped.
    view7f0c00b5.setOnClickListener(null);
    view7f0c00b5 = null;
    view7f0c00bd.setOnClickListener(null);
    view7f0c00bd = null;
    view7f0c00c9.setOnClickListener(null);
    view7f0c00c9 = null;
    view7f0c00be.setOnClickListener(null);
    view7f0c00be = null;
    view7f0c00bf.setOnClickListener(null);
    view7f0c00bf = null;
    view7f0c0039.setOnClickListener(null);
    view7f0c0039 = null;
    view7f0c003a.setOnClickListener(null);
    view7f0c003a = null;
    view7f0c003b.setOnClickListener(null);
    view7f0c003b = null;
  }
}
