/*
 * Typed handle on the dashboard_on_now layout, exposing its icon and onNowMessage views. Static
 * factories either inflate the layout or wrap a view inflated from it. The component-free
 * overloads obtain DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads
 * that take a component.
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

public abstract class DashboardOnNowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView onNowMessage;

  /**
   * A subclass must pass icon first and onNowMessage second.
   */
  protected DashboardOnNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView onNowMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.onNowMessage = onNowMessage;
  }

  @NonNull
  public static DashboardOnNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardOnNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with no parent, the root's layout_ attributes are not turned into layout
    // params.
    return ViewDataBinding.<DashboardOnNowBinding>inflateInternal(inflater, R.layout.dashboard_on_now, null, false, component);
  }

  @NonNull
  public static DashboardOnNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardOnNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardOnNowBinding>inflateInternal(inflater, R.layout.dashboard_on_now, root, attachToRoot, component);
  }

  public static DashboardOnNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardOnNowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dashboard_on_now.
    return (DashboardOnNowBinding)bind(component, view, R.layout.dashboard_on_now);
  }
}
