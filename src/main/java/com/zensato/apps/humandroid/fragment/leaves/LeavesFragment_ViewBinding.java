/*
 * Connects LeavesFragment's annotated fields and click handlers to views in an inflated layout,
 * and undoes those connections in unbind. The constructor looks up each view by id in source,
 * failing with a message that names the field or method when a required view is absent or has the
 * wrong type. It then attaches debouncing click listeners that forward to checkBalance,
 * goLeftClicked and goRightClicked. The three view fields keep the clickable views so that unbind
 * can detach their listeners.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class LeavesFragment_ViewBinding implements Unbinder {
  private LeavesFragment target;

  private View view2131296492;

  private View view2131296936;

  private View view2131296937;

  @UiThread
  public LeavesFragment_ViewBinding(final LeavesFragment target, View source) {
    this.target = target;

    View view;
    target.mLeaveSwipe = Utils.findRequiredViewAsType(source, R.id.leave_swipe_refresh, "field 'mLeaveSwipe'", SwipeRefreshLayout.class);
    target.mLeaveList = Utils.findRequiredViewAsType(source, R.id.leave_list, "field 'mLeaveList'", RecyclerView.class);
    target.mEmptyLeaveMessage = Utils.findRequiredViewAsType(source, R.id.empty_leave_message, "field 'mEmptyLeaveMessage'", TextView.class);
    target.mEmptyLeavesSwipe = Utils.findRequiredViewAsType(source, R.id.empty_leaves_swipe, "field 'mEmptyLeavesSwipe'", SwipeRefreshLayout.class);
    target.mDateRange = Utils.findRequiredViewAsType(source, R.id.leave_date_range, "field 'mDateRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_balance, "method 'checkBalance'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_left, "method 'goLeftClicked'");
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLeftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_right, "method 'goRightClicked'");
    view2131296937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRightClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeavesFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of running again.
    // LeavesFragment.onDestroyView calls this once per bound view; the fragment's view fields stay
    // null until the next bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeaveSwipe = null;
    target.mLeaveList = null;
    target.mEmptyLeaveMessage = null;
    target.mEmptyLeavesSwipe = null;
    target.mDateRange = null;

    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
  }
}
