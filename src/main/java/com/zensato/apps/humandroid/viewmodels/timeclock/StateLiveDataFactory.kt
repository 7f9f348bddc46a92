/*
 * Creates a new empty MutableLiveData for a nullable NavigationEvent on each invoke call.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import androidx.lifecycle.MutableLiveData

internal object StateLiveDataFactory : Function0<MutableLiveData<TimeClockDetailsViewModel.NavigationEvent?>> {
    override fun invoke() = MutableLiveData<TimeClockDetailsViewModel.NavigationEvent?>()
}
