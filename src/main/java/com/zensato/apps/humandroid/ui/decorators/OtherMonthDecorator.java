/*
 * Colors the text of each calendar day whose month differs from a reference day, so that days from
 * neighboring months stand apart. shouldDecorate checks a day against mCalendarDay, and decorate
 * adds a foreground color span. setCalendarDay moves the reference, and the new month applies the
 * next time the calendar asks shouldDecorate.
 */
package com.zensato.apps.humandroid.ui.decorators;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.style.ForegroundColorSpan;

import com.zensato.apps.humandroid.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class OtherMonthDecorator implements DayViewDecorator {
    private int mColor;
    private Context mContext;
    private CalendarDay mCalendarDay;

    public OtherMonthDecorator(Context context, int color, CalendarDay calendarDay) {
        mContext = context;
        mColor = color;
        mCalendarDay = calendarDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Only the month is compared, not the year, so with a reference of March 2020 the day
        // March 2021 counts as the same month and is left undecorated.
        return mCalendarDay.getMonth() != day.getMonth();
    }

    @Override
    public void decorate(DayViewFacade view) {
        // mColor holds a color resource id, not an ARGB value, and it is resolved through the
        // context on every call.
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, mColor)));
    }

    public static OtherMonthDecorator getDefaultInstance(Context context, CalendarDay calendarDay) {
        return new OtherMonthDecorator(context, R.color.calendar_selected_color, calendarDay);
    }

    public void setCalendarDay(CalendarDay calendarDay) {
        mCalendarDay = calendarDay;
    }
}
