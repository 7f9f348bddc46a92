/*
 * Posts a failed shift deletion to the given LiveData as an error result.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import androidx.lifecycle.MutableLiveData
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState

fun deleteShiftErrorCoroutine (
    data: MutableLiveData<ResultState>,
    throwable: Throwable
) {
    // LiveData.value may only be set on the main thread, and a null message becomes the text
    // "null".
    data.value = ErrorMessageResult(throwable.message.toString())
}
