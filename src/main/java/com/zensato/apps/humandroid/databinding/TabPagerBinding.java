/*
 * Gives typed access to a tabbed pager screen rooted in a CoordinatorLayout. inflate builds
 * StringIds.tab_pager and hands the root to bind. bind first resolves an included sub-layout into
 * its own AdditionalFabBinding, then finds the app bar, ViewPager, TabLayout, toolbar and toolbar
 * title by id. The cast root fills both rootView and contentView. A missing view ends binding with
 * a NullPointerException naming its resource.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * A nested binding, not a view. The views of the included layout are reached through this
     * object.
     */
    @NonNull
    public final AdditionalFabBinding includedBar;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Same object as rootView: bind stores the cast root for both.
     */
    @NonNull
    public final CoordinatorLayout contentView;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView title;

    public TabPagerBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AdditionalFabBinding includedBar,
            @NonNull AppBarLayout appBar,
            @NonNull CoordinatorLayout contentView,
            @NonNull ViewPager viewPager,
            @NonNull TabLayout tabs,
            @NonNull Toolbar toolbar,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.includedBar = includedBar;
        this.appBar = appBar;
        this.contentView = contentView;
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.title = title;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. The
     * root is added before bind, so a failed bind leaves it attached.
     */
    @NonNull
    public static TabPagerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(StringIds.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View root) {
        // The included layout is found and bound before anything else. Whatever
        // AdditionalFabBinding.bind throws leaves this method before the app bar is checked.
        int id = ResourceIds.included_bar;
        View includedBar = ViewBindings.findChildViewById(root, id);
        if (includedBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        AdditionalFabBinding bindingIncluded = AdditionalFabBinding.bind(includedBar);
        id = ResourceIds.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The root is cast after the include and app bar lookups. A root of another type fails
        // here with ClassCastException.
        CoordinatorLayout contentView = (CoordinatorLayout) root;
        id = ResourceIds.view_pager;
        ViewPager viewPager = ViewBindings.findChildViewById(root, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.tabs;
        TabLayout tabs = ViewBindings.findChildViewById(root, id);
        if (tabs == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // Uses the same toolbar and toolbar_title ids as AppBarToolbarBinding, here searched from
        // the coordinator root rather than from an app bar root.
        id = ResourceIds.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.toolbar_title;
        TextView title = ViewBindings.findChildViewById(root, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // contentView is passed for both rootView and contentView, so the two fields share one
        // view.
        return new TabPagerBinding(contentView, bindingIncluded, appBar, contentView, viewPager,
                tabs, toolbar, title);
    }
}
