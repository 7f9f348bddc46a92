/*
 * Binds NotificationDialogActivity's name, status, switch, button, error, progress and push-layout
 * views from a root view, and wires the save button to onSaveClicked$humanity_release. Every
 * lookup except progress is required and throws when its id is missing. unbind nulls each bound
 * field, removes the save listener and may run only once.
 */
package com.zensato.apps.humandroid.notifications;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class NotificationDialogActivity_ViewBinding implements Unbinder {
  private NotificationDialogActivity target;

  private View view7f09056e;

  @UiThread
  public NotificationDialogActivity_ViewBinding(NotificationDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDialogActivity_ViewBinding(final NotificationDialogActivity target,
                                                View source) {
    this.target = target;

    View view;
    target.mNotificationName = Utils.findRequiredViewAsType(source, R.id.notification_name, "field 'mNotificationName'", TextView.class);
    target.mNotificationStatus = Utils.findRequiredViewAsType(source, R.id.notification_status, "field 'mNotificationStatus'", TextView.class);
    // The three switch ids must resolve to SwitchCompat or a subclass, or the cast check throws.
    target.mPushSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'mPushSwitch'", SwitchCompat.class);
    target.mSmsSwitch = Utils.findRequiredViewAsType(source, R.id.sms_switch, "field 'mSmsSwitch'", SwitchCompat.class);
    target.mEmailSwitch = Utils.findRequiredViewAsType(source, R.id.email_switch, "field 'mEmailSwitch'", SwitchCompat.class);

    // One lookup serves both the mSaveButton field and the click binding. The view is cast to
    // Button for the field and also kept untyped in view7f09056e for unbind.
    view = Utils.findRequiredView(source, R.id.save_and_exit, "field 'mSaveButton' and method 'onSaveClicked$humanity_release'");
    target.mSaveButton = Utils.castView(view, R.id.save_and_exit, "field 'mSaveButton'", Button.class);
    view7f09056e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked$humanity_release();
      }
    });

    target.mError = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mError'", TextView.class);
    // Optional lookup: if the layout has no progress view, mProgress is null and the activity must
    // check it before use.
    target.mProgress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'mProgress'", ImageView.class);
    // Stored as plain View, so any view type is accepted for these ids.
    target.mPushDivider = Utils.findRequiredView(source, R.id.push_divider, "field 'mPushDivider'");
    target.mPushHolder = Utils.findRequiredView(source, R.id.push_holder, "field 'mPushHolder'");
  }

  @Override
  public void unbind() {
    NotificationDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationName = null;
    target.mNotificationStatus = null;
    target.mPushSwitch = null;
    target.mSmsSwitch = null;
    target.mEmailSwitch = null;
    target.mSaveButton = null;
    target.mError = null;
    target.mProgress = null;
    target.mPushDivider = null;
    target.mPushHolder = null;

    // Removing the listener drops the captured target, so the button no longer references the
    // activity.
    view7f09056e.setOnClickListener(null);
    view7f09056e = null;
  }
}
