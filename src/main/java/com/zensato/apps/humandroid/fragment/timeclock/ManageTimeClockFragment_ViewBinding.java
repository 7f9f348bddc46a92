/*
 * Attaches the views of an inflated layout to fields of ManageTimeClockFragment and routes clicks
 * on four of those views to its filter, approve-all and unapprove-all handlers. The constructor
 * does all lookups and listener wiring at once, so it needs the layout already inflated in source.
 * unbind undoes both: it nulls the fragment's view fields and detaches the four listeners. The
 * target field is the shared state, non-null while bound, and its null value makes a second unbind
 * fail.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class ManageTimeClockFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private ManageTimeClockFragment target;

  /**
   * This and the next three fields keep each clicked view so unbind can remove its listener after
   * the fragment's view fields are already null.
   */
  private View view2131297945;

  private View view2131296372;

  private View view2131298032;

  private View view2131296891;

  @UiThread
  public ManageTimeClockFragment_ViewBinding(final ManageTimeClockFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the message, when
    // the id is missing or the view has another type, so a layout change fails here instead of as
    // a later null dereference.
    target.mManageTimeClocksSwipe = Utils.findRequiredViewAsType(source, R.id.manage_time_clock_swipe_refresh, "field 'mManageTimeClocksSwipe'", SwipeRefreshLayout.class);
    target.mTimeClockList = Utils.findRequiredViewAsType(source, R.id.manage_time_clock_list, "field 'mTimeClockList'", RecyclerView.class);
    target.mEmptyScreen = Utils.findRequiredViewAsType(source, R.id.empty_screen_manage_time_clock, "field 'mEmptyScreen'", ViewGroup.class);
    // The view is looked up once and then cast, so the same instance becomes both the field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.time_clock_filter, "field 'mTimeClockFilter' and method 'startFilterActivity'");
    // A RecyclerView is given a plain click listener here, and it calls the same handler as
    // filter_holder below.
    target.mTimeClockFilter = Utils.castView(view, R.id.time_clock_filter, "field 'mTimeClockFilter'", RecyclerView.class);
    view2131297945 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens the filter screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFilterActivity();
      }
    });
    target.mUnapproveAllLayout = Utils.findRequiredViewAsType(source, R.id.unapprove_all_button_layout, "field 'mUnapproveAllLayout'", ViewGroup.class);
    target.mApproveAllLayout = Utils.findRequiredViewAsType(source, R.id.approve_all_button_layout, "field 'mApproveAllLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.approve_all_button, "field 'mApproveAllButton' and method 'onApproveAllButtonClicked'");
    target.mApproveAllButton = Utils.castView(view, R.id.approve_all_button, "field 'mApproveAllButton'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApproveAllButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.unapprove_all_button, "field 'mUnApproveAllButton' and method 'onUnApproveAllButtonClicked'");
    target.mUnApproveAllButton = Utils.castView(view, R.id.unapprove_all_button, "field 'mUnApproveAllButton'", Button.class);
    view2131298032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnApproveAllButtonClicked();
      }
    });
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.manage_time_clock_root, "field 'mRoot'", ViewGroup.class);
    // This view gets only a click listener and no field, so unbind has nothing to null for it
    // beyond view2131296891.
    view = Utils.findRequiredView(source, R.id.filter_holder, "method 'startFilterActivity'");
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFilterActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageTimeClockFragment target = this.target;
    // Reading target into a local before clearing it lets the rest of the method null its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding the old view tree.
    target.mManageTimeClocksSwipe = null;
    target.mTimeClockList = null;
    target.mEmptyScreen = null;
    target.mTimeClockFilter = null;
    target.mUnapproveAllLayout = null;
    target.mApproveAllLayout = null;
    target.mApproveAllButton = null;
    target.mUnApproveAllButton = null;
    target.mButtonPanel = null;
    target.mRoot = null;

    // Each anonymous listener captures target, so a listener left on a view would keep the
    // fragment reachable from that view.
    view2131297945.setOnClickListener(null);
    view2131297945 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131298032.setOnClickListener(null);
    view2131298032 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
  }
}
