/*
 * Builds and pushes the home screen widget's views for every widget id it is asked to update. Each
 * update injects dependencies on first use and reads the signed-in employee and business settings
 * from AppPrefs. It then lays out either a signed-out panel with a single open-app button, or the
 * full panel. The full panel has a shift list fed by WidgetService, a refresh action from
 * AppWidgetHelper, and shortcut buttons whose launch intents come from createLaunchPendingIntent.
 * Enabling the first widget stamps the stored set time through AppWidgetHelper, and disabling the
 * last one clears it.
 */
package com.zensato.apps.humandroid.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.NetworkUtil
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.startup.StartupActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.routing.AppRouter
import javax.inject.Inject

/**
 * Home screen widget showing the employee's upcoming shifts and shortcuts into the app.
 */
class HumanityWidgetProvider : AppWidgetProvider() {

    @Inject lateinit var analyticsReporter: AnalyticsTracker
    @Inject lateinit var applicationRouter: AppRouter

    /**
     * Builds a launch of StartupActivity that clears the task. When target is non-empty, the
     * router adds that destination. The empty default produces the template that list rows fill
     * in.
     */
    fun createLaunchPendingIntent(context: Context, target: String = ""): PendingIntent {
        val pendingIntent: PendingIntent

        val i = Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            setClass(context, StartupActivity::class.java)
            if (target.isNotEmpty()) {
                applicationRouter.addTarget(this, target)
                // The shifts target also needs the open mode extra.
                if (target == "bottom_navigation_open_shifts") {
                    putExtra("key_open_mode", 2)
                }
            }
            // The intent's own URI form, which includes its component, flags and extras, is set as
            // its data so that intents for different targets do not compare as equal. Otherwise,
            // since all share request code 0 and FLAG_UPDATE_CURRENT, every shortcut would resolve
            // to one PendingIntent whose extras the last call overwrote.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }

        // Android 12 and later require an explicit mutability flag on every PendingIntent. The
        // shift list's template (no target) stays mutable: an immutable one drops the fill-in
        // intent of the tapped row, and with it the shift to open.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT or if (target.isEmpty()) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE)!!
        } else {
            PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT)!!
        }

        return pendingIntent
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        AppWidgetHelper.markUpdateTime()
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        AppWidgetHelper.resetUpdateTime()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Log.e("***DEV***", "Widget update")

        // Manifest receivers get no constructor injection, so fields are filled here. The
        // isInitialized check limits injection and the widgets-active event to once per provider
        // instance.
        if (!::analyticsReporter.isInitialized) {
            HumanityApplication.getInstance(context).appComponent.inject(this)
            analyticsReporter.trackWidgetsActive()

        }

        val employee = AppPrefs.getCurrentEmployee()
        val businessPrefs = AppPrefs.getBusinessPrefs()
        // These are read once before the loop, so all widget ids in one update show the same
        // employee and settings.
        val accountRestricted = Employee.restrictAccount(employee)

        for (i in appWidgetIds.indices) {
            // Tie our list view adapter to our remote views.
            val adapter = Intent(context, WidgetService::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i])
                // Each widget's adapter intent gets a distinct data URI built from its id extra,
                // so the intents are unequal. The service then keeps a separate list factory per
                // widget rather than one shared by all.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }
            val rv = RemoteViews(context.packageName, R.layout.humanity_widget_layout).also { views ->
                views.setRemoteAdapter(R.id.widget_shift_list, adapter)

                // An id of 0 is taken as no signed-in employee. The list and every shortcut are
                // hidden, and the empty-state text and open-app button are shown instead.
                if (employee.id == 0L) {
                    views.setViewVisibility(R.id.widget_shift_list, View.GONE)

                    views.setTextViewText(R.id.widget_user, context.getString(R.string.widget_view_shifts))
                    views.setViewVisibility(R.id.widget_logged_out_view, View.VISIBLE)
                    views.setViewVisibility(R.id.widget_refresh, View.GONE)
                    views.setViewVisibility(R.id.widget_loading_progress_parent, View.GONE)
                    views.setViewVisibility(R.id.widget_shift_calendar, View.GONE)
                    views.setViewVisibility(R.id.widget_message_wall, View.GONE)
                    views.setViewVisibility(R.id.widget_timeoff, View.GONE)
                    views.setViewVisibility(R.id.widget_availability_view, View.GONE)

                    views.setViewVisibility(R.id.widget_no_view, View.VISIBLE)
                    views.setTextViewText(R.id.widget_no_view, context.resources.getText(R.string.webcantprocess_employee_no_clock))
                    views.setViewVisibility(R.id.widget_open_app, View.VISIBLE)

                    // Opens the app when no employee is signed in.
                    val widgetIntent = Intent(context, StartupActivity::class.java).apply {
                        putExtra("key_open_from_widget", true)
                        data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                    }

                    val pendingWidgetIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getActivity(context, 0, widgetIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    } else {
                        PendingIntent.getActivity(context, 0, widgetIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }

                    views.setOnClickPendingIntent(R.id.widget_open_app, pendingWidgetIntent)
                } else {
                    views.setViewVisibility(R.id.widget_open_app, View.GONE)

                    views.setViewVisibility(R.id.widget_shift_list, View.VISIBLE)
                    views.setViewVisibility(R.id.widget_logged_out_view, View.GONE)
                    views.setViewVisibility(R.id.widget_refresh, View.VISIBLE)

                    // The refresh icon and the user label both send the same update broadcast,
                    // which comes back into onUpdate for all widgets.
                    val pendingUpdateIntent = AppWidgetHelper.createUpdatePendingIntent(context)
                    views.setTextViewText(R.id.widget_user, context.getString(R.string.widget_refresh_all))
                    views.setOnClickPendingIntent(R.id.widget_refresh, pendingUpdateIntent)
                    views.setOnClickPendingIntent(R.id.widget_user, pendingUpdateIntent)

                    // The empty view's text is chosen on each update: offline gives the offline
                    // message, online the no-shifts one. The list shows it whenever the factory
                    // returns zero rows.
                    if (!NetworkUtil.isNetworkAvailable(context)) {
                        views.setTextViewText(R.id.widget_no_view, context.getString(R.string.feature_unavailable_offline_short_message))
                    } else {
                        views.setTextViewText(R.id.widget_no_view, context.resources.getText(R.string.no_shifts_scheduled))
                    }
                    views.setEmptyView(R.id.widget_shift_list, R.id.widget_no_view)

                    views.setViewVisibility(R.id.widget_shift_calendar, View.VISIBLE)
                    views.setOnClickPendingIntent(
                        R.id.widget_shift_calendar,
                        createLaunchPendingIntent(context, "bottom_navigation_open_shifts")
                    )

                    // Shortcuts are only ever switched on here. Because the RemoteViews is freshly
                    // inflated for each widget, a disabled feature keeps the visibility the layout
                    // declares. Restricted accounts lose messages and time off but not
                    // availability.
                    if ((businessPrefs.inboxEnabled || businessPrefs.messageWallEnabled) && !accountRestricted) {
                        views.setViewVisibility(R.id.widget_message_wall, View.VISIBLE)
                        views.setOnClickPendingIntent(
                            R.id.widget_message_wall,
                            createLaunchPendingIntent(context, "bottom_navigation_open_messages")
                        )
                    }

                    if (businessPrefs.leaveEnabled && !accountRestricted) {
                        views.setViewVisibility(R.id.widget_timeoff, View.VISIBLE)
                        views.setOnClickPendingIntent(
                            R.id.widget_timeoff,
                            createLaunchPendingIntent(context, "bottom_navigation_open_leave")
                        )
                    }

                    // For example, the new-availability beta on with the new flag off and the
                    // classic flag off hides the button. The classic flag alone shows it.
                    if ((businessPrefs.isNewAvailabilityBetaEnabled && businessPrefs.isNewAvailabilityEnabled) || businessPrefs.isAvailabilityEnabled) {
                        views.setViewVisibility(R.id.widget_availability_view, View.VISIBLE)
                        views.setOnClickPendingIntent(
                            R.id.widget_availability_view,
                            createLaunchPendingIntent(context, "bottom_navigation_open_availability")
                        )
                    }

                    // Intent template that the list items fill in
                    views.setPendingIntentTemplate(R.id.widget_shift_list, createLaunchPendingIntent(context))
                }
            }

            // Marks the list data stale so the factory's onDataSetChanged runs again and reloads
            // the shifts for this widget.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds[i], R.id.widget_shift_list)
            appWidgetManager.updateAppWidget(appWidgetIds[i], rv)
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
