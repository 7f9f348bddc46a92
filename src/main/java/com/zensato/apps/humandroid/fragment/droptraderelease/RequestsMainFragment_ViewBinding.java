/*
 * Binds a RequestsMainFragment's toolbar, pager and tab layout to views in its layout and routes
 * clicks on the filter holder to onOpenFilter. The holder view is kept in a field only so unbind
 * can detach its click listener.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class RequestsMainFragment_ViewBinding implements Unbinder {
  private RequestsMainFragment target;

  private View requestsFilterHolder;

  @UiThread
  public RequestsMainFragment_ViewBinding(final RequestsMainFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRequestsViewPager = Utils.findRequiredViewAsType(source, R.id.requests_viewpager, "field 'mRequestsViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_requests_layout, "field 'mTabLayout'", TabLayout.class);
    // Required lookup: fails with the quoted method name if the layout has no filter holder.
    View view = Utils.findRequiredView(source, R.id.requests_filter_holder, "method 'onOpenFilter'");
    requestsFilterHolder = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the current one has
    // finished, so a quick double tap does not run onOpenFilter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOpenFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestsMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRequestsViewPager = null;
    target.mTabLayout = null;

    // Detaching the listener stops later clicks from calling onOpenFilter on the released
    // fragment.
    requestsFilterHolder.setOnClickListener(null);
    requestsFilterHolder = null;
  }
}
