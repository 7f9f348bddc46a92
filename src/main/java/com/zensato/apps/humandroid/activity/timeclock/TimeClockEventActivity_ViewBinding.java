/*
 * Binds the time clock event screen's toolbar view into the activity's mToolbar field through
 * Butter Knife and clears it again on unbind.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class TimeClockEventActivity_ViewBinding implements Unbinder {
  private TimeClockEventActivity target;

  /**
   * Searches the whole window's decor view, so the activity's layout must already be set or the
   * required lookup fails.
   */
  @UiThread
  public TimeClockEventActivity_ViewBinding(TimeClockEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeClockEventActivity_ViewBinding(TimeClockEventActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_clock_event, "field 'mToolbar'", Toolbar.class);
  }

  /**
   * Nulling this.target before the field means a second unbind finds null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TimeClockEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
