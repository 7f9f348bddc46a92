/*
 * A header for a group of employees that can be expanded and collapsed. It also records which
 * employees are selected, keeping their ids and display names. bind reads
 * mEmployeeExpandableGroup, so setExpandableGroup must have been called first. A tap toggles that
 * group and then redraws only the expand/collapse icon.
 */
package com.zensato.apps.humandroid.adapter.items;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import android.view.View;

import com.zensato.app.core.model.Employee;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.ItemHeaderBinding;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;

import java.util.HashMap;
import java.util.HashSet;

public class EmployeeHeaderItem extends HeaderItem implements ExpandableItem {

    private ExpandableGroup mEmployeeExpandableGroup;
    /**
     * The ids and names are kept in step by modifySelectedSet, both keyed by employee id.
     */
    private HashSet<Long> mSelectedIds = new HashSet<>();
    private HashMap<Long, String> mSelectedNames = new HashMap<>();

    public EmployeeHeaderItem(@StringRes int titleResId, String title) {
        super(titleResId, title);
    }

    @Override
    public void bind(@NonNull final ItemHeaderBinding viewBinding, int position) {
        super.bind(viewBinding, position);

        viewBinding.avatar.setVisibility(View.VISIBLE);
        viewBinding.avatar.setImageResource(R.drawable.individuals);

        viewBinding.expandCollapseIcon.setVisibility(View.VISIBLE);
        viewBinding.expandCollapseIcon.setImageResource(
                mEmployeeExpandableGroup.isExpanded() ? R.drawable.ic_collapse : R.drawable.ic_expand);

        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The group is toggled before bindIcon runs, so the icon reflects the new state
                // without a full rebind.
                mEmployeeExpandableGroup.onToggleExpanded();
                bindIcon(viewBinding);
            }
        });
    }

    private void bindIcon(ItemHeaderBinding viewBinding) {
        viewBinding.expandCollapseIcon.setVisibility(View.VISIBLE);
        viewBinding.expandCollapseIcon.setImageResource(
                mEmployeeExpandableGroup.isExpanded() ? R.drawable.ic_collapse : R.drawable.ic_expand);
    }

    @Override
    public void setExpandableGroup(ExpandableGroup onToggleListener) {
        mEmployeeExpandableGroup = onToggleListener;
    }

    /**
     * Selecting the same employee twice is harmless: the set ignores the duplicate and the map
     * just overwrites the name. Removing an employee that was not selected changes nothing.
     */
    public void modifySelectedSet(Employee employee, boolean isSelected) {
        if (isSelected) {
            mSelectedIds.add(employee.getId());
            mSelectedNames.put(employee.getId(), employee.getDisplayFirstLast());
        } else {
            mSelectedIds.remove(employee.getId());
            mSelectedNames.remove(employee.getId());
        }
    }

    /**
     * Both getters return the live collections, so changes a caller makes to them change this
     * header's selection.
     */
    public HashSet<Long> getSelectedIds() {
        return mSelectedIds;
    }

    public HashMap<Long, String> getSelectedNames() {
        return mSelectedNames;
    }
}
