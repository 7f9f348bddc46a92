/*
 * Binds an image layout whose root is a ConstraintLayout. The root itself serves as both rootView
 * and content, and the one required child is the image view found by ID. There is no inflate here;
 * callers pass an existing view to bind.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.ViewIds;

public final class ImageLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView image;

    public ImageLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull ImageView image) {
        this.rootView = rootView;
        this.content = content;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageLayoutBinding bind(@NonNull View rootView) {
        // Content is the root itself rather than a child lookup, so this cast throws
        // ClassCastException if the root is not a ConstraintLayout.
        ConstraintLayout content = (ConstraintLayout) rootView;

        int id = ViewIds.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ImageLayoutBinding((ConstraintLayout) rootView, content, image);
    }
}
