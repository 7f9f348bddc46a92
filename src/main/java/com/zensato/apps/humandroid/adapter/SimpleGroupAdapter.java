/*
 * Remembers the most recently added group so that callers can remove rows from it by index; clear
 * resets it to a new empty ItemGroup.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupieAdapter;

public class SimpleGroupAdapter extends GroupieAdapter {
    public Group mGroup = new ItemGroup();

    @Override
    public void add(@NonNull Group group) {
        super.add(group);
        mGroup = group;
    }

    @Override
    public void clear() {
        super.clear();
        mGroup = new ItemGroup();
    }

    /**
     * This works only when the added group is an ItemGroup; the removal is reported through that
     * group's observer.
     */
    public void removeItemAt(int position) {
        ((ItemGroup) mGroup).removeItem(position);
    }
}
