/*
 * Connects SettingsActivity to its layout with ButterKnife. The constructor looks up the toolbar
 * and two settings rows, stores them in the activity's fields and attaches click listeners that
 * call the activity's handlers. Each clicked view is also kept in a field of this binding. unbind
 * reverses all of this and may run only once per binding, since it clears target and throws on a
 * second call.
 */
package com.zensato.apps.humandroid.activity.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the next two fields.
   */
  private View view2131298093;

  private View view2131297387;

  private View view2131297525;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches the whole window, so the activity's content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Throws if the id is missing, and the quoted text names what was being bound in that error.
    view = Utils.findRequiredView(source, R.id.widget_settings, "field 'mWidgetSettings' and method 'onOpenWidgetsSettings'");
    target.mWidgetSettings = Utils.castView(view, R.id.widget_settings, "field 'mWidgetSettings'", ViewGroup.class);
    view2131298093 = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenWidgetsSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_settings, "field 'mNotificationSettings' and method 'onNotificationSettingsOpen'");
    target.mNotificationSettings = Utils.castView(view, R.id.notification_settings, "field 'mNotificationSettings'", ViewGroup.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationSettingsOpen();
      }
    });
    // This row is looked up only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'openPrivacyPolicy'");
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivacyPolicy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call is stopped by the check above.
    this.target = null;

    target.mToolbar = null;
    target.mWidgetSettings = null;
    target.mNotificationSettings = null;

    view2131298093.setOnClickListener(null);
    view2131298093 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
  }
}
