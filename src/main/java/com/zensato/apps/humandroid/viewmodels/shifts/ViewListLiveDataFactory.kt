/*
 * Creates a new MutableLiveData for lists of views on each invocation, with no initial value.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.view.View
import androidx.lifecycle.MutableLiveData

internal object ViewListLiveDataFactory : () -> MutableLiveData<List<View>> {
    override fun invoke(): MutableLiveData<List<View>> {
        return MutableLiveData()
    }
}
