/*
 * Turns a failed Retrofit call's throwable into an AppError with a user-facing message, logging
 * the message first. The checks run in a fixed order: empty message, then cancellation, then I/O
 * failure, then anything else. I/O failures are further split by whether the device currently
 * reports an internet-capable network.
 */
package com.selvavik.apps.tcp_common.use_cases

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import com.selvavik.apps.tcp_common.TcpCommonResources
import retrofit2.Call
import java.io.IOException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

class ConnectionErrorMapper {

    companion object {

        /**
         * Returns false when there is no active network or its capabilities can't be read, and
         * true only if the active network advertises internet capability.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork ?: return false
            val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
            return activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }

    fun <T> toErrorResult(context: Context, call: Call<T>, t: Throwable): AppError {
        Logger.logError(t.message)
        return when {
            // This check comes first, so a cancelled call whose throwable has no message still
            // gets the generic error.
            TextUtils.isEmpty(t.message) -> AppError(context.getString(TcpCommonResources.genericError))
            call.isCanceled -> AppError(4, t.message ?: "")
            t is IOException -> {
                // With a network present, an SSLException maps to the SSL message and an
                // UnknownHostException keeps its own non-empty message. Any other I/O error, or
                // any I/O error while offline, gets the connection message.
                if (isNetworkAvailable(context)) {
                    when (t) {
                        is SSLException -> AppError(context.getString(TcpCommonResources.sslError))
                        is UnknownHostException -> AppError(t.message.toString())
                        else -> AppError(context.getString(TcpCommonResources.connectionError))
                    }
                } else {
                    AppError(context.getString(TcpCommonResources.connectionError))
                }
            }

            else -> AppError(context.getString(TcpCommonResources.genericError))
        }
    }
}
