/*
 * Binding type for the dashboard_menage_availability layout, which exposes no child views; its
 * only state is the root that the base class keeps. The inflate overloads reach
 * ViewDataBinding.inflateInternal and the bind overloads reach the base bind, both with
 * R.layout.dashboard_menage_availability, and that is where DashboardMenageAvailabilityBindingImpl
 * is created. When no component is given, DataBindingUtil.getDefaultComponent() is used.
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
 * Binding for the dashboard_menage_availability layout; DashboardMenageAvailabilityBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class DashboardMenageAvailabilityBinding extends ViewDataBinding {
  /**
   * There are no view fields to set; only the base-class state is passed on.
   */
  protected DashboardMenageAvailabilityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DashboardMenageAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and otherwise passes the arguments through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardMenageAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go through to the inflater, which attaches the new view only when a
    // root is given and attachToRoot is true.
    return ViewDataBinding.<DashboardMenageAvailabilityBinding>inflateInternal(inflater, R.layout.dashboard_menage_availability, root, attachToRoot,
        component);
  }

  @NonNull
  public static DashboardMenageAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardMenageAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the view unattached.
    return ViewDataBinding.<DashboardMenageAvailabilityBinding>inflateInternal(inflater, R.layout.dashboard_menage_availability, null, false,
        component);
  }

  public static DashboardMenageAvailabilityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardMenageAvailabilityBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that was already inflated from this layout.
    return (DashboardMenageAvailabilityBinding)bind(component, view, R.layout.dashboard_menage_availability);
  }
}
