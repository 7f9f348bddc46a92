/*
 * Gives typed access to the notification_settings_item layout through two text views,
 * notificationName and notificationStatus. The static inflate and bind methods all end in
 * ViewDataBinding helpers keyed by R.layout.notification_settings_item. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and delegate to those that take
 * one.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the notification_settings_item layout; NotificationSettingsItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class NotificationSettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView notificationName;

  @NonNull
  public final TextView notificationStatus;

  /**
   * Both text views arrive already looked up by the subclass, in the order name then status;
   * _localFieldCount passes through to ViewDataBinding.
   */
  protected NotificationSettingsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView notificationName, TextView notificationStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationName = notificationName;
    this.notificationStatus = notificationStatus;
  }

  @NonNull
  public static NotificationSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding does the inflation, so the result is the binding tied to this layout id;
    // root only lends layout parameters unless attachToRoot is true.
    return ViewDataBinding.<NotificationSettingsItemBinding>inflateInternal(inflater, R.layout.notification_settings_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static NotificationSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree gets no container layout parameters and is returned
    // detached.
    return ViewDataBinding.<NotificationSettingsItemBinding>inflateInternal(inflater, R.layout.notification_settings_item, null, false,
        component);
  }

  public static NotificationSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a notification_settings_item tree.
    return (NotificationSettingsItemBinding)bind(component, view, R.layout.notification_settings_item);
  }
}
