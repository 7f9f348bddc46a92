/*
 * Binds AddNewPositionActivity's toolbar and its title TextView from a root view and clears both
 * on unbind. No click listeners are attached, so these two fields are all there is to release. The
 * one-argument constructor searches the window's decor view.
 */
package com.zensato.apps.humandroid.activity.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class AddNewPositionActivity_ViewBinding implements Unbinder {
  private AddNewPositionActivity target;

  @UiThread
  public AddNewPositionActivity_ViewBinding(AddNewPositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewPositionActivity_ViewBinding(AddNewPositionActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewPositionActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
  }
}
