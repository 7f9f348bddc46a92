/*
 * Reports whether the app's current locale equals the default mobile locale, which is also true
 * when no per-app locale is set.
 */
package com.zensato.apps.humandroid.use_cases.per_app_localisation

import com.zensato.app.core.client.preferences.locale.LocaleConstants

class DefaultLocaleCheck {

    fun isDefaultLocale(): Boolean {
        val currentLocale = CurrentLocaleReader().getCurrentLocale()

        return currentLocale == LocaleConstants.DEFAULT_MOBILE_LOCALE
    }
}
