/*
 * Wraps a MaterialCalendarView as a date picker whose earliest date comes from an employee date,
 * and tells a SelectionCallback about accepted selections. Builder creates the picker, overwrites
 * its range and listener fields, seeds the view's selected date, and then calls configure.
 * configure pushes those fields into the view state and attaches the listeners and decorators.
 * Both taps and page changes go through onDateSelected. It clamps the date to selectableMinDate,
 * moves the view and decorator there, and notifies the callback unless a one-shot suppression flag
 * is set.
 */
package com.selvavik.apps.tcp_employee.ui

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.prolificinteractive.materialcalendarview.CalendarClickHideListener
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.CalendarTitleClickCallback
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.prolificinteractive.materialcalendarview.TodayDecorator
import com.prolificinteractive.materialcalendarview.calendarMode
import com.prolificinteractive.materialcalendarview.setOnTitleClickHideListener
import com.prolificinteractive.materialcalendarview.setTitleClickCallback
import com.prolificinteractive.materialcalendarview.setupCalendar
import com.selvavik.apps.common.util.ViewHelper
import com.zensato.apps.humandroid.ui.decorators.OtherMonthDecorator as OutOfMonthDecorator
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class CalendarPicker(
	private val context: Context,
	private val calendarView: MaterialCalendarView,
	private val wrapper: ViewGroup,
	employeeCalendar: Calendar, // used for minimum date
	private val callback: SelectionCallback
) : OnDateSelectedListener, OnMonthChangedListener {
	private var minDate: CalendarDay
	private var selectableMinDate: CalendarDay
	private var maxDate: CalendarDay
	private var firstDayOfWeek = Calendar.SUNDAY
	private var clickHideListener: CalendarClickHideListener? = null
	private var titleClickCallback: CalendarTitleClickCallback? = null

	private var firstDay: Int = 1

	private var decorator: OutOfMonthDecorator =
		OutOfMonthDecorator.getDefaultInstance(context, calendarView.selectedDate)
	private var calendarMode: CalendarMode = CalendarMode.WEEKS
	/**
	 * One-shot flag: the next onDateSelected call clears it and skips the callback.
	 */
	private var suppressNextSelection = AtomicBoolean(false)

	/**
	 * These are defaults only, because Builder.build overwrites the range fields before configure
	 * reads them. An employee date in year Y gives a minimum in year Y - 1 with the same month and
	 * day fields.
	 */
	init {
		// default range from initial employee date
		minDate = CalendarDay.from(
			employeeCalendar[Calendar.YEAR] - 1,
			employeeCalendar[Calendar.MONTH],
			employeeCalendar[Calendar.DAY_OF_MONTH]
		)

		selectableMinDate = minDate

		// default range end for far future
		maxDate = CalendarDay.from(2030, 1, 1)

		ViewCompat.setElevation(calendarView, ViewHelper.dpToPx(context, 2).toFloat())
	}

	/**
	 * Must run after all fields hold their final values, since the state edit reads them only
	 * here.
	 */
	fun configure() {
		setupCalendar(firstDayOfWeek)

		calendarView.state().edit()
			.setFirstDayOfWeek(firstDayOfWeek)
			.setMinimumDate(minDate)
			.setMaximumDate(maxDate)
			.setCalendarDisplayMode(calendarMode)
			.commit()

		calendarView.setOnDateChangedListener(this)
		calendarView.setOnMonthChangedListener(this)

		calendarView.addDecorator(TodayDecorator(context))
		// The decorator was built with the view's selection at construction time, so it is
		// resynced here with any selection set since then.
		decorator.setCalendarDay(calendarView.selectedDate)
		calendarView.addDecorator(decorator)

		calendarView.setOnTitleClickHideListener(clickHideListener)
		calendarView.setTitleClickCallback(titleClickCallback)

		ViewHelper.enableLayoutTransition(wrapper)
	}

	/**
	 * Get currently selected date
	 *
	 * @return selected date or today
	 */
	fun getSelectedDate(): Date {
		return calendarView.selectedDate?.date ?: CalendarDay.today().date
	}

	override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
		// Clamping: a tap on a day earlier than selectableMinDate selects selectableMinDate
		// itself.
		var firstSelectableDay = date

		// prevent older selection
		if (firstSelectableDay.isBefore(selectableMinDate)) {
			firstSelectableDay = selectableMinDate
		}

		// Setting currentDate as well moves the visible page to the chosen day.
		calendarView.currentDate = firstSelectableDay
		calendarView.selectedDate = firstSelectableDay

		updateDecorators(firstSelectableDay)

		// The view and decorator are updated even for a suppressed selection; only the callback is
		// skipped. getAndSet clears the flag, so exactly one call is skipped.
		if (suppressNextSelection.getAndSet(false)) {
			return
		}

		callback.onDateChosen()
	}

	/**
	 * Decorator styling depends on the selected day, so the view must redraw its decorators after
	 * each change.
	 */
	private fun updateDecorators(selectedDate: CalendarDay) {
		decorator.setCalendarDay(selectedDate)

		calendarView.invalidateDecorators()
	}

	class Builder(
		private val context: Context,
		private val calendarView: MaterialCalendarView,
		private val wrapper: ViewGroup,
		private val employeeCalendar: Calendar, // used for minimum date and selection
		private val callback: SelectionCallback
	) {
		private var useMonthRange = 1
		private var minDate: CalendarDay
		private var selectableMinDate: CalendarDay
		private var maxDate: CalendarDay
		private var firstDayOfWeek = Calendar.SUNDAY
		private var initialDate: CalendarDay? = null
		/**
		 * Captured when the Builder is created, so build uses that day even if it is called later.
		 */
		private var todayDay: CalendarDay = CalendarDay.today()
		private var clickHideListener: CalendarClickHideListener? = null
		private var titleClickCallback: CalendarTitleClickCallback? = null

		init {
			// default range from initial employee date
			minDate = toCalendarDay(employeeCalendar)

			selectableMinDate = minDate

			// default range end for far future
			maxDate = CalendarDay.from(2030, 1, 1)
		}

		fun setFirstDayOfWeek3(firstDayOfWeek: Int): Builder {
			this.firstDayOfWeek = firstDayOfWeek

			return this
		}

		/**
		 * The fields are assigned inside apply, after the constructor's init has set its defaults,
		 * and configure runs only once they are all in place.
		 */
		fun build(): CalendarPicker {
			val result = CalendarPicker(
				context,
				calendarView,
				wrapper,
				employeeCalendar,
				callback
			).apply {
				firstDay = useMonthRange

				// set mock selection on next date selection
				val forcedCalendarDay = if (initialDate != null) {
					suppressNextSelection.set(true)

					initialDate!!
				} else {
					todayDay
				}

				// Set before configure runs, so the decorator resync in configure sees this day
				// and no date listener is attached yet.
				calendarView.selectedDate = forcedCalendarDay

				// default range from initial employee date
				if (useMonthRange == 0) {
					val tmpCal = employeeCalendar.clone() as Calendar
					tmpCal.add(Calendar.MONTH, -1)

					this@Builder.minDate = CalendarDay.from(
						tmpCal[Calendar.YEAR],
						tmpCal[Calendar.MONTH],
						tmpCal[Calendar.DAY_OF_MONTH]
					)
					this@Builder.selectableMinDate = CalendarDay.from(
						employeeCalendar[Calendar.YEAR],
						employeeCalendar[Calendar.MONTH],
						employeeCalendar[Calendar.DAY_OF_MONTH]
					)
				} else if (initialDate != null) {
					employeeCalendar.time = initialDate!!.date

					this@Builder.minDate = toCalendarDay(employeeCalendar)
					this@Builder.selectableMinDate = this@Builder.minDate
				}
				this.minDate = this@Builder.minDate
				this.selectableMinDate = this@Builder.selectableMinDate

				this.firstDayOfWeek = this@Builder.firstDayOfWeek
				this.clickHideListener = this@Builder.clickHideListener

				// default range end for far future
				this.maxDate = this@Builder.maxDate

				this.titleClickCallback = this@Builder.titleClickCallback
			}

			result.configure()

			return result
		}

		/**
		 * Subtracts one year, matching the constructor's default, so the minimum is one year
		 * before the given date.
		 */
		private fun toCalendarDay(calendar: Calendar) = CalendarDay.from(
			calendar[Calendar.YEAR] - 1,
			calendar[Calendar.MONTH],
			calendar[Calendar.DAY_OF_MONTH]
		)
	}

	interface CalendarMarker {}

	interface SelectionCallback {
		fun onDateChosen()
	}

	override fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {

		// When the widget's display mode differs from the last one seen, the event only records
		// the new mode and selects nothing. Otherwise the page's date goes through onDateSelected,
		// so paging also clamps the date, selects it and may notify the callback.
		if (widget.calendarMode != calendarMode) {
			calendarMode = widget.calendarMode

			return
		}

		// pick first date
		onDateSelected(widget, date, true)
	}
}
