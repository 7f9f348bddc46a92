/*
 * Declares typed handles to four views of the dashboard_time_attendance layout and the static
 * entry points that create a binding for it. The inflate methods build the layout fresh, while
 * bind wraps a view that is already inflated. The variants without a component argument pass
 * DataBindingUtil's default component to their deprecated twins, which do the work through
 * ViewDataBinding. Subclasses find the views in the tree and supply them through the protected
 * constructor.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class DashboardTimeAttendanceBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final CardView emptyView;
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;
    @NonNull
    public final RecyclerView timeAttendanceList;
    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * views arrive already located and are stored as given.
     */
    protected DashboardTimeAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , CardView emptyView
        , ShimmerFrameLayout shimmerViewContainer
        , RecyclerView timeAttendanceList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.emptyView = emptyView;
        this.shimmerViewContainer = shimmerViewContainer;
        this.timeAttendanceList = timeAttendanceList;
    }

    @NonNull
    public static DashboardTimeAttendanceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root
        , final boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, LayoutInflater adds the new view to
        // root; with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent()
        );
    }
    @Deprecated
    @NonNull
    public static DashboardTimeAttendanceBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root
        , final boolean attachToRoot, @Nullable final Object bindingComponent
    ) {
        return (DashboardTimeAttendanceBinding)ViewDataBinding.inflateInternal(inflater, com.zensato.apps.humandroid.R.layout.dashboard_time_attendance, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DashboardTimeAttendanceBinding inflate(@NonNull final LayoutInflater inflater
    ) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent()
        );
    }
    @Deprecated
    @NonNull
    public static DashboardTimeAttendanceBinding inflate(@NonNull final LayoutInflater inflater
        , @Nullable final Object bindingComponent
    ) {
        // Inflates with no parent and attachToRoot false, so the root view gets no parent layout
        // parameters and the caller must add it to a container.
        return (DashboardTimeAttendanceBinding)ViewDataBinding.inflateInternal(inflater, com.zensato.apps.humandroid.R.layout.dashboard_time_attendance, null, false, bindingComponent);
    }

    public static DashboardTimeAttendanceBinding bind(@NonNull final View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent()
        );
    }
    @Deprecated
    public static DashboardTimeAttendanceBinding bind(@NonNull final View view
        , @Nullable final Object bindingComponent
    ) {
        // Wraps a view already inflated from dashboard_time_attendance; the layout id tells
        // ViewDataBinding which binding to create for the view.
        return (DashboardTimeAttendanceBinding)bind(bindingComponent, view, com.zensato.apps.humandroid.R.layout.dashboard_time_attendance);
    }

}
