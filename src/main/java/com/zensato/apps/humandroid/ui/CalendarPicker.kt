/*
 * Wraps a MaterialCalendarView so the user can pick one day for the current employee, keeping the
 * view's selection, its decorators and the picker's own bounds in step. CalendarPickerBuilder
 * gathers the settings, constructs the picker, copies the settings into its private fields and
 * then calls setUp, which commits them to the view's state and registers the picker as the date
 * and month listener; setUp has to run after those fields are written. Taps and page changes go
 * through onDateSelected, which clamps the day to minSelectable, moves the view and decorators,
 * then notifies SelectionListener unless a one-shot suppression flag is pending. selectDay is the
 * programmatic path, bounded by the week range that updateRange computes.
 */
package com.zensato.apps.humandroid.ui

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.ui.decorators.OtherMonthDayDecorator
import com.zensato.apps.humandroid.ui.decorators.SelectedDayDecorator
import com.prolificinteractive.materialcalendarview.CalendarClickHideListener
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.CalendarTitleClickCallback
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.prolificinteractive.materialcalendarview.TodayDecorator
import com.prolificinteractive.materialcalendarview.calendarMode
import com.prolificinteractive.materialcalendarview.decorators
import com.prolificinteractive.materialcalendarview.eventColor
import com.prolificinteractive.materialcalendarview.invalidateEventDecorators
import com.prolificinteractive.materialcalendarview.removeEventDecorator
import com.prolificinteractive.materialcalendarview.setOnTitleClickHideListener
import com.prolificinteractive.materialcalendarview.setTitleClickCallback
import com.prolificinteractive.materialcalendarview.setupCalendar
import com.prolificinteractive.materialcalendarview.spans.EventDecorator
import com.selvavik.apps.common.extensions.setDate
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

class CalendarPicker(
    private val context: Context,
    private val calendarView: MaterialCalendarView,
    private val wrapper: ViewGroup,
    employeeCalendar: Calendar,
    private val callback: SelectionListener
) : OnDateSelectedListener,
    OnMonthChangedListener {
    interface SelectionListener {
        fun onSelected()
    }

    interface ModeChangeListener {
        fun onModeChange(which: Int)
    }

    /**
     * Decorator whose day is moved to each new selection by updateDecorators; it is added to the
     * view in setUp.
     */
    private var selectedDayDecorator: OtherMonthDayDecorator
    /**
     * One-shot flag: build sets it when a preselected date is given, and the next onDateSelected
     * clears it with getAndSet(false), so that one call still updates the view but skips
     * callback.onSelected.
     */
    private var suppressSelection = AtomicBoolean(false)
    /**
     * Employee read from AppPrefs at construction; updateRange and getEmployeeSelectedDate compute
     * with it.
     */
    private val employee: Employee
    /**
     * Both bounds get defaults in init, but build overwrites them before setUp commits them to the
     * view.
     */
    private var minimumDate: CalendarDay
    private var maximumDate: CalendarDay
    /**
     * Placeholder until build copies the builder's startDay in.
     */
    private var firstDayOfWeek: Int = 1
    private var modeListener: ModeChangeListener? = null
    /**
     * Week bounds set by updateRange; while they are null, selectDay accepts any day.
     */
    private var rangeStart: CalendarDay? = null
    private var rangeEnd: CalendarDay? = null
    private var rangeFlag: Int = 1
    /**
     * Earliest day onDateSelected keeps; an earlier tap snaps to it. It can be later than
     * minimumDate, as with withPreviousMonth, where earlier days are shown but not selectable.
     */
    var minSelectable: CalendarDay
        private set
    /**
     * Last display mode the picker knows of; onMonthChanged compares the view's mode with it to
     * tell a mode switch from paging.
     */
    private var calendarMode: CalendarMode = CalendarMode.WEEKS
    private var titleHideListener: CalendarClickHideListener? = null
    private var titleClickCallback: CalendarTitleClickCallback? = null

    /**
     * Defaults: for an employee calendar at year Y, month M, day D, minimumDate becomes Y-1, M, D,
     * and minSelectable starts equal to it.
     */
    init {
        selectedDayDecorator = OtherMonthDayDecorator.create(context, calendarView.selectedDate)
        employee = AppPrefs.getCurrentEmployee()
        minimumDate =
            CalendarDay.from(
                employeeCalendar.get(Calendar.YEAR) - 1,
                employeeCalendar.get(Calendar.MONTH),
                employeeCalendar.get(Calendar.DAY_OF_MONTH)
            )
        minSelectable = minimumDate
        // Fixed upper bound that build replaces with the builder's maximumDate.
        maximumDate = CalendarDay.from(2030, 1, 1)
        // Converts 2 dp to pixels for the density of the context before setting it as elevation.
        ViewCompat.setElevation(calendarView, DateViewUtils.dpToPx(context, 2).toFloat())
    }

    /**
     * Falls back to today when the view has no selection.
     */
    fun getSelectedOrToday(): CalendarDay =
        if (calendarView.selectedDate != null) calendarView.selectedDate!! else CalendarDay.today()!!

    /**
     * Moves the selection decorator and invalidates so the view redraws with the new highlight.
     */
    fun updateDecorators(day: CalendarDay) {
        selectedDayDecorator.day = day
        calendarView.invalidateDecorators()
    }

    /**
     * The old event decorator is removed first so repeated calls do not stack decorators; the new
     * one marks every day in the set with the view's event color.
     */
    fun setEventDates(set: HashSet<CalendarDay>) {
        calendarView.removeEventDecorator()
        calendarView.addDecorator(EventDecorator(set, calendarView.eventColor))
        calendarView.invalidateEventDecorators()
    }

    /**
     * Days outside rangeStart..rangeEnd are dropped without notice; both bounds are inclusive
     * because only strict isBefore/isAfter reject. This path neither clamps to minSelectable nor
     * calls the SelectionListener.
     */
    fun selectDay(day: CalendarDay) {
        rangeStart?.let {
            if (day.isBefore(it)) {
                return
            }
        }
        rangeEnd?.let {
            if (day.isAfter(it)) {
                return
            }
        }
        calendarView.selectedDate = day
        // Only the first SelectedDayDecorator found in the view's list is moved.
        for (decorator in calendarView.decorators) {
            if (decorator is SelectedDayDecorator) {
                (decorator as SelectedDayDecorator).setDay(day)
                break
            }
        }
        updateDecorators(day)
    }

    /**
     * Commits first day of week, bounds and display mode to the view in one state edit before
     * registering listeners and decorators, so those listeners see the configured calendar.
     */
    fun setUp() {
        setupCalendar(firstDayOfWeek)
        calendarView.state().edit()
            .setFirstDayOfWeek(firstDayOfWeek)
            .setMinimumDate(minimumDate)
            .setMaximumDate(maximumDate)
            .setCalendarDisplayMode(calendarMode)
            .commit()
        calendarView.setOnDateChangedListener(this)
        calendarView.setOnMonthChangedListener(this)
        calendarView.addDecorator(TodayDecorator(context))
        // Created before the builder set a selection, so it takes the day it has now.
        selectedDayDecorator.day = getSelectedOrToday()
        calendarView.addDecorator(selectedDayDecorator)
        // These may be null when the builder was not given them.
        calendarView.setOnTitleClickHideListener(titleHideListener)
        calendarView.setTitleClickCallback(titleClickCallback)
        DateViewUtils.enableLayoutTransitions(wrapper)
    }

    /**
     * Example: a tap on a day before minSelectable selects and shows minSelectable instead. The
     * view is updated before the suppression check, so even a suppressed call moves the selection;
     * only the callback is skipped.
     */
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        var mutDate = date
        if (mutDate.isBefore(minSelectable)) {
            mutDate = minSelectable
        }
        calendarView.currentDate = mutDate
        calendarView.selectedDate = mutDate
        updateDecorators(mutDate)
        if (suppressSelection.getAndSet(false)) {
            return
        }
        callback.onSelected()
    }

    /**
     * A mode change (for example weeks to months) reports 1 to modeListener and records the new
     * mode; plain paging instead selects the date the library passes for the new page, which can
     * fire the SelectionListener.
     */
    override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {
        if (widget.calendarMode != calendarMode) {
            modeListener?.onModeChange(1)
            calendarMode = widget.calendarMode
        } else {
            onDateSelected(widget, date, true)
        }
    }

//region Getter/Setter

    fun getSelectedDate(): Date = calendarView.selectedDate?.date ?: CalendarDay.today().date

    /**
     * Applies the selected date to the employee's calendar from DateTimeUtils with setDate and
     * returns that calendar's instant; the !! throws if no calendar is returned for the employee.
     */
    fun getEmployeeSelectedDate(): Date {
        val date = getSelectedDate()
        val cal = DateTimeUtils.getEmployeeCalendar(employee)!!
        cal.setDate(date)
        return cal.time
    }

    /**
     * Reads the view's mode, not the cached calendarMode field.
     */
    fun getCalendarMode(): CalendarMode = calendarView.calendarMode

    fun setVisibility(visible: Int) {
        calendarView.visibility = visible
    }

    fun getFirstDayOfWeek(): Int = calendarView.firstDayOfWeek

    /**
     * The DateTimeUtils week bounds are multiplied by 1000L to turn seconds into milliseconds as a
     * Long; calendarWeekOffset is passed through to pick the week. The resulting days become the
     * bounds that selectDay enforces.
     */
    fun updateRange(calendarWeekOffset: Int) {
        val newEnd =
            DateTimeUtils.endOfWeekForEmployee(
                employee,
                calendarView.firstDayOfWeek,
                calendarWeekOffset
            ) * 1000L
        val newStart =
            DateTimeUtils.startOfWeekForEmployee(
                employee,
                calendarView.firstDayOfWeek,
                calendarWeekOffset
            ) * 1000L

        rangeEnd = CalendarDay.from(Date(newEnd))
        rangeStart = CalendarDay.from(Date(newStart))
    }

    /**
     * Both are updated together so the next onMonthChanged does not mistake this change for a user
     * mode switch and call the ModeChangeListener.
     */
    fun setCalendarMode(calendarMode: CalendarMode) {
        calendarView.calendarMode = calendarMode
        this.calendarMode = calendarMode
    }

// endregion

    companion object

    /**
     * Holds picker settings until build; defaults are Sunday as first day, today as the selection
     * and a minimum one year before the employee calendar's date.
     */
    class CalendarPickerBuilder {
        private val context: Context
        private val calendarView: MaterialCalendarView
        private val callback: CalendarPicker.SelectionListener
        private var startDay: Int
        private var modeListener: ModeChangeListener? = null
        private val wrapper: ViewGroup
        private var preselectedDate: CalendarDay? = null
        private var defaultDate: CalendarDay
        private var minimumDate: CalendarDay
        private var maximumDate: CalendarDay
        private var minSelectable: CalendarDay
        private var rangeFlag: Int = 1
        private var titleHideListener: CalendarClickHideListener? = null
        private var titleClickCallback: CalendarTitleClickCallback? = null
        private val employeeCalendar: Calendar

        constructor(
            context: Context, calendarView: MaterialCalendarView,
            wrapper: ViewGroup, employeeCalendar: Calendar,
            callback: CalendarPicker.SelectionListener
        ) {
            this.context = context
            this.calendarView = calendarView
            this.wrapper = wrapper
            this.employeeCalendar = employeeCalendar
            this.callback = callback
            defaultDate = CalendarDay.today()
            startDay = Calendar.SUNDAY
            this.minimumDate = minDateFrom(employeeCalendar)
            minSelectable = this.minimumDate
            this.maximumDate = CalendarDay.from(2030, 1, 1)
        }

        constructor(
            context: Context, calendarView: MaterialCalendarView,
            wrapper: ViewGroup, currentEmployee: Employee,
            callback: CalendarPicker.SelectionListener
        ) : this(
            context,
            calendarView,
            wrapper,
            DateTimeUtils.getEmployeeCalendar(currentEmployee),
            callback
        )

        fun setModeChangeListener(analyticsEventCallback: ModeChangeListener): CalendarPickerBuilder {
            modeListener = analyticsEventCallback
            return this
        }

        /**
         * Bound selection order: withPreviousMonth takes precedence, otherwise a preselected date
         * moves the minimum, otherwise the constructor's defaults stay.
         */
        fun build(): CalendarPicker {
            val calendarPicker =
                CalendarPicker(context, calendarView, wrapper, employeeCalendar, callback)
            calendarPicker.rangeFlag = this.rangeFlag

            // A preselected date arms the suppression flag so the first onDateSelected does not
            // report it as a user choice; without one, today is selected.
            val dateSelection: CalendarDay = preselectedDate?.let {
                calendarPicker.suppressSelection.set(true)
                it
            } ?: defaultDate
            // The selection is written before setUp, which is why setUp reads it back for the
            // selection decorator.
            calendarPicker.calendarView.selectedDate = dateSelection
            // Example: employee date D gives minimumDate one month before D and minSelectable D,
            // so the previous month is visible but not pickable.
            if (this.rangeFlag == 0) {
                // Show one month back, but nothing before the employee's current date is selectable
                val cal = employeeCalendar.clone() as Calendar
                cal.add(Calendar.MONTH, -1)
                this.minimumDate =
                    CalendarDay.from(
                        cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                    )
                this.minSelectable = CalendarDay.from(
                    employeeCalendar.get(Calendar.YEAR), employeeCalendar.get(Calendar.MONTH),
                    employeeCalendar.get(Calendar.DAY_OF_MONTH)
                )
            } else if (preselectedDate != null) {
                // The range starts one year before the preselected date
                employeeCalendar.time = preselectedDate!!.date
                // Writing time changes the Calendar object handed to the builder; here minimumDate
                // and minSelectable become the preselected day minus one year.
                this.minimumDate = minDateFrom(employeeCalendar)
                this.minSelectable = minimumDate
            }
            calendarPicker.minimumDate = minimumDate
            calendarPicker.minSelectable = minSelectable
            calendarPicker.firstDayOfWeek = this.startDay
            calendarPicker.modeListener = modeListener
            calendarPicker.titleHideListener = titleHideListener
            calendarPicker.maximumDate = maximumDate
            calendarPicker.titleClickCallback = titleClickCallback
            // setUp runs last, after every field it commits has been copied in.
            calendarPicker.setUp()
            return calendarPicker
        }

        /**
         * Same rule as the picker's init: year minus one, same month and day of month.
         */
        fun minDateFrom(calendar: Calendar): CalendarDay =
            CalendarDay.from(
                calendar.get(Calendar.YEAR) - 1, calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )

        fun setTitleHideListener(calendarClickHideListener: CalendarClickHideListener): CalendarPickerBuilder {
            this.titleHideListener = calendarClickHideListener
            return this
        }

        /**
         * selectedDate is epoch milliseconds.
         */
        fun setPreselectedDate(selectedDate: Long): CalendarPickerBuilder {
            this.preselectedDate = CalendarDay.from(Date(selectedDate))
            return this
        }

        /**
         * Subtracts 86,400,000 ms (one day) so the last selectable day is the day before the given
         * instant; an instant at the start of a day yields the previous day.
         */
        fun setMaximumDate(millisInFuture: Long): CalendarPickerBuilder {
            maximumDate = CalendarDay.from(Date(millisInFuture - 24 * 60 * 60 * 1000))
            return this
        }

        /**
         * build reads rangeFlag 0 to choose the previous-month bounds.
         */
        fun withPreviousMonth(): CalendarPickerBuilder {
            rangeFlag = 0
            return this
        }

        /**
         * Expects a Calendar day constant such as Calendar.SUNDAY; it becomes the view's first day
         * of week in setUp.
         */
        fun setStartDay(startDay: Int): CalendarPickerBuilder {
            this.startDay = startDay
            return this
        }

        /**
         * Whichever of this and setStartDay is called last sets the start day.
         */
        fun setStartDayFromBusiness(businessResponse: AdminBusinessResponse): CalendarPickerBuilder {
            startDay = businessResponse.startDay
            return this
        }
    }
}
