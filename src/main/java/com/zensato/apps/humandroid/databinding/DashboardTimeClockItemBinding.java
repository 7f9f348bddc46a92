/*
 * Declares typed handles to thirteen views of the dashboard_time_clock_item layout: four buttons,
 * six LinearLayouts, one image and two text views. Subclasses locate the views and hand them to
 * the protected constructor, which stores each one in a final field. Callers get a binding through
 * the static inflate and bind methods. The overloads without a component argument forward
 * DataBindingUtil's default component to the deprecated variants, which call ViewDataBinding to
 * inflate a layout or to wrap an existing view.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DashboardTimeClockItemBinding extends ViewDataBinding {
    @NonNull
    public final Button breakOutButton;
    @NonNull
    public final LinearLayout breakOutLayout;
    @NonNull
    public final Button clockInButton;
    @NonNull
    public final LinearLayout clockInResumeLayout;
    @NonNull
    public final Button clockOutButton;
    @NonNull
    public final LinearLayout clockOutLayout;
    @NonNull
    public final LinearLayout clockedInButtonLayout;
    @NonNull
    public final ImageView dashboardItemImage;
    @NonNull
    public final Button onMyWayButton;
    @NonNull
    public final LinearLayout onMyWayLayout;
    @NonNull
    public final TextView timeClockDashboardMessage;
    @NonNull
    public final TextView timeClockDashboardTime;
    @NonNull
    public final LinearLayout whenClockedIn;
    /**
     * The parameters are in alphabetical order of the field names, and a subclass must pass the
     * views in exactly this order. Several parameters share a type, so swapping two LinearLayouts
     * or the two TextViews would compile but connect the wrong view.
     */
    protected DashboardTimeClockItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button breakOutButton
        , LinearLayout breakOutLayout
        , Button clockInButton
        , LinearLayout clockInResumeLayout
        , Button clockOutButton
        , LinearLayout clockOutLayout
        , LinearLayout clockedInButtonLayout
        , ImageView dashboardItemImage
        , Button onMyWayButton
        , LinearLayout onMyWayLayout
        , TextView timeClockDashboardMessage
        , TextView timeClockDashboardTime
        , LinearLayout whenClockedIn
    ) {
        // The local field count goes to ViewDataBinding before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.breakOutButton = breakOutButton;
        this.breakOutLayout = breakOutLayout;
        this.clockInButton = clockInButton;
        this.clockInResumeLayout = clockInResumeLayout;
        this.clockOutButton = clockOutButton;
        this.clockOutLayout = clockOutLayout;
        this.clockedInButtonLayout = clockedInButtonLayout;
        this.dashboardItemImage = dashboardItemImage;
        this.onMyWayButton = onMyWayButton;
        this.onMyWayLayout = onMyWayLayout;
        this.timeClockDashboardMessage = timeClockDashboardMessage;
        this.timeClockDashboardTime = timeClockDashboardTime;
        this.whenClockedIn = whenClockedIn;
    }

    @NonNull
    public static DashboardTimeClockItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root
        , final boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether LayoutInflater adds the
        // inflated view to root or uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent()
        );
    }
    @Deprecated
    @NonNull
    public static DashboardTimeClockItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root
        , final boolean attachToRoot, @Nullable final Object bindingComponent
    ) {
        return (DashboardTimeClockItemBinding)ViewDataBinding.inflateInternal(inflater, com.zensato.apps.humandroid.R.layout.dashboard_time_clock_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DashboardTimeClockItemBinding inflate(@NonNull final LayoutInflater inflater
    ) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent()
        );
    }
    @Deprecated
    @NonNull
    public static DashboardTimeClockItemBinding inflate(@NonNull final LayoutInflater inflater
        , @Nullable final Object bindingComponent
    ) {
        // Inflates with a null parent and no attachment, so the caller must place the returned
        // root view in a container.
        return (DashboardTimeClockItemBinding)ViewDataBinding.inflateInternal(inflater, com.zensato.apps.humandroid.R.layout.dashboard_time_clock_item, null, false, bindingComponent);
    }

    public static DashboardTimeClockItemBinding bind(@NonNull final View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent()
        );
    }
    @Deprecated
    public static DashboardTimeClockItemBinding bind(@NonNull final View view
        , @Nullable final Object bindingComponent
    ) {
        // Wraps a view already inflated from dashboard_time_clock_item, looked up by that layout
        // id.
        return (DashboardTimeClockItemBinding)bind(bindingComponent, view, com.zensato.apps.humandroid.R.layout.dashboard_time_clock_item);
    }

}
