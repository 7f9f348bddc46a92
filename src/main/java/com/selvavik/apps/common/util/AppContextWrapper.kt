package com.selvavik.apps.common.util

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import com.selvavik.apps.common.logging.Logger

/**
 * A [ContextWrapper] holding helpers for application information.
 */
class AppContextWrapper protected constructor() : ContextWrapper(null) {

    companion object {

        /**
         * Retrieves the "semantic" and "version code" version of the application.
         * @param context
         *
         * @return formatted with the semantic version as the first value, and in parenthesis, the
         * version code. IE: 1.2.3(4992).
         */
        fun getVersionName(context: Context): String {
            return try {
                val manager = context.packageManager
                // A null versionName shows as "null", e.g. "null(4992)".
                val info = manager.getPackageInfo(context.packageName, 0)

                "${info.versionName}(${info.versionCode})"
            } catch (e: PackageManager.NameNotFoundException) {
                // Only a missing package reaches here; the caller then gets "no_info" instead of a
                // version.
                Logger.logException(e)
                "no_info"
            }
        }
    }
}
