/*
 * Supplies a fresh MutableLiveData for result states on each invocation, with no value until one
 * is set, wherever a no-argument function is expected.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import androidx.lifecycle.MutableLiveData
import com.selvavik.apps.common.viewmodels.result.ResultState

internal object ResultLiveDataFactory : () -> MutableLiveData<ResultState> {
    override fun invoke(): MutableLiveData<ResultState> {
        return MutableLiveData()
    }
}
