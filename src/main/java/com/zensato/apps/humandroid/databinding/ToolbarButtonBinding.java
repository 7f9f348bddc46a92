/*
 * Binds the toolbar_button layout's views to typed final fields under a CoordinatorLayout root: a
 * content layout, a save button, a footer layout, a toolbar with its title and a body layout.
 * Either inflate overload inflates the layout and hands its root to bind. bind requires six child
 * IDs in a fixed order and throws a NullPointerException naming the first one absent.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

public final class ToolbarButtonBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * A MaterialButton; a view of another type under save_button throws ClassCastException in
     * bind.
     */
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout bodyLayout;

    public ToolbarButtonBinding(@NonNull CoordinatorLayout rootLayout,
                                @NonNull LinearLayout contentLayout, @NonNull MaterialButton saveButton,
                                @NonNull LinearLayout footerLayout, @NonNull Toolbar toolbar,
                                @NonNull TextView titleText, @NonNull LinearLayout bodyLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.saveButton = saveButton;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.bodyLayout = bodyLayout;
    }

    /**
     * Lookups go content_layout, save_button, footer_layout, toolbar, toolbar_title, body_layout.
     * For example, if footer_layout is absent the chain stops there and the exception names it,
     * whether or not the later views exist.
     */
    @NonNull
    public static ToolbarButtonBinding bind(@NonNull View root) {
        int id;
        // Falling out of this block without returning is the only route to the throw.
        missingId:
        {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout != null) {
                id = R.id.save_button;
                MaterialButton saveButton = ViewBindings.findChildViewById(root, id);
                if (saveButton != null) {
                    id = R.id.footer_layout;
                    LinearLayout footerLayout = ViewBindings.findChildViewById(root, id);
                    if (footerLayout != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                        if (toolbar != null) {
                            id = R.id.toolbar_title;
                            TextView titleText = ViewBindings.findChildViewById(root, id);
                            if (titleText != null) {
                                id = R.id.body_layout;
                                LinearLayout bodyLayout = ViewBindings.findChildViewById(root, id);
                                if (bodyLayout != null) {
                                    // Throws ClassCastException if root is not a
                                    // CoordinatorLayout.
                                    return new ToolbarButtonBinding((CoordinatorLayout) root, contentLayout, saveButton, footerLayout, toolbar, titleText, bodyLayout);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the failed ID into its resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(
                missingId));
    }

    @NonNull
    public static ToolbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so bind receives the layout root and not the parent.
        View root = inflater.inflate(R.layout.toolbar_button, parent, false);
        // A true attachToParent needs a non-null parent.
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
