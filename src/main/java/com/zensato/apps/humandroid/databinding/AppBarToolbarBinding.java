/*
 * Gives typed access to an app bar whose root view is itself an AppBarLayout. The caller must
 * already have inflated it, since there is no inflate method. bind casts that root, finds the
 * toolbar and its title by resource id, and stores all of them in final fields.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zensato.apps.humandroid.ResourceIds;

public final class AppBarToolbarBinding implements ViewBinding {
    /**
     * Holds the same object as appBarLayout, because bind passes the cast root for both
     * parameters.
     */
    @NonNull
    public final AppBarLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView title;

    public AppBarToolbarBinding(
            @NonNull AppBarLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull Toolbar toolbar,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.title = title;
    }

    @NonNull
    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }

    /**
     * Works on an already inflated view. ViewBindings.findChildViewById searches below the root
     * and returns null when no view carries the id, and that null is turned into an exception
     * here.
     */
    @NonNull
    public static AppBarToolbarBinding bind(@NonNull View rootView) {
        // The cast runs before any child lookup, so a root that is not an AppBarLayout throws
        // ClassCastException before any id is checked.
        AppBarLayout appBar = (AppBarLayout) rootView;
        int id = ResourceIds.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        // The message carries the resource name of the failing id. Toolbar is checked first, so it
        // is the one reported when both children are absent.
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = ResourceIds.toolbar_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new AppBarToolbarBinding(appBar, appBar, toolbar, title);
    }
}
