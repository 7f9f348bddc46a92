/*
 * Binds the fragment_container layout: a RelativeLayout root holding the FragmentContainerView
 * with id nav_host. inflate creates the layout and passes its root to bind. bind casts the root
 * first, then requires nav_host beneath it, and stores the root twice, as root and as container,
 * so both fields name one view. A missing nav_host ends binding with a NullPointerException naming
 * the id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;

/**
 * View binding for fragment_container.xml:
 * - Root: RelativeLayout, also exposed as container
 * - Child: FragmentContainerView (id: nav_host)
 */
public final class FragmentContainerBinding implements ViewBinding {
    // Root
    @NonNull
    public final RelativeLayout root;

    // Children
    @NonNull
    public final RelativeLayout container;
    /**
     * Holds the nav_host view, which the constructor receives as navHost.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer1;

    public FragmentContainerBinding(
            @NonNull RelativeLayout root,
            @NonNull RelativeLayout container,
            @NonNull FragmentContainerView navHost) {
        this.root = root;
        this.container = container;
        this.fragmentContainer1 = navHost;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching, so the returned view is the layout root
        // itself. It is added to parent only when asked, and that case needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind the provided root view.
     */
    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        // 1) Root cast first
        RelativeLayout root = (RelativeLayout) rootView;

        // 2) Children via ViewBindings
        int navHostId = R.id.nav_host;
        // Because the root was cast above, a root of the wrong type throws ClassCastException
        // before this lookup runs.
        FragmentContainerView navHost =
                (FragmentContainerView) ViewBindings.findChildViewById(rootView, navHostId);
        if (navHost == null) {
            throw missingId(rootView, navHostId);
        }

        // root fills both the root and container slots, so anything done through container also
        // affects the view from getRoot().
        return new FragmentContainerBinding(root, root, navHost);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
