// Part of the material-calendarview fork that the code was written against: its extras over the
// served 1.4.3, which no registry serves, written from the project's callers.
package com.prolificinteractive.materialcalendarview;

/** Told when the calendar's title is clicked, so that the screen can hide the calendar. */
public interface CalendarClickHideListener {
    void calendarHide();
}
