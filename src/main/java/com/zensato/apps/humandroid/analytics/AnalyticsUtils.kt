/*
 * Stateless helpers that turn app values into analytics strings and codes: a locale's language
 * tag, an error severity, a tab index to its tab name, a tab name to a screen name, and a widget
 * title to a numeric code.
 */
package com.zensato.apps.humandroid.analytics

import com.selvavik.apps.common.content.AppError
import java.util.Locale

class AnalyticsUtils {

    companion object {
        fun getLanguageTag(locale: Locale) = (locale.toLanguageTag()) ?: ""

        /**
         * Returns 3 when the error carries code 2 or code 1, otherwise 4.
         */
        fun getErrorSeverity(appErrorObject: AppError) = if (
            appErrorObject.hasErrorCode(2)
            || appErrorObject.hasErrorCode(1)
        ) 3 else 4

        fun getTabName(i: Int): String = when (i) {
            0 -> "my_tab"
            1 -> "pick_up_tab"
            else -> "all_tab"
        }

        fun normalizeOpenedFrom(openedFrom: String) = openedFrom.lowercase(Locale.ROOT)

        fun mapScreenName(openedFrom: String) = when (openedFrom) {
            "pick_up_tab",
            "all_tab",
            "my_tab" ->
                "Schedule"
            "dashboard_see_more" ->
                "Dashboard"
            else -> openedFrom
        }

        /**
         * Returns Any because known titles map to Int codes and any other name maps to an empty
         * string.
         */
        fun getScreenCode(name: String): Any = when (name) {
            "Shift tasks" -> 10
            "Clair" -> 7
            "Birthdays" -> 6
            "Training" -> 5
            "Message wall" -> 4
            "Shift to pick-up" -> 3
            "Employee attendance" -> 2
            "Requests" -> 1
            "My next shift" -> 0
            else -> ""
        }
    }
}
