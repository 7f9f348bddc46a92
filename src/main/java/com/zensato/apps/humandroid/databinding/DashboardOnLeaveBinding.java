/*
 * Typed handle on the dashboard_on_leave layout, exposing its icon and onNowMessage views. Static
 * factories inflate the layout or wrap an already inflated view. The overloads without a component
 * fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public abstract class DashboardOnLeaveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView onNowMessage;

  /**
   * Views arrive as icon, then onNowMessage, and a subclass must keep that order.
   */
  protected DashboardOnLeaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView onNowMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.onNowMessage = onNowMessage;
  }

  @NonNull
  public static DashboardOnLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardOnLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
    return ViewDataBinding.<DashboardOnLeaveBinding>inflateInternal(inflater, R.layout.dashboard_on_leave, null, false, component);
  }

  @NonNull
  public static DashboardOnLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardOnLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardOnLeaveBinding>inflateInternal(inflater, R.layout.dashboard_on_leave, root, attachToRoot, component);
  }

  public static DashboardOnLeaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardOnLeaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dashboard_on_leave.
    return (DashboardOnLeaveBinding)bind(component, view, R.layout.dashboard_on_leave);
  }
}
