package com.zensato.app.core.util

import android.content.Context
import com.selvavik.apps.tcp_common.use_cases.ConnectionErrorMapper

/**
 * Connectivity checks for the screens and managers; all three names ask the same question:
 * does the active network reach the internet.
 */
object NetworkUtil {

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = ConnectionErrorMapper.isNetworkAvailable(context)

    @JvmStatic
    fun isConnected(context: Context): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isOnline(context: Context): Boolean = isNetworkAvailable(context)
}

/**
 * The same check under the name the older Java screens use.
 */
object NetworkUtils {

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = NetworkUtil.isNetworkAvailable(context)
}
