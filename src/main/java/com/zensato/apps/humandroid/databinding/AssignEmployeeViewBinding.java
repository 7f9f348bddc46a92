/*
 * A typed handle on the assign_employee_view layout. Its six public final fields give direct
 * access to the conflict info area, the avatar, the display name and position texts, and two
 * containers. The constructor assigns each field once from the views a subclass finds. The static
 * inflate and bind overloads create instances, and the overloads without a binding component pass
 * DataBindingUtil's default component.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zensato.apps.humandroid.R;

public abstract class AssignEmployeeViewBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout conflictInfo;
    /**
     * The avatar is the app's own RoundedImageView, so code using this field gets that type rather
     * than a plain ImageView.
     */
    @NonNull
    public final com.zensato.apps.humandroid.ui.RoundedImageView employeeAvatar;
    @NonNull
    public final android.widget.TextView employeeDisplayName;
    @NonNull
    public final android.widget.RelativeLayout employeeHeaderItem;
    @NonNull
    public final android.widget.RelativeLayout employeeItemContent;
    @NonNull
    public final android.widget.TextView employeePosition;

    /**
     * The view arguments are matched to fields by position, so a subclass must pass them in this
     * alphabetical order.
     */
    protected AssignEmployeeViewBinding(Object bindingComponent
        , android.view.View root
        , int localFieldCount
        , android.widget.LinearLayout conflictInfo
        , com.zensato.apps.humandroid.ui.RoundedImageView employeeAvatar
        , android.widget.TextView employeeDisplayName
        , android.widget.RelativeLayout employeeHeaderItem
        , android.widget.RelativeLayout employeeItemContent
        , android.widget.TextView employeePosition
    ) {
        // localFieldCount tells the base class how many observable fields a subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.conflictInfo = conflictInfo;
        this.employeeAvatar = employeeAvatar;
        this.employeeDisplayName = employeeDisplayName;
        this.employeeHeaderItem = employeeHeaderItem;
        this.employeeItemContent = employeeItemContent;
        this.employeePosition = employeePosition;
    }

    public static @NonNull AssignEmployeeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull AssignEmployeeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy.
        return (AssignEmployeeViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.assign_employee_view, null, false, bindingComponent);
    }

    public static @NonNull AssignEmployeeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull AssignEmployeeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When a parent is given its layout parameters apply, and attachToRoot decides whether the
        // view is added to that parent at once.
        return (AssignEmployeeViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.assign_employee_view, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static AssignEmployeeViewBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps a view that was already inflated from assign_employee_view and returns its
        // binding.
        return (AssignEmployeeViewBinding)bind(bindingComponent, view, R.layout.assign_employee_view);
    }

    public static AssignEmployeeViewBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
