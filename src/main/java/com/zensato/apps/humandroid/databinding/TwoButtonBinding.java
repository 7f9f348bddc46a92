/*
 * Binds the two MaterialButtons of the two_button layout to typed fields under a CoordinatorLayout
 * root. inflate inflates the layout and passes its root to bind, which requires first_button then
 * second_button and throws a NullPointerException naming whichever is absent first.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

public final class TwoButtonBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;

    public TwoButtonBinding(@NonNull CoordinatorLayout rootLayout,
                            @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    /**
     * If first_button is absent the chain stops at once. second_button is then never looked up,
     * and the message names first_button.
     */
    @NonNull
    public static TwoButtonBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = R.id.first_button;
            MaterialButton firstButton = ViewBindings.findChildViewById(root, id);
            if (firstButton != null) {
                id = R.id.second_button;
                MaterialButton secondButton = ViewBindings.findChildViewById(root, id);
                if (secondButton != null) {
                    return new TwoButtonBinding((CoordinatorLayout) root, firstButton, secondButton);
                }
            }
            break missingId;
        }
        // id holds the ID of the lookup that returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(
                missingId));
    }

    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false, so inflate returns the layout root itself, which bind requires.
        View root = inflater.inflate(R.layout.two_button, parent, false);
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
