package com.zensato.app.core.client.preferences.locale

import java.util.Locale

class LocaleConstants {
    companion object {
        @JvmField
        val DEFAULT_MOBILE_LOCALE = Locale.US

        val SUPPORTED_LOCALES = listOf(
            DEFAULT_MOBILE_LOCALE,
            Locale.CANADA_FRENCH,
            Locale.forLanguageTag("pl-PL"),
            Locale.forLanguageTag("es-ES")
        )

        /*
         * The app uses CANADA_FRENCH, but the API expects "fr_FR"
         * for it, so CANADA_FRENCH is sent as FRANCE.
         */
        fun getAPILanguageString(selectedLocale: Locale): String =
            if (selectedLocale == Locale.CANADA_FRENCH) {
                // Example: fr-CA gives "fr_FR", and Locale.US gives "en_US".
                Locale.FRANCE
            } else {
                selectedLocale
            }.let { "${it.language}_${it.country}" }

        /*
         * Tags coming from outside of the app use "_" instead of "-".
         * French (FRANCE) is treated as CANADA_FRENCH.
         * Returns null unless the locale is both available and supported.
         */
        fun getLocaleNormalized(wrongTag: String): Locale? =
            Locale.forLanguageTag(wrongTag.replace("_", "-"))
                .let {
                    // Example: "fr_FR" becomes fr-CA, and "pl_PL" becomes pl-PL.
                    if (it == Locale.FRANCE) Locale.CANADA_FRENCH
                    else it
                }.takeIf { availableLocale ->
                    Locale.getAvailableLocales().contains(availableLocale) &&
                        SUPPORTED_LOCALES.contains(availableLocale)
                }
    }
}
