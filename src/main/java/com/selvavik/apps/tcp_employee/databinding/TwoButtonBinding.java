/*
 * Binds the twoButton layout, a RelativeLayout root with two MaterialButton views, a LinearLayout
 * and a TextView, into final fields. inflate creates the tree without attaching it, adds it to the
 * parent only on request, then calls bind. bind finds the four children in order and throws a
 * NullPointerException naming the first missing ID.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.LayoutIds;
import com.selvavik.apps.tcp_employee.ViewIds;

public final class TwoButtonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final MaterialButton leftButton;

    @NonNull
    public final MaterialButton rightButton;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final TextView messageText;

    /**
     * closeButton is stored as leftButton and verifyButton as rightButton. Code wiring click
     * handlers should go by the field names.
     */
    public TwoButtonBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton closeButton,
                               @NonNull MaterialButton verifyButton, @NonNull LinearLayout buttonLayout,
                               @NonNull TextView messageText) {
        this.root = rootView;
        this.leftButton = closeButton;
        this.rightButton = verifyButton;
        this.buttonRow = buttonLayout;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoButtonBinding bind(@NonNull View view) {
        int id;
        // Any lookup returning null breaks to the throw below. Because id is reassigned before
        // each lookup, it always names the view that failed.
        missingId: {
            id = ViewIds.leftButton;
            MaterialButton closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.rightButton;
            MaterialButton verifyButton = ViewBindings.findChildViewById(view, id);
            if (verifyButton == null) {
                break missingId;
            }

            id = ViewIds.buttonRow;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(view, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = ViewIds.messageText;
            TextView messageText = ViewBindings.findChildViewById(view, id);
            if (messageText == null) {
                break missingId;
            }

            // The root cast needs a RelativeLayout top-level view. Otherwise ClassCastException is
            // thrown after the children were found.
            return new TwoButtonBinding((RelativeLayout) view, closeButton, verifyButton,
                    buttonLayout, messageText);
        }
        // Reached only through a break. For example, if buttonRow is absent but both buttons
        // exist, the message names buttonRow's resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent set to true requires a non-null parent for addView. With false, parent
        // only shapes the layout params.
        View root = inflater.inflate(LayoutIds.twoButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
