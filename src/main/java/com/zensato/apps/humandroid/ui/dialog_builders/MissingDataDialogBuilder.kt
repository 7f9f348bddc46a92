/*
 * Builds a non-cancelable dialog that offers refresh, logout and contact support, and forwards
 * each choice to a MissingDataListener. setMessage and setAnalyticsReporter only store values,
 * which create reads. When a reporter is set, each button first logs a missing_data engagement
 * event labeled with the missing data type followed by the chosen action.
 */
package com.zensato.apps.humandroid.ui.dialog_builders

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import java.util.Locale

class MissingDataDialogBuilder(
    private val context: Context,
    private val listener: MissingDataListener
) {

    /**
     * Stays null unless setAnalyticsReporter is called; while it is null, the clicks skip
     * tracking.
     */
    private var analyticsReporter: AnalyticsTracker? = null
    private var message: String =  ""
    private var missingDataType: String = ""

    fun setAnalyticsReporter(
        analyticsReporter: AnalyticsTracker,
        missingDataType: String
    ): MissingDataDialogBuilder {
        this.analyticsReporter = analyticsReporter
        this.missingDataType = missingDataType
        return this
    }

    fun setMessage(message: String): MissingDataDialogBuilder {
        this.message = message
        return this
    }

    /**
     * setCancelable(false) keeps back presses and outside taps from closing the dialog, so it only
     * closes through one of the three buttons.
     */
    fun create(): AlertDialog =
        AlertDialog.Builder(ContextThemeWrapper(context, R.style.DialogTheme))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(context.getString(R.string.refreshLabel).uppercase(Locale.ROOT), this::onRefreshClicked)
            .setNeutralButton(context.getString(R.string.logoutLabel).uppercase(Locale.ROOT), this::onLogoutClicked)
            .setNegativeButton(context.getString(R.string.contactSupportLabel).uppercase(Locale.ROOT), this::onContactSupportClicked)
            .create()

    private fun onRefreshClicked(dialog: DialogInterface, i: Int) {
        // The event is tracked before the listener is called.
        analyticsReporter?.trackEngagementEvent("missing_data", "$missingDataType: refresh_data")
        listener.refresh()
    }

    private fun onLogoutClicked(dialog: DialogInterface, i: Int) {
        analyticsReporter?.trackEngagementEvent("missing_data", "$missingDataType: logout")
        listener.logout()
    }

    private fun onContactSupportClicked(dialog: DialogInterface, i: Int) {
        analyticsReporter?.trackEngagementEvent("missing_data", "$missingDataType: contact_support")
        listener.contactSupport()
    }
}
