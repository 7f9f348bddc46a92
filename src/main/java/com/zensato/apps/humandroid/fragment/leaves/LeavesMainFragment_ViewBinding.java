/*
 * Binds LeavesMainFragment's view fields and click handlers to views found in the inflated layout,
 * and undoes that in unbind. The constructor looks up six views and wires the new-leave button and
 * the filter holder to their fragment methods. The two clickable views are kept in fields so
 * unbind can remove their listeners later.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class LeavesMainFragment_ViewBinding implements Unbinder {
  private LeavesMainFragment target;

  private View newLeaveView;

  private View leaveFilterHolderView;

  @UiThread
  public LeavesMainFragment_ViewBinding(final LeavesMainFragment target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_leaves_layout, "field 'mTabLayout'", TabLayout.class);
    target.mLeavesViewPager = Utils.findRequiredViewAsType(source, R.id.leaves_viewpager, "field 'mLeavesViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.new_leave, "field 'mNewLeave' and method 'onNewLeaveClicked'");
    target.mNewLeave = Utils.castView(view, R.id.new_leave, "field 'mNewLeave'", FloatingActionButton.class);
    newLeaveView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewLeaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.leave_filter_holder, "field 'mFilterHolder' and method 'openFilterActivity'");
    target.mFilterHolder = Utils.castView(view, R.id.leave_filter_holder, "field 'mFilterHolder'", ViewGroup.class);
    leaveFilterHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilterActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeavesMainFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to a destroyed view hierarchy.
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mLeavesViewPager = null;
    target.mNewLeave = null;
    target.mFilterHolder = null;

    // Listeners are removed so the views no longer reference the fragment.
    newLeaveView.setOnClickListener(null);
    newLeaveView = null;
    leaveFilterHolderView.setOnClickListener(null);
    leaveFilterHolderView = null;
  }
}
