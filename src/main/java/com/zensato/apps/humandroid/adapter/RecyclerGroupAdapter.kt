package com.zensato.apps.humandroid.adapter

import android.annotation.SuppressLint
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter

class RecyclerGroupAdapter : GroupieAdapter() {

    /**
     * The id-based helpers below search and edit only this group, the one most recently added.
     */
    var currentGroup: Group = ItemGroup()

    /**
     * Each add makes the new group the target of later upserts and removals.
     */
    override fun add(group: Group) {
        super.add(group)
        currentGroup = group
    }

    /**
     * An empty group replaces the old one, so later lookups find nothing until a new group is
     * added.
     */
    override fun clear() {
        super.clear()
        currentGroup = ItemGroup()
    }

    // Position of the shift item with this id in the current group, or -1
    internal fun indexOfItemId(shiftId: Long): Int {
        for (i in 0 until currentGroup.itemCount) {
            val item = currentGroup.getItem(i)
            if (item is CustomShiftItem && item.itemId == shiftId) {
                return i
            }
        }

        return -1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun upsertItem(item: CustomShiftItem) {
        // Finds if there is an existing item at this ID.
        val existingIndex: Int = indexOfItemId(item.itemId)
        if (existingIndex == -1) {

            // The scan runs over adapter positions. The first shift starting at or after the new
            // one gives the index, so equal starts go before existing ones. Example: starts 9, 10,
            // 12 with 11 inserted give index 2.
            var insertIndex: Int = currentGroup.itemCount
            for (i in 0 until itemCount) {
                val currentItem = getItem(i)
                if (currentItem is CustomShiftItem) {
                    // If ID is not found, find the first item that does not start before this one. This is the index from which to insert into the list at.
                    if (currentItem.shift.startTStamp >= item.shift.startTStamp) {
                        insertIndex = i
                        break
                    }
                }
            }

            (currentGroup as ItemGroup).insertItem(insertIndex, item)
            // After an insertion the whole list is refreshed, not a single position.
            notifyDataSetChanged()

        } else {
            // If an item is found at this ID, we update it in-place.
            (currentGroup as ItemGroup).removeItem(existingIndex)
            (currentGroup as ItemGroup).insertItem(existingIndex, item)
            // Removing then inserting at the same index keeps the position, so one change
            // notification covers it.
            notifyItemChanged(existingIndex)
        }
    }

    fun removeItemById(shiftId: Long) {
        // If we find an item with the matching ID, remove it from the list and notify the removal
        val existingIndex: Int = indexOfItemId(shiftId)
        if (existingIndex != -1) {
            (currentGroup as ItemGroup).removeItem(existingIndex)
            notifyItemRemoved(existingIndex)
        }
    }
}
