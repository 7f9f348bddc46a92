/*
 * Supplies typed inflate and bind entry points for the schedule_break_item layout. Each overload
 * without a component argument fetches DataBindingUtil's default component and forwards to its
 * deprecated twin. That twin calls the base class with R.layout.schedule_break_item.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the schedule_break_item layout; ScheduleBreakItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class ScheduleBreakItemBinding extends ViewDataBinding {
  /**
   * Receives 0 from ScheduleBreakItemBindingImpl, which observes no fields.
   */
  protected ScheduleBreakItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ScheduleBreakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, so whether the view is attached is decided by
    // those two values in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScheduleBreakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScheduleBreakItemBinding>inflateInternal(inflater, R.layout.schedule_break_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static ScheduleBreakItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScheduleBreakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated view detached.
    return ViewDataBinding.<ScheduleBreakItemBinding>inflateInternal(inflater, R.layout.schedule_break_item, null, false,
        component);
  }

  public static ScheduleBreakItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduleBreakItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class bind returns a general binding, which is cast down to this type.
    return (ScheduleBreakItemBinding)bind(component, view, R.layout.schedule_break_item);
  }
}
