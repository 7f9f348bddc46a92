/*
 * Binds the views of the recycler_app_bar layout to typed final fields: an app bar, a text view, a
 * RecyclerView, a toolbar and its title. inflate inflates the layout and passes its root to bind,
 * which finds each required ID in order and throws a NullPointerException naming the first one
 * absent. The root, a LinearLayout, serves as both rootLayout and contentLayout.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zensato.apps.humandroid.R;

public final class RecyclerAppBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Filled from the view with ID header_view.
     */
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;

    public RecyclerAppBarBinding(@NonNull LinearLayout rootLayout,
                                 @NonNull AppBarLayout appBar, @NonNull TextView emptyText,
                                 @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
                                 @NonNull Toolbar toolbar, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * The lookups run app_bar, header_view, recycler_view, toolbar, toolbar_title. A null at any
     * step stops the chain with id holding that step's ID, for example R.id.recycler_view if only
     * the RecyclerView is absent.
     */
    @NonNull
    public static RecyclerAppBarBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
            if (appBar != null) {
                id = R.id.header_view;
                TextView emptyText = ViewBindings.findChildViewById(root, id);
                if (emptyText != null) {
                    // Cast, not looked up. It throws ClassCastException if root is not a
                    // LinearLayout, before the RecyclerView is searched for.
                    LinearLayout contentLayout = (LinearLayout) root;
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                    if (recyclerView != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                        if (toolbar != null) {
                            id = R.id.toolbar_title;
                            TextView titleText = ViewBindings.findChildViewById(root, id);
                            if (titleText != null) {
                                return new RecyclerAppBarBinding((LinearLayout) root, appBar, emptyText, contentLayout, recyclerView, toolbar, titleText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only on a failed lookup; id names the view that was not found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(
                missingId));
    }

    @NonNull
    public static RecyclerAppBarBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root that bind expects; attaching
        // is done below.
        View root = inflater.inflate(R.layout.recycler_app_bar, parent, false);
        // A true value needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
  @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
