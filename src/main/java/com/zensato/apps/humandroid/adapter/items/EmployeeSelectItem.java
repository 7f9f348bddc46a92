/*
 * Shows an employee as a selectable Groupie row with avatar, display name, an optional subtitle
 * and a check icon while selected. A tap is ignored unless clickable is set. When it is set,
 * either the ItemClickListener receives the employee, or the item flips its own selected flag,
 * updates the icon at once and tells the hosting activity, found by casting the view's Context,
 * that the employee was added or removed. select and deselect only change the flag, so their
 * effect shows on the next bind.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.conversations.GroupsAndIndividualsActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.ReleaseRequestActivity;
import com.zensato.apps.humandroid.adapter.ItemClickListener;
import com.zensato.apps.humandroid.databinding.EmployeeRowBinding;
import com.zensato.apps.humandroid.testing.EmployeeCell;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.selvavik.apps.common.extensions.ViewExtensionsKt;
import com.xwray.groupie.viewbinding.BindableItem;

public class EmployeeSelectItem extends BindableItem<EmployeeRowBinding> {
    /**
     * Passed to the accessibility extension in bind to build the description of the header view.
     */
    public EmployeeCell helper;
    public EmployeeItem employeeItem;
    public boolean selected;
    public boolean clickable;
    public @Nullable String subtitle;
    /**
     * When set, a tap is handed here instead of running the built-in toggle, and selected is left
     * unchanged.
     */
    public @Nullable ItemClickListener<EmployeeItem> listener;

    @Override
    public int getLayout() {
        return R.layout.employee_row;
    }

    @Override
    public void bind(@NonNull EmployeeRowBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();

        int color = ColorResolver.resolveColor(context, employeeItem.getFirstPositionColor());
        UiHelper.loadImageWithPlaceholder(context, employeeItem.getImageUrl(), employeeItem.getEmployee().getEmployeeFirstLastName(), viewBinding.avatar, color);
        viewBinding.userName.setText(employeeItem.getEmployee().getDisplayFirstLast());
        viewBinding.eRHIRole.setText(subtitle);

        // INVISIBLE rather than GONE keeps the icon's space, so the row's layout does not shift as
        // the selection changes.
        viewBinding.eRImageIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // The lambda captures this bind's viewBinding and context, so a later tap updates the icon
        // of the row currently showing this item.
        viewBinding.getRoot().setOnClickListener((view) -> handleClick(viewBinding, context, view));
        ViewExtensionsKt.setAccessibilityDescription(viewBinding.ePHead, helper);
    }

    public final void handleClick(@NonNull EmployeeRowBinding viewBinding, Context context, View view) {
        // A tap on a non-clickable row does nothing, not even calling the listener; clickable
        // starts as false until setClickable(true).
        if (!clickable) return;

        // A listener takes over the click; otherwise the selection is toggled here
        if (listener != null) {
            listener.onItemClicked(employeeItem);
        } else if (selected) {
            selected = false;
            viewBinding.eRImageIcon.setVisibility(View.INVISIBLE);

            if (context instanceof GroupsAndIndividualsActivity) {
                ((GroupsAndIndividualsActivity) context).removeEmployee(employeeItem.getEmployee());
            }

            // If the Context is neither of these activities, only the flag and the icon change.
            if (context instanceof ReleaseRequestActivity) {
                ((ReleaseRequestActivity) context).onItemDeselected();
            }
        } else {
            selected = true;
            viewBinding.eRImageIcon.setVisibility(View.VISIBLE);

            if (context instanceof GroupsAndIndividualsActivity) {
                ((GroupsAndIndividualsActivity) context).addEmployee(employeeItem.getEmployee());
            }

            if (context instanceof ReleaseRequestActivity) {
                ((ReleaseRequestActivity) context).onItemSelected();
            }
        }
    }

    public void select() {
        this.selected = true;
    }

    public void deselect() {
        this.selected = false;
    }

    public long getEmployeeId() {
        return employeeItem.getEmployee().getId();
    }

    public EmployeeItem getEmployeeItem() {
        return employeeItem;
    }

    public String getDisplayName() {
        return employeeItem.getEmployee().getDisplayFirstLast();
    }

    public String getSubtitle() {
        // Maps a null subtitle to an empty string so callers need no null check.
        return subtitle == null ? "" : subtitle;
    }

    @NonNull
    @Override
    public EmployeeRowBinding initializeViewBinding(@NonNull View view) {
        return EmployeeRowBinding.bind(view);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setHelper(EmployeeCell helper) {
        this.helper = helper;
    }

    public void setEmployeeItem(EmployeeItem employeeItem) {
        this.employeeItem = employeeItem;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setListener(@Nullable ItemClickListener<EmployeeItem> listener) {
        this.listener = listener;
    }
}
