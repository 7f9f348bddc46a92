/*
 * Binds the toolbarForm layout. Its RelativeLayout root holds an AppBarLayout, a Toolbar, a title
 * TextView, a save button, four ItemSelectionView fields, an EditText, a TextInputLayout and a
 * nested RelativeLayout. inflate builds the tree, optionally attaches it, and passes it to bind.
 * bind resolves the eleven children in a fixed order and throws, naming the first one missing. All
 * fields are final, so a binding keeps the views present at bind time.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.selvavik.apps.tcp_employee.LayoutIds;
import com.selvavik.apps.tcp_employee.ViewIds;
import com.selvavik.apps.tcp_employee.ui.custom_views.ItemSelectionView;

public final class ToolbarFormBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final ItemSelectionView firstSelector;

    @NonNull
    public final ItemSelectionView secondSelector;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final RelativeLayout formLayout;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final ItemSelectionView thirdSelector;

    @NonNull
    public final ItemSelectionView fourthSelector;

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    /**
     * Arguments map to fields by position, not by name. typeSelectionView goes to firstSelector,
     * leaveSelectionView to secondSelector, dateSelectionView to thirdSelector,
     * approverSelectionView to fourthSelector, reasonInput to inputField and inputFieldLayout to
     * formLayout.
     */
    public ToolbarFormBinding(@NonNull RelativeLayout rootView,
                                @NonNull AppBarLayout toolbarLayout,
                                @NonNull MaterialButton doneButton,
                                @NonNull ItemSelectionView typeSelectionView,
                                @NonNull ItemSelectionView leaveSelectionView,
                                @NonNull EditText reasonInput,
                                @NonNull RelativeLayout inputFieldLayout,
                                @NonNull TextInputLayout inputLayout,
                                @NonNull ItemSelectionView dateSelectionView,
                                @NonNull ItemSelectionView approverSelectionView,
                                @NonNull Toolbar toolbar,
                                @NonNull TextView titleText) {
        this.root = rootView;
        this.appBar = toolbarLayout;
        this.saveButton = doneButton;
        this.firstSelector = typeSelectionView;
        this.secondSelector = leaveSelectionView;
        this.inputField = reasonInput;
        this.formLayout = inputFieldLayout;
        this.inputLayout = inputLayout;
        this.thirdSelector = dateSelectionView;
        this.fourthSelector = approverSelectionView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarFormBinding bind(@NonNull View view) {
        int id;
        // Each null result breaks out of this labeled block to the throw below. Only the first
        // missing view in this sequence is reported.
        missingId: {
            // RecyclerListBinding also looks up ViewIds.appBar, there for its included header. The
            // same constant is expected in both layouts.
            id = ViewIds.appBar;
            AppBarLayout toolbarLayout = ViewBindings.findChildViewById(view, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = ViewIds.saveButton;
            MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
            if (doneButton == null) {
                break missingId;
            }

            id = ViewIds.firstSelector;
            ItemSelectionView typeSelectionView = ViewBindings.findChildViewById(view, id);
            if (typeSelectionView == null) {
                break missingId;
            }

            id = ViewIds.secondSelector;
            ItemSelectionView leaveSelectionView = ViewBindings.findChildViewById(view, id);
            if (leaveSelectionView == null) {
                break missingId;
            }

            id = ViewIds.inputField;
            EditText reasonInput = ViewBindings.findChildViewById(view, id);
            if (reasonInput == null) {
                break missingId;
            }

            // Found among the root's children, so unlike SwitchRowBinding's contentLayout this is
            // a separate view, not the root.
            id = ViewIds.formLayout;
            RelativeLayout inputFieldLayout = ViewBindings.findChildViewById(view, id);
            if (inputFieldLayout == null) {
                break missingId;
            }

            id = ViewIds.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = ViewIds.thirdSelector;
            ItemSelectionView dateSelectionView = ViewBindings.findChildViewById(view, id);
            if (dateSelectionView == null) {
                break missingId;
            }

            id = ViewIds.fourthSelector;
            ItemSelectionView approverSelectionView = ViewBindings.findChildViewById(view, id);
            if (approverSelectionView == null) {
                break missingId;
            }

            // The local name headerToolbar is what ends up in the toolbar field.
            id = ViewIds.toolbar;
            Toolbar headerToolbar = ViewBindings.findChildViewById(view, id);
            if (headerToolbar == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast runs after all eleven lookups succeed. A root that is not a
            // RelativeLayout throws ClassCastException here.
            return new ToolbarFormBinding((RelativeLayout) view, toolbarLayout, doneButton,
                    typeSelectionView, leaveSelectionView, reasonInput, inputFieldLayout,
                    inputLayout, dateSelectionView, approverSelectionView, headerToolbar,
                    titleText);
        }
        // For example, if saveButton is missing, id still holds ViewIds.saveButton, and its
        // resource name is appended to the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached binding. The caller must add getRoot() to a container to display it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the view is added at most once, by the explicit addView below.
        View root = inflater.inflate(LayoutIds.toolbarForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
