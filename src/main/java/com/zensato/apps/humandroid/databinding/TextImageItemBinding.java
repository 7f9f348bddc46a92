/*
 * Wraps the views of a text-and-image item. bind takes an inflated root that must be a
 * RelativeLayout and looks up four text views, then the icon, then the footer text, by ID. It
 * stores them in final fields, using the root as both rootView and contentLayout. Callers inflate
 * the layout themselves before calling bind, and the first absent view ends binding with
 * NullPointerException naming it.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;

public final class TextImageItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * Five arguments are TextViews, so their order must match the call in bind exactly; a swap
     * compiles but crosses the fields.
     */
    public TextImageItemBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull TextView labelText,
        @NonNull TextView valueText,
        @NonNull RelativeLayout contentLayout,
        @NonNull ImageView iconImage,
        @NonNull TextView footerText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextImageItemBinding bind(@NonNull View rootView) {
        int id;

        // A missing required view breaks out of this block to report its resource name.
        missingId: {
            id = ResourceIds.text_image_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.text_image_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.text_image_label_text;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ResourceIds.text_image_value_text;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Taken from the root with no lookup, so it cannot be missing and leaves id unchanged;
            // a root that is not a RelativeLayout throws ClassCastException here, after the first
            // four lookups pass.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = ResourceIds.text_image_icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.text_image_footer_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // contentLayout fills both the root and the content arguments, so the two fields point
            // at one view.
            return new TextImageItemBinding(contentLayout, titleText, subtitleText, labelText, valueText, contentLayout, iconImage, footerText);
        }

        // If the four texts are found but the icon is absent, id is text_image_icon_image and the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
