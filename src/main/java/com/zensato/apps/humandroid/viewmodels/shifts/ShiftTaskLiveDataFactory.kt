/*
 * Creates a new, empty MutableLiveData for lists of shift tasks on each invocation, as a
 * no-argument function object.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import androidx.lifecycle.MutableLiveData
import com.zensato.app.core.model.ShiftTask

internal object ShiftTaskLiveDataFactory : () -> MutableLiveData<List<ShiftTask>> {
    override fun invoke(): MutableLiveData<List<ShiftTask>> {
        return MutableLiveData()
    }
}
