/*
 * Gives typed access to the icon ImageView and the start and duration TextViews of the
 * dashboard_employee_break_item layout, plus the factories that create a binding for it. Each
 * inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.dashboard_employee_break_item, and each bind overload reaches the base bind with that
 * id; that call builds the concrete DashboardEmployeeBreakItemBindingImpl. Overloads that lack a
 * component use DataBindingUtil.getDefaultComponent().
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
 * Binding for the dashboard_employee_break_item layout; DashboardEmployeeBreakItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class DashboardEmployeeBreakItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView breaksIcon;

  @NonNull
  public final TextView breakStart;

  @NonNull
  public final TextView breakDuration;

  /**
   * Takes views the subclass has already found; the order breaksIcon, breakStart, breakDuration
   * matches slots 1 to 3 in that subclass.
   */
  protected DashboardEmployeeBreakItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView breaksIcon, TextView breakStart, TextView breakDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breaksIcon = breaksIcon;
    this.breakStart = breakStart;
    this.breakDuration = breakDuration;
  }

  @NonNull
  public static DashboardEmployeeBreakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component for callers that configure none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardEmployeeBreakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardEmployeeBreakItemBinding>inflateInternal(inflater, R.layout.dashboard_employee_break_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static DashboardEmployeeBreakItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardEmployeeBreakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller decides where the view goes.
    return ViewDataBinding.<DashboardEmployeeBreakItemBinding>inflateInternal(inflater, R.layout.dashboard_employee_break_item, null, false,
        component);
  }

  public static DashboardEmployeeBreakItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardEmployeeBreakItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated earlier from this layout rather than creating a new tree.
    return (DashboardEmployeeBreakItemBinding)bind(component, view, R.layout.dashboard_employee_break_item);
  }
}
