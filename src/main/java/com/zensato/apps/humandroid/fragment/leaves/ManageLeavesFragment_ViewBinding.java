/*
 * Binds ManageLeavesFragment's list, refresh, empty-state and filter views to the inflated layout
 * and wires the filter holder to openFilter. The filter holder gets no field of its own on the
 * fragment; only its view is kept here so its click listener can be removed. unbind clears every
 * bound field and that listener, and throws if called twice.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class ManageLeavesFragment_ViewBinding implements Unbinder {
  private ManageLeavesFragment target;

  private View filterHolderView;

  @UiThread
  public ManageLeavesFragment_ViewBinding(final ManageLeavesFragment target, View source) {
    this.target = target;

    View view;
    target.leavesRefresh = Utils.findRequiredViewAsType(source, R.id.leaves_swipe_refresh, "field 'leavesRefresh'", SwipeRefreshLayout.class);
    target.leaveList = Utils.findRequiredViewAsType(source, R.id.leaves_list, "field 'leaveList'", RecyclerView.class);
    target.emptyScreen = Utils.findRequiredViewAsType(source, R.id.empty_leaves_linear, "field 'emptyScreen'", ViewGroup.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_leave_message, "field 'emptyMessage'", TextView.class);
    target.leaveFilter = Utils.findRequiredViewAsType(source, R.id.leave_filter, "field 'leaveFilter'", RecyclerView.class);
    // A missing filter_holder view throws at bind time even though only its click is used.
    view = Utils.findRequiredView(source, R.id.filter_holder, "method 'openFilter'");
    filterHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilter();
      }
    });
  }

  @Override
  public void unbind() {
    ManageLeavesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leavesRefresh = null;
    target.leaveList = null;
    target.emptyScreen = null;
    target.emptyMessage = null;
    target.leaveFilter = null;

    // Removing the listener drops the view's reference to the fragment.
    filterHolderView.setOnClickListener(null);
    filterHolderView = null;
  }
}
