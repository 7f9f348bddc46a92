/*
 * Binds the row layout EmployeeResourcesD.linearRow: a LinearLayout root with a title TextView, an
 * icon ImageView and a value TextView. There is only the three-argument inflate, so every caller
 * states a parent and whether to attach. bind checks the children in title, icon, value order and
 * throws naming the first one that is missing.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.EmployeeResourcesC;
import com.selvavik.apps.tcp_employee.EmployeeResourcesD;

public final class LinearRowBinding implements ViewBinding {

    /**
     * Set from the view passed to bind, which must be a LinearLayout.
     */
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView titleText;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView valueText;

    public LinearRowBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the row layout parameters taken from
        // parent. parent must be non-null when attachToParent is true, because addView is called
        // on it.
        View root = inflater.inflate(EmployeeResourcesD.linearRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearRowBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The title and icon lookups use row-specific constants, rowTitleText and
            // rowIconImage, not the field names. valueText's constant shares its field's name.
            id = EmployeeResourcesC.rowTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = EmployeeResourcesC.rowIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = EmployeeResourcesC.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three lookups succeed. A root of
            // another type passes the lookups and then fails here with ClassCastException.
            return new LinearRowBinding((LinearLayout) rootView, titleText, iconImage, valueText);
        }
        // id still holds the constant of the lookup that failed. For example, a row with no icon
        // reports the rowIconImage resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
