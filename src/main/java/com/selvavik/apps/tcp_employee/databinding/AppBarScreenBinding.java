/*
 * Binds the app-bar screen layout to typed fields. Either inflate overload creates the view tree
 * and ends in bind, which looks up the content area, app bar, toolbar and title by ID under the
 * root. It passes them, with the root cast to RelativeLayout, to the constructor. So every binding
 * it returns holds all four views; if any lookup fails, bind names the resource of the first
 * missing ID in a NullPointerException.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class AppBarScreenBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView title;

    public AppBarScreenBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
            @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root comes back detached, and the caller must add it
        // to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached even when attaching is asked for, and the add is done
        // explicitly below. attachToParent true with a null parent therefore fails on addView.
        View root = inflater.inflate(Layouts.app_bar_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarScreenBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to the shared error path with id still
        // holding the ID that failed. For example, a missing toolbar leaves id at
        // ViewIds.screen_toolbar.
        missingId: {
            id = ViewIds.content;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ViewIds.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.screen_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must really be a RelativeLayout, or this cast throws ClassCastException.
            return new AppBarScreenBinding((RelativeLayout) rootView, content, appBar, toolbar,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
