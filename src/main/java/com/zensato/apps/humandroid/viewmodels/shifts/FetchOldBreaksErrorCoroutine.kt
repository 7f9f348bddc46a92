/*
 * Posts a failed fetch of existing breaks as an error result on the view model's breaks result
 * LiveData.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult

fun fetchOldBreaksErrorCoroutine (
    viewModel: ShiftDetailsViewModel,
    throwable: Throwable
) {
    viewModel.getBreaksResult().value = ErrorMessageResult(throwable.message.toString())
}
