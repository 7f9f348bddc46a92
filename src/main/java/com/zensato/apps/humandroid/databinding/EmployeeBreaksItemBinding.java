/*
 * Declares typed handles to six views of the employee_breaks_item layout, plus static entry points
 * that inflate the layout or attach to one that is already inflated. Every inflate overload ends
 * in ViewDataBinding.inflateInternal, and both bind overloads end in ViewDataBinding.bind, all
 * with the same fixed layout id. The result is cast to this type. A concrete subclass fills the
 * fields through the protected constructor.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public abstract class EmployeeBreaksItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView breakDuration;
    @NonNull
    public final TextView breakTime;
    @NonNull
    public final TextView breakType;
    @NonNull
    public final AppCompatImageView breaksIcon;
    @NonNull
    public final RelativeLayout employeeBreakItem;
    @NonNull
    public final View separator;

    /**
     * localFieldCount goes to the base class as the number of observable fields the subclass
     * tracks. The views are stored in argument order into final fields marked NonNull.
     */
    protected EmployeeBreaksItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView breakDuration
        , TextView breakTime
        , TextView breakType
        , AppCompatImageView breaksIcon
        , RelativeLayout employeeBreakItem
        , View separator) {
        super(bindingComponent, root, localFieldCount);
        this.breakDuration = breakDuration;
        this.breakTime = breakTime;
        this.breakType = breakType;
        this.breaksIcon = breaksIcon;
        this.employeeBreakItem = employeeBreakItem;
        this.separator = separator;
    }

    @NonNull
    public static EmployeeBreaksItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component comes from DataBindingUtil and is null unless the app has set one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmployeeBreaksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // With attachToParent false, root only supplies layout parameters, and the new view is not
        // added to it.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EmployeeBreaksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds because the layout id is fixed to employee_breaks_item, the layout this
        // binding describes.
        return (EmployeeBreaksItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.employee_breaks_item, root, attachToParent, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static EmployeeBreaksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so no container layout parameters are applied to the root
        // view.
        return (EmployeeBreaksItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.employee_breaks_item, null, false, bindingComponent);
    }
    public static EmployeeBreaksItemBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from this layout instead of creating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmployeeBreaksItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the base class which binding to build for the given view.
        return (EmployeeBreaksItemBinding)bind(bindingComponent, view, R.layout.employee_breaks_item);
    }
}
