/*
 * Drives a dashboard card for clock actions, where bind picks the buttons, labels and rows to show
 * from the stored ClockState and its action keys. Until setClockState is called, displayState
 * stays 0 and bind shows only the overlay group. Each tap disables the buttons and passes an
 * integer code to the ClockActionListener, and the next bind enables them again. Two main-looper
 * Handlers tick every 30 seconds, one for company time and one for break length, and cancelTimers
 * stops both.
 */
package com.selvavik.apps.tcp_employee.adapter.items.dashboard

import android.animation.LayoutTransition
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.setVisible
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.util.TimeFormatter
import com.selvavik.apps.tcp_common.extensions.formatCompanyTime
import com.selvavik.apps.tcp_employee.EmployeeResourcesD
import com.selvavik.apps.tcp_employee.databinding.DetailCardBinding
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockState
import com.selvavik.apps.tcp_employee_core.util.CoreTimeUtil
import com.xwray.groupie.viewbinding.BindableItem
import java.util.Calendar
import java.util.concurrent.TimeUnit

class ClockDashboardItem : BindableItem<DetailCardBinding>() {

    private lateinit var listener: ClockActionListener

    /**
     * Read once when the item is created; it is false when the configuration map has no
     * ViewLastPunch entry, and the name text is then hidden.
     */
    private val viewLastPunchVisible = TcpPrefHelper.configuration.menuItemMap["ViewLastPunch"]?.isVisible ?: false

    private var companyTimeHandler: Handler? = null
    private var companyTimeRunnable: Runnable? = null

    private var breakTimerHandler: Handler? = null
    private var breakTimerRunnable: Runnable? = null

    /**
     * Set only by setClockState, which also sets displayState to 1, so bind reaches the state
     * branches only once this is non-null.
     */
    private var clockState: ClockState? = null

    override fun getLayout(): Int {
        return EmployeeResourcesD.clockDashboardItemLayout
    }

    override fun bind(viewBinding: DetailCardBinding, position: Int) {

        // With displayState 0 the overlay is shown, the header is hidden and nothing else is
        // bound.
        if(crossfadeGroups(viewBinding.headerLayout, viewBinding.overlayLayout, displayState)) {
            return
        }

        // Enables the buttons again after dispatchAction disabled them, so each bind ends the wait
        // that a tap began.
        setButtonsEnabled(viewBinding, true)

        // Codes sent to the listener: 1 primary, 2 secondary, 3 action, 4 cancel, 5 edit, 6
        // delete. The missed-clock text sends 7 or 8, the QR text sends 9 and the name text sends
        // 10.
        viewBinding.primaryButton.setOnClickListener { dispatchAction(viewBinding, 1) }
        viewBinding.secondaryButton.setOnClickListener { dispatchAction(viewBinding, 2) }
        viewBinding.actionButton.setOnClickListener { dispatchAction(viewBinding, 3) }
        viewBinding.cancelButton.setOnClickListener { dispatchAction(viewBinding, 4) }
        viewBinding.editButton.setOnClickListener { dispatchAction(viewBinding, 5) }
        viewBinding.deleteButton.setOnClickListener { dispatchAction(viewBinding, 6) }

        viewBinding.nameText.setOnClickListener { dispatchAction(viewBinding, 10) }

        viewBinding.nameText.isVisible = viewLastPunchVisible

        if (clockState != null) {
            // ClockOut hides the primary button and shows the secondary button, plus the break
            // button when one exists. ClockIn hides infoLayout and shows the primary button. Any
            // other key, or a null action, hides the actions row.
            if (clockState!!.clockAction?.actionKey == "ClockOut") {
                hideClockInButton(viewBinding)
                bindClockOutState(viewBinding, clockState!!)
            } else if (clockState!!.clockAction?.actionKey == "ClockIn") {
                hideClockOutSection(viewBinding)
                bindClockInState(viewBinding, clockState!!)
            } else {
                viewBinding.actionsLayout.visibility = View.GONE
            }

            // This runs after the clock branches and overrides their actionsLayout choice: while
            // ReturnFromBreak is offered, the actions row is hidden and the cancel button (code 4)
            // carries the return label.
            if (clockState!!.returnFromBreakAction?.actionKey == "ReturnFromBreak") {
                viewBinding.contentLayout.visibility = View.VISIBLE
                viewBinding.actionsLayout.visibility = View.GONE

                viewBinding.valueText.text = clockState!!.stateText
                viewBinding.valueText.isVisible = true

                viewBinding.cancelButton.text = clockState!!.returnFromBreakAction?.actionLabel

                if (clockState!!.breakStart != null) {
                    val breakStart = clockState!!.breakStart!!

                    startBreakTimer(breakStart, viewBinding.labelText)
                }
            } else {
                viewBinding.contentLayout.visibility = View.GONE
                viewBinding.valueText.isVisible = false
                if (clockState!!.clockAction?.actionKey == "ClockOut" ||
                        clockState!!.clockAction?.actionKey == "ClockIn") {
                    viewBinding.actionsLayout.visibility = View.VISIBLE
                }
            }

            // The date row appears when either change action is offered. Each of its buttons shows
            // only for its own key: edit for ChangeJob (code 5) and delete for ChangeCost (code
            // 6).
            if (clockState!!.changeJobCodeAction?.actionKey == "ChangeJob" ||
                    clockState!!.changeCostCodeAction?.actionKey == "ChangeCost") {
                viewBinding.dateLayout.visibility = View.VISIBLE

                if (clockState!!.changeJobCodeAction?.actionKey == "ChangeJob") {
                    viewBinding.editButton.visibility = View.VISIBLE
                    viewBinding.editButton.text = clockState!!.changeJobCodeAction?.actionLabel
                } else {
                    viewBinding.editButton.visibility = View.GONE
                }

                if (clockState!!.changeCostCodeAction?.actionKey == "ChangeCost") {
                    viewBinding.deleteButton.visibility = View.VISIBLE
                    viewBinding.deleteButton.text = clockState!!.changeCostCodeAction?.actionLabel
                } else {
                    viewBinding.deleteButton.visibility = View.GONE
                }
            } else {
                viewBinding.dateLayout.visibility = View.GONE
            }

            // This runs after the clock branches, so it decides infoLayout visibility over what
            // bindClockOutState or hideClockOutSection set.
            viewBinding.infoLayout.setVisible(clockState!!.missedClockAction != null || clockState!!.qrScannerAction != null)
            if (clockState!!.missedClockAction?.actionKey == "MissedClockIn" ||
                    clockState!!.missedClockAction?.actionKey == "MissedClockOut") {

                viewBinding.statusText.text = clockState!!.missedClockAction?.actionLabel
                viewBinding.statusText.visibility = View.VISIBLE

                viewBinding.statusText.setOnClickListener {
                    // The state is read at tap time, so a later setClockState changes the code
                    // that is sent: 7 for MissedClockIn, 8 otherwise.
                    dispatchAction(viewBinding, if (getClockState().missedClockAction?.actionKey == "MissedClockIn") 7 else 8)
                }
            } else {
                viewBinding.statusText.visibility = View.GONE
            }

            if (clockState!!.qrScannerAction?.actionKey == "QrScanner") {
                viewBinding.amountText.text = clockState!!.qrScannerAction?.actionLabel
                viewBinding.amountText.visibility = View.VISIBLE
                viewBinding.amountText.setOnClickListener { dispatchAction(viewBinding, 9) }
            } else {
                viewBinding.amountText.visibility = View.GONE
            }

            startCompanyTimeUpdates(viewBinding.timeLayout, viewBinding.timeText)
        }
    }

    override fun initializeViewBinding(view: View): DetailCardBinding {
        return DetailCardBinding.bind(view)
    }

    /**
     * The time is read once, and after the first run each tick adds 30 seconds to that copy
     * instead of reading the clock again. For example, a start at 09:00:00 shows that time first
     * and shows 09:00:30 on the next tick.
     */
    fun startCompanyTimeUpdates(container: View, companyTimeValue: TextView) {
        container.isVisible = true

        val now = CoreTimeUtil.CalendarUtil.now()

        // After the first call, the handler exists and a runnable is stored. This branch then
        // removes the old runnable's pending post, so each call leaves a single running chain.
        if (companyTimeHandler == null) {
            companyTimeHandler = Handler(Looper.getMainLooper())
        } else if (companyTimeRunnable != null) {
            companyTimeHandler!!.removeCallbacks(companyTimeRunnable!!)
            companyTimeRunnable = null
        }

        // The one-element array is a flag the runnable can change. It skips the increment on the
        // first run, so the start time is shown first.
        val didPostDelay = BooleanArray(1)
        if (companyTimeRunnable == null) {
            companyTimeRunnable = Runnable {
                if (didPostDelay[0]) {
                    now.add(Calendar.SECOND, 30)
                }
                didPostDelay[0] = true
                val companyTime = now.time
                companyTimeValue.text = companyTime.formatCompanyTime()
                // Reposts the stored runnable, which is the one now running, so the chain goes on
                // until its callbacks are removed.
                companyTimeHandler!!.postDelayed(companyTimeRunnable!!, REFRESH_INTERVAL_MILLIS)
            }
        }
        companyTimeHandler!!.post(companyTimeRunnable!!)
    }

    /**
     * Shows the span from breakStart to a clock copy that starts one minute past now and gains 30
     * seconds per tick. For example, a break that began 10 minutes ago is first formatted as 11
     * minutes and then as 11 minutes 30 seconds.
     */
    fun startBreakTimer(breakStart: Long, breakTimerText: TextView) {
        val now = CoreTimeUtil.CalendarUtil.now()

        if (breakTimerHandler == null) {
            breakTimerHandler = Handler(Looper.getMainLooper())
        } else if(breakTimerRunnable != null) {
            breakTimerHandler!!.removeCallbacks(breakTimerRunnable!!)
            breakTimerRunnable = null
        }

        now.add(Calendar.MINUTE, 1)

        val didPostDelay = BooleanArray(1)
        if (breakTimerRunnable == null) {
            breakTimerRunnable = Runnable {
                if (didPostDelay[0]) {
                    now.add(Calendar.SECOND, 30)
                }
                didPostDelay[0] = true
                val breakDuration = TimeFormatter.formatDuration(breakStart, now.timeInMillis)

                breakTimerText.text = breakDuration

                breakTimerHandler!!.postDelayed(breakTimerRunnable!!, REFRESH_INTERVAL_MILLIS)
            }
        }
        breakTimerHandler!!.post(breakTimerRunnable!!)
    }

    fun hideClockInButton(viewBinding: DetailCardBinding) {
        viewBinding.primaryButton.visibility = View.GONE
    }

    fun hideClockOutSection(viewBinding: DetailCardBinding) {
        viewBinding.infoLayout.visibility = View.GONE
    }

    fun bindClockInState(viewBinding: DetailCardBinding, state: ClockState) {
        viewBinding.actionsLayout.visibility = View.VISIBLE

        viewBinding.infoText.text = state.stateText

        viewBinding.primaryButton.visibility = View.VISIBLE
        viewBinding.primaryButton.text = state.clockAction?.actionLabel

        // Clock Out and Start Break belong to the clocked-in state.
        viewBinding.secondaryButton.visibility = View.GONE
        viewBinding.actionButton.visibility = View.GONE
    }

    /**
     * Used for the ClockOut key: the secondary button (code 2) carries the clock action label, and
     * the action button (code 3) appears only when a break action exists.
     */
    fun bindClockOutState(viewBinding: DetailCardBinding, state: ClockState) {
        viewBinding.actionsLayout.visibility = View.VISIBLE

        viewBinding.infoText.text = state.stateText
        viewBinding.infoLayout.visibility = View.VISIBLE

        viewBinding.secondaryButton.visibility = View.VISIBLE
        viewBinding.secondaryButton.text = state.clockAction?.actionLabel

        if (state.breakAction != null) {
            viewBinding.actionButton.visibility = View.VISIBLE
            viewBinding.actionButton.text = state.breakAction?.actionLabel
        } else {
            viewBinding.actionButton.visibility = View.GONE
        }
    }

    /**
     * Disables the six buttons and makes the two tappable texts unclickable before notifying, and
     * they stay that way until the next bind. The listener must already be set through
     * setListener.
     */
    fun dispatchAction(viewBinding: DetailCardBinding, action: Int) {
        setButtonsEnabled(viewBinding, false)

        listener.onAction(action)
    }

    fun getClockState(): ClockState {
        return clockState!!
    }

    /**
     * Removes every pending post on both handlers. The handlers and runnables stay stored, so a
     * later start call reuses the handler.
     */
    fun cancelTimers() {
        companyTimeHandler?.removeCallbacksAndMessages(null)
        breakTimerHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * nameText is not in this set, so it stays tappable while the others are disabled.
     */
    fun setButtonsEnabled(viewBinding: DetailCardBinding, enabled: Boolean) {
        val buttons = mutableListOf(
                viewBinding.primaryButton,
                viewBinding.secondaryButton,
                viewBinding.actionButton,
                viewBinding.cancelButton,
                viewBinding.editButton,
                viewBinding.deleteButton
        )

        buttons.forEach {
            if (enabled) {
                it.enableButton()
            } else {
                it.disableButton()
            }
        }

        viewBinding.statusText.isClickable = enabled
        viewBinding.amountText.isClickable = enabled
    }

    fun setListener(listener: ClockActionListener) {
        this.listener = listener
    }

    /**
     * 0 shows only the overlay group. setClockState sets it to 1, and nothing here sets it back.
     */
    private var displayState: Int = 0

    /**
     * Both groups need a LayoutTransition, because CHANGING is enabled on each of them before
     * visibility changes. Returns true for state 0, which tells bind to stop; any other state
     * shows clockGroup and returns false.
     */
    fun crossfadeGroups(clockGroup: ViewGroup, emptyGroup: ViewGroup, state: Int): Boolean {
        val emptyTransition = emptyGroup.layoutTransition
        emptyTransition.enableTransitionType(LayoutTransition.CHANGING)

        val clockTransition = clockGroup.layoutTransition
        clockTransition.enableTransitionType(LayoutTransition.CHANGING)

        when(state) {
            0 -> {
                clockGroup.isVisible = false
                emptyGroup.isVisible = true
                return true
            }
            else -> {
                emptyGroup.isVisible = false
                clockGroup.isVisible = true
            }
        }

        return false
    }

    /**
     * This does not rebind by itself; the new state appears when bind next runs for this item.
     */
    fun setClockState(clockState: ClockState) {
        this.clockState = clockState
        this.displayState = 1
    }

    // Receives the code of the clock action the user tapped
    interface ClockActionListener {
        fun onAction(action: Int)
    }

    /**
     * The interval is 30 seconds, or 30000 ms, the same step both runnables add to their clock
     * copy on each tick.
     */
    companion object {
        // Refresh interval of the company time and break timer
        private val REFRESH_INTERVAL_MILLIS = TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS)
    }
}
