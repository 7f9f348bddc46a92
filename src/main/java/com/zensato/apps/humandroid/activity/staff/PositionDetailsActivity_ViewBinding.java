/*
 * Binds the position-details screen and its extra action buttons. The constructor looks up
 * fourteen views into activity fields and attaches seven click listeners. The overlay calls
 * onOverlay, the main button calls onFabPressed and the edit text calls onEditPositionClicked. Two
 * pairs of views share onAddEmployee and onAssignEmployee, so either view in a pair triggers the
 * same handler. unbind clears the fourteen fields and then detaches all seven listeners through
 * references the binding keeps for itself.
 */
package com.zensato.apps.humandroid.activity.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class PositionDetailsActivity_ViewBinding implements Unbinder {
  private PositionDetailsActivity target;

  /**
   * One reference per click listener. The two add-employee views and the two assign views have no
   * activity field, so these are the only references unbind can use for them.
   */
  private View view7f0a0200;

  private View view7f0a0202;

  private View view7f0a00e5;

  private View view7f0a00e1;

  private View view7f0a00e3;

  private View view7f0a00e2;

  private View view7f0a00e4;

  @UiThread
  public PositionDetailsActivity_ViewBinding(PositionDetailsActivity target) {
    // The decor view is the root, so every required view must already be in the activity's content
    // or construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionDetailsActivity_ViewBinding(final PositionDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This view is kept as a plain View, so only its presence is required, not its type.
    target.mPositionColor = Utils.findRequiredView(source, R.id.position_color, "field 'mPositionColor'");
    target.mPositionName = Utils.findRequiredViewAsType(source, R.id.position_name, "field 'mPositionName'", TextView.class);
    target.mPositionLocation = Utils.findRequiredViewAsType(source, R.id.position_location, "field 'mPositionLocation'", TextView.class);
    target.mEmployeeHolder = Utils.findRequiredViewAsType(source, R.id.employee_holder, "field 'mEmployeeHolder'", ViewGroup.class);
    target.mNumberOfEmployees = Utils.findRequiredViewAsType(source, R.id.number_of_employees, "field 'mNumberOfEmployees'", TextView.class);
    target.mEmployeeList = Utils.findRequiredViewAsType(source, R.id.employee_list, "field 'mEmployeeList'", RecyclerView.class);
    target.mEmptyScreen = Utils.findRequiredViewAsType(source, R.id.empty_screen_employees, "field 'mEmptyScreen'", ViewGroup.class);
    // The overlay is both a field and a click target. As a plain View it needs no cast.
    view = Utils.findRequiredView(source, R.id.screen_overlay, "field 'mOverlay' and method 'onOverlay'");
    target.mOverlay = view;
    view7f0a0200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverlay();
      }
    });
    target.mFabAdditional = Utils.findRequiredViewAsType(source, R.id.additional_fab_holder, "field 'mFabAdditional'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.main_position_fab, "field 'mMainFab' and method 'onFabPressed'");
    target.mMainFab = Utils.castView(view, R.id.main_position_fab, "field 'mMainFab'", FloatingActionButton.class);
    view7f0a0202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabPressed();
      }
    });
    // These holders are bound as ViewGroup containers with no listener of their own.
    target.mAddEmployeeHolder = Utils.findRequiredViewAsType(source, R.id.add_employee_fab_holder, "field 'mAddEmployeeHolder'", ViewGroup.class);
    target.mAssignHolder = Utils.findRequiredViewAsType(source, R.id.assign_fab_holder, "field 'mAssignHolder'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.edit_position, "field 'mEditPosition' and method 'onEditPositionClicked'");
    target.mEditPosition = Utils.castView(view, R.id.edit_position, "field 'mEditPosition'", TextView.class);
    view7f0a00e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPositionClicked();
      }
    });
    // The add button and its text view each get their own listener and binding field, both calling
    // onAddEmployee, so each can be detached separately.
    view = Utils.findRequiredView(source, R.id.add_employee_fab, "method 'onAddEmployee'");
    view7f0a00e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEmployee();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_employee_fab_text, "method 'onAddEmployee'");
    view7f0a00e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddEmployee();
      }
    });
    // Same pairing for assignment: both views below route to onAssignEmployee.
    view = Utils.findRequiredView(source, R.id.assign_fab, "method 'onAssignEmployee'");
    view7f0a00e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssignEmployee();
      }
    });
    view = Utils.findRequiredView(source, R.id.assign_fab_text, "method 'onAssignEmployee'");
    view7f0a00e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssignEmployee();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionDetailsActivity target = this.target;
    // target is nulled before the fields are touched, so a repeated unbind throws here rather than
    // failing partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPositionColor = null;
    target.mPositionName = null;
    target.mPositionLocation = null;
    target.mEmployeeHolder = null;
    target.mNumberOfEmployees = null;
    target.mEmployeeList = null;
    target.mEmptyScreen = null;
    target.mOverlay = null;
    target.mFabAdditional = null;
    target.mMainFab = null;
    target.mAddEmployeeHolder = null;
    target.mAssignHolder = null;
    target.mEditPosition = null;

    // All seven listeners must be removed, because each one captures the activity.
    view7f0a0200.setOnClickListener(null);
    view7f0a0200 = null;
    view7f0a0202.setOnClickListener(null);
    view7f0a0202 = null;
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
    view7f0a00e1.setOnClickListener(null);
    view7f0a00e1 = null;
    view7f0a00e3.setOnClickListener(null);
    view7f0a00e3 = null;
    view7f0a00e2.setOnClickListener(null);
    view7f0a00e2 = null;
    view7f0a00e4.setOnClickListener(null);
    view7f0a00e4 = null;
  }
}
