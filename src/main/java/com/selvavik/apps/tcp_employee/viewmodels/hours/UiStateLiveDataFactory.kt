/*
 * Each call returns a new MutableLiveData for the view model's HoursState, with no initial value.
 */
package com.selvavik.apps.tcp_employee.viewmodels.hours

import androidx.lifecycle.MutableLiveData

internal object UiStateLiveDataFactory : () -> MutableLiveData<HoursViewModel.HoursState> {
    override fun invoke(): MutableLiveData<HoursViewModel.HoursState> = MutableLiveData()
}
