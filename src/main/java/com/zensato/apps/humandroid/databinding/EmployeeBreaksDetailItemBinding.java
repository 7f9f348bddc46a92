/*
 * Holds typed references to the 21 views of the employee_breaks_detail_item layout: text views for
 * break duration, time, type and their labels, three image icons, holders and content layouts,
 * separator views, and two MaterialButtons, cancelAction and saveAction. Static factories either
 * inflate R.layout.employee_breaks_detail_item or bind to an existing view from it, and each ends
 * in ViewDataBinding.inflateInternal or bind. The runtime chooses the concrete binding from that
 * layout id and passes every view through the protected constructor into final fields.
 * Component-less overloads supply DataBindingUtil.getDefaultComponent().
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public abstract class EmployeeBreaksDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView breakDuration;

  @NonNull
  public final LinearLayout breakEditItem;

  @NonNull
  public final TextView breakTime;

  @NonNull
  public final RelativeLayout breakTimeHolder;

  @NonNull
  public final TextView breakTimeLabel;

  @NonNull
  public final TextView breakType;

  @NonNull
  public final RelativeLayout breakTypeHolder;

  @NonNull
  public final TextView breakTypeLabel;

  @NonNull
  public final AppCompatImageView breaksIcon;

  @NonNull
  public final AppCompatImageView breaksTimeIcon;

  @NonNull
  public final AppCompatImageView breaksTypeIcon;

  @NonNull
  public final MaterialButton cancelAction;

  @NonNull
  public final RelativeLayout employeeBreakItem;

  /**
   * Declared as plain View, so only generic View calls are available on it without a cast;
   * fakeTopMargin, newItemSeparator and separator are typed the same way.
   */
  @NonNull
  public final View fakeBottomMargin;

  @NonNull
  public final View fakeTopMargin;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final TextView newBreakTime;

  @NonNull
  public final TextView newBreakType;

  @NonNull
  public final View newItemSeparator;

  @NonNull
  public final MaterialButton saveAction;

  @NonNull
  public final View separator;

  /**
   * Takes all 21 views already looked up, in the alphabetical order of their field names, and
   * stores each one once. Callers must pass them in exactly this order, because several share a
   * type and a swap would compile without error. _localFieldCount is forwarded to ViewDataBinding.
   */
  protected EmployeeBreaksDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView breakDuration, LinearLayout breakEditItem, TextView breakTime,
      RelativeLayout breakTimeHolder, TextView breakTimeLabel, TextView breakType,
      RelativeLayout breakTypeHolder, TextView breakTypeLabel, AppCompatImageView breaksIcon,
      AppCompatImageView breaksTimeIcon, AppCompatImageView breaksTypeIcon,
      MaterialButton cancelAction, RelativeLayout employeeBreakItem, View fakeBottomMargin,
      View fakeTopMargin, LinearLayout itemContent, TextView newBreakTime, TextView newBreakType,
      View newItemSeparator, MaterialButton saveAction, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.breakDuration = breakDuration;
    this.breakEditItem = breakEditItem;
    this.breakTime = breakTime;
    this.breakTimeHolder = breakTimeHolder;
    this.breakTimeLabel = breakTimeLabel;
    this.breakType = breakType;
    this.breakTypeHolder = breakTypeHolder;
    this.breakTypeLabel = breakTypeLabel;
    this.breaksIcon = breaksIcon;
    this.breaksTimeIcon = breaksTimeIcon;
    this.breaksTypeIcon = breaksTypeIcon;
    this.cancelAction = cancelAction;
    this.employeeBreakItem = employeeBreakItem;
    this.fakeBottomMargin = fakeBottomMargin;
    this.fakeTopMargin = fakeTopMargin;
    this.itemContent = itemContent;
    this.newBreakTime = newBreakTime;
    this.newBreakType = newBreakType;
    this.newItemSeparator = newItemSeparator;
    this.saveAction = saveAction;
    this.separator = separator;
  }

  @NonNull
  public static EmployeeBreaksDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmployeeBreaksDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a root without container layout params.
    return ViewDataBinding.<EmployeeBreaksDetailItemBinding>inflateInternal(inflater, R.layout.employee_breaks_detail_item, null, false, component);
  }

  @NonNull
  public static EmployeeBreaksDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the list's parent as root with attachToRoot false so the item gets correct layout
    // params without being added twice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmployeeBreaksDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated item is added to root immediately.
    return ViewDataBinding.<EmployeeBreaksDetailItemBinding>inflateInternal(inflater, R.layout.employee_breaks_detail_item, root, attachToRoot, component);
  }

  /**
   * Wraps a view inflated from employee_breaks_detail_item by other means.
   */
  public static EmployeeBreaksDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmployeeBreaksDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type, so the cast depends on the view coming from
    // employee_breaks_detail_item.
    return (EmployeeBreaksDetailItemBinding)bind(component, view, R.layout.employee_breaks_detail_item);
  }
}
