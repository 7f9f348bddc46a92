/*
 * Binds LeaveConflictsActivity's toolbar and conflicts list by id and nulls them again on unbind.
 * No click handlers are attached, so unbind has no listeners to remove.
 */
package com.zensato.apps.humandroid.activity.leaves;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class LeaveConflictsActivity_ViewBinding implements Unbinder {
  private LeaveConflictsActivity target;

  @UiThread
  public LeaveConflictsActivity_ViewBinding(LeaveConflictsActivity target) {
    // Searches the whole window, so setContentView must already have run or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveConflictsActivity_ViewBinding(LeaveConflictsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mConflictsList = Utils.findRequiredViewAsType(source, R.id.conflicts, "field 'mConflictsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveConflictsActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mConflictsList = null;
  }
}
