/*
 * Shows the dashboard time-clock card. Its owner sets state through the setters (shifts, time
 * clock, clock-in flag, listener), and bind uses that state to choose which button group and which
 * duration and status text appear. setTimeClock derives clockState from the time clock's out
 * timestamp and from counts of event types 1 and 2. It also expects currentShift to be set first,
 * an order copyFrom keeps. startTicking keeps one main-thread runnable per item that refreshes an
 * elapsed-time label, and stopTicking clears it. Each button disables all five buttons and reports
 * a TimeClockCodes value to the listener, so only a later bind enables them again.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zensato.app.core.manager.ClockAction
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Event
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.TimeClock
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.resolvers.ClockPermissions
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.TimeZoneIds
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.ButtonGridBinding
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.use_cases.timeclock.TimeClockCodes
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class ShiftClockItem(
    private val permissionHandler: PermissionsManager
) : BindableItem<ButtonGridBinding>() {

    /**
     * Read once when the item is built. isSameTimeZone compares against this snapshot.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    private var nextShift: Shift? = null
    private var clockedShift: Shift? = null
    private var currentShift: Shift? = null
    private var timeClock: TimeClock? = null
    private var clockState: ClockAction? = null
    private var clockInEnabled = false
    private var durationText: String? = null
    private var listener: ClockActionListener? = null
    private var handler: Handler? = null
    private var tickRunnable: Runnable? = null
    private var onMyWayActive = false
    /**
     * Starts at 0 and becomes 1 only in copyFrom. bind passes it to UiUtils.showEmptyState and
     * stops early when that returns true.
     */
    private var stateVersion = 0

    private val permissions: ClockPermissions
        get() = permissionHandler.timesheetResolver

    class ClockState(
        val timeClock: TimeClock?,
        val isTimeClockEnabled: Boolean,
        val clockState: ClockAction?
    )

    interface ClockActionListener {
        fun onClockAction(actionCode: Int, timeClock: TimeClock?)
    }

    override fun getLayout(): Int {
        return StringIds.T1
    }

    override fun initializeViewBinding(view: View): ButtonGridBinding {
        return ButtonGridBinding.bind(view)
    }

    override fun bind(viewBinding: ButtonGridBinding, position: Int) {
        // The early return leaves any text and click listeners from an earlier bind in place.
        if (UiUtils.showEmptyState(viewBinding.clockItem, viewBinding.emptyView, stateVersion)) {
            return
        }
        val context = viewBinding.root.context

        viewBinding.footerText.text = getStatusText(context)

        setButtonsVisible(viewBinding, true)

        // When On My Way is preferred and clock-in is allowed, the On My Way button shows, and
        // clock-in is disabled only if On My Way is mandatory. In the else branch the visibility
        // condition is false, so On My Way ends up GONE. clockInEnabled alone never disables
        // clock-in.
        if (clockState == ClockAction.TO_CLOCK_IN) {
            showShiftTime(viewBinding, context)
            viewBinding.middleLayout.visibility = View.VISIBLE
            viewBinding.topLayout.visibility = View.GONE
            viewBinding.rightLayout.visibility = View.GONE
            if (permissions.isOnMyWayPreferred && clockInEnabled) {
                if (permissions.isOnMyWayMandatory) {
                    viewBinding.clockInButton.disableButton()
                } else {
                    viewBinding.clockInButton.enableButton()
                }
                viewBinding.onMyWayButton.visibility = View.VISIBLE
            } else {
                viewBinding.clockInButton.enableButton()
                viewBinding.onMyWayButton.visibility = if (clockInEnabled && permissions.isOnMyWayPreferred) View.VISIBLE else View.GONE
            }
        } else if (clockState == ClockAction.TO_CLOCK_OUT) {
            viewBinding.middleLayout.visibility = View.GONE
            viewBinding.topLayout.visibility = View.GONE
            viewBinding.rightLayout.visibility = View.VISIBLE

            viewBinding.breakOutButton.visibility = if (permissions.isBreakButtonEnabled()) View.VISIBLE else View.GONE
            viewBinding.dashboardNoShift.visibility = View.VISIBLE
            viewBinding.imageView.visibility = View.VISIBLE
            // inTStamp is in seconds, so multiplying by 1000 gives the millisecond start
            // startTicking expects. For example, 1,500,000,000 s becomes 1,500,000,000,000 ms.
            startTicking(context, timeClock!!.inTStamp * 1000, viewBinding.dashboardNoShift)
            setDurationColor(viewBinding, ContextCompat.getColor(context, ColorIds.U))
        } else if (clockState == ClockAction.TO_BREAK_OUT) {
            viewBinding.middleLayout.visibility = View.GONE
            viewBinding.topLayout.visibility = View.VISIBLE
            viewBinding.rightLayout.visibility = View.GONE
            viewBinding.dashboardNoShift.visibility = View.VISIBLE
            viewBinding.imageView.visibility = View.VISIBLE
            // Unlike inTStamp, the value returned here is already in milliseconds, so it is not
            // multiplied.
            val breakTime = findLastBreakTime(timeClock!!.events)
            startTicking(context, breakTime, viewBinding.dashboardNoShift)
            viewBinding.dashboardNoShift.setTextColor(
                ContextCompat.getColor(context, ColorIds.U)
            )
        }

        // All five buttons follow this pattern. Every button is disabled, then the action code is
        // reported with the current time clock, which may be null. With no listener set, the
        // buttons just stay disabled.
        viewBinding.clockOutButton.setOnClickListener {
            setButtonsVisible(viewBinding, false)
            listener?.onClockAction(
                TimeClockCodes.codeTwo,
                timeClock
            )
        }

        viewBinding.breakOutButton.setOnClickListener {
            setButtonsVisible(viewBinding, false)
            listener?.onClockAction(
                TimeClockCodes.codeThree,
                timeClock
            )
        }

        viewBinding.resumeShiftButton.setOnClickListener {
            setButtonsVisible(viewBinding, false)
            listener?.onClockAction(
                TimeClockCodes.codeFour,
                timeClock
            )
        }

        viewBinding.clockInButton.setOnClickListener {
            setButtonsVisible(viewBinding, false)
            listener?.onClockAction(
                TimeClockCodes.codeOne,
                timeClock
            )
        }

        viewBinding.onMyWayButton.setOnClickListener {
            setButtonsVisible(viewBinding, false)
            listener?.onClockAction(
                TimeClockCodes.codeFive,
                timeClock
            )
        }

        // Runs after the state branches and overrides them. With the time clock off, the left
        // column, duration, footer and icon hide. With it on, a device zone that differs from the
        // employee's, while there is no time clock, hides the duration, icon and footer.
        if (!permissions.isTimeClockEnabled) {
            viewBinding.leftLayout.visibility = View.GONE
            viewBinding.dashboardNoShift.visibility = View.GONE
            viewBinding.footerText.visibility = View.GONE
            viewBinding.imageView.visibility = View.GONE
        } else {
            viewBinding.leftLayout.visibility = View.VISIBLE
            viewBinding.footerText.visibility = View.VISIBLE
            if (!isSameTimeZone() && timeClock == null) {
                viewBinding.leftLayout.visibility = View.VISIBLE
                viewBinding.dashboardNoShift.visibility = View.GONE
                viewBinding.imageView.visibility = View.GONE
                viewBinding.footerText.visibility = View.GONE
            }
        }
    }

    /**
     * Returns an empty string when clockState is null. For clock-in, a current shift takes
     * precedence over the next shift.
     */
    fun getStatusText(context: Context): String {
        return when (clockState) {
            ClockAction.TO_BREAK_OUT -> context.getString(ResourceIds2.H2)
            ClockAction.TO_CLOCK_OUT -> context.getString(ResourceIds2.G2)
            ClockAction.TO_CLOCK_IN -> if (currentShift != null) {
                context.getString(ResourceIds2.I2)
            } else if (nextShift != null) {
                context.getString(ResourceIds2.J2)
            } else {
                context.getString(ResourceIds2.X9)
            }
            else -> ""
        }
    }

    /**
     * Maps the device's default zone id through TimeZoneIds.idOf and compares the result with the
     * employee's stored zone id.
     */
    fun isSameTimeZone(): Boolean {
        return (TimeZoneIds.idOf(TimeZone.getDefault().id) == currentEmployee.timeZoneId)
    }

    /**
     * The order of steps matters here. currentShift is cleared first because setCurrentShift
     * ignores null, and it is set before setTimeClock so that a matching shift can move to
     * clockedShift. setTimeClock sets clockState itself, so the other item's state is copied only
     * when its time clock is null, overriding the forced TO_CLOCK_IN. clockedShift and the
     * listener are not copied.
     */
    fun copyFrom(context: Context, item: ShiftClockItem) {
        stateVersion = 1
        setNextShift(context, item.nextShift)
        this.currentShift = null
        setCurrentShift(item.currentShift)
        setTimeClock(item.timeClock)
        if (item.timeClock == null) {
            this.clockState = item.clockState
        }
        this.onMyWayActive = item.onMyWayActive
        stopTicking()
        this.clockInEnabled = item.clockInEnabled
    }

    fun stopTicking() {
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * A null shift is ignored and keeps the previous one. Otherwise durationText is recomputed
     * from the shift's start.
     */
    fun setClockedShift(shift: Shift?) {
        shift ?: return
        clockedShift = shift
        updateDuration(clockedShift!!)
    }

    fun setCurrentShift(shift: Shift?) {
        shift ?: return
        this.currentShift = shift
        updateDuration(currentShift!!)
    }

    fun setClockInEnabled(isClockInEnabled: Boolean) {
        this.clockInEnabled = isClockInEnabled
    }

    /**
     * Unlike the other shift setters, null is stored here and sets durationText to the no-shift
     * string.
     */
    fun setNextShift(context: Context, shift: Shift?) {
        this.nextShift = shift
        if (nextShift == null) {
            durationText = context.getString(ResourceIds2.O9)
        } else {
            updateDuration(nextShift!!)
        }
    }

    fun setClockState(clockState: ClockAction?) {
        this.clockState = clockState
    }

    fun setListener(listener: ClockActionListener) {
        this.listener = listener
    }

    /**
     * A non-zero out timestamp forces TO_CLOCK_IN and returns before shift matching. Otherwise
     * counts decide the state. Event types [1,2,1] give 2 against 1, so TO_BREAK_OUT. [1,2] or an
     * empty list give equal counts, so TO_CLOCK_OUT. Other types are not counted.
     */
    fun setTimeClock(timeClock: TimeClock?) {
        this.timeClock = timeClock
        timeClock?.let {
            val events = timeClock.events
            if (timeClock.outTStamp != 0L) {
                clockState = ClockAction.TO_CLOCK_IN
                stopTicking()
                return
            } else {
                var clockInCount = 0
                var clockOutCount = 0
                for (i in events.indices) {
                    if (events[i].getType() == 2L) {
                        clockOutCount++
                    } else if (events[i].getType() == 1L) {
                        clockInCount++
                    }
                }
                if (clockInCount == clockOutCount) {
                    clockState = ClockAction.TO_CLOCK_OUT
                } else if (clockInCount > clockOutCount) {
                    clockState = ClockAction.TO_BREAK_OUT
                } else {
                    clockState = ClockAction.TO_CLOCK_IN
                    stopTicking()
                }
            }
            val shiftId = timeClock.shiftId
            // When the open time clock belongs to the current shift, that shift moves to
            // clockedShift. The clock-in view and status text then no longer treat it as current.
            if (currentShift != null && currentShift!!.id == shiftId) {
                clockedShift = currentShift
                currentShift = null
            }
        } ?: run {
            clockState = ClockAction.TO_CLOCK_IN
            stopTicking()
        }
    }

    fun setOnMyWayActive(onMyWayActive: Boolean) {
        this.onMyWayActive = onMyWayActive
    }

    /**
     * Despite the name, this only enables or disables the five buttons. Visibility is untouched.
     */
    private fun setButtonsVisible(binding: ButtonGridBinding, enabled: Boolean) {
        val clockInButton = binding.clockInButton
        val clockOutButton = binding.clockOutButton
        val onMyWayButton = binding.onMyWayButton
        val resumeButton = binding.resumeShiftButton
        val breakButton = binding.breakOutButton

        val buttons = listOf<Button>(clockInButton, clockOutButton, onMyWayButton, resumeButton, breakButton)
        for (button in buttons) {
            if (enabled) {
                button.enableButton()
            } else {
                button.disableButton()
            }
        }
    }

    /**
     * One main-looper Handler per item is reused, and a previous runnable is removed and replaced.
     * Repeated binds therefore keep a single tick chain, bound to this call's context, start time
     * and label. stopTicking clears pending posts but keeps tickRunnable, which the next call
     * replaces.
     */
    fun startTicking(context: Context, startTime: Long, dTxt: TextView) {
        dTxt.visibility = View.VISIBLE
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        } else if (tickRunnable != null) {
            handler!!.removeCallbacks(tickRunnable!!)
            tickRunnable = null
        }
        if (tickRunnable == null) {
            tickRunnable = Runnable {
                // Checked on each run, so a state change to TO_CLOCK_IN ends the chain at its next
                // tick.
                if (clockState == ClockAction.TO_CLOCK_IN) return@Runnable

                var stopTime: Long?
                stopTime = Calendar.getInstance().timeInMillis
                val elapsed = stopTime - startTime

                // Below one minute, including a start in the future, a fixed string shows and the
                // check repeats every second. At 59,000 ms the next run comes 1 s later, and at
                // 61,000 ms it comes 60 s later. Exactly 60,000 ms shows the formatted duration
                // but re-posts after one second.
                if (elapsed < ONE_MINUTE_MILLIS) {
                    dTxt.text = context.getString(ResourceIds2.O5)
                } else {
                    dTxt.text = DateTimeUtils.formatElapsedDuration(startTime, stopTime)
                }

                if (elapsed > ONE_MINUTE_MILLIS) {
                    handler!!.postDelayed(tickRunnable!!, ONE_MINUTE_MILLIS)
                } else {
                    handler!!.postDelayed(tickRunnable!!, ONE_SECOND_MILLIS)
                }
            }
        }
        handler!!.post(tickRunnable!!)
    }

    /**
     * The local named elapsed holds the current time in milliseconds. The text is computed once
     * per bind and is not ticked.
     */
    private fun showShiftTime(binding: ButtonGridBinding, context: Context) {
        val elapsed = Calendar.getInstance().timeInMillis
        if (currentShift != null) {
            val formatted = DateTimeUtils.formatElapsedDuration(
                currentShift!!.startTStamp * 1000,
                elapsed
            )
            // Any "-" in the formatted text is stripped.
            durationText = formatted.replace("-", "")
            binding.dashboardNoShift.visibility = View.VISIBLE
            binding.imageView.visibility = View.VISIBLE
            binding.dashboardNoShift.text = durationText
            setDurationColor(binding, ContextCompat.getColor(context, ColorIds.j))
        } else if (nextShift != null) {
            // Arguments are now and then the shift start, the reverse of the current-shift case,
            // so the text spans from now until the next shift begins.
            durationText = DateTimeUtils.formatElapsedDuration(
                elapsed,
                nextShift!!.startTStamp * 1000
            )
            binding.dashboardNoShift.visibility = View.VISIBLE
            binding.imageView.visibility = View.VISIBLE
            binding.dashboardNoShift.text = durationText
            setDurationColor(binding, ContextCompat.getColor(context, ColorIds.U))
        } else {
            binding.dashboardNoShift.visibility = View.VISIBLE
            binding.imageView.visibility = View.VISIBLE
            binding.dashboardNoShift.text = context.getString(ResourceIds2.O9)
            setDurationColor(binding, ContextCompat.getColor(context, ColorIds.U))
        }
    }

    /**
     * Stores the span from the shift's start (seconds times 1000) to now in durationText.
     */
    private fun updateDuration(shift: Shift) {
        val elapsed = Calendar.getInstance().timeInMillis
        durationText = DateTimeUtils.formatElapsedDuration(
            shift.startTStamp * 1000,
            elapsed
        )
    }

    private fun setDurationColor(binding: ButtonGridBinding, color: Int) {
        binding.dashboardNoShift.setTextColor(color)
    }

    // Walks the events from the newest to the oldest and returns the time of the last one of type 1.
    private fun findLastBreakTime(events: List<Event>?): Long {
        if (events != null) {
            val iterator = events.listIterator(events.size)
            while (iterator.hasPrevious()) {
                val event = iterator.previous()
                if (event.getType() == 1L) {
                    // A matching event with no date yields 0, the same as no match or a null list.
                    return event.date?.time ?: 0L
                }
            }
        }
        return 0L
    }

    /**
     * 1,000 and 60,000 milliseconds, the two re-post intervals startTicking chooses between.
     */
    companion object {
        val ONE_SECOND_MILLIS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
        val ONE_MINUTE_MILLIS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES)
    }
}
