/*
 * Declares typed fields for one notification row: an unread marker view, title, body and time
 * TextViews, and an icon ImageView. It only carries the references; the concrete subclass fills
 * them from the view tree. The static inflate and bind overloads all route into ViewDataBinding
 * with the notification_center_item layout id, optionally through the default component from
 * DataBindingUtil.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the notification_center_item layout; NotificationCenterItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class NotificationCenterItemBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View unread;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView notificationBody;

  @NonNull
  public final ImageView notificationIcon;

  @NonNull
  public final TextView notificationTime;

  protected NotificationCenterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View unread, TextView notificationTitle, TextView notificationBody,
      ImageView notificationIcon, TextView notificationTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unread = unread;
    this.notificationTitle = notificationTitle;
    this.notificationBody = notificationBody;
    this.notificationIcon = notificationIcon;
    this.notificationTime = notificationTime;
  }

  @NonNull
  public static NotificationCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a list row, passing the list as root with attachToRoot false lets the row take that
    // parent's layout params without being added to it early.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationCenterItemBinding>inflateInternal(inflater, R.layout.notification_center_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static NotificationCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationCenterItemBinding>inflateInternal(inflater, R.layout.notification_center_item, null, false,
        component);
  }

  public static NotificationCenterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationCenterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding the library builds; the cast narrows the ViewDataBinding
    // result to this type.
    return (NotificationCenterItemBinding)bind(component, view, R.layout.notification_center_item);
  }
}
