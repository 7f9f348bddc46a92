/*
 * Binds the views of the list_progress layout to typed final fields: an app bar with header and
 * avatar images, a name text, a RecyclerView, a progress bar and a toolbar. inflate inflates the
 * layout and hands its root to bind, which checks the required IDs in a fixed order and builds the
 * instance only if all are present. The first absent one is thrown by resource name as a
 * NullPointerException. Only the three-argument inflate exists here.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zensato.apps.humandroid.R;

public final class ListProgressBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Filled from the view with ID header_view.
     */
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Holds the same object as rootLayout, because bind fills both from the root argument; either
     * field reaches the outermost CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout contentLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Filled from the view with ID toolbar_title.
     */
    @NonNull
    public final TextView statusText;

    public ListProgressBinding(@NonNull CoordinatorLayout rootLayout,
                               @NonNull AppBarLayout appBar, @NonNull ImageView headerImage,
                               @NonNull ImageView avatarImage, @NonNull LinearLayout infoLayout,
                               @NonNull TextView nameText, @NonNull RecyclerView recyclerView,
                               @NonNull CoordinatorLayout contentLayout, @NonNull ProgressBar progressBar,
                               @NonNull Toolbar toolbar, @NonNull TextView statusText) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.headerImage = headerImage;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }

    /**
     * Ten views are required, nine of them found by ID. The chain stops at the first null, and id
     * then holds that view's ID: for example R.id.progress_bar if the RecyclerView was found but
     * the progress bar was not.
     */
    @NonNull
    public static ListProgressBinding bind(@NonNull View root) {
        int id;
        // Leaving this labelled block without returning means some lookup failed; control then
        // passes to the throw with id still set.
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
            if (appBar != null) {
                id = R.id.header_view;
                ImageView headerImage = ViewBindings.findChildViewById(root, id);
                if (headerImage != null) {
                    id = R.id.avatar_image;
                    ImageView avatarImage = ViewBindings.findChildViewById(root, id);
                    if (avatarImage != null) {
                        id = R.id.info_layout;
                        LinearLayout infoLayout = ViewBindings.findChildViewById(root, id);
                        if (infoLayout != null) {
                            id = R.id.name_text;
                            TextView nameText = ViewBindings.findChildViewById(root, id);
                            if (nameText != null) {
                                id = R.id.content_recycler;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                                if (recyclerView != null) {
                                    // No lookup here, because the content layout is the root. This
                                    // cast runs before the progress bar lookup and throws
                                    // ClassCastException if root is not a CoordinatorLayout.
                                    CoordinatorLayout contentLayout = (CoordinatorLayout) root;
                                    id = R.id.progress_bar;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                                    if (progressBar != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                                        if (toolbar != null) {
                                            id = R.id.toolbar_title;
                                            TextView statusText = ViewBindings.findChildViewById(root, id);
                                            if (statusText != null) {
                                                return new ListProgressBinding((CoordinatorLayout) root, appBar, headerImage, avatarImage, infoLayout, nameText, recyclerView, contentLayout, progressBar, toolbar, statusText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup; it has the same effect as falling off the end of
            // the block.
            break missingId;
        }
        // Turns the failed numeric ID into its full resource name for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(
                missingId));
    }

    @NonNull
    public static ListProgressBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that inflate returns the layout root rather than
        // parent. The parent is still used for the root's layout parameters.
        View root = inflater.inflate(R.layout.list_progress, parent, false);
        // Attaching needs a non-null parent; with no parent given, false must be passed.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
  @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
