/*
 * Binds a TimeClockDetailsActivity's toolbar and its edit and delete buttons, sending edit clicks
 * to onEditTimeClock and delete clicks to onDeleteTimeClock. The constructor does all lookups
 * eagerly, so every id must be present in the view tree. unbind clears the three fields and both
 * listeners, and fails if it runs a second time.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class TimeClockDetailsActivity_ViewBinding implements Unbinder {
  private TimeClockDetailsActivity target;

  private View view2131296737;

  private View view2131296682;

  @UiThread
  public TimeClockDetailsActivity_ViewBinding(TimeClockDetailsActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeClockDetailsActivity_ViewBinding(final TimeClockDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_clock_details, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws with the quoted description if the id is absent, and castView throws
    // if the view found is not an ImageView. A layout change therefore shows up at bind time
    // rather than on the first click.
    view = Utils.findRequiredView(source, R.id.edit_time_clock, "field 'mEditClock' and method 'onEditTimeClock'");
    target.mEditClock = Utils.castView(view, R.id.edit_time_clock, "field 'mEditClock'", ImageView.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditTimeClock();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_time_clock, "field 'mDeleteClock' and method 'onDeleteTimeClock'");
    target.mDeleteClock = Utils.castView(view, R.id.delete_time_clock, "field 'mDeleteClock'", ImageView.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteTimeClock();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeClockDetailsActivity target = this.target;
    // Because target is nulled before the fields are cleared, any second unbind call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEditClock = null;
    target.mDeleteClock = null;

    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
  }
}
