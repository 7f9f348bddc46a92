/*
 * Holds typed references to the views of the coordinator screen layout, so callers do not repeat
 * ID lookups. A caller either uses inflate, which inflates EmployeeResourcesD.coordinatorScreen
 * and passes its root to bind, or calls bind on a root view it already holds. bind finds each of
 * the 23 child views by the ID constants in EmployeeResourcesC, in a fixed order. It builds the
 * binding only when every lookup succeeds; otherwise it throws and names the first ID it could not
 * find. Every field is final and set once in the constructor, so an instance never changes after
 * it is built.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.EmployeeResourcesC;
import com.selvavik.apps.tcp_employee.EmployeeResourcesD;
import com.selvavik.apps.tcp_employee.ui.custom_views.ItemSelectionView;

public final class CoordinatorBinding implements ViewBinding {

    /**
     * The layout's root view. bind gets it by casting the view it was given, so it is the same
     * object the caller supplied or inflated. getRoot returns it.
     */
    @NonNull public final CoordinatorLayout rootLayout;
    /**
     * This field and the ones below it are children that bind found under the root. None is null
     * in an instance built by bind, because bind throws before calling the constructor if any
     * lookup fails.
     */
    @NonNull public final ImageView logoImage;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final ItemSelectionView firstItemSelection;
    @NonNull public final ItemSelectionView secondItemSelection;
    @NonNull public final ItemSelectionView thirdItemSelection;
    @NonNull public final ItemSelectionView fourthItemSelection;
    @NonNull public final ImageView arrowImage;
    @NonNull public final RadioButton firstRadioButton;
    @NonNull public final ItemSelectionView fifthItemSelection;
    @NonNull public final RadioButton secondRadioButton;
    @NonNull public final ItemSelectionView sixthItemSelection;
    @NonNull public final RelativeLayout contentLayout;
    @NonNull public final TextView titleText;
    @NonNull public final RadioGroup optionGroup;
    @NonNull public final ItemSelectionView seventhItemSelection;
    @NonNull public final MaterialButton submitButton;
    @NonNull public final TextView firstLabelText;
    @NonNull public final TextView secondLabelText;
    @NonNull public final TextView thirdLabelText;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final ItemSelectionView lastItemSelection;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView footerText;

    /**
     * Stores each argument as given and checks nothing, so the non-null guarantee comes only from
     * bind. Code that calls this constructor directly must pass views from one layout itself.
     */
    public CoordinatorBinding(@NonNull CoordinatorLayout rootLayout, @NonNull ImageView logoImage, @NonNull AppBarLayout appBarLayout, @NonNull ItemSelectionView firstItemSelection, @NonNull ItemSelectionView secondItemSelection, @NonNull ItemSelectionView thirdItemSelection, @NonNull ItemSelectionView fourthItemSelection, @NonNull ImageView arrowImage, @NonNull RadioButton firstRadioButton, @NonNull ItemSelectionView fifthItemSelection, @NonNull RadioButton secondRadioButton, @NonNull ItemSelectionView sixthItemSelection, @NonNull RelativeLayout contentLayout, @NonNull TextView titleText, @NonNull RadioGroup optionGroup, @NonNull ItemSelectionView seventhItemSelection, @NonNull MaterialButton submitButton, @NonNull TextView firstLabelText, @NonNull TextView secondLabelText, @NonNull TextView thirdLabelText, @NonNull SwipeRefreshLayout refreshLayout, @NonNull ItemSelectionView lastItemSelection, @NonNull Toolbar toolbar, @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.logoImage = logoImage;
        this.appBarLayout = appBarLayout;
        this.firstItemSelection = firstItemSelection;
        this.secondItemSelection = secondItemSelection;
        this.thirdItemSelection = thirdItemSelection;
        this.fourthItemSelection = fourthItemSelection;
        this.arrowImage = arrowImage;
        this.firstRadioButton = firstRadioButton;
        this.fifthItemSelection = fifthItemSelection;
        this.secondRadioButton = secondRadioButton;
        this.sixthItemSelection = sixthItemSelection;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.optionGroup = optionGroup;
        this.seventhItemSelection = seventhItemSelection;
        this.submitButton = submitButton;
        this.firstLabelText = firstLabelText;
        this.secondLabelText = secondLabelText;
        this.thirdLabelText = thirdLabelText;
        this.refreshLayout = refreshLayout;
        this.lastItemSelection = lastItemSelection;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets LayoutInflater build layout
        // parameters from that parent while leaving attachment to the next step. When parent is
        // null, no such parameters are made.
        View root = inflater.inflate(EmployeeResourcesD.coordinatorScreen, parent, false);
        // addView is called on parent, so parent must be non-null whenever attachToParent is true.
        // Attaching before bind does not change what bind finds, because the lookups search only
        // below the root.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflated root goes through the same checks as a root passed to bind directly, so
        // both paths fail the same way when a child is missing.
        return bind(root);
    }

    @NonNull
    public static CoordinatorBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its resource name.
        int id;
        // A break leaves this block, skips the return and falls to the error path. The block has
        // no other way out, because it ends in a return.
        missingId: {
            id = EmployeeResourcesC.logoImage;
            // ViewBindings.findChildViewById searches the root's children and their subtrees, not
            // the root itself. It returns null instead of throwing when no view matches.
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = EmployeeResourcesC.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // The seven ItemSelectionView lookups are spread through the sequence, not grouped.
            // Order only decides which ID is reported when several are missing; for example, if
            // both this view and the toolbar are absent, the error names this one.
            id = EmployeeResourcesC.firstItemSelection;
            ItemSelectionView firstItemSelection = ViewBindings.findChildViewById(rootView, id);
            if (firstItemSelection == null) {
                break missingId;
            }

            id = EmployeeResourcesC.secondItemSelection;
            ItemSelectionView secondItemSelection = ViewBindings.findChildViewById(rootView, id);
            if (secondItemSelection == null) {
                break missingId;
            }

            id = EmployeeResourcesC.thirdItemSelection;
            ItemSelectionView thirdItemSelection = ViewBindings.findChildViewById(rootView, id);
            if (thirdItemSelection == null) {
                break missingId;
            }

            id = EmployeeResourcesC.fourthItemSelection;
            ItemSelectionView fourthItemSelection = ViewBindings.findChildViewById(rootView, id);
            if (fourthItemSelection == null) {
                break missingId;
            }

            id = EmployeeResourcesC.arrowImage;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            // Both radio buttons are found from the root by their own IDs, separately from
            // optionGroup, which is looked up later. bind therefore does not require the buttons
            // to be children of that group.
            id = EmployeeResourcesC.firstRadioButton;
            RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (firstRadioButton == null) {
                break missingId;
            }

            id = EmployeeResourcesC.fifthItemSelection;
            ItemSelectionView fifthItemSelection = ViewBindings.findChildViewById(rootView, id);
            if (fifthItemSelection == null) {
                break missingId;
            }

            id = EmployeeResourcesC.secondRadioButton;
            RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (secondRadioButton == null) {
                break missingId;
            }

            id = EmployeeResourcesC.sixthItemSelection;
            ItemSelectionView sixthItemSelection = ViewBindings.findChildViewById(rootView, id);
            if (sixthItemSelection == null) {
                break missingId;
            }

            // Here contentLayout is found like any other child. RelativeFormBinding instead takes
            // its contentLayout from the root itself.
            id = EmployeeResourcesC.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = EmployeeResourcesC.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = EmployeeResourcesC.optionGroup;
            RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
            if (optionGroup == null) {
                break missingId;
            }

            id = EmployeeResourcesC.seventhItemSelection;
            ItemSelectionView seventhItemSelection = ViewBindings.findChildViewById(rootView, id);
            if (seventhItemSelection == null) {
                break missingId;
            }

            id = EmployeeResourcesC.submitButton;
            // submitButton is typed as MaterialButton, so a view with this ID of another class
            // would fail on the generic assignment, not with a null return.
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = EmployeeResourcesC.firstLabelText;
            TextView firstLabelText = ViewBindings.findChildViewById(rootView, id);
            if (firstLabelText == null) {
                break missingId;
            }

            id = EmployeeResourcesC.secondLabelText;
            TextView secondLabelText = ViewBindings.findChildViewById(rootView, id);
            if (secondLabelText == null) {
                break missingId;
            }

            id = EmployeeResourcesC.thirdLabelText;
            TextView thirdLabelText = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabelText == null) {
                break missingId;
            }

            id = EmployeeResourcesC.refreshLayout;
            // This uses the same EmployeeResourcesC.refreshLayout constant as TabbedListBinding,
            // while SurfaceFrameBinding uses its own surfaceRefreshLayout constant.
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = EmployeeResourcesC.lastItemSelection;
            ItemSelectionView lastItemSelection = ViewBindings.findChildViewById(rootView, id);
            if (lastItemSelection == null) {
                break missingId;
            }

            id = EmployeeResourcesC.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = EmployeeResourcesC.footerText;
            // footerText is the last lookup, so a layout missing only this view still runs all 22
            // earlier lookups before failing.
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The unchecked root cast happens here
            // and nowhere earlier.
            return new CoordinatorBinding((CoordinatorLayout) rootView, logoImage, appBarLayout,
                    firstItemSelection, secondItemSelection, thirdItemSelection, fourthItemSelection, arrowImage,
                    firstRadioButton, fifthItemSelection, secondRadioButton, sixthItemSelection, contentLayout, titleText,
                    optionGroup, seventhItemSelection, submitButton, firstLabelText, secondLabelText, thirdLabelText,
                    refreshLayout, lastItemSelection, toolbar, footerText);
        }
        // getResourceName turns the numeric ID into its full package, type and entry name for the
        // message. It throws Resources.NotFoundException if the ID has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying that name. For example, a
        // layout without the toolbar gives "Missing required view with ID: " followed by the
        // toolbar's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
