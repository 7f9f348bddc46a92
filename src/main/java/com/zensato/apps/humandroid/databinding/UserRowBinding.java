/*
 * Binds a row layout rooted in a RelativeLayout: six children looked up by id, plus the root
 * itself, which is exposed as both root and container. inflate creates the row from a layout
 * resource and hands it to bind; bind can also be called on a row inflated elsewhere. Lookups run
 * in a fixed order and stop at the first absent id, which is then named in a NullPointerException.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ui.RoundedImageView;

public final class UserRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final RoundedImageView badgeImage;

    /**
     * Same object as root: bind fills it by casting rootView rather than by an id lookup.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView labelText;

    public UserRowBinding(
            @NonNull RelativeLayout root,
            @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageView,
            @NonNull RoundedImageView avatarImage,
            @NonNull TextView nameText,
            @NonNull LinearLayout detailsLayout,
            @NonNull RoundedImageView badgeImage,
            @NonNull RelativeLayout container,
            @NonNull TextView labelText
    ) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.detailsLayout = detailsLayout;
        this.badgeImage = badgeImage;
        this.container = container;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The row is always inflated with attachToParent false, because LayoutInflater returns the
        // parent rather than the inflated view when it attaches. Inflating detached returns the
        // row's own root for bind, while parent still supplies the layout parameters.
        View root = inflater.inflate(com.zensato.apps.humandroid.StringIds.D3, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserRowBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so a break out of the labeled block leaves the failing
        // id for the error message. For example, if the name text is absent, the fourth lookup
        // fails, the remaining checks are skipped, and the message names that constant.
        int id;
        missingId: {
            id = com.zensato.apps.humandroid.ResourceIds.N1;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = com.zensato.apps.humandroid.ResourceIds.u3;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = com.zensato.apps.humandroid.ResourceIds.h7;
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = com.zensato.apps.humandroid.ResourceIds.z7;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = com.zensato.apps.humandroid.ResourceIds.J7;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = com.zensato.apps.humandroid.ResourceIds.X7;
            RoundedImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // The container needs no lookup and cannot come back null; this cast, like the one in
            // the constructor call below, throws ClassCastException if rootView is not a
            // RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;

            id = com.zensato.apps.humandroid.ResourceIds.Mt;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new UserRowBinding(((RelativeLayout) rootView), frameLayout, imageView, avatarImage,
                    nameText, detailsLayout, badgeImage, container, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
