/*
 * Binds the views of the edit_form layout to typed final fields, so callers reach the toolbar,
 * both text inputs, the error text and the other children without their own lookups. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up nine required children by
 * ID in a fixed order and builds the instance only if every one is found; otherwise it throws,
 * naming the first ID it could not find.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;

public final class EditFormBinding3 implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Filled from the view with ID toolbar_title, not from an ID matching this field's name.
     */
    @NonNull
    public final TextView submitLabel;

    public EditFormBinding3(@NonNull CoordinatorLayout rootLayout,
                            @NonNull View topDivider, @NonNull View bottomDivider,
                            @NonNull LinearLayout formLayout, @NonNull ImageView iconImage,
                            @NonNull EditText nameInput, @NonNull EditText emailInput,
                            @NonNull TextView errorText, @NonNull Toolbar toolbar,
                            @NonNull TextView submitLabel) {
        this.rootLayout = rootLayout;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.formLayout = formLayout;
        this.iconImage = iconImage;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.errorText = errorText;
        this.toolbar = toolbar;
        this.submitLabel = submitLabel;
    }

    /**
     * Each lookup runs only after the previous one succeeded, so the first absent view ends the
     * chain. For example, if email_input is absent, name_input was already found and id still
     * holds R.id.email_input when control reaches the throw.
     */
    @NonNull
    public static EditFormBinding3 bind(@NonNull View root) {
        int id;
        // The labelled block gives the success path a single exit, the return. Every failed null
        // check drops out of the nested ifs to the block's end and on to the throw.
        missingId:
        {
            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(root, id);
            if (topDivider != null) {
                id = R.id.bottom_divider;
                View bottomDivider = ViewBindings.findChildViewById(root, id);
                if (bottomDivider != null) {
                    id = R.id.form_layout;
                    // findChildViewById is generic, so its result is cast to LinearLayout on
                    // assignment. A view of another type under this ID throws ClassCastException
                    // here rather than at a later use.
                    LinearLayout formLayout = ViewBindings.findChildViewById(root, id);
                    if (formLayout != null) {
                        id = R.id.icon_image;
                        ImageView iconImage = ViewBindings.findChildViewById(root, id);
                        if (iconImage != null) {
                            id = R.id.name_input;
                            EditText nameInput = ViewBindings.findChildViewById(root, id);
                            if (nameInput != null) {
                                id = R.id.email_input;
                                EditText emailInput = ViewBindings.findChildViewById(root, id);
                                if (emailInput != null) {
                                    id = R.id.error_text;
                                    TextView errorText = ViewBindings.findChildViewById(root, id);
                                    if (errorText != null) {
                                        id = R.id.toolbar;
                                        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                                        if (toolbar != null) {
                                            id = R.id.toolbar_title;
                                            TextView submitLabel = ViewBindings.findChildViewById(root, id);
                                            if (submitLabel != null) {
                                                // root must itself be a CoordinatorLayout; any other
                                                // type throws ClassCastException here even though
                                                // every child was found.
                                                return new EditFormBinding3((CoordinatorLayout) root, topDivider,
                                                        bottomDivider, formLayout, iconImage, nameInput,
                                                        emailInput, errorText, toolbar, submitLabel);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName yields the full package:type/entry name, so the message names the absent
        // view by its declared ID.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(
                missingId));
    }

    @NonNull
    public static EditFormBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFormBinding3 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, which bind needs.
        // Passing parent still lets the root take layout parameters generated by that parent.
        View root = inflater.inflate(R.layout.edit_form, parent, false);
        // A true attachToParent needs a non-null parent, because parent is dereferenced here.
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
