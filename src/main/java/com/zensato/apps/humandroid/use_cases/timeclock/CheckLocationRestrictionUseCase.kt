package com.zensato.apps.humandroid.use_cases.timeclock

import android.content.Context
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.getMessageOrEmpty
import com.zensato.app.core.manager.IpManager
import com.zensato.app.core.permissions.PermissionsManager
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.sql.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks whether the logged-in employee may clock in or out from the device's current
 * IP address. Without an IP restriction the check passes with an empty address.
 */
class CheckLocationRestrictionUseCase(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val ktLocationManager: IpManager,
) {
    /** @param allowed whether the logged-in employee may clock in/out from this IP.
     *  @param ipAddress the resolved IP. */
    data class LocationCheckResultData(val allowed: Boolean, val ipAddress: String)

    suspend fun check(context: Context): ResultState {
        /**
         * With no IP restriction, no IP lookup or database query runs.
         */
        if (!permissionHandler.leaveResolver.hasIpRestriction()) {
            return SuccessResult(LocationCheckResultData(allowed = true, ipAddress = ""))
        }

        val ipResponse = ktLocationManager.fetchIpAddress(context)
        val error = ipResponse.errorOrNull()
        if (error != null) {
            return ErrorMessageResult(error.joinedMessage)
        }
        /**
         * A response without an error is taken to hold an address.
         */
        val ipAddress = ipResponse.valueOrNull()!!
        // The database lookup runs on IO; the result is handed back on Main
        return withContext(Dispatchers.IO) {
            try {
                val allowed = persistence.getTimeClockLocationRepository()
                    .existsByIpAddress(ipAddress)
                // The result is built on Main, so the caller resumes with a value created there.
                withContext(Dispatchers.Main) {
                    SuccessResult(LocationCheckResultData(allowed, ipAddress))
                }
            } catch (e: SQLException) {
                withContext(Dispatchers.Main) {
                    ErrorMessageResult(e.getMessageOrEmpty())
                }
            }
        }
    }
}
