/*
 * Groupie adapter that tracks its last added RecyclerItem as the list of shift trades. It can
 * remove one trade and later put an item back at the removed position. Only one removed position
 * is remembered at a time.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;

public class ShiftTradesAdapter extends GroupAdapter {

    private static final int NO_POSITION = -1;
    /**
     * Holds the last removed position only; a second removal overwrites it.
     */
    private int removedPosition = NO_POSITION;
    private RecyclerItem mShiftItems = new RecyclerItem();

    @Override
    public void add(@NonNull Group group) {
        // The cast throws for any group that is not a RecyclerItem, and the newest group becomes
        // the one tracked.
        mShiftItems = (RecyclerItem) group;
        super.add(mShiftItems);
    }

    @Override
    public void clear() {
        super.clear();
        mShiftItems = new RecyclerItem();
    }

    public void removeShiftTrade(Item item) {
        // The position is taken within mShiftItems and also used as the adapter position.
        int itemPosition = mShiftItems.getPosition(item);
        removedPosition = itemPosition;
        notifyItemRemoved(itemPosition);
        mShiftItems.removeItem(itemPosition);
    }

    /**
     * Reinserts at the last removed position once, then resets it, so another call without a new
     * removal does nothing.
     */
    public void addToPrevious(Item item) {
        if (removedPosition != NO_POSITION) {
            mShiftItems.addItemAtPosition(removedPosition, item);
            onItemInserted(item, removedPosition);
            removedPosition = NO_POSITION;
        }
    }
}
