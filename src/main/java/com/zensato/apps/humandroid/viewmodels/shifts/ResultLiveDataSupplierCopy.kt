package com.zensato.apps.humandroid.viewmodels.shifts

import androidx.lifecycle.MutableLiveData
import com.selvavik.apps.common.viewmodels.result.ResultState

internal object ResultLiveDataSupplierCopy : () -> MutableLiveData<ResultState> {
    /**
     * Each invocation yields a distinct, unset result LiveData.
     */
    override fun invoke(): MutableLiveData<ResultState> {
        return MutableLiveData()
    }
}
