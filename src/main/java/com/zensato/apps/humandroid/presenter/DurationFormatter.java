/*
 * Turns a duration counted in days, possibly fractional, into display text made of hours, days and
 * minutes parts joined by commas. A part uses a plural resource when it is the only non-zero unit
 * and a short suffix otherwise. The constructor only stores the four collaborators, and the static
 * formatDuration reads none of them.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.app.core.manager.LeaveManager2;
import com.zensato.apps.humandroid.PluralIds;
import com.zensato.apps.humandroid.ResourceIds2;

import java.util.ArrayList;
import java.util.List;

public class DurationFormatter {

    public DatabaseManager database;
    public LeaveManager2 dataManager;
    public Context context;
    public EmployeePermissionManager scheduleManager;

    public DurationFormatter(Context context, DatabaseManager database, LeaveManager2 dataManager, EmployeePermissionManager scheduleManager) {
        this.context = context;
        this.database = database;
        this.dataManager = dataManager;
        this.scheduleManager = scheduleManager;
    }

    /**
     * Convert units/duration for display
     */
    public static String formatDuration(Context context, int units_duration, double duration2) {
        // The integer part becomes days, the fraction times units_duration becomes hours, and the
        // rest becomes minutes, rounded down to a multiple of 15. For example, units_duration 8
        // and duration2 2.6 give days 2, dpart 4.8, hours 4, mpart 48 and minutes 45.
        int days = (int) duration2;
        double dpart = (duration2 - days) * units_duration;
        int hours = (int) dpart;
        double mpart = (dpart - hours) * 60;
        int minutes = ((int) mpart) / 15;
        minutes *= 15;
        List<String> strings = new ArrayList<>();
        // Parts are appended hours first, then days, then minutes, so 2.6 days at 8 units per day
        // lists the 4 hours before the 2 days and the 45 minutes.
        if (hours > 0) {
            if (days == 0 && minutes == 0) {
                strings.add(context.getResources().getQuantityString(PluralIds.hours, hours, hours));
            } else {
                strings.add(hours + context.getString(ResourceIds2.hours_short));
            }
        }
        if (days > 0) {
            if (hours == 0 && minutes == 0) {
                strings.add(context.getResources().getQuantityString(PluralIds.days, days, days));
            } else {
                strings.add(days + context.getString(ResourceIds2.days_short));
            }
        }
        if (minutes > 0) {
            // A lone minutes part uses the plain minutes string, because no plural resource is
            // used for minutes.
            if (hours == 0 && days == 0) {
                strings.add(minutes + context.getString(ResourceIds2.minutes));
            } else {
                strings.add(minutes + context.getString(ResourceIds2.minutes_short));
            }
        }
        // Negative input never passes the greater-than-zero checks, since each int cast truncates
        // toward zero. Under 15 minutes also rounds to nothing: 0.01 days at 8 units is 4.8
        // minutes, which becomes 0. Both cases return "0".
        if (strings.size() == 0) {
            return "0";
        }
        return TextUtils.join(", ", strings);
    }

}
