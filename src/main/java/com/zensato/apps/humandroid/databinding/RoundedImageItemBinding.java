/*
 * Wraps the views of a rounded-image list item. inflate builds the layout from
 * StringIds.rounded_image_item and hands its root to bind. bind looks up seven child views by ID
 * in a fixed order and stores them with the root in final fields. The root must be a
 * RelativeLayout and serves as both rootView and contentLayout. A missing child stops the lookups
 * at once and raises NullPointerException naming that child's resource.
 */
package com.zensato.apps.humandroid.databinding;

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

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public final class RoundedImageItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are positional and several share the TextView type, so swapping titleText,
     * subtitleText, detailText or footerText compiles but binds the wrong views.
     */
    public RoundedImageItemBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull RoundedImageView avatarImage,
        @NonNull RelativeLayout contentLayout,
        @NonNull LinearLayout detailsLayout,
        @NonNull TextView detailText,
        @NonNull View divider,
        @NonNull TextView footerText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.detailText = detailText;
        this.detailsLayout = detailsLayout;
        this.divider = divider;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundedImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is what bind needs; a non-null parent still supplies its layout parameters.
        View root = inflater.inflate(StringIds.rounded_image_item, parent, false);
        // Attaching by hand keeps the returned binding wrapped around the inflated root; passing
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static RoundedImageItemBinding bind(@NonNull View rootView) {
        int id;

        // A missing required view breaks out of this block to report its resource name.
        missingId: {
            id = ResourceIds.rounded_item_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.rounded_item_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.rounded_item_avatar_image;
            RoundedImageView avatarImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // contentLayout is the root itself, taken without a lookup, so it never triggers the
            // missing-view path; a root that is not a RelativeLayout throws ClassCastException
            // here, but only once the first three lookups have succeeded.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = ResourceIds.rounded_item_details_layout;
            LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = ResourceIds.rounded_item_detail_text;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ResourceIds.rounded_item_divider;
            // Kept as a plain View with no cast, so a view of any type with this ID is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.rounded_item_footer_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new RoundedImageItemBinding((RelativeLayout) rootView, titleText, subtitleText, avatarImage, contentLayout, detailsLayout, detailText, divider, footerText);
        }

        // Reached only by a break, with id holding the lookup that failed; if the title and
        // subtitle exist but the avatar does not, the message names rounded_item_avatar_image.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
