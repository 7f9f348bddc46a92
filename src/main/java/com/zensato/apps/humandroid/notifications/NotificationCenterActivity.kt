/*
 * Shows the user's notification list and opens the matching screen when an item is tapped,
 * choosing that screen from the notification's numeric type. Each onResume loads the list through
 * NotificationPresenter into a new GroupieAdapter and registers with the event bus, so a
 * ReloadEvent reloads it again. Each onPause marks every unseen item as seen and unregisters from
 * the bus. Before routing, a tap is checked against business feature flags read once from AppPrefs
 * in onCreate. The notification's JSON data is then parsed with Gson into a per-type payload that
 * fills the Intent extras. A summary item at the head of the list calls back into onAction, which
 * opens a dialog that can trigger a refresh.
 */
package com.zensato.apps.humandroid.notifications

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensato.app.core.client.bus.BusProvider
import com.zensato.app.core.client.bus.ReloadEvent
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityDetailsActivity
import com.zensato.apps.humandroid.activity.conversations.ConversationListActivity
import com.zensato.apps.humandroid.activity.droptraderelese.ManagerTradeApproveActivity
import com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity
import com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivity
import com.zensato.apps.humandroid.activity.schedule.OpenRequestsActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.activity.training.TopicActivity
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.NotificationItem
import com.zensato.apps.humandroid.adapter.items.NotificationSummaryItem
import com.zensato.apps.humandroid.databinding.NotificationCenterBinding
import com.zensato.apps.humandroid.notifications.types.AcknowledgementNotification
import com.zensato.apps.humandroid.notifications.types.DeletedShiftsNotification
import com.zensato.apps.humandroid.notifications.types.LeaveNotification
import com.zensato.apps.humandroid.notifications.types.LeaveStatusNotification
import com.zensato.apps.humandroid.notifications.types.MessageNotification
import com.zensato.apps.humandroid.notifications.types.PostNotification
import com.zensato.apps.humandroid.notifications.types.RejectedSlotsNotification
import com.zensato.apps.humandroid.notifications.types.RemovedShiftsNotification
import com.zensato.apps.humandroid.notifications.types.RequestIdNotification
import com.zensato.apps.humandroid.notifications.types.ScheduleNoteNotification
import com.zensato.apps.humandroid.notifications.types.ScheduleSummaryNotification
import com.zensato.apps.humandroid.notifications.types.ShiftNotification
import com.zensato.apps.humandroid.notifications.types.ShiftRequestNotification
import com.zensato.apps.humandroid.notifications.types.SlotIdsNotification
import com.zensato.apps.humandroid.notifications.types.SlotListNotification
import com.zensato.apps.humandroid.notifications.types.SlotNotification
import com.zensato.apps.humandroid.notifications.types.SlotRejectNotification
import com.zensato.apps.humandroid.notifications.types.StartDateNotification
import com.zensato.apps.humandroid.notifications.types.TopicNotification
import com.zensato.apps.humandroid.notifications.types.UnacknowledgedNotification
import com.zensato.apps.humandroid.presenter.NotificationPresenter
import com.zensato.apps.humandroid.routing.AppRouter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.extensions.showToast
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.otto.Subscribe
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import javax.inject.Inject

/**
 * Notification center screen and NotificationSummaryListener for the summary row. Its state is one
 * adapter per load plus a business settings snapshot that every tap is checked against.
 */
@Instrumented
class NotificationCenterActivity : BaseActivity(), NotificationSummaryListener {
    /**
     * Assigned in onCreate before any other view access. Later code, including the async load
     * callbacks, relies on it being set.
     */
    private lateinit var binding: NotificationCenterBinding

    /**
     * Loads, refreshes and marks notifications seen. It is injected through injectDependencies, so
     * it is ready before the first onResume calls loadNotifications.
     */
    @Inject
    lateinit var notificationPresenter: NotificationPresenter

    /**
     * Builds Intents from route names for destinations that open inside the bottom navigation host
     * or a shared details screen, instead of naming an activity class directly.
     */
    @Inject
    lateinit var applicationRouter: AppRouter

    /**
     * Stays null until the first successful load. onError uses that null to decide whether to show
     * the empty view, and onPause treats null as zero items.
     */
    private var adapter: GroupieAdapter? = null
    /**
     * Snapshot of the business feature flags, taken once in onCreate. openNotificationDetails
     * gates every tap against it, so flags changed later are not seen until the activity is
     * created again.
     */
    private lateinit var adminBusinessResponse: AdminBusinessResponse

    /**
     * Sets up the view binding, toolbar and list, reads the business settings and may open
     * HappyBirthmassActivity right away. Loading the list itself is left to onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NotificationCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar: Toolbar = binding.toolbar
        setupToolbar(toolbar)

        // The list uses a vertical LinearLayoutManager with a divider between rows. The adapter is
        // attached only after data arrives in loadNotifications.
        binding.notificationsList.setHasFixedSize(true)
        binding.notificationsList.layoutManager = LinearLayoutManager(this)
        val dividerDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        binding.notificationsList.addItemDecoration(dividerDecoration)

        // Must be read before any item can be tapped, because openNotificationDetails reads this
        // lateinit field on every tap.
        adminBusinessResponse = AppPrefs.getBusinessPrefs()
        // When the launching intent asks for it, HappyBirthmassActivity is opened over this
        // screen. The timestamp is in whole seconds (for example 1700000000123 ms becomes
        // 1700000000). Request code 0x603 is the same one onActivityResult checks before it
        // reloads the list.
        if (intent.getBooleanExtra(KEY_OPEN_BIRTHMASS, false)) {
            val intent = Intent(this, HappyBirthmassActivity::class.java)
            intent.putExtra(KEY_TIMESTAMP, System.currentTimeMillis() / 1000)
            startActivityForResult(intent, 0x603)
        }

        // Both listeners pass this activity to small private helpers that delegate to the open
        // methods below.
        binding.settingsButton.setOnClickListener { onSettingsClicked(this) }
        binding.permissionBanner.openSettingsButton.setOnClickListener { onPermissionBannerClicked(this) }
    }

    /**
     * Removes the tray notification posted under POPUP_NOTIFICATION_ID. It is called only after a
     * successful load, so the tray entry stays until the user has actually seen the refreshed
     * list.
     */
    private fun cancelTrayNotification() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(POPUP_NOTIFICATION_ID)
    }

    // Open the details of a clicked notification
    private fun onNotificationItemClicked(activity: NotificationCenterActivity, item: NotificationItem) {
        activity.openNotificationDetails(item)
    }

    // Handle settings navigation
    private fun onSettingsClicked(activity: NotificationCenterActivity) {
        activity.openNotificationSettings()
    }

    private fun onPermissionBannerClicked(activity: NotificationCenterActivity) {
        activity.openPermissionSettings()
    }

    /**
     * True for the fixed set of codes that need employeeCanRelease: 17 to 23 and 58. For example,
     * type 58 with release disabled gets the no-permission toast and opens nothing.
     */
    private fun isReleaseRequestType(type: Int): Boolean {
        return type == 17 || type == 18 || type == 19 || type == 20 || type == 21 || type == 58 || type == 22 || type == 23
    }

    /**
     * True for codes 25 through 31, which need employeeCanTrade before openNotificationDetails
     * routes them.
     */
    private fun isTradeRequestType(type: Int): Boolean {
        return type == 25 || type == 26 || type == 27 || type == 28 || type == 29 || type == 30 || type == 31
    }

    private fun onCancelTrayRequested() {
        cancelTrayNotification()
    }

    /**
     * Groupie click callback. It forwards only NotificationItem rows, so taps on other items such
     * as the summary row do nothing here.
     */
    private fun onNotificationItemClicked(item: Item<*>, view: View) {
        if (item is NotificationItem) {
            onNotificationItemClicked(this, item)
        }
    }

    /**
     * Asks the presenter for an ItemGroup and rebuilds the list from it. It runs on every
     * onResume, on a ReloadEvent and after HappyBirthmassActivity returns OK, and each success
     * replaces the adapter with a new one.
     */
    private fun loadNotifications() {
        notificationPresenter.loadNotifications(this, object : ResultCallback<ItemGroup> {
            override fun onResult(itemGroup: ItemGroup) {
                // The result can arrive after the activity is destroyed. Touching the binding then
                // would act on a dead screen, so the callback returns early.
                if (isActivityDestroyed()) return

                val size = itemGroup.items.size
                // An empty group shows the empty view and hides the list. The previous adapter is
                // left as it was, so onPause may still walk its old items.
                if (size == 0) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.notificationsList.visibility = View.GONE
                    return
                }
                // Only the first item can be the summary row. Wiring its listener to this activity
                // is what lets the row reach onAction.
                val item = itemGroup.getItem(0)
                if (item is NotificationSummaryItem) {
                    item.listener = this@NotificationCenterActivity
                }
                binding.emptyView.visibility = View.GONE
                binding.notificationsList.visibility = View.VISIBLE
                // A fresh adapter per load means positions and hidden flags from an earlier load
                // are discarded. The click listener has to be set again on each new adapter.
                adapter = GroupieAdapter()
                adapter?.add(itemGroup)
                binding.notificationsList.adapter = adapter
                adapter?.setOnItemClickListener { item, view -> onNotificationItemClicked(item, view) }
                // The tray notification is cleared only once the list is on screen, never on error
                // or on an empty result.
                onCancelTrayRequested()
            }

            // On failure the error is always shown as a toast. The empty view replaces the list
            // only when nothing was ever loaded, so a failed reload keeps the last good list
            // visible.
            override fun onError(errorMessage: String) {
                if (isActivityDestroyed()) return
                if (adapter == null) {
                    binding.emptyView.visibility = View.VISIBLE
                    binding.notificationsList.visibility = View.GONE
                }
                showToast(errorMessage)
            }
        })
    }

    /**
     * Checks the feature flags first, then maps the type to a destination Intent, and starts it
     * only if one was built. Types not listed in the when, and the time clock case with the flag
     * off, leave intent null and do nothing apart from any toast.
     */
    private fun openNotificationDetails(notificationItem: NotificationItem) {
        val gson = GsonProvider.getInstance().gson
        var intent: Intent? = null
        // The numeric type drives both the permission gates and the when branches. The JSON in
        // dbNotification.data is parsed only inside the branch that knows its payload class.
        val type = notificationItem.dbNotification.type

        // Release and trade requests need the matching permission
        if (!adminBusinessResponse.employeeCanRelease && isReleaseRequestType(type)) {
            showToast(getString(R.string.no_permission))
            return
        }
        if (!adminBusinessResponse.employeeCanTrade && isTradeRequestType(type)) {
            showToast(getString(R.string.no_permission))
            return
        }

        // Leave notifications
        if (!adminBusinessResponse.leaveEnabled && type in 11..16) {
            showToast(getString(R.string.no_permission))
            return
        }
        // 41 and 42 are wall post types and are gated on messageWallEnabled. 43 is the inbox
        // conversation type and is gated on inboxEnabled.
        if (!adminBusinessResponse.messageWallEnabled && (type == 41 || type == 42)) {
            showToast(getString(R.string.no_permission))
            return
        }
        if (!adminBusinessResponse.inboxEnabled && type == 43) {
            showToast(getString(R.string.no_permission))
            return
        }

        // Availability notifications
        if (!adminBusinessResponse.isAvailabilityEnabled && type in 47..50) {
            showToast(getString(R.string.no_permission))
            return
        }

        // Training notifications
        if (!adminBusinessResponse.trainingEnabled && type in 51..56) {
            showToast(getString(R.string.no_permission))
            return
        }

        when (type) {
            // Time clock types open the bottom navigation time clock tab. key_open_mode is 1 for
            // type 44 and 2 for types 1 and 2. With the time clock disabled, only the toast is
            // shown and intent stays null.
            1, 2, 44
                -> if (adminBusinessResponse.timeClockEnabled) {
                intent = applicationRouter.createTargetIntent(this, "bottom_navigation_open_time_clock")
                intent.putExtra("key_open_mode", if (type == 44) 1 else 2)
            } else {
                showToast(getString(R.string.no_permission))
            }
            // Schedule summary types get their parsed payload converted into a Bundle by
            // PublishShiftsOverviewActivity.toBundle, passed under key_notification_data.
            3, 8, 9, 10
                -> {
                val scheduleSummary = gson.fromJson(
                    notificationItem.dbNotification.data,
                    ScheduleSummaryNotification::class.java
                )
                intent = Intent(this, PublishShiftsOverviewActivity::class.java)
                intent.putExtra("key_notification_data", PublishShiftsOverviewActivity.toBundle(scheduleSummary))
            }
            // Single shift types open ShiftDetailsActivity for the shift id in the payload, with
            // "Notifications" passed as the third argument.
            4, 6, 7, 24, 37, 38, 57, 60, 61
                -> {
                    if (type == 33 || type == 38) {
                        if (!adminBusinessResponse.canViewOtherPeoplesShifts()) {
                            DateViewUtils.createMessageDialog(
                                this,
                                getString(R.string.permission),
                                this.getString(R.string.permission_no_access_message)
                            ).show()
                            return
                        }
                    }
                val shiftNotification = gson.fromJson(
                    notificationItem.dbNotification.data,
                    ShiftNotification::class.java
                )
                intent = ShiftDetailsActivity.newInstance(this, shiftNotification.getShiftId(), "Notifications")
            }
            // Removed shifts are shown in the shared shift overview screen. The extras come from
            // its removed-shift builder, so the overview can tell this case apart from
            // acknowledged, unacknowledged and deleted.
            5 -> {
                val removedNotification = gson.fromJson(
                    notificationItem.dbNotification.data,
                    RemovedShiftsNotification::class.java
                )
                intent = Intent(this, ShiftsNotificationOverviewActivity::class.java)
                intent.putExtra("key_notification_data", ShiftsNotificationOverviewActivity.createRemovedShiftExtras(removedNotification))
            }
            // Leave status types open the leave request by its id. Only type 14 sets key_manage to
            // true; 11, 12, 13 and 15 set it to false.
            11, 12, 13, 14, 15
                -> {
                intent = Intent(this, LeaveRequestDetailsActivity::class.java)
                val leaveStatusNotification = gson.fromJson(
                    notificationItem.dbNotification.data,
                    LeaveStatusNotification::class.java
                )
                intent.putExtra("key_leave_id", leaveStatusNotification.leaveId)
                intent.putExtra(
                    "key_manage", type == 14
                )
            }
            // Type 16 uses a different payload class, LeaveNotification, and a separate screen for
            // a deleted leave type.
            16 -> {
                val leaveNotification = gson.fromJson(
                    notificationItem.dbNotification.data,
                    LeaveNotification::class.java
                )
                intent = Intent(this, LeaveTypeDeletedDetailsActivity::class.java)
                intent.putExtra("key_notification_data", LeaveTypeDeletedDetailsActivity.createArguments(leaveNotification))
            }
            // Types 17 and 25 open the manager approval screen. The request id is passed under
            // key:trade_id, and from_notification marks where the screen was opened from.
            17, 25
                -> {
                intent = Intent(this, ManagerTradeApproveActivity::class.java)
                intent.putExtra(
                    "key:trade_id",
                    gson.fromJson(
                        notificationItem.dbNotification.data,
                        RequestIdNotification::class.java
                    ).requestId
                )
                intent.putExtra("extra:from_notification", true)
            }
            // The other release and trade types, plus 73 and 74, open the generic request details
            // by request id. Manager mode is on only for types 18 and 26. For example, type 19
            // opens the same screen with manager_mode false.
            18, 19, 20, 21, 22, 23, 26, 27, 28, 29, 30, 31, 58, 73, 74
                -> {
                intent = Intent(this, RequestDetailsActivity::class.java)
                intent.putExtra(
                    "key:request_id",
                    gson.fromJson(
                        notificationItem.dbNotification.data,
                        RequestIdNotification::class.java
                    ).requestId
                )
                intent.putExtra("extra:from_notification", true)
                intent.putExtra(
                    "extra:manager_mode",
                    type == 26 || type == 18
                )
            }
            // Types 32 and 33 do not name an activity. They ask the router for the
            // open_details_shift route with the shift id.
            32, 33
                -> {
                val shiftNotification = gson.fromJson(
                    notificationItem.dbNotification.data,
                    ShiftNotification::class.java
                )
                intent = applicationRouter.createDetailsIntent(this, "open_details_shift", shiftNotification.getShiftId())
            }
            // Type 34 opens the open requests screen for one shift. It passes the shift id from a
            // ShiftRequestNotification payload and a flag saying it came from notifications.
            34 -> {
                intent = Intent(this, OpenRequestsActivity::class.java)
                intent.putExtra(
                    "key_shift_id",
                    gson.fromJson(
                        notificationItem.dbNotification.data,
                        ShiftRequestNotification::class.java
                    ).shiftId
                )
                intent.putExtra("key_open_from_notifications", true)
            }
            // Types 35, 36 and 59 all open ShiftsNotificationOverviewActivity. Each one parses its
            // own payload class and uses the matching extras builder, so the overview receives a
            // differently shaped Bundle for each case.
            35 -> {
                val notification = gson.fromJson(
                    notificationItem.dbNotification.data,
                    UnacknowledgedNotification::class.java
                )
                intent = Intent(this, ShiftsNotificationOverviewActivity::class.java)
                intent.putExtra("key_notification_data", ShiftsNotificationOverviewActivity.createUnacknowledgedExtras(notification))
            }
            36 -> {
                val notification = gson.fromJson(
                    notificationItem.dbNotification.data,
                    AcknowledgementNotification::class.java
                )
                intent = Intent(this, ShiftsNotificationOverviewActivity::class.java)
                intent.putExtra("key_notification_data", ShiftsNotificationOverviewActivity.createAcknowledgedExtras(notification))
            }
            59 -> {
                val notification = gson.fromJson(
                    notificationItem.dbNotification.data,
                    DeletedShiftsNotification::class.java
                )
                intent = Intent(this, ShiftsNotificationOverviewActivity::class.java)
                intent.putExtra("key_notification_data", ShiftsNotificationOverviewActivity.createDeletedExtras(notification))
            }
            // Schedule notes are turned into a Bundle by ScheduleNoteDetailsActivity.createBundle
            // and passed under key_notification_data.
            39 -> {
                intent = Intent(this, ScheduleNoteDetailsActivity::class.java)
                val scheduleNote = gson.fromJson(notificationItem.dbNotification.data, ScheduleNoteNotification::class.java)
                intent.putExtra("key_notification_data", ScheduleNoteDetailsActivity.createBundle(scheduleNote))
            }
            // Type 40 reuses HappyBirthmassActivity but passes the item's own timestamp under
            // KEY_TIMESTAMP. It starts with startActivity, not for a result, so its return does
            // not trigger the reload in onActivityResult.
            40 -> {
                intent = Intent(this, HappyBirthmassActivity::class.java)
                intent.putExtra(KEY_TIMESTAMP, notificationItem.timestamp)
            }
            // Wall post types open the messages tab of the bottom navigation host and pass the
            // post id in the payload.
            41, 42 -> {
                val notification = gson.fromJson(
                    notificationItem.dbNotification.data,
                    PostNotification::class.java
                )
                intent = applicationRouter.createTargetIntent(this, "bottom_navigation_open_messages")
                intent.putExtra("key_wall_post_id", notification.getPostId())
            }
            // Type 43 passes both the conversation title and the message id to the conversation
            // list.
            43 -> {
                val conversationNotification = gson.fromJson(
                    notificationItem.dbNotification.data,
                    MessageNotification::class.java
                )
                intent = Intent(this, ConversationListActivity::class.java)
                intent.putExtra("key_conversation_subject", conversationNotification.title)
                intent.putExtra("key_conversation_id", conversationNotification.messageId)
            }
            // Types 45 and 46 simply open the main screen with no extra data apart from the shared
            // type extra added below.
            45, 46
                -> {
                intent = Intent(this, BottomNavigationMainActivity::class.java)
            }
            // Availability types open the availability tab. key_manage is true for 49 and 50 and
            // false for 47 and 48.
            47, 48, 49, 50
                -> {
                intent = applicationRouter.createTargetIntent(this, "bottom_navigation_open_availability")
                intent.putExtra("key_manage", type == 49 || type == 50)
            }
            // Topic types open TopicActivity with the topic id. Type 55 is handled on its own and
            // opens the training tab instead.
            51, 52, 53, 54, 56
                -> {
                intent = Intent(this, TopicActivity::class.java)
                intent.putExtra(
                    "key_topic",
                    gson.fromJson(
                        notificationItem.dbNotification.data,
                        TopicNotification::class.java
                    ).getTopicId()
                )
            }
            55 -> intent = applicationRouter.createTargetIntent(this, "bottom_navigation_open_training")
            // Type 64 opens the availability tab always in manage mode, with no payload parsed.
            64 -> {
                intent = applicationRouter.createTargetIntent(this, "bottom_navigation_open_availability")
                intent.putExtra("key_manage", true)
            }
            // Types 66 and 67 open one availability slot. They parse different payload classes but
            // both pass true as the last argument of createIntent.
            66 -> {
                val slotNotification = gson.fromJson(
                    notificationItem.dbNotification.data,
                    SlotNotification::class.java
                )

                intent = AvailabilityDetailsActivity.createIntent(this, slotNotification.getSlotId(), true)
            }
            67 -> {
                val slotRejectNotification =
                    gson.fromJson(notificationItem.dbNotification.data, SlotRejectNotification::class.java)

                intent = AvailabilityDetailsActivity.createIntent(this, slotRejectNotification.getSlotId(), true)
            }
            // Types 68 and 69 open the multiple unavailability overview. The slot list and
            // rejected slots payloads are given to separate argument builders.
            68 -> {
                val slotListNotification =
                    gson.fromJson(notificationItem.dbNotification.data, SlotListNotification::class.java)

                intent = Intent(this, MultipleUnavailabilityOverviewActivity::class.java)
                intent.putExtra(
                    "key_notification_data",
                    MultipleUnavailabilityOverviewActivity.createSlotsArguments(slotListNotification)
                )
            }
            69 -> {
                val rejectedNotification = gson.fromJson(
                    notificationItem.dbNotification.data,
                    RejectedSlotsNotification::class.java
                )
                intent = Intent(this, MultipleUnavailabilityOverviewActivity::class.java)
                intent.putExtra("key_notification_data", MultipleUnavailabilityOverviewActivity.createRejectedArguments(rejectedNotification))
            }
            // Types 70 and 71 open the availability details for the first slot id in the payload;
            // any other ids are not passed on.
            70, 71
                -> {
                val notification = gson.fromJson(
                    notificationItem.dbNotification.data,
                    SlotIdsNotification::class.java
                )
                intent = AvailabilityDetailsActivity.createIntent(this, notification.getSlotIds()[0], true)
            }
            // Type 75 opens the availability tab and passes the payload's start date under
            // key_availability_scroll_date.
            75
                -> {
                val startDate =
                    gson.fromJson(notificationItem.dbNotification.data, StartDateNotification::class.java)
                intent = applicationRouter.createTargetIntent(this, "bottom_navigation_open_availability")
                intent.putExtra(
                    "key_availability_scroll_date",
                    startDate.startDate
                )
            }
        }

        // Every built Intent also carries the raw type under "type", so the destination gets the
        // notification code as well as the type-specific extras.
        if (intent != null) {
            intent.putExtra("type", type)
            startActivity(intent)
        }
    }

    /**
     * Asks the presenter to refresh, then shows the empty view and hides the list straight away.
     * The list comes back only when a later load succeeds.
     */
    private fun retryNotificationLoad() {
        notificationPresenter.refreshNotifications()

        // show the empty view and hide the list
        binding.emptyView.visibility = View.VISIBLE
        binding.notificationsList.visibility = View.GONE
    }

    private fun openNotificationSettings() {
        val settingsIntent = Intent(this, NotificationSettingsActivity::class.java)
        startActivity(settingsIntent)
    }

    private fun openPermissionSettings() {
        DateViewUtils.openNotificationSettings(this)
    }

    /**
     * Only an OK result for request code 0x603, the HappyBirthmassActivity started in onCreate,
     * reloads the list, and that case returns without calling super. Any other result goes to the
     * base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reload notifications when the birthday screen returns
        if (resultCode == RESULT_OK && requestCode == 0x603) {
            loadNotifications()
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Called by the summary row. It shows a titled confirm dialog built by DateViewUtils, and the
     * block passed to it calls retryNotificationLoad.
     */
    override fun onAction() {
        DateViewUtils.createTitledConfirmDialog(
            this,
            getString(R.string.notification_open_settings),
            getString(R.string.notification_permission_needed_message),
            getString(R.string.notification_permission_needed_title)
        ) {
            retryNotificationLoad()
        }.show()
    }

    /**
     * Back always starts BottomNavigationMainActivity and finishes this screen, whatever screen
     * opened it. The toolbar home button follows the same path.
     */
    override fun onBackPressed() {
        // Go to the main screen instead of the previous one
        startActivity(Intent(this, BottomNavigationMainActivity::class.java))
        finish()
    }

    /**
     * Otto delivers ReloadEvent only while this activity is registered, which is between onResume
     * and onPause. The destroyed check guards a late delivery.
     */
    @Subscribe
    fun onDataLoaded(event: ReloadEvent) {
        if (isActivityDestroyed()) return
        loadNotifications()
    }

    /**
     * Home is routed to onBackPressed, so it leaves for the main screen. super is still called,
     * and its return value is what this method returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Walks every row of the current adapter, collects the ids of unseen NotificationItem rows and
     * sets hidden on those rows. With no adapter, the count is 0 and nothing is marked.
     */
    override fun onPause() {
        super.onPause()

        // Mark items seen
        val markSeenIds: MutableList<Long> = ArrayList()
        val count = adapter?.itemCount ?: 0
        for (i in 0 until count) {
            val item = adapter?.getItem(i)
            if (item is NotificationItem) {
                val notificationItem = item
                if (!notificationItem.dbNotification.isSeen) {
                    markSeenIds.add(notificationItem.dbNotification.id)
                    notificationItem.hidden = true
                }
            }
        }

        // Mark all unread items
        if (markSeenIds.isNotEmpty()) {
            notificationPresenter.markNotificationsSeen(markSeenIds)

            // Reset the summary item's unread count
            if (adapter?.getItem(0) is NotificationSummaryItem) {
                (adapter?.getItem(0) as NotificationSummaryItem)
                    .count = 0
            }

            // Refresh adapter
            adapter?.notifyDataSetChanged()
        }

        // The bus throws IllegalArgumentException when this object is not registered. The catch
        // ignores that, so onPause finishes normally either way.
        try {
            BusProvider.bus.unregister(this)
        } catch (ignored: IllegalArgumentException) {}
    }

    /**
     * Loading comes before bus registration. A ReloadEvent sent after registering triggers a
     * second load, which replaces the adapter again.
     */
    override fun onResume() {
        super.onResume()

        loadNotifications()

        try {
            BusProvider.bus.register(this)
        } catch (ignored: IllegalArgumentException) {}

        // Show permission banner when disabled
        val enabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        binding.permissionBanner.root.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    companion object {
        /**
         * Keys for the intent extras this screen reads and writes. POPUP_NOTIFICATION_ID is the
         * tray id that cancelTrayNotification removes after a successful load.
         */
        private const val KEY_OPEN_BIRTHMASS = "key_open_birthmass"
        private const val KEY_TIMESTAMP = "key_timestamp"
        private const val POPUP_NOTIFICATION_ID = 1337
    }
}
