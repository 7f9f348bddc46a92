/*
 * Display helpers used across the app: locale-aware formatting of Unix timestamps in seconds in
 * the current employee's time zone, builders that inflate and fill small row views for timelines
 * and details, dialog builders, and a few view animations and system-settings shortcuts.
 * Formatting rests on shared static state: a locale, a set of SimpleDateFormat instances built
 * from it, and a cached current employee whose zone index selects an entry of
 * TimeZoneIds.ZONE_IDS. setLocale rebuilds the formatters and refreshCurrentEmployee reloads the
 * employee. Most formatting methods end in formatTimeForZone, which sets the zone on the shared
 * formatter right before using it. Event row builders fill their time label through
 * formatTimeInContext and use measureHeight to enlarge a row when its main text is taller than the
 * time label.
 */
package com.zensato.apps.humandroid.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.zensato.app.core.client.preferences.locale.LocaleConstants;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeBreak;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.ScheduleBreak;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.app.core.util.TimeZoneIds;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.ArrayIds;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.DimenIds;
import com.zensato.apps.humandroid.IntegerIds;
import com.zensato.apps.humandroid.LayoutIds;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.fragment.training.InputDialogFragment;
import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.prolificinteractive.materialcalendarview.MaterialCalendarViewExtras;
import com.selvavik.apps.common.logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static-only holder; all state lives in public static fields that any caller can read or
 * reassign.
 */
public class DateViewUtils {
    /**
     * Must stay declared before the formatter fields: static initializers run in source order, and
     * each create method reads this field, so moving it lower would hand a null locale to every
     * SimpleDateFormat constructor.
     */
    public static Locale locale = getDefaultLocale();
    /**
     * Each formatter is built once with the locale current at that moment. They are shared, and
     * formatTimeForZone and formatUtcDate change their time zone on every call, so a formatter
     * keeps the zone of its most recent use.
     */
    public static SimpleDateFormat dateTimeFormat = createDateTimeFormat();
    public static SimpleDateFormat dateTime24Format = createDateTime24Format();
    public static SimpleDateFormat weekdayDateTimeFormat = createWeekdayDateTimeFormat();
    public static SimpleDateFormat weekdayDateTime24Format = createWeekdayDateTime24Format();
    public static SimpleDateFormat timeFormat = createTimeFormat();
    public static SimpleDateFormat time24Format = createTime24Format();
    public static SimpleDateFormat shortDateFormat = createShortDateFormat();
    public static SimpleDateFormat monthDayTimeFormat = createMonthDayTimeFormat();
    public static SimpleDateFormat monthDayTime24Format = createMonthDayTime24Format();
    public static SimpleDateFormat dateFormat = createDateFormat();
    public static SimpleDateFormat weekdayDateFormat = createWeekdayDateFormat();
    public static SimpleDateFormat weekdayFormat = createWeekdayFormat();
    public static SimpleDateFormat monthFormat = createMonthFormat();
    public static SimpleDateFormat dayFormat = createDayFormat();
    public static SimpleDateFormat twoDigitDayFormat = createTwoDigitDayFormat();
    public static SimpleDateFormat dayMonthYearFormat = createDayMonthYearFormat();
    public static SimpleDateFormat monthDayFormat = createMonthDayFormat();
    public static SimpleDateFormat yearFormat = createYearFormat();
    public static SimpleDateFormat monthDayYearFormat = createMonthDayYearFormat();
    /**
     * Read once when the class loads; after the stored employee changes, call
     * refreshCurrentEmployee or the zone-based formatters keep using the old employee's time zone.
     */
    public static Employee currentEmployee = AppPrefs.getCurrentEmployee();

    /**
     * Adds a 300 ms CHANGING transition, so the group also animates when a child changes size, not
     * only on add or remove.
     */
    @Deprecated
    public static void enableLayoutTransitions(ViewGroup viewGroup) {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        layoutTransition.setDuration(300);
        viewGroup.setLayoutTransition(layoutTransition);
    }

    /**
     * Sets the four colours the refresh spinner cycles through, in this order.
     */
    @Deprecated
    public static void setRefreshColors(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(
                ColorIds.m,
                ColorIds.h,
                ColorIds.i,
                ColorIds.j
        );
    }

    /**
     * Return 24-hour format if this is selected in System Settings.
     *
     * @param context a Context.
     * @return if the current device is set to 24 hour format or not
     */
    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * Reloads the cached employee from AppPrefs so that later formatting uses the new employee's
     * time zone index.
     */
    public static void refreshCurrentEmployee() {
        currentEmployee = AppPrefs.getCurrentEmployee();
    }

    /**
     * Unlike the other formatters here, the value is passed straight to SimpleDateFormat as
     * milliseconds, with no seconds-to-milliseconds step, and it is shown in UTC rather than the
     * employee's zone. A null date fails on unboxing.
     */
    public static String formatUtcDate(Context context, Long date) {
        SimpleDateFormat sdf = null;
        if (is24HourFormat(context)) {
            sdf = time24Format;
        } else {
            sdf = timeFormat;
        }
        // Sets UTC on the shared time formatter; it stays in UTC until the next formatTimeForZone
        // call sets another zone on it.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date.longValue());
    }


    /**
     * Time of day for a timestamp in seconds, in the current employee's zone. It uses 24-hour
     * style when there is no Context to query or when the device is set to 24-hour time, and
     * otherwise "h:mm a". For example, a time that reads 14:05 becomes "2:05 PM" in 12-hour mode,
     * with the AM/PM text taken from the current locale.
     */
    @NonNull
    public static String formatTimeInContext(@Nullable Context context, long tstamp) {
        if (context == null) {
            return formatTimeForZone(currentEmployee.getTimeZoneId(), time24Format, tstamp);
        }
        if (is24HourFormat(context)) {
            return formatTimeForZone(currentEmployee.getTimeZoneId(), time24Format, tstamp);
        } else {
            return formatTimeForZone(currentEmployee.getTimeZoneId(), timeFormat, tstamp);
        }
    }

    /**
     * The time of day of the given seconds, as formatTimeInContext gives it.
     */
    @NonNull
    public static String getTimeFormatted(@Nullable Context context, long tstamp) {
        return formatTimeInContext(context, tstamp);
    }

    /**
     * Same choice of 12- or 24-hour format as formatTimeInContext, but the zone comes from the
     * given index into TimeZoneIds.ZONE_IDS instead of the employee.
     */
    public static String formatTimeForZoneAndContext(@Nullable Context context, int timeZoneIndex, long tstamp) {
        if (context == null) {
            return formatTimeForZone(timeZoneIndex, time24Format, tstamp);
        }
        if (is24HourFormat(context)) {
            return formatTimeForZone(timeZoneIndex, time24Format, tstamp);
        } else {
            return formatTimeForZone(timeZoneIndex, timeFormat, tstamp);
        }
    }

    /**
     * Day of month without padding ("d"), for example 7; formatDayOfMonth below pads to two digits
     * (07).
     */
    public static String formatDayForZone(int timeZoneIndex, long tstamp) {
        return formatTimeForZone(timeZoneIndex, dayFormat, tstamp);
    }
    public static String formatDayInUserZone(long tstamp) {
        return formatTimeForZone(currentEmployee.getTimeZoneId(), dayFormat, tstamp);
    }

    public static String formatWeekdayForZone(int timeZoneIndex, long tstamp) {
        return formatTimeForZone(timeZoneIndex, weekdayFormat, tstamp);
    }

    public static String formatWeekdayInUserZone(long tstamp) {
        return formatTimeForZone(currentEmployee.getTimeZoneId(), weekdayFormat, tstamp);
    }

    /**
     * Abbreviated month plus two-digit day, such as a month name followed by "03", in the
     * employee's zone.
     */
    public static String formatShortDate(long tstamp) {
        return formatTimeInUserZone(shortDateFormat, tstamp);
    }

    public static String formatDate(long tstamp) {
        return formatTimeInUserZone(dateFormat, tstamp);
    }

    public static String formatWeekdayDate(long tstamp) {
        return formatTimeInUserZone(weekdayDateFormat, tstamp);
    }

    /**
     * Two-digit day used as the end day of a same-month range in formatDateRange.
     */
    public static String formatDayOfMonth(long tstamp) {
        return formatTimeForZone(currentEmployee.getTimeZoneId(), twoDigitDayFormat, tstamp);
    }

    public static String formatDayMonthYear(long tstamp) {
        return formatTimeInUserZone(dayMonthYearFormat, tstamp);
    }

    public static String formatMonthDay(long tstamp) {
        return formatTimeForZone(currentEmployee.getTimeZoneId(), monthDayFormat, tstamp);
    }

    public static String formatYear(long tstamp) {
        return formatTimeForZone(currentEmployee.getTimeZoneId(), yearFormat, tstamp);
    }

    public static String formatMonthDayYear(long tstamp) {
        return formatTimeForZone(currentEmployee.getTimeZoneId(), monthDayYearFormat, tstamp);
    }

    /**
     * Builds a compact label for a range. Both inputs are seconds, and month and year are compared
     * on calendars set to the employee. The same month and year give "MMM dd-dd, yyyy" (start
     * month, start day, hyphen, end day, one year). The same year but different months give "MMM
     * dd-MMM dd, yyyy". Different years give "MMM d, yyyy-MMM d, yyyy". Null inputs fail on
     * unboxing.
     */
    public static String formatDateRange(Long start, Long end) {
        Calendar startCalendar = DateTimeUtils.getEmployeeCalendar(currentEmployee);
        startCalendar.setTimeInMillis(start * 1000L);
        Calendar endCalendar = DateTimeUtils.getEmployeeCalendar(currentEmployee);
        endCalendar.setTimeInMillis(end * 1000L);
        // Converting back to seconds returns the input values unchanged (for example, 1000 s
        // becomes 1,000,000 ms and then 1000 s again); the calendars are needed only for the month
        // and year comparison.
        long startTstamp = startCalendar.getTimeInMillis() / 1000L;
        long endTstamp = endCalendar.getTimeInMillis() / 1000L;
        if (startCalendar.get(Calendar.MONTH) == endCalendar.get(Calendar.MONTH)
                && startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            return formatMonthDay(startTstamp) + "-" + formatDayOfMonth(endTstamp) + ", " + formatYear(startTstamp);
        }
        // Reached only when the months differ within one year, so the year is printed once at the
        // end.
        if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            return formatMonthDay(startTstamp) + "-" + formatMonthDay(endTstamp) + ", " + formatYear(startTstamp);
        }
        // Different years: each end carries its own year, and the day is unpadded here ("MMM d,
        // yyyy").
        return formatMonthDayYear(startTstamp) + "-" + formatMonthDayYear(endTstamp);
    }

    /**
     * Month, day and time in the employee's zone. This takes a non-null Context, unlike
     * formatDateTime, which falls back to 24-hour time when the Context is null.
     */
    public static String formatMonthDayTime(Context context, long tstamp) {
        if (DateViewUtils.is24HourFormat(context)) {
            return formatTimeInUserZone(monthDayTime24Format, tstamp);
        } else {
            return formatTimeInUserZone(monthDayTimeFormat, tstamp);
        }
    }

    /**
     * Full date and time in the employee's zone; a null Context means the 24-hour pattern "MMM dd,
     * yyyy HH:mm".
     */
    public static String formatDateTime(@Nullable Context context, long tstamp) {
        if (context == null) {
            return formatTimeForZone(currentEmployee.getTimeZoneId(), dateTime24Format, tstamp);
        }
        if (is24HourFormat(context)) {
            return formatTimeForZone(currentEmployee.getTimeZoneId(), dateTime24Format, tstamp);
        } else {
            return formatTimeForZone(currentEmployee.getTimeZoneId(), dateTimeFormat, tstamp);
        }
    }

    /**
     * Like formatDateTime but starting with the abbreviated weekday, such as "EEE, MMM dd, yyyy
     * h:mm a".
     */
    public static String formatWeekdayDateTimeForContext(@Nullable Context context, long tstamp) {
        if (context == null) {
            return formatTimeForZone(currentEmployee.getTimeZoneId(), weekdayDateTime24Format, tstamp);
        }
        if (is24HourFormat(context)) {
            return formatTimeForZone(currentEmployee.getTimeZoneId(), weekdayDateTime24Format, tstamp);
        } else {
            return formatTimeForZone(currentEmployee.getTimeZoneId(), weekdayDateTimeFormat, tstamp);
        }
    }

    public static Locale getDefaultLocale() {
        return LocaleConstants.DEFAULT_MOBILE_LOCALE;
    }

    /**
     * Switches the locale used for every formatter. All shared formatters are rebuilt here because
     * each SimpleDateFormat fixed its locale when it was constructed. Any formatter a caller
     * created earlier with createFormat or a create method keeps the old locale.
     */
    public static void setLocale(Locale locale) {
        DateViewUtils.locale = locale;

        // The calendar widget's locale is changed together with the formatters, so calendar
        // headers and formatted dates follow the same language.
        MaterialCalendarViewExtras.changeCalendarLocale(locale);

        // Rebuilt formatters start with the JVM default time zone; formatTimeForZone sets the
        // proper zone again on each use.
        dateTimeFormat = createDateTimeFormat();
        dateTime24Format = createDateTime24Format();
        weekdayDateTimeFormat = createWeekdayDateTimeFormat();
        weekdayDateTime24Format = createWeekdayDateTime24Format();
        timeFormat = createTimeFormat();
        time24Format = createTime24Format();
        shortDateFormat = createShortDateFormat();
        monthDayTimeFormat = createMonthDayTimeFormat();
        monthDayTime24Format = createMonthDayTime24Format();
        dateFormat = createDateFormat();
        weekdayDateFormat = createWeekdayDateFormat();
        weekdayFormat = createWeekdayFormat();
        monthFormat = createMonthFormat();
        dayFormat = createDayFormat();
        twoDigitDayFormat = createTwoDigitDayFormat();
        dayMonthYearFormat = createDayMonthYearFormat();
        monthDayFormat = createMonthDayFormat();
        yearFormat = createYearFormat();
        monthDayYearFormat = createMonthDayYearFormat();
    }

    public static Locale getLocale() {
        return locale;
    }

    /**
     * Every pattern below goes through here, so all formatters share the locale held at the time
     * of the call.
     */
    public static SimpleDateFormat createFormat(String pattern) {
        return new SimpleDateFormat(pattern, locale);
    }

    public static SimpleDateFormat createDateTimeFormat() {
        // Month name is abbreviated ("MMM"), day padded to two digits, and hour 1-12 with an AM/PM
        // marker.
        return createFormat("MMM dd, yyyy h:mm a");
    }

    public static SimpleDateFormat createDateTime24Format() {
        return createFormat("MMM dd, yyyy HH:mm");
    }

    public static SimpleDateFormat createWeekdayDateTimeFormat() {
        return createFormat("EEE, MMM dd, yyyy h:mm a");
    }

    public static SimpleDateFormat createWeekdayDateTime24Format() {
        return createFormat("EEE, MMM dd, yyyy HH:mm");
    }

    public static SimpleDateFormat createTimeFormat() {
        // "h" gives 1-12 without padding, so one o'clock reads "1:00" and not "01:00"; the 24-hour
        // variant below pads ("01:00").
        return createFormat("h:mm a");
    }

    public static SimpleDateFormat createTime24Format() {
        return createFormat("HH:mm");
    }

    public static SimpleDateFormat createShortDateFormat() {
        return createFormat("MMM dd");
    }

    public static SimpleDateFormat createMonthDayTimeFormat() {
        return createFormat("MMM dd h:mm a");
    }

    public static SimpleDateFormat createMonthDayTime24Format() {
        return createFormat("MMM dd HH:mm");
    }

    public static SimpleDateFormat createDateFormat() {
        return createFormat("MMM dd, yyyy");
    }

    public static SimpleDateFormat createWeekdayDateFormat() {
        return createFormat("EEE, MMM dd, yyyy");
    }

    public static SimpleDateFormat createWeekdayFormat() {
        return createFormat("EEE");
    }

    public static SimpleDateFormat createMonthFormat() {
        return createFormat("MMM");
    }

    public static SimpleDateFormat createDayFormat() {
        return createFormat("d");
    }

    public static SimpleDateFormat createTwoDigitDayFormat() {
        return createFormat("dd");
    }

    /**
     * Day-first order with a period after the day number, for example "7. " followed by the month
     * abbreviation and year.
     */
    public static SimpleDateFormat createDayMonthYearFormat() {
        return createFormat("d. MMM yyyy");
    }

    public static SimpleDateFormat createMonthDayFormat() {
        return createFormat("MMM dd");
    }

    public static SimpleDateFormat createYearFormat() {
        return createFormat("yyyy");
    }

    public static SimpleDateFormat createMonthDayYearFormat() {
        return createFormat("MMM d, yyyy");
    }

    /**
     * The central formatter. The index picks a zone ID from TimeZoneIds.ZONE_IDS, the timestamp in
     * seconds becomes milliseconds (90 s gives 90,000 ms), and the zone is set on the given
     * formatter before formatting. An index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String formatTimeForZone(int timeZoneIndex, SimpleDateFormat format, long tstamp) {
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise instead of throwing, so
        // a bad entry shows up as GMT times.
        TimeZone tzone = TimeZone.getTimeZone(TimeZoneIds.ZONE_IDS[timeZoneIndex]);
        Calendar targetDate =  new GregorianCalendar(tzone);
        // Multiplying by 1000 in long arithmetic; tstamp is a long, so the product does not
        // overflow for any realistic seconds value.
        targetDate.setTimeInMillis(tstamp*1000);
        // The formatter's own zone decides the output; the calendar's zone does not, since only
        // its Date is passed on. Setting it here is what makes the result zone-correct.
        format.setTimeZone(tzone);
        return format.format(targetDate.getTime());
    }

    /**
     * Shorthand for formatting in the cached employee's zone; see refreshCurrentEmployee.
     */
    public static String formatTimeInUserZone(SimpleDateFormat format, long tstamp) {
        return formatTimeForZone(currentEmployee.getTimeZoneId(), format, tstamp);
    }

    /**
     * Null becomes the empty string. Text longer than the limit keeps its first limit-4 characters
     * and gets "..." added, so limit 10 on a 15-character string gives 6 characters plus "...", 9
     * in all. Text at or under the limit is returned as is. The limit must be at least 4 for the
     * substring call to succeed on long text.
     */
    @NonNull
    public static String truncateText(String txt, int limit) {
        if (txt == null) {
            return "";
        }

        return txt.length() > limit ? txt.substring(0, limit - 4) + "..." : txt;
    }

    /**
     * Truncates toward zero: 3 dp at density 1.5 gives 4.5 and then 4 px.
     */
    @Deprecated
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Returns the currency symbol with a leading space, for appending after an amount, or an empty
     * string when the business currency ID is 99.
     */
    public static String getCurrencySuffix(Context context) {


        long currencyId = AppPrefs.getBusinessPrefs().getCurrencyId();
        String currency = "";
        // An ID of 99 skips the resource lookup entirely and leaves the suffix empty.
        if (currencyId != 99) {
            String []symbols = context.getResources().getStringArray(ArrayIds.c);
            // IDs are one-based against the string array: ID 3 reads symbols[2], and ID 0 also
            // maps to symbols[0]. An ID larger than the array length throws.
            currency = " " + symbols[(int) (currencyId != 0 ? currencyId - 1 : 0)];
        }
        return currency;
    }

    /**
     * Inflates a fresh, unattached row each call; the caller adds it to a parent.
     */
    public static View createTwoLineView(Context context, String topLine, String bottomLine) {
        View tl = View.inflate(context, LayoutIds.H1, null);

        TextView title = (TextView)tl.findViewById(ResourceIds.o5);
        TextView label = (TextView)tl.findViewById(ResourceIds.t5);

        title.setText(topLine);
        label.setText(bottomLine);

        return tl;
    }

    /**
     * Fills three labels in order, top to bottom as given; nulls are passed to setText unchanged.
     */
    public static View createThreeLineRow(Context context, String firstLine, String secondLine, String thirdLine){
        View threeLineRow = View.inflate(context, LayoutIds.a4, null);

        TextView label1 = threeLineRow.findViewById(ResourceIds.et);
        TextView label2 = threeLineRow.findViewById(ResourceIds.ig);
        TextView label3 = threeLineRow.findViewById(ResourceIds.qg);

        label1.setText(firstLine);
        label2.setText(secondLine);
        label3.setText(thirdLine);

        return threeLineRow;
    }

    /**
     * Only the initial checked state is set; no listener is attached, so the caller must find the
     * switch to react to changes.
     */
    public static View createSwitchView(Context context, String title, boolean checked) {
        View tl = View.inflate(context, LayoutIds.I1, null);
        ((TextView)tl.findViewById(ResourceIds.o5)).setText(title);

        SwitchCompat sw = (SwitchCompat)tl.findViewById(ResourceIds.r5);
        sw.setChecked(checked);
        return tl;
    }

    public static View createDetailView(Context context, String title, String label) {
        View tl = View.inflate(context, LayoutIds.G1, null);
        ((TextView)tl.findViewById(ResourceIds.o5)).setText(title);
        ((TextView)tl.findViewById(ResourceIds.t5)).setText(label);
        return tl;
    }

    /**
     * The hint goes on the TextInputLayout, not the EditText, so it floats when text is present.
     */
    public static View createTextInputView(Context context, String hint, String text) {
        View tl = View.inflate(context, LayoutIds.F1, null);
        ((TextInputLayout)tl.findViewById(ResourceIds.Ob)).setHint(hint);
        ((EditText)tl.findViewById(ResourceIds.p5)).setText(text);
        return tl;
    }

    /**
     * Does nothing when either argument is null; the view supplies the window token the keyboard
     * is attached to.
     */
    public static void hideKeyboard(@Nullable Activity activity, View view) {
        if (activity == null) return;
        InputMethodManager inputManager = (InputMethodManager)activity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Checked after the service lookup, so a null view still costs one lookup but never
        // reaches hideSoftInputFromWindow.
        if (view == null) return;
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shared event-row layout: icon, main text and time. The time label stays empty when the event
     * has no date. The section's minimum height grows by the difference between the notes height
     * and the time label height, plus 4 px.
     */
    public static View createNotesEventView(Context context, Event event) {
        View eventView = View.inflate(context, LayoutIds.N4, null);

        ImageView eventIcon = (ImageView)eventView.findViewById(ResourceIds.e9);
        TextView notesLabel = (TextView)eventView.findViewById(ResourceIds.d9);

        Date date = event.getDate();
        String timeText = "";
        if (date != null) {
            timeText = DateViewUtils.formatTimeInContext(context, date.getTime() / 1000);
        }

        TextView timeLabel = (TextView)eventView.findViewById(ResourceIds.f9);
        // Measured before any text is set, so h1 is the height of the empty time label. The note's
        // height is compared against that.
        int h1 = measureHeight(timeLabel);

        timeLabel.setText(timeText);
        eventIcon.setImageResource(StyleIds.I0);

        notesLabel.setText(event.getData().getNotes());
        int h2 = measureHeight(notesLabel);

        // Grow the section when the notes take more room than the time label:
        View sectionContent = eventView.findViewById(ResourceIds.T8);
        int baseHeight = measureHeight(sectionContent);
        if (h2 > h1) {
            sectionContent.setMinimumHeight(baseHeight + (h2 - h1) + 4);
        }
        return eventView;
    }

    /**
     * Same row layout as the notes view, but the main label is filled through PositionLoader with
     * a placeholder string when no position is found or the load fails. Both texts go through the
     * same format string.
     */
    @Deprecated
    public static View createPositionEventView(Context context, PositionLoader res, Event event) {
        View eventView = View.inflate(context, LayoutIds.N4, null);

        ImageView eventIcon = (ImageView)eventView.findViewById(ResourceIds.e9);
        TextView positionLabel = (TextView)eventView.findViewById(ResourceIds.d9);

        Date date = event.getDate();
        String timeText = "";
        if (date != null) {
            timeText = DateViewUtils.formatTimeInContext(context, date.getTime() / 1000);
        }

        TextView timeLabel = (TextView)eventView.findViewById(ResourceIds.f9);
        int h1 = measureHeight(timeLabel);

        timeLabel.setText(timeText);

        // The label is set inside the callback, so the text exists only once the loader reports
        // back. The height measured below sees whatever text the label holds when the call
        // returns.
        res.loadPositionWithIntegrationLock(context, event.getData().getPosition(), new ResultCallback<Position>() {
            @Override
            public void onResult(Position result) {
                String txt = result == null ? context.getString(StringIds.Db) : result.getName();
                positionLabel.setText(String.format(context.getString(StringIds.N1), "" + txt));
            }

            @Override
            public void onError(String message) {
                String txt = context.getString(StringIds.Db);
                positionLabel.setText(String.format(context.getString(StringIds.N1), "" + txt));
            }
        });

        eventIcon.setImageResource(StyleIds.w0);
        int h2 = measureHeight(positionLabel);

        View sectionContent = eventView.findViewById(ResourceIds.T8);
        int baseHeight = measureHeight(sectionContent);
        if (h2 > h1) {
            sectionContent.setMinimumHeight(baseHeight + (h2 - h1) + 4);
        }
        return eventView;
    }

    /**
     * Location version of the event row. A null result uses the placeholder inside the format
     * string, while an error shows the placeholder text alone, without the surrounding format.
     */
    public static View createLocationEventView(Context context, LocationManager2 res, Event event) {
        View eventView = View.inflate(context, LayoutIds.N4, null);

        ImageView eventIcon = (ImageView)eventView.findViewById(ResourceIds.e9);
        TextView locationLabel = (TextView)eventView.findViewById(ResourceIds.d9);

        Date date = event.getDate();
        String timeText = "";
        if (date != null) {
            timeText = DateViewUtils.formatTimeInContext(context, date.getTime() / 1000);
        }

        TextView timeLabel = (TextView)eventView.findViewById(ResourceIds.f9);
        int h1 = measureHeight(timeLabel);
        timeLabel.setText(timeText);

        eventIcon.setImageResource(StyleIds.a);

        // event.getData() must be non-null here; the location ID it returns is handed to the
        // manager, which answers through the callback.
        res.loadLocation(event.getData().getLocation(), new ResultCallback<Location>() {
            @Override
            public void onResult(com.zensato.app.core.model.Location result) {
                String txt = result == null ? "" + context.getString(StringIds.B9) : "" + result.getName();
                locationLabel.setText(String.format(context.getString(StringIds.b6), txt));
            }

            @Override
            public void onError(String message) {
                locationLabel.setText(context.getString(StringIds.B9));
            }
        });

        int h2 = measureHeight(locationLabel);

        View sectionContent = eventView.findViewById(ResourceIds.T8);
        int baseHeight = measureHeight(sectionContent);
        if (h2 > h1) {
            sectionContent.setMinimumHeight(baseHeight + (h2 - h1) + 4);
        }
        return eventView;
    }

    /**
     * Row for a date-only event: the time label comes from the date (empty when null), and the
     * label text is chosen by eventId.
     */
    public static View createDateEventView(Context context, Date date, int eventId) {
        View eventView = View.inflate(context, LayoutIds.N4, null);

        ImageView eventIcon = (ImageView)eventView.findViewById(ResourceIds.e9);
        TextView eventName = (TextView)eventView.findViewById(ResourceIds.d9);

        String timeText = "";
        if (date != null) {
            timeText = DateViewUtils.formatTimeInContext(context, date.getTime() / 1000);
        }
        ((TextView)eventView.findViewById(ResourceIds.f9)).setText(timeText);

        eventIcon.setImageResource(StyleIds.h);
        // Only eventId 1 selects the first string; every other value, including 0 and negatives,
        // gets the second.
        if (eventId == 1) {
            eventName.setText(context.getString(StringIds.Aa));
        } else {
            eventName.setText(context.getString(StringIds.L0));
        }

        return eventView;
    }

    /**
     * Tip row: the tip amount is joined with getCurrencySuffix and put into a format string. No
     * height adjustment is made here, unlike the notes, position and location rows.
     */
    public static View createTipsEventView(Context context, Event event) {
        View eventView = View.inflate(context, LayoutIds.N4, null);

        ImageView eventIcon = (ImageView)eventView.findViewById(ResourceIds.e9);
        TextView tipsLabel = (TextView)eventView.findViewById(ResourceIds.d9);

        Date date = event.getDate();
        String timeText = "";
        if (date != null) {
            timeText = DateViewUtils.formatTimeInContext(context, date.getTime() / 1000);
        }
        ((TextView)eventView.findViewById(ResourceIds.f9)).setText(timeText);

        eventIcon.setImageResource(StyleIds.b);
        // The tips value is converted to text by string concatenation before the currency suffix
        // is added, so the amount is shown in its default toString form.
        tipsLabel.setText(String.format(context.getString(StringIds.sf), event.getData().getTips() + DateViewUtils.getCurrencySuffix(context)));

        return eventView;
    }

    /**
     * Clock-in row using a separate layout with one part hidden; the time comes from the clock's
     * in-timestamp in seconds.
     */
    public static View createClockInView(Context context, TimeClock clock) {
        View clockInView = View.inflate(context, LayoutIds.O4, null);

        View verticalLineView = clockInView.findViewById(ResourceIds.kp);
        verticalLineView.setVisibility(View.INVISIBLE);

        ImageView eventIcon = (ImageView)clockInView.findViewById(ResourceIds.e9);
        eventIcon.setImageResource(StyleIds.i);

        TextView eventText = (TextView)clockInView.findViewById(ResourceIds.d9);
        TextView eventTime = (TextView)clockInView.findViewById(ResourceIds.f9);

        // The Calendar round trip gives back the same milliseconds, and dividing by 1000 returns
        // the original seconds. The device default zone of this Calendar does not affect the
        // output, since formatTimeInContext applies the employee's zone.
        Calendar time = Calendar.getInstance();
        long inTStamp = clock.getInTStamp() * 1000L;
        time.setTimeInMillis(inTStamp);
        String clockInTime = DateViewUtils.formatTimeInContext(context, time.getTime().getTime() / 1000);

        eventText.setText(context.getString(StringIds.F1));

        eventTime.setText(clockInTime);

        return clockInView;
    }

    /**
     * Clock-out counterpart; it uses the out-timestamp and its own icon and text, and hides a
     * different child view than the clock-in row.
     */
    public static View createClockOutView(Context context, TimeClock clock) {
        View clockInView = View.inflate(context, LayoutIds.O4, null);

        View verticalLineView = clockInView.findViewById(ResourceIds.T8);
        verticalLineView.setVisibility(View.INVISIBLE);

        ImageView eventIcon = (ImageView)clockInView.findViewById(ResourceIds.e9);
        eventIcon.setImageResource(StyleIds.j);

        TextView eventText = (TextView)clockInView.findViewById(ResourceIds.d9);
        TextView eventTime = (TextView)clockInView.findViewById(ResourceIds.f9);

        Calendar time = Calendar.getInstance();
        long outTStamp = clock.getOutTStamp() * 1000L;
        time.setTimeInMillis(outTStamp);
        String clockOutTime = DateViewUtils.formatTimeInContext(context, time.getTime().getTime() / 1000);

        eventText.setText(context.getString(StringIds.K1));

        eventTime.setText(clockOutTime);

        return clockInView;
    }

    /**
     * Returns null when the clock has neither picture URL, so callers must check before adding the
     * result to a layout. Otherwise each present URL loads into its own image view, and the other
     * slot keeps whatever the layout defines.
     */
    public static View createPicturesView(Context context, TimeClock clock) {
        String urlIn = clock.getInPictureUrl();
        String urlOut = clock.getOutPictureUrl();

        // TextUtils.isEmpty treats null and "" alike, so both count as having no picture.
        if (TextUtils.isEmpty(urlIn) && TextUtils.isEmpty(urlOut)) {
            return null;
        }

        View clockPictures = View.inflate(context, LayoutIds.P4, null);

        if (!TextUtils.isEmpty(urlIn)) {
            // The stored URL is a relative path and is appended to the server root setting.
            UiHelper.loadImage(context, context.getString(com.zensato.apps.humandroid.R.string.server_root_url) + urlIn, (ImageView) clockPictures.findViewById(ResourceIds.xb), StyleIds.k);
        }

        if (!TextUtils.isEmpty(urlOut)) {
            UiHelper.loadImage(context, context.getString(com.zensato.apps.humandroid.R.string.server_root_url) + urlOut, (ImageView) clockPictures.findViewById(ResourceIds.Dh), StyleIds.k);
        }

        return clockPictures;
    }

    /**
     * Alias of createColorStateList.
     */
    public static ColorStateList toColorStateList(int color) {
        return createColorStateList(color);
    }

    /**
     * Builds a list where every listed state maps to the same color, so a view tinted with it
     * shows that one color whatever its state.
     */
    public static ColorStateList createColorStateList(int color) {
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_enabled},
                new int[] { -android.R.attr.state_enabled},
                new int[] { -android.R.attr.state_checked},
                new int[] { android.R.attr.state_pressed}
        };

        int[] colors = new int[] {color, color, color, color};
        return new ColorStateList(states, colors);
    }

    /**
     * One-button dialog that can only be closed by its button, because it is not cancelable.
     */
    @Deprecated
    public static AlertDialog createMessageDialog(Context context, String positiveButtonLabel, String message) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(new ContextThemeWrapper(context, IntegerIds.a));
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButtonLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        return builder.create();
    }


    /**
     * Confirm dialog with a title. Back press and outside taps are disabled, so the user must
     * choose a button. Only the positive button calls the callback; the negative button just
     * closes the dialog.
     */
    public static AlertDialog createTitledConfirmDialog(Context context, String positiveButtonLabel, String message, String title, ConfirmCallback callback) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(new ContextThemeWrapper(context, IntegerIds.a));
        builder.setMessage(message)
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton(positiveButtonLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Dismiss happens before onConfirm, so a callback that opens another
                        // dialog or navigates does not do so under this one. A null callback
                        // throws here, after the dialog is already closed.
                        dialog.dismiss();
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(context.getString(StringIds.Y0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        return builder.create();
    }

    /**
     * Same as createTitledConfirmDialog without a title.
     */
    public static AlertDialog createConfirmDialog(Context context, String positiveButtonLabel, String message, ConfirmCallback callback) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(new ContextThemeWrapper(context, IntegerIds.a));
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButtonLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(context.getString(StringIds.Y0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        return builder.create();
    }

    /**
     * Returns an unshown, non-cancelable spinner dialog; the caller must show and later dismiss
     * it, because neither back press nor outside taps close it.
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog pd = new ProgressDialog(context, IntegerIds.a);
        pd.setMax(100);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setIndeterminate(true);
        pd.setMessage(message);
        // requestWindowFeature has to run before the dialog's content is created, which is why it
        // is set here before the caller calls show.
        pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        return pd;
    }

    /**
     * On API 28 and up, sets the elevation from a dimension resource and tints both outline
     * shadows. The shadow colour is chosen by the current night-mode flag. Below API 28 the
     * elevation is set to 0, so the card has no shadow at all.
     */
    public static void applyCardElevation(Context context, View card) {
        // setOutlineAmbientShadowColor and setOutlineSpotShadowColor exist only from API 28, hence
        // the version gate.
        if (Build.VERSION.SDK_INT >= 28) {
            int nightModeFlags =
                    context.getResources().getConfiguration().uiMode &
                            Configuration.UI_MODE_NIGHT_MASK;
            int color = ContextCompat.getColor(context, ColorIds.J);
            // Only an explicit night-yes flag switches colour; the undefined and night-no values
            // keep the day colour.
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                color = ContextCompat.getColor(context, ColorIds.A);
            }

            ViewCompat.setElevation(card, context.getResources().getDimension(DimenIds.a));
            card.setOutlineAmbientShadowColor(color);
            card.setOutlineSpotShadowColor(color);
        } else {
            ViewCompat.setElevation(card, 0);
        }
    }

    /**
     * The view's background must be a GradientDrawable, otherwise the cast throws
     * ClassCastException.
     */
    @Deprecated
    public static void setBackgroundColor(View view, int newColor) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(newColor);
    }

    /**
     * Reaches into the SearchView's inner text field through the AppCompat ID to change its text
     * colour.
     */
    @Deprecated
    public static void setTextColor(SearchView searchView, int color) {
        EditText editText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        editText.setTextColor(color);
    }

    /**
     * Width in pixels of the default display; 0 when no window manager is returned.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        android.view.WindowManager wm = (android.view.WindowManager) context
                .getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Guards the later getDefaultDisplay call; callers should treat 0 as unknown width.
        if (wm == null) {
            return 0;
        }
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Break row: a dot and label for paid or unpaid, a start-end time range in the employee's
     * zone, and the duration in parentheses. hideDivider removes the divider from layout,
     * typically for the last row of a list.
     */
    public static View createBreakView(Context context, EmployeeBreak employeeBreak, boolean hideDivider) throws ParseException {
        View view = LayoutInflater.from(context).inflate(LayoutIds.f2, null);

        TextView timeRangeView = view.findViewById(ResourceIds.q2);
        TextView durationView = view.findViewById(ResourceIds.k2);
        TextView breakTypeView = view.findViewById(ResourceIds.t2);
        AppCompatImageView dotView =
                (AppCompatImageView) view.findViewById(ResourceIds.x2);
        View divider = view.findViewById(ResourceIds.Qm);
        // GONE rather than INVISIBLE, so the hidden divider takes no space.
        divider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);

        boolean isPaid = employeeBreak.isPaidBreak();
        dotView.setBackgroundDrawable(VectorDrawableCompat.create(
                    context.getResources(),
                isPaid ? StyleIds.z0 : StyleIds.d0,
                            null));
        breakTypeView.setText(context.getText(isPaid ? StringIds.Jc : StringIds.c8));

        long unixStart = employeeBreak.startTimestamp();
        long unixEnd = employeeBreak.endTimestamp();
        timeRangeView.setText(formatTimeInContext(context, employeeBreak.startTimestamp())
                + " - " +
                formatTimeInContext(context, employeeBreak.endTimestamp()));
        // Timestamps are seconds, so both are scaled to milliseconds for formatElapsedDuration.
        // The result is trimmed before the parentheses are added so no space sits inside them.
        durationView.setText("(" + DateTimeUtils.formatElapsedDuration(unixStart*1000, unixEnd*1000).trim() + ")");

        return view;
    }

    /**
     * Scheduled break row: same time range format as createBreakView, but the duration is shown as
     * returned, without trimming or parentheses.
     */
    public static View createScheduleBreakView(Context context, ScheduleBreak scheduleBreak) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.y4, null);

        TextView timeRangeView = view.findViewById(ResourceIds.q2);
        TextView durationView = view.findViewById(ResourceIds.k2);

        timeRangeView.setText(formatTimeInContext(context, scheduleBreak.getStartTimestamp())
                + " - " +
                formatTimeInContext(context, scheduleBreak.getEndTimestamp()));
        durationView.setText(DateTimeUtils.formatElapsedDuration(scheduleBreak.getStartTimestamp() * 1000L,
                scheduleBreak.getEndTimestamp() * 1000L));

        return view;
    }

    /**
     * Returns whether the GPS provider is enabled. A null Context returns false without a prompt.
     * When GPS is off, a dialog is shown offering the location settings screen, and false is
     * returned at once without waiting for the user.
     */
    public static boolean isGpsEnabledOrPrompt(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;

        try {
            // Any exception from the provider check is logged, and GPS is then treated as
            // disabled, which also shows the prompt.
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {
            Logger.logError(ex.getMessage());
        }
        // The dialog is built with the Context given, so that Context must be able to host a
        // window (an Activity) for show to succeed.
        if (!gps_enabled) {
            // notify user
            AlertDialog.Builder dialog = new AlertDialog.Builder(context, IntegerIds.a);
            dialog.setMessage(context.getString(StringIds.r5));
            dialog.setPositiveButton(context.getString(StringIds.Ja), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS );
                    context.startActivity(myIntent);
                    paramDialogInterface.dismiss();
                }
            });
            dialog.setNegativeButton(context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    paramDialogInterface.dismiss();
                }
            });
            dialog.show();
        }
        // Reflects the state at the time of the check only; enabling GPS in settings afterwards
        // does not change this return value.
        return gps_enabled;
    }

    /**
     * Whether the business settings ask for more input on the given clock than its events hold.
     */
    public static boolean isClockInputRequired(TimeClock clock) {
        // Reads the business settings fresh on each call; unlike currentEmployee, they are not
        // cached in this class.
        AdminBusinessResponse business = AppPrefs.getBusinessPrefs();
        List<Event> events = clock.getEvents();
        boolean hasNotes = false;
        boolean hasPosition = false;
        boolean hasRemote = false;
        // Marks which event types the clock already holds. Duplicates do not matter, since each
        // flag only goes true, and an empty list leaves all three false.
        for (int index = 0; index < events.size(); index++) {
            if (events.get(index).getType() == 6L) {
                hasPosition = true;
            }
            if (events.get(index).getType() == 4L) {
                hasRemote = true;
            }
            if (events.get(index).getType() == 3L) {
                hasNotes = true;
            }
        }
        // Input is required when notes, position or remote is required by the business and its
        // matching event is missing, or whenever time-clock GPS or the camera is on. Those last
        // two make the result true regardless of events. For example, notes required with a type-3
        // event present and the other settings off gives false. Null Boolean settings throw on
        // unboxing.
        return business.getRequireNotes().booleanValue() && !hasNotes
                || business.getRequirePosition().booleanValue() && !hasPosition
                || business.getRequireRemote().booleanValue() && !hasRemote
                || business.getRequireTimeClockGPS().booleanValue()
                || business.getCameraEnabled().booleanValue();
    }

    /**
     * Returns a new fragment instance on each call; nothing is cached.
     */
    public static InputDialogFragment getTrainingManager() {
        return InputDialogFragment.newInstance();
    }

    /**
     * Opens the system notification settings for this app. The package is passed both under the
     * plain "app_package"/"app_uid" extra names and under Settings.EXTRA_APP_PACKAGE, which covers
     * the platform versions that read either form.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * Makes the view visible first, then animates scale and alpha up to 1 on a hardware layer, so
     * it grows in from whatever scale and alpha it currently has. The listener callbacks are
     * empty.
     */
    public static void showWithScaleAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {}
                    @Override
                    public void onAnimationEnd(View view) {}
                    @Override
                    public void onAnimationCancel(View view) {}
                }).start();
    }

    /**
     * Shrinks and fades the view to 0. The view is set to GONE only when the animation ends, so a
     * cancelled animation leaves it visible at its partial scale.
     */
    public static void hideWithScaleAnimation(View view) {
        ViewCompat.animate(view)
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {}
                    @Override
                    public void onAnimationEnd(View view) {
                        // GONE after the fade so the collapsed view also stops taking layout
                        // space.
                        view.setVisibility(View.GONE);
                    }
                    @Override
                    public void onAnimationCancel(View view) {}
                }).start();
    }

    /**
     * Hides the view with a circle shrinking toward its bottom-right corner over 500 ms. At the
     * end the view becomes INVISIBLE, and the activity is finished if requested. The activity may
     * be null only when finishActivity is false.
     */
    public static void circularRevealHide(View view, boolean finishActivity,
                                          AppCompatActivity activity) {
        int cx = view.getWidth();
        int cy = view.getHeight();

        // The radius is the view's diagonal, so a circle centred on a corner covers the whole
        // view: a 300 by 400 px view gives radius 500.
        float finalRadius = (float) Math.hypot(cx, cy);

        // Needs a laid-out view; before layout the width and height are 0, so the radius is 0 and
        // nothing visible animates.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal (view, cx, cy, finalRadius, 0);
        circularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // INVISIBLE keeps the view's space in the layout, so circularRevealShow can later
                // expand it in the same place.
                view.setVisibility(View.INVISIBLE);
                if (finishActivity) {
                    activity.finish();
                }
            }
        });

        circularReveal.setDuration(500);
        circularReveal.start();
    }

    /**
     * Reveals the view with a circle growing from its bottom-right corner to the full diagonal
     * over 500 ms.
     */
    public static void circularRevealShow(View view) {
        int cx = view.getWidth();
        int cy = view.getHeight();

        float finalRadius = (float) Math.hypot(cx, cy);

        Animator circularReveal = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
        // Made visible right after the animator is created and before it starts, so the view is
        // clipped to the growing circle from the first frame rather than appearing in full first.
        view.setVisibility(View.VISIBLE);
        circularReveal.setDuration(500);
        circularReveal.start();
    }

    /**
     * Measures the view at most as wide as the screen, with unbounded height, and returns its measured height.
     */
    public static int measureHeight(View view) {
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // AT_MOST screen width lets the view wrap its text to fit the display width. UNSPECIFIED
        // height with size 0 lets it report its full natural height, which is what the event rows
        // compare.
        int h2 = View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.AT_MOST);
        int h3 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(h2, h3);
        return view.getMeasuredHeight();
    }

    /**
     * Single-method callback carrying a String result.
     */
    public interface TextCallback {
        void onText(String text);
    }

    /**
     * Called by the confirm dialogs only when the positive button is pressed.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }
}
