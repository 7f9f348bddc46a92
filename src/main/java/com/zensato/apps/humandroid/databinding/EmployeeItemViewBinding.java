/*
 * Exposes six typed views of the employee_item_view layout, including a RoundedImageView avatar
 * and a LinearLayout container, and offers static ways to get a binding for that layout. The
 * inflate overloads that take no component use the default one. They funnel into
 * ViewDataBinding.inflateInternal with employee_item_view, while the bind overloads funnel into
 * ViewDataBinding.bind with the same id. Subclasses pass views they have already located into the
 * protected constructor, which only stores them.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public abstract class EmployeeItemViewBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final RoundedImageView employeeAvatar;
    @NonNull
    public final TextView employeeDisplayName;
    @NonNull
    public final RelativeLayout employeeHeaderItem;
    @NonNull
    public final TextView employeePosition;
    @NonNull
    public final LinearLayout scheduleBreaks;

    /**
     * Each view parameter is stored unchanged in the final field of the same name, and
     * localFieldCount is forwarded to the base class.
     */
    protected EmployeeItemViewBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView checkIcon
        , RoundedImageView employeeAvatar
        , TextView employeeDisplayName
        , RelativeLayout employeeHeaderItem
        , TextView employeePosition
        , LinearLayout scheduleBreaks) {
        super(bindingComponent, root, localFieldCount);
        this.checkIcon = checkIcon;
        this.employeeAvatar = employeeAvatar;
        this.employeeDisplayName = employeeDisplayName;
        this.employeeHeaderItem = employeeHeaderItem;
        this.employeePosition = employeePosition;
        this.scheduleBreaks = scheduleBreaks;
    }

    @NonNull
    public static EmployeeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same path as the deprecated two-argument overload, but with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmployeeItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Delegates to the four-argument form. When attachToParent is true the inflated root is
        // added to root; when it is false, root only provides layout parameters.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EmployeeItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal creates the binding for employee_item_view.
        return (EmployeeItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.employee_item_view, root, attachToParent, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static EmployeeItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return (EmployeeItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.employee_item_view, null, false, bindingComponent);
    }
    public static EmployeeItemViewBinding bind(@NonNull View view) {
        // For a view already inflated from employee_item_view, so that no second copy is inflated.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmployeeItemViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The fixed layout id decides which binding the base class builds for the view.
        return (EmployeeItemViewBinding)bind(bindingComponent, view, R.layout.employee_item_view);
    }
}
