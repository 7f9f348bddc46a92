/*
 * Declares the twelve view fields for the leave_item layout as a ViewDataBinding, rather than the
 * plain view bindings used for other layouts. Every inflate and bind overload goes through
 * ViewDataBinding with a binding component, using DataBindingUtil's default component when none is
 * given. The concrete object is produced by the data binding machinery for R.layout.leave_item.
 * Its constructor receives the already mapped views, so the fields are set once and never
 * reassigned.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the leave_item layout; LeaveItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class LeaveItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final TextView timeRangeText;

  @NonNull
  public final View colorBar;

  @NonNull
  public final TextView leaveStatus;

  @NonNull
  public final TextView leaveTypeName;

  @NonNull
  public final TextView leaveDaysNumber;

  @NonNull
  public final TextView leaveDaysLabel;

  @NonNull
  public final TextView leaveDates;

  @NonNull
  public final LinearLayout leaveDaysTextHolder;

  /**
   * Protected so that only a subclass can build one. _localFieldCount is the number of observable
   * fields the subclass tracks, and the views must arrive in the same order as the fields they
   * fill.
   */
  protected LeaveItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText, TextView typeText, TextView hoursText, TextView durationTextView,
      TextView timeRangeText, View colorBar, TextView leaveStatus, TextView leaveTypeName,
      TextView leaveDaysNumber, TextView leaveDaysLabel, TextView leaveDates,
      LinearLayout leaveDaysTextHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.typeText = typeText;
    this.hoursText = hoursText;
    this.durationTextView = durationTextView;
    this.timeRangeText = timeRangeText;
    this.colorBar = colorBar;
    this.leaveStatus = leaveStatus;
    this.leaveTypeName = leaveTypeName;
    this.leaveDaysNumber = leaveDaysNumber;
    this.leaveDaysLabel = leaveDaysLabel;
    this.leaveDates = leaveDates;
    this.leaveDaysTextHolder = leaveDaysTextHolder;
  }

  @NonNull
  public static LeaveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers that set none get the same result as
    // passing null-free defaults through the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeaveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes, inflation and attaching are both left to inflateInternal,
    // which receives attachToRoot unchanged.
    return ViewDataBinding.<LeaveItemBinding>inflateInternal(inflater, R.layout.leave_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static LeaveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LeaveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root's layout_ attributes have no parent to produce
    // LayoutParams from.
    return ViewDataBinding.<LeaveItemBinding>inflateInternal(inflater, R.layout.leave_item, null, false,
        component);
  }

  public static LeaveItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeaveItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind on ViewDataBinding resolves the binding class registered for
    // R.layout.leave_item; the result is cast to this type.
    return (LeaveItemBinding)bind(component, view, R.layout.leave_item);
  }
}
