/*
 * Gives typed access to the views of the dashboard_open_shift_item layout through a data-binding
 * object. Every static inflate and bind method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.dashboard_open_shift_item. The concrete subclass built there
 * passes the seven located views to the protected constructor, which stores them in public final
 * fields. Callers then use the shimmer container, empty card, shift list, message text and button
 * panel directly instead of calling findViewById.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zensato.apps.humandroid.R;

public abstract class DashboardOpenShiftItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final CardView emptyView;

  @NonNull
  public final TextView noShiftsInDaList;

  @NonNull
  public final Button seeMoreButton;

  @NonNull
  public final RecyclerView shiftList;

  @NonNull
  public final LinearLayout shifts;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Takes the views in field-declaration order, which is alphabetical by field name, not layout
   * order. A subclass must pass each view in the matching position. The two LinearLayout
   * parameters, buttonPanel and shifts, share a type, so swapping them would still compile but
   * wire the wrong views.
   */
  protected DashboardOpenShiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonPanel, CardView emptyView, TextView noShiftsInDaList,
      Button seeMoreButton, RecyclerView shiftList, LinearLayout shifts,
      ShimmerFrameLayout shimmerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPanel = buttonPanel;
    this.emptyView = emptyView;
    this.noShiftsInDaList = noShiftsInDaList;
    this.seeMoreButton = seeMoreButton;
    this.shiftList = shiftList;
    this.shifts = shifts;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  /**
   * Supplies the default component from DataBindingUtil, so callers need no component of their
   * own. When attachToRoot is false, root only provides layout parameters for the inflated view.
   */
  @NonNull
  public static DashboardOpenShiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardOpenShiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardOpenShiftItemBinding>inflateInternal(inflater, R.layout.dashboard_open_shift_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root carries no parent
   * layout parameters and is not added to any view group.
   */
  @NonNull
  public static DashboardOpenShiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardOpenShiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardOpenShiftItemBinding>inflateInternal(inflater, R.layout.dashboard_open_shift_item, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component. The two-argument
   * form casts whatever ViewDataBinding.bind returns to this type.
   */
  public static DashboardOpenShiftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardOpenShiftItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashboardOpenShiftItemBinding)bind(component, view, R.layout.dashboard_open_shift_item);
  }
}
