/*
 * Displays an expandable header row for a Groupie ExpandableGroup, with an employees icon and an
 * expand/collapse arrow. It also records which employees are selected, both by id and by display
 * name. The group must be attached through setExpandableGroup before bind runs, because bind and
 * clicks both read it. Tapping the row toggles the group and then redraws the arrow.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.view.View;

import androidx.annotation.StringRes;

import com.zensato.app.core.model.Employee;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.databinding.ExpandableItemBinding;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;

import java.util.HashMap;
import java.util.HashSet;

public class EmployeeExpandableItem extends TitledActionItem implements ExpandableItem {

    /**
     * Stays null until setExpandableGroup runs, and bind and onItemClicked read it without a null
     * check.
     */
    public ExpandableGroup expandableGroup;

    /**
     * Holds the same keys as selectedEmployeeNames, because setEmployeeSelected always updates
     * both together. The getters hand out these live collections directly.
     */
    public HashSet<Long> selectedEmployeeIds = new HashSet<>();
    public HashMap<Long, String> selectedEmployeeNames = new HashMap<>();

    public EmployeeExpandableItem(@StringRes int title, String subTitle) {
        super(title, subTitle);
    }

    @Override
    public void setExpandableGroup(ExpandableGroup expandableGroup) {
        this.expandableGroup = expandableGroup;
    }

    @Override
    public void bind(ExpandableItemBinding binding, int position) {
        super.bind(binding, position);

        binding.icon.setVisibility(View.VISIBLE);
        binding.icon.setImageResource(StyleIds.ic_employees);

        binding.expandIcon.setVisibility(View.VISIBLE);
        binding.expandIcon.setImageResource(expandableGroup.isExpanded() ? StyleIds.ic_collapse : StyleIds.ic_expand);
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
    }

    public HashSet<Long> getSelectedEmployeeIds() {
        return selectedEmployeeIds;
    }

    public HashMap<Long, String> getSelectedEmployeeNames() {
        return selectedEmployeeNames;
    }

    /**
     * Both collections are keyed by id, so selecting the same employee twice keeps one entry and
     * replaces the name with the latest display name. Deselecting an employee who was never
     * selected changes nothing.
     */
    public void setEmployeeSelected(Employee employee, boolean selected) {
        if (selected) {
            selectedEmployeeIds.add(employee.getId());
            selectedEmployeeNames.put(employee.getId(), employee.getDisplayFirstLast());
        } else {
            selectedEmployeeIds.remove(employee.getId());
            selectedEmployeeNames.remove(employee.getId());
        }
    }

    public final void onItemClicked(ExpandableItemBinding binding, View v) {
        // The group is toggled first so that updateToggleIcon reads the new expanded state.
        expandableGroup.onToggleExpanded();
        updateToggleIcon(binding);
    }

    public final void updateToggleIcon(ExpandableItemBinding binding) {
        binding.expandIcon.setVisibility(View.VISIBLE);
        binding.expandIcon.setImageResource(expandableGroup.isExpanded() ? StyleIds.ic_collapse : StyleIds.ic_expand);
    }
 }
