/*
 * Chains a time-clock load into stats loading. Once the time clocks arrive, the presenter loads
 * the graph hours stats with the arguments captured at construction, and those stats go to the
 * stored callback. A load error goes straight to that callback on the main looper.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.TimeClock

internal class TimeClockCallback(
    private val includeHours: Boolean,
    private val presenter: ShiftsPresenter,
    private val startTime: Long,
    private val endTime: Long,
    private val employee: Employee,
    private val callback: ListCallback<ShiftsPresenter.GraphHoursStats>,
    private val context: Context
) : ListCallback<TimeClock?> {
    /**
     * The loaded time clocks are ignored. Their arrival only triggers loadStatsDeferred with the arguments
     * stored at construction.
     */
    override fun onLoaded(list: MutableList<out TimeClock?>?) {
        presenter.loadStatsDeferred(
            includeHours, presenter, startTime, endTime, employee, callback, context
        )
    }

    override fun onError(error: String) {
        // Errors are posted to the main thread; onLoaded is not, so loadStatsDeferred runs on
        // whichever thread delivered the list.
        val handler = Handler(Looper.getMainLooper())
        handler.post { notifyError(callback, error) }
    }

    private fun notifyError(listener: ListCallback<ShiftsPresenter.GraphHoursStats>, errorMessage: String) {
        listener.onError(errorMessage)
    }
}
