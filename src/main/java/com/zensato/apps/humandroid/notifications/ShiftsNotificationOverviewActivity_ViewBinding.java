/*
 * Binds the shift-notification overview views into the activity and wires the acknowledge-all
 * control to the activity's ackAll$humanity_release method. The constructor looks up six fields
 * and one click target from the root view, failing on the first missing or mistyped id. The click
 * target is kept so unbind can detach its listener. unbind clears the target first, then nulls the
 * fields and drops the listener, and throws if called again.
 */
package com.zensato.apps.humandroid.notifications;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class ShiftsNotificationOverviewActivity_ViewBinding implements Unbinder {
  private ShiftsNotificationOverviewActivity target;

  /**
   * Stored only for unbind; no field on the activity refers to it.
   */
  private View acknowledgeAllAction;

  @UiThread
  public ShiftsNotificationOverviewActivity_ViewBinding(ShiftsNotificationOverviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiftsNotificationOverviewActivity_ViewBinding(ShiftsNotificationOverviewActivity target, View source) {
    this.target = target;

    // Reused local for the one view that is bound to a method rather than to a field.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mShiftsList = Utils.findRequiredViewAsType(source, R.id.one_shift_list_to_rule_them_all, "field 'mShiftsList'", RecyclerView.class);
    target.mCustomText = Utils.findRequiredViewAsType(source, R.id.custom_text, "field 'mCustomText'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ImageView.class);
    // mAckLayout is typed as a generic ViewGroup, so any layout container under this id passes the
    // type check.
    target.mAckLayout = Utils.findRequiredViewAsType(source, R.id.acknowledge_layout, "field 'mAckLayout'", ViewGroup.class);
    target.mEmptyAck = Utils.findRequiredViewAsType(source, R.id.empty_acknowledge, "field 'mEmptyAck'", TextView.class);
    // The method name in the string is used only for the error text when the id is missing; the
    // actual call is made in the listener below.
    view = Utils.findRequiredView(source, R.id.acknowledge_all_action, "method 'ackAll$humanity_release'");
    acknowledgeAllAction = view;
    // Debouncing ignores taps that arrive in quick succession, so a quick double tap does not
    // acknowledge twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ackAll$humanity_release();
      }
    });
  }

  @Override
  public void unbind() {
    ShiftsNotificationOverviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShiftsList = null;
    target.mCustomText = null;
    target.mProgress = null;
    target.mAckLayout = null;
    target.mEmptyAck = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    acknowledgeAllAction.setOnClickListener(null);
    acknowledgeAllAction = null;
  }
}
