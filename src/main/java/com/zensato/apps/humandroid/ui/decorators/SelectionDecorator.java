/*
 * Puts a background drawable behind the single day that equals the day last given to
 * setCalendarDay.
 */
package com.zensato.apps.humandroid.ui.decorators;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class SelectionDecorator implements DayViewDecorator {
    private CalendarDay mCalendarDay;
    private Context mContext;
    private Drawable mDrawable;

    public SelectionDecorator(Context context) {
        mContext = context;
    }

    public void setCalendarDay(CalendarDay calendarDay) {
        mCalendarDay = calendarDay;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Until setCalendarDay is called mCalendarDay is null, so no day matches and nothing is
        // drawn.
        return day.equals(mCalendarDay);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // mDrawable stays null until setDrawable runs, so a day that matches before then gets a
        // null background.
        view.setBackgroundDrawable(mDrawable);
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }
}
