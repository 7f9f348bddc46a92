/*
 * Wraps a swipe-to-refresh list layout. inflate builds it from StringIds.swipe_recycler and passes
 * its root to bind. bind finds the emptyView text, the refresh container and the list by ID and
 * stores them with the root. The root must be a LinearLayout, and any absent view stops binding
 * with NullPointerException naming it.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class SwipeRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    public SwipeRecyclerBinding(@NonNull LinearLayout rootView,
        @NonNull TextView emptyView,
        @NonNull SwipeRefreshLayout swipeRefresh,
        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root for bind; a given parent only
        // supplies layout parameters unless attachToParent adds the view below.
        View root = inflater.inflate(StringIds.swipe_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static SwipeRecyclerBinding bind(@NonNull View rootView) {
        int id;

        // A missing required view breaks out of this block to report its resource name.
        missingId: {
            id = ResourceIds.swipe_empty_view;
            TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = ResourceIds.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = ResourceIds.swipe_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the three lookups succeed, so a wrong
            // root type shows up as ClassCastException, not the missing-view message.
            return new SwipeRecyclerBinding((LinearLayout) rootView, emptyView, swipeRefresh, recyclerView);
        }

        // If the text and refresh views exist but the list does not, id is swipe_recycler_view and
        // that resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
