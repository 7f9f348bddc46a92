/*
 * Creates a new empty MutableLiveData holding a nullable UIState on each invoke, so it starts with
 * no value.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import androidx.lifecycle.MutableLiveData

internal object EventLiveDataFactory : Function0<MutableLiveData<TimeClockDetailsViewModel.UIState?>> {
    override fun invoke() = MutableLiveData<TimeClockDetailsViewModel.UIState?>()
}
