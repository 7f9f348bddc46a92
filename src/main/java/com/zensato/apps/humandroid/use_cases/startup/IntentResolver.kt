/*
 * Picks the screen to open at startup by reading flags and values from the activity's launching
 * intent and building a new Intent for that screen. resolveIntent first refreshes the current
 * employee in DateViewUtils and saves the database version. It then walks a when chain in a fixed
 * order: an employee id of 0 leads to login, a nonzero route is handed to AppRouter, and otherwise
 * the first boolean open flag that is set picks the target. Matching values are copied from the
 * incoming intent onto the new one, sometimes under different key names, and widget launches also
 * report a tap to AnalyticsTracker.
 */
package com.zensato.apps.humandroid.use_cases.startup

import android.app.Activity
import android.content.Intent
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityDetailsActivity
import com.zensato.apps.humandroid.activity.conversations.ConversationListActivity
import com.zensato.apps.humandroid.activity.droptraderelese.ManagerTradeApproveActivity
import com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity
import com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivity
import com.zensato.apps.humandroid.activity.login.LoginActivity
import com.zensato.apps.humandroid.activity.schedule.OpenRequestsActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.activity.training.TopicActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.events.CountEvent
import com.zensato.apps.humandroid.analytics.events.NoDataEvent
import com.zensato.apps.humandroid.notifications.LeaveTypeDeletedDetailsActivity
import com.zensato.apps.humandroid.notifications.MultipleUnavailabilityOverviewActivity
import com.zensato.apps.humandroid.notifications.NotificationCenterActivity
import com.zensato.apps.humandroid.notifications.PublishShiftsOverviewActivity
import com.zensato.apps.humandroid.notifications.ScheduleNoteDetailsActivity
import com.zensato.apps.humandroid.notifications.ShiftsNotificationOverviewActivity
import com.zensato.apps.humandroid.routing.AppRouter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.extensions.getStringExtraOrEmpty

/**
 * Helper class for resolving startup intents for the main activity.
 *
 * @property analyticsReporter Reporter for mobile widget tap events.
 */
class IntentResolver(
    private val analyticsReporter: AnalyticsTracker,
    private val applicationRouter: AppRouter
) {

    /**
     * Resolve the intent for the main activity.
     *
     * @param activity The activity whose intent is resolved, also used as context.
     * @param currentEmployee The current employee running the application.
     */
    fun resolveIntent(
        activity: Activity,
        currentEmployee: Employee
    ): Intent =
        activity.intent.run {
            // These two side effects run on every call, before any branch is chosen, including the
            // not-logged-in case.
            DateViewUtils.refreshCurrentEmployee()
            AppPrefs.saveDatabaseVersion()

            // Branches are tested top to bottom and only the first true one is used, so when an
            // intent carries several open flags the earlier one wins; for example, with both
            // key_open_conversation and key_open_topic set, ConversationListActivity opens.
            // Reordering branches changes which screen opens.
            when {
                // Not logged in
                currentEmployee.id == 0L -> {
                    // A widget tap with no logged-in employee is reported as NoDataEvent, but the
                    // login screen is returned either way.
                    if (getBooleanExtra("key_open_from_widget", false)) {
                        analyticsReporter.trackMobileWidgetTap(NoDataEvent)
                    }
                    // Returned for id 0 regardless of any route or open flag on the incoming
                    // intent, since this branch is checked first.
                    Intent(activity, LoginActivity::class.java)
                }
                (getIntExtra("key_route", 0) != 0) -> {
                    // Any nonzero key_route hands the whole incoming intent to the router, which
                    // builds the result; a missing extra reads as 0 and skips this branch.
                    applicationRouter.resolveRoute(
                        activity,
                        this
                    )
                }
                getBooleanExtra("key_open_notification_center", false) -> {
                    Intent(
                        activity,
                        NotificationCenterActivity::class.java
                    ).apply {
                        // Inside apply, this is the new Intent, so this@run is needed to read from
                        // the launching intent; a plain getBooleanExtra here would read the
                        // freshly built intent and give false.
                        putExtra(
                            "key_open_birthmass",
                            this@run.getBooleanExtra("key_open_birthmass", false)
                        )
                    }
                }
                getBooleanExtra("key_open_shift_details", false) -> {
                    // Only widget launches are tracked; a notification opening the same shift
                    // reports nothing.
                    if (getBooleanExtra("key_open_from_widget", false)) {
                        val position = getIntExtra("key_widget_shift_position", 0)
                        // With no key_widget_shift_position extra the event is sent with position
                        // 0.
                        analyticsReporter.trackMobileWidgetTap(CountEvent(position))
                    }
                    // A missing key_shift_id becomes 0L; the source label "Dashboard" is passed as
                    // given.
                    ShiftDetailsActivity.newInstance(
                        activity,
                        getLongExtra("key_shift_id", 0L),
                        "Dashboard"
                    ).apply {
                        // Forwards the return-to-dashboard flag under the same key, false when
                        // absent.
                        putExtra(
                            "key_return_from_details_to_dashboard",
                            this@run.getBooleanExtra(
                                "key_return_from_details_to_dashboard",
                                false
                            )
                        )
                    }
                }
                getBooleanExtra("key_open_conversation", false) -> {
                    Intent(
                        activity,
                        ConversationListActivity::class.java
                    ).apply {
                        // getStringExtra has no default, so the subject is null when absent; the
                        // id below falls back to 0L.
                        putExtra(
                            "key_conversation_subject",
                            this@run.getStringExtra("key_conversation_subject")
                        )
                        putExtra(
                            "key_conversation_id",
                            this@run.getLongExtra("key_conversation_id", 0L)
                        )
                    }
                }
                getBooleanExtra("key_open_topic", false) -> {
                    Intent(
                        activity,
                        TopicActivity::class.java
                    ).apply {
                        // Unlike the other ids in this resolver, a missing topic defaults to -1L
                        // rather than 0L.
                        putExtra(
                            "key_topic",
                            this@run.getLongExtra("key_topic", -1L)
                        )
                    }
                }
                getBooleanExtra("key_open_request", false) -> {
                    Intent(
                        activity,
                        RequestDetailsActivity::class.java
                    ).apply {
                        // Keys are renamed for the details screen: key_request_id becomes
                        // key:request_id, and key_request_final_manage below becomes
                        // extra:manager_mode.
                        putExtra(
                            "key:request_id",
                            this@run.getLongExtra("key_request_id", 0L)
                        )
                        // Always true in this branch, whatever the incoming intent holds.
                        putExtra(
                            "extra:from_notification",
                            true
                        )
                        putExtra(
                            "extra:manager_mode",
                            this@run.getBooleanExtra(
                                "key_request_final_manage",
                                false
                            )
                        )
                    }
                }
                getBooleanExtra("key_manage_request", false) -> {
                    Intent(
                        activity,
                        ManagerTradeApproveActivity::class.java
                    ).apply {
                        // key_manage_request_id is passed on as key:trade_id, defaulting to 0L.
                        putExtra(
                            "key:trade_id",
                            this@run.getLongExtra("key_manage_request_id", 0L)
                        )
                        putExtra(
                            "extra:from_notification",
                            true
                        )
                    }
                }
                getBooleanExtra("key_manage_open_shift_request", false) -> {
                    Intent(
                        activity,
                        OpenRequestsActivity::class.java
                    ).apply {
                        // The same key_manage_request_id extra is read here but passed on as
                        // key_shift_id, so this branch and the one above share one incoming id
                        // key.
                        putExtra(
                            "key_shift_id",
                            this@run.getLongExtra("key_manage_request_id", 0L)
                        )
                        putExtra(
                            "key_open_from_notifications",
                            true
                        )
                    }
                }
                getBooleanExtra("key_open_leave", false) -> {
                    // Built by chaining putExtra instead of apply; the leave id and manage flag
                    // keep their key names, defaulting to 0L and false.
                    Intent(activity, LeaveRequestDetailsActivity::class.java)
                        .putExtra("key_leave_id", this@run.getLongExtra("key_leave_id", 0L))
                        .putExtra("key_manage", this@run.getBooleanExtra("key_manage", false))
                }
                getBooleanExtra(
                    "key_open_leave_type_deleted",
                    false
                ) -> {
                    Intent(
                        activity,
                        LeaveTypeDeletedDetailsActivity::class.java
                    ).apply {
                        // The bundle under key_intent_data is moved to key_notification_data; it
                        // is null when absent, and that null is put as is.
                        putExtra(
                            "key_notification_data",
                            this@run.getBundleExtra("key_intent_data")
                        )
                    }
                }
                getBooleanExtra(
                    "key_open_publish_shift_activity",
                    false
                ) -> {
                    Intent(
                        activity,
                        PublishShiftsOverviewActivity::class.java
                    ).apply {
                        // Same bundle handoff from key_intent_data to key_notification_data as the
                        // leave-type-deleted branch.
                        putExtra(
                            "key_notification_data",
                            this@run.getBundleExtra("key_intent_data")
                        )
                    }
                }
                getBooleanExtra(
                    "key_open_schedule_note_activity",
                    false
                ) -> {
                    Intent(
                        activity,
                        ScheduleNoteDetailsActivity::class.java
                    ).apply {
                        // Again forwards the key_intent_data bundle unchanged under
                        // key_notification_data.
                        putExtra(
                            "key_notification_data",
                            this@run.getBundleExtra("key_intent_data")
                        )
                    }
                }
                getBooleanExtra(
                    "key_open_shift_overview_activity",
                    false
                ) -> {
                    Intent(
                        activity,
                        ShiftsNotificationOverviewActivity::class.java
                    ).apply {
                        // Same bundle forwarding as the other notification overview screens.
                        putExtra(
                            "key_notification_data",
                            this@run.getBundleExtra("key_intent_data")
                        )
                    }
                }
                getBooleanExtra(
                    "key_open_availability_details",
                    false
                ) ->
                    AvailabilityDetailsActivity.createIntent(
                        activity,
                        getStringExtraOrEmpty("key_intent_data"),
                        true,
                        false
                    )

                getBooleanExtra("key_open_unavailability_activity", false) -> {
                    Intent(
                        activity,
                        MultipleUnavailabilityOverviewActivity::class.java
                    ).apply {
                        // Forwards the key_intent_data bundle under key_notification_data, as in
                        // the other overview branches.
                        putExtra(
                            "key_notification_data",
                            this@run.getBundleExtra("key_intent_data")
                        )
                    }
                }
                else -> {
                    // Fallback when the employee is logged in and no route or open flag matched,
                    // including a plain launch with no extras.
                    Intent(activity, BottomNavigationMainActivity::class.java)
                }
            }
        }
}
