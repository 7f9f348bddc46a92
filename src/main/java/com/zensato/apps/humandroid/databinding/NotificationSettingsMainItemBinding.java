/*
 * Gives typed access to the notification_settings_main_item layout: a container named pushHolder,
 * a divider view, and three switches for push, SMS and email. The static inflate and bind methods
 * all end in ViewDataBinding helpers keyed by R.layout.notification_settings_main_item. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to those that
 * take one. The subclass fills the five fields from the views it maps.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the notification_settings_main_item layout; NotificationSettingsMainItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class NotificationSettingsMainItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout pushHolder;

  /**
   * Typed only as View, so callers can use generic View methods such as visibility on it but
   * nothing specific to a subclass.
   */
  @NonNull
  public final View pushDivider;

  @NonNull
  public final SwitchCompat pushSwitch;

  @NonNull
  public final SwitchCompat smsSwitch;

  @NonNull
  public final SwitchCompat emailSwitch;

  /**
   * The five views arrive already found, in the same order as the fields; _localFieldCount passes
   * through to ViewDataBinding unchanged.
   */
  protected NotificationSettingsMainItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout pushHolder, View pushDivider, SwitchCompat pushSwitch,
      SwitchCompat smsSwitch, SwitchCompat emailSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pushHolder = pushHolder;
    this.pushDivider = pushDivider;
    this.pushSwitch = pushSwitch;
    this.smsSwitch = smsSwitch;
    this.emailSwitch = emailSwitch;
  }

  @NonNull
  public static NotificationSettingsMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationSettingsMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation runs through ViewDataBinding, so the result is the binding registered for this
    // layout id; root lends layout parameters and is attached to only when attachToRoot is true.
    return ViewDataBinding.<NotificationSettingsMainItemBinding>inflateInternal(inflater, R.layout.notification_settings_main_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static NotificationSettingsMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationSettingsMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated tree gets no container layout parameters and is returned
    // detached.
    return ViewDataBinding.<NotificationSettingsMainItemBinding>inflateInternal(inflater, R.layout.notification_settings_main_item, null, false,
        component);
  }

  public static NotificationSettingsMainItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationSettingsMainItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a notification_settings_main_item tree.
    return (NotificationSettingsMainItemBinding)bind(component, view, R.layout.notification_settings_main_item);
  }
}
