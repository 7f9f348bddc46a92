package com.zensato.apps.humandroid.notifications.types

/**
 * Integer codes for each notification kind. Type codes run from 1 to 61 with no gaps;
 * HUMANITY_NOTIFICATION_ID is not one of them.
 */
class NotificationTypes {

    companion object {

        /**
         * Every code must stay distinct, since two names with the same value could not be told
         * apart when codes are compared. A new kind takes the next number after 61 instead of
         * reusing one.
         */
        const val NOTIFICATION_CLOCK_OUT_REMINDER = 1
        const val NOTIFICATION_CLOCK_IN_REMINDER = 2
        const val NOTIFICATION_SHIFT_PUBLISH = 3
        const val NOTIFICATION_BOOKED_ON_A_NEW_SHIFT = 4
        const val NOTIFICATION_REMOVED_FROM_A_SHIFT = 5
        /**
         * The 60-minute and 24-hour reminders are two codes, 6 and 7, not one code carrying a lead
         * time.
         */
        const val NOTIFICATION_REMINDER_60_MINUTES = 6
        const val NOTIFICATION_REMINDER_24_HOURS = 7
        /**
         * Manager variants get their own codes: a schedule republish is 9 for employees and 10 for
         * managers.
         */
        const val NOTIFICATION_NEW_SCHEDULE_MANAGER = 8
        const val NOTIFICATION_SCHEDULE_REPUBLISH = 9
        const val NOTIFICATION_SCHEDULE_REPUBLISH_MANAGER = 10

        /**
         * Employee Notifications
         */
        const val NOTIFICATION_LEAVE_ACCEPTED = 11
        /**
         * Leave outcomes use three separate codes: 11 accepted, 12 unapproved, 13 rejected.
         * Unapproved and rejected are distinct kinds, not aliases.
         */
        const val NOTIFICATION_LEAVE_UNAPPROVED = 12
        const val NOTIFICATION_LEAVE_REJECTED = 13

        /**
         * Leave was requested.
         */
        const val NOTIFICATION_LEAVE_REQUESTED = 14

        /**
         * Leave was canceled.
         */
        const val NOTIFICATION_LEAVE_CANCELED = 15

        /**
         * Leave type was deleted.
         */
        const val NOTIFICATION_LEAVE_TYPE_DELETED = 16

        /**
         * Trade codes (17, 18, 20 to 23) and swap codes (25 to 31) form separate families; a trade
         * code never stands for a swap.
         */
        const val NOTIFICATION_EMPLOYEE_REQUEST_TRADE = 17

        const val NOTIFICATION_EMPLOYEE_FOUND_SOMEONE_TO_COVER_SHIFT = 18

        /**
         * Invitations from fellow staff members to pick up shifts.
         */
        const val INVITATIONS_FROM_FELLOW_STAFF_MEMBERS_TO_PICKUP_SHIFTS = 19

        /**
         * Shift trade request was rejected by management.
         */
        const val SHIFT_TRADE_REQUEST_WAS_REJECTED_BY_MANAGEMENT = 20

        /**
         * Trade rejections have two codes: 20 when management rejects the trade, 21 when the
         * request to pick it up is rejected.
         */
        const val REQUEST_TO_PICKUP_A_SHIFT_TRADE_WAS_REJECTED = 21

        /**
         * Trade request succeeded; no longer scheduled to work.
         */
        const val TRADE_REQUEST_SUCCESS_NO_LONGER_SCHEDULED_TO_WORK_NOTICE = 22

        const val TRADE_PICK_UP_SUCCESS_NOW_SCHEDULED_TO_WORK_NOTICE = 23

        /**
         * Scheduled break start reminder.
         */
        const val SCHEDULED_BREAK_START_REMINDER = 24

        /**
         * Employee is requesting a shift swap (initial request).
         */
        const val EMPLOYEE_IS_REQUESTING_A_SHIFT_SWAP_INITIAL_REQUEST = 25

        /**
         * Employee has found someone to swap shifts (final confirmation).
         */
        const val EMPLOYEE_HAS_FOUND_SOMEONE_TO_SWAP_SHIFTS_FINAL_CONFIRMATION = 26

        /**
         * Shift Swap Request Was Accepted by An Employee
         */
        const val SHIFT_SWAP_REQUEST_WAS_ACCEPTED_BY_AN_EMPLOYEE = 27

        /**
         * Invitations From Fellow Staff Members to Swap Shifts
         */
        const val INVITATIONS_FROM_FELLOW_STAFF_MEMBERS_TO_SWAP_SHIFTS = 28

        /**
         * Request To Swap a Shift Was Rejected by Employee
         */
        const val REQUEST_TO_SWAP_A_SHIFT_WAS_REJECTED_BY_EMPLOYEE = 29

        /**
         * Shift Swap Request Was Rejected by Management
         */
        const val SHIFT_SWAP_REQUEST_WAS_REJECTED_BY_MANAGEMENT = 30

        /**
         * Request to Swap Shifts Was Rejected
         */
        const val REQUEST_TO_SWAP_SHIFTS_WAS_REJECTED = 31

        /**
         * Added to a requested shift
         */
        const val ADDED_TO_A_REQUESTED_SHIFT = 32

        /**
         * Removed from a Requested Shift
         */
        const val REMOVED_FROM_A_REQUESTED_SHIFT = 33

        /**
         * Employee Is Requesting To Work On An Open Shift
         */
        const val EMPLOYEE_IS_REQUESTING_TO_WORK_ON_AN_OPEN_SHIFT = 34

        /**
         * When Employee Unacknowledges a Shift
         */
        const val WHEN_EMPLOYEE_UNACKNOWLEDGE_SHIFT = 35

        /**
         * When there is a Shift to be Acknowledged
         */
        const val WHEN_THERE_IS_A_SHIFT_TO_BE_ACKNOWLEDGED = 36

        /**
         * Added to On-Call for the Shift.
         */
        const val ADDED_TO_ON_CALL_FOR_THE_SHIFT = 37

        /**
         * Removed from On-Call for the Shift.
         */
        const val REMOVED_FROM_ON_CALL_FOR_THE_SHIFT = 38

        /**
         * When Schedule Note is Published
         */
        const val WHEN_SCHEDULE_NOTE_IS_PUBLISHED = 39

        /**
         * Receive Today's Birthday Card From Humanity
         */
        const val RECEIVE_BIRTHDAY_CARD_FROM_HUMANITY = 40

        /**
         * New Post Added to the Message Wall
         */
        const val NEW_POST_ADDED_TO_THE_MESSAGE_WALL = 41

        /**
         * New Comment Added to the Message Wall
         */
        const val NEW_COMMENT_ADDED_TO_THE_MESSAGE_WALL = 42

        /**
         * Receive New Private Messages
         */
        const val RECEIVE_NEW_PRIVATE_MESSAGES = 43

        /**
         * Receive Daily Summary of Time Sheets
         */
        const val RECEIVE_DAILY_SUMMARY_OF_TIME_SHEETS = 44

        /**
         * Employee Late For Work
         */
        const val EMPLOYEE_LATE_FOR_WORK = 45

        /**
         * Employee Has Not Clocked Out
         */
        const val EMPLOYEE_HAS_NOT_CLOCKED_OUT = 46

        /**
         * Requested Weekly Availability Accepted
         */
        const val REQUESTED_WEEKLY_AVAILABILITY_ACCEPTED = 47

        /**
         * Requested Weekly Availability Rejected
         */
        const val REQUESTED_WEEKLY_AVAILABILITY_REJECTED = 48

        /**
         * Requested Future Availability Accepted
         */
        const val REQUESTED_FUTURE_AVAILABILITY_ACCEPTED = 49

        /**
         * Requested Future Availability Rejected
         */
        const val REQUESTED_FUTURE_AVAILABILITY_REJECTED = 50

        /**
         * Homework approved by management
         */
        const val HOMEWORK_APPROVED_BY_MANAGEMENT = 51

        /**
         * Homework rejected by management
         */
        const val HOMEWORK_REJECTED_BY_MANAGEMENT = 52

        /**
         * Comment Submitted on Training
         */
        const val COMMENT_SUBMITTED_ON_TRAINING = 53

        /**
         * Assigned to Training
         */
        const val YOU_HAVE_BEEN_ASSIGNED_TO_TRAINING = 54

        /**
         * Removed from Training
         */
        const val YOU_HAVE_BEEN_REMOVED_FROM_TRAINING = 55

        /**
         * Training Topic Has Been Updated
         */
        const val TRAINING_TOPIC_UPDATED = 56

        /**
         * User Dropped a Shift
         */
        const val USER_DROPPED_A_SHIFT = 57

        /**
         * Colleague Has Rejected to Pick up Your Shift
         */
        const val COLLEAGUE_HAS_REJECTED_TO_PICK_UP_YOUR_SHIFT = 58

        /**
         * Shift You Have Been Booked On Is Deleted
         */
        const val SHIFT_YOU_HAVE_BEEN_BOOKED_ON_IS_DELETED = 59

        /**
         * Your Unpaid Break Will Start Soon
         */
        const val YOUR_UNPAID_BREAK_WILL_START_SOON = 60

        /**
         * Your Paid Break Will Start Soon
         */
        const val YOUR_PAID_BREAK_WILL_START_SOON = 61

        /**
         * Not a type code: 1337 lies outside 1 to 61, so it never equals any notification kind
         * above.
         */
        const val HUMANITY_NOTIFICATION_ID = 1337
    }
}
