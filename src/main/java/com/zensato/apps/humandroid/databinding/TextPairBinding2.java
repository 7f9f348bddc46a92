/*
 * Gives typed access to a row of two texts under a RelativeLayout root, with the second text held
 * in its own RelativeLayout row. inflate builds StringIds.text_pair and passes the root to bind.
 * bind resolves first_text, second_row and second_text by id and then casts the root. A missing
 * child aborts with a NullPointerException naming its resource.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class TextPairBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView firstText;

    /**
     * A child RelativeLayout found by the second_row id, distinct from rootView even though the
     * types match.
     */
    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final TextView secondText;

    public TextPairBinding2(
            @NonNull RelativeLayout rootView,
            @NonNull TextView firstText,
            @NonNull RelativeLayout secondRow,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondRow = secondRow;
        this.secondText = secondText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Adds the root to parent only when asked, so parent must be non-null in that case. The add
     * happens before bind, so a bind failure leaves the view attached.
     */
    @NonNull
    public static TextPairBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(StringIds.text_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order first_text, second_row, second_text, and the first missing one is
     * the id named in the error.
     */
    @NonNull
    public static TextPairBinding2 bind(@NonNull View root) {
        int id = ResourceIds.first_text;
        TextView firstText = ViewBindings.findChildViewById(root, id);
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.second_row;
        RelativeLayout secondRow = ViewBindings.findChildViewById(root, id);
        if (secondRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.second_text;
        TextView secondText = ViewBindings.findChildViewById(root, id);
        if (secondText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The root cast comes last. A root that has all three children but is not a RelativeLayout
        // fails here with ClassCastException.
        return new TextPairBinding2((RelativeLayout) root, firstText, secondRow, secondText);
    }
}
