/*
 * Holds typed references for a layout whose root is a LinearLayout with one MaterialButton inside.
 * bind finds the button under a view that is already inflated, and throws, naming the resource,
 * when the button is absent.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActionButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton button;

    public ActionButtonBinding(@NonNull LinearLayout root, @NonNull MaterialButton button) {
        this.root = root;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionButtonBinding bind(@NonNull View rootView) {
        int id = com.zensato.apps.humandroid.ResourceIds.t9;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        // A null lookup means the inflated layout lacks this id; the exception message carries the
        // full resource name.
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if rootView is not a LinearLayout.
        return new ActionButtonBinding((LinearLayout) rootView, button);
    }
}
