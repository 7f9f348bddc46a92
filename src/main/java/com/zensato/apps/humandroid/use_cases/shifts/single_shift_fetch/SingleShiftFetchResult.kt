/*
 * Models the three outcomes of fetching one shift: an application error, a success carrying the
 * shift item with working and on-call id sets plus extra shift data, or a removed shift described
 * by an error string.
 */
package com.zensato.apps.humandroid.use_cases.shifts.single_shift_fetch

import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.selvavik.apps.common.content.AppError

sealed interface SingleShiftFetchResult {

    data class ErrorResult(
        val appErrorObject: AppError
    ) : SingleShiftFetchResult {
        /**
         * The printed label is Error rather than the class name.
         */
        override fun toString(): String = "Error(appErrorObject=$appErrorObject)"
    }

    /**
     * @param working - set of ids of working users
     * @param onCall  - set of ids of on-call users
     */
    data class FetchSuccess(
        val item: CustomShiftItem,
        val working: HashSet<Long>,
        val onCall: HashSet<Long>,
        val additionalShiftData: ShiftsPresenter.AdditionalShiftData
    ) : SingleShiftFetchResult {
        /**
         * The printed label is FetchDetailedItemResultData rather than the class name.
         */
        override fun toString(): String =
            "FetchDetailedItemResultData(item=$item, working=$working, onCall=$onCall, additionalShiftData=$additionalShiftData)"
    }

    /**
     * Unlike the other cases, this one keeps the data class's generated toString.
     */
    data class ShiftRemoved(val error: String) : SingleShiftFetchResult

}
