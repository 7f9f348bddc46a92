package com.zensato.app.core.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zensato.app.core.StringIds
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

class IntegrationChecker(
    private val context: Context,
    private val persistence: DatabaseManager
) {

    fun checkIntegrations(listener: IntegrationListener) {

        // Reference to this checker for use on the background thread
        val originalIntegrationChecker = this

        // The database query runs on a new thread so it stays off the caller's thread. Every
        // outcome is posted back to the main looper, so listener methods always run on the main
        // thread.
        Thread {

            try {
                // Load integration settings; the stored ones are those the company has active
                val activeIntegrations = originalIntegrationChecker.persistence
                        .integrationSettingsRepository
                        .all

                // Collect integration ids
                val integrationIds = activeIntegrations
                        .map { it.id }

                // With no active integration, the flow proceeds without reading business
                // prefs. Otherwise the implicit position assignment preference decides.
                if (integrationIds.isEmpty()) {

                    // Proceed eith callback
                    Handler(Looper.getMainLooper()).post { IntegrationChecker.proceed(listener) }
                } else {
                    // Check Forbidden przy IMPLICITPositionAssignment
                    Handler(Looper.getMainLooper()).post { IntegrationChecker.checkImplicitAssignment(listener) }
                }
            } catch (ex: SQLException) {

                // Log exception
                Logger.logException(ex)

                // Can't fetch integrations
                Handler(Looper.getMainLooper()).post {
                    // Only SQLException is handled here. For each check that ends in a result or
                    // an SQLException, the listener gets exactly one of onProceed, onForbidden or
                    // error.
                    IntegrationChecker.notifyLoadError(
                        listener,
                        originalIntegrationChecker
                    )
                }
            }
        }.start()
    }

    companion object {

        fun proceed(listener: IntegrationListener) {
            listener.onProceed()
        }

        fun checkImplicitAssignment(listener: IntegrationListener) {
            val sBusinesPrefs = AppPrefs.getBusinessPrefs()

            // Check if Position assigments is allowed
            val allowIMPLICITPositionAssigment = sBusinesPrefs.implicitPositionAssignmentForbidden

            // A true value means assignment is forbidden and leads to onForbidden. A false value
            // proceeds.
            if (allowIMPLICITPositionAssigment) {
                listener.onForbidden()
            } else {
                listener.onProceed()
            }
        }

        fun notifyLoadError(listener: IntegrationListener, originalIntegrationChecker: IntegrationChecker) {
            // The checker is passed in only for its context, which the companion cannot reach on
            // its own.
            val message = originalIntegrationChecker.context.getString(StringIds.integrationsLoadError)
            listener.error(message)
        }
    }
}
