/*
 * Each call returns a new MutableLiveData of Boolean with no initial value.
 */
package com.selvavik.apps.tcp_employee.viewmodels.hours

import androidx.lifecycle.MutableLiveData

internal object BooleanLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData()
}
