/*
 * Connects a RepeatActivity to its layout. The constructor looks up eleven views by id and stores
 * them in the activity's fields. It then finds three clickable views and routes their clicks to
 * showRepeatOptions, setDate and saveRepeatData. Those three views are also kept in this binding's
 * own fields so that unbind can detach their listeners. unbind nulls every field the constructor
 * set and works only once.
 */
package com.zensato.apps.humandroid.activity.schedule;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class RepeatActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private RepeatActivity target;

  /**
   * The three clicked views are held here only so that unbind can clear their listeners; the
   * activity has no fields for them.
   */
  private View view2131297594;

  private View view2131297752;

  private View view2131297662;

  @UiThread
  public RepeatActivity_ViewBinding(RepeatActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatActivity_ViewBinding(final RepeatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_repeat, "field 'mToolbar'", Toolbar.class);
    target.mRepeatValue = Utils.findRequiredViewAsType(source, R.id.repeat_value, "field 'mRepeatValue'", TextView.class);
    target.mDateValue = Utils.findRequiredViewAsType(source, R.id.date_value, "field 'mDateValue'", TextView.class);
    // Bound as a plain View, so no type check is made here.
    target.mDividerAdditional = Utils.findRequiredView(source, R.id.additional_repeat_divider, "field 'mDividerAdditional'");
    target.mEveryNDaysWeeks = Utils.findRequiredViewAsType(source, R.id.every_n_days_weeks, "field 'mEveryNDaysWeeks'", ViewGroup.class);
    target.mDaysSpinner = Utils.findRequiredViewAsType(source, R.id.day_number, "field 'mDaysSpinner'", AppCompatSpinner.class);
    target.mDayOrWeek = Utils.findRequiredViewAsType(source, R.id.day_or_week, "field 'mDayOrWeek'", AppCompatSpinner.class);
    target.mNOnNOff = Utils.findRequiredViewAsType(source, R.id.n_on_n_off, "field 'mNOnNOff'", ViewGroup.class);
    target.mDaysOn = Utils.findRequiredViewAsType(source, R.id.day_number_n_on, "field 'mDaysOn'", AppCompatSpinner.class);
    target.mDaysOff = Utils.findRequiredViewAsType(source, R.id.day_number_n_off, "field 'mDaysOff'", AppCompatSpinner.class);
    target.mAdditionalOptions = Utils.findRequiredViewAsType(source, R.id.options_group, "field 'mAdditionalOptions'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.repeat_option, "method 'showRepeatOptions'");
    view2131297594 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // runs the handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRepeatOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_date, "method 'setDate'");
    view2131297752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_repeat, "method 'saveRepeatData'");
    view2131297662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveRepeatData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatActivity target = this.target;
    // A repeated unbind throws instead of clearing nothing. target is nulled before the fields, so
    // the check still holds if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRepeatValue = null;
    target.mDateValue = null;
    target.mDividerAdditional = null;
    target.mEveryNDaysWeeks = null;
    target.mDaysSpinner = null;
    target.mDayOrWeek = null;
    target.mNOnNOff = null;
    target.mDaysOn = null;
    target.mDaysOff = null;
    target.mAdditionalOptions = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // activity.
    view2131297594.setOnClickListener(null);
    view2131297594 = null;
    view2131297752.setOnClickListener(null);
    view2131297752 = null;
    view2131297662.setOnClickListener(null);
    view2131297662 = null;
  }
}
