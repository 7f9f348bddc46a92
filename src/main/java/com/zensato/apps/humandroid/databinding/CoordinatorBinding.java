/*
 * Holds typed references to the views of the coordinator layout, so callers look each view up only
 * once. inflate builds the layout from R.layout.coordinator and hands the new root to bind. bind
 * finds each required child by id beneath that root, binds the included header through
 * AdditionalFabBinding, and passes every result to the constructor, which only stores them. Any
 * missing id ends binding with a NullPointerException naming the resource, so bind returns a
 * binding only when all eighteen lookups succeed. The fields are final, so one instance stays tied
 * to one inflated view tree.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;

/**
 * View binding for coordinator.xml:
 * - CoordinatorLayout root
 * - Included header, Toolbar, TextViews, RecyclerView list, LinearLayouts, etc.
 */
public final class CoordinatorBinding implements ViewBinding {
    // Root
    @NonNull
    public final CoordinatorLayout root;

    // Children
    @NonNull
    public final com.zensato.apps.humandroid.databinding.AdditionalFabBinding header;
    @NonNull
    public final TextView scheduleName;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout employeeNameLayout;
    @NonNull
    public final ImageView userImage;
    @NonNull
    public final TextView employeeNameText;
    @NonNull
    public final View leftDiv;
    /**
     * Field names and layout ids differ here: payPeriodText comes from the payPeriod id, and
     * shiftStatsText from shiftStats. Check bind for the id behind a field before renaming
     * anything in the layout.
     */
    @NonNull
    public final TextView payPeriodText;
    @NonNull
    public final TextView shiftStatsText;
    @NonNull
    public final LinearLayout shiftDataContainer;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Bound to the view with the toolbar_title id. ToolbarListBinding reads the same id as its
     * title text.
     */
    @NonNull
    public final TextView dateRangeText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View leftPanel;

    @NonNull
    public final TextView editPosition;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView dateText;

    public CoordinatorBinding(
            @NonNull CoordinatorLayout root,
            @NonNull AdditionalFabBinding header,
            @NonNull TextView scheduleName,
            @NonNull RecyclerView list,
            @NonNull LinearLayout employeeNameLayout,
            @NonNull ImageView userImage,
            @NonNull TextView employeeNameText,
            @NonNull View leftDiv,
            @NonNull TextView payPeriodText,
            @NonNull TextView shiftStatsText,
            @NonNull LinearLayout shiftDataContainer,
            @NonNull Toolbar toolbar,
            @NonNull TextView dateRangeText,
            @NonNull TextView nameText,
            @NonNull View leftPanel,
            @NonNull TextView editPosition,
            @NonNull View divider,
            @NonNull TextView statusText,
            @NonNull TextView dateText) {
        this.root = root;
        this.header = header;
        this.scheduleName = scheduleName;
        this.list = list;
        this.employeeNameLayout = employeeNameLayout;
        this.userImage = userImage;
        this.employeeNameText = employeeNameText;
        this.leftDiv = leftDiv;
        this.payPeriodText = payPeriodText;
        this.shiftStatsText = shiftStatsText;
        this.shiftDataContainer = shiftDataContainer;
        this.toolbar = toolbar;
        this.dateRangeText = dateRangeText;
        this.nameText = nameText;
        this.leftPanel = leftPanel;
        this.editPosition = editPosition;
        this.divider = divider;
        this.statusText = statusText;
        this.dateText = dateText;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the same root instance on every call: the view bind was given, cast to
        // CoordinatorLayout.
        return root;
    }

    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the root gets no layout params from a parent and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoordinatorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from
        // parent. It still returns the layout's own root rather than parent, and attaching is done
        // separately below.
        View view = inflater.inflate(R.layout.coordinator, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so a non-null parent is required in that
            // case.
            parent.addView(view);
        }
        // Binding runs after attaching, but it searches only beneath view, so the result is the
        // same either way.
        return bind(view);
    }

    @NonNull
    public static CoordinatorBinding bind(@NonNull View rootView) {
        // 1) Header is an included layout, bound through its own binding
        int headerId = R.id.include_header;
        // findChildViewById returns null when no view with this id lies under rootView. If the id
        // belongs to a view of another type, the cast on a later lookup throws ClassCastException
        // instead.
        View headerView =
                (View) ViewBindings.findChildViewById(rootView, headerId);
        if (headerView == null) {
            throw missingId(rootView, headerId);
        }
        // The header view is handed to the included layout's own binding, so its inner views are
        // resolved there and not in this method.
        com.zensato.apps.humandroid.databinding.AdditionalFabBinding header =
                com.zensato.apps.humandroid.databinding.AdditionalFabBinding.bind(headerView);

        // 2) Remaining child views
        int scheduleNameId = R.id.scheduleName;
        TextView scheduleName =
                (TextView) ViewBindings.findChildViewById(rootView, scheduleNameId);
        if (scheduleName == null) {
            throw missingId(rootView, scheduleNameId);
        }

        int listId = R.id.list;
        RecyclerView list =
                (RecyclerView) ViewBindings.findChildViewById(rootView, listId);
        if (list == null) {
            throw missingId(rootView, listId);
        }

        int employeeNameLayoutId = R.id.employee_name_layout;
        LinearLayout employeeNameLayout =
                (LinearLayout) ViewBindings.findChildViewById(rootView, employeeNameLayoutId);
        if (employeeNameLayout == null) {
            throw missingId(rootView, employeeNameLayoutId);
        }

        int userImageId = R.id.user_image;
        ImageView userImage =
                (ImageView) ViewBindings.findChildViewById(rootView, userImageId);
        if (userImage == null) {
            throw missingId(rootView, userImageId);
        }

        int employeeNameTextId = R.id.employeeName;
        TextView employeeNameText =
                (TextView) ViewBindings.findChildViewById(rootView, employeeNameTextId);
        if (employeeNameText == null) {
            throw missingId(rootView, employeeNameTextId);
        }

        int leftDivId = R.id.leftDiv;
        View leftDiv =
                (View) ViewBindings.findChildViewById(rootView, leftDivId);
        if (leftDiv == null) {
            throw missingId(rootView, leftDivId);
        }

        int payPeriodId = R.id.payPeriod;
        TextView payPeriodText =
                (TextView) ViewBindings.findChildViewById(rootView, payPeriodId);
        if (payPeriodText == null) {
            throw missingId(rootView, payPeriodId);
        }

        int shiftStatsTextId = R.id.shiftStats;
        TextView shiftStatsText =
                (TextView) ViewBindings.findChildViewById(rootView, shiftStatsTextId);
        if (shiftStatsText == null) {
            throw missingId(rootView, shiftStatsTextId);
        }

        int shiftDataId = R.id.shift_data_container;
        LinearLayout shiftDataContainer =
                (LinearLayout) ViewBindings.findChildViewById(rootView, shiftDataId);
        if (shiftDataContainer == null) {
            throw missingId(rootView, shiftDataId);
        }

        int toolbarId = R.id.toolbar;
        Toolbar toolbar =
                (Toolbar) ViewBindings.findChildViewById(rootView, toolbarId);
        if (toolbar == null) {
            throw missingId(rootView, toolbarId);
        }

        int dateRangeId = R.id.toolbar_title;
        // dateRangeText takes the toolbar_title id, so renaming either the field or the id must
        // keep this pairing.
        TextView dateRangeText =
                (TextView) ViewBindings.findChildViewById(rootView, dateRangeId);
        if (dateRangeText == null) {
            throw missingId(rootView, dateRangeId);
        }

        // Views of the position details screen.
        int nameTextId = R.id.name_text;
        TextView nameText =
                (TextView) ViewBindings.findChildViewById(rootView, nameTextId);
        if (nameText == null) {
            throw missingId(rootView, nameTextId);
        }

        int leftPanelId = R.id.left_panel;
        View leftPanel =
                (View) ViewBindings.findChildViewById(rootView, leftPanelId);
        if (leftPanel == null) {
            throw missingId(rootView, leftPanelId);
        }

        int editPositionId = R.id.edit_position;
        TextView editPosition =
                (TextView) ViewBindings.findChildViewById(rootView, editPositionId);
        if (editPosition == null) {
            throw missingId(rootView, editPositionId);
        }

        int dividerId = R.id.divider;
        View divider =
                (View) ViewBindings.findChildViewById(rootView, dividerId);
        if (divider == null) {
            throw missingId(rootView, dividerId);
        }

        int statusTextId = R.id.status_text;
        TextView statusText =
                (TextView) ViewBindings.findChildViewById(rootView, statusTextId);
        if (statusText == null) {
            throw missingId(rootView, statusTextId);
        }

        int dateTextId = R.id.date_text;
        TextView dateText =
                (TextView) ViewBindings.findChildViewById(rootView, dateTextId);
        if (dateText == null) {
            throw missingId(rootView, dateTextId);
        }

        // The root is cast only here, after every child was found. A root that is not a
        // CoordinatorLayout therefore shows up as ClassCastException only once all lookups pass.
        return new CoordinatorBinding(
                (CoordinatorLayout) rootView,
                header,
                scheduleName,
                list,
                employeeNameLayout,
                userImage,
                employeeNameText,
                leftDiv,
                payPeriodText,
                shiftStatsText,
                shiftDataContainer,
                toolbar,
                dateRangeText,
                nameText,
                leftPanel,
                editPosition,
                divider,
                statusText,
                dateText);
    }

    /**
     * Builds the exception instead of throwing it, so each caller writes throw missingId(...) and
     * the compiler treats that branch as ending. getResourceName turns the int id into its full
     * package:type/entry name for the message. It throws Resources.NotFoundException itself if
     * these resources do not know the id.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
