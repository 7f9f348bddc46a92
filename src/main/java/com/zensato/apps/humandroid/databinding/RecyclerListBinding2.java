/*
 * Gives typed access to a list screen made of a container, an empty-state text and a RecyclerView
 * under a RelativeLayout root. inflate builds StringIds.recycler_list and passes the root to bind.
 * bind resolves the three children by id before casting the root, and any missing one aborts with
 * a NullPointerException naming its resource.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class RecyclerListBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerListBinding2(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout listContainer,
            @NonNull TextView emptyText,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * directly. The root is attached before bind runs, so a bind failure leaves it in parent.
     */
    @NonNull
    public static RecyclerListBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToParent false only lets the inflater build layout params;
        // attaching happens on the next lines.
        View root = inflater.inflate(StringIds.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any inflated view. Each field is filled from an id with a list_ prefix, for example
     * list_empty_text fills emptyText.
     */
    @NonNull
    public static RecyclerListBinding2 bind(@NonNull View root) {
        int id = ResourceIds.list_container;
        LinearLayout listContainer = ViewBindings.findChildViewById(root, id);
        if (listContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.list_empty_text;
        TextView emptyText = ViewBindings.findChildViewById(root, id);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.list_recycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast is the final step. A root that holds all three children but is not a
        // RelativeLayout fails with ClassCastException only here.
        return new RecyclerListBinding2((RelativeLayout) root, listContainer, emptyText, recyclerView);
    }
}
