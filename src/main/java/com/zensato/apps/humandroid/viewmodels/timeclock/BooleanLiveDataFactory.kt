/*
 * Creates a new empty MutableLiveData of Boolean on every invoke call.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import androidx.lifecycle.MutableLiveData

internal object BooleanLiveDataFactory : Function0<MutableLiveData<Boolean>> {
    override fun invoke() = MutableLiveData<Boolean>()
}
