/*
 * Binds WidgetSettingsActivity's views through ButterKnife. The toolbar, the next-shift switch
 * with its image and name, and the widget list are found by id and written into the activity's
 * fields. The save button's click is routed to onSaveClicked. unbind nulls those fields and
 * detaches the listener, and a second call throws because target is already cleared.
 */
package com.zensato.apps.humandroid.activity.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class WidgetSettingsActivity_ViewBinding implements Unbinder {
  private WidgetSettingsActivity target;

  /**
   * The save button is held here only so unbind can remove its listener; the activity has no field
   * for it.
   */
  private View view2131297668;

  @UiThread
  public WidgetSettingsActivity_ViewBinding(WidgetSettingsActivity target) {
    // Uses the window's decor view, so the layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WidgetSettingsActivity_ViewBinding(final WidgetSettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, with the quoted
    // description in its message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNextShiftSwitch = Utils.findRequiredViewAsType(source, R.id.my_shifts_widget_switch, "field 'mNextShiftSwitch'", SwitchCompat.class);
    target.mNextShiftImage = Utils.findRequiredViewAsType(source, R.id.my_shifts_widget_image, "field 'mNextShiftImage'", ImageView.class);
    target.mNextShiftName = Utils.findRequiredViewAsType(source, R.id.my_shifts_widget_name, "field 'mNextShiftName'", TextView.class);
    target.mWidgets = Utils.findRequiredViewAsType(source, R.id.widgets, "field 'mWidgets'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.save_widgets, "method 'onSaveClicked'");
    view2131297668 = view;
    // The debouncing listener filters quick repeat taps, so they do not each reach onSaveClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WidgetSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNextShiftSwitch = null;
    target.mNextShiftImage = null;
    target.mNextShiftName = null;
    target.mWidgets = null;

    view2131297668.setOnClickListener(null);
    view2131297668 = null;
  }
}
