/*
 * Holds three typed views of the employee_leave_item layout: two TextViews and an ImageView. It
 * also provides static helpers that inflate that layout or bind an existing view. Inflate
 * overloads without a component use DataBindingUtil's default and end in
 * ViewDataBinding.inflateInternal with employee_leave_item. The bind overloads end in
 * ViewDataBinding.bind with the same id. The protected constructor only stores the views that a
 * subclass supplies.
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

public abstract class EmployeeLeaveItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView leaveTypeName;
    @NonNull
    public final TextView remainingLeave;
    @NonNull
    public final ImageView selectedIcon;

    /**
     * Arguments arrive in the order leaveTypeName, remainingLeave, selectedIcon and are stored
     * unchanged. localFieldCount goes to the base class.
     */
    protected EmployeeLeaveItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView leaveTypeName
        , TextView remainingLeave
        , ImageView selectedIcon) {
        super(bindingComponent, root, localFieldCount);
        this.leaveTypeName = leaveTypeName;
        this.remainingLeave = remainingLeave;
        this.selectedIcon = selectedIcon;
    }

    @NonNull
    public static EmployeeLeaveItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is null unless one has been set through DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmployeeLeaveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // With attachToParent false, root gives layout parameters only, and the caller adds the
        // view to a parent.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EmployeeLeaveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast is valid because the layout id is fixed to employee_leave_item.
        return (EmployeeLeaveItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.employee_leave_item, root, attachToParent, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static EmployeeLeaveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so no container layout parameters apply.
        return (EmployeeLeaveItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.employee_leave_item, null, false, bindingComponent);
    }
    public static EmployeeLeaveItemBinding bind(@NonNull View view) {
        // Reuses a view already inflated from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmployeeLeaveItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding the base class creates for the view.
        return (EmployeeLeaveItemBinding)bind(bindingComponent, view, R.layout.employee_leave_item);
    }
}
