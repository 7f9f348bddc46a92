package com.zensato.apps.humandroid.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the clock-in and clock-out step screens. The screens move it themselves, one step
 * at a time, and keep the user from swiping between steps.
 */
public class TimeClockPager extends ViewPager {

    public TimeClockPager(Context context) {
        super(context);
    }

    public TimeClockPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
