package com.zensato.apps.humandroid.use_cases.leave

import com.zensato.app.core.client.preferences.filter.LeavesFilter
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.content.GsonProvider

class LeaveFilterReader {
    /**
     * Unlike getOrGenerateFilter, an empty stored value gets no generated defaults; the stored
     * JSON is parsed as it is, and no stored value gives an unset filter.
     */
    fun loadFilter(key: String): LeavesFilter {
        val loadedValues: String = AppPrefs.getString(key)
        val outputFilter =
            GsonProvider.getInstance().gson.fromJson(
                loadedValues,
                LeavesFilter::class.java
            )
        return outputFilter ?: LeavesFilter()
    }
}
