/*
 * Binds the twoTextRow layout, a LinearLayout root with two TextView children, to final fields.
 * The one-argument inflate yields a detached row, the three-argument form can add it to a parent,
 * and both end in bind.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.LayoutIds;
import com.selvavik.apps.tcp_employee.ViewIds;

public final class TwoTextRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public TwoTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryText,
                                 @NonNull TextView secondaryText) {
        this.root = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoTextRowBinding bind(@NonNull View view) {
        int id;
        // A null lookup breaks here to the throw. id then names primaryText or secondaryText,
        // whichever was checked and missing first.
        missingId: {
            id = ViewIds.primaryText;
            TextView primaryText = ViewBindings.findChildViewById(view, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ViewIds.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(view, id);
            if (secondaryText == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout top-level view. Another type throws
            // ClassCastException even if both texts were found.
            return new TwoTextRowBinding((LinearLayout) view, primaryText, secondaryText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TwoTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attach. The caller adds getRoot()
        // where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoTextRowBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false in the inflate call, and the view is added afterwards only when
        // attachToParent is true. That branch fails if parent is null.
        View root = inflater.inflate(LayoutIds.twoTextRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
