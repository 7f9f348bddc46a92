/*
 * Connects a FilterRequestsActivity to its layout. The constructor looks up each required view,
 * stores typed references in the activity's fields, and attaches click listeners that forward to
 * the activity's handler methods; unbind reverses all of it. Views that only take clicks are kept
 * in this object's own View fields so unbind can detach their listeners. The apply button is both
 * stored on the activity and kept here. Binding must happen on the UI thread once the layout is in
 * place, and unbind works only once; a second call throws.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class FilterRequestsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private FilterRequestsActivity target;

  /**
   * Each view given a click listener is held in its own field so unbind can remove that listener
   * even after the activity's view fields have been cleared.
   */
  private View view7f090073;

  private View view7f0900fa;

  private View view7f09049a;

  private View view7f090550;

  private View view7f090425;

  private View view7f0901ff;

  private View view7f0904d9;

  @UiThread
  public FilterRequestsActivity_ViewBinding(FilterRequestsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterRequestsActivity_ViewBinding(final FilterRequestsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, if the id is absent or the view is of a
    // different type, so a layout missing any of these ids cannot be bound at all.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.apply_button_panel, "field 'mButtonPanel'", ViewGroup.class);
    target.mOpenShiftsSwitch = Utils.findRequiredViewAsType(source, R.id.open_shifts_switch, "field 'mOpenShiftsSwitch'", SwitchCompat.class);
    target.mRequestsSwitch = Utils.findRequiredViewAsType(source, R.id.requests_switch, "field 'mRequestsSwitch'", SwitchCompat.class);
    target.mMyResponseSwitch = Utils.findRequiredViewAsType(source, R.id.need_my_response_switch, "field 'mMyResponseSwitch'", SwitchCompat.class);
    target.mEmployeeRespondSwitch = Utils.findRequiredViewAsType(source, R.id.employee_respond_switch, "field 'mEmployeeRespondSwitch'", SwitchCompat.class);
    target.mPositionsText = Utils.findRequiredViewAsType(source, R.id.selected_positions, "field 'mPositionsText'", TextView.class);
    // The apply button is looked up once and used twice: it is cast into mApplyFilter and also
    // given the listener that calls saveFilter.
    view = Utils.findRequiredView(source, R.id.apply_requests_filter, "field 'mApplyFilter' and method 'saveFilter'");
    target.mApplyFilter = Utils.castView(view, R.id.apply_requests_filter, "field 'mApplyFilter'", Button.class);
    view7f090073 = view;
    // A debouncing listener ignores a click that arrives before the main thread re-enables clicks
    // after the previous one, so a quick double tap on apply runs saveFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveFilter();
      }
    });
    // The remaining views are wired only for clicks and get no activity field; each forwards to a
    // separate handler on the activity.
    view = Utils.findRequiredView(source, R.id.clear_filter, "method 'onClearFilter'");
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_shift_holder, "method 'onOpenClicked'");
    view7f09049a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.requests_holder, "method 'onRequestsClicked'");
    view7f090550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.need_my_response_holder, "method 'onMyResponseClicked'");
    view7f090425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyResponseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.employee_respond, "method 'onEmployeeRespondClick'");
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmployeeRespondClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.position_and_locations_layout, "method 'onPositionsStart'");
    view7f0904d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositionsStart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterRequestsActivity target = this.target;
    // Stops a second unbind early; without this check it would fail on the listener view fields
    // that the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that touches these view fields sees null.
    target.mToolbar = null;
    target.mButtonPanel = null;
    target.mOpenShiftsSwitch = null;
    target.mRequestsSwitch = null;
    target.mMyResponseSwitch = null;
    target.mEmployeeRespondSwitch = null;
    target.mPositionsText = null;
    target.mApplyFilter = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f09049a.setOnClickListener(null);
    view7f09049a = null;
    view7f090550.setOnClickListener(null);
    view7f090550 = null;
    view7f090425.setOnClickListener(null);
    view7f090425 = null;
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    view7f0904d9.setOnClickListener(null);
    view7f0904d9 = null;
  }
}
