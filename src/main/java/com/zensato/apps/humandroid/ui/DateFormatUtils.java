package com.zensato.apps.humandroid.ui;

import android.content.Context;

import com.zensato.app.core.util.DateTimeUtils;
import com.selvavik.apps.common.logging.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and Time formatting utilities.
 */
public class DateFormatUtils {

    /**
     * These formats are shared statics. The methods below set their time zone before use, and that
     * zone stays on the object.
     */
    public static final SimpleDateFormat TIME_12H_FORMAT = new SimpleDateFormat("h:mm a", Locale.US);
    public static final SimpleDateFormat TIME_24H_FORMAT = new SimpleDateFormat("HH:mm", Locale.US);
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.US);

    /**
     * Returns a nicely formatted date-time e.g.: 11:00 AM or 21:01
     *
     * @param context Context instance
     * @param epochSeconds Time in UTC, in epoch seconds
     * @return Nicely formatted date-time in user's preference format
     */
    public static String formatTime(Context context, long epochSeconds) {
        // The zone is reapplied on every call so a changed device zone takes effect.
        TIME_24H_FORMAT.setTimeZone(TimeZone.getDefault());
        TIME_12H_FORMAT.setTimeZone(TimeZone.getDefault());

        // Without a context the 24-hour format is used.
        if (context == null) {
            return TIME_24H_FORMAT.format(epochSeconds * 1000);
        }

        return DateViewUtils.is24HourFormat(context)
                ? TIME_24H_FORMAT.format(epochSeconds * 1000)
                : TIME_12H_FORMAT.format(epochSeconds * 1000);
    }

    /**
     * Returns a nicely formatted date, e.g.: Mon, Jun 25, 2018
     *
     * @param epochSeconds Date to format, in seconds since the beginning of time
     * @return Nicely formatted date in EEE, MMM dd, yyyy format
     */
    public static String formatDate(long epochSeconds) {
        return DateViewUtils.formatTimeInUserZone(DATE_FORMAT, epochSeconds);
    }

    /**
     * Parses the given date string from the specified time zone into a time since epoch value
     *
     * @param dateString Date string in EEE, MMM dd, yyyy format (e.g.: Sat, Apr 06, 2019)
     * @param timeZone   Time zone of supplied time
     * @return Epoch seconds, or -1 if the string can't be parsed
     */
    public static long parseToEpochSeconds(String dateString, TimeZone timeZone) {
        DateFormat dateFormat = DATE_FORMAT;
        // This sets the zone on the shared DATE_FORMAT, and it remains set after this method
        // returns.
        dateFormat.setTimeZone(timeZone);
        try {
            Date parsedDate = dateFormat.parse(dateString);
            Calendar calendar = Calendar.getInstance();
            // The calendar uses the same zone as the parse, so the day boundary is taken in
            // timeZone.
            calendar.setTimeZone(timeZone);
            calendar.setTime(parsedDate);
            return DateTimeUtils.startOfDayEpochSeconds(calendar);
        } catch (ParseException e) {
            Logger.logException(e);
        }
        // -1 marks a parse failure. Callers must check for it before treating the result as a
        // time.
        return -1;
    }
}
