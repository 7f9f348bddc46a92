/*
 * Static key-value store for app settings and cached server data, backed by one SharedPreferences
 * file. initPrefs must open that file before any other call, because getPrefs throws until then.
 * Plain values go through typed get/save wrappers over AppPrefHelper. Business settings, the
 * current employee, login data, logged events, filters and version info are stored as Gson JSON
 * strings and parsed again on every read, with empty fallback objects for the business and the
 * employee. clearPrefs wipes the file but carries over the rating, launch-count, theme and last
 * login email values. A single static listener is told when the notification dot turns on.
 */
package com.zensato.app.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.client.preferences.event_logging.LoggedEvent;
import com.zensato.app.core.client.preferences.event_logging.LoggedEvents;
import com.zensato.app.core.client.preferences.filter.CustomFilter;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.AppDatabaseHelper;
import com.zensato.app.core.deserialization.VersionResponse;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.TimecoLoginData;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;
import com.selvavik.apps.common.prefs.AppPrefHelper;

import java.lang.reflect.Type;
import java.util.List;

@Instrumented
public class AppPrefs extends AppPrefHelper {

    /**
     * Shared by every accessor and null until initPrefs runs. getBooleanDefaultFalse,
     * getBooleanDefaultTrue and getSelectedTheme read it directly rather than through getPrefs, so
     * they skip its null check.
     */
    public static SharedPreferences preferences;

    private static final String SHOW_RATE_US_WIDGET = "prefs:show_rate_us_widget";
    private static final String POSTPONE_SHOW_RATE_US_WIDGET = "prefs:postpone_show_rate_us_widget";
    private static final String FIRST_LOGIN_TIME = "prefs:first_login_time";
    private static final String APP_OPENED_COUNT = "prefs:app_opened_count";
    private static final String ALREADY_POSTPONED_RATING = "prefs:already_postponed_rating";
    private static final String ALREADY_POSTPONED_RATING_AGAIN = "prefs:already_postponed_rating_again";
    private static final String PUSH_NOTIFICATION_REGISTER = "prefs:push_notification_register";
    private static final String PUSH_NOTIFICATION_DOT = "prefs:push_notification_dot";
    private static final String PUSH_NOTIFICATION_STORE_ENABLED = "prefs:push_notification_store_enabled";

    private static final String CURRENT_EMPLOYEE = "prefs:current_employee";
    private static final String VERSION_RESPONSE = "prefs:version_response";
    private static final String BUSINESS_PREFERENCE = "prefs:business_prefs";
    private static final String REQUESTS_CLEAN_UP = "prefs:requests_cleanup";

    /**
     * The refresh timestamp keys are public so other code can read and write them;
     * resetRefreshTimestamps zeroes all four in one edit.
     */
    public static final String LOCATIONS_REFRESH = "pref:last_location_refresh";

    public static final String POSITIONS_REFRESH = "pref:last_position_refresh";
    public static final String USERS_REFRESH = "pref:last_employee_refresh";
    public static final String BOOTSTRAP_REFRESH = "pref:last_bootstrap_refresh";

    private static final String USER_LOGIN_EMAIL = "prefs:user_login_email";

    private static final String LOGGED_EVENTS = "prefs:logged_events";
    private static final String DATABASE_VERSION = "prefs:database_version";
    private static final String DASHBOARD_LOADED_TIME = "prefs:dashboard_loaded_ts";

    private static final String SHIFT_CUSTOM_FILTER = "prefs:shift_custom_filter";
    private static final String SHIFT_DEFAULT_FILTER = "prefs:shift_default_filter";

    private static final String TIMECO_LOGIN_DATA = "prefs:timeco_login_data";
    private static final String TIMECO_ENABLED = "prefs:timeco_enabled";

    // Holds an AppCompatDelegate.MODE_NIGHT_* value.
    private static final String SELECTED_THEME = "prefs:selected_theme";

    /**
     * Only one listener is held at a time: setListener replaces any earlier one and clearListener
     * drops it, so the owner must clear it when it goes away or a stale object keeps being
     * notified.
     */
    public static NotificationDotListener listener;

    /**
     * Initializes Preferences, Call this in Application onCreate()
     *
     * @param context Context object to reference
     */
    public static void initPrefs(Context context) {
        String name = "application_preferences";
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The older managers read and write the same keys through PrefHelper: one file for both.
        PrefHelper.initPrefs(context, name, Context.MODE_PRIVATE);
    }

    /**
     * Writes 0 to all four refresh timestamps in a single edit; commit writes synchronously, so
     * the zeros are stored before this returns.
     */
    public static void resetRefreshTimestamps() {

        SharedPreferences.Editor editor = getPrefs().edit();

        editor.putLong(BOOTSTRAP_REFRESH, 0);

        editor.putLong(USERS_REFRESH, 0);
        editor.putLong(POSITIONS_REFRESH, 0);
        editor.putLong(LOCATIONS_REFRESH, 0);

        editor.commit();
    }

    public static void setListener(NotificationDotListener p_listener) {
        listener = p_listener;
    }

    public static void clearListener() {
        listener = null;
    }

    public static void saveDashboardLoadedTime() {
        long ts = System.currentTimeMillis();
        saveLong(DASHBOARD_LOADED_TIME, ts);
    }

    /**
     * Returns a boxed Long built from the primitive. After resetRefreshTimestamps, if the
     * dashboard time is still 0, the fallback also reads 0 and so does the result.
     */
    public static Long getDashboardLoadedTime() {

        long ts = getLong(DASHBOARD_LOADED_TIME);

        // Fall back to the bootstrap refresh time if the dashboard has never been loaded.
        if (ts == 0) {
            ts = getLong(BOOTSTRAP_REFRESH);
        }

        return ts;
    }

    /**
     * True only when the helper's schema version is newer than the one recorded by
     * saveDatabaseVersion; e.g. helper 5 and stored 4 gives true, and once saveDatabaseVersion
     * stores 5 it gives false, so that call belongs after the upgrade work.
     */
    public static boolean isDatabaseUpgradeNeeded() {

        int preferenceVersion = getInt(DATABASE_VERSION);

        return AppDatabaseHelper.getVersion() > preferenceVersion;
    }

    public static void saveDatabaseVersion() {
        saveInt(DATABASE_VERSION, AppDatabaseHelper.getVersion());
    }

    public static boolean getBooleanDefaultFalse(String key) {
        return getBooleanValueDefaultFalse(preferences, key);
    }

    public static boolean getBooleanDefaultTrue(String key) {
        return getBooleanValueDefaultTrue(preferences, key);
    }

    public static String getString(String key) {
        return getStringValue(getPrefs(), key);
    }

    public static int getInt(String key) {
        return getIntValue(getPrefs(), key);
    }

    public static void saveInt(String key, int value) {
        saveIntValue(getPrefs(), key, value);
    }

    public static long getLong(String key) {
        return getLongValue(getPrefs(), key);
    }

    public static void saveLong(String key, long value) {
        saveLongValue(getPrefs(), key, value);
    }

    public static void saveBoolean(String key, boolean value) {
        saveBooleanValue(getPrefs(), key, value);
    }

    public static void saveString(String key, String value) {
        saveStringValue(getPrefs(), key, value);
    }

    /**
     * Single gate for the file: every typed wrapper goes through here, so calling them before
     * initPrefs fails fast with a RuntimeException naming the cause.
     */
    public static SharedPreferences getPrefs() {

        if (preferences == null) {
            throw new RuntimeException("Class not instantiated, call initPrefs() from onCreate()");
        }

        return preferences;
    }

    /**
     * Returns whether or not the rate us widget should be shown.
     */
    public static boolean shouldShowRateUsOnDashboard() {
        return getBooleanDefaultTrue(SHOW_RATE_US_WIDGET);
    }

    /**
     * returns if never set as false
     */
    public static boolean isTimecoEnabled() {
        return getBooleanDefaultFalse(TIMECO_ENABLED);
    }

    /**
     * Written with the null-serializing Gson, while getTimecoLoginData reads it back with the
     * plain Gson instance.
     */
    public static void saveTimecoLoginData(TimecoLoginData loginData) {
        Gson gson = GsonProvider.getInstance().getNullSerializingGson();
        saveString(TIMECO_LOGIN_DATA, gson == null ? gson.toJson(loginData, TimecoLoginData.class) : GsonInstrumentation.toJson(gson,loginData,TimecoLoginData.class));
    }

    public static TimecoLoginData getTimecoLoginData() {
        Gson gson = GsonProvider.getInstance().getGson();

        String json = getString(TIMECO_LOGIN_DATA);
        return gson == null ? gson.fromJson(json, TimecoLoginData.class) : GsonInstrumentation.fromJson(gson, json, TimecoLoginData.class);
    }

    /**
     * If never set returns false
     */
    public static boolean isPushNotificationRegistered() {
        return getBooleanDefaultFalse(PUSH_NOTIFICATION_REGISTER);
    }

    public static boolean isPushNotificationDot() {
        return getBooleanDefaultFalse(PUSH_NOTIFICATION_DOT);
    }

    /**
     * Stores the flag first, then notifies the listener only when the dot is turned on; setting it
     * to false stays silent.
     */
    public static void savePushNotificationDot(boolean pushNotDot) {
        saveBoolean(PUSH_NOTIFICATION_DOT, pushNotDot);
        if (listener != null && pushNotDot) {
            listener.onNotificationDotSet();
        }
    }

    public static boolean isPushNotificationStoreEnabled() {
        return getBooleanDefaultFalse(PUSH_NOTIFICATION_STORE_ENABLED);
    }

    public static boolean isAlreadyPostponedRating() {
        return getBooleanDefaultFalse(ALREADY_POSTPONED_RATING);
    }

    public static boolean isAlreadyPostponedRatingAgain() {
        return getBooleanDefaultFalse(ALREADY_POSTPONED_RATING_AGAIN);
    }


    /**
     * Returns the stored business preferences, or an empty AdminBusinessResponse if none can be read.
     */
    @NonNull
    /**
     * Location id 0 is the business's own (primary) location, shown under the business name; ""
     * before the business is stored.
     */
    public static String getPrimaryLocationName() {
        // getBusinessPrefs gives an empty response when nothing is stored, so a missing name
        // becomes "" rather than null.
        String name = getBusinessPrefs().getName();
        return name != null ? name : "";
    }

    /**
     * Parses the stored JSON on every call, so each caller gets a fresh object, and changes to it
     * are not kept until saveBusinessPrefs. Only IncompatibleClassChangeError is caught; other
     * exceptions thrown by Gson reach the caller.
     */
    public static AdminBusinessResponse getBusinessPrefs() {

        String storedResonse = getString(BUSINESS_PREFERENCE);
        AdminBusinessResponse response = null;

        // Both null and the empty string count as nothing stored and skip parsing.
        if (storedResonse != null && !storedResonse.equals("")) {
            Gson gson = GsonProvider.getInstance().getGson();
            try {

                response = gson == null ? gson.fromJson(storedResonse, AdminBusinessResponse.class) : GsonInstrumentation.fromJson(gson,storedResonse, AdminBusinessResponse.class);

            } catch (IncompatibleClassChangeError e) {
                // Retry once on an incompatible class change.
                try {

                    response = gson == null ? gson.fromJson(storedResonse, AdminBusinessResponse.class) : GsonInstrumentation.fromJson(gson,storedResonse, AdminBusinessResponse.class);

                } catch (IncompatibleClassChangeError er) {
                    // Fall back to an empty response below.
                }
            }
        }

        if (response != null) {
            return response;
        } else {
            return new AdminBusinessResponse();
        }
    }

    /**
     * Replaces the whole stored business object with its JSON form; getBusinessPrefs and every
     * getter built on it read this value.
     */
    public static void saveBusinessPrefs(AdminBusinessResponse prefs) {
        Gson gson = GsonProvider.getInstance().getGson();
        String jsonPrefString = gson == null ? gson.toJson(prefs, AdminBusinessResponse.class) : GsonInstrumentation.toJson(gson,prefs, AdminBusinessResponse.class);
        saveString(BUSINESS_PREFERENCE, jsonPrefString);
    }

    /**
     * Never returns null: an empty stored string or two failed parses yield new Employee(0), so
     * callers such as DailyLimitHelper read it without a null check.
     */
    @NonNull
    public static Employee getCurrentEmployee() {

        String storedEmployee = getString(CURRENT_EMPLOYEE);
        Employee employee = null;

        if (storedEmployee.equals("")) {
            Logger.logTrace("Default string here");
        } else {
            Gson gson = GsonProvider.getInstance().getNullSerializingGson();

            try {
                employee = gson == null ? gson.fromJson(storedEmployee, Employee.class) : GsonInstrumentation.fromJson(gson,storedEmployee, Employee.class);
            } catch (IncompatibleClassChangeError e) {
                // Retry once on an incompatible class change.
                try {
                    employee = gson == null ? gson.fromJson(storedEmployee, Employee.class) : GsonInstrumentation.fromJson(gson,storedEmployee, Employee.class);

                } catch (IncompatibleClassChangeError er) {
                    // Fall back to an empty employee below.
                }
            }
        }

        if (employee != null) {
            return employee;
        } else {
            return new Employee(0);
        }
    }

    /**
     * toString is called for the log line before storing, so a null employee throws here before
     * anything is written.
     */
    public static void saveCurrentEmployee(Employee employee) {
        Logger.logTrace("Saving employee: " + employee.toString());
        Gson gson = GsonProvider.getInstance().getNullSerializingGson();
        String jsonEmployee = gson == null ? gson.toJson(employee, Employee.class) : GsonInstrumentation.toJson(gson,employee, Employee.class);
        saveString(CURRENT_EMPLOYEE, jsonEmployee);
    }

    /**
     * The list is wrapped in LoggedEvents so it is stored as one JSON object, which
     * getLoggedEvents unwraps again.
     */
    public static void saveLoggedEvents(List<LoggedEvent> events) {
        LoggedEvents loggedEvents = new LoggedEvents(events);
        Gson gson = GsonProvider.getInstance().getNullSerializingGson();
        String json = gson == null ? gson.toJson(loggedEvents, LoggedEvents.class) : GsonInstrumentation.toJson(gson, loggedEvents, LoggedEvents.class);
        saveString(LOGGED_EVENTS, json);
    }

    /**
     * The custom filter wins. The default filter is used only when no custom one is stored, and
     * null comes back when neither is; e.g. custom "" with a non-empty default parses the default.
     */
    @Nullable
    public static CustomFilter getShiftFilter() {

        String customFilter = getString(SHIFT_CUSTOM_FILTER);
        String defaultFilter = getString(SHIFT_DEFAULT_FILTER);

        if (TextUtils.isEmpty(customFilter) && !TextUtils.isEmpty(defaultFilter)) {
            customFilter = defaultFilter;
        }

        if (TextUtils.isEmpty(customFilter)) {
            return null;
        }

        Gson gson = GsonProvider.getInstance().getGson();
        Type type = new TypeToken<CustomFilter>() {}.getType();

        return gson == null ? gson.fromJson(customFilter, type) : GsonInstrumentation.fromJson(gson,customFilter,type);
    }

    /**
     * Null when nothing parses from the stored string; otherwise the list held inside the
     * LoggedEvents wrapper.
     */
    @Nullable
    public static List<LoggedEvent> getLoggedEvents() {

        String json = getString(LOGGED_EVENTS);
        Gson gson = GsonProvider.getInstance().getGson();
        Type type = new TypeToken<LoggedEvents>() {}.getType();

        LoggedEvents events = gson == null ? gson.fromJson(json, type) : GsonInstrumentation.fromJson(gson,json,type);

        if (events == null) {
            return null;
        }

        return events.getEvents();
    }

    /**
     * Parsed from the stored JSON on every call; nullable because nothing may have been stored
     * yet.
     */
    @Nullable
    public static VersionResponse getVersionResponse() {

        String storedResponse = getString(VERSION_RESPONSE);

        Gson gson = GsonProvider.getInstance().getGson();
        Type type = new TypeToken<VersionResponse>() {}.getType();

        return gson == null ? gson.fromJson(storedResponse, type) : GsonInstrumentation.fromJson(gson,storedResponse,type);
    }

    /**
     * Taken from the business prefs, so it is the empty response's value when none are stored.
     */
    public static long getCompanyId2() {

        AdminBusinessResponse response = getBusinessPrefs();

        return response.getCompanyId();
    }

    public static String getBusinessName() {
        return getBusinessPrefs().getName();
    }

    /**
     * Returns the business's starting day.
     */
    public static int getBusinessStartDay() {
        return getBusinessPrefs().getStartDay();
    }

    public static long getRequestsCleanupTime() {
        return getLong(REQUESTS_CLEAN_UP);
    }

    public static void saveRequestsCleanupTime(long timeStamp) {
        saveLong(REQUESTS_CLEAN_UP, timeStamp);
    }

    /**
     * Each announcement has its own key built by appending the id; e.g. id 42 reads
     * "prefs:dismissed_announcement42", and an id never dismissed reads false.
     */
    public static boolean isAnnouncementDismissed(long announcementId) {
        return getBooleanDefaultFalse("prefs:dismissed_announcement" + announcementId);
    }

    /**
     * Saves the currently selected AppCompatDelegate.MODE_NIGHT_* flag
     */
    public static void saveSelectedTheme(int flag) {
        saveInt(SELECTED_THEME, flag);
    }

    /**
     * Get the currently selected AppCompatDelegate.MODE_NIGHT_* flag
     */
    public static int getSelectedTheme() {
        // Default the theme to 'Follow System' for supported api levels (i.e. since 28). Use 'Light' otherwise.
        int followSystem = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_NO;
        // followSystem is returned only when the key was never saved; a saved MODE_NIGHT_* value
        // always wins.
        return preferences.getInt(SELECTED_THEME, followSystem);
    }

    /**
     * Clears preferences, leaving critical user data still intact.
     */
    public static void clearPrefs() {

        // Save things off that we do not want to clear.
        boolean shouldShowRateUsWidget = shouldShowRateUsOnDashboard();
        // Each kept value is read before the editor is opened, because once the clear is applied
        // these keys would read as absent.
        long postponeRateUsWidget = getLong(POSTPONE_SHOW_RATE_US_WIDGET);
        boolean alreadyPostponedRating = isAlreadyPostponedRating();
        boolean alreadyPostponedRatingAgain = isAlreadyPostponedRatingAgain();
        long firstLoginTime = getLong(FIRST_LOGIN_TIME);
        int appOpenedCount = getInt(APP_OPENED_COUNT);
        // Read through getSelectedTheme, so a theme that was never chosen is written back as its
        // platform default and stays fixed from then on.
        int selectedTheme = getSelectedTheme();

        String lastEmailAddressUsed = getString(USER_LOGIN_EMAIL);

        SharedPreferences.Editor editor = getPrefs().edit();

        // SharedPreferences applies clear() before the puts of the same edit, whatever the call
        // order, so the saved values survive.
        editor.clear();

        editor.putBoolean(SHOW_RATE_US_WIDGET, shouldShowRateUsWidget);
        editor.putLong(POSTPONE_SHOW_RATE_US_WIDGET, postponeRateUsWidget);
        editor.putBoolean(ALREADY_POSTPONED_RATING, alreadyPostponedRating);
        editor.putBoolean(ALREADY_POSTPONED_RATING_AGAIN, alreadyPostponedRatingAgain);
        editor.putLong(FIRST_LOGIN_TIME, firstLoginTime);
        editor.putInt(APP_OPENED_COUNT, appOpenedCount);
        editor.putInt(SELECTED_THEME, selectedTheme);

        editor.putString(USER_LOGIN_EMAIL, lastEmailAddressUsed);

        // apply updates memory at once and writes to disk in the background, so reads right after
        // this already see the cleared file.
        editor.apply();
    }

    public interface NotificationDotListener {
        void onNotificationDotSet();
    }
}
