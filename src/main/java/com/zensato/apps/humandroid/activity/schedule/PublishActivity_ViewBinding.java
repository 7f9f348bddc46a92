/*
 * Connects a PublishActivity to its layout. The constructor stores eleven required views in
 * activity fields and wires two of them to activity methods through debounced listeners: the
 * acknowledge holder calls onAcknowledgeChange and the publish button calls publish. Those two
 * views are kept here so unbind can remove their listeners. unbind clears every field and both
 * listeners once, and a second call throws. Binding needs the layout already in place, and the
 * bound fields are null after unbind.
 */
package com.zensato.apps.humandroid.activity.schedule;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * Kept only so that unbind can detach the listener that calls onAcknowledgeChange.
   */
  private View view2131297621;

  private View view2131297544;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the window's decor view, so setContentView must run before binding or every required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is found by toolbar_publish rather than toolbar, so the layout must contain that
    // id or this lookup fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_publish, "field 'mToolbar'", Toolbar.class);
    target.mShiftsTime = Utils.findRequiredViewAsType(source, R.id.shifts_time_frame, "field 'mShiftsTime'", TextView.class);
    target.mPublishCount = Utils.findRequiredViewAsType(source, R.id.publish_count, "field 'mPublishCount'", TextView.class);
    target.mRepublishCount = Utils.findRequiredViewAsType(source, R.id.republish_count, "field 'mRepublishCount'", TextView.class);
    target.mResendAcknowledgeSwitch = Utils.findRequiredViewAsType(source, R.id.resend_acknowledge_switch, "field 'mResendAcknowledgeSwitch'", SwitchCompat.class);
    // The acknowledge view is both a field and a click target, so it is fetched untyped, cast to
    // ViewGroup for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.resend_acknowledge, "field 'mAcknowledgeHolder' and method 'onAcknowledgeChange'");
    target.mAcknowledgeHolder = Utils.castView(view, R.id.resend_acknowledge, "field 'mAcknowledgeHolder'", ViewGroup.class);
    view2131297621 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls onAcknowledgeChange only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcknowledgeChange();
      }
    });
    target.mNotifyMessageEdit = Utils.findRequiredViewAsType(source, R.id.notify_message, "field 'mNotifyMessageEdit'", EditText.class);
    target.mOptionsGroup = Utils.findRequiredViewAsType(source, R.id.options_group, "field 'mOptionsGroup'", RadioGroup.class);
    target.mMessageHolder = Utils.findRequiredViewAsType(source, R.id.notify_message_holder, "field 'mMessageHolder'", ViewGroup.class);
    // The publish button is cast to Button for its field; if the view with that id is of another
    // type, the cast throws before any listener is set.
    view = Utils.findRequiredView(source, R.id.publish_shifts, "field 'mPublish' and method 'publish'");
    target.mPublish = Utils.castView(view, R.id.publish_shifts, "field 'mPublish'", Button.class);
    view2131297544 = view;
    // Debounced like the acknowledge listener, so a double tap does not call publish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    target.mAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.additional_publish_info, "field 'mAdditionalInfo'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws here instead of writing to
    // a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShiftsTime = null;
    target.mPublishCount = null;
    target.mRepublishCount = null;
    target.mResendAcknowledgeSwitch = null;
    target.mAcknowledgeHolder = null;
    target.mNotifyMessageEdit = null;
    target.mOptionsGroup = null;
    target.mMessageHolder = null;
    target.mPublish = null;
    target.mAdditionalInfo = null;

    // Removing each listener drops the view's reference to the anonymous listener that holds the
    // activity.
    view2131297621.setOnClickListener(null);
    view2131297621 = null;
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
  }
}
