/*
 * Keeps the clock-in and clock-out dates for a missed-clock entry, loads them from a
 * ClockWindowState, and posts each date as text in two formats through LiveData. Call
 * populateFromState first: it sets the lateinit fields that sendMissedClock and the date fields
 * rely on. The two update methods write the same dateIn and dateOut fields, so the last call wins.
 * sendMissedClock then sends one of the two dates through the tracker's router.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.tcp_common.extensions.formatDate
import com.selvavik.apps.tcp_common.extensions.time
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockWindowState
import kotlinx.coroutines.launch
import java.util.Date

class MissedClockViewModel(private val tcpRouter: ClockOperationsTracker) : TCPClockViewModel() {
    override fun getRouter(): ClockOperationsTracker = tcpRouter

    /**
     * Set only by populateFromState; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var missedClockState: ClockWindowState
    lateinit var dateIn: Date
    lateinit var dateOut: Date
    /**
     * Copied unchanged from the state in populateFromState.
     */
    lateinit var minDateIn: Date
    lateinit var maxDateOut: Date

    //Display
    val dateInDisplay: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val dateOutDisplay: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    //Displays with context
    val dateInWithContext: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val dateOutWithContext: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    fun sendMissedClock(context: Context, note: String, tcpRouteHolder: ClockOperationsListener) {
        viewModelScope.launch {
            // An editable state sends the clock-in date; otherwise the clock-out date is sent.
            val time = if (missedClockState.editable) dateIn else dateOut
            // A note of only whitespace, such as "  ", is sent as null rather than as text.
            val noteBlankIsNull = if (note.isNotBlank()) note else null
            tcpRouter.router.sendMissedClockValues(
                context,
                time,
                noteBlankIsNull,
                tcpRouteHolder
            )
        }
    }

    /**
     * display true targets the clock-in date, false the clock-out date; postValue lets this run
     * off the main thread, and observers see the value later.
     */
    fun updateDisplayDate(display: Boolean, selectedDate: Date) {
        val updatedTime: String = selectedDate.formatDate()
        if (display) {
            dateIn = selectedDate
            dateInDisplay.postValue(updatedTime)
        } else {
            dateOut = selectedDate
            dateOutDisplay.postValue(updatedTime)
        }
    }

    /**
     * Uses the same true/false choice as updateDisplayDate, but the text is formatted with the
     * Context.
     */
    fun updateDateWithContext(context: Context, display: Boolean, selectedDate: Date) {
        val updateTimeWithContext: String = selectedDate.time(context)
        if (display) {
            dateIn = selectedDate
            dateInWithContext.postValue(updateTimeWithContext)
        } else {
            dateOut = selectedDate
            dateOutWithContext.postValue(updateTimeWithContext)
        }
    }

    fun populateFromState(context: Context, missedClockState: ClockWindowState) {
        this.missedClockState = missedClockState
        minDateIn = missedClockState.minDateIn
        maxDateOut = missedClockState.maxDateOut
        // Fills both plain displays before the Context-formatted ones, in and out alike.
        updateDisplayDate(true, missedClockState.missedDateIn)
        updateDisplayDate(false, missedClockState.missedDateOut)
        updateDateWithContext(context, true, missedClockState.missedDateIn)
        updateDateWithContext(context, false, missedClockState.missedDateOut)
    }
}
