/*
 * Declares the typed views of the employee_schedule_break_item layout for data binding, together
 * with the static entry points that create it. Every inflate overload goes to
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload goes to
 * ViewDataBinding.bind, so the library chooses the concrete subclass. The overloads without a
 * component argument substitute DataBindingUtil.getDefaultComponent. The protected constructor
 * only stores the avatar, name, position, header and breaks-list views that the subclass passes in
 * after mapping the tree.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the employee_schedule_break_item layout; EmployeeScheduleBreakItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class EmployeeScheduleBreakItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView employeeAvatar;

  @NonNull
  public final TextView employeeDisplayName;

  @NonNull
  public final TextView employeePosition;

  @NonNull
  public final LinearLayout employeeHeaderItem;

  @NonNull
  public final LinearLayout breaksList;

  protected EmployeeScheduleBreakItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView employeeAvatar, TextView employeeDisplayName,
      TextView employeePosition, LinearLayout employeeHeaderItem, LinearLayout breaksList) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeAvatar = employeeAvatar;
    this.employeeDisplayName = employeeDisplayName;
    this.employeePosition = employeePosition;
    this.employeeHeaderItem = employeeHeaderItem;
    this.breaksList = breaksList;
  }

  @NonNull
  public static EmployeeScheduleBreakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one, then uses the four-argument
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmployeeScheduleBreakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmployeeScheduleBreakItemBinding>inflateInternal(inflater, R.layout.employee_schedule_break_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static EmployeeScheduleBreakItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmployeeScheduleBreakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach return a free-standing root that the caller adds to a
    // hierarchy itself.
    return ViewDataBinding.<EmployeeScheduleBreakItemBinding>inflateInternal(inflater, R.layout.employee_schedule_break_item, null, false,
        component);
  }

  public static EmployeeScheduleBreakItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmployeeScheduleBreakItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for this view, and the result is cast
    // back to this type.
    return (EmployeeScheduleBreakItemBinding)bind(component, view, R.layout.employee_schedule_break_item);
  }
}
