/*
 * Holds typed references to the six views of the dashboard_who_is_on_leave_the_second layout and
 * supplies static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in ViewDataBinding.inflateInternal or bind with this layout id. The
 * data binding runtime uses that id to build the binding, which passes the views up through the
 * protected constructor. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public abstract class DashboardWhoIsOnLeaveTheSecondBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final RecyclerView employeeList;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView onNowMessage;

  @NonNull
  public final Button seeMoreButton;

  /**
   * Takes views already resolved from the inflated tree. _localFieldCount is the number of
   * observable fields the subclass tracks, and it goes straight to ViewDataBinding.
   */
  protected DashboardWhoIsOnLeaveTheSecondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonPanel, RecyclerView employeeList,
      TextView emptyListMessage, ImageView icon, TextView onNowMessage, Button seeMoreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPanel = buttonPanel;
    this.employeeList = employeeList;
    this.emptyListMessage = emptyListMessage;
    this.icon = icon;
    this.onNowMessage = onNowMessage;
    this.seeMoreButton = seeMoreButton;
  }

  @NonNull
  public static DashboardWhoIsOnLeaveTheSecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root is detached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardWhoIsOnLeaveTheSecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null root with attachToRoot false gives the same result as the one-argument
    // overload, apart from the explicit component.
    return ViewDataBinding.<DashboardWhoIsOnLeaveTheSecondBinding>inflateInternal(inflater, R.layout.dashboard_who_is_on_leave_the_second, null, false, component);
  }

  @NonNull
  public static DashboardWhoIsOnLeaveTheSecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated card is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardWhoIsOnLeaveTheSecondBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardWhoIsOnLeaveTheSecondBinding>inflateInternal(inflater, R.layout.dashboard_who_is_on_leave_the_second, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was inflated from this layout elsewhere, using the default component.
   */
  public static DashboardWhoIsOnLeaveTheSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardWhoIsOnLeaveTheSecondBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding to construct, so the cast assumes the view
    // really came from dashboard_who_is_on_leave_the_second.
    return (DashboardWhoIsOnLeaveTheSecondBinding)bind(component, view, R.layout.dashboard_who_is_on_leave_the_second);
  }
}
