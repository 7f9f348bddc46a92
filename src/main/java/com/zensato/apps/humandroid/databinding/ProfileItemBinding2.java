/*
 * Gives typed access to the views of a profile list item rooted in a RelativeLayout. Only bind is
 * offered, so inflation happens elsewhere. bind looks up nine required children in a fixed order,
 * casts the root, and passes the results to the constructor. The first missing id ends binding
 * with a NullPointerException that names the resource. rootView and contentLayout end up as the
 * same object.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public final class ProfileItemBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * A plain ImageView from the avatar id. It is separate from photo, which must be a
     * RoundedImageView.
     */
    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final TextView dateText;

    /**
     * Must be a RoundedImageView: a view of another type under the photo id throws
     * ClassCastException at the assignment in bind.
     */
    @NonNull
    public final RoundedImageView photo;

    /**
     * Set from the cast root, not a lookup, so it is the same view as rootView.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView statusText;

    /**
     * Typed as plain View, so any widget carrying the divider id is accepted without a type
     * failure.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView badgeText;

    public ProfileItemBinding2(
            @NonNull RelativeLayout rootView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ImageView avatar,
            @NonNull LinearLayout infoContainer,
            @NonNull TextView dateText,
            @NonNull RoundedImageView photo,
            @NonNull RelativeLayout contentLayout,
            @NonNull TextView statusText,
            @NonNull View divider,
            @NonNull TextView badgeText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatar = avatar;
        this.infoContainer = infoContainer;
        this.dateText = dateText;
        this.photo = photo;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.divider = divider;
        this.badgeText = badgeText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The lookup order sets which id is reported first. With both subtitle_text and badge_text
     * absent, the message names subtitle_text, because it is checked earlier.
     */
    @NonNull
    public static ProfileItemBinding2 bind(@NonNull View root) {
        int id = ResourceIds.title_text;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(root, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.avatar;
        ImageView avatar = ViewBindings.findChildViewById(root, id);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.info_container;
        LinearLayout infoContainer = ViewBindings.findChildViewById(root, id);
        if (infoContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.date_text;
        TextView dateText = ViewBindings.findChildViewById(root, id);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.photo;
        RoundedImageView photo = ViewBindings.findChildViewById(root, id);
        if (photo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // This cast comes after six lookups have succeeded. A root that is not a RelativeLayout
        // therefore fails here rather than at the end.
        RelativeLayout contentLayout = (RelativeLayout) root;
        id = ResourceIds.status_text;
        TextView statusText = ViewBindings.findChildViewById(root, id);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.divider;
        View divider = ViewBindings.findChildViewById(root, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // badge_text is the last required child. Passing this check means all nine ids resolved.
        id = ResourceIds.badge_text;
        TextView badgeText = ViewBindings.findChildViewById(root, id);
        if (badgeText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The root is cast again here, so rootView and contentLayout hold the same RelativeLayout.
        return new ProfileItemBinding2((RelativeLayout) root, titleText, subtitleText, avatar,
                infoContainer, dateText, photo, contentLayout, statusText, divider, badgeText);
    }
}
