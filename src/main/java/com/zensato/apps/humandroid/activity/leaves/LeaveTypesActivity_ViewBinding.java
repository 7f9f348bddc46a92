/*
 * Binds the leave type picker's toolbar, list, button panel and save button onto
 * LeaveTypesActivity, and routes clicks on the save button to selectLeaveType. The two-argument
 * constructor finds each required view under the given root and casts it to the field's type.
 * unbind nulls those fields, detaches the save listener and may run only once.
 */
package com.zensato.apps.humandroid.activity.leaves;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class LeaveTypesActivity_ViewBinding implements Unbinder {
  private LeaveTypesActivity target;

  /**
   * The save button is kept here only so unbind can remove its click listener.
   */
  private View saveView;

  @UiThread
  public LeaveTypesActivity_ViewBinding(LeaveTypesActivity target) {
    // Searches the whole window from the decor view; the content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveTypesActivity_ViewBinding(final LeaveTypesActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLeaveTypes = Utils.findRequiredViewAsType(source, R.id.leave_types, "field 'mLeaveTypes'", RecyclerView.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.leave_types_button_holder, "field 'mButtonPanel'", ViewGroup.class);
    // One lookup serves both the mSave field and the click wiring, and the description names both
    // so a missing id is reported against either.
    view = Utils.findRequiredView(source, R.id.save_leave_type, "field 'mSave' and method 'selectLeaveType'");
    target.mSave = Utils.castView(view, R.id.save_leave_type, "field 'mSave'", Button.class);
    saveView = view;
    // The debouncing listener skips a repeat click that comes before it re-enables itself, so a
    // double tap calls selectLeaveType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLeaveType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveTypesActivity target = this.target;
    // Clearing target right after this check makes a second unbind throw instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLeaveTypes = null;
    target.mButtonPanel = null;
    target.mSave = null;

    // The listener captures target, so it is removed to stop the button from keeping the activity
    // reachable.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
