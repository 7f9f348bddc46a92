/*
 * Binds the staff screen's layout views into fields of a StaffMainFragment and routes clicks on
 * its floating action buttons and their text labels to the fragment's handler methods. The
 * constructor must run first, on the UI thread, with the inflated layout as source: it looks up
 * each view, stores it on the target and attaches listeners. The instance keeps the target and
 * every clicked view, so unbind can later null the fragment's fields and detach each listener
 * exactly once.
 */
package com.zensato.apps.humandroid.fragment.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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

public class StaffMainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private StaffMainFragment target;

  /**
   * Kept only for views that get a click listener, so unbind can remove those listeners; the views
   * are not otherwise used here.
   */
  private View mMainFabView;
  private View mAdditionalFabHolderView;
  private View mAddEmployeeFabView;
  private View mAddEmployeeFabTextView;
  private View mAddPositionFabView;
  private View mAddPositionFabTextView;
  private View mAddLocationFabView;
  private View mAddLocationFabTextView;

  @UiThread
  public StaffMainFragment_ViewBinding(final StaffMainFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's lookup throws if the id is absent from source or the view is not of the given
    // type; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_staff_layout, "field 'mTabLayout'", TabLayout.class);
    target.mStaffViewPager = Utils.findRequiredViewAsType(source, R.id.staff_viewpager, "field 'mStaffViewPager'", ViewPager.class);
    target.mMainFabHolder = Utils.findRequiredViewAsType(source, R.id.main_fab_holder, "field 'mMainFabHolder'", ViewGroup.class);
    // This view is both a fragment field and a click target, so it is found once untyped and then
    // cast, sharing one lookup for both uses.
    view = Utils.findRequiredView(source, R.id.main_fab, "field 'mMainFab' and method 'onFabPressed'");
    target.mMainFab = Utils.castView(view, R.id.main_fab, "field 'mMainFab'", FloatingActionButton.class);
    mMainFabView = view;
    // The listener captures the final target parameter, so the view keeps the fragment reachable
    // until unbind removes it; DebouncingOnClickListener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabPressed();
      }
    });
    // Clicks on the additional holder itself call additionalOverlayAction, so tapping the overlay
    // area is handled separately from the buttons inside it.
    view = Utils.findRequiredView(source, R.id.additional_fab_holder, "field 'mFabAdditional' and method 'additionalOverlayAction'");
    target.mFabAdditional = Utils.castView(view, R.id.additional_fab_holder, "field 'mFabAdditional'", ViewGroup.class);
    mAdditionalFabHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.additionalOverlayAction();
      }
    });
    target.mAddEmployeeHolder = Utils.findRequiredViewAsType(source, R.id.add_employee_fab_holder, "field 'mAddEmployeeHolder'", ViewGroup.class);
    target.mAddPositionHolder = Utils.findRequiredViewAsType(source, R.id.add_position_fab_holder, "field 'mAddPositionHolder'", ViewGroup.class);
    target.mAddLocationHolder = Utils.findRequiredViewAsType(source, R.id.add_location_holder, "field 'mAddLocationHolder'", ViewGroup.class);
    // Each add action is wired to two views, the button and its text label, so tapping either
    // calls the same fragment method; these views get no fragment field.
    view = Utils.findRequiredView(source, R.id.add_employee_fab, "method 'onAddEmployee'");
    mAddEmployeeFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEmployee();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_employee_fab_text, "method 'onAddEmployee'");
    mAddEmployeeFabTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEmployee();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_position_fab, "method 'onAddPositionClicked'");
    mAddPositionFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPositionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_position_fab_text, "method 'onAddPositionClicked'");
    mAddPositionFabTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPositionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_location_fab, "method 'addLocationAction'");
    mAddLocationFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLocationAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_location_fab_text, "method 'addLocationAction'");
    mAddLocationFabTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addLocationAction();
      }
    });
  }

  /**
   * Must be called at most once; a second call finds target already null and throws instead of
   * clearing fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    StaffMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on any later call.
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mStaffViewPager = null;
    target.mMainFabHolder = null;
    target.mMainFab = null;
    target.mFabAdditional = null;
    target.mAddEmployeeHolder = null;
    target.mAddPositionHolder = null;
    target.mAddLocationHolder = null;

    // Removing each listener drops the captured reference to the fragment, so views that outlive
    // the fragment do not hold it.
    mMainFabView.setOnClickListener(null);
    mMainFabView = null;
    mAdditionalFabHolderView.setOnClickListener(null);
    mAdditionalFabHolderView = null;
    mAddEmployeeFabView.setOnClickListener(null);
    mAddEmployeeFabView = null;
    mAddEmployeeFabTextView.setOnClickListener(null);
    mAddEmployeeFabTextView = null;
    mAddPositionFabView.setOnClickListener(null);
    mAddPositionFabView = null;
    mAddPositionFabTextView.setOnClickListener(null);
    mAddPositionFabTextView = null;
    mAddLocationFabView.setOnClickListener(null);
    mAddLocationFabView = null;
    mAddLocationFabTextView.setOnClickListener(null);
    mAddLocationFabTextView = null;
  }
}
