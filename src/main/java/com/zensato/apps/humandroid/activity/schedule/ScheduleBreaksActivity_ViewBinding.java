/*
 * Binds a ScheduleBreaksActivity to its views. The constructor finds seven views by id: toolbar,
 * breaks list, day, date, colour marker, time and position. It stores them in the activity's
 * fields and wires the save_breaks view to saveBreaks. unbind works once: it clears those fields
 * and the click listener.
 */
package com.zensato.apps.humandroid.activity.schedule;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class ScheduleBreaksActivity_ViewBinding implements Unbinder {
  private ScheduleBreaksActivity target;

  /**
   * The save view is kept here only so that unbind can remove its listener.
   */
  private View view2131297648;

  @UiThread
  public ScheduleBreaksActivity_ViewBinding(ScheduleBreaksActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleBreaksActivity_ViewBinding(final ScheduleBreaksActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScheduleBreaks = Utils.findRequiredViewAsType(source, R.id.schedule_breaks, "field 'mScheduleBreaks'", RecyclerView.class);
    target.mDayText = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'mDayText'", TextView.class);
    target.mShiftDate = Utils.findRequiredViewAsType(source, R.id.shift_date, "field 'mShiftDate'", TextView.class);
    // Bound as a plain View with no type check, unlike the other fields.
    target.mPositionColor = Utils.findRequiredView(source, R.id.position_color, "field 'mPositionColor'");
    target.mShiftTime = Utils.findRequiredViewAsType(source, R.id.shift_time, "field 'mShiftTime'", TextView.class);
    target.mShiftPosition = Utils.findRequiredViewAsType(source, R.id.shift_position, "field 'mShiftPosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_breaks, "method 'saveBreaks'");
    view2131297648 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls saveBreaks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveBreaks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleBreaksActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mScheduleBreaks = null;
    target.mDayText = null;
    target.mShiftDate = null;
    target.mPositionColor = null;
    target.mShiftTime = null;
    target.mShiftPosition = null;

    // Clearing the listener releases the activity that the anonymous listener captured.
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
  }
}
