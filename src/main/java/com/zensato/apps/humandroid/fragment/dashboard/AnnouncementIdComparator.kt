/*
 * Orders items by their announcement id; both arguments are cast to VersionResponse.Announcement,
 * so any other element type throws ClassCastException.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.app.core.deserialization.VersionResponse
import java.util.Comparator
import kotlin.comparisons.compareValues

class AnnouncementIdComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T) = compareValues((o1 as VersionResponse.Announcement).id, (o2 as VersionResponse.Announcement).id)
}
