// Part of the material-calendarview fork that the code was written against: its extras over the
// served 1.4.3, which no registry serves, written from the project's callers.
package com.prolificinteractive.materialcalendarview.spans;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;

/** Puts a dot under each day that has events: in the given colour, else in the day's text colour. */
public class EventDecorator implements DayViewDecorator {
    private static final float RADIUS = 5f;

    private final HashSet<CalendarDay> days;
    private final Integer color;

    public EventDecorator(HashSet<CalendarDay> days) {
        this.days = days;
        this.color = null;
    }

    public EventDecorator(HashSet<CalendarDay> days, int color) {
        this.days = days;
        this.color = color;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(color == null ? new DotSpan(RADIUS) : new DotSpan(RADIUS, color));
    }
}
