/*
 * Each call returns a new MutableLiveData of String with no initial value.
 */
package com.selvavik.apps.tcp_employee.viewmodels.hours

import androidx.lifecycle.MutableLiveData

internal object StringLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
