/*
 * Declares the data binding type for the notification_day_item layout, whose only exposed view is
 * the date TextView. The static inflate and bind overloads differ only in whether a parent and a
 * component are supplied. The short forms fill in DataBindingUtil's default component, and all of
 * them reach ViewDataBinding with this layout id, which yields the concrete subclass.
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
 * Binding for the notification_day_item layout; NotificationDayItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class NotificationDayItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  protected NotificationDayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
  }

  @NonNull
  public static NotificationDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationDayItemBinding>inflateInternal(inflater, R.layout.notification_day_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static NotificationDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the row is inflated detached and gets no parent layout
    // params.
    return ViewDataBinding.<NotificationDayItemBinding>inflateInternal(inflater, R.layout.notification_day_item, null, false,
        component);
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one has been set.
   */
  public static NotificationDayItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationDayItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NotificationDayItemBinding)bind(component, view, R.layout.notification_day_item);
  }
}
