/*
 * Binds a LinearLayout-rooted layout that holds a RadioButton and a FrameLayout. bind looks both
 * children up in a fixed order. It either returns a binding holding all three views or throws,
 * naming the first id it could not find.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioOptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final FrameLayout frameLayout;

    public RadioOptionBinding(
            @NonNull LinearLayout root,
            @NonNull RadioButton radioButton,
            @NonNull FrameLayout frameLayout
    ) {
        this.root = root;
        this.radioButton = radioButton;
        this.frameLayout = frameLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static RadioOptionBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so when a break leaves this block it still holds
        // the id that failed. For example, if the radio button is found but the frame layout is
        // not, the message names the second constant.
        missingId: {
            id = com.zensato.apps.humandroid.ResourceIds.xj;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = com.zensato.apps.humandroid.ResourceIds.yj;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            return new RadioOptionBinding((LinearLayout) rootView, radioButton, frameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
