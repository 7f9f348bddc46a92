/*
 * Gives typed access to the notification_see_more_shifts_item layout, exposing one MaterialButton
 * as fakeButton. The static inflate and bind methods all resolve to ViewDataBinding helpers keyed
 * by R.layout.notification_see_more_shifts_item. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to those that take one, so both routes give the same kind
 * of object.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the notification_see_more_shifts_item layout; NotificationSeeMoreShiftsItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class NotificationSeeMoreShiftsItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton fakeButton;

  /**
   * The button comes in already found by the subclass; _localFieldCount goes unchanged to
   * ViewDataBinding, and this constructor only stores the view.
   */
  protected NotificationSeeMoreShiftsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton fakeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeButton = fakeButton;
  }

  @NonNull
  public static NotificationSeeMoreShiftsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationSeeMoreShiftsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating through ViewDataBinding returns the binding registered for this layout id; root
    // only lends layout parameters unless attachToRoot is true.
    return ViewDataBinding.<NotificationSeeMoreShiftsItemBinding>inflateInternal(inflater, R.layout.notification_see_more_shifts_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static NotificationSeeMoreShiftsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationSeeMoreShiftsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated tree has no container layout parameters and stays detached
    // until the caller adds it.
    return ViewDataBinding.<NotificationSeeMoreShiftsItemBinding>inflateInternal(inflater, R.layout.notification_see_more_shifts_item, null, false,
        component);
  }

  public static NotificationSeeMoreShiftsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationSeeMoreShiftsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a notification_see_more_shifts_item tree.
    return (NotificationSeeMoreShiftsItemBinding)bind(component, view, R.layout.notification_see_more_shifts_item);
  }
}
