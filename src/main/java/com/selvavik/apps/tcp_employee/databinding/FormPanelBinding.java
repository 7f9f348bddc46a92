/*
 * Binds the formPanel layout to final typed fields. Its RelativeLayout root holds four text views,
 * a submit button, a LinearLayout, four ItemSelectionView instances, a radio group with two
 * buttons, two icons and a SwipeRefreshLayout. inflate creates the tree detached from the parent,
 * adds it only when asked, and delegates to bind. bind resolves the sixteen children in a fixed
 * order and stops at the first one absent, throwing a NullPointerException that carries that
 * view's resource name. Each bind call constructs a new holder over the views it finds.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.LayoutIds;
import com.selvavik.apps.tcp_employee.ViewIds;
import com.selvavik.apps.tcp_employee.ui.custom_views.ItemSelectionView;

public final class FormPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final LinearLayout itemsLayout;

    @NonNull
    public final ItemSelectionView categorySelector;

    @NonNull
    public final RadioButton optionOneButton;

    @NonNull
    public final RadioButton optionTwoButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ItemSelectionView departmentSelector;

    @NonNull
    public final ItemSelectionView roleSelector;

    @NonNull
    public final ItemSelectionView locationSelector;

    /**
     * Stores each argument in the field at the matching position, but the names differ.
     * subjectText goes to titleView, effectiveDateText to subtitleView, noteText to dateView,
     * statusText to amountView, typeSelectionView to categorySelector, and positionSelectionView
     * and companySelectionView to roleSelector and locationSelector. The NonNull annotations are
     * not checked at runtime, so callers other than bind must pass real views themselves.
     */
    public FormPanelBinding(@NonNull RelativeLayout rootView, @NonNull TextView subjectText,
                                @NonNull TextView effectiveDateText, @NonNull TextView noteText,
                                @NonNull TextView statusText, @NonNull MaterialButton confirmButton,
                                @NonNull LinearLayout detailsLayout, @NonNull ItemSelectionView typeSelectionView,
                                @NonNull RadioButton progressiveButton, @NonNull RadioButton regressiveButton,
                                @NonNull ImageView menuIcon, @NonNull RadioGroup typeGroup,
                                @NonNull ImageView closeIcon, @NonNull SwipeRefreshLayout contentSwipeLayout,
                                @NonNull ItemSelectionView departmentSelectionView, @NonNull ItemSelectionView positionSelectionView,
                                @NonNull ItemSelectionView companySelectionView) {
        this.root = rootView;
        this.titleView = subjectText;
        this.subtitleView = effectiveDateText;
        this.dateView = noteText;
        this.amountView = statusText;
        this.submitButton = confirmButton;
        this.itemsLayout = detailsLayout;
        this.categorySelector = typeSelectionView;
        this.optionOneButton = progressiveButton;
        this.optionTwoButton = regressiveButton;
        this.iconImage = menuIcon;
        this.optionGroup = typeGroup;
        this.statusIcon = closeIcon;
        this.refreshLayout = contentSwipeLayout;
        this.departmentSelector = departmentSelectionView;
        this.roleSelector = positionSelectionView;
        this.locationSelector = companySelectionView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormPanelBinding bind(@NonNull View view) {
        int id;
        // Every lookup that returns null breaks out of this labeled block. That skips the
        // constructor and reaches the throw below, with id left at the constant of the view that
        // failed.
        missingId: {
            // Lookups run in the declared order. If several views are missing, only the first one
            // in this sequence is reported.
            id = ViewIds.titleView;
            TextView subjectText = ViewBindings.findChildViewById(view, id);
            if (subjectText == null) {
                break missingId;
            }

            id = ViewIds.subtitleView;
            TextView effectiveDateText = ViewBindings.findChildViewById(view, id);
            if (effectiveDateText == null) {
                break missingId;
            }

            id = ViewIds.dateView;
            TextView noteText = ViewBindings.findChildViewById(view, id);
            if (noteText == null) {
                break missingId;
            }

            id = ViewIds.amountView;
            TextView statusText = ViewBindings.findChildViewById(view, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.submitButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = ViewIds.itemsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(view, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = ViewIds.categorySelector;
            // The three later selectors use the same pattern. Four ItemSelectionView children must
            // all be present for bind to succeed.
            ItemSelectionView typeSelectionView = ViewBindings.findChildViewById(view, id);
            if (typeSelectionView == null) {
                break missingId;
            }

            id = ViewIds.optionOneButton;
            RadioButton progressiveButton = ViewBindings.findChildViewById(view, id);
            if (progressiveButton == null) {
                break missingId;
            }

            id = ViewIds.optionTwoButton;
            RadioButton regressiveButton = ViewBindings.findChildViewById(view, id);
            if (regressiveButton == null) {
                break missingId;
            }

            id = ViewIds.iconImage;
            ImageView menuIcon = ViewBindings.findChildViewById(view, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = ViewIds.optionGroup;
            RadioGroup typeGroup = ViewBindings.findChildViewById(view, id);
            if (typeGroup == null) {
                break missingId;
            }

            id = ViewIds.statusIcon;
            ImageView closeIcon = ViewBindings.findChildViewById(view, id);
            if (closeIcon == null) {
                break missingId;
            }

            // The ID constant here is formRefreshLayout while the field is refreshLayout. The
            // swipe container in the layout must carry this ID.
            id = ViewIds.formRefreshLayout;
            SwipeRefreshLayout contentSwipeLayout = ViewBindings.findChildViewById(view, id);
            if (contentSwipeLayout == null) {
                break missingId;
            }

            id = ViewIds.departmentSelector;
            ItemSelectionView departmentSelectionView = ViewBindings.findChildViewById(view, id);
            if (departmentSelectionView == null) {
                break missingId;
            }

            id = ViewIds.roleSelector;
            ItemSelectionView positionSelectionView = ViewBindings.findChildViewById(view, id);
            if (positionSelectionView == null) {
                break missingId;
            }

            id = ViewIds.locationSelector;
            ItemSelectionView companySelectionView = ViewBindings.findChildViewById(view, id);
            if (companySelectionView == null) {
                break missingId;
            }

            // The root cast runs only after all sixteen children were found. A top-level view that
            // is not a RelativeLayout throws ClassCastException here rather than the missing-ID
            // error.
            return new FormPanelBinding((RelativeLayout) view, subjectText, effectiveDateText,
                    noteText, statusText, confirmButton, detailsLayout, typeSelectionView,
                    progressiveButton, regressiveButton, menuIcon, typeGroup, closeIcon,
                    contentSwipeLayout, departmentSelectionView, positionSelectionView,
                    companySelectionView);
        }
        // Reached only through a break. For example, if titleView and dateView were both absent,
        // the block exits at the first check, so the message names titleView's resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FormPanelBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here because attach is false. attachToParent set to
        // true with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.formPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
