/*
 * Binds a row made of a RelativeLayout root holding a TextView and a SwitchCompat. There is no
 * inflate method, so callers must supply an already inflated view to bind.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.ViewIds;

public final class SwitchRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Holds the root itself, because bind casts the passed view and stores it both here and in
     * root.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final SwitchCompat toggleSwitch;

    public SwitchRowBinding(@NonNull RelativeLayout rootView,
                               @NonNull RelativeLayout innerLayout, @NonNull TextView titleText,
                               @NonNull SwitchCompat switchToggle) {
        this.root = rootView;
        this.contentLayout = innerLayout;
        this.labelText = titleText;
        this.toggleSwitch = switchToggle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SwitchRowBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // The cast happens before any lookup, so a root of another type throws
            // ClassCastException even when both children exist.
            RelativeLayout switchRow = (RelativeLayout) view;

            id = ViewIds.labelText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.toggleSwitch;
            SwitchCompat switchToggle = ViewBindings.findChildViewById(view, id);
            if (switchToggle == null) {
                break missingId;
            }

            return new SwitchRowBinding((RelativeLayout) view, switchRow, titleText, switchToggle);
        }
        // id holds labelText or toggleSwitch, whichever lookup failed first.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
