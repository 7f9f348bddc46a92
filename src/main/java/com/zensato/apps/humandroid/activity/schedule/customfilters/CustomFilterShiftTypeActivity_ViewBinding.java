/*
 * Binds a shift-type filter screen. Three check icons are assigned to activity fields, and five
 * clickable views are wired to activity methods: three shift-type rows, save and select all. Each
 * clickable view is stored in its own field so unbind can detach exactly the listeners it
 * attached. unbind clears the fields, removes all five listeners and leaves the binding unusable,
 * throwing if it is called again.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class CustomFilterShiftTypeActivity_ViewBinding implements Unbinder {
  private CustomFilterShiftTypeActivity target;

  private View view2131297440;

  private View view2131297438;

  private View view2131297423;

  private View view2131297665;

  private View view2131297716;

  @UiThread
  public CustomFilterShiftTypeActivity_ViewBinding(CustomFilterShiftTypeActivity target) {
    // Searches from the decor view, so the activity's layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomFilterShiftTypeActivity_ViewBinding(final CustomFilterShiftTypeActivity target,
      View source) {
    this.target = target;

    // One local is reused for every lookup; each result is copied into its own field before the
    // next lookup replaces it.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    // The check icons are bound as plain ImageView fields; clicks are wired to the row layouts
    // below, not to these icons.
    target.mOnCallCheck = Utils.findRequiredViewAsType(source, R.id.oncall_shift_check, "field 'mOnCallCheck'", ImageView.class);
    target.mOpenShiftRequestCheck = Utils.findRequiredViewAsType(source, R.id.open_shift_requests_check, "field 'mOpenShiftRequestCheck'", ImageView.class);
    target.mOpenShiftCheck = Utils.findRequiredViewAsType(source, R.id.open_shift_check, "field 'mOpenShiftCheck'", ImageView.class);
    // Each row layout calls a distinct activity method. A missing id throws here at bind time
    // rather than later at click time.
    view = Utils.findRequiredView(source, R.id.open_shift_type_layout, "method 'onOpenShiftClicked'");
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOpenShiftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_shift_requests_layout, "method 'onOpenShiftRequestClicked'");
    view2131297438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOpenShiftRequestClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.oncall_shifts_layout, "method 'onOnCallClicked'");
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOnCallClicked();
      }
    });
    // Save and select all are wired last, in the same way as the rows, each through a debouncing
    // listener that ignores rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.save_shift_type, "method 'onSaveShiftTypeFilter'");
    view2131297665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveShiftTypeFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_shift_type, "method 'onSelectAllClicked'");
    view2131297716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectAllClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFilterShiftTypeActivity target = this.target;
    // The target is nulled just below, so a second unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mButtonPanel = null;
    target.mOnCallCheck = null;
    target.mOpenShiftRequestCheck = null;
    target.mOpenShiftCheck = null;

    // Each listener is detached before its field is cleared, in the same order the views were
    // bound.
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297665.setOnClickListener(null);
    view2131297665 = null;
    view2131297716.setOnClickListener(null);
    view2131297716 = null;
  }
}
