/*
 * When run, tells the listener to show the shifts.
 */
package com.zensato.apps.humandroid.presenter

internal class ShowShiftsRunnable(private val listener: KtShiftsPresenter.AdditionalShiftsDataListener) : Runnable {
    override fun run() {
        listener.onShowShifts()
    }
}
