/*
 * Connects NotificationCenterActivity to its layout. Four view fields are filled from a root view,
 * and two clickable views are wired to activity methods through debouncing listeners. The
 * clickable views are kept here rather than on the activity, so unbind can remove their listeners.
 * Binding happens once in the constructor; unbind reverses it and may be called only once.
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

public final class NotificationCenterActivity_ViewBinding implements Unbinder {
  private NotificationCenterActivity target;

  /**
   * Held only so unbind can clear its click listener; the activity has no field for this view.
   */
  private View view7f090470;

  private View view7f090497;

  @UiThread
  public NotificationCenterActivity_ViewBinding(NotificationCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationCenterActivity_ViewBinding(final NotificationCenterActivity target,
                                                View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNotificationsList = Utils.findRequiredViewAsType(source, R.id.notifications_list, "field 'mNotificationsList'", RecyclerView.class);
    // mEmpty and mOptIn are typed as ViewGroup, so the layout must use a ViewGroup subclass for
    // these ids or binding throws.
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty_notification_screen, "field 'mEmpty'", ViewGroup.class);
    target.mOptIn = Utils.findRequiredViewAsType(source, R.id.opt_in_notifications, "field 'mOptIn'", ViewGroup.class);

    view = Utils.findRequiredView(source, R.id.notifications_settings_holder, "method 'openNotificationCenter$humanity_release'");
    view7f090470 = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNotificationCenter$humanity_release();
      }
    });

    view = Utils.findRequiredView(source, R.id.open_settings_button, "method 'openSettings'");
    view7f090497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNotificationsList = null;
    target.mEmpty = null;
    target.mOptIn = null;

    view7f090470.setOnClickListener(null);
    view7f090470 = null;
    view7f090497.setOnClickListener(null);
    view7f090497 = null;
  }
}
