/*
 * Serialises a leave filter to JSON and stores it in app preferences under the complete name; a
 * null name returns without writing anything.
 */
package com.zensato.apps.humandroid.use_cases.leave

import com.zensato.app.core.client.preferences.filter.LeavesFilter
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.content.GsonProvider

class LeaveFilterSaver {
    fun saveFilter(completeName: String?, filter: LeavesFilter?) {
        if (completeName == null) {
            return
        }

        val newValues  =
            GsonProvider.getInstance().gson.toJson(
                filter,
                LeavesFilter::class.java
            )
        AppPrefs.saveString(completeName ,newValues)
    }
}
