/*
 * Finds the toolbar and participants list under a root view and stores them on a
 * ParticipantsListActivity; unbind nulls both and fails on a second call. No click listeners are
 * attached here, so unbind only has fields to clear.
 */
package com.zensato.apps.humandroid.activity.conversations;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class ParticipantsListActivity_ViewBinding implements Unbinder {
  private ParticipantsListActivity target;

  @UiThread
  public ParticipantsListActivity_ViewBinding(ParticipantsListActivity target) {
    // The root is the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParticipantsListActivity_ViewBinding(ParticipantsListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mParticipantsList = Utils.findRequiredViewAsType(source, R.id.participants_list, "field 'mParticipantsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mParticipantsList = null;
  }
}
