/*
 * Gives typed, non-null access to the thirteen views of the timeclock_manage_item_view layout.
 * Callers get an instance from the static factories: the inflate overloads build a new view tree
 * from the layout, and the bind overloads wrap a tree that already exists. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart,
 * which hands the layout id to ViewDataBinding. This class only stores the views; the concrete
 * subclass finds them and runs the rebind cycle.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public abstract class TimeclockManageItemViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonPanel;
    @NonNull
    public final LinearLayout dateLinear;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final TextView employeeName;
    @NonNull
    public final RelativeLayout itemContent;
    @NonNull
    public final Button oneButtonToRuleThemAll;
    @NonNull
    public final TextView position;
    @NonNull
    public final View statusColor;
    @NonNull
    public final TextView timeclockDate;
    @NonNull
    public final TextView timeclockStatus;
    @NonNull
    public final TextView timeclockTime;
    @NonNull
    public final LinearLayout timeclockTimeLayout;
    @NonNull
    public final ImageView warningImage;
    /**
     * Subclasses pass in the views they found in the tree, and each is stored once in a final
     * field, so the binding points at the same view objects for its whole life. _localFieldCount
     * tells ViewDataBinding how many observable slots to reserve.
     */
    protected TimeclockManageItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonPanel, LinearLayout dateLinear, TextView dayText, TextView employeeName, RelativeLayout itemContent, Button oneButtonToRuleThemAll, TextView position, View statusColor, TextView timeclockDate, TextView timeclockStatus, TextView timeclockTime, LinearLayout timeclockTimeLayout, ImageView warningImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPanel = buttonPanel;
        this.dateLinear = dateLinear;
        this.dayText = dayText;
        this.employeeName = employeeName;
        this.itemContent = itemContent;
        this.oneButtonToRuleThemAll = oneButtonToRuleThemAll;
        this.position = position;
        this.statusColor = statusColor;
        this.timeclockDate = timeclockDate;
        this.timeclockStatus = timeclockStatus;
        this.timeclockTime = timeclockTime;
        this.timeclockTimeLayout = timeclockTimeLayout;
        this.warningImage = warningImage;
    }
    @NonNull
    public static TimeclockManageItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null unless the app installs one with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TimeclockManageItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root only supplies layout parameters and the returned tree
        // stays detached; if it is true, the tree is added to root.
        return ViewDataBinding.<TimeclockManageItemViewBinding>inflateInternal(inflater, R.layout.timeclock_manage_item_view, root, attachToRoot, component);
    }
    @NonNull
    public static TimeclockManageItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TimeclockManageItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the root view gets no layout parameters
        // until the caller places it.
        return ViewDataBinding.<TimeclockManageItemViewBinding>inflateInternal(inflater, R.layout.timeclock_manage_item_view, null, false, component);
    }
    public static TimeclockManageItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimeclockManageItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves to ViewDataBinding's static bind with this layout's id; the cast holds only for
        // a tree inflated from timeclock_manage_item_view.
        return (TimeclockManageItemViewBinding)bind(component, view, R.layout.timeclock_manage_item_view);
    }
}
