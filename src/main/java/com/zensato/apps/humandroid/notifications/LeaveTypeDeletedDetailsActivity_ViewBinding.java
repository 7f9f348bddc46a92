/*
 * Looks up the leave screen's views in a root view and stores them in the activity's toolbar,
 * list, text and progress fields. unbind nulls those same fields and detaches from the activity; a
 * second unbind throws.
 */
package com.zensato.apps.humandroid.notifications;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class LeaveTypeDeletedDetailsActivity_ViewBinding implements Unbinder {
  private LeaveTypeDeletedDetailsActivity target;

  @UiThread
  public LeaveTypeDeletedDetailsActivity_ViewBinding(LeaveTypeDeletedDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveTypeDeletedDetailsActivity_ViewBinding(LeaveTypeDeletedDetailsActivity target,
                                                     View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws. Construction stops
    // there, so the fields after it stay unset.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLeavesList = Utils.findRequiredViewAsType(source, R.id.leaves, "field 'mLeavesList'", RecyclerView.class);
    target.mCustomText = Utils.findRequiredViewAsType(source, R.id.custom_message, "field 'mCustomText'", TextView.class);
    target.mLeaveRequestNumber = Utils.findRequiredViewAsType(source, R.id.leave_requests_number, "field 'mLeaveRequestNumber'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'",
        ImageView.class);
  }

  @Override
  public void unbind() {
    LeaveTypeDeletedDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // nulling the fields a second time.
    this.target = null;

    target.mToolbar = null;
    target.mLeavesList = null;
    target.mCustomText = null;
    target.mLeaveRequestNumber = null;
    target.mProgress = null;
  }
}
