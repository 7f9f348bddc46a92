/*
 * Triggers refreshes of the shift widget and holds small pieces shared between the provider and
 * the list factory. Updates travel as an explicit ACTION_APPWIDGET_UPDATE broadcast to
 * HumanityWidgetProvider that carries every placed widget id. That broadcast is sent either after
 * a main-thread delay or from a tap through the PendingIntent built here. The stored set time is
 * written when the first widget is enabled and zeroed when the last is removed. The loading
 * helpers disable or re-enable the refresh and user views around a list reload.
 */
package com.zensato.apps.humandroid.appwidget

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.ui.extensions.disableView
import com.zensato.apps.humandroid.ui.extensions.enableView
import com.selvavik.apps.common.logging.Logger

internal class AppWidgetHelper {
    companion object WidgetRefresher {

        /**
         * Requests an update of all widgets after a two second delay.
         */
        fun scheduleUpdate(context: Context, application: Application) {
            // Posting to the main looper lets callers on any thread schedule the broadcast. The
            // 2,000 ms delay runs once per call, so two calls send two broadcasts.
            Handler(Looper.getMainLooper()).postDelayed({
                sendUpdateBroadcast(context, application)
            }, 2_000)
        }

        private fun sendUpdateBroadcast(context: Context, application: Application) {
            Logger.logTrace("Updating widgets.")

            val updateIntent = Intent(context, HumanityWidgetProvider::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            }

            // The ids are read at send time, so when no widget is placed an empty array reaches
            // onUpdate and its loop does nothing.
            val ids: IntArray = AppWidgetManager.getInstance(application).getAppWidgetIds(ComponentName(application, HumanityWidgetProvider::class.java))
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(updateIntent)
        }

        /**
         * Clears the stored widget set time.
         */
        fun resetUpdateTime() {
            AppPrefs.saveLong("prefs:widgets_set_time", 0)
        }

        /**
         * Stores the current time as the widget set time.
         */
        fun markUpdateTime() {
            AppPrefs.saveLong("prefs:widgets_set_time", System.currentTimeMillis())
        }

        /**
         * Creates the [PendingIntent] that fires a self-update.
         */
        fun createUpdatePendingIntent(context: Context): PendingIntent {
            val i = Intent(context, HumanityWidgetProvider::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                // The ids are read now and frozen into the intent. With request code 0 and
                // FLAG_UPDATE_CURRENT, each call rewrites the extras of the one shared
                // PendingIntent.
                val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, HumanityWidgetProvider::class.java))
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            }

            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)!!
            } else {
                PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT)!!
            }
        }

        fun showLoadingViews(remoteViews: RemoteViews) {
            remoteViews.disableView(R.id.widget_refresh)
            remoteViews.disableView(R.id.widget_user)
        }

        fun hideLoadingViews(remoteViews: RemoteViews) {
            remoteViews.enableView(R.id.widget_refresh)
            remoteViews.enableView(R.id.widget_user)
        }
    }
}
