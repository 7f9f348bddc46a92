/*
 * Posts a shift deletion outcome as a success result, so even a false removed flag reaches
 * observers as success rather than error.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import androidx.lifecycle.MutableLiveData
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult

fun deleteShiftSuccessCoroutine (
    data: MutableLiveData<ResultState>,
    removed: Boolean
) {
    data.value = SuccessResult(removed)
}
