/*
 * Wraps a MaterialCalendarView so that taps, programmatic scrolls and mode changes keep the
 * selected day, the other-month decorator and the host screen in step. HumanityCalendarBuilder
 * builds a calendar from the employee's time zone, fills its private range and week-start fields,
 * and only then calls setup. setup pushes those values into the view and registers this object as
 * its date and month listener. After that, onDateSelected and scrollCalendarToNewDay both raise
 * days below calendarMinSelection to it and refresh the tracked OtherMonthDecorator. Only
 * onDateSelected also calls CalendarActionCallback.updateUI.
 */
package com.zensato.apps.humandroid.ui

import android.content.Context
import android.view.ViewGroup

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.DateUtil
import com.zensato.apps.humandroid.ui.decorators.OtherMonthDecorator
import com.zensato.apps.humandroid.ui.decorators.SelectionDecorator
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.prolificinteractive.materialcalendarview.TodayDecorator
import com.prolificinteractive.materialcalendarview.calendarMode
import com.prolificinteractive.materialcalendarview.decorators
import com.prolificinteractive.materialcalendarview.invalidateEventDecorators
import com.prolificinteractive.materialcalendarview.removeEventDecorator
import com.prolificinteractive.materialcalendarview.setupCalendar
import com.prolificinteractive.materialcalendarview.spans.EventDecorator

import java.util.Calendar
import java.util.Date

class HumanityCalendar(
    private val context: Context,
    private val calendarView: MaterialCalendarView,
    private val wrapper: ViewGroup,
    private val employeeCalendar: Calendar,
    private val callback: CalendarActionCallback
) : OnDateSelectedListener, OnMonthChangedListener {
    /**
     * Set by the builder to TYPE_TODAY or TYPE_YEAR; the range it picks is already written into
     * calendarMinShow and calendarMinSelection before setup runs.
     */
    private var calendarType: Int =
        TYPE_YEAR
    private var startOfWeek: Int = Calendar.SUNDAY
    /**
     * Last display mode known to this object; onMonthChanged compares it with the widget's mode to
     * tell a mode toggle from an ordinary page change.
     */
    private var calendarMode: CalendarMode =
        CalendarMode.WEEKS
    private var analyticsEventCallback: AnalyticsEventCallback? = null

    /**
     * Optional bounds for scrollCalendarToNewDay, filled by setMinAndMaxDaysInOffset; while either
     * is null, that side is not checked.
     */
    var minDayInOffset: CalendarDay? = null
    var maxDayInOffset: CalendarDay? = null

    /**
     * Decorator updated by refreshOtherDecorator; addDecorator swaps in any OtherMonthDecorator
     * passed to it, so updates reach the one added most recently.
     */
    private var otherMonthDecorator: OtherMonthDecorator =
        OtherMonthDecorator.getDefaultInstance(context, calendarView.selectedDate)

    /**
     * Earliest day shown is the employee's current day one year back: day 15 of a month becomes
     * day 15 of the same month a year earlier. The builder overwrites this and
     * calendarMinSelection before setup.
     */
    private var calendarMinShow = CalendarDay.from(
        employeeCalendar[Calendar.YEAR] - 1,
        employeeCalendar[Calendar.MONTH],
        employeeCalendar[Calendar.DATE]
    )
    private var calendarMinSelection = calendarMinShow

    /**
     * Must run after the builder has set startOfWeek and calendarMinShow, because it copies both
     * into the view state in one commit before attaching listeners and the today decorator.
     */
    fun setup() {
        setupCalendar(startOfWeek)
        calendarView.state().edit()
            .setFirstDayOfWeek(startOfWeek)
            .setMinimumDate(calendarMinShow)
            .setMaximumDate(CalendarDay.from(2030, 1, 1))
            .setCalendarDisplayMode(calendarMode)
            .commit()
        calendarView.setOnDateChangedListener(this)
        calendarView.setOnMonthChangedListener(this)
        calendarView.addDecorator(TodayDecorator(context))
        DateViewUtils.enableLayoutTransitions(wrapper)
    }

    fun removeAndInvalidate() {
        calendarView.removeDecorators()
        calendarView.invalidateDecorators()
    }

    fun setCalendarColor(color: Int) {
        calendarView.setBackgroundColor(color)
    }

    /**
     * Days earlier than calendarMinSelection are replaced by it, so on a today-based calendar a
     * tap on yesterday selects today. The page and the selection are moved before the decorator
     * refresh, and the host's updateUI callback comes last.
     */
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        var dayToShow = date
        if (date.isBefore(calendarMinSelection)) {
            dayToShow = calendarMinSelection
        }
        calendarView.currentDate = dayToShow
        calendarView.setSelectedDate(dayToShow)
        refreshOtherDecorator(dayToShow)
        callback.updateUI()
    }

    /**
     * A mode different from the stored one is only recorded. Otherwise the new page's date is
     * handled as a selection, and the toggle event goes to the optional analytics callback.
     */
    override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {
        if (widget.calendarMode != calendarMode) {
            calendarMode = widget.calendarMode
        } else {
            onDateSelected(widget, date, true)
            analyticsEventCallback?.calendarEvent(EVENT_VIEW_TOGGLED)
        }
    }

    fun addDecorator(viewDecorator: DayViewDecorator) {
        calendarView.addDecorator(viewDecorator)
        if (viewDecorator is OtherMonthDecorator) {
            otherMonthDecorator = viewDecorator
        }
    }

    /**
     * Days outside the offset bounds are ignored entirely. Otherwise the selection moves without
     * changing the current page or calling updateUI, and only the first SelectionDecorator in the
     * view's list is given the new day.
     */
    fun scrollCalendarToNewDay(day: CalendarDay) {
        val currentMinDay = minDayInOffset
        if (currentMinDay != null && day.isBefore(currentMinDay)) {
            return
        }

        val currentMaxDay = maxDayInOffset
        if (currentMaxDay != null && day.isAfter(currentMaxDay)) {
            return
        }
        // A day before the selectable minimum selects the minimum instead, as in onDateSelected.
        val dayToShow = if (day.isBefore(calendarMinSelection)) calendarMinSelection else day
        calendarView.selectedDate = dayToShow
        for (decorator in calendarView.decorators) {
            if (decorator is SelectionDecorator) {
                decorator.setCalendarDay(dayToShow)
                break
            }
        }
        refreshOtherDecorator(dayToShow)
    }

    /**
     * Reads the view's live mode. Writing it also updates calendarMode, so onMonthChanged treats
     * the next page change in that mode as a selection rather than a toggle.
     */
    var mode: CalendarMode
        get() = calendarView.calendarMode
        set(mode) {
            calendarView.calendarMode = mode
            calendarMode = mode
        }

    val firstDayOfTheWeek: Int
        get() = calendarView.firstDayOfWeek


    private fun refreshOtherDecorator(date: CalendarDay?) {
        otherMonthDecorator.setCalendarDay(date)
        calendarView.invalidateDecorators()
    }

    /**
     * Both getters fall back to today when the view has no selection.
     */
    val selectedDate: Date
        get() = calendarView.selectedDate?.date ?: CalendarDay.today().date

    val selectedDay: CalendarDay
        get() = if (calendarView.selectedDate != null) {
            calendarView.selectedDate
        } else CalendarDay.today()

    fun setCalendarVisibility(visibility: Int) {
        calendarView.visibility = visibility
    }

    /**
     * The old event decorator is removed before the new one is added, so marked days are replaced
     * rather than piling up; an empty set leaves no day marked.
     */
    fun replaceEventDecorators(set: HashSet<CalendarDay>) {
        calendarView.removeEventDecorator()
        calendarView.addDecorator(EventDecorator(set))
        calendarView.invalidateEventDecorators()
    }

    /**
     * DateUtil gives the week boundaries in seconds, hence the factor 1000: 1,700,000,000 becomes
     * 1,700,000,000,000 ms before conversion to a CalendarDay. The week start is read from the
     * view, so this belongs after setup.
     */
    fun setMinAndMaxDaysInOffset(offset: Int) {
        val weekEnd = 1000L * DateUtil.getWeekEnd(
            employeeCalendar,
            calendarView.firstDayOfWeek,
            offset
        )
        val weekStart = 1000L * DateUtil.getWeekStart(
            employeeCalendar,
            calendarView.firstDayOfWeek,
            offset
        )
        maxDayInOffset = CalendarDay.from(Date(weekEnd))
        minDayInOffset = CalendarDay.from(Date(weekStart))
    }

    /**
     * Collects options; build creates the calendar, copies them into its private fields and calls
     * setup once.
     */
    class HumanityCalendarBuilder(
        val context: Context,
        private val calendarView: MaterialCalendarView,
        private val wrapper: ViewGroup,
        currentEmployee: Employee,
        private val callback: CalendarActionCallback
    ) {
        /**
         * The default ranges are measured from the employee's time-zone calendar, while the
         * initial selectedDate is CalendarDay.today().
         */
        private val employeeCalendar = DateUtil.getCalendarInEmployeeTimeZone(currentEmployee)
        private var calendarType =
            TYPE_YEAR
        private var selectedDate = CalendarDay.today()
        private var calendarMinShow =
            CalendarDay.from(
                employeeCalendar[Calendar.YEAR] - 1,
                employeeCalendar[Calendar.MONTH],
                employeeCalendar[Calendar.DATE]
            )
        private var calendarMinSelection = calendarMinShow
        private var startOfWeek: Int = Calendar.SUNDAY
        private var analyticsEventCallback: AnalyticsEventCallback? = null

        fun build(): HumanityCalendar {
            val humanityCalendar = HumanityCalendar(
                context,
                calendarView,
                wrapper,
                employeeCalendar,
                callback
            )
            humanityCalendar.calendarType = calendarType
            humanityCalendar.calendarView.selectedDate = selectedDate

            // A today-based calendar shows days from one month back but allows selection only from
            // the employee's current day. Otherwise both minimums stay one year back, as set in
            // the field initializers.
            if (calendarType == TYPE_TODAY) {
                val calendar = employeeCalendar.clone() as Calendar
                calendar.add(Calendar.MONTH, -1)
                calendarMinShow =
                    CalendarDay.from(
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DATE]
                    )
                calendarMinSelection =
                    CalendarDay.from(
                        employeeCalendar[Calendar.YEAR],
                        employeeCalendar[Calendar.MONTH],
                        employeeCalendar[Calendar.DATE]
                    )
            }
            humanityCalendar.calendarMinShow = calendarMinShow
            humanityCalendar.calendarMinSelection = calendarMinSelection
            humanityCalendar.startOfWeek = startOfWeek
            humanityCalendar.analyticsEventCallback = analyticsEventCallback
            humanityCalendar.setup()
            return humanityCalendar
        }

        /**
         * startDay is passed unchanged to setupCalendar and setFirstDayOfWeek during setup.
         */
        fun weekStart(businessResponse: AdminBusinessResponse): HumanityCalendarBuilder {
            startOfWeek = businessResponse.startDay
            return this
        }

        fun startFromToday(): HumanityCalendarBuilder {
            calendarType = TYPE_TODAY
            return this
        }

        fun analyticsCallback(analyticsEventCallback: AnalyticsEventCallback): HumanityCalendarBuilder {
            this.analyticsEventCallback = analyticsEventCallback
            return this
        }
    }

    interface CalendarActionCallback {
        fun updateUI()
    }

    interface AnalyticsEventCallback {
        fun calendarEvent(event: Int)
    }

    /**
     * TYPE_TODAY and TYPE_YEAR pick the minimum-date range in build; EVENT_VIEW_TOGGLED is the
     * code sent to AnalyticsEventCallback.
     */
    companion object {
        private const val TYPE_TODAY = 0
        private const val TYPE_YEAR = 1
        private const val EVENT_VIEW_TOGGLED = 1
    }
}
