/*
 * Binds a ShiftAssignActivity to its layout. The constructor stores eight views in the activity's
 * fields: toolbar, title, staff list, done layout, done button, assign holder, the no-employees
 * text and the empty view. The done_assign_action view is also wired to onDoneAction. unbind,
 * callable once, nulls all eight fields and removes the click listener.
 */
package com.zensato.apps.humandroid.activity.schedule;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class ShiftAssignActivity_ViewBinding implements Unbinder {
  private ShiftAssignActivity target;

  /**
   * The done view is kept here so that unbind can clear its listener.
   */
  private View view2131296717;

  @UiThread
  public ShiftAssignActivity_ViewBinding(ShiftAssignActivity target) {
    // Lookups start from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiftAssignActivity_ViewBinding(final ShiftAssignActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_staff_assign, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mStaffRecycler = Utils.findRequiredViewAsType(source, R.id.staff_assign_recycler, "field 'mStaffRecycler'", RecyclerView.class);
    target.mDoneLayout = Utils.findRequiredViewAsType(source, R.id.done_assign_layout, "field 'mDoneLayout'", ViewGroup.class);
    // The done view fills mDone and also receives the click. castView throws unless the view is a
    // Button.
    view = Utils.findRequiredView(source, R.id.done_assign_action, "field 'mDone' and method 'onDoneAction'");
    target.mDone = Utils.castView(view, R.id.done_assign_action, "field 'mDone'", Button.class);
    view2131296717 = view;
    // The debouncing listener ignores rapid repeat taps, so onDoneAction runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneAction();
      }
    });
    // These three lookups run after the click wiring. If any of them throws, the constructor fails
    // with the listener already attached and returns no binding.
    target.mAssignHolder = Utils.findRequiredViewAsType(source, R.id.assign_holder, "field 'mAssignHolder'", ViewGroup.class);
    target.mNoEmployeesAvailable = Utils.findRequiredViewAsType(source, R.id.no_employees_available, "field 'mNoEmployeesAvailable'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftAssignActivity target = this.target;
    // A repeated unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mStaffRecycler = null;
    target.mDoneLayout = null;
    target.mDone = null;
    target.mAssignHolder = null;
    target.mNoEmployeesAvailable = null;
    target.mEmptyView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
