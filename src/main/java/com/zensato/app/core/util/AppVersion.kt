/*
 * Reads the version code of the running app's own package from the package manager. It falls back
 * to 0 when the package manager is missing, the lookup fails, or a null pointer is thrown.
 */
package com.zensato.app.core.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.selvavik.apps.common.logging.Logger

class AppVersion {
    companion object {

        fun getVersionCode(context: Context): Int {
            val pm = context.packageManager ?: return 0

            var packageInfo: PackageInfo? = null
            try {
                packageInfo = if (context.packageManager != null) {
                    context.packageManager.getPackageInfo(context.packageName ?: "", 0)
                } else {
                    null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.logException(e)
            } catch (e: NullPointerException) {
                // ignored, the version code stays 0
            }

            // If either catch block ran, packageInfo is still null here, so the result is 0.
            return packageInfo?.versionCode ?: 0
        }
    }
}
