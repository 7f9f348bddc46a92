/*
 * Row offering to explore more shifts; its button text is formatted with the shifts count.
 */
package com.zensato.apps.humandroid.adapter.items

import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.NotificationSeeMoreShiftsItemBinding
import com.xwray.groupie.Item

class NotificationSeeMoreShiftsItem : Item<NotificationSeeMoreShiftsItemBinding>() {
    /**
     * Stays NO_TYPE until set to MY_SHIFTS or OPEN. bind never reads it, so it only tags the row
     * for the code that holds the item.
     */
    var type: Int = NO_TYPE
    var shifts: Int = 0

    override fun bind(holder: NotificationSeeMoreShiftsItemBinding, position: Int) {
        holder.fakeButton.text = String.format(holder.root.context.getString(R.string.explore_more_shifts), shifts)
    }

    override fun getLayout(): Int {
        return R.layout.notification_see_more_shifts_item
    }

    companion object {
        const val NO_TYPE = -1
        const val MY_SHIFTS = 0
        const val OPEN = 1
    }
}
