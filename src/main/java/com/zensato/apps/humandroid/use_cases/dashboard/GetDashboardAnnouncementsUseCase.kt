/*
 * Builds the dashboard's announcement items from the stored version response. It keeps only
 * announcements that are not already in the caller's set, not dismissed, and aimed at the current
 * employee's group, the app build, the company, the employee id and the quadrant. The survivors
 * are split into pinned and unpinned lists, each sorted by ascending id, and pinned ones come
 * first in the returned group. A missing response or a missing announcement list gives an empty
 * group.
 */
package com.zensato.apps.humandroid.use_cases.dashboard

import android.content.Context
import com.zensato.app.core.deserialization.VersionResponse.Announcement
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.AppVersion
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.dashboard.AnnouncementItem
import java.util.HashSet

/**
 * Mapper for announcements used in the Dashboard.
 */
class GetDashboardAnnouncementsUseCase {

    fun buildAnnouncementItems(
        context: Context,
        current: Employee,
        added: HashSet<Long>,
        listener: AnnouncementItem.AnnouncementListener
    ): ItemGroup {
        val group = ItemGroup()
        val versionResponse = AppPrefs.getVersionResponse()
        val build = AppVersion.getVersionCode(context)
        val quadrant = AppPrefs.getInt("prefs:company_quadrant")
        // The build and quadrant are read before this check. When there is no response or list,
        // nothing is filtered and an empty group is returned.
        if (versionResponse == null || versionResponse.announcements == null) {
            return group
        }
        val pinnedAnnouncements = ArrayList<Announcement>()
        val unpinnedAnnouncements = ArrayList<Announcement>()
        val announcements = versionResponse.announcements
        for (i in announcements.indices) {
            val announcement = versionResponse.announcements[i]
            // Branches are tried in order and the first match wins. Only an announcement that
            // passes every filter reaches the pinned or unpinned branch.
            when {
                // This method only reads the caller's id set and never adds to it.
                added.contains(announcement.id) -> {
                    // Already added
                }
                AppPrefs.isAnnouncementDismissed(announcement.id) -> {
                    // Announcement has been dismissed
                }
                !announcement.isGroupContains(current.groupId.toInt()) -> {
                    // Not supposed to be shown to this role type
                }
                // The build range is inclusive at both ends. With minBuild 10 and maxBuild 20,
                // builds 10 and 20 show the announcement and build 21 does not.
                build < announcement.minBuild || build > announcement.maxBuild -> {
                    // Not supposed to be shown to this build number
                }
                // An empty companies list means every company; otherwise the stored company id
                // must be in the list.
                announcement.companies.isNotEmpty() && !announcement.companies.contains(AppPrefs.getCompanyId2()) -> {
                    // Not supposed to be shown to this company
                }
                // As with companies, an empty employees list targets everyone.
                announcement.employees.isNotEmpty() && !announcement.employees.contains(current.id) -> {
                    // Not supposed to be shown to this employee
                }
                // An announcement with no quadrants is shown in any quadrant.
                !announcement.isQuadrantsEmpty && !announcement.isQuadrantsContains(quadrant) -> {
                    // Not supposed to be shown to this quadrant
                }
                announcement.isPinned -> pinnedAnnouncements.add(announcement)
                else -> unpinnedAnnouncements.add(announcement)
            }
        }
        // Pinned announcements come first, each part sorted by id
        val finalList = ArrayList<Announcement>()
        finalList.addAll(pinnedAnnouncements.sortedWith(PinnedAnnouncementComparator))
        finalList.addAll(unpinnedAnnouncements.sortedWith(UnpinnedAnnouncementComparator))
        if (finalList.size > 0) {
            val numAnnouncements = finalList.size
            for (j in 0 until numAnnouncements) {
                group.addItem(AnnouncementItem(finalList[j], listener))
            }
        }
        return group
    }

    /**
     * Orders by ascending id, the same rule the unpinned comparator uses.
     */
    object PinnedAnnouncementComparator : Comparator<Announcement> {
        override fun compare(a: Announcement, b: Announcement): Int = compareValues(a.id, b.id)
    }

    object UnpinnedAnnouncementComparator : Comparator<Announcement> {
        override fun compare(a: Announcement, b: Announcement): Int = compareValues(a.id, b.id)
    }
}
