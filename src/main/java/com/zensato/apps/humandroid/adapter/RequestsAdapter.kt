/*
 * Groupie adapter that remembers the last group added and edits it in place to remove or replace a
 * CustomShiftItem by item id. Lookup scans that group's positions, and a missing id leaves
 * everything unchanged. The remembered group is cast to RecyclerItem, so the last group added has
 * to be one.
 */
package com.zensato.apps.humandroid.adapter

import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.RecyclerItem
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class RequestsAdapter : GroupAdapter<GroupieViewHolder>() {
    companion object {
        private const val NO_POSITION_FOUND = -1
    }

    private var mGroup: Group = RecyclerItem()

    override fun add(group: Group) {
        super.add(group)
        // Only the most recently added group is tracked, so earlier groups are never searched by
        // removeItem or reloadItem.
        mGroup = group
    }

    override fun clear() {
        super.clear()
        // A fresh RecyclerItem replaces the reference, so later lookups no longer point at the
        // cleared group.
        mGroup = RecyclerItem()
    }

    fun removeItem(itemId: Long) {
        val position = findItemPosition(itemId)
        if (position != NO_POSITION_FOUND) {
            (mGroup as RecyclerItem).removeItem(position)
            notifyItemRemoved(position)
        }
    }

    private fun findItemPosition(id: Long): Int {
        val itemCount = mGroup.itemCount
        for (i in 0 until itemCount) {
            val item = mGroup.getItem(i)
            if (item is CustomShiftItem && item.itemId == id) {
                return i
            }
        }
        return NO_POSITION_FOUND
    }

    fun reloadItem(item: CustomShiftItem) {
        val position = findItemPosition(item.itemId)
        if (position != NO_POSITION_FOUND) {
            (mGroup as RecyclerItem).removeItem(position)
            (mGroup as RecyclerItem).addItemAtPosition(position, item)
            notifyItemChanged(position)
        }
    }

}
