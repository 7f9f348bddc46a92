/*
 * Binds the shift details screen's root layout to the activity's mMainContent field and clears it
 * again on unbind. The one-argument constructor searches the window's decor view. unbind may run
 * only once, and after it the binding holds no activity reference.
 */
package com.zensato.apps.humandroid.activity.schedule;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class ShiftDetailsActivity_ViewBinding implements Unbinder {
  private ShiftDetailsActivity target;

  @UiThread
  public ShiftDetailsActivity_ViewBinding(ShiftDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiftDetailsActivity_ViewBinding(ShiftDetailsActivity target, View source) {
    this.target = target;

    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.schedule_activity_root_relative, "field 'mMainContent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftDetailsActivity target = this.target;
    // A second unbind call lands here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContent = null;
  }
}
