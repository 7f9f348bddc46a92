/*
 * Shows one notification row summing up how many shifts of one kind fall in a period: number
 * counts them, type picks the wording and months fills in the text. Callers raise the count
 * through addNewItem before the row is bound, and bind then picks the singular or plural string
 * resource.
 */
package com.zensato.apps.humandroid.adapter.items

import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.NotificationDayItemBinding
import com.xwray.groupie.Item

class NotificationDayItem : Item<NotificationDayItemBinding>() {

    /**
     * Passed as the second format argument; every branch turns null into an empty string.
     */
    var months: String? = null
    var number: Int = 0 //count of shifts shown in the item
    var type: Int = 0 //shifts: 1-for scheduled, 2-for onCall, 3-for pickup, 4-for removed
    //5 for unack, 6-for deleted, 7-for acknowledged

    override fun bind(holder: NotificationDayItemBinding, position: Int) {
        // Each branch formats with the count first and months second. A count of 0 or 1 takes the
        // _one string and 2 or more the plural one, so number = 3 with type = OPEN uses the plural
        // pickup string.
        when (type) {
            ON_CALL -> holder.date.text =
                if (number > 1)
                    String.format(holder.root.context.getString(R.string.notification_number_of_on_call_shifts), number, months ?: "")
                else
                    String.format(holder.root.context.getString(R.string.notification_number_of_on_call_shifts_one), number, months ?: "")
            OPEN -> holder.date.text =
                if (number > 1)
                    String.format(holder.root.context.getString(R.string.notification_number_of_pickup_shifts), number, months ?: "")
                else
                    String.format(holder.root.context.getString(R.string.notification_number_of_pickup_shifts_one), number, months ?: "")
            DELETED -> holder.date.text =
                if (number > 1)
                    String.format(holder.root.context.getString(R.string.notification_number_of_deleted_shifts), number, months ?: "")
                else
                    String.format(holder.root.context.getString(R.string.notification_number_of_deleted_shifts_one), number, months ?: "")
            // Acknowledged and unacknowledged shifts share the same unack strings.
            UNACKNOWLEDGE, ACKNOWLEDGE  -> holder.date.text =
                if (number > 1)
                    String.format(holder.root.context.getString(R.string.notification_number_of_unack_shifts), number, months ?: "")
                else
                    String.format(holder.root.context.getString(R.string.notification_number_of_unack_shifts_one), number, months ?: "")
            else -> holder.date.text =
                if (number > 1)
                    // SCHEDULED, REMOVED and any unlisted type end up here with the generic shift
                    // strings.
                    String.format(holder.root.context.getString(R.string.notification_number_of_shifts), number, months ?: "")
                else
                    String.format(holder.root.context.getString(R.string.notification_number_of_shifts_one), number, months ?: "")
        }
    }

    /**
     * Adds one shift to the count; the text changes only the next time bind runs.
     */
    fun addNewItem() {
        this.number++
    }

    override fun getLayout(): Int {
        return R.layout.notification_day_item
    }

    /**
     * Codes stored in type, matching the numbering in the comment on that field.
     */
    companion object {
        const val SCHEDULED = 1
        const val ON_CALL = 2
        const val OPEN = 3
        const val REMOVED = 4
        const val UNACKNOWLEDGE= 5
        const val DELETED = 6
        const val ACKNOWLEDGE = 7
    }

}
