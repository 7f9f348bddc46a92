/*
 * Binds three views from an availability screen's root view onto fields of its fragment, and
 * clears them again. The constructor looks up a toolbar, a tab layout and a view pager by id and
 * casts each one to its type. unbind nulls the same fields, so the fragment holds no views once
 * its view is gone.
 */
package com.zensato.apps.humandroid.fragment.availability;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class AvailabilityMainFragment_ViewBinding implements Unbinder {
  private AvailabilityMainFragment target;

  @UiThread
  public AvailabilityMainFragment_ViewBinding(AvailabilityMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view has another type,
    // so a layout without these ids fails here instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mAvailabilityViewPager = Utils.findRequiredViewAsType(source, R.id.availability_viewpager, "field 'mAvailabilityViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailabilityMainFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws; each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTabLayout = null;
    target.mAvailabilityViewPager = null;
  }
}
