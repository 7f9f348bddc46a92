/*
 * Predicate over adapter items that accepts only an AnnouncementItem whose announcementId equals
 * the id given at construction.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.adapter.items.dashboard.AnnouncementItem
import com.xwray.groupie.Item

class AnnouncementIdMatcher(private val id: Long): (Item<*>) -> Boolean {

    override fun invoke(item: Item<*>): Boolean {
        return item is AnnouncementItem && item.announcementId == id
    }

}
