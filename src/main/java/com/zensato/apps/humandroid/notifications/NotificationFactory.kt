/*
 * Turns incoming push key/value data into stored Notification records, and builds the notification
 * settings rows shown to the current employee. buildNotification checks that a message targets the
 * employee held in AppPrefs and stamps it with the current time in seconds. It then picks a
 * payload class from the numeric type and stores that payload as JSON in the data field.
 * buildSettingsItems fetches label strings once through getNotificationLabels, then appends a
 * channel toggle row, section headings and one row per notification key built by
 * createSettingItem. Business and permission flags decide which rows appear and in what order.
 * parseList, parseIds and parseStrings turn bracketed, comma-separated list strings into lists.
 */
package com.zensato.apps.humandroid.notifications

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Notification
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.SettingsToggleItem
import com.zensato.apps.humandroid.adapter.items.ShiftFlagsItem
import com.zensato.apps.humandroid.adapter.items.SimpleTextItem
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
import com.zensato.apps.humandroid.notifications.types.TempNotification
import com.zensato.apps.humandroid.notifications.types.TopicNotification
import com.zensato.apps.humandroid.notifications.types.UnacknowledgedNotification
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.extensions.getIntOrZero
import com.selvavik.apps.common.extensions.getLongOrZero
import com.selvavik.apps.common.logging.Logger

/**
 * Factory for creating notification objects and notification settings items.
 *
 */
class NotificationFactory {
    /**
     * All members sit in the companion object, so callers use
     * NotificationFactory.buildNotification and the others without creating an instance. The class
     * keeps no state of its own, and each call builds fresh objects.
     */
    companion object {
        /**
         * Returns null when the data lacks an employee_id or type key, or when employee_id does
         * not match the stored current employee. Otherwise every type code yields a Notification,
         * because codes not listed fall to the else branch. The result is not saved here; the
         * caller gets it unseen and timestamped.
         */
        fun buildNotification(data: Map<String, String>): Notification? {
            // Read before the key checks, so AppPrefs is consulted even for messages that are then
            // rejected; only its id is used below.
            val currentEmployee = AppPrefs.getCurrentEmployee()

            // Only presence is checked here. A key holding an empty or non-numeric string passes
            // this test and is then handed to the OrZero helpers below.
            if (data["employee_id"] == null || data["type"] == null) {
                return null
            }

            // Parsed as a Long so it can be compared directly with currentEmployee.id.
            val employeeId = data.getLongOrZero("employee_id")

            // Messages whose employee_id differs from the stored employee produce null, so the
            // caller gets nothing to store for them.
            if (employeeId != currentEmployee.id) {
                return null
            }

            // The same value is stored on the notification and drives the when block below, so the
            // stored type and the class of the serialized payload always agree.
            val type = data.getIntOrZero("type")
            // Integer division truncates to whole seconds, so time holds epoch seconds rather than
            // milliseconds: for example 12,999 ms becomes 12 s.
            val time: Long = System.currentTimeMillis() / 1000
            // One shared Gson instance serializes whichever payload object the when block builds
            // into a JSON string.
            val gson = GsonProvider.getInstance().gson
            val notification = Notification()

            // Every field except data is filled the same way for all types; data alone depends on
            // the branch taken below.
            notification.time = time
            notification.isSeen = false
            // A missing title or body becomes an empty string rather than null, so later readers
            // of these fields never see null from this path.
            notification.title = data["title"] ?: ""
            notification.body = data["body"] ?: ""
            notification.type = type

            // Each branch wraps the whole data map in a payload class and stores its JSON.
            // Kotlin's when takes the first matching branch. A code must therefore appear in only
            // one list, because a code placed in two lists would always use the earlier one.
            when (type) {
                3, 8, 9, 10 -> {
                    notification.data = gson.toJson(ScheduleSummaryNotification(data))
                }

                // Eleven codes share ShiftNotification. A new code whose message carries the same
                // fields only needs to be added to this list.
                4, 6, 7, 24, 32, 33, 37, 38, 57, 60, 61 -> {
                    notification.data = gson.toJson(ShiftNotification(data))
                }

                5 -> {
                    notification.data = gson.toJson(RemovedShiftsNotification(data))
                }

                11, 12, 13, 14, 15 -> {
                    notification.data = gson.toJson(LeaveStatusNotification(data))
                }

                16 -> {
                    notification.data = gson.toJson(LeaveNotification(data))
                }

                // Seventeen codes share RequestIdNotification, including the separate 58, 73 and
                // 74. The run skips 24 because the ShiftNotification branch above already claims
                // it.
                17, 18, 19, 20, 21, 22, 23, 25, 26, 27, 28, 29, 30, 31, 58, 73, 74 -> {
                    notification.data = gson.toJson(RequestIdNotification(data))
                }

                34 -> {
                    notification.data = gson.toJson(ShiftRequestNotification(data))
                }

                35 -> {
                    notification.data = gson.toJson(UnacknowledgedNotification(data))
                }

                36 -> {
                    notification.data = gson.toJson(AcknowledgementNotification(data))
                }

                39 -> {
                    notification.data = gson.toJson(ScheduleNoteNotification(data))
                }

                41, 42 -> {
                    notification.data = gson.toJson(PostNotification(data))
                }

                43 -> {
                    notification.data = gson.toJson(MessageNotification(data))
                }

                // Codes 51 to 54 and 56 share TopicNotification. Code 55 is not here and falls
                // through to the else branch.
                51, 52, 53, 54, 56 -> {
                    notification.data = gson.toJson(TopicNotification(data))
                }

                59 -> {
                    notification.data = gson.toJson(DeletedShiftsNotification(data))
                }

                66 -> {
                    notification.data = gson.toJson(SlotNotification(data))
                }

                67 -> {
                    notification.data = gson.toJson(SlotRejectNotification(data))
                }

                68 -> {
                    notification.data = gson.toJson(SlotListNotification(data))
                }

                69 -> {
                    notification.data = gson.toJson(RejectedSlotsNotification(data))
                }

                70, 71 -> {
                    notification.data = gson.toJson(SlotIdsNotification(data))
                }

                75 -> {
                    notification.data = gson.toJson(StartDateNotification(data))
                }

                else -> {
                    // Any code not listed above, such as 1, 2, 40, 55, 72 or anything above 75,
                    // gets a TempNotification payload. Unknown types are therefore still stored
                    // rather than rejected.
                    notification.data = gson.toJson(TempNotification(data))
                }
            }

            // data is always assigned at this point, since every branch of the when, including
            // else, sets it.
            return notification
        }

        /**
         * Builds the settings list in display order: rows are appended one after another, so
         * moving a block of code moves it on screen. The admin flag widens only the
         * timesheet-summary row and the scheduler path of the two availability-request rows. Every
         * other manager-only row checks checkForManagerPermission alone.
         */
        fun buildSettingsItems(
            context: Context,
            currentEmployee: Employee,
            currentBusiness: AdminBusinessResponse,
            resources: Resources,
            admin: Boolean
        ): ItemGroup {
            // Holds the rows in insertion order; it is returned as built, with no sorting
            // afterwards.
            val itemGroup = ItemGroup()
            // The three per-type channel maps are passed straight through to every
            // createSettingItem call, which accepts null for each and treats a null map as every
            // key off for that channel.
            val emailNotifs = currentEmployee.emailNotificationsSettings
            val smsNotifs = currentEmployee.smSlNotificationsSettings
            val pushNotifs = currentEmployee.mobilePushNotificationsSettings
            // Labels are built once here and shared by every row, instead of reading resources
            // again for each row.
            val labels = getNotificationLabels(resources)

            // The first row reflects the employee's global channel switches. Each option is on
            // only when its stored value is exactly 1, so 0, 2 or anything else reads as off. This
            // differs from the per-type maps, which use 2.
            val settings = SettingsToggleItem()
            settings.optionA = (currentEmployee.employeeSettings.notifications.channelEmail == 1)
            settings.optionB = (currentEmployee.employeeSettings.notifications.channelSMS == 1)
            settings.optionC =
                (currentEmployee.employeeSettings.notifications.channelMobilePush == 1)
            // Added first so the channel toggle row sits at the top of the list.
            itemGroup.addItem(settings)

            // Heading over the always-present reminder rows and the feature-dependent rows that
            // follow it, up to the next heading.
            val myNotifs = SimpleTextItem()
            myNotifs.text = resources.getString(ResourceIds.myNotificationsHeader)
            itemGroup.addItem(myNotifs)

            // The hour and day reminder rows appear for every employee and business, with no flag
            // or permission check.
            itemGroup.addItem(
                createSettingItem(
                    context,
                    labels,
                    emailNotifs,
                    smsNotifs,
                    pushNotifs,
                    "m_remind_hour"
                )
            )
            itemGroup.addItem(
                createSettingItem(
                    context,
                    labels,
                    emailNotifs,
                    smsNotifs,
                    pushNotifs,
                    "m_remind_day"
                )
            )

            // The daily timesheet summary needs manager permission or the admin flag, and also the
            // time clock enabled. Without the time clock, neither managers nor admins see it.
            if (Employee.checkForManagerPermission(currentEmployee) || admin) {
                if (currentBusiness.timeClockEnabled) {
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_daily_timesheet_summary"
                        )
                    )
                }
            }

            // With publishing on, the published and republished rows are shown. With it off, only
            // m_booked_new is shown, so exactly one of the two variants appears.
            if (currentBusiness.shiftPublishEnabled) {
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_published"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_republished"
                    )
                )
            } else {
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_booked_new"
                    )
                )
            }

            // Shown whether publishing is on or off.
            itemGroup.addItem(
                createSettingItem(
                    context,
                    labels,
                    emailNotifs,
                    smsNotifs,
                    pushNotifs,
                    "m_booked_removed"
                )
            )

            // The added-to-shift and removed-from-shift rows appear only when open shifts are not
            // auto-approved. m_shift_requested further needs manager permission; the admin flag
            // alone does not add it.
            if (!currentBusiness.openShiftAutoApproved) {
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_added_to_shift"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_removed_from_shift"
                    )
                )

                if (Employee.checkForManagerPermission(currentEmployee)) {
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_shift_requested"
                        )
                    )
                }
            }

            // Always shown, regardless of business flags or permissions.
            itemGroup.addItem(
                createSettingItem(
                    context,
                    labels,
                    emailNotifs,
                    smsNotifs,
                    pushNotifs,
                    "m_shift_deleted"
                )
            )

            // Acknowledgement rows: the two manager rows need manager permission. The employee row
            // shows to everyone once acknowledgement is enabled.
            if (currentBusiness.shiftAcknowledgeEnabled) {
                if (Employee.checkForManagerPermission(currentEmployee)) {
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_unacknowledged_shifts_manager"
                        )
                    )
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_notattending_shifts_manager"
                        )
                    )
                }

                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_unacknowledged_shifts_employee"
                    )
                )
            }

            // All four clock reminder rows, including the two _admin ones, depend only on the time
            // clock flag and not on any permission check.
            if (currentBusiness.timeClockEnabled) {
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_remind_clockin"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_remind_clockout"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_remind_clockin_admin"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_remind_clockout_admin"
                    )
                )
            }

            // Both on-call rows are tied to the single onCallEnabled flag.
            if (currentBusiness.onCallEnabled) {
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_shift_added_oncall"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_shift_removed_oncall"
                    )
                )
            }

            // Always shown, with no flag or permission check.
            itemGroup.addItem(
                createSettingItem(
                    context,
                    labels,
                    emailNotifs,
                    smsNotifs,
                    pushNotifs,
                    "m_schedule_note"
                )
            )

            if (currentBusiness.employeeCanDrop) {
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_shift_dropped"
                    )
                )
            }

            // The unpaid and paid break rows appear together when break rules are enabled.
            if (currentBusiness.isBreakRulesEnabled) {
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_unpaid_break"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_paid_break"
                    )
                )
            }

            // The shift-trades heading is added once if either trading or releasing is enabled,
            // before both blocks below. It therefore heads the release rows and the trade rows
            // together.
            if (currentBusiness.employeeCanTrade || currentBusiness.employeeCanRelease) {
                val myShiftTrades = SimpleTextItem()
                myShiftTrades.text = resources.getString(ResourceIds.shiftTradesHeader)
                itemGroup.addItem(myShiftTrades)
            }

            // Release block: manager-only rows come first, then six rows every employee sees.
            if (currentBusiness.employeeCanRelease) {
                if (Employee.checkForManagerPermission(currentEmployee)) {
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_shift_change_request"
                        )
                    )
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_shift_trade_confirm_after"
                        )
                    )

                    // The release-completed row appears only when both manager confirmation flags
                    // are false, that is, when managers confirm neither before nor after.
                    if (!currentBusiness.managerMustConfirmAfter && !currentBusiness.managerMustConfirmBefore) {
                        itemGroup.addItem(
                            createSettingItem(
                                context,
                                labels,
                                emailNotifs,
                                smsNotifs,
                                pushNotifs,
                                "m_shift_release_completed"
                            )
                        )
                    }
                }

                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_trade_invites"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_shift_trade_pickup_reject"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_shift_pickup_rejected"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_shift_pickup_rejected_employee"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_shift_confirmed_old"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_shift_confirmed_new"
                    )
                )
            }

            // The trade block follows the same pattern as the release block: manager rows, then
            // the completed row under the same both-false condition, then five rows for everyone.
            if (currentBusiness.employeeCanTrade) {
                if (Employee.checkForManagerPermission(currentEmployee)) {
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_shiftswap_request_to_admin"
                        )
                    )
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_shiftswap_accepted_to_admin"
                        )
                    )

                    if (!currentBusiness.managerMustConfirmAfter && !currentBusiness.managerMustConfirmBefore) {
                        itemGroup.addItem(
                            createSettingItem(
                                context,
                                labels,
                                emailNotifs,
                                smsNotifs,
                                pushNotifs,
                                "m_shift_trade_completed"
                            )
                        )
                    }
                }

                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_shiftswap_accepted"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_shiftswap_request"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_shiftswap_rejected"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_shiftswap_admin_rejected"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_shiftswap_admin_reject_accepted"
                    )
                )
            }

            // The leave heading and its rows are added together: three rows for everyone and two
            // more for managers.
            if (currentBusiness.leaveEnabled) {
                val myLeave = SimpleTextItem()
                myLeave.text = resources.getString(ResourceIds.leaveHeader)
                itemGroup.addItem(myLeave)

                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_vacation_accept"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_vacation_reject"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_vacation_remove"
                    )
                )

                if (Employee.checkForManagerPermission(currentEmployee)) {
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_vacation_request"
                        )
                    )
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_vacation_cancel"
                        )
                    )
                }
            }

            if ((currentBusiness.messageWallEnabled && (currentBusiness.messageWallEnabled || currentBusiness.staffLeaveComments)) || currentBusiness.inboxEnabled) {
                val inbox = SimpleTextItem()
                inbox.text = resources.getString(ResourceIds.messagesHeader)
                itemGroup.addItem(inbox)
            }

            // Each wall row needs the wall enabled plus its own flag. With the wall on but neither
            // employeesPostMessages nor staffLeaveComments set, no wall rows are added.
            if (currentBusiness.messageWallEnabled) {
                if (currentBusiness.employeesPostMessages) {
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_message_wall_post"
                        )
                    )
                }
                if (currentBusiness.staffLeaveComments) {
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_message_wall_reply"
                        )
                    )
                }
            }

            // The private message row depends only on the inbox flag.
            if (currentBusiness.inboxEnabled) {
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "new_pm"
                    )
                )
            }

            // The availability heading follows a different rule depending on the beta flag. With
            // the beta on, it needs approval and the new availability flag. With the beta off, it
            // needs approval and either weekly or future availability.
            if (currentBusiness.isNewAvailabilityBetaEnabled) {
                if (currentBusiness.approveAvailability && currentBusiness.isNewAvailabilityEnabled) {
                    val availabilityHeading = SimpleTextItem()
                    availabilityHeading.text = resources.getString(ResourceIds.availabilityHeader)
                    itemGroup.addItem(availabilityHeading)
                }
            } else {
                if (currentBusiness.approveAvailability && (currentBusiness.weeklyAvailability || currentBusiness.futureAvailability)) {
                    val availabilityHeading = SimpleTextItem()
                    availabilityHeading.text = resources.getString(ResourceIds.availabilityHeader)
                    itemGroup.addItem(availabilityHeading)
                }
            }

            // The four new-style availability rows need both the beta and the new flag. If either
            // flag is off, the else branch decides the weekly and future rows instead.
            if (currentBusiness.isNewAvailabilityBetaEnabled && currentBusiness.isNewAvailabilityEnabled) {
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_availability_approved"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_availability_rejected"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_availability_absence"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_availability_daily_summary"
                    )
                )
            } else {
                // Weekly rows need both weeklyAvailability and approveAvailability.
                if (currentBusiness.weeklyAvailability && currentBusiness.approveAvailability) {
                    // && binds tighter than ||, so this reads: manager OR ((scheduler permission
                    // OR admin) AND schedulerCanApprovePastLeave). A manager always gets the
                    // request row; a scheduler or admin gets it only when that business flag is
                    // on.
                    if (Employee.checkForManagerPermission(currentEmployee) || (Employee.checkForSchedulePermission(
                            currentEmployee
                        ) || admin) && currentBusiness.schedulerCanApprovePastLeave
                    ) {
                        itemGroup.addItem(
                            createSettingItem(
                                context,
                                labels,
                                emailNotifs,
                                smsNotifs,
                                pushNotifs,
                                "m_weekly_availability_request"
                            )
                        )
                    }
                    // The approved and rejected rows show to every employee once weekly
                    // availability and approval are both on.
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_weekly_availability_approved"
                        )
                    )
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_weekly_availability_rejected"
                        )
                    )
                }

                // Future rows mirror the weekly block, gated by futureAvailability and
                // approveAvailability.
                if (currentBusiness.futureAvailability && currentBusiness.approveAvailability) {
                    // Same precedence as the weekly check: manager alone suffices; otherwise
                    // scheduler permission or admin plus schedulerCanApprovePastLeave is needed.
                    if (Employee.checkForManagerPermission(currentEmployee) || (Employee.checkForSchedulePermission(
                            currentEmployee
                        ) || admin) && currentBusiness.schedulerCanApprovePastLeave
                    ) {
                        itemGroup.addItem(
                            createSettingItem(
                                context,
                                labels,
                                emailNotifs,
                                smsNotifs,
                                pushNotifs,
                                "m_future_availability_request"
                            )
                        )
                    }
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_future_availability_approved"
                        )
                    )
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_future_availability_rejected"
                        )
                    )
                }
            }

            // The training heading is followed by six rows for everyone, plus the approval-request
            // row.
            if (currentBusiness.trainingEnabled) {
                val training = SimpleTextItem()
                training.text = resources.getString(ResourceIds.trainingHeader)
                itemGroup.addItem(training)

                // This uses checkForModifyPermissions, a different check from the manager
                // permission used elsewhere in this method.
                if (Employee.checkForModifyPermissions(currentEmployee)) {
                    itemGroup.addItem(
                        createSettingItem(
                            context,
                            labels,
                            emailNotifs,
                            smsNotifs,
                            pushNotifs,
                            "m_homework_approval_request"
                        )
                    )
                }
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_homework_approved"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_homework_rejected"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_training_comment"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_training_added"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_training_removed"
                    )
                )
                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_training_topic_updated"
                    )
                )
            }

            // The skills section depends only on checkModifyOrSupervise and not on any business
            // flag.
            if (Employee.checkModifyOrSupervise(currentEmployee)) {
                val skills = SimpleTextItem()
                skills.text = resources.getString(ResourceIds.skillsHeader)
                itemGroup.addItem(skills)

                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "skill_expiration"
                    )
                )
            }

            // Both birthday flags must be true for the heading and its row to appear.
            if (currentBusiness.birthday && currentBusiness.birthdayCard) {
                val birthday = SimpleTextItem()
                birthday.text = resources.getString(ResourceIds.birthdayHeader)
                itemGroup.addItem(birthday)

                itemGroup.addItem(
                    createSettingItem(
                        context,
                        labels,
                        emailNotifs,
                        smsNotifs,
                        pushNotifs,
                        "m_birthday_card"
                    )
                )
            }

            // The group holds the toggle row, any headings and the chosen setting rows, in the
            // order they were added.
            return itemGroup
        }

        /**
         * Builds one row for a notification key: the title comes from labels, requestType holds
         * the key, and three booleans record which channels are set. The sms level goes into
         * isOvertime, email into isUrgent and push into isOnCall, and anything reading these rows
         * must use that mapping. A key missing from a map compares as null == 2, which is false,
         * so it reads as off. For example, pushNotifs of {m_published: 2, m_remind_day: 1} gives
         * isOnCall true for m_published, and false for m_remind_day and any absent key.
         */
        fun createSettingItem(
            context: Context,
            labels: HashMap<String, String>,
            emailNotifs: HashMap<String, Int>?,
            smsNotifs: HashMap<String, Int>?,
            pushNotifs: HashMap<String, Int>?,
            type: String
        ): ShiftFlagsItem {
            val setting = ShiftFlagsItem()
            // A key with no label gets an empty title rather than failing. A key added to
            // buildSettingsItems without a matching entry in getNotificationLabels therefore shows
            // untitled.
            setting.title = labels[type] ?: ""
            // requestType keeps the raw key string, the only link from the row back to the maps it
            // was read from.
            setting.requestType = type

            // A channel counts as enabled when its level for this type is 2
            if (smsNotifs == null) {
                // A null map means there are no per-type levels for this channel, so the flag is
                // off.
                setting.isOvertime = false
            } else {
                setting.isOvertime =
                    (smsNotifs[type] == 2)
            }

            if (emailNotifs == null) {
                setting.isUrgent = false
            } else {
                setting.isUrgent =
                    (emailNotifs[type] == 2)
            }

            if (pushNotifs == null) {
                setting.isOnCall = false
            } else {
                setting.isOnCall =
                    (pushNotifs[type] == 2)
            }

            // Called last, once the title, requestType and all three flags hold their final
            // values, using the context passed in.
            setting.buildSummary(context)
            return setting
        }

        /**
         * Maps each notification key to its display string from resources. Keys must match exactly
         * the strings passed to createSettingItem, since the lookup there is by plain string
         * equality. A fresh HashMap is built on each call; buildSettingsItems calls this once per
         * list.
         */
        fun getNotificationLabels(resources: Resources): HashMap<String, String> {
            val labels = HashMap<String, String>()
            labels["m_remind_hour"] = resources.getString(ResourceIds.remindHourLabel)
            labels["m_remind_day"] = resources.getString(ResourceIds.remindDayLabel)
            labels["m_daily_timesheet_summary"] = resources.getString(ResourceIds.dailyTimesheetSummaryLabel)
            labels["m_published"] = resources.getString(ResourceIds.publishedLabel)
            labels["m_republished"] = resources.getString(ResourceIds.republishedLabel)
            labels["m_booked_new"] = resources.getString(ResourceIds.bookedNewLabel)
            labels["m_booked_removed"] = resources.getString(ResourceIds.bookedRemovedLabel)
            labels["m_added_to_shift"] = resources.getString(ResourceIds.addedToShiftLabel)
            labels["m_removed_from_shift"] = resources.getString(ResourceIds.removedFromShiftLabel)
            labels["m_shift_deleted"] = resources.getString(ResourceIds.shiftDeletedLabel)
            labels["m_shift_requested"] = resources.getString(ResourceIds.shiftRequestedLabel)
            labels["m_unacknowledged_shifts_manager"] =
                resources.getString(ResourceIds.unacknowledgedShiftsManagerLabel)
            labels["m_notattending_shifts_manager"] =
                resources.getString(ResourceIds.notAttendingShiftsManagerLabel)
            labels["m_unacknowledged_shifts_employee"] =
                resources.getString(ResourceIds.unacknowledgedShiftsEmployeeLabel)
            labels["m_remind_clockin"] = resources.getString(ResourceIds.remindClockInLabel)
            labels["m_remind_clockout"] = resources.getString(ResourceIds.remindClockOutLabel)
            labels["m_remind_clockin_admin"] = resources.getString(ResourceIds.remindClockInAdminLabel)
            labels["m_remind_clockout_admin"] = resources.getString(ResourceIds.remindClockOutAdminLabel)
            labels["m_shift_added_oncall"] = resources.getString(ResourceIds.shiftAddedOnCallLabel)
            labels["m_shift_removed_oncall"] = resources.getString(ResourceIds.shiftRemovedOnCallLabel)
            labels["m_schedule_note"] = resources.getString(ResourceIds.scheduleNoteLabel)
            labels["m_shift_dropped"] = resources.getString(ResourceIds.shiftDroppedLabel)
            labels["m_unpaid_break"] =
                resources.getString(ResourceIds.unpaidBreakLabel)
            labels["m_paid_break"] =
                resources.getString(ResourceIds.paidBreakLabel)
            labels["m_shift_change_request"] = resources.getString(ResourceIds.shiftChangeRequestLabel)
            labels["m_shift_trade_confirm_after"] =
                resources.getString(ResourceIds.shiftTradeConfirmAfterLabel)
            labels["m_trade_invites"] = resources.getString(ResourceIds.tradeInvitesLabel)
            labels["m_shift_trade_pickup_reject"] =
                resources.getString(ResourceIds.shiftTradePickupRejectLabel)
            labels["m_shift_pickup_rejected"] =
                resources.getString(ResourceIds.shiftPickupRejectedLabel)
            labels["m_shift_pickup_rejected_employee"] =
                resources.getString(ResourceIds.shiftPickupRejectedEmployeeLabel)
            labels["m_shift_trade_noone_left"] =
                resources.getString(ResourceIds.shiftTradeNooneLeftLabel)
            labels["m_shift_confirmed_old"] =
                resources.getString(ResourceIds.shiftConfirmedOldLabel)
            labels["m_shift_confirmed_new"] =
                resources.getString(ResourceIds.shiftConfirmedNewLabel)
            labels["m_shiftswap_request_to_admin"] = resources.getString(ResourceIds.shiftSwapRequestToAdminLabel)
            labels["m_shiftswap_accepted_to_admin"] =
                resources.getString(ResourceIds.shiftSwapAcceptedToAdminLabel)
            labels["m_shiftswap_accepted"] =
                resources.getString(ResourceIds.shiftSwapAcceptedLabel)
            labels["m_shiftswap_request"] =
                resources.getString(ResourceIds.shiftSwapRequestLabel)
            labels["m_shiftswap_rejected"] =
                resources.getString(ResourceIds.shiftSwapRejectedLabel)
            labels["m_shiftswap_admin_rejected"] =
                resources.getString(ResourceIds.shiftSwapAdminRejectedLabel)
            labels["m_shiftswap_admin_reject_accepted"] =
                resources.getString(ResourceIds.shiftSwapAdminRejectAcceptedLabel)
            labels["m_shift_trade_completed"] =
                resources.getString(ResourceIds.shiftTradeCompletedLabel)
            labels["m_shift_release_completed"] =
                resources.getString(ResourceIds.shiftReleaseCompletedLabel)
            labels["m_vacation_accept"] = resources.getString(ResourceIds.vacationAcceptLabel)
            labels["m_vacation_reject"] = resources.getString(ResourceIds.vacationRejectLabel)
            labels["m_vacation_remove"] = resources.getString(ResourceIds.vacationRemoveLabel)
            labels["m_vacation_request"] = resources.getString(ResourceIds.vacationRequestLabel)
            labels["m_vacation_cancel"] = resources.getString(ResourceIds.vacationCancelLabel)
            labels["m_message_wall_post"] = resources.getString(ResourceIds.messageWallPostLabel)
            labels["m_message_wall_reply"] = resources.getString(ResourceIds.messageWallReplyLabel)
            labels["new_pm"] = resources.getString(ResourceIds.newPrivateMessageLabel)
            labels["m_weekly_availability_request"] =
                resources.getString(ResourceIds.weeklyAvailabilityRequestLabel)
            labels["m_weekly_availability_approved"] =
                resources.getString(ResourceIds.weeklyAvailabilityApprovedLabel)
            labels["m_weekly_availability_rejected"] =
                resources.getString(ResourceIds.weeklyAvailabilityRejectedLabel)
            labels["m_future_availability_request"] =
                resources.getString(ResourceIds.futureAvailabilityRequestLabel)
            labels["m_future_availability_approved"] =
                resources.getString(ResourceIds.futureAvailabilityApprovedLabel)
            labels["m_future_availability_rejected"] =
                resources.getString(ResourceIds.futureAvailabilityRejectedLabel)
            labels["m_availability_approved"] = resources.getString(ResourceIds.availabilityApprovedLabel)
            labels["m_availability_rejected"] = resources.getString(ResourceIds.availabilityRejectedLabel)
            labels["m_availability_absence"] = resources.getString(ResourceIds.availabilityAbsenceLabel)
            labels["m_availability_daily_summary"] =
                resources.getString(ResourceIds.availabilityDailySummaryLabel)
            labels["m_homework_approval_request"] =
                resources.getString(ResourceIds.homeworkApprovalRequestLabel)
            labels["m_homework_approved"] = resources.getString(ResourceIds.homeworkApprovedLabel)
            labels["m_homework_rejected"] = resources.getString(ResourceIds.homeworkRejectedLabel)
            labels["m_training_comment"] = resources.getString(ResourceIds.trainingCommentLabel)
            labels["m_training_added"] = resources.getString(ResourceIds.trainingAddedLabel)
            labels["m_training_removed"] = resources.getString(ResourceIds.trainingRemovedLabel)
            labels["m_training_topic_updated"] =
                resources.getString(ResourceIds.trainingTopicUpdatedLabel)
            labels["skill_expiration"] = resources.getString(ResourceIds.skillExpirationLabel)
            labels["m_birthday_card"] = resources.getString(ResourceIds.birthdayCardLabel)
            return labels
        }

        /**
         * Generic parser for list strings such as ["a","b"] or [1,2,3]. It strips every [, ] and
         * double quote anywhere in the text, splits on commas and applies transform to each piece
         * in order. Values therefore cannot contain commas, brackets or quotes of their own.
         * transform receives untrimmed pieces, and any exception it throws reaches the caller.
         */
        fun <T> parseList(idsList: String, transform: (String) -> T): ArrayList<T> {
            // Define a list to hold the parsed data
            val results = ArrayList<T>()

            // No data to parse?
            if (idsList.isEmpty()) {
                // An empty input returns the empty list without any replacement work.
                return results
            }

            // Example: ["a", "b"] becomes a, b, which later splits into a and " b" with the
            // leading space kept for transform to handle.
            val data = idsList
                .replace("[", "")
                .replace("]", "")
                .replace("\"", "")

            // Catches input made only of brackets and quotes, such as [] or [""], which is
            // non-empty before stripping but empty after it.
            if (TextUtils.isEmpty(data)) {
                return results
            }

            // Split the incoming list
            val items: List<String> = data.split(",").dropLastWhile { it.isEmpty() }

            // The dropLastWhile above removes only trailing empty pieces. So 1,2, yields 1 and 2,
            // but 1,,2 keeps the middle empty string and passes it to transform.
            items.forEach {
                results.add(transform(it))
            }

            // Results keep the input order, one entry per remaining piece.
            return results
        }

        /**
         * Parses a list string into Longs with its own loop rather than parseList, so each bad
         * entry can be skipped: [1, x, 3] gives [1, 3]. An empty middle piece, as in 1,,2, or a
         * value outside Long range throws NumberFormatException and is skipped the same way. The
         * result can therefore be shorter than the input list, and it never holds a placeholder
         * for a failed entry.
         */
        fun parseIds(idsList: String): ArrayList<Long> {
            val results = ArrayList<Long>()

            // Empty input skips straight to returning the empty list.
            if (!TextUtils.isEmpty(idsList)) {
                val data = idsList
                    .replace("[", "")
                    .replace("]", "")
                    .replace("\"", "")
                // Input made only of brackets and quotes, such as [], yields an empty list here.
                if (TextUtils.isEmpty(data)) {
                    return results
                }

                // Split the incoming list
                val items = data.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

                // Pieces are handled in order, so the surviving ids keep their input order, and
                // duplicates are kept.
                for (i in items.indices) {
                    try {
                        // Trimming with it <= ' ' strips spaces and control characters from both
                        // ends, so " 42" parses as 42. toLong also accepts a leading sign, so -5
                        // parses as well.
                        results.add(items[i].trim { it <= ' ' }.toLong())
                    } catch (e: NumberFormatException) {
                        // The error is logged and the piece skipped; the loop continues with the
                        // next piece instead of aborting the whole list.
                        Logger.logError(e.localizedMessage)
                    }
                }
            }

            // Returns an empty list, never null, for empty or wholly unparseable input.
            return results
        }

        /**
         * String version of parseList that trims each piece: ["a", " b "] gives a and b. Empty
         * middle pieces, as in a,,b, come through as empty strings.
         */
        fun parseStrings(idsList: String): ArrayList<String> {
            return parseList(idsList) {
                it.trim()
            }
        }
    }
}
