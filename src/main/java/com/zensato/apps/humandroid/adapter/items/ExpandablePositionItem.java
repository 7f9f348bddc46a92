/*
 * Acts as the header row of a Groupie ExpandableGroup of positions: a tap anywhere on it expands
 * or collapses the group and swaps the arrow icon. It also records the ids and names of the
 * positions selected beneath it. Groupie hands in the owning group through setExpandableGroup,
 * which must happen before bind, because both bind and the click handler read expandableGroup.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.view.View;

import androidx.annotation.StringRes;

import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.databinding.ExpandableItemBinding;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;

import java.util.HashMap;
import java.util.HashSet;

public class ExpandablePositionItem extends TitledActionItem implements ExpandableItem {
    /**
     * updatePosition keeps these ids equal to the keys of selectedNames; the getters return these
     * same objects, so changes made by callers affect the item.
     */
    public HashSet<Long> selectedIds = new HashSet<>();
    public HashMap<Long, String> selectedNames = new HashMap<>();
    public ExpandableGroup expandableGroup;

    public ExpandablePositionItem(@StringRes int titleStringResourceId, String subtitle) {
        super(titleStringResourceId, subtitle);
    }

    private void updateToggleIcon(ExpandableItemBinding viewBinding) {
        viewBinding.toggleIcon.setVisibility(View.VISIBLE);
        viewBinding.toggleIcon.setImageResource(expandableGroup.isExpanded() ? StyleIds.arrow_expanded : StyleIds.arrow_collapsed);
    }

    private void onToggleClicked(ExpandableItemBinding viewBinding, View view) {
        // The group is toggled before the icon is refreshed, so updateToggleIcon reads the new
        // state: a collapsed group that was just opened shows arrow_expanded.
        expandableGroup.onToggleExpanded();
        updateToggleIcon(viewBinding);
    }

    @Override
    public void bind(ExpandableItemBinding binding, int position) {
        super.bind(binding, position);

        binding.leadingIcon.setVisibility(View.VISIBLE);
        binding.leadingIcon.setImageResource(StyleIds.position_icon);

        binding.toggleIcon.setVisibility(View.VISIBLE);
        binding.toggleIcon.setImageResource(expandableGroup.isExpanded() ? StyleIds.arrow_expanded : StyleIds.arrow_collapsed);

        binding.getRoot().setOnClickListener((view) -> onToggleClicked(binding, view));
    }

    public HashSet<Long> getSelectedIds() {
        return this.selectedIds;
    }

    public HashMap<Long, String> getSelectedNames() {
        return selectedNames;
    }

    /**
     * Adding an id twice keeps one entry, with its name replaced by the later one; removing an id
     * that was never added leaves both collections unchanged.
     */
    public void updatePosition(Position position, boolean selected) {
        if (selected) {
            this.selectedIds.add(position.getId());
            selectedNames.put(position.getId(), position.getName());
        } else {
            this.selectedIds.remove(position.getId());
            selectedNames.remove(position.getId());
        }
    }

    @Override
    public void setExpandableGroup(ExpandableGroup onToggleListener) {
        this.expandableGroup = onToggleListener;
    }
}
