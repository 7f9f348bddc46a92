/*
 * Exposes thirteen views of the dashboard_next_shift_item layout as final fields and offers static
 * factories that inflate the layout or wrap a view inflated from it. The component-free overloads
 * look up DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those
 * overloads hand R.layout.dashboard_next_shift_item to ViewDataBinding.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public abstract class DashboardNextShiftItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dashboardNoShift;

  @NonNull
  public final LinearLayout dateLinear;

  @NonNull
  public final TextView dayText;

  /**
   * Typed as a plain View, so callers get only View methods on positionColor unless they cast.
   */
  @NonNull
  public final View positionColor;

  @NonNull
  public final TextView shiftDate;

  @NonNull
  public final RelativeLayout shiftItemContent;

  @NonNull
  public final TextView shiftPosition;

  @NonNull
  public final TextView shiftTime;

  @NonNull
  public final LinearLayout shiftTimeLayout;

  @NonNull
  public final TextView shiftTitle;

  @NonNull
  public final TextView timeClockDashboardMessage;

  @NonNull
  public final TextView tradeReleaseIndicator;

  @NonNull
  public final TextView tradeState;

  /**
   * The parameter order is fixed and must match the order in which a subclass passes the views;
   * _localFieldCount goes straight to the superclass.
   */
  protected DashboardNextShiftItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dashboardNoShift, LinearLayout dateLinear, TextView dayText,
      View positionColor, TextView shiftDate, RelativeLayout shiftItemContent,
      TextView shiftPosition, TextView shiftTime, LinearLayout shiftTimeLayout,
      TextView shiftTitle, TextView timeClockDashboardMessage, TextView tradeReleaseIndicator,
      TextView tradeState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardNoShift = dashboardNoShift;
    this.dateLinear = dateLinear;
    this.dayText = dayText;
    this.positionColor = positionColor;
    this.shiftDate = shiftDate;
    this.shiftItemContent = shiftItemContent;
    this.shiftPosition = shiftPosition;
    this.shiftTime = shiftTime;
    this.shiftTimeLayout = shiftTimeLayout;
    this.shiftTitle = shiftTitle;
    this.timeClockDashboardMessage = timeClockDashboardMessage;
    this.tradeReleaseIndicator = tradeReleaseIndicator;
    this.tradeState = tradeState;
  }

  @NonNull
  public static DashboardNextShiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null when none was ever set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardNextShiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root view comes back detached, and its layout_
    // attributes are not turned into layout params.
    return ViewDataBinding.<DashboardNextShiftItemBinding>inflateInternal(inflater, R.layout.dashboard_next_shift_item, null, false, component);
  }

  @NonNull
  public static DashboardNextShiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the list or container as root with attachToRoot false keeps the layout_ attributes
    // without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardNextShiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardNextShiftItemBinding>inflateInternal(inflater, R.layout.dashboard_next_shift_item, root, attachToRoot, component);
  }

  public static DashboardNextShiftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardNextShiftItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dashboard_next_shift_item, the layout id given
    // here.
    return (DashboardNextShiftItemBinding)bind(component, view, R.layout.dashboard_next_shift_item);
  }
}
