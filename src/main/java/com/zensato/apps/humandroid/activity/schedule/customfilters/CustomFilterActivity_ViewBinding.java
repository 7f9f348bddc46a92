/*
 * Connects a custom filter activity's layout to its fields and click handlers. The constructor
 * finds eight plain views by id, then wires the apply button and six other views, routing each
 * click through a debouncing listener to its paired activity method. Each clickable view is kept
 * in a field of this binding so unbind can detach its listener. unbind drops the target, nulls
 * nine activity fields and then clears the seven listeners.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class CustomFilterActivity_ViewBinding implements Unbinder {
  private CustomFilterActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them. The apply
   * button is also stored on the activity as mApplyFilter, but the others are not stored on the
   * activity at all.
   */
  private View applyCustomFilterView;

  private View skillsLayoutView;

  private View shiftTypeLayoutView;

  private View remoteLocationLayoutView;

  private View employeeLayoutView;

  private View positionAndLocationsLayoutView;

  private View clearFilterView;

  /**
   * Binds against the whole window, so every id must resolve under the decor view. The content
   * view therefore has to be set before this runs.
   */
  @UiThread
  public CustomFilterActivity_ViewBinding(CustomFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomFilterActivity_ViewBinding(final CustomFilterActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view in turn. Once a view is stored in its field
    // and given a listener, the variable moves on to the next one.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    target.mSkills = Utils.findRequiredViewAsType(source, R.id.skills, "field 'mSkills'", TextView.class);
    target.mShiftType = Utils.findRequiredViewAsType(source, R.id.shift_type, "field 'mShiftType'", TextView.class);
    target.mSelectedRemoteLocations = Utils.findRequiredViewAsType(source, R.id.selected_remote_locations, "field 'mSelectedRemoteLocations'", TextView.class);
    target.mEmployees = Utils.findRequiredViewAsType(source, R.id.selected_employees, "field 'mEmployees'", TextView.class);
    target.mPositions = Utils.findRequiredViewAsType(source, R.id.selected_positions, "field 'mPositions'", TextView.class);
    target.mAdvancedHolder = Utils.findRequiredViewAsType(source, R.id.advanced_holder, "field 'mAdvancedHolder'", ViewGroup.class);
    // The apply button is both a field and a click target. It is looked up once as a plain View,
    // cast to Button for the field, and that same View receives the listener.
    view = Utils.findRequiredView(source, R.id.apply_custom_filter, "field 'mApplyFilter' and method 'onApplyCustomFilter'");
    target.mApplyFilter = Utils.castView(view, R.id.apply_custom_filter, "field 'mApplyFilter'", Button.class);
    applyCustomFilterView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap applies the filter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyCustomFilter();
      }
    });
    // Rows like this one are bound only for their click handlers, and the activity gets no
    // reference to them.
    view = Utils.findRequiredView(source, R.id.skills_layout, "method 'onSkillsClicked'");
    skillsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkillsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shift_type_layout, "method 'onShiftTypeClicked'");
    shiftTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShiftTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.remote_location_layout, "method 'onRemoteLocationClicked'");
    remoteLocationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoteLocationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.employee_layout, "method 'onEmployeesClicked'");
    employeeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.position_and_locations_layout, "method 'onPositionClicked'");
    positionAndLocationsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_filter, "method 'onClearFilterClicked'");
    clearFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearFilterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds the target already null and throws, so this binding must be unbound
    // exactly once.
    CustomFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mButtonPanel = null;
    target.mSkills = null;
    target.mShiftType = null;
    target.mSelectedRemoteLocations = null;
    target.mEmployees = null;
    target.mPositions = null;
    target.mAdvancedHolder = null;
    target.mApplyFilter = null;

    // Clearing the listeners removes the anonymous listeners that capture the activity, so the
    // views no longer reach it through them.
    applyCustomFilterView.setOnClickListener(null);
    applyCustomFilterView = null;
    skillsLayoutView.setOnClickListener(null);
    skillsLayoutView = null;
    shiftTypeLayoutView.setOnClickListener(null);
    shiftTypeLayoutView = null;
    remoteLocationLayoutView.setOnClickListener(null);
    remoteLocationLayoutView = null;
    employeeLayoutView.setOnClickListener(null);
    employeeLayoutView = null;
    positionAndLocationsLayoutView.setOnClickListener(null);
    positionAndLocationsLayoutView = null;
    clearFilterView.setOnClickListener(null);
    clearFilterView = null;
  }
}
