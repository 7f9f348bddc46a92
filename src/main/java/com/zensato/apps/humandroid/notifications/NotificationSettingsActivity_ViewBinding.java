/*
 * Binds the notification settings screen's toolbar, list and opt-in container into the activity's
 * fields, and wires the open-settings button to the activity's openSettings method, using Butter
 * Knife lookups against a root view. The constructor must run after the activity's layout is set,
 * because each lookup fails when its id is absent or has the wrong type. unbind reverses every
 * binding and can succeed only once.
 */
package com.zensato.apps.humandroid.notifications;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class NotificationSettingsActivity_ViewBinding implements Unbinder {
  private NotificationSettingsActivity target;

  /**
   * Kept only so unbind can detach the click listener later; no field on the activity refers to
   * it.
   */
  private View openSettingsButton;

  @UiThread
  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNotificationsList = Utils.findRequiredViewAsType(source, R.id.notifications_settings_list, "field 'mNotificationsList'", RecyclerView.class);
    target.mOptIn = Utils.findRequiredViewAsType(source, R.id.opt_in_notifications, "field 'mOptIn'", ViewGroup.class);
    // The string names a method, not a field, and is used only in the failure message when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.open_settings_button, "method 'openSettings'");
    openSettingsButton = view;
    // Debouncing drops rapid repeat taps, so a quick double tap does not run openSettings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationSettingsActivity target = this.target;
    // Target is cleared before the fields, so a second call fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNotificationsList = null;
    target.mOptIn = null;

    // Detaching the listener drops its reference to the activity, which the anonymous class
    // captured from the constructor parameter.
    openSettingsButton.setOnClickListener(null);
    openSettingsButton = null;
  }
}
