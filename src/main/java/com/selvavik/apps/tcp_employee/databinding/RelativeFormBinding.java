/*
 * Wraps an existing RelativeLayout view tree with typed references to a header TextView, two
 * section LinearLayouts and five label TextViews. There is no inflate method, only bind, so the
 * caller must create the root view. The root also serves as contentLayout, so after bind those two
 * fields refer to the same object. The eight children are then found by ID in a fixed order, and
 * the first one missing stops binding with its resource name.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.EmployeeResourcesC;

public final class RelativeFormBinding implements ViewBinding {

    @NonNull public final RelativeLayout rootLayout;
    /**
     * When built by bind this is the same object as rootLayout. The constructor does not enforce
     * that, so direct callers could pass two different layouts.
     */
    @NonNull public final RelativeLayout contentLayout;
    @NonNull public final TextView headerText;
    @NonNull public final LinearLayout firstSectionLayout;
    @NonNull public final LinearLayout secondSectionLayout;
    @NonNull public final TextView firstLabelText;
    @NonNull public final TextView secondLabelText;
    @NonNull public final TextView thirdLabelText;
    @NonNull public final TextView fourthLabelText;
    @NonNull public final TextView fifthLabelText;

    /**
     * Plain assignment with no checks; the guarantees described for bind apply only to instances
     * that bind creates.
     */
    public RelativeFormBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout contentLayout, @NonNull TextView headerText, @NonNull LinearLayout firstSectionLayout, @NonNull LinearLayout secondSectionLayout, @NonNull TextView firstLabelText, @NonNull TextView secondLabelText, @NonNull TextView thirdLabelText, @NonNull TextView fourthLabelText, @NonNull TextView fifthLabelText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
        this.firstSectionLayout = firstSectionLayout;
        this.secondSectionLayout = secondSectionLayout;
        this.firstLabelText = firstLabelText;
        this.secondLabelText = secondLabelText;
        this.thirdLabelText = thirdLabelText;
        this.fourthLabelText = fourthLabelText;
        this.fifthLabelText = fifthLabelText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RelativeFormBinding bind(@NonNull View rootView) {
        // The root view also serves as the content layout; each required child is then looked up in turn.
        int id;
        missingId: {
            // This cast runs before any lookup. A root that is not a RelativeLayout throws
            // ClassCastException at once, even when children are also missing, and the later cast
            // in the return cannot fail.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = EmployeeResourcesC.headerText;
            // Lookups start below the root, so contentLayout itself is never searched for by ID.
            // Only its descendants are.
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = EmployeeResourcesC.firstSectionLayout;
            LinearLayout firstSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstSectionLayout == null) {
                break missingId;
            }

            id = EmployeeResourcesC.secondSectionLayout;
            LinearLayout secondSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondSectionLayout == null) {
                break missingId;
            }

            // The first three labels use relative-prefixed constants, which are separate from the
            // EmployeeResourcesC.firstLabelText and related constants used by CoordinatorBinding.
            id = EmployeeResourcesC.relativeFirstLabelText;
            TextView firstLabelText = ViewBindings.findChildViewById(rootView, id);
            if (firstLabelText == null) {
                break missingId;
            }

            id = EmployeeResourcesC.relativeSecondLabelText;
            TextView secondLabelText = ViewBindings.findChildViewById(rootView, id);
            if (secondLabelText == null) {
                break missingId;
            }

            id = EmployeeResourcesC.relativeThirdLabelText;
            TextView thirdLabelText = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabelText == null) {
                break missingId;
            }

            // The fourth and fifth labels use unprefixed constants. Reaching them means the
            // header, both sections and the first three labels were already found.
            id = EmployeeResourcesC.fourthLabelText;
            TextView fourthLabelText = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabelText == null) {
                break missingId;
            }

            id = EmployeeResourcesC.fifthLabelText;
            TextView fifthLabelText = ViewBindings.findChildViewById(rootView, id);
            if (fifthLabelText == null) {
                break missingId;
            }

            // Both rootLayout and contentLayout are filled from rootView here, which keeps them
            // identical.
            return new RelativeFormBinding((RelativeLayout) rootView, contentLayout, headerText, firstSectionLayout,
                    secondSectionLayout, firstLabelText, secondLabelText, thirdLabelText, fourthLabelText,
                    fifthLabelText);
        }
        // Reached only through a break, never through the cast at the start. The message therefore
        // always names a missing child, not a root-type problem.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
