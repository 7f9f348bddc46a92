/*
 * Creates a new empty MutableLiveData for a nullable shift item on each invoke, so null can be
 * posted to clear it.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import androidx.lifecycle.MutableLiveData
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem

internal object ShiftItemLiveDataFactory : Function0<MutableLiveData<CustomShiftItem?>> {
    override fun invoke() = MutableLiveData<CustomShiftItem?>()
}
