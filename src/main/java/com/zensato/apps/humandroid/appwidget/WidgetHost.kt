/*
 * Feeds the widget's shift list through the RemoteViewsFactory contract. onCreate injects
 * dependencies. onDataSetChanged runs off the main thread: it clears the list, shows a loading
 * state on all widgets and asks ShiftsPresenter for upcoming shifts. It then blocks on a latch
 * until ShiftsCallback has filled the shared shifts list or reported an error, and finally
 * restores the controls. getCount, getViewAt and getItemId read that list, and each row carries a
 * fill-in intent that completes the provider's template to open the tapped shift.
 */
package com.zensato.apps.humandroid.appwidget

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.manager.LoginManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.NetworkUtil
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.startup.StartupActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.selvavik.apps.common.logging.Logger
import java.util.concurrent.CountDownLatch
import javax.inject.Inject

/**
 * Supplies the upcoming shifts shown in the widget's list.
 */
class WidgetHost(
        val context: Context,
        private val intent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    @Inject lateinit var database: DatabaseManager
    @Inject lateinit var ktShiftsPresenter: ShiftsPresenter
    @Inject lateinit var analyticsReporter: AnalyticsTracker

    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var retrofitService: RetrofitService

    /**
     * Only ShiftsCallback writes to this list, during a reload; the adapter methods read it. The
     * capacity of 3 matches the count passed to the presenter.
     */
    private val shifts = ArrayList<WidgetShiftItem>(3)

    // Inject dependencies:
    override fun onCreate() {
        // Must run before onDataSetChanged, which uses the injected presenter and tracker.
        HumanityApplication.getInstance(context).appComponent.inject(this)
    }

    // Called from a background thread when we need to refresh the data in this [WidgetHost].
    override fun onDataSetChanged() {
        // Clear the previous list of data:
        shifts.clear()

        val employee = AppPrefs.getCurrentEmployee()
        if (employee.id == 0L) {
            // With no signed-in employee the list stays empty and the loading views are never
            // shown.
            return
        }

        // Show the loading indicator:
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, HumanityWidgetProvider::class.java))
        val appWidgetLoading = AppWidgetManager.getInstance(context)
        val loadingRemoteViews = RemoteViews(context.packageName, R.layout.humanity_widget_layout).apply {
            setViewVisibility(R.id.widget_loading_progress_parent, View.VISIBLE)
            setViewVisibility(R.id.widget_refresh, View.GONE)

            AppWidgetHelper.showLoadingViews(this)
        }
        // A partial update applies only these visibility and enable changes. The list adapter and
        // click intents set by the provider stay in place.
        appWidgetLoading.partiallyUpdateAppWidget(appWidgetIds, loadingRemoteViews)

        // Fetch the data:

        // Create a time range from one day before the start of today to six days after it:
        val now = DateTimeUtils.startOfDayEpochSeconds(DateTimeUtils.getUtcCalendar()).times(1000)
        val startThresholdDate = (now.minus(AlarmManager.INTERVAL_DAY)) // 24 hours before the start of today
        // Subtracting a negative amount adds it. If today starts at T ms, the window runs from T −
        // 86,400,000 to T + 518,400,000 ms.
        val endThresholdDate = now.minus(-AlarmManager.INTERVAL_DAY.times(6)) // Six days after the start of today

        // Fetch the current time in seconds:
        val nowSeconds = DateTimeUtils.getEmployeeCalendar(employee).timeInMillis / 1000

        // The presenter reports through a callback, but onDataSetChanged must return with the data
        // in place, so the thread waits here. Both onLoaded and onError count the latch down once.
        val latch = CountDownLatch(1)
        ktShiftsPresenter.loadUpcomingShifts(
                context,
                nowSeconds,
                startThresholdDate,
                endThresholdDate,
                3,
                analyticsReporter,
                ShiftsCallback(latch, nowSeconds, this)
        )

        try {
            latch.await()
        } catch (e: InterruptedException) {
            // An interrupt is logged, and the loading state is still cleared below with whatever
            // shifts were added by then.
            CrashLogger.recordException(e)
        }

        // Hide the loading indicator:
        loadingRemoteViews.apply {
            // These calls go onto the same RemoteViews after the loading ones. Its actions apply
            // in order, so the later settings win.
            setViewVisibility(R.id.widget_loading_progress_parent, View.GONE)
            setViewVisibility(R.id.widget_refresh, View.VISIBLE)

            AppWidgetHelper.hideLoadingViews(this)
        }
        appWidgetLoading.partiallyUpdateAppWidget(appWidgetIds, loadingRemoteViews)
    }

    class ShiftsCallback(
            private val latch: CountDownLatch,
            private val nowSeconds: Long,
            private val host: WidgetHost
    ) : ListCallback<CustomShiftItem> {

        /**
         * Keeps shifts that have not ended and flags the first one not yet started as next. For
         * example, with now at 1000, a shift from 900 to 1100 is kept unflagged and one from 2000
         * to 2500 is flagged. One from 3000 to 3500 is kept unflagged, and one ending at 800 is
         * dropped.
         */
        override fun onLoaded(entities: List<CustomShiftItem>) {
            var hasNextShift = false

            for (shiftItem in entities) {
                val shiftEnd = shiftItem.shift.endTStamp

                if (shiftEnd >= nowSeconds) {
                    val shiftStart = shiftItem.shift.startTStamp

                    // Package up the data for this ShiftItem:
                    val wsi = WidgetShiftItem(
                        day = shiftItem.dateTopText,
                        date = shiftItem.dateBottomText,
                        time = shiftItem.timeText,
                        positionColor = shiftItem.accentColor,
                        position = shiftItem.positionName,
                        tagText = shiftItem.tagText,
                        location = shiftItem.notesText,
                        shiftId = shiftItem.itemId,
                        nextShift = !hasNextShift && nowSeconds < shiftStart
                    )

                    if (!hasNextShift && nowSeconds < shiftStart) {
                        hasNextShift = true
                    }

                    host.shifts.add(wsi)
                }
            }
            latch.countDown()
        }

        override fun onError(message: String) {
            if (NetworkUtil.isNetworkAvailable(host.context)) {
                // Errors are recorded as crashes only when a network is available, so offline
                // failures are just logged.
                CrashLogger.recordThrowable(Throwable(message))
            }
            Logger.logError("AppWidget:$message")
            latch.countDown()
        }
    }

    /**
     * Builds the fill-in for one row. When the row is tapped, its extras are merged into the
     * provider's mutable template and tell StartupActivity which shift to open and its 1-based
     * position.
     */
    fun createShiftIntent(shiftId: Long, position: Int): Intent {
        return Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME

            setClass(context, StartupActivity::class.java)

            putExtra("key_open_shift_details", true)
            putExtra("key_shift_id", shiftId)
            putExtra("key_return_from_details_to_dashboard", true)
            putExtra("key_open_from_widget", true)
            putExtra("key_widget_shift_position", position)
        }
    }

    override fun getCount(): Int = shifts.size

    /**
     * Similar to getView(int, View, ViewGroup) of Adapter where instead of View
     * we return RemoteViews
     *
     * @param position The position of the item within the [RemoteViewsService]'s dataset whose view we
     *                 want.
     * @return A RemoteViews object corresponding to the data at the specified position.
     */
    override fun getViewAt(position: Int): RemoteViews {
        val rv = RemoteViews(context.packageName, R.layout.humanity_widget_shift_item)

        if (shifts.isNotEmpty()) {
            // With an empty list, a blank row is returned rather than indexing into the list.
            val wsi = shifts[position]

            rv.setTextViewText(R.id.widget_day, wsi.day)
            rv.setTextViewText(R.id.widget_date, wsi.date)
            rv.setViewVisibility(R.id.widget_next_shift, if (wsi.nextShift) View.VISIBLE else View.GONE)
            rv.setTextViewText(R.id.widget_next_shift, context.getString(R.string.widget_next_shift))
            rv.setTextViewText(R.id.widget_shift_time, wsi.time)
            rv.setTextViewText(R.id.widget_shift_position, wsi.position)
            // Tag and note rows are only switched on here, so an empty value keeps the layout's
            // visibility for them.
            if (!TextUtils.isEmpty(wsi.tagText)) {
                rv.setViewVisibility(R.id.widget_shift_tag, View.VISIBLE)
                rv.setTextViewText(R.id.widget_shift_tag_text, wsi.tagText)
            }
            if (!TextUtils.isEmpty(wsi.location)) {
                rv.setViewVisibility(R.id.widget_shift_note, View.VISIBLE)
                rv.setTextViewText(R.id.widget_shift_note_text, wsi.location)
            }

            // Calls the view's setBackgroundColor by name, the way RemoteViews applies setters it
            // has no dedicated method for.
            rv.setInt(R.id.widget_position_bar, "setBackgroundColor", wsi.positionColor)

            // This is the PendingIntent fillin intent on an adapter layout view item
            val localIntent = createShiftIntent(wsi.shiftId, position + 1)
            // Position is passed 1-based, so the first row sends 1.
            rv.setOnClickFillInIntent(R.id.widget_shift_wrapper, localIntent)
        }

        return rv
    }

    // Returning null lets the host use its default loading view.
    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are shift ids, which hasStableIds promises stay tied to the same row across reloads. An
     * empty list answers 0.
     */
    override fun getItemId(i: Int): Long = if (shifts.size == 0) 0L else shifts[i].shiftId

    override fun hasStableIds(): Boolean = true

    override fun onDestroy() {
    }
}
