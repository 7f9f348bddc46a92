package com.zensato.apps.humandroid.viewmodels.shifts

import androidx.lifecycle.MutableLiveData
import com.selvavik.apps.common.viewmodels.result.ResultState

internal object ResultLiveDataSupplierAlt : () -> MutableLiveData<ResultState> {
    /**
     * Every call returns a separate result LiveData with no value.
     */
    override fun invoke(): MutableLiveData<ResultState> {
        return MutableLiveData()
    }
}
