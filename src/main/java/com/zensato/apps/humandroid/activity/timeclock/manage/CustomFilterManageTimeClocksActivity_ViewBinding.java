/*
 * Binds the custom time clock filter screen's views to fields of
 * CustomFilterManageTimeClocksActivity and routes user input to its handlers. Three layouts, an
 * apply button and a clear button report clicks through debouncing listeners. A switch reports its
 * checked state and a spinner reports the selected position. Every lookup is required, so a
 * missing id or a view of the wrong type throws during construction. Each view with a listener is
 * also kept in a field so that unbind can remove that listener. unbind nulls every field and
 * throws if it is called a second time.
 */
package com.zensato.apps.humandroid.activity.timeclock.manage;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class CustomFilterManageTimeClocksActivity_ViewBinding implements Unbinder {
  private CustomFilterManageTimeClocksActivity target;

  private View view2131297497;

  private View view2131296762;

  private View view2131297822;

  private View view2131297813;

  private View view2131296369;

  private View view2131296890;

  private View view2131296506;

  @UiThread
  public CustomFilterManageTimeClocksActivity_ViewBinding(CustomFilterManageTimeClocksActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomFilterManageTimeClocksActivity_ViewBinding(final CustomFilterManageTimeClocksActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once and used twice: castView checks that it is a ViewGroup before it
    // is stored in the field, and the same reference receives the click listener. The quoted text
    // names both the field and the method so an error names whichever binding failed.
    view = Utils.findRequiredView(source, R.id.position_and_locations_layout, "field 'mPositionsAndLocationLayout' and method 'onPositionsClicked'");
    target.mPositionsAndLocationLayout = Utils.castView(view, R.id.position_and_locations_layout, "field 'mPositionsAndLocationLayout'", ViewGroup.class);
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositionsClicked();
      }
    });
    // The remaining plain fields are only looked up and typed; no listener is attached, so unbind
    // only has to null them.
    target.mAdvanced = Utils.findRequiredViewAsType(source, R.id.advanced_divider, "field 'mAdvanced'", TextView.class);
    view = Utils.findRequiredView(source, R.id.employee_layout, "field 'mEmployeeLayout' and method 'onEmployeesClicked'");
    target.mEmployeeLayout = Utils.castView(view, R.id.employee_layout, "field 'mEmployeeLayout'", ViewGroup.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.skills_layout, "field 'mSkillsLayout' and method 'onSkillsClicked'");
    target.mSkillsLayout = Utils.castView(view, R.id.skills_layout, "field 'mSkillsLayout'", ViewGroup.class);
    view2131297822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkillsClicked();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    target.mSkills = Utils.findRequiredViewAsType(source, R.id.skills, "field 'mSkills'", TextView.class);
    target.mEmployees = Utils.findRequiredViewAsType(source, R.id.selected_employees, "field 'mEmployees'", TextView.class);
    target.mPositions = Utils.findRequiredViewAsType(source, R.id.selected_positions, "field 'mPositions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_custom_filter, "field 'mApplyFilter' and method 'onApplyCustomFilter'");
    target.mApplyFilter = Utils.castView(view, R.id.apply_custom_filter, "field 'mApplyFilter'", Button.class);
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyCustomFilter();
      }
    });
    // The switch uses a checked-change listener instead of a click listener and forwards only the
    // new state p1. CompoundButton also reports changes made by calling setChecked, so
    // onShowOnlyMyShiftsChanged can run without a tap, and this listener has no debouncing.
    view = Utils.findRequiredView(source, R.id.show_only_my_time_clocks_switch, "field 'mShowOnlyMy' and method 'onShowOnlyMyShiftsChanged'");
    target.mShowOnlyMy = Utils.castView(view, R.id.show_only_my_time_clocks_switch, "field 'mShowOnlyMy'", SwitchCompat.class);
    view2131297813 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onShowOnlyMyShiftsChanged(p1);
      }
    });
    target.mAllButton = Utils.findRequiredViewAsType(source, R.id.all, "field 'mAllButton'", AppCompatRadioButton.class);
    target.mUnpprovedButton = Utils.findRequiredViewAsType(source, R.id.unapproved, "field 'mUnpprovedButton'", AppCompatRadioButton.class);
    target.mApprovedButton = Utils.findRequiredViewAsType(source, R.id.approved, "field 'mApprovedButton'", AppCompatRadioButton.class);
    target.mDatesLabel = Utils.findRequiredViewAsType(source, R.id.dates_label, "field 'mDatesLabel'", TextView.class);
    // The spinner's selection listener forwards only the position p2 to filterDatesSelected; the
    // row view and id are dropped. For example, choosing the third entry passes 2. An AdapterView
    // may also report a selection when it is first laid out or its adapter changes, so the handler
    // can run before any user choice.
    view = Utils.findRequiredView(source, R.id.filter_dates, "field 'mFilterDates' and method 'filterDatesSelected'");
    target.mFilterDates = Utils.castView(view, R.id.filter_dates, "field 'mFilterDates'", AppCompatSpinner.class);
    view2131296890 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.filterDatesSelected(p2);
      }

      // Left empty, so losing the selection does not call into the activity and the last chosen
      // date range stays in effect.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The clear button has no field on the activity; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.clear_filter, "method 'onClearFilter'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFilterManageTimeClocksActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind throw rather
    // than touch a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor, including those that also carry a listener, is nulled so
    // the activity holds no views after unbind.
    target.mPositionsAndLocationLayout = null;
    target.mAdvanced = null;
    target.mEmployeeLayout = null;
    target.mSkillsLayout = null;
    target.mToolbar = null;
    target.mButtonPanel = null;
    target.mSkills = null;
    target.mEmployees = null;
    target.mPositions = null;
    target.mApplyFilter = null;
    target.mShowOnlyMy = null;
    target.mAllButton = null;
    target.mUnpprovedButton = null;
    target.mApprovedButton = null;
    target.mDatesLabel = null;
    target.mFilterDates = null;

    // Each listener is removed with the setter that attached it: the switch and spinner need casts
    // because their listeners are set through CompoundButton and AdapterView rather than
    // setOnClickListener. Dropping the anonymous listeners releases the captured target.
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131297822.setOnClickListener(null);
    view2131297822 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    ((CompoundButton) view2131297813).setOnCheckedChangeListener(null);
    view2131297813 = null;
    ((AdapterView<?>) view2131296890).setOnItemSelectedListener(null);
    view2131296890 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}
