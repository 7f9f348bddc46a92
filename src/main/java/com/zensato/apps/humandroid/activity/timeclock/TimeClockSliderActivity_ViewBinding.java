/*
 * Binds the time clock slider screen's toolbar, toolbar title, view pager and tab dots into the
 * activity's fields through Butter Knife, and unbind nulls all four.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class TimeClockSliderActivity_ViewBinding implements Unbinder {
  private TimeClockSliderActivity target;

  @UiThread
  public TimeClockSliderActivity_ViewBinding(TimeClockSliderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails at construction,
   * naming the quoted field in the error.
   */
  @UiThread
  public TimeClockSliderActivity_ViewBinding(TimeClockSliderActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTimeClockPager = Utils.findRequiredViewAsType(source, R.id.time_clock_pager, "field 'mTimeClockPager'", ViewPager.class);
    target.mTabDots = Utils.findRequiredViewAsType(source, R.id.tab_dots, "field 'mTabDots'", TabLayout.class);
  }

  /**
   * this.target is cleared before the fields, so a second unbind sees null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TimeClockSliderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mTimeClockPager = null;
    target.mTabDots = null;
  }
}
