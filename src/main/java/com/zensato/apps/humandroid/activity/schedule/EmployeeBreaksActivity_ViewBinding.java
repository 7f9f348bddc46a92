/*
 * Looks up nine required views in an EmployeeBreaksActivity's layout and stores each one in an
 * activity field. No click listeners are attached, so the only thing this binding keeps is the
 * activity itself. unbind clears the same nine fields once and throws if it is called again.
 */
package com.zensato.apps.humandroid.activity.schedule;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class EmployeeBreaksActivity_ViewBinding implements Unbinder {
  private EmployeeBreaksActivity target;

  /**
   * Uses the window's decor view, so the activity's content must already be set or the lookups
   * throw.
   */
  @UiThread
  public EmployeeBreaksActivity_ViewBinding(EmployeeBreaksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeBreaksActivity_ViewBinding(EmployeeBreaksActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScheduleBreaks = Utils.findRequiredViewAsType(source, R.id.schedule_breaks, "field 'mScheduleBreaks'", RecyclerView.class);
    target.mDayText = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'mDayText'", TextView.class);
    target.mShiftDate = Utils.findRequiredViewAsType(source, R.id.shift_date, "field 'mShiftDate'", TextView.class);
    // mPositionColor is bound as a plain View with no cast, so a view of any type with that id is
    // accepted.
    target.mPositionColor = Utils.findRequiredView(source, R.id.position_color, "field 'mPositionColor'");
    target.mShiftTime = Utils.findRequiredViewAsType(source, R.id.shift_time, "field 'mShiftTime'", TextView.class);
    target.mShiftPosition = Utils.findRequiredViewAsType(source, R.id.shift_position, "field 'mShiftPosition'", TextView.class);
    target.mShiftContent = Utils.findRequiredViewAsType(source, R.id.shift_item_content, "field 'mShiftContent'", ViewGroup.class);
    target.mWarning = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'mWarning'", TextView.class);
  }

  @Override
  public void unbind() {
    EmployeeBreaksActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mScheduleBreaks = null;
    target.mDayText = null;
    target.mShiftDate = null;
    target.mPositionColor = null;
    target.mShiftTime = null;
    target.mShiftPosition = null;
    target.mShiftContent = null;
    target.mWarning = null;
  }
}
