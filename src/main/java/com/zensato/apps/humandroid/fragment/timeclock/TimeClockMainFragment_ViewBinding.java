/*
 * Looks up the app bar, toolbar, tab layout and pager by id in the inflated layout and stores them
 * in TimeClockMainFragment's fields. unbind nulls those fields and the target, so a second unbind
 * throws. A missing id makes the constructor throw rather than leave a field null.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class TimeClockMainFragment_ViewBinding implements Unbinder {
  private TimeClockMainFragment target;

  @UiThread
  public TimeClockMainFragment_ViewBinding(TimeClockMainFragment target, View source) {
    this.target = target;

    // Each lookup also checks the view's type, so a layout with a different widget at one of these
    // ids fails here rather than at a later cast.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_time_clock_layout, "field 'mTabLayout'", TabLayout.class);
    target.mTimeClockViewPager = Utils.findRequiredViewAsType(source, R.id.time_clock_viewpager, "field 'mTimeClockViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeClockMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.toolbar = null;
    target.mTabLayout = null;
    target.mTimeClockViewPager = null;
  }
}
