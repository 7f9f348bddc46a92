/*
 * Acts as the header row of an ExpandableGroup of position rows for one location. It handles
 * expand and collapse, a select-all control and a running count of selected positions. It is the
 * PositionSelectionListener of its children, so onSelect and onDeselect keep the count, while
 * modifySelectedSet keeps a separate set of selected Position objects. setExpandableGroup and
 * setLocation must be called before bind, because bind and the helpers read the group and location
 * directly. With multi-select off, taps only toggle expansion, the set holds at most one position,
 * and children are deselected when a group is open with nothing in the set.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.view.View;

import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.LocationHeaderItemViewBinding;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;
import com.xwray.groupie.Item;

import java.util.HashSet;

public class LocationHeaderItemView extends Item<LocationHeaderItemViewBinding> implements ExpandableItem, PositionItemView.PositionSelectionListener {
    private ExpandableGroup mLocationExpandableGroup;
    private Location mLocation;
    /**
     * Holds the last state applied by a select-all or unselect-all pass; it does not track later
     * changes to the children.
     */
    private boolean mIsSelected;
    private LocationHeaderItemView.SelectAllLocationClickedListener mListener;
    /**
     * Shown in the header. onSelect and onDeselect adjust it step by step, and numOfSelected
     * recomputes it.
     */
    private int mNumberOfSelected = 0;
    private HashSet<Position> mSelectedPositions;
    private boolean mAllowMultiSelect;

    public LocationHeaderItemView(boolean allowMultiSelect) {
        mAllowMultiSelect = allowMultiSelect;
        mSelectedPositions = new HashSet<>();
    }

    public interface SelectAllLocationClickedListener {
        void onSelectLocationClicked();
    }

    @Override
    public void bind(LocationHeaderItemViewBinding viewBinding, int i) {
        Context context = viewBinding.getRoot().getContext();

        viewBinding.locationName.setText(mLocation.getName());

        // Show the right icon
        if (mAllowMultiSelect) {
            // Expanded groups show the select and position icons and collapsed ones show the
            // arrow. The click handlers below repeat this so the icons update without waiting for
            // a rebind.
            if (mLocationExpandableGroup.isExpanded()) {
                viewBinding.arrowIcon.setVisibility(View.GONE);
                viewBinding.selectIcon.setVisibility(View.VISIBLE);
                viewBinding.positionIcon.setVisibility(View.VISIBLE);
            } else {
                viewBinding.selectIcon.setVisibility(View.GONE);
                viewBinding.positionIcon.setVisibility(View.GONE);
                viewBinding.arrowIcon.setVisibility(View.VISIBLE);
            }
        }

        if (mAllowMultiSelect) {
            if (mNumberOfSelected == 0) {
                viewBinding.selectedPositionsNumber.setText(context.getString(R.string.none_label_label));
            } else {
                viewBinding.selectedPositionsNumber.setText(String.format(context.getString(R.string.positions_selected), mNumberOfSelected));
            }
        } else {
            // Single-select mode hides the counter entirely.
            viewBinding.selectedPositionsNumber.setVisibility(View.GONE);
        }

        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling first means the checks that follow see the new expanded state.
                mLocationExpandableGroup.onToggleExpanded();

                if (mAllowMultiSelect) {
                    if (mLocationExpandableGroup.isExpanded()) {
                        viewBinding.arrowIcon.setVisibility(View.GONE);
                        viewBinding.selectIcon.setVisibility(View.VISIBLE);
                        viewBinding.positionIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewBinding.selectIcon.setVisibility(View.GONE);
                        viewBinding.positionIcon.setVisibility(View.GONE);
                        viewBinding.arrowIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    cleanupSelections();
                }
            }
        });

        viewBinding.selectAllPositionOnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAllowMultiSelect) {
                    // A first tap on a collapsed group only opens it; selecting all needs a second
                    // tap once the group is open.
                    if (!mLocationExpandableGroup.isExpanded()) {
                        viewBinding.arrowIcon.setVisibility(View.GONE);
                        viewBinding.selectIcon.setVisibility(View.VISIBLE);
                        viewBinding.positionIcon.setVisibility(View.VISIBLE);
                        mLocationExpandableGroup.onToggleExpanded();
                    } else {
                        selectOrUnSelectAll();
                        if (mListener != null) {
                            mListener.onSelectLocationClicked();
                        }
                    }
                } else {
                    mLocationExpandableGroup.onToggleExpanded();
                    cleanupSelections();
                }
            }
        });
    }

    /**
     * A check if everything was deselected, then maybe we need to remove it the state
     */
    private void cleanupSelections() {
        // Runs right after a toggle, so it acts when the group is open and no position is recorded
        // in the set. All child rows are then deselected so their state matches the empty set.
        if (mLocationExpandableGroup.isExpanded() && mSelectedPositions.isEmpty()) {
            selectOrUnSelectAllGlobal(false);
        }
    }

    /**
     * Select or unselect all items for the current location.
     */
    private void selectOrUnSelectAll() {
        // Works as a toggle: if at least one child is selected, everything is deselected,
        // otherwise everything is selected. For example, with three positions of which one is
        // selected, all three end up unselected and are removed from the set.
        mIsSelected = !isAnySelected();

        // The header is an item of the group as well, so the instanceof check skips it and only
        // position rows are changed.
        for (int i = 0; i < mLocationExpandableGroup.getItemCount(); i++) {
            Item item = mLocationExpandableGroup.getItem(i);

            if (item instanceof PositionItemView) {
                PositionItemView positionItemView = (PositionItemView) item;
                positionItemView.setSelect(mIsSelected);
                mLocationExpandableGroup.notifyItemChanged(i);
                modifySelectedSet(positionItemView.getPosition(), mIsSelected);
            }
        }
        // A final range notification over the whole group refreshes the header together with the
        // rows.
        mLocationExpandableGroup.notifyItemRangeChanged(0, mLocationExpandableGroup.getItemCount());
    }

    /**
     * Set all positions of this location to the given selection state.
     */
    public void selectOrUnSelectAllGlobal(boolean select) {
        mIsSelected = select;

        for (int i = 0; i < mLocationExpandableGroup.getItemCount(); i++) {
            Item item = mLocationExpandableGroup.getItem(i);

            if (item instanceof PositionItemView) {
                PositionItemView positionItemView = (PositionItemView) item;
                positionItemView.setSelect(mIsSelected);
                // In single-select mode with select true, modifySelectedSet clears the set before
                // each add, so after the loop only the last position remains in it.
                modifySelectedSet(positionItemView.getPosition(), mIsSelected);
                mLocationExpandableGroup.notifyItemChanged(i);
            }
        }
        mLocationExpandableGroup.notifyItemRangeChanged(0, mLocationExpandableGroup.getItemCount());
    }

    public boolean isAnySelected() {
        boolean returnValue = false;

        for (int i = 0; i < mLocationExpandableGroup.getItemCount(); i++) {
            Item item = mLocationExpandableGroup.getItem(i);

            if (item instanceof PositionItemView) {
                // The OR keeps scanning every child; an empty group yields false.
                returnValue |= ((PositionItemView) item).isSelected();
            }
        }

        return returnValue;
    }

    public void numOfSelected() {
        // Recounts from each child's own state, replacing the step-by-step count; the header shows
        // the result on its next bind.
        mNumberOfSelected = 0;

        for (int i = 0; i < mLocationExpandableGroup.getItemCount(); i++) {
            Item item = mLocationExpandableGroup.getItem(i);

            if (item instanceof PositionItemView) {
                if (((PositionItemView) item).isSelected()) {
                    mNumberOfSelected++;
                }
            }
        }
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public int getLayout() {
        return R.layout.location_header_item_view;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    @Override
    public void setExpandableGroup(ExpandableGroup onToggleListener) {
        mLocationExpandableGroup = onToggleListener;
    }

    public void setListener(LocationHeaderItemView.SelectAllLocationClickedListener listener) {
        mListener = listener;
    }

    /**
     * Notfies us that a child item got selected.
     */
    @Override
    public void onSelect() {
        mNumberOfSelected++;
        // Index 0 of the group is the header, so this rebinds it to show the new count.
        mLocationExpandableGroup.notifyItemChanged(0);
    }

    /**
     * Notifies us that a child item got de deselected.
     */
    @Override
    public void onDeselect() {
        // The guard keeps the count from going below zero when deselects outnumber selects.
        if (mNumberOfSelected > 0) {
            mNumberOfSelected--;
            mLocationExpandableGroup.notifyItemChanged(0);
        }
    }

    /**
     * For each selected item from the list I need to know where was the position from
     */
    public void modifySelectedSet(Position position, boolean isSelected) {
        if (isSelected) {
            // Single-select keeps at most one position: the set is emptied before the new one is
            // added.
            if (!mAllowMultiSelect) {
                clearSet();
            }
            mSelectedPositions.add(position);
        } else {
            // Removal relies on Position's equals and hashCode; removing a position that is not in
            // the set leaves the set unchanged.
            mSelectedPositions.remove(position);
        }
    }

    /**
     * Removes all position selected from certain location.
     */
    public void clearSet() {
        mSelectedPositions.clear();
    }

    public void expand() {
        // This toggles, so calling it on an open group collapses it.
        mLocationExpandableGroup.onToggleExpanded();
        notifyChanged();
    }

    public void expandOnSearch() {
        // Unlike expand, this never collapses a group that is already open.
        if (!mLocationExpandableGroup.isExpanded()) {
            mLocationExpandableGroup.onToggleExpanded();
            notifyChanged();
        }
    }

    public boolean isExpanded() {
        return mLocationExpandableGroup.isExpanded();
    }

   public HashSet<Position> getSelectedPositions() {
       // Returns the live set, so callers see later changes, and any change a caller makes alters
       // this header's state.
       return mSelectedPositions;
   }
}
