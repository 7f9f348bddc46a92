/*
 * Lets one item be taken out of the single ItemGroup it holds and later put back at the same
 * index. removeItem saves the item's index in savedPosition, and reinsertItem inserts there and
 * resets it to -1, so only the most recent removal can be undone.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;

public class ItemMoveAdapter extends GroupieAdapter {
    public int savedPosition = -1;
    public ItemGroup mItemGroup = new ItemGroup();

    @Override
    public void add(@NonNull Group group) {
        // The cast assumes every group added here is an ItemGroup; any other Group throws
        // ClassCastException.
        mItemGroup = (ItemGroup) group;
        super.add(mItemGroup);
    }

    @Override
    public void clear() {
        super.clear();
        mItemGroup = new ItemGroup();
    }

    public void reinsertItem(Item item) {
        if (savedPosition != -1) {
            mItemGroup.insertItem(savedPosition, item);
            onItemInserted(item, savedPosition);
            savedPosition = -1;
        }
    }

    public void removeItem(Item item) {
        savedPosition = mItemGroup.getPosition(item);
        notifyItemRemoved(savedPosition);
        mItemGroup.removeItem(savedPosition);
    }
}
