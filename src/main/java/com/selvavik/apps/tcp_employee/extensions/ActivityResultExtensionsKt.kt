/*
 * Reads the SelectableItemData parcelable stored under "key:selected_id" in an activity result's
 * intent and passes it to the caller's action.
 */
package com.selvavik.apps.tcp_employee.extensions

import androidx.activity.result.ActivityResult
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.handleResultData
import com.selvavik.apps.tcp_employee.viewmodels.pickers.ListSelectionViewModel.SelectableItemData

fun ActivityResult.handleSelectedId(performAction: (SelectableItemData) -> Unit) {
    handleResultData { intent ->
        val customObject = intent.getParcelableExtraCompat("key:selected_id", SelectableItemData::class.java)
        // If the extra is absent, the !! throws, so performAction never receives null.
        performAction(customObject!!)
    }
}
