// Part of the material-calendarview fork that the code was written against: its extras over the
// served 1.4.3, which no registry serves, written from the project's callers.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** Shows today's date in bold. */
public class TodayDecorator implements DayViewDecorator {
    public TodayDecorator(Context context) {
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.equals(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
    }
}
