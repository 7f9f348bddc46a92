package com.zensato.app.core.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.zensato.app.core.model.Employee;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Timestamps are seconds or milliseconds depending on the method, and each method states which one
 * it uses. Employee time zones come from TimeZoneUtils.timezones indexed by the employee's zone
 * id, so an id outside the array throws ArrayIndexOutOfBoundsException.
 */
public class DateUtil {

    public static final String API_SHIFT_CREATE_TIME = "h:mm a";
    public static final SimpleDateFormat API_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Shared instance. getConvertedUTC sets its zone, and getTimeClockTime then formats with
     * whatever zone was set last.
     */
    public static final SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("hh:mm a", Locale.US);
    public static final SimpleDateFormat DISPLAY_DATE_24_HOUR_FORMAT = new SimpleDateFormat("HH:mm", Locale.US);
    public static final SimpleDateFormat DISPLAY_TIMECLOCK_DATE = new SimpleDateFormat("d. MMM yyyy", Locale.US);
    public static final SimpleDateFormat DISPLAY_TIMECLOCK_DATE_NEW = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final String API_TIME_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss";
    public static final String API_SHIFT_CREATE_DATE = "yyyy-MM-dd";
    public static final String API_TIME_CLOCK_DATE = "yyyy-MM-dd";
    public static final String API_TIME_CLOCK_TIME = "HH:mm:ss";
    public static final String API_AVAILABILITY_TIME = "MMM dd, yyyy";
    public static final String SHIFT_DISPLAY_TIME_STRING = "h a";
    private static final String ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    /**
     * Get the current time in millis using UTC
     */
    public static long getCurrentMillis() {
        // Epoch millis do not depend on the zone, so the UTC calendar only fixes the current
        // instant.
        return DateUtil.getCalendarInUTCTimeZone().getTimeInMillis();
    }

    /**
     * Takes milliseconds and formats them as hh:mm a in the device's default zone.
     */
    public static String getConvertedUTC(long time) {
        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        DISPLAY_DATE_FORMAT.setTimeZone(timeZone);
        return DISPLAY_DATE_FORMAT.format(time);
    }

    public static long getStartOfDayWithOffset(int dayOffset) {
        // This returns the time-stamp in seconds for the start of the day (in the default timezone),
        // moved by the given number of days.
        Calendar calendar = Calendar.getInstance( TimeZone.getDefault() );
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return (calendar.getTimeInMillis() / 1000);
    }

    /**
     * Mutates the given calendar in place, so the caller's calendar ends up at midnight.
     */
    public static long getStartOfDay(Calendar calendar) {
        // This returns the start (00:00) of the calendar's day, with whichever timezone the calendar is set.
        // The timestamp is returned in seconds to be able to communicate with API.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (calendar.getTimeInMillis() / 1000);
    }

    /**
     * Takes seconds. The shared formatter uses the zone that was the default when it was created.
     */
    public static String getTimeClockDate(long time) throws ParseException {
        Date date = new Date(time * 1000L);
        return DateUtil.DISPLAY_TIMECLOCK_DATE.format(date);
    }

    /**
     * Takes seconds. Uses HH:mm or hh:mm a according to the device's 24-hour setting.
     */
    public static String getTimeClockTime(Context context, long time) throws ParseException {
        Date date = new Date(time * 1000L);
        SimpleDateFormat sdf = (DateFormat.is24HourFormat(context)) ? DISPLAY_DATE_24_HOUR_FORMAT : DISPLAY_DATE_FORMAT;
        return sdf.format(date);
    }

    public static String getDifference(long startTime, long finishedTime) {
        // Always receives new time in milliseconds

        long diff = finishedTime - startTime;

        // Both parts truncate and minutes are not padded. Example: 5,400,000 ms gives "1:30h" and
        // 3,900,000 ms gives "1:5h".
        long differenceHours = diff / ((60 * 1000) * 60);
        long differenceMins = (diff % ((60 * 1000) * 60)) / (60 * 1000);

        String differenceString = String.valueOf(differenceHours) + ":" + String.valueOf(differenceMins) + "h";

        return differenceString;
    }

    public static String getDifferenceInHours(long startTime, long finishedTime) {
        // Always receives new time in milliseconds
        long diff = finishedTime - startTime;
        // Only whole hours are kept, so 5,400,000 ms gives "1 h".
        long differenceHours = diff / ((60 * 1000) * 60);
        String differenceString = String.valueOf(differenceHours) + " h";

        return differenceString;
    }

    public static String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);

        int tzId = PrefHelper.getCurrentEmployee().getTimeZoneId();
        String id = TimeZoneUtils.timezones[tzId];
        // TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
        TimeZone timeZone = TimeZone.getTimeZone(id);
        sdf.setTimeZone(timeZone);

        return sdf.format(date);
    }

    public static String formatDate(Employee employee, Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        int tzId = employee.getTimeZoneId();
        String id = TimeZoneUtils.timezones[tzId];
        TimeZone timeZone = TimeZone.getTimeZone(id);
        sdf.setTimeZone(timeZone);
        return sdf.format(date);
    }

    /**
     * Steps back day by day to the most recent dayOfWeek (today included), then moves by offset
     * weeks. Returns midnight of that day in seconds, in the current employee's zone. dayOfWeek
     * must be a Calendar value from 1 to 7, or the loop never ends.
     */
    public static long getWeekStart(int dayOfWeek, int offset) {

        // Get offset days.
        Calendar calendar = DateUtil.getCalendarInEmployeeTimeZone();

        while (calendar.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            calendar.add(Calendar.DATE, -1);
        }

        // Move to week
        calendar.add(Calendar.WEEK_OF_MONTH, offset);

        // Make start date.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return DateUtil.getStartOfDay(calendar);
    }

    /**
     * Same as above, but moves the caller's calendar in place.
     */
    public static long getWeekStart(Calendar calendar, int dayOfWeek, int offset) {

        while (calendar.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            calendar.add(Calendar.DATE, -1);
        }

        // Move to week
        calendar.add(Calendar.WEEK_OF_MONTH, offset);

        // Make start date.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return DateUtil.getStartOfDay(calendar);
    }

    /**
     * Returns the end of the last day of the week that starts on dayOfWeek. If today is dayOfWeek,
     * that day is six days ahead. Otherwise the loop walks forward to the next dayOfWeek and steps
     * back one day. Example with Monday on a Wednesday: forward to Monday, back to Sunday.
     */
    public static long getWeekEnd(int dayOfWeek, int offset) {

        // Get offset days.
        Calendar calendar = DateUtil.getCalendarInEmployeeTimeZone();

        // If we are at the end of the week, get the end date
        // otherwise get the previous end date.
        if (calendar.get(Calendar.DAY_OF_WEEK) == dayOfWeek) {
            calendar.add(Calendar.DATE, 6);
        } else {

            // If it is not on the same day go back to next before this,
            // end of week.
            while (calendar.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
                calendar.add(Calendar.DATE, 1);
            }

            calendar.add(Calendar.DATE, -1);
        }
        calendar.add(Calendar.WEEK_OF_MONTH, offset);

        return DateUtil.getEndOfDay(calendar);
    }

    /**
     * Same as above, but moves the caller's calendar in place.
     */
    public static long getWeekEnd(Calendar calendar, int dayOfWeek, int offset) {

        // If we are at the end of the week, get the end date
        // otherwise get the previous end date.

        if (calendar.get(Calendar.DAY_OF_WEEK) == dayOfWeek) {
            calendar.add(Calendar.DATE, 6);
        } else {

            // If it is not on the same day go back to next before this,
            // end of week.
            while (calendar.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
                calendar.add(Calendar.DATE, 1);
            }

            calendar.add(Calendar.DATE, -1);
        }
        calendar.add(Calendar.WEEK_OF_MONTH, offset);

        return DateUtil.getEndOfDay(calendar);
    }

    /**
     * Sets 23:59:59.999 and truncates to seconds, which is one second before the next midnight.
     */
    public static long getEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return (calendar.getTimeInMillis() / 1000);
    }

    /**
     * Returns the number offset weeks from this date.
     *
     * @param date Date to compare with the current week
     * @param offset Day of week the weeks start on.
     * @return Number of weeks between the current week and the week of the date
     */
    public static int getWeekOffset(Date date, int offset) {

        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        while (now.get(Calendar.DAY_OF_WEEK) != offset) {
            now.add(Calendar.DATE, -1);
        }
        long nowTime = now.getTime().getTime();
        long nowOffset = now.get(Calendar.DST_OFFSET);

        Calendar then = Calendar.getInstance();
        then.setTime(date);
        then.set(Calendar.HOUR_OF_DAY, 0);
        then.set(Calendar.MINUTE, 0);
        then.set(Calendar.SECOND, 0);
        then.set(Calendar.MILLISECOND, 0);
        while (then.get(Calendar.DAY_OF_WEEK) != offset) {
            then.add(Calendar.DATE, -1);
        }
        long thenTime = then.getTime().getTime();
        long thenOffset = then.get(Calendar.DST_OFFSET);

        // Adding the DST offsets cancels a clock change between the two dates. The whole days are
        // truncated and then divided by 7, so later weeks give a positive result and earlier weeks
        // a negative one.
        long difference = (thenTime - nowTime) + thenOffset - nowOffset;
        return (int) (TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS) / (long) 7);
    }

    public static String getReadableTimeString(long timestamp, long currentMillis) {

        // Times are in milliseconds, with a minimum resolution of 1 ms and abbreviated relative
        // wording.
        CharSequence readableTimeStr = DateUtils.getRelativeTimeSpanString(timestamp, currentMillis, 1L, DateUtils.FORMAT_ABBREV_RELATIVE);

        return String.valueOf(readableTimeStr);
    }

    /**
     * Example: 90,061,000 ms gives "1d 1h 1m ". Seconds appear only when days, hours and minutes
     * are all zero, and a non-empty result keeps its trailing space.
     */
    public static String getReadableDurationString(long start, long finish) {
        long diff = finish - start;

        long days = diff / (24 * 60 * 60 * 1000);
        diff -= days * (24 * 60 * 60 * 1000);
        long hours = diff / (60 * 60 * 1000);
        diff -= hours * (60 * 60 * 1000);
        long minutes = diff / (60 * 1000);
        diff -= minutes * (60 * 1000);
        long seconds = diff / 1000;

        String str = "";
        if (days != 0) {
            str += days + "d ";
        }

        if (hours != 0) {
            str += hours + "h ";
        }

        if (minutes != 0) {
            str += minutes + "m ";
        }

        if (TextUtils.isEmpty(str)) {
            str = str + seconds + "s";
        }

        return str;
    }

    public static String getIso8601String(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(ISO_8601_FORMAT, Locale.US);
        // The Z in the pattern is a literal, so the zone must stay UTC for the text to be correct.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        return sdf.format(new Date(millis));
    }

    /**
     * Hours are always shown and minutes only when positive. Example: 3,600,000 ms gives "1h " and
     * 5,400,000 ms gives "1h 30m".
     */
    public static String getHoursMinutesDuration(long start, long end) {

        long diff = end - start;

        long hours = diff / (60 * 60 * 1000);
        diff -= hours * (60 * 60 * 1000);
        long minutes = diff / (60 * 1000);

        String str = "";

        str += String.valueOf(hours) + "h ";

        if (minutes > 0) {
            str += String.valueOf(minutes) + "m";
        }

        return str;
    }

    //RAW
    public static long getTimeStampFromUTCInEmployeeTimeZone(long timestamp) {
        int tzId = PrefHelper.getCurrentEmployee().getTimeZoneId();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(TimeZoneUtils.timezones[tzId]));
        // Setting the calendar's zone does not change the instant, so the result equals timestamp.
        calendar.setTimeInMillis(timestamp * 1000);
        return calendar.getTimeInMillis() / 1000;
    }
    //RAW
    public static Date getDateFromUTCInEmployeeTimeZone(long timestamp) {
        int tzId = PrefHelper.getCurrentEmployee().getTimeZoneId();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(TimeZoneUtils.timezones[tzId]));
        // The Date holds only the instant, so the employee zone does not affect it.
        calendar.setTimeInMillis(timestamp * 1000);
        return calendar.getTime();
    }

    //RAW
    @Deprecated
    public static Calendar getCalendarInEmployeeTimeZone() {
        int tzId = PrefHelper.getCurrentEmployee().getTimeZoneId();
        return Calendar.getInstance(TimeZone.getTimeZone(TimeZoneUtils.timezones[tzId]));
    }

    public static Calendar getCalendarInEmployeeTimeZone(Employee employee) {
        int tzId = employee.getTimeZoneId();
        return Calendar.getInstance(TimeZone.getTimeZone(TimeZoneUtils.timezones[tzId]));
    }

    //RAW
    public static Calendar getCalendarInUTCTimeZone() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Converts the given date from the device time zone to the current employee's time zone, through UTC.
     *
     * @param parsedDate Date to convert
     * @return Converted time in millis
     */
    public static long getTimeClockEventTimesInEmployeeTimeZoneAKAVeryLongMethodName(Date parsedDate) {
        // Get curent Employee Time Zone:
        int tzId = PrefHelper.getCurrentEmployee().getTimeZoneId();
        TimeZone currentTZ = TimeZone.getTimeZone(TimeZoneUtils.timezones[tzId]);
        // Calendar in the device time zone.
        Calendar utcCal = new GregorianCalendar();
        // Convert to our Employee Timezone;
        Date time = parsedDate;
        // The first pass shifts from the device zone to UTC, the second from UTC to the employee
        // zone. Example: device +1h and employee -5h shift -1h, then -5h, -6h in total.
        long convertedTime = DateUtil.convertTime(
                time.getTime(),
                utcCal.getTimeZone(),
                TimeZone.getTimeZone("UTC"));

        convertedTime = DateUtil.convertTime(
                convertedTime,
                TimeZone.getTimeZone("UTC"),
                currentTZ);

        return convertedTime;
    }

    /**
     * Shifts the given date from the employee time zone to the device time zone
     * and returns it from a UTC calendar.
     * @param date SHould be in selected Employee Timezone
     * @return The shifted date
     */
    public static Date getDateInUTCTimeZone(Date date) {
        // Calendar in the device time zone.
        Calendar utcCal = new GregorianCalendar();
        int tzId = PrefHelper.getCurrentEmployee().getTimeZoneId();
        TimeZone currentTZ = TimeZone.getTimeZone(TimeZoneUtils.timezones[tzId]);
        // Shifts by the device offset minus the employee offset, both in milliseconds.
        long valueU = DateUtil.convertTime(
                date.getTime(),
                currentTZ,
                utcCal.getTimeZone());

        // A Date carries only milliseconds, so the UTC calendar returns valueU unchanged.
        Calendar gregory = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        gregory.setTimeInMillis(valueU);

        return gregory.getTime();
    }

    public static Date getDateInUTCTimeZone(long timestamp) {
        Calendar gregory = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        gregory.setTimeInMillis(timestamp);

        return gregory.getTime();
    }


    /**
     * Returns proper timestamp in employee timeZone;
     * @param time time in long
     * @return timestamp in output
     */
    public static long getTimestampInEmployeeTimeZone(long time) {

        // Device zone. Example: device UTC, employee UTC+2 and time 0 give 7200, in seconds.
        Calendar utcCal = new GregorianCalendar();
        // Convert to our Employee Timezone;
        int tzId = PrefHelper.getCurrentEmployee().getTimeZoneId();
        TimeZone currentTZ = TimeZone.getTimeZone(TimeZoneUtils.timezones[tzId]);
        long convertedTime = DateUtil.convertTime(
                time,
                utcCal.getTimeZone(),
                currentTZ);

        return (convertedTime / 1000);
    }


    /**
     * Zone of the current employee, resolved through the index into TimeZoneUtils.timezones.
     */
    public static TimeZone getEmployeeTimeZone(){
        int tzId = PrefHelper.getCurrentEmployee().getTimeZoneId();
        TimeZone currentTZ = TimeZone.getTimeZone(TimeZoneUtils.timezones[tzId]);

        return currentTZ;
    }

    public static TimeZone getEmployeeTimeZone(Employee employee){
        int tzId = employee.getTimeZoneId();
        return TimeZone.getTimeZone(TimeZoneUtils.timezones[tzId]);
    }

    public static long getTimeInUTCTimeZone(long valueMS) {
        int tzId = PrefHelper.getCurrentEmployee().getTimeZoneId();
        TimeZone currentTZ = TimeZone.getTimeZone(TimeZoneUtils.timezones[tzId]);

        // UTC has a zero offset, so this subtracts the employee offset. Input and output are in
        // milliseconds.
        long valueU = DateUtil.convertTime(
                valueMS,
                currentTZ,
                TimeZone.getTimeZone("UTC"));

        return valueU;

    }

    public static long toUTC(long timestamp, TimeZone timeZone){
        TimeZone utc = TimeZone.getTimeZone("UTC");
        // getOffset reads timestamp as milliseconds, so pass milliseconds.
        return convertTime(timestamp, timeZone, utc);
    }

    /**
     * Every branch reduces to adding toTz's offset minus fromTz's offset, both taken at time and
     * including DST. Example: from +1h to -5h adds -6h, and from -3h to +2h adds +5h.
     */
    private static long convertTime(long time, TimeZone fromTz, TimeZone toTz) {
        long result = time;

        // Calculate offset between regions
        int utcOfst = fromTz.getOffset(time);
        int localOffest = toTz.getOffset(time);

        long offset;
        if (utcOfst >= 0) {
            int pushToUtc = 0;
            if (localOffest > 0) {
                pushToUtc = -1 * localOffest;
            } else {
                pushToUtc = Math.abs(localOffest);
            }
            offset = -1 * (utcOfst + pushToUtc);
        } else {
            int pullToLocal = 0;
            if (localOffest <= 0) {
                pullToLocal = -1 * Math.abs(localOffest);
            } else {
                pullToLocal = localOffest;
            }
            offset = Math.abs(utcOfst) + pullToLocal;
        }
        result += offset;

        return result;
    }

    /**
     * Same arithmetic as convertTime, but with raw offsets and no DST. Returns tz2's raw offset
     * minus tz1's, in milliseconds.
     */
    public static long getRawZonesDiff(TimeZone tz1, TimeZone tz2){
        // Calculate offset between regions
        int tz1Ofst = tz1.getRawOffset();
        int tz2Ofst = tz2.getRawOffset();

        long offset;
        if (tz1Ofst >= 0) {
            int pushToUtc = 0;
            if (tz2Ofst > 0) {
                pushToUtc = -1 * tz2Ofst;
            } else {
                pushToUtc = Math.abs(tz2Ofst);
            }
            offset = -1 * (tz1Ofst + pushToUtc);
        } else {
            int pullToLocal = 0;
            if (tz2Ofst <= 0) {
                pullToLocal = -1 * Math.abs(tz2Ofst);
            } else {
                pullToLocal = tz2Ofst;
            }
            offset = Math.abs(tz1Ofst) + pullToLocal;
        }

        return offset;

    }
}
