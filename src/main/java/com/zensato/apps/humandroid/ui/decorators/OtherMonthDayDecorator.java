/*
 * Tints the text of calendar days that fall outside a reference day's month, using a colour
 * resource resolved through the context. The calendar view calls shouldDecorate for each day and
 * applies decorate to those that match. setDay swaps the reference day without rebuilding the
 * decorator.
 */
package com.zensato.apps.humandroid.ui.decorators;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.zensato.apps.humandroid.ColorIds;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class OtherMonthDayDecorator implements DayViewDecorator {
    public Context context;
    /**
     * A colour resource id rather than a packed colour value, because decorate resolves it with
     * ContextCompat.getColor.
     */
    public int color;
    public CalendarDay day;

    public OtherMonthDayDecorator(Context context, int color, CalendarDay day) {
        this.context = context;
        this.color = color;
        this.day = day;
    }

    public static OtherMonthDayDecorator create(Context context, CalendarDay day) {
        return new OtherMonthDayDecorator(context, ColorIds.otherMonthDay, day);
    }

    public void setDay(CalendarDay day) {
        this.day = day;
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // Only getMonth is compared, so the reference day must be set before the calendar queries
        // this.
        return day.getMonth() != calendarDay.getMonth();
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        // Resolves the colour and builds a new span on every call.
        dayViewFacade.addSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)));
    }
}
