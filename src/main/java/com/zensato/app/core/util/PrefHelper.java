/*
 * A static front to one SharedPreferences file. It stores simple values, JSON forms of the current
 * employee, terminal, business settings and filter map, one-shot refresh flags and rate-us
 * counters. initPrefs must run before any other call. Objects go through Gson instances from
 * GsonProvider: one instance serves the employee and the terminal, and another serves the business
 * settings and the filters. Reads of the employee and the business settings fall back to new
 * default objects, while terminal and filter reads return null when nothing is stored. A single
 * static listener is told when an unread notification is saved.
 */
package com.zensato.app.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.client.preferences.FilterSelection;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Terminal;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Type;
import java.util.HashMap;

public class PrefHelper {

    /**
     * Set only by initPrefs and shared by every method here.
     */
    private static SharedPreferences prefs;
    /**
     * getString returns this for a missing key, and the object readers treat it as nothing stored.
     */
    public static final String DEFAULT_STRING = "";

    private static NewNotificationListener sNewNotificationListener;

    public interface NewNotificationListener {
        public void onNewNotification();
    }

    public static void initPrefs(Context context, String preferencesName, int mode) {
        prefs = context.getSharedPreferences(preferencesName, mode);
    }

    public static SharedPreferences getPrefs() {
        // Fails at once with a clear message if initPrefs was never called, instead of failing
        // later on a null field.
        if(prefs == null) throw new RuntimeException(
            "Class not instantiated, call initPrefs() from onCreate()");

        return prefs;
    }

    public static void putString(String key, String value) {
        final SharedPreferences.Editor editor = getPrefs().edit();

        editor.putString(key, value);
        // commit writes on the calling thread before returning, whereas saveLong, saveInt,
        // saveLastCleanupTS and clearPrefs use apply, which writes in the background.
        editor.commit();
        Dump.info("Saving string to key: " + key + " value: " + value);
    }

    public static String getString(final String key) {
        return getPrefs().getString(key, DEFAULT_STRING);
    }

    public static void putEmployee(@NonNull final Employee employee) {
        Dump.info("Saving employee: " + employee.toString());
        // getCurrentEmployee reads the JSON back with this same Gson instance, so both directions
        // use the same settings.
        Gson gson = GsonProvider.getInstance().getNullSerialized();
        String json;

        if (!(gson instanceof Gson))
             json = gson.toJson(employee, Employee.class);
        else
            json = GsonInstrumentation.toJson(gson, employee, Employee.class);
        putString("prefs:current_employee", json);
    }

    @NonNull
    public static Employee getCurrentEmployee() {
        String empString = getString("prefs:current_employee");
        Employee employee = null;

        //If we have an empty string, write out a log to help us debug.
        if(empString.equals(DEFAULT_STRING)) {
            Dump.info("Default string here");
            return new Employee(0);
        }

        Gson gson = GsonProvider.getInstance().getNullSerialized();
        //Parsing is retried once on IncompatibleClassChangeError
        try {
            if (!(gson instanceof Gson))
                employee = gson.fromJson(empString, Employee.class);
            else
                employee = GsonInstrumentation.fromJson(gson, empString, Employee.class);
        } catch (IncompatibleClassChangeError e) {
            try {
                if (!(gson instanceof Gson))
                    employee = gson.fromJson(empString, Employee.class);
                else
                    employee = GsonInstrumentation.fromJson(gson, empString, Employee.class);
            } catch (IncompatibleClassChangeError error) {
                // A second failure leaves employee null, and the return turns that into new
                // Employee(0). Other exceptions, such as a JSON syntax error, are not caught and
                // reach the caller.
                employee = null;
            }
        }

        return  employee != null ? employee : new Employee(0);
    }

    public static void clearPrefs() {
        // The rate-us and usage values are read first because editor.clear() wipes every key. They
        // are written back in the same edit, and clear is applied before the puts within one
        // Editor, so afterwards only these six keys remain. A missing "prefs:show_rate_us_widget"
        // comes back as true, since getBoolean defaults to true.
        boolean isShowRatingUs = getBoolean("prefs:show_rate_us_widget");
        long muteRatingTime = getLong("prefs:postpone_show_rate_us_widget");
        boolean alreadyPostponed = isAlreadyPostponedRating();
        boolean alreadyPostponedAgain = isAlreadyPostponedRatingAgain();
        long firstLoginTime = getLong("prefs:first_login_time");
        int appOpenedCount = getInt("prefs:app_opened_count");

        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.clear();

        editor.putBoolean("prefs:show_rate_us_widget", isShowRatingUs);
        editor.putLong("prefs:postpone_show_rate_us_widget", muteRatingTime);
        editor.putBoolean("prefs:already_postponed_rating", alreadyPostponed);
        editor.putBoolean("prefs:already_postponed_rating_again", alreadyPostponedAgain);
        editor.putLong("prefs:first_login_time", firstLoginTime);
        editor.putInt("prefs:app_opened_count", appOpenedCount);
        editor.apply();
    }

    public static void putTerminal(@NonNull final Terminal terminal) {
        Dump.info("Saving terminal: " + terminal.toString());
        Gson gson = GsonProvider.getInstance().getNullSerialized();
        String json;

        if (!(gson instanceof Gson))
            json = gson.toJson(terminal, Terminal.class);
        else
            json = GsonInstrumentation.toJson(gson, terminal, Terminal.class);
        putString("prefs:selected_terminal", json);
    }

    /**
     * Returns null when nothing is stored. Unlike the employee read, parsing errors here are not
     * caught.
     */
    public static Terminal getCurrentTerminal() {
        Dump.info("Getting terminal." );
        String terminalString = getString("prefs:selected_terminal");
        Terminal terminal;

        //If we have an empty string, write out a log to help us debug.
        if(terminalString.equals(DEFAULT_STRING)) {
            Dump.info("Default string for terminal.");
            return null;
        }

        Gson gson = GsonProvider.getInstance().getNullSerialized();
        if (!(gson instanceof Gson))
            terminal = gson.fromJson(terminalString, Terminal.class);
        else
            terminal = GsonInstrumentation.fromJson(gson, terminalString, Terminal.class);

        return terminal;
    }

    public static void clearCurrentTerminal() {
        // Storing the empty string makes getCurrentTerminal return null afterwards.
        putString("prefs:selected_terminal", "");
    }

    public static void putBusinessPrefs(AdminBusinessResponse response) {
        // Uses getNullNotSerialized, unlike employee and terminal; getBusinessPrefs reads with the
        // same instance.
        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
        String json ;
        if (!(gson instanceof Gson))
            json = gson.toJson(response, AdminBusinessResponse.class);
        else
            json = GsonInstrumentation.toJson(gson, response, AdminBusinessResponse.class);
        putString("prefs:business_prefs", json);
    }

    @NonNull
    public static AdminBusinessResponse getBusinessPrefs() {
        String businessPreferenceString = getString("prefs:business_prefs");
        AdminBusinessResponse response = null;

        if(businessPreferenceString == null ||
            businessPreferenceString.equals(DEFAULT_STRING)) {
            return new AdminBusinessResponse();
        }

        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
        //Parsing is retried once on IncompatibleClassChangeError
        try {
            if (!(gson instanceof Gson))
                response = gson.fromJson(businessPreferenceString, AdminBusinessResponse.class);
            else
                response = GsonInstrumentation.fromJson(gson, businessPreferenceString,
                        AdminBusinessResponse.class);
        } catch (IncompatibleClassChangeError e) {
            try {
                if (!(gson instanceof Gson))
                    response = gson.fromJson(businessPreferenceString, AdminBusinessResponse.class);
                else
                    response = GsonInstrumentation.fromJson(gson, businessPreferenceString,
                            AdminBusinessResponse.class);
            } catch(IncompatibleClassChangeError error) {
                response = null;
            }
        }
        // Never returns null: nothing stored, or a second IncompatibleClassChangeError, both yield
        // a fresh AdminBusinessResponse, so getStartOfWeek always has an object to ask.
        return response != null ? response : new AdminBusinessResponse();

    }

    public static void putBoolean(String key, boolean value) {
        final SharedPreferences.Editor editor = getPrefs().edit();

        editor.putBoolean(key, value);
        editor.commit();
        Dump.info("Saving string to key: " + key + " value: " + value);
    }

    public static void putIDLoginPref(boolean value) {
        putBoolean("prefs:employee_id_login", value);
    }

    public static boolean getIDLoginPref() {
        return getPrefs().getBoolean("prefs:employee_id_login", false);
    }

    public static boolean getUpdateFlag() {
        SharedPreferences preferences = getPrefs();
        // Defaults to true, so a flag that was never written reads as true.
        return preferences.getBoolean("flag:update", true);
    }

    public static void putSelectedFilter(HashMap<String, FilterSelection> filterSelection) {
        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
        // TypeToken captures the generic HashMap<String, FilterSelection> type, which a class
        // literal cannot express, so Gson builds FilterSelection values rather than plain maps.
        Type type = new TypeToken<HashMap<String, FilterSelection>>() {}.getType();
        String json;

        if (!(gson instanceof Gson))
            json = gson.toJson(filterSelection, type);
        else
            json = GsonInstrumentation.toJson(gson, filterSelection, type);
 
        putString("prefs:selected_filter", json);
    }

    public static HashMap<String, FilterSelection> getFilterSettings() {
        String json = getString("prefs:selected_filter");
        // Returns null, not an empty map, when nothing is stored or after the entry was cleared.
        if(json == null || json.equals(PrefHelper.DEFAULT_STRING)) return null;
        Type type = new TypeToken<HashMap<String, FilterSelection>>() {}.getType();
        Object gsonObj = GsonProvider.getInstance().getNullNotSerialized();
        HashMap<String, FilterSelection> filters;

        if (!(gsonObj instanceof Gson))
            filters = ((Gson) gsonObj).fromJson(json, type);
        else
            filters = GsonInstrumentation.fromJson((Gson)gsonObj, json, type);
 
        return filters;
    }

    public static int getStartOfWeek() {
        return getBusinessPrefs().getStartDay();
    }
  
    public static void setShouldRefreshShifts(boolean trigger) {
        putBoolean("flag:refresh_shift_data", trigger);
    }

    /**
     * Acts as a one-shot flag: reading true stores false. On a fresh install the default true is
     * returned once, and every later call returns false until setShouldRefreshShifts(true) runs
     * again.
     */
    public static boolean isShouldRefreshShifts() {
        boolean triggerValue = getPrefs().getBoolean("flag:refresh_shift_data", true);
        if(triggerValue) {
            putBoolean("flag:refresh_shift_data", false);
        }
        return triggerValue;
    }

    public static boolean isShouldRefreshFullShifts() {
        return getPrefs().getBoolean("flag:refresh_full_shift_data", false);
    }

    public static long getRequestCleanedTS() {
        // 0 means no cleanup time has been saved yet.
        return prefs.getLong("prefs:requests_cleanup", 0);
    }

    public static void saveLastCleanupTS(long time) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong("prefs:requests_cleanup", time);
        editor.apply();
    }

    /**
     * Clears the stored filter entries by writing empty strings, the value getString reports for a
     * missing key, and resets the filter selection to 0. Each putString commits separately.
     */
    public static void clearAllFilters() {
        putString("prefs:shift_default_filter", "");
        putString("prefs:shift_custom_filter", "");
        saveInt("prefs:filter_selection", 0);
        putString("prefs:all_leaves_filter", "");
        putString("prefs:manage_leave_filter", "");
        putString("prefs:default_time_clock_filter", "");
        putString("prefs:custom_time_clock_filter", "");
    }

    public static void saveLong(String key, long value) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void saveInt(String key, int value) {
        final SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static boolean isAlreadyPostponedRating() {
        return prefs.getBoolean("prefs:already_postponed_rating", false);
    }
    public static boolean isAlreadyPostponedRatingAgain() {
        return prefs.getBoolean("prefs:already_postponed_rating_again", false);
    }

    public static long getLong(String key) {
        return prefs.getLong(key, 0);
    }
    public static int getInt(String key){
        return prefs.getInt(key,0);
    }
    public static boolean getBoolean(String key) {
        // Defaults to true, unlike the other boolean getters here, which default to false.
        return prefs.getBoolean(key, true);
    }

    public static boolean getIsPushTokenRegister() {
        return prefs.getBoolean("prefs:push_notification_register", false);
    }
    public static boolean isThereUnreadNotifications() {
        return prefs.getBoolean("prefs:push_notification_dot", false);}

    public static boolean isStorePushEnabled()  {
        return prefs.getBoolean("prefs:push_notification_store_enabled", false);
    }

    /**
     * The listener fires only when marking a notification unread, and only after putBoolean has
     * committed the flag, so a listener that reads the flag sees the new value.
     */
    public static void saveUnreadNotification(boolean isUnread) {
        putBoolean("prefs:push_notification_dot", isUnread);
        if(sNewNotificationListener != null && isUnread) {
            sNewNotificationListener.onNewNotification();
        }
    }

    public static boolean getDismissedAnnouncement(long id) {
        // Each announcement has its own key made by appending the id; id 42 gives
        // "prefs:dismissed_announcement42".
        return prefs.getBoolean("prefs:dismissed_announcement" + id, false);
    }


    /**
     * Only one listener is kept. Registering replaces the previous one, and the listener stays
     * held in a static field until unresisterNotificationListener clears it.
     */
    public static void resisterNotificationListener(NewNotificationListener listener) {
        sNewNotificationListener = listener;
    }

    public static void unresisterNotificationListener() {
        sNewNotificationListener = null;
    }
}
