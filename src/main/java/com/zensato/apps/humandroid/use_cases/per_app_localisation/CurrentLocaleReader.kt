package com.zensato.apps.humandroid.use_cases.per_app_localisation

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.zensato.app.core.client.preferences.locale.LocaleConstants
import com.zensato.app.core.util.SurveyHistoryPrefs
import java.util.Locale

class CurrentLocaleReader {
    /**
     * Returns the first app locale, or the default mobile locale when none is set.
     */
    fun getCurrentLocale(): Locale {
        // Read the currently set locale list.
        val appLocales: LocaleListCompat = AppCompatDelegate.getApplicationLocales()

        // If the list is empty, the app is running in the device default locale.
        // Fall back to the default mobile locale.
        return if (appLocales.isEmpty) {
            // Reading the locale also has a side effect: with no app locale set, the custom-locale
            // flag in preferences is cleared.
            SurveyHistoryPrefs.setCustomLocaleSet(false)
            // Throws if the default locale constant is null.
            LocaleConstants.DEFAULT_MOBILE_LOCALE!!
        } else {
            // Get the primary (first) locale from the list.
            // Note: appLocales[0] is a java.util.Locale object.
            appLocales[0]!!
        }
    }
}
