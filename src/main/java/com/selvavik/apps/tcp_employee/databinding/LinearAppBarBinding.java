/*
 * Binds a linear app-bar layout to typed fields. Either inflate overload creates the view tree and
 * ends in bind, which looks up the app bar, content container, toolbar and title by ID, in that
 * order. It passes them with the root cast to LinearLayout to the constructor. The first lookup
 * that fails stops binding, and its resource name goes into a NullPointerException, so a returned
 * binding always holds every view.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.selvavik.apps.tcp_employee.Layouts;
import com.selvavik.apps.tcp_employee.ViewIds;

public final class LinearAppBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Filled from the content_container ID, not from an ID named content.
     */
    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView title;

    public LinearAppBarBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull RelativeLayout content, @NonNull Toolbar toolbar, @NonNull TextView title) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.content = content;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearAppBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearAppBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to parent only on request. attachToParent
        // true with a null parent fails on addView.
        View root = inflater.inflate(Layouts.linear_app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearAppBarBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding the missing ID. For example, a
        // missing toolbar leaves id at ViewIds.toolbar for the message below.
        missingId: {
            id = ViewIds.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.content_container;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LinearAppBarBinding((LinearLayout) rootView, appBar, content, toolbar, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
