/*
 * Binds the activity's toolbar field to the view with id toolbar and clears it again in unbind.
 * Construct it only after the layout is inflated. Call unbind at most once, since a second call
 * throws.
 */
package com.zensato.apps.humandroid.monkey;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.survey.MeAndMyMonkeyActivity;

public final class MeAndMyMonkeyActivity_ViewBinding implements Unbinder {
  private MeAndMyMonkeyActivity target;

  @UiThread
  public MeAndMyMonkeyActivity_ViewBinding(MeAndMyMonkeyActivity target) {
    // Uses the window's decor view as the root, so the toolbar lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeAndMyMonkeyActivity_ViewBinding(MeAndMyMonkeyActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MeAndMyMonkeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
