/*
 * Puts a background drawable behind the day that equals the current date.
 */
package com.zensato.apps.humandroid.ui.decorators;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class TodayDecorator implements DayViewDecorator {
    private Context mContext;
    private Drawable mDrawable;

    public TodayDecorator(Context context) {
        mContext = context;
    }

    public TodayDecorator(Context context, Drawable drawable) {
        mContext = context;
        mDrawable = drawable;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Today is read on every call, so after midnight a different day matches at the next
        // evaluation.
        return day.equals(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        // With the one-argument constructor the drawable stays null until setDrawable is called.
        view.setBackgroundDrawable(mDrawable);
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }
}
