/*
 * Works the same as ResultLiveDataFactory: each invocation returns a separate, empty
 * MutableLiveData for result states.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import androidx.lifecycle.MutableLiveData
import com.selvavik.apps.common.viewmodels.result.ResultState

internal object ResultLiveDataSupplier : () -> MutableLiveData<ResultState> {
    override fun invoke(): MutableLiveData<ResultState> {
        return MutableLiveData()
    }
}
