/*
 * Holds one int per notification event and carries those ints through three routes that share one
 * set of key strings. Gson maps JSON into the fields by the constant names given in
 * @SerializedName. getSettingsMap() copies the same fields into a fresh map under the same
 * constants. The Parcel constructor and writeToParcel move the fields across an Android Parcel as
 * a bare sequence of ints with no names. Only the shared read/write order ties each int back to
 * its field, so the constructor and writeToParcel must be changed together whenever a setting is
 * added, removed or moved.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The class stores whatever ints it is given and never checks them against SETTING_OFF or
 * SETTING_ON, so any value that arrives from JSON or a Parcel passes through unchanged to
 * getSettingsMap and to the next Parcel write.
 */
public class PushSettings implements Parcelable {

	/**
	 * These are the only two named setting values. Every setting field below starts at 2, the
	 * SETTING_ON value, through its initializer.
	 */
	public static final int SETTING_OFF = -1;
	public static final int SETTING_ON = 2;

	/**
	 * Each channel key is "channel_" followed by a medium name declared below; for example,
	 * CHANNEL_PUSH is "channel_" plus the text of PUSH_MOBILE. They are written as separate
	 * literals, so editing a medium name does not update its channel key.
	 */
	public static final String CHANNEL_PUSH = "channel_mobile_push";
	public static final String CHANNEL_SMS = "channel_sms";
	public static final String CHANNEL_EMAIL = "channel_email";

	public static final String PUSH_MOBILE = "mobile_push";
	public static final String SMS = "sms";
	public static final String EMAIL = "email";
	public static final String NOTIFICATIONS = "notifications";

	public static final String M_REMIND_HOUR = "m_remind_hour";
	public static final String M_REMIND_DAY = "m_remind_day";
	public static final String M_DAILY_TIMESHEET_SUMMARY = "m_daily_timesheet_summary";
	public static final String M_PUBLISHED = "m_published";
	public static final String M_REPUBLISHED = "m_republished";
	public static final String M_BOOKED_NEW = "m_booked_new";
	public static final String M_BOOKED_REMOVED = "m_booked_removed";
	public static final String M_SHIFT_REMOVED_ONCALL = "m_shift_removed_oncall";
	public static final String M_SHIFT_ADDED_ONCALL = "m_shift_added_oncall";
	public static final String M_SHIFT_TRADE_COMPLETED = "m_shift_trade_completed";
	public static final String M_SHIFT_RELEASE_COMPLETED = "m_shift_release_completed";
	public static final String M_ADDED_TO_SHIFT = "m_added_to_shift";
	public static final String M_REMOVED_FROM_SHIFT = "m_removed_from_shift";
	public static final String M_SHIFT_DELETED = "m_shift_deleted";
	public static final String M_SHIFT_REQUESTED = "m_shift_requested";
	public static final String M_UNACKNOWLEDGED_SHIFTS_MANAGER = "m_unacknowledged_shifts_manager";
	public static final String M_NOTATTENDING_SHIFTS_MANAGER = "m_notattending_shifts_manager";
	public static final String M_UNACKNOWLEDGED_SHIFTS_EMPLOYEE = "m_unacknowledged_shifts_employee";
	public static final String M_REMIND_CLOCKIN = "m_remind_clockin";
	public static final String M_REMIND_CLOCKOUT = "m_remind_clockout";
	public static final String M_REMIND_CLOCKIN_ADMIN = "m_remind_clockin_admin";
	public static final String M_REMIND_CLOCKOUT_ADMIN = "m_remind_clockout_admin";
	public static final String M_SCHEDULE_NOTE = "m_schedule_note";
	public static final String M_PUBLISHED_ADMIN = "m_published_admin";
	public static final String M_REPUBLISHED_ADMIN = "m_republished_admin";
	public static final String M_SHIFT_CHANGE_REQUEST = "m_shift_change_request";
	public static final String M_SHIFT_TRADE_CONFIRM_AFTER = "m_shift_trade_confirm_after";
	public static final String M_TRADE_INVITES = "m_trade_invites";
	public static final String M_SHIFT_TRADE_PICKUP_REJECT = "m_shift_trade_pickup_reject";
	public static final String M_SHIFT_PICKUP_REJECTED = "m_shift_pickup_rejected";
	public static final String M_SHIFT_PICKUP_REJECTED_EMPLOYEE = "m_shift_pickup_rejected_employee";
	public static final String M_SHIFT_CONFIRMED_OLD = "m_shift_confirmed_old";
	public static final String M_SHIFT_CONFIRMED_NEW = "m_shift_confirmed_new";
	public static final String M_SHIFT_DROPPED = "m_shift_dropped";
	public static final String M_SHIFT_TRADE_NOONE_LEFT = "m_shift_trade_noone_left";
	public static final String M_SHIFTSWAP_REQUEST_TO_ADMIN = "m_shiftswap_request_to_admin";
	public static final String M_SHIFTSWAP_ACCEPTED_TO_ADMIN = "m_shiftswap_accepted_to_admin";
	public static final String M_SHIFTSWAP_ACCEPTED = "m_shiftswap_accepted";
	public static final String M_SHIFTSWAP_REQUEST = "m_shiftswap_request";
	public static final String M_SHIFTSWAP_REJECTED = "m_shiftswap_rejected";
	public static final String M_SHIFTSWAP_ADMIN_REJECTED = "m_shiftswap_admin_rejected";
	public static final String M_SHIFTSWAP_ADMIN_REJECT_ACCEPTED = "m_shiftswap_admin_reject_accepted";
	public static final String M_VACATION_ACCEPT = "m_vacation_accept";
	public static final String M_VACATION_REJECT = "m_vacation_reject";
	public static final String M_VACATION_REMOVE = "m_vacation_remove";
	public static final String M_VACATION_REQUEST = "m_vacation_request";
	public static final String M_VACATION_CANCEL = "m_vacation_cancel";
	public static final String M_MESSAGE_WALL_POST = "m_message_wall_post";
	public static final String M_MESSAGE_WALL_REPLY = "m_message_wall_reply";
	/**
	 * NEW_PM and SKILL_EXPIRATION lack the "m_" prefix the other event keys share, so the full key
	 * set cannot be recognised by prefix alone.
	 */
	public static final String NEW_PM = "new_pm";
	public static final String M_WEEKLY_AVAILABILITY_REQUEST = "m_weekly_availability_request";
	public static final String M_WEEKLY_AVAILABILITY_APPROVED = "m_weekly_availability_approved";
	public static final String M_WEEKLY_AVAILABILITY_REJECTED = "m_weekly_availability_rejected";
	public static final String M_FUTURE_AVAILABILITY_REQUEST = "m_future_availability_request";
	public static final String M_FUTURE_AVAILABILITY_APPROVED = "m_future_availability_approved";
	public static final String M_FUTURE_AVAILABILITY_REJECTED = "m_future_availability_rejected";
	public static final String M_HOMEWORK_APPROVAL_REQUEST = "m_homework_approval_request";
	public static final String M_HOMEWORK_APPROVED = "m_homework_approved";
	public static final String M_HOMEWORK_REJECTED = "m_homework_rejected";
	public static final String M_TRAINING_COMMENT = "m_training_comment";
	public static final String M_TRAINING_ADDED = "m_training_added";
	public static final String M_TRAINING_REMOVED = "m_training_removed";
	public static final String M_TRAINING_TOPIC_UPDATED = "m_training_topic_updated";
	public static final String SKILL_EXPIRATION = "skill_expiration";
	public static final String M_BIRTHDAY_CARD = "m_birthday_card";
	// Breaks
	public static final String M_UNPAID_BREAK = "m_unpaid_break";
	public static final String M_PAID_BREAK = "m_paid_break";
	// Availability
	public static final String M_AVAILABILITY_APPROVED = "m_availability_approved";
	/**
	 * These availability keys are separate from the weekly and future availability keys above;
	 * each has its own field and map entry.
	 */
	public static final String M_AVAILABILITY_REJECTED = "m_availability_rejected";
	public static final String M_AVAILABILITY_ABSENCE = "m_availability_absence";
	public static final String M_AVAILABILITY_DAILY_SUMMARY = "m_availability_daily_summary";

	// Reminders
	@SerializedName(M_REMIND_HOUR)
	private int m_remind_hour = 2;
	/**
	 * The annotation binds the field to the JSON key held in the constant, so the Java field name
	 * plays no part in Gson's mapping. The field name and the key text are spelled the same here,
	 * but only the constant decides the JSON name.
	 */
	@SerializedName(M_REMIND_DAY)
	private int m_remind_day = 2;
	@SerializedName(M_DAILY_TIMESHEET_SUMMARY)
	private int m_daily_timesheet_summary = 2;
	// Schedule
	@SerializedName(M_PUBLISHED)
	private int m_published = 2;
	@SerializedName(M_REPUBLISHED)
	private int m_republished = 2;
	@SerializedName(M_BOOKED_NEW)
	private int m_booked_new = 2;
	@SerializedName(M_BOOKED_REMOVED)
	private int m_booked_removed = 2;
	@SerializedName(M_ADDED_TO_SHIFT)
	private int m_added_to_shift = 2;
	@SerializedName(M_REMOVED_FROM_SHIFT)
	private int m_removed_from_shift = 2;
	@SerializedName(M_SHIFT_DELETED)
	private int m_shift_deleted = 2;
	@SerializedName(M_SHIFT_REQUESTED)
	private int m_shift_requested = 2;
	@SerializedName(M_UNACKNOWLEDGED_SHIFTS_MANAGER)
	private int m_unacknowledged_shifts_manager = 2;
	@SerializedName(M_NOTATTENDING_SHIFTS_MANAGER)
	private int m_notattending_shifts_manager = 2;
	@SerializedName(M_UNACKNOWLEDGED_SHIFTS_EMPLOYEE)
	private int m_unacknowledged_shifts_employee = 2;
	@SerializedName(M_REMIND_CLOCKIN)
	private int m_remind_clockin = 2;
	@SerializedName(M_REMIND_CLOCKOUT)
	private int m_remind_clockout = 2;
	@SerializedName(M_REMIND_CLOCKIN_ADMIN)
	private int m_remind_clockin_admin = 2;
	@SerializedName(M_REMIND_CLOCKOUT_ADMIN)
	private int m_remind_clockout_admin = 2;
	/**
	 * Declaration order in this class differs from both the map order and the Parcel order. Only
	 * the Parcel order has to be kept, and it is fixed by the constructor and writeToParcel, not
	 * by where fields are declared.
	 */
	@SerializedName(M_SHIFT_ADDED_ONCALL)
	private int m_shift_added_oncall = 2;
	@SerializedName(M_SHIFT_REMOVED_ONCALL)
	private int m_shift_removed_oncall = 2;
	@SerializedName(M_SCHEDULE_NOTE)
	private int m_schedule_note = 2;
	@SerializedName(M_SHIFT_DROPPED)
	private int m_shift_dropped = 2;
	@SerializedName(M_PUBLISHED_ADMIN)
	private int m_published_admin = 2;
	@SerializedName(M_REPUBLISHED_ADMIN)
	private int m_republished_admin = 2;
	@SerializedName(M_SHIFT_CHANGE_REQUEST)
	private int m_shift_change_request = 2;
	@SerializedName(M_SHIFT_TRADE_CONFIRM_AFTER)
	private int m_shift_trade_confirm_after = 2;
	@SerializedName(M_TRADE_INVITES)
	private int m_trade_invites = 2;
	@SerializedName(M_SHIFT_TRADE_PICKUP_REJECT)
	private int m_shift_trade_pickup_reject = 2;
	@SerializedName(M_SHIFT_PICKUP_REJECTED)
	private int m_shift_pickup_rejected = 2;
	@SerializedName(M_SHIFT_PICKUP_REJECTED_EMPLOYEE)
	private int m_shift_pickup_rejected_employee = 2;
	@SerializedName(M_SHIFT_TRADE_NOONE_LEFT)
	private int m_shift_trade_noone_left = 2;
	@SerializedName(M_SHIFT_CONFIRMED_OLD)
	private int m_shift_confirmed_old = 2;
	@SerializedName(M_SHIFT_CONFIRMED_NEW)
	private int m_shift_confirmed_new = 2;
	@SerializedName(M_SHIFTSWAP_REQUEST_TO_ADMIN)
	private int m_shiftswap_request_to_admin = 2;
	@SerializedName(M_SHIFTSWAP_ACCEPTED_TO_ADMIN)
	private int m_shiftswap_accepted_to_admin = 2;
	@SerializedName(M_SHIFTSWAP_ACCEPTED)
	private int m_shiftswap_accepted = 2;
	@SerializedName(M_SHIFTSWAP_REQUEST)
	private int m_shiftswap_request = 2;
	@SerializedName(M_SHIFTSWAP_REJECTED)
	private int m_shiftswap_rejected = 2;
	@SerializedName(M_SHIFTSWAP_ADMIN_REJECTED)
	private int m_shiftswap_admin_rejected = 2;
	@SerializedName(M_SHIFTSWAP_ADMIN_REJECT_ACCEPTED)
	private int m_shiftswap_admin_reject_accepted = 2;
	// Time off
	@SerializedName(M_VACATION_ACCEPT)
	private int m_vacation_accept = 2;
	@SerializedName(M_VACATION_REJECT)
	private int m_vacation_reject = 2;
	@SerializedName(M_VACATION_REMOVE)
	private int m_vacation_remove = 2;
	@SerializedName(M_VACATION_REQUEST)
	private int m_vacation_request = 2;
	@SerializedName(M_VACATION_CANCEL)
	private int m_vacation_cancel = 2;
	// Wall
	@SerializedName(M_MESSAGE_WALL_POST)
	private int m_message_wall_post = 2;
	@SerializedName(M_MESSAGE_WALL_REPLY)
	private int m_message_wall_reply = 2;
	@SerializedName(NEW_PM)
	private int new_pm = 2;
	// Availability
	@SerializedName(M_WEEKLY_AVAILABILITY_REQUEST)
	private int m_weekly_availability_request = 2;
	@SerializedName(M_WEEKLY_AVAILABILITY_APPROVED)
	private int m_weekly_availability_approved = 2;
	@SerializedName(M_WEEKLY_AVAILABILITY_REJECTED)
	private int m_weekly_availability_rejected = 2;
	@SerializedName(M_FUTURE_AVAILABILITY_REQUEST)
	private int m_future_availability_request = 2;
	@SerializedName(M_FUTURE_AVAILABILITY_APPROVED)
	private int m_future_availability_approved = 2;
	@SerializedName(M_FUTURE_AVAILABILITY_REJECTED)
	private int m_future_availability_rejected = 2;
	// Homework
	@SerializedName(M_HOMEWORK_APPROVAL_REQUEST)
	private int m_homework_approval_request = 2;
	@SerializedName(M_HOMEWORK_APPROVED)
	private int m_homework_approved = 2;
	@SerializedName(M_HOMEWORK_REJECTED)
	private int m_homework_rejected = 2;
	// Training
	@SerializedName(M_TRAINING_COMMENT)
	private int m_training_comment = 2;
	@SerializedName(M_TRAINING_ADDED)
	private int m_training_added = 2;
	@SerializedName(M_TRAINING_REMOVED)
	private int m_training_removed = 2;
	@SerializedName(M_TRAINING_TOPIC_UPDATED)
	private int m_training_topic_updated = 2;
	// Skill
	@SerializedName(SKILL_EXPIRATION)
	private int skill_expiration = 2;
	// Birthday cards
	@SerializedName(M_BIRTHDAY_CARD)
	private int m_birthday_card = 2;
	// Breaks
	@SerializedName(M_UNPAID_BREAK)
	private int m_unpaid_break = 2;
	@SerializedName(M_PAID_BREAK)
	private int m_paid_break = 2;
	// Availability
	@SerializedName(M_AVAILABILITY_APPROVED)
	private int m_availability_approved = 2;
	@SerializedName(M_AVAILABILITY_REJECTED)
	private int m_availability_rejected = 2;

	/**
	 * These last fields are declared outside the commented groups. They also sit near the end of
	 * the Parcel order, just before m_availability_absence and m_availability_daily_summary.
	 */
	@SerializedName(M_SHIFT_TRADE_COMPLETED)
	private int m_shift_trade_completed = 2;

	@SerializedName(M_SHIFT_RELEASE_COMPLETED)
	private int m_shift_release_completed = 2;

	@SerializedName(M_AVAILABILITY_ABSENCE)
	private int m_availability_absence = 2;
	@SerializedName(M_AVAILABILITY_DAILY_SUMMARY)
	private int m_availability_daily_summary = 2;

	/**
	 * Builds a new HashMap on each call with one entry for each of the 71 fields, boxing every int
	 * as an Integer. Changes a caller makes to the returned map never write back to the fields.
	 * Keys outside this list come back as null from get. For a freshly initialised instance,
	 * get(M_PUBLISHED) returns 2, while get(SMS) returns null because no entry uses that key.
	 */
	public HashMap<String, Integer> getSettingsMap() {
		HashMap<String, Integer> map = new HashMap<>();

		// Insertion order here does not survive, because HashMap iteration order is unspecified. A
		// caller that shows these entries in a fixed order must sort or order the keys itself.
		map.put(M_REMIND_HOUR, m_remind_hour);
		map.put(M_REMIND_DAY, m_remind_day);
		map.put(M_DAILY_TIMESHEET_SUMMARY, m_daily_timesheet_summary);
		map.put(M_PUBLISHED, m_published);
		map.put(M_REPUBLISHED, m_republished);
		map.put(M_BOOKED_NEW, m_booked_new);
		map.put(M_BOOKED_REMOVED, m_booked_removed);
		// m_shift_deleted is put before m_added_to_shift here, but in the Parcel it comes after
		// m_removed_from_shift. The map order and the Parcel order are independent of each other.
		map.put(M_SHIFT_DELETED, m_shift_deleted);
		map.put(M_ADDED_TO_SHIFT, m_added_to_shift);
		map.put(M_REMOVED_FROM_SHIFT, m_removed_from_shift);
		map.put(M_SHIFT_REQUESTED, m_shift_requested);
		map.put(M_UNACKNOWLEDGED_SHIFTS_MANAGER, m_unacknowledged_shifts_manager);
		map.put(M_NOTATTENDING_SHIFTS_MANAGER, m_notattending_shifts_manager);
		map.put(M_UNACKNOWLEDGED_SHIFTS_EMPLOYEE, m_unacknowledged_shifts_employee);
		map.put(M_REMIND_CLOCKIN, m_remind_clockin);
		map.put(M_REMIND_CLOCKOUT, m_remind_clockout);
		map.put(M_REMIND_CLOCKIN_ADMIN, m_remind_clockin_admin);
		map.put(M_REMIND_CLOCKOUT_ADMIN, m_remind_clockout_admin);
		map.put(M_SHIFT_ADDED_ONCALL, m_shift_added_oncall);
		map.put(M_SHIFT_REMOVED_ONCALL, m_shift_removed_oncall);
		map.put(M_SCHEDULE_NOTE, m_schedule_note);
		map.put(M_SHIFT_DROPPED, m_shift_dropped);
		map.put(M_PUBLISHED_ADMIN, m_published_admin);
		map.put(M_REPUBLISHED_ADMIN, m_republished_admin);
		map.put(M_SHIFT_CHANGE_REQUEST, m_shift_change_request);
		map.put(M_SHIFT_TRADE_CONFIRM_AFTER, m_shift_trade_confirm_after);
		map.put(M_TRADE_INVITES, m_trade_invites);
		map.put(M_SHIFT_TRADE_PICKUP_REJECT, m_shift_trade_pickup_reject);
		map.put(M_SHIFT_PICKUP_REJECTED, m_shift_pickup_rejected);
		map.put(M_SHIFT_TRADE_NOONE_LEFT, m_shift_trade_noone_left);
		map.put(M_SHIFT_CONFIRMED_OLD, m_shift_confirmed_old);
		map.put(M_SHIFT_CONFIRMED_NEW, m_shift_confirmed_new);
		map.put(M_SHIFTSWAP_REQUEST_TO_ADMIN, m_shiftswap_request_to_admin);
		map.put(M_SHIFTSWAP_ACCEPTED_TO_ADMIN, m_shiftswap_accepted_to_admin);
		map.put(M_SHIFTSWAP_ACCEPTED, m_shiftswap_accepted);
		map.put(M_SHIFTSWAP_REQUEST, m_shiftswap_request);
		map.put(M_SHIFTSWAP_REJECTED, m_shiftswap_rejected);
		map.put(M_SHIFTSWAP_ADMIN_REJECTED, m_shiftswap_admin_rejected);
		map.put(M_SHIFTSWAP_ADMIN_REJECT_ACCEPTED, m_shiftswap_admin_reject_accepted);
		map.put(M_VACATION_ACCEPT, m_vacation_accept);
		map.put(M_VACATION_REJECT, m_vacation_reject);
		map.put(M_VACATION_REMOVE, m_vacation_remove);
		map.put(M_VACATION_REQUEST, m_vacation_request);
		map.put(M_VACATION_CANCEL, m_vacation_cancel);
		map.put(M_MESSAGE_WALL_POST, m_message_wall_post);
		map.put(M_MESSAGE_WALL_REPLY, m_message_wall_reply);
		map.put(NEW_PM, new_pm);
		map.put(M_WEEKLY_AVAILABILITY_REQUEST, m_weekly_availability_request);
		map.put(M_WEEKLY_AVAILABILITY_APPROVED, m_weekly_availability_approved);
		map.put(M_WEEKLY_AVAILABILITY_REJECTED, m_weekly_availability_rejected);
		map.put(M_FUTURE_AVAILABILITY_REQUEST, m_future_availability_request);
		map.put(M_FUTURE_AVAILABILITY_APPROVED, m_future_availability_approved);
		map.put(M_FUTURE_AVAILABILITY_REJECTED, m_future_availability_rejected);
		map.put(M_HOMEWORK_APPROVAL_REQUEST, m_homework_approval_request);
		map.put(M_HOMEWORK_APPROVED, m_homework_approved);
		map.put(M_HOMEWORK_REJECTED, m_homework_rejected);
		map.put(M_TRAINING_COMMENT, m_training_comment);
		map.put(M_TRAINING_ADDED, m_training_added);
		map.put(M_TRAINING_REMOVED, m_training_removed);
		map.put(M_TRAINING_TOPIC_UPDATED, m_training_topic_updated);
		map.put(SKILL_EXPIRATION, skill_expiration);
		map.put(M_BIRTHDAY_CARD, m_birthday_card);
		// This entry sits near the end of the map and of the Parcel order, far from where its
		// field is declared among the schedule settings.
		map.put(M_SHIFT_PICKUP_REJECTED_EMPLOYEE, m_shift_pickup_rejected_employee);
		map.put(M_UNPAID_BREAK, m_unpaid_break);
		map.put(M_PAID_BREAK, m_paid_break);
		map.put(M_AVAILABILITY_APPROVED, m_availability_approved);
		map.put(M_AVAILABILITY_REJECTED, m_availability_rejected);
		map.put(M_SHIFT_TRADE_COMPLETED, m_shift_trade_completed);
		map.put(M_SHIFT_RELEASE_COMPLETED, m_shift_release_completed);
		map.put(M_AVAILABILITY_ABSENCE, m_availability_absence);
		map.put(M_AVAILABILITY_DAILY_SUMMARY, m_availability_daily_summary);
		return map;
	}

	/**
	 * Rebuilds an instance by reading 71 ints in exactly the order writeToParcel writes them. The
	 * Parcel stores no field names, so swapping two readInt lines would silently exchange two
	 * settings rather than fail. The field initializers run before this body, but every field is
	 * then overwritten, so the default of 2 never survives a Parcel round trip.
	 */
	public PushSettings(Parcel in) {
		super();
		// Each readInt consumes the next 4-byte int from the Parcel's current position. The first
		// read therefore receives the first value written, m_remind_hour.
		m_remind_hour = in.readInt();
		m_remind_day = in.readInt();
		m_daily_timesheet_summary = in.readInt();
		m_published = in.readInt();
		m_republished = in.readInt();
		m_booked_new = in.readInt();
		m_booked_removed = in.readInt();
		m_added_to_shift = in.readInt();
		m_removed_from_shift = in.readInt();
		m_shift_deleted = in.readInt();
		m_shift_requested = in.readInt();
		m_unacknowledged_shifts_manager = in.readInt();
		m_notattending_shifts_manager = in.readInt();
		m_unacknowledged_shifts_employee = in.readInt();
		m_remind_clockin = in.readInt();
		m_remind_clockout = in.readInt();
		m_remind_clockin_admin = in.readInt();
		m_remind_clockout_admin = in.readInt();
		m_shift_added_oncall = in.readInt();
		m_shift_removed_oncall = in.readInt();
		m_schedule_note = in.readInt();
		m_shift_dropped = in.readInt();
		m_published_admin = in.readInt();
		m_republished_admin = in.readInt();
		m_shift_change_request = in.readInt();
		m_shift_trade_confirm_after = in.readInt();
		m_trade_invites = in.readInt();
		m_shift_trade_pickup_reject = in.readInt();
		m_shift_pickup_rejected = in.readInt();
		m_shift_trade_noone_left = in.readInt();
		m_shift_confirmed_old = in.readInt();
		m_shift_confirmed_new = in.readInt();
		m_shiftswap_request_to_admin = in.readInt();
		m_shiftswap_accepted_to_admin = in.readInt();
		m_shiftswap_accepted = in.readInt();
		m_shiftswap_request = in.readInt();
		m_shiftswap_rejected = in.readInt();
		m_shiftswap_admin_rejected = in.readInt();
		m_shiftswap_admin_reject_accepted = in.readInt();
		m_vacation_accept = in.readInt();
		m_vacation_reject = in.readInt();
		m_vacation_remove = in.readInt();
		m_vacation_request = in.readInt();
		m_vacation_cancel = in.readInt();
		m_message_wall_post = in.readInt();
		m_message_wall_reply = in.readInt();
		new_pm = in.readInt();
		m_weekly_availability_request = in.readInt();
		m_weekly_availability_approved = in.readInt();
		m_weekly_availability_rejected = in.readInt();
		m_future_availability_request = in.readInt();
		m_future_availability_approved = in.readInt();
		m_future_availability_rejected = in.readInt();
		m_homework_approval_request = in.readInt();
		m_homework_approved = in.readInt();
		m_homework_rejected = in.readInt();
		m_training_comment = in.readInt();
		m_training_added = in.readInt();
		m_training_removed = in.readInt();
		m_training_topic_updated = in.readInt();
		skill_expiration = in.readInt();
		m_birthday_card = in.readInt();
		// This is read 63 of 71, and it matches the out.writeInt(m_shift_pickup_rejected_employee)
		// at position 63 in writeToParcel. Moving either line without the other shifts every later
		// setting by one.
		m_shift_pickup_rejected_employee = in.readInt();
		m_unpaid_break = in.readInt();
		m_paid_break = in.readInt();
		m_availability_approved = in.readInt();
		m_availability_rejected = in.readInt();
		m_shift_trade_completed = in.readInt();
		m_shift_release_completed = in.readInt();
		m_availability_absence = in.readInt();
		// This is the last of the 71 reads. A new setting is read most simply by adding a readInt
		// here and a matching writeInt as the final line of writeToParcel.
		m_availability_daily_summary = in.readInt();
	}

	/**
	 * Returns 0 because the written contents are plain ints and include no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the 71 settings as consecutive ints in the exact order the Parcel constructor reads
	 * them. The flags argument has no effect here, because plain ints are written the same way
	 * whatever flags are passed.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The first write must match the constructor's first read, m_remind_hour. Each following
		// line pairs with the read at the same position there.
		out.writeInt(m_remind_hour);
		out.writeInt(m_remind_day);
		out.writeInt(m_daily_timesheet_summary);
		out.writeInt(m_published);
		out.writeInt(m_republished);
		out.writeInt(m_booked_new);
		out.writeInt(m_booked_removed);
		out.writeInt(m_added_to_shift);
		out.writeInt(m_removed_from_shift);
		out.writeInt(m_shift_deleted);
		out.writeInt(m_shift_requested);
		out.writeInt(m_unacknowledged_shifts_manager);
		out.writeInt(m_notattending_shifts_manager);
		out.writeInt(m_unacknowledged_shifts_employee);
		out.writeInt(m_remind_clockin);
		out.writeInt(m_remind_clockout);
		out.writeInt(m_remind_clockin_admin);
		out.writeInt(m_remind_clockout_admin);
		out.writeInt(m_shift_added_oncall);
		out.writeInt(m_shift_removed_oncall);
		out.writeInt(m_schedule_note);
		out.writeInt(m_shift_dropped);
		out.writeInt(m_published_admin);
		out.writeInt(m_republished_admin);
		out.writeInt(m_shift_change_request);
		out.writeInt(m_shift_trade_confirm_after);
		out.writeInt(m_trade_invites);
		out.writeInt(m_shift_trade_pickup_reject);
		out.writeInt(m_shift_pickup_rejected);
		out.writeInt(m_shift_trade_noone_left);
		out.writeInt(m_shift_confirmed_old);
		out.writeInt(m_shift_confirmed_new);
		out.writeInt(m_shiftswap_request_to_admin);
		out.writeInt(m_shiftswap_accepted_to_admin);
		out.writeInt(m_shiftswap_accepted);
		out.writeInt(m_shiftswap_request);
		out.writeInt(m_shiftswap_rejected);
		out.writeInt(m_shiftswap_admin_rejected);
		out.writeInt(m_shiftswap_admin_reject_accepted);
		out.writeInt(m_vacation_accept);
		out.writeInt(m_vacation_reject);
		out.writeInt(m_vacation_remove);
		out.writeInt(m_vacation_request);
		out.writeInt(m_vacation_cancel);
		out.writeInt(m_message_wall_post);
		out.writeInt(m_message_wall_reply);
		out.writeInt(new_pm);
		out.writeInt(m_weekly_availability_request);
		out.writeInt(m_weekly_availability_approved);
		out.writeInt(m_weekly_availability_rejected);
		out.writeInt(m_future_availability_request);
		out.writeInt(m_future_availability_approved);
		out.writeInt(m_future_availability_rejected);
		out.writeInt(m_homework_approval_request);
		out.writeInt(m_homework_approved);
		out.writeInt(m_homework_rejected);
		out.writeInt(m_training_comment);
		out.writeInt(m_training_added);
		out.writeInt(m_training_removed);
		out.writeInt(m_training_topic_updated);
		out.writeInt(skill_expiration);
		out.writeInt(m_birthday_card);
		out.writeInt(m_shift_pickup_rejected_employee);
		out.writeInt(m_unpaid_break);
		out.writeInt(m_paid_break);
		out.writeInt(m_availability_approved);
		out.writeInt(m_availability_rejected);
		out.writeInt(m_shift_trade_completed);
		out.writeInt(m_shift_release_completed);
		out.writeInt(m_availability_absence);
		// This is the last write and pairs with the final read of m_availability_daily_summary in
		// the constructor. Any int appended after it must be read at the same point there.
		out.writeInt(m_availability_daily_summary);
	}

	/**
	 * Android finds this field by its exact name CREATOR and type when it rebuilds a PushSettings
	 * from a Parcel, so it must stay public, static and spelled this way.
	 */
	public static final Parcelable.Creator<PushSettings> CREATOR = new Parcelable.Creator<PushSettings>() {

		@Override
		public PushSettings createFromParcel(Parcel source) {
			// Delegates to the Parcel constructor, which performs the ordered reads starting at
			// the Parcel's current position.
			return new PushSettings(source);
		}

		@Override
		public PushSettings[] newArray(int size) {
			// Returns an array of the requested size with every slot null; Android fills it when
			// it unpacks an array of settings.
			return new PushSettings[size];
		}

	};

}
