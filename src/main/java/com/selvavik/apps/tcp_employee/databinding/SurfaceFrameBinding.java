/*
 * Binds the surface frame layout EmployeeResourcesD.surfaceFrame: a FrameLayout root holding a
 * SurfaceView, an icon ImageView and a SwipeRefreshLayout. inflate inflates the layout and passes
 * its root to bind. bind looks up the three children in that order and either returns a finished
 * binding or throws naming the first missing ID. All fields are final and set once.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.EmployeeResourcesC;
import com.selvavik.apps.tcp_employee.EmployeeResourcesD;

public final class SurfaceFrameBinding implements ViewBinding {

    @NonNull public final FrameLayout rootLayout;
    /**
     * Typed as SurfaceView, so callers can use its surface directly without casting.
     */
    @NonNull public final SurfaceView surfaceView;
    @NonNull public final ImageView iconImage;
    @NonNull public final SwipeRefreshLayout refreshLayout;

    public SurfaceFrameBinding(@NonNull FrameLayout rootLayout, @NonNull SurfaceView surfaceView, @NonNull ImageView iconImage, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.surfaceView = surfaceView;
        this.iconImage = iconImage;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SurfaceFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated with no parent layout parameters
        // and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SurfaceFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but no attachment gives the root layout parameters from parent. A
        // later addView requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(EmployeeResourcesD.surfaceFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurfaceFrameBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The lookups run surface, icon, refresh; that order decides which ID is reported when
            // more than one child is missing.
            id = EmployeeResourcesC.surfaceView;
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = EmployeeResourcesC.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The refresh layout uses its own surfaceRefreshLayout constant, not the refreshLayout
            // constant shared by CoordinatorBinding and TabbedListBinding.
            id = EmployeeResourcesC.surfaceRefreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only once all three children are found.
            return new SurfaceFrameBinding((FrameLayout) rootView, surfaceView, iconImage, refreshLayout);
        }
        // id holds the constant from the failed lookup, so for example a frame with no SurfaceView
        // reports the surfaceView resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
