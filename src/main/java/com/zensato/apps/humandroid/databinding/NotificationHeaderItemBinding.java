/*
 * Gives typed access to the notification_header_item layout, whose one exposed view is the
 * notificationGroup text view. Every static inflate and bind entry point ends in a ViewDataBinding
 * helper keyed by R.layout.notification_header_item. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() on to the overloads that take one.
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
 * Binding for the notification_header_item layout; NotificationHeaderItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class NotificationHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView notificationGroup;

  /**
   * _localFieldCount is handed straight to ViewDataBinding; the text view arrives already looked
   * up by the subclass, so this constructor only stores it.
   */
  protected NotificationHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView notificationGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationGroup = notificationGroup;
  }

  @NonNull
  public static NotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through ViewDataBinding, so the result is the binding tied to this layout id;
    // when attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<NotificationHeaderItemBinding>inflateInternal(inflater, R.layout.notification_header_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static NotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view gets no container layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<NotificationHeaderItemBinding>inflateInternal(inflater, R.layout.notification_header_item, null, false,
        component);
  }

  public static NotificationHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from notification_header_item.
    return (NotificationHeaderItemBinding)bind(component, view, R.layout.notification_header_item);
  }
}
