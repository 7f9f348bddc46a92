/*
 * Binds the coordinatorList layout to typed fields. inflate builds the view tree without attaching
 * it, adds it to the parent only on request, then passes it to bind. bind looks up the
 * RecyclerView and either returns a binding or throws, naming the missing ID. The root view fills
 * both the root and coordinatorContainer fields.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.LayoutIds;
import com.selvavik.apps.tcp_employee.ViewIds;

public final class CoordinatorListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final RecyclerView listView;

    /**
     * Same object as root, because bind passes the cast root view for both arguments.
     */
    @NonNull
    public final CoordinatorLayout coordinatorContainer;

    public CoordinatorListBinding(@NonNull CoordinatorLayout rootView,
                                      @NonNull RecyclerView itemList,
                                      @NonNull CoordinatorLayout coordinatorView) {
        this.root = rootView;
        this.listView = itemList;
        this.coordinatorContainer = coordinatorView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CoordinatorListBinding bind(@NonNull View view) {
        int id;
        // Each failed lookup breaks out of this labeled block, so control reaches the throw below
        // with id still holding the ID that was not found.
        missingId: {
            id = ViewIds.coordinatorListView;
            RecyclerView itemList = ViewBindings.findChildViewById(view, id);
            if (itemList == null) {
                break missingId;
            }

            // No lookup happens here. The passed view is cast, so a root that is not a
            // CoordinatorLayout throws ClassCastException even when the list was found.
            CoordinatorLayout coordinatorContainer = (CoordinatorLayout) view;

            return new CoordinatorListBinding((CoordinatorLayout) view, itemList, coordinatorContainer);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CoordinatorListBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use parent only to build
        // layout params. If attachToParent is true, parent must be non-null for the addView call
        // below.
        View root = inflater.inflate(LayoutIds.coordinatorList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
