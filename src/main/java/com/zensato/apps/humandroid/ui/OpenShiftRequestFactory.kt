/*
 * Builds open-shift items on top of GeneralItemFactory. Every item it builds is flagged to show as
 * open. Its display text reports how many requests are pending for the shift, looked up through
 * the shift request repository.
 */
package com.zensato.apps.humandroid.ui

import android.content.Context

import com.zensato.app.core.database.AppPersistence
import com.zensato.app.core.model.Shift
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem

import java.sql.SQLException
import java.util.HashSet

/**
 * Open shift factory
 */
class OpenShiftRequestFactory : GeneralItemFactory {

    constructor(appPersistence: AppPersistence) : super(appPersistence) {}

    /**
     * The open flag is set after the base class has built the item, so it always ends up true.
     */
    override fun buildItem(context: Context, itemId: Long, shift: Shift): CustomShiftItem =
        super.buildItem(context, itemId, shift).apply { isShowOpen = true }

    /**
     * Only the pending count matters here; the other parameters are ignored. For example, 3
     * pending requests give the open_pending text with 3 filled in, while null or none give
     * no_more_pending_for_request. A SQLException returns an empty string.
     */
    override fun getDisplayText(context: Context, openRequirements: Boolean, showOpen: Boolean,
                                workingIds: HashSet<Long>, shift: Shift): String {
        var text = ""
        try {
            val pendingRequests = persistence.shiftRequestRepository.findPendingByShiftId(shift.id)
            if (pendingRequests != null && pendingRequests.size != 0) {
                text = context.getString(R.string.open_pending)
                text = String.format(text, pendingRequests.size)
            } else {
                text = context.getString(R.string.no_more_pending_for_request)
            }
        } catch (e: SQLException) {
            e.printStackTrace()
        }

        return text
    }
}
