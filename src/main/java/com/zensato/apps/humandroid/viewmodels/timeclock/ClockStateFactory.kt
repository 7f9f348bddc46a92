/*
 * Function object that returns a new, empty location-state LiveData on each call.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import androidx.lifecycle.MutableLiveData

internal object ClockStateFactory : () -> MutableLiveData<TimeClockDetailsViewModel.LocationState> {
  override fun invoke(): MutableLiveData<TimeClockDetailsViewModel.LocationState> = MutableLiveData()
}
