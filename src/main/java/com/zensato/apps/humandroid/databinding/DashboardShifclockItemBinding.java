/*
 * Gives typed access to the views of the dashboard_shifclock_item layout through a data-binding
 * object. The static inflate and bind methods all pass R.layout.dashboard_shifclock_item to
 * ViewDataBinding. The subclass produced there supplies 26 views to the protected constructor,
 * which stores each in a public final field. Callers toggle and wire the clock-in, clock-out,
 * break, resume and on-my-way buttons and their LinearLayout containers, fill the shift list, and
 * switch between the shimmer container and the empty card. No field is reassigned after
 * construction.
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

public abstract class DashboardShifclockItemBinding extends ViewDataBinding {

  /**
   * Declared as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final Button breakOutButton;

  @NonNull
  public final LinearLayout breakOutLayout;

  @NonNull
  public final LinearLayout buttonPanel;

  /**
   * Six Button fields are held: breakOutButton, clockInButton, clockOutButton, onMyWayButton,
   * resumeShiftButton and seeMoreButton. The binding sets no click listeners, so callers must wire
   * each one.
   */
  @NonNull
  public final Button clockInButton;

  @NonNull
  public final LinearLayout clockInResumeLayout;

  @NonNull
  public final Button clockOutButton;

  @NonNull
  public final LinearLayout clockOutLayout;

  @NonNull
  public final LinearLayout clockShiftItem;

  @NonNull
  public final TextView dashboardNoShift;

  /**
   * One of two CardView fields, alongside shiftCardView.
   */
  @NonNull
  public final CardView emptyView;

  @NonNull
  public final TextView noShiftsInDaList;

  @NonNull
  public final LinearLayout onBreakLayout;

  @NonNull
  public final Button onMyWayButton;

  @NonNull
  public final LinearLayout onMyWayLayout;

  @NonNull
  public final Button resumeShiftButton;

  @NonNull
  public final LinearLayout resumeShiftLayout;

  @NonNull
  public final Button seeMoreButton;

  @NonNull
  public final CardView shiftCardView;

  /**
   * The only RecyclerView in this binding. No adapter is set here, so a caller must supply one
   * before any rows appear.
   */
  @NonNull
  public final RecyclerView shiftList;

  @NonNull
  public final LinearLayout shifts;

  /**
   * A ShimmerFrameLayout from the com.facebook.shimmer library. This binding neither starts nor
   * stops it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final LinearLayout timeClockItem;

  @NonNull
  public final LinearLayout toClockInLayout;

  @NonNull
  public final LinearLayout userClockOutLayout;

  @NonNull
  public final TextView userMessage;

  /**
   * Takes 26 views in alphabetical field order: 12 LinearLayout, 6 Button, 3 TextView, 2 CardView,
   * and one each of RecyclerView, ShimmerFrameLayout and View. Because so many share a type,
   * swapping two same-typed arguments, such as clockInButton and clockOutButton, still compiles
   * but wires the wrong view. The argument positions must therefore match the field order exactly.
   */
  protected DashboardShifclockItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, Button breakOutButton, LinearLayout breakOutLayout,
      LinearLayout buttonPanel, Button clockInButton, LinearLayout clockInResumeLayout,
      Button clockOutButton, LinearLayout clockOutLayout, LinearLayout clockShiftItem,
      TextView dashboardNoShift, CardView emptyView, TextView noShiftsInDaList,
      LinearLayout onBreakLayout, Button onMyWayButton, LinearLayout onMyWayLayout,
      Button resumeShiftButton, LinearLayout resumeShiftLayout, Button seeMoreButton,
      CardView shiftCardView, RecyclerView shiftList, LinearLayout shifts,
      ShimmerFrameLayout shimmerViewContainer, LinearLayout timeClockItem,
      LinearLayout toClockInLayout, LinearLayout userClockOutLayout, TextView userMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.breakOutButton = breakOutButton;
    this.breakOutLayout = breakOutLayout;
    this.buttonPanel = buttonPanel;
    this.clockInButton = clockInButton;
    this.clockInResumeLayout = clockInResumeLayout;
    this.clockOutButton = clockOutButton;
    this.clockOutLayout = clockOutLayout;
    this.clockShiftItem = clockShiftItem;
    this.dashboardNoShift = dashboardNoShift;
    this.emptyView = emptyView;
    this.noShiftsInDaList = noShiftsInDaList;
    this.onBreakLayout = onBreakLayout;
    this.onMyWayButton = onMyWayButton;
    this.onMyWayLayout = onMyWayLayout;
    this.resumeShiftButton = resumeShiftButton;
    this.resumeShiftLayout = resumeShiftLayout;
    this.seeMoreButton = seeMoreButton;
    this.shiftCardView = shiftCardView;
    this.shiftList = shiftList;
    this.shifts = shifts;
    this.shimmerViewContainer = shimmerViewContainer;
    this.timeClockItem = timeClockItem;
    this.toClockInLayout = toClockInLayout;
    this.userClockOutLayout = userClockOutLayout;
    this.userMessage = userMessage;
  }

  /**
   * Falls back to the default component from DataBindingUtil. With attachToRoot false, root only
   * provides layout parameters for the inflated view.
   */
  @NonNull
  public static DashboardShifclockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardShifclockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardShifclockItemBinding>inflateInternal(inflater, R.layout.dashboard_shifclock_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the root view has no parent layout
   * parameters.
   */
  @NonNull
  public static DashboardShifclockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardShifclockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardShifclockItemBinding>inflateInternal(inflater, R.layout.dashboard_shifclock_item, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component. The two-argument
   * form casts whatever ViewDataBinding.bind returns to this type.
   */
  public static DashboardShifclockItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardShifclockItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashboardShifclockItemBinding)bind(component, view, R.layout.dashboard_shifclock_item);
  }
}
