/*
 * Keeps the survey history as Gson JSON, plus a few boolean flags, in the private shared
 * preferences file "device_preferences". initPrefs must run first, because every getter and setter
 * goes through getPreferences, which throws until the preferences are set.
 */
package com.zensato.app.core.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.zensato.app.core.client.preferences.survey.SurveyHistory
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.prefs.AppPrefHelper

class SurveyHistoryPrefs: AppPrefHelper() {

    companion object {

        /**
         * Null until initPrefs runs. Because it lives in the companion, one instance serves every
         * caller in the process.
         */
        private var preferences: SharedPreferences? = null

        private fun getPreferences(): SharedPreferences {
            if (preferences == null) {
                throw RuntimeException("Class not instantiated, call initPrefs() from onCreate()")
            }

            return preferences!!
        }

        private fun setPreferences(prefs: SharedPreferences?) {
            preferences = prefs
        }

        @JvmStatic
        fun initPrefs(context: Context) {
            setPreferences(context.getSharedPreferences("device_preferences", Context.MODE_PRIVATE))
        }

        fun getSurveyHistory(): SurveyHistory {
            val json = getStringValue(getPreferences(), "prefs:survey_history")
            // If the stored text is null or empty, fromJson returns null and an empty
            // SurveyHistory is returned instead. This call stores nothing.
            return GsonProvider.getInstance().gson.fromJson(json, object : TypeToken<SurveyHistory>(){}.type) ?: SurveyHistory(HashMap())
        }

        fun isSyncedWithServer(): Boolean {
            return getBooleanValueDefaultTrue(getPreferences(), "prefs:synced_local_with_be")
        }

        fun saveSurveyHistory(surveyHistory: SurveyHistory) {
            val json = GsonProvider.getInstance().gson.toJson(surveyHistory)
            saveStringValue(getPreferences(), "prefs:survey_history", json)
        }

        fun setSyncedWithServer(synced: Boolean) {
            saveBooleanValue(getPreferences(), "prefs:synced_local_with_be", synced)
        }

        fun setCustomLocaleSet(customLocaleSet: Boolean) {
            saveBooleanValue(getPreferences(), "prefs:custom_locale_set", customLocaleSet)
        }
    }



}
