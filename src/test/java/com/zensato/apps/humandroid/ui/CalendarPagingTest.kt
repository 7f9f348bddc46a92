/*
 * Builds a bare activity under Robolectric, puts a MaterialCalendarView in month mode into it, and
 * checks that calling goToNext and goToPrevious on the view reaches the listener set through
 * setPreviousNextMonthListener, in call order. The view is measured and laid out at a fixed 480 by
 * 800 before any paging call, so it pages with a real size, as it would on screen.
 */
package com.zensato.apps.humandroid.ui

import android.app.Activity
import android.view.View
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.PreviousNextMonthListener
import com.prolificinteractive.materialcalendarview.calendarMode
import com.prolificinteractive.materialcalendarview.setPreviousNextMonthListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The month calendar of the availability screen: it pages, and the screen hears each turn. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalendarPagingTest {
    @Test
    fun pagingTheCalendarTellsTheScreenWhichWayItWent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calendar = MaterialCalendarView(activity)
        activity.setContentView(calendar)
        // The mode is set and then read back through the imported extension property, so the first
        // assertion checks the round trip before paging starts.
        calendar.calendarMode = CalendarMode.MONTHS
        assertEquals(CalendarMode.MONTHS, calendar.calendarMode)
        // Each callback is recorded as a word, so the final assertion checks both count and order:
        // two nexts then one previous must give exactly next, next, previous, and a missed or
        // doubled callback changes the list.
        val turns = mutableListOf<String>()
        calendar.setPreviousNextMonthListener(object : PreviousNextMonthListener {
            override fun goToNext() { turns.add("next") }
            override fun goToPrevious() { turns.add("previous") }
        })
        // EXACTLY specs force 480 by 800 whatever size the view would ask for, and layout then
        // places it in that same box.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        calendar.layout(0, 0, 480, 800)

        calendar.goToNext()
        calendar.goToNext()
        calendar.goToPrevious()
        assertEquals(listOf("next", "next", "previous"), turns)
    }
}
