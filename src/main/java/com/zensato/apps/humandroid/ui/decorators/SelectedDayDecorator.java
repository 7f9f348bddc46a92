/*
 * Puts a selection background behind exactly one day, the one last given to setDay, using whatever
 * drawable has been assigned to the public field.
 */
package com.zensato.apps.humandroid.ui.decorators;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * To decorate as selected and custom selection drawable
 */
public class SelectedDayDecorator implements DayViewDecorator {

    /**
     * Stays null until a caller assigns it.
     */
    public Drawable drawable;
    public CalendarDay day;

    public void setDay(CalendarDay day) {
        this.day = day;
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // Called on the argument, so an unset day matches nothing.
        return calendarDay.equals(day);
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.setBackgroundDrawable(drawable);
    }
}
