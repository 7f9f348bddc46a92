/*
 * Works the same as ViewListLiveDataFactory: each invocation returns a separate, empty
 * MutableLiveData for lists of views.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.view.View
import androidx.lifecycle.MutableLiveData

internal object ViewListLiveDataSupplier : () -> MutableLiveData<List<View>> {
    override fun invoke(): MutableLiveData<List<View>> {
        return MutableLiveData()
    }
}
