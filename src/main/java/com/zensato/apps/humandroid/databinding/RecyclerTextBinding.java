/*
 * Binds the recycler_text layout's RecyclerView and empty-state text to typed fields under a
 * RelativeLayout root. inflate inflates the layout and passes its root to bind, which requires
 * both IDs and throws a NullPointerException naming the first one it cannot find.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;

public final class RecyclerTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;

    public RecyclerTextBinding(@NonNull RelativeLayout rootLayout,
                               @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * items_recycler is checked before empty_text, so if both are absent the message names
     * items_recycler. The root must be a RelativeLayout, or the final cast throws
     * ClassCastException.
     */
    @NonNull
    public static RecyclerTextBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = R.id.items_recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                id = R.id.empty_text;
                TextView emptyText = ViewBindings.findChildViewById(root, id);
                if (emptyText != null) {
                    return new RecyclerTextBinding((RelativeLayout) root, recyclerView, emptyText);
                }
            }
            break missingId;
        }
        // id still holds the last ID tried, which is the one whose lookup returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(
                missingId));
    }

    @NonNull
    public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself, which is the view bind
        // needs.
        View root = inflater.inflate(R.layout.recycler_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
  @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
