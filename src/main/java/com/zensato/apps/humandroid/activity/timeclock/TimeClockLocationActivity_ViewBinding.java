/*
 * Binds the location screen's toolbar and its content container, typed only as a ViewGroup, into
 * the activity through Butter Knife, and clears both references on unbind.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class TimeClockLocationActivity_ViewBinding implements Unbinder {
  private TimeClockLocationActivity target;

  /**
   * Searches from the window decor view, so the activity's layout must already be set.
   */
  @UiThread
  public TimeClockLocationActivity_ViewBinding(TimeClockLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeClockLocationActivity_ViewBinding(TimeClockLocationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content_location, "field 'mContent'", ViewGroup.class);
  }

  /**
   * Clears this.target first, so a repeated unbind hits the null check and throws instead of
   * running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    TimeClockLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContent = null;
  }
}
