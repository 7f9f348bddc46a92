// Part of the material-calendarview fork that the code was written against: the members its
// MaterialCalendarView had over the served 1.4.3, written from the project's callers as
// extensions of the 1.4.3 view (callers import them).
@file:JvmName("MaterialCalendarViewExtras")

package com.prolificinteractive.materialcalendarview

import androidx.viewpager.widget.ViewPager
import com.prolificinteractive.materialcalendarview.spans.EventDecorator
import java.util.Locale
import java.util.WeakHashMap

/**
 * The first day of the week and the locale last set for the app's calendars. 1.4.3 takes both per
 * view (state().edit() and its formatters, from the default locale), so they are only kept here.
 */
object CalendarSettings {
    @JvmStatic
    var firstDayOfWeek: Int? = null
        internal set

    @JvmStatic
    var locale: Locale? = null
        internal set
}

fun setupCalendar(firstDayOfWeek: Int) {
    CalendarSettings.firstDayOfWeek = firstDayOfWeek
}

fun changeCalendarLocale(locale: Locale) {
    CalendarSettings.locale = locale
}

/** Weeks or months; setting it commits the new mode. */
var MaterialCalendarView.calendarMode: CalendarMode
    get() = privateField("calendarMode") as CalendarMode
    set(mode) = state().edit().setCalendarDisplayMode(mode).commit()

/** The decorators added so far, in order. */
@Suppress("UNCHECKED_CAST")
val MaterialCalendarView.decorators: List<DayViewDecorator>
    get() = ArrayList(privateField("dayViewDecorators") as List<DayViewDecorator>)

/** The colour of the event dots: the calendar's selection colour. */
val MaterialCalendarView.eventColor: Int
    get() = selectionColor

fun MaterialCalendarView.removeEventDecorator() {
    decorators.filterIsInstance<EventDecorator>().forEach { removeDecorator(it) }
}

fun MaterialCalendarView.invalidateEventDecorators() {
    invalidateDecorators()
}

fun MaterialCalendarView.setOnTitleClickHideListener(listener: CalendarClickHideListener?) {
    titleListeners().hide = listener
}

fun MaterialCalendarView.setTitleClickCallback(callback: CalendarTitleClickCallback?) {
    titleListeners().callback = callback
}

/** The listener hears each page turn: goToNext for a later page, goToPrevious for an earlier one. */
fun MaterialCalendarView.setPreviousNextMonthListener(listener: PreviousNextMonthListener) {
    val pager = (0 until childCount).map { getChildAt(it) }.filterIsInstance<ViewPager>().first()
    pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        private var shown = pager.currentItem

        override fun onPageSelected(position: Int) {
            if (position > shown) listener.goToNext() else if (position < shown) listener.goToPrevious()
            shown = position
        }
    })
}

private class TitleListeners {
    var hide: CalendarClickHideListener? = null
    var callback: CalendarTitleClickCallback? = null
}

private val titleListeners = WeakHashMap<MaterialCalendarView, TitleListeners>()

private fun MaterialCalendarView.titleListeners(): TitleListeners =
    titleListeners.getOrPut(this) {
        TitleListeners().also { listeners ->
            // The title switches weeks and months; a screen that hides the calendar on a title tap does that instead.
            setOnTitleClickListener {
                listeners.hide?.calendarHide()
                    ?: run { calendarMode = if (calendarMode == CalendarMode.WEEKS) CalendarMode.MONTHS else CalendarMode.WEEKS }
                listeners.callback?.onTitleClick()
            }
        }
    }

/** 1.4.3 keeps these without a getter. */
private fun MaterialCalendarView.privateField(name: String): Any? =
    MaterialCalendarView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)
