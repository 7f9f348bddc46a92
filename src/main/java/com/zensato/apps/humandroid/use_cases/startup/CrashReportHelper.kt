/*
 * Sets the user crash key on the logger, skipping a null logger.
 */
package com.zensato.apps.humandroid.use_cases.startup

import com.zensato.apps.humandroid.analytics.CrashLogger

class CrashReportHelper {
    fun reportCrash(crashLogger: CrashLogger?) {
        crashLogger?.setUserCrashKey()
    }
}
