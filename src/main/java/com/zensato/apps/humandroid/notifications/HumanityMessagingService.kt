/*
 * Receives Firebase push messages and, for each one that passes the push preference check and that
 * NotificationFactory can build, posts a system notification and then saves it through
 * NotificationManager2. The message's "type" code decides, in applyNotificationExtras, which
 * router target and extras go on the intent to StartupActivity that the notification opens on tap.
 * The injected fields are filled in onCreate, before any message or token callback reads them.
 * Every posted notification joins one group, and the group summary is reposted under a fixed id
 * each time. New tokens are passed to PushTokenManager only while the store preference allows it.
 */
package com.zensato.apps.humandroid.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zensato.app.core.manager.NotificationManager2
import com.zensato.app.core.manager.PushTokenManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.activity.startup.StartupActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.notifications.types.AcknowledgementNotification
import com.zensato.apps.humandroid.notifications.types.DeletedShiftsNotification
import com.zensato.apps.humandroid.notifications.types.LeaveNotification
import com.zensato.apps.humandroid.notifications.types.RejectedSlotsNotification
import com.zensato.apps.humandroid.notifications.types.RemovedShiftsNotification
import com.zensato.apps.humandroid.notifications.types.ScheduleNoteNotification
import com.zensato.apps.humandroid.notifications.types.ScheduleSummaryNotification
import com.zensato.apps.humandroid.notifications.types.SlotIdsNotification
import com.zensato.apps.humandroid.notifications.types.SlotListNotification
import com.zensato.apps.humandroid.notifications.types.SlotNotification
import com.zensato.apps.humandroid.notifications.types.SlotRejectNotification
import com.zensato.apps.humandroid.notifications.types.StartDateNotification
import com.zensato.apps.humandroid.notifications.types.UnacknowledgedNotification
import com.zensato.apps.humandroid.routing.AppRouter
import com.selvavik.apps.common.extensions.getIntOrZero
import com.selvavik.apps.common.extensions.getLongOrZero
import com.selvavik.apps.common.logging.Logger
import javax.inject.Inject

class HumanityMessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var manager: NotificationManager2
    @Inject
    lateinit var analyticsReporter: AnalyticsTracker
    @Inject
    lateinit var appState: PushTokenManager
    @Inject
    lateinit var applicationRouter: AppRouter

    companion object {
        /**
         * Used only for the group summary; because every summary shares this id, each new message
         * replaces the previous summary instead of adding one.
         */
        private const val DEFAULT_NOTIFICATION_ID = 1
    }

    override fun onCreate() {
        super.onCreate()
        // Fills the lateinit fields; onMessageReceived and onNewToken read them later, and reading
        // one before injection throws UninitializedPropertyAccessException.
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Ensure we have push notifications turned on.
        if (!AppPrefs.getBooleanDefaultTrue("prefs:push_notification_register")) {
            return
        }

        val payload = message.data
        // Populate the title and body text if they were provided separately.
        if (!payload.containsKey("title") && !payload.containsKey("body")) {
            payload["title"] = message.notification?.title
            payload["body"] = message.notification?.body
        }

        if (payload.isEmpty()) return
        Logger.logTrace("Message data payload: " + message.data)
        // The same type code is read again in showNotification to choose the intent extras; here
        // it goes only to analytics.
        val code = payload.getIntOrZero("type")
        // A message without an id is reported with an empty string.
        analyticsReporter.trackPushReceived(message.messageId ?: "", code)
        handleNotification(payload)
    }

    override fun onNewToken(token: String) {
        // Firebase replaced this device's token: the server is given the new one, as at sign-in.
        if (AppPrefs.isPushNotificationStoreEnabled()) appState.registerToken(token)
    }

    /**
     * Validates the bundle.  If valid, a push notification is shown and the notification is saved.
     */
    fun handleNotification(bundle: Map<String, String>) {
        // A bundle the factory cannot build returns null here, so nothing is shown and nothing is
        // saved for it.
        val notification = NotificationFactory.buildNotification(bundle) ?: return
        showNotification(bundle)
        // Saving follows showing, so the system notification is posted even if the asynchronous
        // save fails later.
        manager.saveNotificationAsync(notification, null)
    }

    fun applyNotificationExtras(
        intent: Intent,
        bundle: Map<String, String>,
        code: Int
    ) {
        // Codes not listed here add no extras, so the notification then opens StartupActivity with
        // only the launch flags. For example, code 12 sets key_open_leave, the leave_id value and
        // key_manage false, while code 14 sets key_manage true.
        when (code) {
            41, 42 -> {
                applicationRouter.addTarget(intent, "bottom_navigation_open_messages")
                intent.putExtra("key_wall_post_id", bundle.getLongOrZero("post_id"))
            }

            1, 2 -> {
                applicationRouter.addTarget(intent, "bottom_navigation_open_time_clock")
                intent.putExtra("key_open_from_notification", true)
                intent.putExtra("key_open_mode", 2)
            }

            44 -> {
                applicationRouter.addTarget(intent, "bottom_navigation_open_time_clock")
                intent.putExtra("key_open_from_notification", true)
                intent.putExtra("key_open_mode", 1)
            }

            11, 12, 13, 14, 15 -> {
                intent.putExtra("key_open_leave", true)
                intent.putExtra("key_leave_id", bundle.getLongOrZero("leave_id"))
                intent.putExtra("key_manage", code == 14)
            }

            16 -> {
                intent.putExtra("key_open_leave_type_deleted", true)
                // Code 16 wraps the bundle as a LeaveNotification and passes the details screen's
                // arguments under key_intent_data.
                intent.putExtra("key_intent_data", LeaveTypeDeletedDetailsActivity.createArguments(LeaveNotification(bundle)))
            }

            3, 8, 9, 10 -> {
                val notification = ScheduleSummaryNotification(bundle)
                intent.putExtra("key_open_publish_shift_activity", true)
                intent.putExtra("key_intent_data", PublishShiftsOverviewActivity.toBundle(notification))
            }

            // All of these codes open the same shift details screen, keyed only by shift_id.
            4, 6, 7, 24, 37, 38, 57, 60, 61 -> {
                intent.putExtra("key_open_shift_details", true)
                intent.putExtra("key_shift_id", bundle.getLongOrZero("shift_id"))
            }

            5 -> {
                val notification = RemovedShiftsNotification(bundle)
                intent.putExtra("key_open_shift_overview_activity", true)
                intent.putExtra("key_intent_data", ShiftsNotificationOverviewActivity.createRemovedShiftExtras(notification))
            }

            35 -> {
                val notification = UnacknowledgedNotification(bundle)
                intent.putExtra("key_open_shift_overview_activity", true)
                intent.putExtra("key_intent_data", ShiftsNotificationOverviewActivity.createUnacknowledgedExtras(notification))
            }

            36 -> {
                val notification = AcknowledgementNotification(bundle)
                intent.putExtra("key_open_shift_overview_activity", true)
                intent.putExtra("key_intent_data", ShiftsNotificationOverviewActivity.createAcknowledgedExtras(notification))
            }

            59 -> {
                val notification = DeletedShiftsNotification(bundle)
                intent.putExtra("key_open_shift_overview_activity", true)
                intent.putExtra("key_intent_data", ShiftsNotificationOverviewActivity.createDeletedExtras(notification))
            }

            // Only codes 18 and 26 set key_request_final_manage to true; code 19, for example,
            // opens the same request with it false.
            18, 19, 20, 21, 22, 23, 26, 27, 28, 29, 30, 31, 58, 73, 74 -> {
                intent.putExtra("key_open_request", true)
                intent.putExtra("key_request_id", bundle.getLongOrZero("request_id"))
                intent.putExtra(
                    "key_request_final_manage",
                    code == 26 || code == 18
                )
            }

            // Codes 17 and 25 carry request_id under key_manage_request_id instead of
            // key_request_id.
            17, 25 -> {
                intent.putExtra("key_manage_request", true)
                intent.putExtra("key_manage_request_id", bundle.getLongOrZero("request_id"))
            }

            32, 33 -> {
                // Codes 32 and 33 add only the router's default target and no extras.
                applicationRouter.addDefaultTarget(intent)
            }

            64 -> {
                applicationRouter.addTarget(intent, "bottom_navigation_open_availability")
                intent.putExtra("key_manage", true)
            }

            47, 48, 49, 50 -> {
                applicationRouter.addTarget(intent, "bottom_navigation_open_availability")
                // Codes 49 and 50 open availability in manage mode; 47 and 48 open it with
                // key_manage false, while code 64 above always sets it true.
                intent.putExtra("key_manage", code == 50 || code == 49)
            }

            34 -> {
                intent.putExtra("key_manage_open_shift_request", true)
                // Code 34 shares the key_manage_request_id extra of codes 17 and 25 but fills it
                // from shift_id.
                intent.putExtra("key_manage_request_id", bundle.getLongOrZero("shift_id"))
            }

            51, 52, 53, 54, 56 -> {
                intent.putExtra("key_open_topic", true)
                intent.putExtra("key_topic", bundle.getLongOrZero("topic_id"))
            }

            55 -> {
                applicationRouter.addTarget(intent, "bottom_navigation_open_training")
            }

            43 -> {
                intent.putExtra("key_open_conversation", true)
                intent.putExtra("key_conversation_id", bundle.getLongOrZero("message_id"))
                // The subject is the bundle's title, which may be null when the message carried
                // none.
                intent.putExtra("key_conversation_subject", bundle["title"])
            }

            40 -> {
                intent.putExtra("key_open_notification_center", true)
                intent.putExtra("key_open_birthmass", true)
            }

            39 -> {
                val notification = ScheduleNoteNotification(bundle)
                intent.putExtra("key_open_schedule_note_activity", true)
                intent.putExtra("key_intent_data", ScheduleNoteDetailsActivity.createBundle(notification))
            }

            75 -> {
                applicationRouter.addTarget(intent, "bottom_navigation_open_availability")
                // Code 75 passes the start date from StartDateNotification so the availability
                // screen can scroll to it.
                intent.putExtra(
                    "key_availability_scroll_date",
                    StartDateNotification(bundle).startDate
                )
            }

            66 -> {
                val notification = SlotNotification(bundle)
                intent.putExtra("key_open_availability_details", true)
                intent.putExtra("key_intent_data", notification.getSlotId())
            }

            67 -> {
                val notification = SlotRejectNotification(bundle)
                intent.putExtra("key_open_availability_details", true)
                intent.putExtra("key_intent_data", notification.getSlotId())
            }

            68 -> {
                val notification = SlotListNotification(bundle)
                intent.putExtra("key_open_unavailability_activity", true)
                intent.putExtra("key_intent_data", MultipleUnavailabilityOverviewActivity.createSlotsArguments(notification))
            }

            69 -> {
                val notification = RejectedSlotsNotification(bundle)
                intent.putExtra("key_open_unavailability_activity", true)
                intent.putExtra("key_intent_data", MultipleUnavailabilityOverviewActivity.createRejectedArguments(notification))
            }

            70, 71 -> {
                val notification = SlotIdsNotification(bundle)
                intent.putExtra("key_open_availability_details", true)
                // Only the first slot id is passed on, and an empty id list makes this index
                // throw.
                intent.putExtra("key_intent_data", notification.getSlotIds()[0])
            }
        }
    }

    /**
     * Shows a push notification for the given bundle.
     */
    fun showNotification(bundle: Map<String, String>) {
        val intent = Intent(this, StartupActivity::class.java)
        // If StartupActivity is already on top of its task, the existing instance gets the intent
        // through onNewIntent; if it sits lower, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // Set all the extra data to open the notification
        val code = bundle.getIntOrZero("type")
        applyNotificationExtras(intent, bundle, code)

        // The bundle's hash code is the notification id, so several notifications can be shown at once.
        val notificationId = bundle.hashCode()
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added there.
        // The request code is the notification id, so FLAG_UPDATE_CURRENT replaces the extras only
        // of a pending intent built from an equal bundle, and FLAG_ONE_SHOT lets it be sent once.
        val pendingIntent = if (Build.VERSION.SDK_INT >= 31)
            PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        else
            PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
            )
        // One channel id serves the child notification, the summary and the channel created below,
        // so all of them share its settings on API 26 and above.
        val channelId = getString(ResourceIds2.notification_channel_id)
        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notifBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(StyleIds.ic_notification)
            .setContentTitle(bundle["title"])
            .setContentText(bundle["body"])
            .setAutoCancel(true)
            .setSound(defaultSound)
            .setGroup("com.zensato.apps.humandroid.NOTIFICATIONS")
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
        // The summary has no title or text of its own; it only collects the group under the shared
        // group key.
        val summaryBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(StyleIds.ic_notification)
            .setGroup("com.zensato.apps.humandroid.NOTIFICATIONS")
            .setGroupSummary(true)

        val summaryNotification = summaryBuilder.build()
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Creating one that already exists is allowed, and the
        // system keeps the importance the channel already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName: CharSequence = getString(ResourceIds2.notification_channel_name)
            val mChannel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.setShowBadge(true)

            notificationManager.createNotificationChannel(mChannel)
            notifBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
        }
        // The child is posted before the summary, so the summary always finds at least one member
        // in its group.
        notificationManager.notify(notificationId, notifBuilder.build())
        notificationManager.notify(DEFAULT_NOTIFICATION_ID, summaryNotification)
    }
}
