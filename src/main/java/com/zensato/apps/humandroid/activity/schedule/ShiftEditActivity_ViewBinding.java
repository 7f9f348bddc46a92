/*
 * Looks up the toolbar and its title text view in a shift edit activity's view tree and stores
 * them on the activity, then nulls both fields on unbind. No click handlers are attached, so
 * unbind has only these two field references to clear.
 */
package com.zensato.apps.humandroid.activity.schedule;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class ShiftEditActivity_ViewBinding implements Unbinder {
  private ShiftEditActivity target;

  @UiThread
  public ShiftEditActivity_ViewBinding(ShiftEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiftEditActivity_ViewBinding(ShiftEditActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftEditActivity target = this.target;
    // Unbinding twice throws, because the first call has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
  }
}
