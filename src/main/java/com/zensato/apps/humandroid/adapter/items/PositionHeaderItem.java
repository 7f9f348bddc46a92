/*
 * Header row for a group of positions that also acts as the expand and collapse toggle for its
 * Groupie ExpandableGroup, and that holds the set of positions picked under it. Tapping the row
 * toggles the group and redraws the arrow, while modifySelectedSet keeps the selected ids and
 * their names in step, both keyed by position id.
 */
package com.zensato.apps.humandroid.adapter.items;

import androidx.annotation.StringRes;
import android.view.View;

import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.ItemHeaderBinding;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;

import java.util.HashMap;
import java.util.HashSet;

public class PositionHeaderItem extends HeaderItem implements ExpandableItem {

    /**
     * Must be set before bind runs, because bind and the click handler read it without a null
     * check.
     */
    private ExpandableGroup mPositionExpandableGroup;
    private HashSet<Long> mSelectedIds = new HashSet<>();
    private HashMap<Long, String> mSelectedNames = new HashMap<>();

    public PositionHeaderItem(@StringRes int resId, String title) {
        super(resId, title);
    }

    @Override
    public void bind(final ItemHeaderBinding viewBinding, int position) {
        super.bind(viewBinding, position);
        viewBinding.avatar.setVisibility(View.VISIBLE);
        viewBinding.avatar.setImageResource(R.drawable.colleagues);

        viewBinding.expandCollapseIcon.setVisibility(View.VISIBLE);
        viewBinding.expandCollapseIcon.setImageResource(mPositionExpandableGroup.isExpanded() ? R.drawable.ic_collapse : R.drawable.ic_expand);

        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPositionExpandableGroup.onToggleExpanded();
                // Redraws the icon right away from the group's new state instead of waiting for
                // the header to be rebound.
                bindIcon(viewBinding);
            }
        });
    }

    private void bindIcon(final ItemHeaderBinding viewBinding) {
        viewBinding.expandCollapseIcon.setVisibility(View.VISIBLE);
        viewBinding.expandCollapseIcon.setImageResource(mPositionExpandableGroup.isExpanded() ?
                R.drawable.ic_collapse : R.drawable.ic_expand);
    }

    /**
     * Selecting an id that is already present leaves the set unchanged and overwrites its name;
     * deselecting an absent id changes neither collection.
     */
    public void modifySelectedSet(Position position, boolean isSelected) {
        if(isSelected) {
            mSelectedIds.add(position.getId());
            mSelectedNames.put(position.getId(), position.getName());
        } else {
            mSelectedIds.remove(position.getId());
            mSelectedNames.remove(position.getId());
        }
    }

    /**
     * Returns the live set, so any change a caller makes alters this header's selection directly.
     */
    public HashSet<Long> getSelectedIds() {
        return mSelectedIds;
    }

    @Override
    public void setExpandableGroup(ExpandableGroup expandableGroup) {
        mPositionExpandableGroup = expandableGroup;
    }

    public HashMap<Long, String> getSelectedNames() {
        return mSelectedNames;
    }
}
