package com.zensato.apps.humandroid.presenter

import com.zensato.apps.humandroid.R

/**
 * Lets the [KtShiftsPresenter.EmployeeBreaksLoaderListener] know that the rows could not be loaded
 */
internal class EmployeeBreaksErrorNotifier constructor(
    private val loader: EmployeeBreaksOnShiftLoader
) : Runnable {
    override fun run() {
        loader.listener.onError(loader.context.getString(R.string.data_load_error))
    }
}
