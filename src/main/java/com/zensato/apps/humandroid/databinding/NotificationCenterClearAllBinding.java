/*
 * Declares typed fields for the notification center's clear-all header, a MaterialButton and a
 * TextView, on top of the data binding base class. Every inflate and bind overload funnels into
 * ViewDataBinding with the notification_center_clear_all layout id, and the data binding library
 * chooses the concrete subclass for that layout. The class is abstract, so it cannot be created
 * directly. The overloads without a component argument fetch DataBindingUtil's default component
 * first.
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
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the notification_center_clear_all layout; NotificationCenterClearAllBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class NotificationCenterClearAllBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton clearAll;

  @NonNull
  public final TextView notificationsText;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * subclass supplies the two views it resolved from the tree.
   */
  protected NotificationCenterClearAllBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton clearAll, TextView notificationsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearAll = clearAll;
    this.notificationsText = notificationsText;
  }

  @NonNull
  public static NotificationCenterClearAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationCenterClearAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching is handled by the library together with inflation, so unlike the view-binding
    // layouts no separate addView step appears here.
    return ViewDataBinding.<NotificationCenterClearAllBinding>inflateInternal(inflater, R.layout.notification_center_clear_all, root, attachToRoot,
        component);
  }

  @NonNull
  public static NotificationCenterClearAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationCenterClearAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationCenterClearAllBinding>inflateInternal(inflater, R.layout.notification_center_clear_all, null, false,
        component);
  }

  public static NotificationCenterClearAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationCenterClearAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build the matching binding, and the cast only narrows its
    // ViewDataBinding result to this type.
    return (NotificationCenterClearAllBinding)bind(component, view, R.layout.notification_center_clear_all);
  }
}
