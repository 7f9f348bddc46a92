package com.zensato.apps.humandroid.use_cases.per_app_localisation

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.zensato.apps.humandroid.ui.DateViewUtils
import java.util.Locale

class AppLocaleSwitcher {

    /**
     * Callable from any thread, since the app-wide change is posted to the main looper. The date
     * formatter switches immediately, before the application locale does.
     */
    fun setLocale(locale: Locale) {
        DateViewUtils.setLocale(locale)

        // Wrap the call in a Handler so it runs on the main thread
        // after the current UI interaction completes.
        Handler(Looper.getMainLooper()).post {
            // 1. Convert Java Locale to LocaleListCompat.
            val appLocale = LocaleListCompat.forLanguageTags(locale.toLanguageTag())

            // 2. Use the Compat method to change locale at runtime.
            // WARNING: This may trigger an activity recreation.
            AppCompatDelegate.setApplicationLocales(appLocale)
        }
    }
}
