/*
 * Turns incoming push payload maps into Notification records, and builds the rows of the
 * notification settings list. handleNotification drops a payload that lacks an employee_id or
 * type, or whose employee_id is not the signed-in employee's. Otherwise it stamps the local
 * receive time and stores a type-specific payload object, chosen by the numeric type, as JSON.
 * makeSettingsItems adds rows to one RecyclerItem in a fixed order: a master channel row, then
 * section headers and per-setting rows, each gated by business feature flags and employee
 * permissions. Each row takes its label from a key-to-string map and its three channel flags from
 * the employee's per-channel maps, where the value 2 means on.
 */
package com.zensato.apps.humandroid.notifications

import android.content.Context
import android.content.res.Resources

import com.selvavik.apps.common.content.GsonProvider
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Notification
import com.zensato.app.core.util.PrefHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.NotificationHeaderItem
import com.zensato.apps.humandroid.adapter.items.NotificationSettingsItem
import com.zensato.apps.humandroid.adapter.items.NotificationSettingsMainItem
import com.zensato.apps.humandroid.adapter.items.RecyclerItem
import com.zensato.apps.humandroid.notifications.types.AcknowledgeShiftNotification
import com.zensato.apps.humandroid.notifications.types.DeletedShiftNotification
import com.zensato.apps.humandroid.notifications.types.LeaveTypeDeletedNotification
import com.zensato.apps.humandroid.notifications.types.LeavesNotification
import com.zensato.apps.humandroid.notifications.types.OpenRequestsNotification
import com.zensato.apps.humandroid.notifications.types.PrivateMessageNotification
import com.zensato.apps.humandroid.notifications.types.PublishShiftNotification
import com.zensato.apps.humandroid.notifications.types.RemovedFromShiftNotification
import com.zensato.apps.humandroid.notifications.types.RequestsNotification
import com.zensato.apps.humandroid.notifications.types.ScheduleNotePublishNotification
import com.zensato.apps.humandroid.notifications.types.ShiftsNotification
import com.zensato.apps.humandroid.notifications.types.TempNotificationHolder
import com.zensato.apps.humandroid.notifications.types.TopicNotification
import com.zensato.apps.humandroid.notifications.types.UnacknowledgeShiftNotification
import com.zensato.apps.humandroid.notifications.types.WallCommentPostsNotification

import java.util.HashMap

/**
 * Holds no state; both public entry points are companion functions, so callers use them without an
 * instance and repeated calls share nothing.
 */
class NotificationHandler {

    companion object {

        /**
         * Returns null when a required key is missing or the payload is for another employee;
         * otherwise it returns a new, unseen Notification whose data field holds JSON for the
         * type's payload class. It only builds the object and stores nothing itself.
         */
        fun handleNotification(data: Map<String, String>): Notification? {

            // Read on every call, so a change of signed-in employee between pushes is seen by the
            // next payload.
            val currentEmployee = PrefHelper.getCurrentEmployee()

            // Both keys must be present; a payload that has only one of them falls through to the
            // final null return.
            if (data["employee_id"] != null && data["type"] != null) {
                // The safe call cannot yield null here because the key was just checked.
                // String.toLong throws NumberFormatException on a non-numeric value such as "abc",
                // so such a payload ends this call with an exception rather than a null return.
                val employeeId = data["employee_id"]?.toLong()
                // Compares the parsed id with the signed-in employee's id, for example "42"
                // against 42 continues while "43" against 42 returns null. A payload meant for
                // another employee never produces a record.
                if (employeeId != currentEmployee.id) {
                    return null
                }
                // Parsed the same way as the id: "5" becomes 5, and a non-numeric type throws
                // before any Notification is created.
                val type = data["type"]?.toInt()
                // Time in seconds
                val time = System.currentTimeMillis() / 1000L
                // One Gson instance is used for every branch below, so all payload classes are
                // written with the same settings.
                val gson = GsonProvider.getInstance().nullNotSerialized

                // Built before the type switch so that every branch only has to fill in data;
                // title and body are copied unchanged and may be null if the payload omits them.
                val notification = Notification().apply {
                    // Uses the device clock at receipt, in seconds, not any time carried in the
                    // payload, so ordering by time reflects arrival order on this device.
                    this.time = time
                    // Every newly built notification starts unseen; marking it seen is left to
                    // whoever stores or shows it.
                    setSeen(false)
                    title = data["title"]
                    body = data["body"]
                    // The non-null assertion holds because the type key was checked above and
                    // toInt either returns a value or throws.
                    this.type = type!!
                }

                // The payload class stored as JSON depends on the notification type
                when (type) {
                    // Each branch passes the whole data map to a payload class and keeps only its
                    // JSON, so the shape of the data string depends on the type number. Kotlin
                    // runs the first branch whose values match, so each type number should sit in
                    // only one branch.
                    3, 8, 9, 10 -> {
                        notification.data = gson.toJson(PublishShiftNotification(data))
                    }

                    // Type 24 is routed here even though its neighbours 17 to 31 go to
                    // RequestsNotification, and 57, 60 and 61 also land here; moving a number
                    // changes which fields end up in the stored JSON.
                    4, 6, 7, 24, 32, 33, 37, 38, 57, 60, 61 -> {
                        notification.data = gson.toJson(ShiftsNotification(data))
                    }

                    // Type 5 alone gets RemovedFromShiftNotification, separate from the other
                    // shift types.
                    5 -> {
                        notification.data = gson.toJson(RemovedFromShiftNotification(data))
                    }

                    // Types 11 to 15 share one payload class, so the stored JSON for these five
                    // has the same shape.
                    11, 12, 13, 14, 15 -> {
                        notification.data = gson.toJson(LeavesNotification(data))
                    }

                    // Type 16 sits between the leave range and the request range but uses its own
                    // class.
                    16 -> {
                        notification.data = gson.toJson(LeaveTypeDeletedNotification(data))
                    }

                    // Covers 17 to 31 except 24, plus 58. For example type 20 is stored as
                    // RequestsNotification JSON, while type 24 is stored as ShiftsNotification
                    // JSON.
                    17, 18, 19, 20, 21, 22, 23, 25, 26, 27, 28, 29, 30, 31, 58 -> {
                        notification.data = gson.toJson(RequestsNotification(data))
                    }

                    // Each of types 34, 35, 36 and 39 has its own class, handled in this branch
                    // and the three that follow.
                    34 -> {
                        notification.data = gson.toJson(OpenRequestsNotification(data))
                    }

                    35 -> {
                        notification.data = gson.toJson(UnacknowledgeShiftNotification(data))
                    }

                    36 -> {
                        notification.data = gson.toJson(AcknowledgeShiftNotification(data))
                    }

                    39 -> {
                        notification.data = gson.toJson(ScheduleNotePublishNotification(data))
                    }

                    // Types 41 and 42 share the wall payload class.
                    41, 42 -> {
                        notification.data = gson.toJson(WallCommentPostsNotification(data))
                    }

                    // Type 43 alone uses the private message payload.
                    43 -> {
                        notification.data = gson.toJson(PrivateMessageNotification(data))
                    }

                    // Types 51 to 54 and 56 share one class; 55 is not listed and falls through to
                    // the else branch.
                    51, 52, 53, 54, 56 -> {
                        notification.data = gson.toJson(TopicNotification(data))
                    }

                    // Type 59 is the last number with a dedicated class.
                    59 -> {
                        notification.data = gson.toJson(DeletedShiftNotification(data))
                    }

                    else -> {
                        // Catches every type not listed above, for example 0 to 2, 40, 44 to 50,
                        // 55 and anything from 62 up, so no known or unknown type number leaves
                        // data unset.
                        notification.data = gson.toJson(TempNotificationHolder(data))
                    }
                }

                // The caller receives the filled record; a null return means a required key was
                // missing or the payload was for someone else.
                return notification
            }
            // Reached only when employee_id or type is missing from the payload.
            return null
        }

        /**
         * Maps each setting key to its localized label. The same keys are used in
         * makeSettingsItems and as lookup keys into the employee's per-channel maps, so a key must
         * match exactly in all three places. A fresh map is built on every call, so a change of
         * locale is picked up the next time the list is built.
         */
        private fun makeNotificationSettingsMap(resources: Resources): HashMap<String, String> {
            val map: HashMap<String, String> = HashMap()

            // In every entry the key text equals the string resource name, which keeps the label
            // lookup and the channel lookup on the same key.
            map["m_remind_hour"] = resources.getString(R.string.m_remind_hour)
            map["m_remind_day"] = resources.getString(R.string.m_remind_day)
            map["m_daily_timesheet_summary"] = resources.getString(R.string.m_daily_timesheet_summary)
            map["m_published"] = resources.getString(R.string.m_published)
            map["m_republished"] = resources.getString(R.string.m_republished)
            map["m_booked_new"] = resources.getString(R.string.m_booked_new)
            map["m_booked_removed"] = resources.getString(R.string.m_booked_removed)
            map["m_added_to_shift"] = resources.getString(R.string.m_added_to_shift)
            map["m_removed_from_shift"] = resources.getString(R.string.m_removed_from_shift)
            map["m_shift_deleted"] = resources.getString(R.string.m_shift_deleted)
            map["m_shift_requested"] = resources.getString(R.string.m_shift_requested)
            map["m_unacknowledged_shifts_manager"] = resources.getString(R.string.m_unacknowledged_shifts_manager)
            map["m_notattending_shifts_manager"] = resources.getString(R.string.m_notattending_shifts_manager)
            map["m_unacknowledged_shifts_employee"] = resources.getString(R.string.m_unacknowledged_shifts_employee)
            map["m_remind_clockin"] = resources.getString(R.string.m_remind_clockin)
            map["m_remind_clockout"] = resources.getString(R.string.m_remind_clockout)
            map["m_remind_clockin_admin"] = resources.getString(R.string.m_remind_clockin_admin)
            map["m_remind_clockout_admin"] = resources.getString(R.string.m_remind_clockout_admin)
            map["m_shift_added_oncall"] = resources.getString(R.string.m_shift_added_oncall)
            map["m_shift_removed_oncall"] = resources.getString(R.string.m_shift_removed_oncall)
            map["m_schedule_note"] = resources.getString(R.string.m_schedule_note)
            map["m_shift_dropped"] = resources.getString(R.string.m_shift_dropped)
            map["m_unpaid_break"] = resources.getString(R.string.m_unpaid_break)
            map["m_paid_break"] = resources.getString(R.string.m_paid_break)
            map["m_shift_change_request"] = resources.getString(R.string.m_shift_change_request)
            map["m_shift_trade_confirm_after"] = resources.getString(R.string.m_shift_trade_confirm_after)
            map["m_trade_invites"] = resources.getString(R.string.m_trade_invites)
            map["m_shift_trade_pickup_reject"] = resources.getString(R.string.m_shift_trade_pickup_reject)
            map["m_shift_pickup_rejected"] = resources.getString(R.string.m_shift_pickup_rejected)
            map["m_shift_pickup_rejected_employee"] = resources.getString(R.string.m_shift_pickup_rejected_employee)
            map["m_shift_trade_noone_left"] = resources.getString(R.string.m_shift_trade_noone_left)
            map["m_shift_confirmed_old"] = resources.getString(R.string.m_shift_confirmed_old)
            map["m_shift_confirmed_new"] = resources.getString(R.string.m_shift_confirmed_new)
            map["m_shiftswap_request_to_admin"] = resources.getString(R.string.m_shiftswap_request_to_admin)
            map["m_shiftswap_accepted_to_admin"] = resources.getString(R.string.m_shiftswap_accepted_to_admin)
            map["m_shiftswap_accepted"] = resources.getString(R.string.m_shiftswap_accepted)
            map["m_shiftswap_request"] = resources.getString(R.string.m_shiftswap_request)
            map["m_shiftswap_rejected"] = resources.getString(R.string.m_shiftswap_rejected)
            map["m_shiftswap_admin_rejected"] = resources.getString(R.string.m_shiftswap_admin_rejected)
            map["m_shiftswap_admin_reject_accepted"] = resources.getString(R.string.m_shiftswap_admin_reject_accepted)
            map["m_vacation_accept"] = resources.getString(R.string.m_vacation_accept)
            map["m_vacation_reject"] = resources.getString(R.string.m_vacation_reject)
            map["m_vacation_remove"] = resources.getString(R.string.m_vacation_remove)
            map["m_vacation_request"] = resources.getString(R.string.m_vacation_request)
            map["m_vacation_cancel"] = resources.getString(R.string.m_vacation_cancel)
            map["m_message_wall_post"] = resources.getString(R.string.m_message_wall_post)
            map["m_message_wall_reply"] = resources.getString(R.string.m_message_wall_reply)
            // This key and skill_expiration below have no m_ prefix; they must be passed in
            // exactly this form, or the row gets an empty label.
            map["new_pm"] = resources.getString(R.string.new_pm)
            map["m_weekly_availability_request"] = resources.getString(R.string.m_weekly_availability_request)
            map["m_weekly_availability_approved"] = resources.getString(R.string.m_weekly_availability_approved)
            map["m_weekly_availability_rejected"] = resources.getString(R.string.m_weekly_availability_rejected)
            map["m_future_availability_request"] = resources.getString(R.string.m_future_availability_request)
            map["m_future_availability_approved"] = resources.getString(R.string.m_future_availability_approved)
            map["m_future_availability_rejected"] = resources.getString(R.string.m_future_availability_rejected)
            map["m_homework_approval_request"] = resources.getString(R.string.m_homework_approval_request)
            map["m_homework_approved"] = resources.getString(R.string.m_homework_approved)
            map["m_homework_rejected"] = resources.getString(R.string.m_homework_rejected)
            map["m_training_comment"] = resources.getString(R.string.m_training_comment)
            map["m_training_added"] = resources.getString(R.string.m_training_added)
            map["m_training_removed"] = resources.getString(R.string.m_training_removed)
            map["m_training_topic_updated"] = resources.getString(R.string.m_training_topic_updated)
            map["skill_expiration"] = resources.getString(R.string.skill_expiration)

            // Kept apart from the rest; its row is added only when both birthday flags are set in
            // makeSettingsItems.
            map["m_birthday_card"] = resources.getString(R.string.m_birthday_card)

            return map
        }

        /**
         * Builds the settings list for one employee. Rows appear in the RecyclerItem in the order
         * the addItem calls run, and most sections add their header before their rows. Which rows
         * exist depends on flags in response, on the employee's permission checks and on
         * hasAnyPositionToManage. Labels come from resources, and each row's channel flags come
         * from the employee's three settings maps.
         */
        fun makeSettingsItems(context: Context, employee: Employee, response: AdminBusinessResponse,
                              resources: Resources, hasAnyPositionToManage: Boolean): RecyclerItem {

            // A single container collects the master row, the headers and the setting rows in the
            // order they are added.
            val recyclerItem = RecyclerItem()

            // The three channel maps are read once and passed to every row;
            // makeNotificationSettingsItem treats a null map or a missing key as off.
            val emailSettings = employee.emailNotificationsSettings
            val smsNotificationsSettings = employee.getSMSlNotificationsSettings()
            val pushSettings = employee.mobilePushNotificationsSettings

            // Built once per call and shared by all rows, so the label strings are looked up once
            // rather than once per row.
            val map = makeNotificationSettingsMap(resources)

            // The master row holds the employee-wide channel switches, separate from the
            // per-setting rows below.
            val mainItem = NotificationSettingsMainItem()

            // The channel switches count as on only when equal to 1, while per-setting values
            // count as on only when equal to 2. For example, a channelEmail of 1 gives isMail
            // true, but 0 or 2 gives false.
            mainItem.isMail = employee.employeeSettings.getNotifications().channelEmail == 1;
            mainItem.isSMS = employee.employeeSettings.getNotifications().channelSMS == 1;
            mainItem.isPush = employee.employeeSettings.getNotifications().channelMobilePush == 1;
            // Added first, so it always sits above every section header.
            recyclerItem.addItem(mainItem);

            // The shift planning header is added unconditionally, unlike the other section
            // headers, which depend on flags.
            val header = NotificationHeaderItem()
            header.group = resources.getString(R.string.shift_planning_settings_section)
            recyclerItem.addItem(header)

            // The hour and day reminders are the only rows in this section added with no flag or
            // permission check.
            recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                    pushSettings, "m_remind_hour"))

            recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                    pushSettings, "m_remind_day"))


            // Managers, or employees with at least one position to manage, see the daily timesheet
            // summary, and only when the time clock is enabled; both conditions must hold.
            if (Employee.checkForManagerPermission(employee) || hasAnyPositionToManage) {
                if (response.timeClockEnabled) {
                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_daily_timesheet_summary"))
                }
            }

            // Exactly one branch runs: with publishing on, the employee gets published and
            // republished rows; with it off, a booked_new row takes their place.
            if (response.shiftPublishEnabled) {
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_published"))

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_republished"))
            } else {
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_booked_new"))
            }

            // Added whatever the publish setting, after whichever rows the branch above chose.
            recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                    pushSettings, "m_booked_removed"))


            // The added, removed and requested rows appear only when open shifts are not
            // auto-approved.
            if (!response.openShiftAutoApproved) {
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_added_to_shift"))

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_removed_from_shift"))

                // Unlike the timesheet row, this checks manager permission alone;
                // hasAnyPositionToManage does not add it.
                if (Employee.checkForManagerPermission(employee)) {
                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_shift_requested"))
                }
            }

            // Added for every employee regardless of flags.
            recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                    pushSettings, "m_shift_deleted"))


            // With acknowledgement on, managers get two extra rows ahead of the employee row, and
            // every employee gets the employee row.
            if (response.shiftAcknowledgeEnabled) {
                if (Employee.checkForManagerPermission(employee)) {

                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_unacknowledged_shifts_manager"))

                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_notattending_shifts_manager"))

                }

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_unacknowledged_shifts_employee"))

            }

            // All four clock-in and clock-out rows, the admin variants included, depend only on
            // the time clock flag, with no permission check.
            if (response.timeClockEnabled) {
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_remind_clockin"))
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_remind_clockout"))
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_remind_clockin_admin"))
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_remind_clockout_admin"))
            }

            // Both on-call rows are added together or not at all.
            if (response.onCallEnabled) {
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_shift_added_oncall"))
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_shift_removed_oncall"))
            }

            // Added for every employee regardless of flags.
            recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                    pushSettings, "m_schedule_note"))

            // Shown only when employees may drop shifts.
            if (response.employeeCanDrop) {
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_shift_dropped"))
            }

            // Both break rows depend on the same flag.
            if (response.isBreakRulesEnabled) {
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_unpaid_break"))

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_paid_break"))
            }

            // One header serves both trading blocks below, so it is added once when either flag is
            // set rather than inside each block.
            if (response.employeeCanTrade || response.employeeCanRelease) {
                val item = NotificationHeaderItem()
                item.group = resources.getString(R.string.trades_settings_section)
                recyclerItem.addItem(item)
            }

            // When releasing is allowed, a manager gets two extra rows through the two separate
            // checks below, and every employee gets the six rows that follow them.
            if (response.employeeCanRelease) {

                if (Employee.checkForManagerPermission(employee)) {
                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_shift_change_request"))
                }

                // A second, separate manager check; both manager rows come before the rows every
                // employee gets.
                if (Employee.checkForManagerPermission(employee)) {
                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_shift_trade_confirm_after"))
                }
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_trade_invites"))

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_shift_trade_pickup_reject"))
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_shift_pickup_rejected"))
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_shift_pickup_rejected_employee"))
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_shift_confirmed_old"))
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_shift_confirmed_new"))
            }

            // The swap block: managers get two admin rows first, then every employee gets the five
            // swap rows.
            if (response.employeeCanTrade) {

                if (Employee.checkForManagerPermission(employee)) {
                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_shiftswap_request_to_admin"))

                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_shiftswap_accepted_to_admin"))
                }

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_shiftswap_accepted"))
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_shiftswap_request"))
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_shiftswap_rejected"))
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_shiftswap_admin_rejected"))
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_shiftswap_admin_reject_accepted"))
            }


            // Unlike the trade and communication sections, the leave header is added inside its
            // own block, so it appears only with leave rows.
            if (response.leaveEnabled) {

                val item = NotificationHeaderItem()
                item.group = resources.getString(R.string.leaves_settings_section)
                recyclerItem.addItem(item)

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_vacation_accept"))
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_vacation_reject"))

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_vacation_remove"))
                // Only managers get the request and cancel rows; other employees get the accept,
                // reject and remove rows alone.
                if (Employee.checkForManagerPermission(employee)) {
                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_vacation_request"))
                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_vacation_cancel"))
                }
            }


            // One header covers both the wall and the inbox. If the wall is enabled but neither
            // wall option below is set and the inbox is off, the header is added with no rows
            // after it.
            if (response.messageWallEnabled || response.inboxEnabled) {

                val item = NotificationHeaderItem()
                item.group = resources.getString(R.string.communication_settings_section)
                recyclerItem.addItem(item)
            }

            // The wall rows each need the wall flag plus their own option flag.
            if (response.messageWallEnabled) {
                if (response.employeesPostMessages) {
                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_message_wall_post"))
                }
                if (response.staffLeaveComments) {
                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_message_wall_reply"))
                }
            }

            // The private message row depends only on the inbox flag.
            if (response.inboxEnabled) {
                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "new_pm"))
            }

            // The availability header needs approval enabled and at least one kind of
            // availability; with approval off, neither the header nor any availability row is
            // added.
            if (response.weeklyAvailability||response.futureAvailability) {
                if (response.approveAvailability){
                    val item = NotificationHeaderItem()
                    item.group = resources.getString(R.string.availability_settings_section)
                    recyclerItem.addItem(item)
                }
            }

            // The approved and rejected rows go to every employee. The request row goes to
            // managers, or to schedulers and position managers only when
            // schedulerCanApprovePastLeave is set. For example, a scheduler without manager
            // permission and with that flag off gets two rows, not three.
            if (response.weeklyAvailability) {
                if (response.approveAvailability){

                    // The else-if means a manager never reaches the scheduler check, so the
                    // request row cannot be added twice.
                    if (Employee.checkForManagerPermission(employee)){
                        recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                                pushSettings, "m_weekly_availability_request"))
                    }else if(Employee.checkForSchedulePermission(employee) || hasAnyPositionToManage){
                        if (response.schedulerCanApprovePastLeave) {
                            recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                                    pushSettings, "m_weekly_availability_request"))
                        }
                    }

                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_weekly_availability_approved"))

                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_weekly_availability_rejected"))

                }
            }

            // Mirrors the weekly block for future availability, with the same permission and flag
            // rules for the request row.
            if (response.futureAvailability) {
                if (response.approveAvailability){

                    if (Employee.checkForManagerPermission(employee)){
                        recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                                pushSettings, "m_future_availability_request"))
                    }else if(Employee.checkForSchedulePermission(employee) || hasAnyPositionToManage){
                        if (response.schedulerCanApprovePastLeave) {
                            recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                                    pushSettings, "m_future_availability_request"))
                        }
                    }

                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_future_availability_approved"))

                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_future_availability_rejected"))
                }
            }

            // The training header and rows depend on the training flag, and the approval request
            // row also needs modify permission.
            if (response.trainingEnabled) {
                val item = NotificationHeaderItem()
                item.group = resources.getString(R.string.training_settings_section)
                recyclerItem.addItem(item)

                if (Employee.checkForModifyPermissions(employee)) {
                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_homework_approval_request"))
                }

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_homework_approved"))

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_homework_rejected"))

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_training_comment"))

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_training_added"))

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_training_removed"))

                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "m_training_topic_updated"))
            }

            // The skills section depends only on the employee's permissions, not on any business
            // flag in response.
            if (Employee.checkModifyOrSupervise(employee)) {
                val item = NotificationHeaderItem()
                item.group = resources.getString(R.string.skills_settings_section)
                recyclerItem.addItem(item)


                recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                        pushSettings, "skill_expiration"))

            }

            // Both birthday flags must be set; with either off, neither the header nor the row is
            // added.
            if (response.birthday) {
                if (response.birthdayCard) {
                    val item = NotificationHeaderItem()
                    item.group = resources.getString(R.string.birthday_settings_section)
                    recyclerItem.addItem(item)

                    recyclerItem.addItem(makeNotificationSettingsItem(context, map, emailSettings, smsNotificationsSettings,
                            pushSettings, "m_birthday_card"))
                }
            }

            // The list holds at least the master row, the shift planning header and the rows added
            // without conditions.
            return recyclerItem
        }

        /**
         * Builds one setting row: the label comes from settings, and each channel counts as on
         * only when that channel's map holds exactly 2 for the key. A null map, a missing key or
         * any other value gives off. For example, pushSettings {m_published: 2} gives isPush true,
         * while {m_published: 1} gives false.
         */
        private fun makeNotificationSettingsItem(context: Context, settings: HashMap<String, String>,
                                                 emailSettings: HashMap<String, Int>?, smsNotificationsSettings: HashMap<String, Int>?,
                                                 pushSettings: HashMap<String, Int>?, settingName: String): NotificationSettingsItem {

            val item = NotificationSettingsItem()
            // An unknown key gives an empty label instead of failing, so a key missing from the
            // label map shows a blank row.
            item.name = settings[settingName] ?: ""
            // The raw key is kept alongside the label so the row can be matched back to the
            // employee's settings.
            item.settingsName = settingName
            // Comparing the nullable Int with 2 turns both a null map and a missing key into
            // false.
            item.isSMS = smsNotificationsSettings?.get(settingName) == 2
            item.isMail = emailSettings?.get(settingName) == 2
            item.isPush = pushSettings?.get(settingName) == 2
            // Called after all fields are set, so build reads the final label and channel values.
            item.build(context)

            return item
        }

    }
}
