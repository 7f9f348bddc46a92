package com.zensato.app.core.util;

import android.text.TextUtils;

import com.zensato.app.core.model.Employee;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {
	/**
	 * These formatters are shared and mutable, so a zone that any caller sets on one stays set for
	 * the next use.
	 */
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	public static final SimpleDateFormat monthDayYearFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.US);
	public static final SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm", Locale.US);
	public static final SimpleDateFormat weekdayDateFormat = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.US);

	public static String formatInUserZone(Date date, String fmt) {
		// zoneIds is indexed directly, so the employee's time zone id must be a valid index. A new
		// formatter is made on each call.
		SimpleDateFormat eld = new SimpleDateFormat(fmt, Locale.US);
		int id = AppPrefs.getCurrentEmployee().getTimeZoneId();
		eld.setTimeZone(TimeZone.getTimeZone(TimeZoneIds.zoneIds[id]));
		return eld.format(date);
	}

	public static String formatInEmployeeZone(Employee employee, Date date, String fmt) {
		SimpleDateFormat eld = new SimpleDateFormat(fmt, Locale.US);
		int id = employee.getTimeZoneId();
		eld.setTimeZone(TimeZone.getTimeZone(TimeZoneIds.zoneIds[id]));
		return eld.format(date);
	}

	public static String formatDateShort(long epochSecs) {
		// The zone is set again on every call because the shared formatter may have been given
		// another zone elsewhere. format takes the Long as epoch milliseconds.
		monthDayYearFormat.setTimeZone(TimeZone.getDefault());
		return monthDayYearFormat.format(epochSecs * 1000);
	}

	/**
	 * @return A calendar set to the user's timezone and the current time.
	 */
	@Deprecated
	public static Calendar getUserCalendar() {
		int userTzi = AppPrefs.getCurrentEmployee().getTimeZoneId();
		return Calendar.getInstance(TimeZone.getTimeZone(TimeZoneIds.zoneIds[userTzi]));
	}

	/**
	 * A calendar in the current user's time zone, as getUserCalendar gives it.
	 */
	public static Calendar getCalendar() {
		return getUserCalendar();
	}

	public static Calendar getEmployeeCalendar(Employee employee) {
		int employeeTzi = employee.getTimeZoneId();
		return Calendar.getInstance(TimeZone.getTimeZone(TimeZoneIds.zoneIds[employeeTzi]));
	}

	public static Calendar getUtcCalendar() {
		return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
	}

	public static long getUtcNowMillis() {
		// Epoch millis are the same in every zone, so the UTC calendar does not change this value.
		return getUtcCalendar().getTimeInMillis();
	}

	public static Date epochSecondsToUserDate(long epochSecs) {
		int id = AppPrefs.getCurrentEmployee().getTimeZoneId();
		// The zone only affects calendar fields, so the Date returned is the instant epochSecs *
		// 1000 in any zone.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone(TimeZoneIds.zoneIds[id]));
		c.setTimeInMillis(epochSecs * 1000);
		return c.getTime();
	}

	public static Date toUtcShiftedDate(Date date) {
		Calendar cal = new GregorianCalendar();
		int userTzi = AppPrefs.getCurrentEmployee().getTimeZoneId();
		TimeZone userTz = TimeZone.getTimeZone(TimeZoneIds.zoneIds[userTzi]);

		// This shifts by the device zone's offset minus the user's offset. Wrapping the result in
		// a UTC calendar does not change the instant returned.
		long millis = DateTimeUtils.adjustForTimeZone(date.getTime(), userTz, cal.getTimeZone());

		Calendar newCal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		newCal.setTimeInMillis(millis);

		return newCal.getTime();
	}

	public static TimeZone getUserTimeZone() {
		int userTzi = AppPrefs.getCurrentEmployee().getTimeZoneId();
		return TimeZone.getTimeZone(TimeZoneIds.zoneIds[userTzi]);
	}

	/**
	 * Every branch gives the same value: fromTzOffset minus toTzOffset. Both offsets are taken at
	 * the instant serverOffsetMillis, so daylight saving is included. Example: toTz at +3600000
	 * and fromTz at -18000000 give -21600000.
	 */
	public static long computeOffsetAdjustment(long serverOffsetMillis, TimeZone toTz, TimeZone fromTz) {
		long toTzTime = serverOffsetMillis;
		long fromTzTime = serverOffsetMillis;
		Integer toTzOffset = toTz.getOffset(fromTzTime);
		Integer fromTzOffset = fromTz.getOffset(toTzTime);
		long timeBetweenTimeZones;

		if(toTzOffset >= 0) { // (toTzOffset >= 0)
			if(fromTzOffset > 0) {
				timeBetweenTimeZones = (toTzOffset + (-1 * fromTzOffset)) * -1;
			} else {
				timeBetweenTimeZones = (toTzOffset + Math.abs(fromTzOffset)) * -1;
			}
		} else { // (toTzOffset < 0)
			if(fromTzOffset > 0) {
				timeBetweenTimeZones = (fromTzOffset + Math.abs(toTzOffset));
			} else {
				timeBetweenTimeZones = (-1 * Math.abs(fromTzOffset)) + Math.abs(toTzOffset);
			}
		}
		return timeBetweenTimeZones;
	}

	/**
	 * Takes a time in one timezone and returns the time of the day in another timezone
	 * @param serverMsec A time to be shown in the given fromTz timezone
	 * @param fromTz the timezone from which to shift the time to
	 * @param toTz the timezone to which the time will be adjusted
	 * @return a time in the given toTz timezone that corresponds to the given
	 * serverMsec in fromTz timezone
	 */
	public static long adjustForTimeZone(long serverMsec, TimeZone fromTz, TimeZone toTz) {
		// The arguments reach computeOffsetAdjustment in swapped roles. The result is serverMsec
		// plus toTz's offset minus fromTz's offset, so going from UTC to a zone at +7200000 adds
		// two hours.
		return serverMsec + computeOffsetAdjustment(serverMsec, fromTz, toTz);
	}

	/**
	 * @param serverMsec Should be a time in UTC timezone.
	 * @return the time shifted in to user's timezone
	 */
	public static long toUserZoneEpochSeconds(long serverMsec) {
		Calendar cal = new GregorianCalendar();
		int userTzi = AppPrefs.getCurrentEmployee().getTimeZoneId();
		TimeZone userTz = TimeZone.getTimeZone(TimeZoneIds.zoneIds[userTzi]);
		// The result is serverMsec plus the user's offset minus the device's offset, truncated to
		// seconds. With the device at UTC, the user at -18000000 and serverMsec 3600000000, this
		// gives 3582000.
		return adjustForTimeZone(serverMsec, cal.getTimeZone(), userTz) / 1000;
	}

	/**
	 * @param calendar should be in the timezone that the value will be calculated in.
	 * @return epoch seconds in terms of the timezone given by calendar.
	 */
	@Deprecated
	public static long startOfDayEpochSeconds(Calendar calendar) {
		// This changes the passed calendar, so a caller that reuses it sees midnight afterwards.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis() / 1000;
	}

	/**
	 * @param calendar should be in the timezone that the value will be calculated in.
	 * @return epoch seconds in terms of the timezone given by calendar.
	 */
	@Deprecated
	public static long endOfDayEpochSeconds(Calendar calendar) {
		// The passed calendar is left at 23:59:59.999, and the returned seconds drop the 999 ms.
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		return calendar.getTimeInMillis() / 1000;
	}

	/**
	 * Calculates epoch seconds relative to the user's timezone.
	 * @param weekStarting identifies the first day of the week. Ex: Calendar.SUNDAY
	 * @param weekOffset number of weeks to move from the current week.
	 * @return epoch seconds of 00:00:00 on the most recent weekStarting day in User's timezone,
	 * moved by weekOffset weeks
	 */
	public static long startOfWeekForUser(int weekStarting, int weekOffset) {
		Calendar cal = DateTimeUtils.getUserCalendar();
		// weekStarting must be 1 to 7 (Calendar.SUNDAY to Calendar.SATURDAY). Any other value
		// never matches DAY_OF_WEEK and the loop does not end. The walk back covers at most six
		// days.
		while(cal.get(Calendar.DAY_OF_WEEK) != weekStarting) {
			cal.add(Calendar.DATE, -1);
		}
		// Adding to WEEK_OF_MONTH moves whole weeks and carries across months and years.
		cal.add(Calendar.WEEK_OF_MONTH, weekOffset);
		// The time of day is zeroed only here, after the moves.
		return DateTimeUtils.startOfDayEpochSeconds(cal);
	}

	public static long endOfWeekForUser(int weekStarting, int weekOffset) {
		Calendar startOfWeek = DateTimeUtils.getUserCalendar();
		int dayOfWeek = startOfWeek.get(Calendar.DAY_OF_WEEK);
		// With weekStarting SUNDAY, a Sunday gets six days added. A Wednesday walks forward to
		// Sunday and steps back to Saturday.
		if(dayOfWeek == weekStarting) {
			// we're already at the beginning of the week. add 6 days.
			startOfWeek.add(Calendar.DAY_OF_MONTH, 6);
		} else {
			// we're NOT at the beginning of the week. Move to the next week start then back one day.
			while(startOfWeek.get(Calendar.DAY_OF_WEEK) != weekStarting) {
				startOfWeek.add(Calendar.DAY_OF_MONTH, 1);
			}
			startOfWeek.add(Calendar.DAY_OF_MONTH, -1);
		}

		startOfWeek.add(Calendar.WEEK_OF_MONTH, weekOffset);
		return DateTimeUtils.endOfDayEpochSeconds(startOfWeek);
	}

	/**
	 * Calculates epoch seconds relative to the given employee's timezone.
	 * @param weekStarting identifies the first day of the week. Ex: Calendar.SUNDAY
	 * @param weekOffset number of weeks to move from the current week.
	 * @return epoch seconds of 00:00:00 on the most recent weekStarting day in Employee's timezone,
	 * moved by weekOffset weeks
	 */
	public static long startOfWeekForEmployee(Employee employee, int weekStarting, int weekOffset) {
		Calendar cal = DateTimeUtils.getEmployeeCalendar(employee);
		// The same rule as the user version applies: a weekStarting outside 1 to 7 loops forever.
		while(cal.get(Calendar.DAY_OF_WEEK) != weekStarting) {
			cal.add(Calendar.DATE, -1);
		}
		cal.add(Calendar.WEEK_OF_MONTH, weekOffset);
		return DateTimeUtils.startOfDayEpochSeconds(cal);
	}

	/**
	 * Calculates epoch seconds relative to the given employee's timezone.
	 * @param weekStarting identifies the first day of the week. Ex: Calendar.SUNDAY
	 * @param weekOffset number of weeks to move from the current week.
	 * @return epoch seconds of 23:59:59.999 on the last day of the current week in Employee's timezone,
	 * moved by weekOffset weeks
	 */
	public static long endOfWeekForEmployee(Employee employee, int weekStarting, int weekOffset) {
		Calendar startOfWeek = DateTimeUtils.getEmployeeCalendar(employee);
		int dayOfWeek = startOfWeek.get(Calendar.DAY_OF_WEEK);
		if(dayOfWeek == weekStarting) {
			// we're already at the beginning of the week. add 6 days.
			startOfWeek.add(Calendar.DAY_OF_MONTH, 6);
		} else {
			// we're NOT at the beginning of the week. Move to the next week start then back one day.
			while(startOfWeek.get(Calendar.DAY_OF_WEEK) != weekStarting) {
				startOfWeek.add(Calendar.DAY_OF_MONTH, 1);
			}
			startOfWeek.add(Calendar.DAY_OF_MONTH, -1);
		}

		startOfWeek.add(Calendar.WEEK_OF_MONTH, weekOffset);
		return DateTimeUtils.endOfDayEpochSeconds(startOfWeek);
	}

	/**
	 * Number of weeks from the current week to the week containing the given date.
	 * @param weekStarting the week day that will be used as the beginning of each week.
	 */
	@Deprecated
	public static int weeksBetween(Date end, int weekStarting) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		while(cal.get(Calendar.DAY_OF_WEEK) != weekStarting) {
			cal.add(Calendar.DATE, -1);
		}
		// Calendar object isn't accounting for DST
		long now = cal.getTime().getTime() + cal.get(Calendar.DST_OFFSET);

		cal.setTime(end);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		while(cal.get(Calendar.DAY_OF_WEEK) != weekStarting) {
			cal.add(Calendar.DATE, -1);
		}
		long pastDate = cal.getTime().getTime() + cal.get(Calendar.DST_OFFSET);

		// Adding each date's DST_OFFSET stops a daylight-saving change between the dates from
		// making 7 days into 6 days 23 hours, which convert would truncate to 6. Both dates are in
		// the device's default zone. A date three weeks back gives -21 days and -3.
		long diffInDays = TimeUnit.DAYS.convert(pastDate - now, TimeUnit.MILLISECONDS);

		int weeksOffset = (int)(diffInDays / 7);
		return weeksOffset;
	}

	/**
	 * @param future is relative to the present.
	 * @return difference which represents the difference between the two timezones i.e. +7200000 ms.
	 */
	public static long offsetDifference(TimeZone future, TimeZone past) {
		// Only raw offsets are used, so daylight saving is ignored. Every branch gives pastOffset
		// minus futureOffset: future at +3600000 and past at +10800000 give +7200000.
		Integer futureOffset = future.getRawOffset();
		Integer pastOffset = past.getRawOffset();

		long timeDiff = 0L;

		if(futureOffset >= 0) {
			if(pastOffset > 0) {
				timeDiff = (futureOffset + (-1 * pastOffset)) * -1;
			} else {
				timeDiff = (futureOffset + Math.abs(pastOffset)) * -1;
			}
		} else {
			if(pastOffset > 0) {
				timeDiff = (pastOffset + Math.abs(futureOffset));
			} else {
				timeDiff = (-1 * Math.abs(pastOffset)) + Math.abs(futureOffset);
			}
		}

		return timeDiff;
	}

	@Deprecated
	public static String formatElapsedDuration(long elapsedMilliseconds, long presentTimeMillis) {
		// diffSecs holds milliseconds throughout. Seconds show only when days, hours and minutes
		// are all zero: 90061000 gives "1d 1h 1m " with a trailing space, 45000 gives "45s" and 0
		// gives "0s".
		long diffSecs = presentTimeMillis - elapsedMilliseconds;

		long diffDays = diffSecs / (24 * 60 * 60 * 1000);
		diffSecs = diffSecs % (24 * 60 * 60 * 1000);

		long diffHours = diffSecs / (60 * 60 * 1000);
		diffSecs = diffSecs % (60 * 60 * 1000);

		long diffMin = diffSecs / (60 * 1000);
		diffSecs = diffSecs % (60 * 1000);

		long diffSec = diffSecs / 1000;

		String duration = "";
		if(diffDays != 0) {
			duration += diffDays + "d ";
		}
		if(diffHours != 0) {
			duration += diffHours + "h ";
		}
		if(diffMin != 0) {
			duration += diffMin + "m ";
		}
		if(TextUtils.isEmpty(duration)) {
			duration += diffSec + "s";
		}

		return duration;
	}

	/**
	 * @param seconds duration in seconds.
	 * @return string representation of a duration. Example: 6h 30m
	 * A remainder of 30 seconds or more is rounded up to a full minute; seconds are only shown
	 * when nothing else is.
	 */
    public static String formatDurationSeconds(long seconds) {
        // Minutes are not carried into hours after rounding, so 3599 gives "60m ". Zero gives an
        // empty string and 29 gives "29s".
        long days = TimeUnit.SECONDS.toDays(seconds);
        seconds -= TimeUnit.DAYS.toSeconds(days);
        long hours = TimeUnit.SECONDS.toHours(seconds);
        seconds -= TimeUnit.HOURS.toSeconds(hours);
        long min = TimeUnit.SECONDS.toMinutes(seconds);
        seconds -= TimeUnit.MINUTES.toSeconds(min);
        // This is to round if seconds is in the upper half.
        if(seconds >= 30) {
            min++;
            seconds = 0;
        }

        StringBuilder duration = new StringBuilder();
        if (days != 0)
            duration.append(days).append("d ");
        if (hours != 0)
            duration.append(hours).append("h ");
        if (min != 0)
            duration.append(min).append("m ");
        // seconds are only shown when nothing else was appended
        if (seconds != 0 && duration.length() == 0)
            duration.append(seconds).append("s");
        return duration.toString();
    }

	public static String formatHoursMinutes(long inMillis, long outMillis) {
		long differenceMillis = (outMillis - inMillis);

		// Hours are always written and minutes only when positive: 5400000 ms gives "1h 30m" and
		// 3600000 gives "1h ".
		long differenceHours = differenceMillis / (60 * 60 * 1000);
		differenceMillis = differenceMillis % (60 * 60 * 1000);
		long differenceMinutes = differenceMillis / (60 * 1000);
		StringBuilder builder = new StringBuilder();

		builder.append(differenceHours).append("h ");

		if (differenceMinutes > 0) builder.append(differenceMinutes).append("m");

		return builder.toString();
	}

	public static String formatIso8601(long millis) {
		DateFormat df;
		// The XXX pattern writes "Z" for a zero offset and the other pattern writes a literal Z.
		// The replace below turns both into "+00:00", and since the date digits hold no Z, only
		// the offset changes.
		if (UiHelper.isAtLeastNougat()) {
			df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
		} else {
			df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		}
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		return df.format(new Date(millis)).replace("Z", "+00:00");
	}

	public static String formatIsoInZone(long millis, TimeZone tz) {
		DateFormat df;
		if (UiHelper.isAtLeastNougat()) {
			df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
		} else {
			df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
		}
		df.setTimeZone(tz);

		//Return the value with the time zone offset included
		String formattedValue = df.format(new Date(millis));

		if (UiHelper.isAtLeastNougat()) {
			// Only a zone whose ID is exactly "UTC" gets "+00:00"; other zones at a zero offset
			// keep "Z".
			return !"UTC".equals(tz.getID()) ? formattedValue : formattedValue.replace("Z", "+00:00");
		} else {
			// the offset always ends in four digits (+hhmm or -hhmm); put a colon before the minutes
			int minutesStart = formattedValue.length() - 2;
			// For example, "+0530" becomes "+05:30".
			return formattedValue.substring(0, minutesStart) + ":" + formattedValue.substring(minutesStart);
		}
	}

	public static String formatIsoUtc(long millis) {
		// This always ends in a literal Z, unlike formatIso8601, which writes "+00:00".
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		df.setTimeZone(TimeZone.getTimeZone("UTC"));
		return df.format(new Date(millis));
	}
}
