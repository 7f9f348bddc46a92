/*
 * Declares typed handles to nine views of the dashboard_training layout, among them a ProgressBar,
 * text views, a CardView and a ShimmerFrameLayout. Static methods inflate the layout or bind an
 * existing view. The overloads without a component argument pass DataBindingUtil's default
 * component to their deprecated twins, which call ViewDataBinding to inflate or to wrap the view.
 * A subclass finds the views and hands them to the protected constructor, which stores them in
 * final fields.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class DashboardTrainingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonPanel;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final CardView emptyView;
    @NonNull
    public final ImageView icon;
    /**
     * progress is a TextView, and trainingProgress is a second TextView; the ProgressBar is
     * sectionProgress.
     */
    @NonNull
    public final TextView progress;
    @NonNull
    public final ProgressBar sectionProgress;
    @NonNull
    public final Button seeMoreButton;
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;
    @NonNull
    public final TextView trainingProgress;
    /**
     * The arguments must follow this parameter order. buttonPanel and content are both
     * LinearLayouts, and progress and trainingProgress are both TextViews, so a swap compiles but
     * connects the wrong view.
     */
    protected DashboardTrainingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout buttonPanel
        , LinearLayout content
        , CardView emptyView
        , ImageView icon
        , TextView progress
        , ProgressBar sectionProgress
        , Button seeMoreButton
        , ShimmerFrameLayout shimmerViewContainer
        , TextView trainingProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPanel = buttonPanel;
        this.content = content;
        this.emptyView = emptyView;
        this.icon = icon;
        this.progress = progress;
        this.sectionProgress = sectionProgress;
        this.seeMoreButton = seeMoreButton;
        this.shimmerViewContainer = shimmerViewContainer;
        this.trainingProgress = trainingProgress;
    }

    @NonNull
    public static DashboardTrainingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root
        , final boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent()
        );
    }
    @Deprecated
    @NonNull
    public static DashboardTrainingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root
        , final boolean attachToRoot, @Nullable final Object bindingComponent
    ) {
        return (DashboardTrainingBinding)ViewDataBinding.inflateInternal(inflater, com.zensato.apps.humandroid.R.layout.dashboard_training, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DashboardTrainingBinding inflate(@NonNull final LayoutInflater inflater
    ) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent()
        );
    }
    @Deprecated
    @NonNull
    public static DashboardTrainingBinding inflate(@NonNull final LayoutInflater inflater
        , @Nullable final Object bindingComponent
    ) {
        // Inflates with no parent and no attachment, so the caller must add the returned view to a
        // container.
        return (DashboardTrainingBinding)ViewDataBinding.inflateInternal(inflater, com.zensato.apps.humandroid.R.layout.dashboard_training, null, false, bindingComponent);
    }

    public static DashboardTrainingBinding bind(@NonNull final View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent()
        );
    }
    @Deprecated
    public static DashboardTrainingBinding bind(@NonNull final View view
        , @Nullable final Object bindingComponent
    ) {
        // Wraps a view already inflated from dashboard_training, looked up by that layout id.
        return (DashboardTrainingBinding)bind(bindingComponent, view, com.zensato.apps.humandroid.R.layout.dashboard_training);
    }

}
