/*
 * Stores a company's scheduling, time-clock, leave, messaging and availability settings as they
 * arrive in a server response. Gson fills the fields through their @SerializedName keys, and the
 * class passes them between Android components as a Parcelable. Most flags are nullable Boolean
 * fields that getters resolve before returning: some through the inherited valueCheck, four
 * through BooleanHelper.nonNullBoolean, and some by mapping null to FALSE inline. Several numeric
 * limits arrive as text, and extractNumber parses them on every read. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.zensato.app.core.content.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.model.CoreModel;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.BooleanHelper;
import com.zensato.app.core.util.DateTimeUtils;
import com.selvavik.apps.common.logging.Logger;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * valueCheck is called unqualified and there is no static import, so it is inherited from
 * CoreModel. Its handling of null decides what most flag getters below return.
 */
public class AdminBusinessResponse extends CoreModel implements Parcelable {

    /**
     * Sentinel id that the no-arg constructor sets. An instance whose id no JSON key or parcel
     * replaced keeps -1, and isGeneratedResponse tests for exactly that value.
     */
    private static final long FAKE_COMPANY_ID = -1;

    public static final long NO_CURRENCY = 99;
    /**
     * Company id, returned unchanged by both getId and getCompanyId.
     */
    long id;
    String name;
    /**
     * Raw text from the logo_url key. Nothing here parses it; it is only copied through the parcel
     * and printed by toString.
     */
    @SerializedName("logo_url")
    String nonParsedUrls;
    /**
     * requirePosition, requireNotes, requireTimeClockGPS and allowUnavailableGPS are resolved
     * through BooleanHelper.nonNullBoolean rather than valueCheck.
     */
    @SerializedName("pref_tc_require_pos")
    Boolean requirePosition;
    @SerializedName("pref_tc_require_notes")
    Boolean requireNotes;
    @SerializedName("pref_tc_gps")
    Boolean requireTimeClockGPS;
    @SerializedName("pref_tc_unavailable_gps")
    Boolean allowUnavailableGPS;
    @SerializedName("pref_timeclock")
    Boolean timeClockEnabled;
    /**
     * The no-arg constructor presets this to 1, so a response without pref_startday still reports
     * 1 instead of the int default 0.
     */
    @SerializedName("pref_startday")
    int startDay;

    @SerializedName("paid_until")
    private int paidUntil = 0;
    @SerializedName("paid_until_date")
    private String paidUntilDate;
    /**
     * Kept as text; getTrialExpiration parses it again with DateTimeUtils.dateFormat on every
     * call.
     */
    @SerializedName("trial_expiration")
    private String trialExpiration;
    @SerializedName("nonprofit")
    private int nonProfit = 0;
    @SerializedName("price")
    private int price;
    @SerializedName("master")
    private int master = 0;
    @SerializedName("pref_see_shift_notes_perm")
    private int notesRequiredPermission;
    @SerializedName("address")
    private String mAddress;
    @SerializedName("phone_number")
    private String mPhoneNumber;
    @SerializedName("pref_enable_break_button")
    private Boolean mBreakButtonEnabled;
    @SerializedName("pref_restrict_empl_clockinout")
    private Boolean mRestrictEmployeeClockInOut;
    @SerializedName("pref_pre_time_clock")
    private Boolean mOnMyWayPreference;
    @SerializedName("pref_mandatory_pre_time_clock")
    private Boolean mOnMyWayMandatory;
    @SerializedName("pref_draft")
    private Boolean mShiftPublishEnabled;
    @SerializedName("pref_tc_tips")
    private Boolean mTipsEnabled;
    @SerializedName("pref_tc_require_remote_site")
    private Boolean mRequireRemote;
    /**
     * Primitive long, so a response without pref_currency leaves it at 0 rather than null.
     */
    @SerializedName("pref_currency")
    private long mCurrencyId;
    @SerializedName("pref_message_wall_on")
    private Boolean mMessageWallEnabled;
    @SerializedName("pref_message_wall_emp")
    private Boolean mEmployeesPostMessages;
    @SerializedName("pref_message_wall_comments")
    private Boolean mStaffLeaveComments;
    @SerializedName("pref_messaging_module")
    private Boolean mInboxEnabled;
    @SerializedName("pref_pm")
    private Boolean mEmployeesSendPrivateMessages;
    @SerializedName("pref_pm_reply")
    private Boolean mEmployeeCanReply;
    @SerializedName("pref_leave_enabled")
    private Boolean mPrefLeaveEnabled;
    @SerializedName("pref_employee_delete_vacations")
    private Boolean mPrefEmployeeCanCancel;
    @SerializedName("pref_book_days_off")
    private Boolean mEmployeeCanMakeLeave;
    @SerializedName("pref_book_days_off_adv")
    private int mBookDaysInAdvance;
    @SerializedName("pref_vacation_max_days")
    private int maxVacationDays;
    @SerializedName("pref_tc_empl_addtime")
    private Boolean mEmployeeAddTimeClock;
    @SerializedName("pref_tc_empl_edittime")
    private Boolean mEmployeeEditTimeClock;
    @SerializedName("pref_tc_prevent_empl_edittime_approved")
    private Boolean mPreventEmployeeEditApproved;
    /**
     * Getter names differ from the JSON keys here: pref_swap_shifts feeds getEmployeeCanTrade, and
     * pref_trade_shifts on the next field feeds getEmployeeCanRelease.
     */
    @SerializedName("pref_swap_shifts")
    private Boolean mEmployeeCanTrade;
    @SerializedName("pref_trade_shifts")
    private Boolean mEmployeeCanRelease;
    @SerializedName("pref_shift_drop")
    private Boolean mEmployeeCanDrop;
    @SerializedName("pref_confirm_trade_before")
    private Boolean mManagerMustConfirmBefore;
    @SerializedName("pref_confirm_trade_after")
    private Boolean mManagerMustConfirmAfter;
    @SerializedName("pref_visible_coworkers")
    private Boolean mSeeCoworkersOnShift;
    @SerializedName("pref_shift_autoconfirm")
    private Boolean mOpenShiftAutoApproved;
    @SerializedName("pref_visible_staff")
    private Boolean mEmployeeViewStaff;
    @SerializedName("pref_visible_staff_details")
    private Boolean mEmployeesCanViewStaffDetails;
    /**
     * max_days_row, pref_mintimebshifts, daily_overtime and overtime are stored as strings. Their
     * getters turn them into numbers through extractNumber on each call.
     */
    @SerializedName("max_days_row")
    private String mMaxDaysRow;
    @SerializedName("pref_mintimebshifts")
    private String mMinTimeBetweenShifts;
    @SerializedName("pref_min_disregard")
    private Boolean mDisregardTimeBetween;
    @SerializedName("pref_open_overtime")
    private Boolean mAllowPickupOvertime;
    @SerializedName("daily_overtime")
    private String mMaxDaily;
    @SerializedName("overtime")
    private String mMaxWeekly;
    @SerializedName("pref_edit_profile")
    private Boolean mAllowEditProfile;
    @SerializedName("pref_training")
    private Boolean mTrainingEnabled;
    @SerializedName("pref_visible_overview")
    private Boolean mCanViewAllSchedules;
    @SerializedName("pref_visible_own")
    private Boolean mVisibleShiftsSamePosition;
    @SerializedName("pref_tc_webcam")
    private Boolean mClockPictureRequired;
    @SerializedName("pref_tc_webcam_mobile")
    private Boolean mAllowNoPicture;
    @SerializedName("pref_weekly_avail")
    private Boolean mWeeklyAvailabilityEnabled;
    @SerializedName("pref_future_avail")
    private Boolean mFutureAvailabilityEnabled;
    @SerializedName("pref_approve_availability")
    private Boolean mApproveAvailability;
    @SerializedName("pref_on_now")
    private Boolean mPrefOnNow;
    @SerializedName("pref_shift_acknowledgement")
    private Boolean mShiftAcknowledgeEnabled;
    @SerializedName("pref_tasks")
    private Boolean mShiftTasksEnabled;
    @SerializedName("pref_24h_shift")
    private Boolean mShift24hRestriction;
    @SerializedName("pref_oncall_manage")
    private Boolean mOnCallEnabled;
    @SerializedName("show_upcoming_birthdays")
    private Boolean mShowUpcomingBirthdays;
    /**
     * Held as a string; getTimezoneId parses it and narrows the result to int.
     */
    @SerializedName("timezone_id")
    private String timezoneId;
    @SerializedName("allow_schedulers_to_create_delete_users")
    private Boolean mSchedulersCreateDeleteEmployees;
    @SerializedName("pref_employee_see_vacations")
    private Boolean mEmployeeCanSeeVacations;
    @SerializedName("pref_sched_can_approve_past_vacations")
    private Boolean mSchedulerCanApprovePastLeave;
    @SerializedName("pref_tc_terminal_lock")
    private Boolean mLockClockingToLocation;
    @SerializedName("show_timesheet_notes")
    private Boolean mShowTimesheetNotes;
    @SerializedName("pref_sched_can_approve_availability")
    private Boolean mSchedulerCanApproveAvailability;
    @SerializedName("pref_birthday")
    private Boolean mBirthday;
    @SerializedName("pref_birthday_card")
    private Boolean mBirthdayCard;
    @SerializedName("pref_mobile_push")
    private Boolean mPrefMobilePush;
    @SerializedName("pref_show_overnight_shifts")
    private Boolean mShowOvernightShifts;
    @SerializedName("created")
    private long mCreated;
    @SerializedName("user")
    private long mUser;
    @SerializedName("pref_enable_location_break_rules")
    private Boolean mLocationBreakRules;
    @SerializedName("availability_enabled")
    private Boolean mIsNewAvailabilityEnabled;
    @SerializedName("availability_preferred_time")
    private Boolean mPreferredAvailability;
    /**
     * Ids of enabled beta features and modules. coverShiftsEnabled tests betaFeatures, while
     * isNewAvailabilityBetaEnabled and areNewTasksEnabled test betaModules. A null list counts as
     * not enabled.
     */
    @SerializedName("beta_features_enabled")
    private List<Long> betaFeatures;
    @SerializedName("beta_modules_enabled")
    private List<Long> betaModules;
    @SerializedName("pref_shift_restricted_period")
    private int prefShiftRestrictedPeriod;
    /**
     * Starts as "" so getDefaultLanguage has a value when the language key is absent from the
     * response.
     */
    @SerializedName("language")
    private String mLanguage = "";
    @SerializedName("auto_approve_partial_shift_request")
    private Boolean mAutoApprovePartialRequest;
    @SerializedName("request_a_part_of_an_open_shift")
    private Boolean mRequestPartialShift;
    @SerializedName("partial_shift_request_minimal_duration")
    private long mShiftRequestMinimalDuration;
    /**
     * The cover_shifts key lands here and is read only by getImplicitPositionAssignmentForbidden;
     * coverShiftsEnabled checks the beta list instead.
     */
    @SerializedName("cover_shifts")
    private Boolean mImplicitPositionAssignmentForbidden;
    /**
     * These four initial values (false, true, true, false) survive only when Gson builds through
     * the no-arg constructor and the key is missing. The Parcel constructor overwrites them with
     * whatever was written, including null.
     */
    @SerializedName("pref_show_pending_leaves_on_schedule")
    private Boolean mShowPendingLeavesOnSchedule = false;
    @SerializedName("hide_clair_soft")
    private Boolean mHideClairSoft = true;
    @SerializedName("hide_clair_hard")
    private Boolean mHideClairHard = true;
    @SerializedName("pref_mandatory_notes")
    private Boolean mNoteMandatoryInTimeSheets = false;
    @SerializedName("restrict_employees_from_changing_availability")
    private Boolean mEmployeeAvailabilityEditBlocked;
    /**
     * Filled from the notes key; starts as "" for the same reason as mLanguage.
     */
    @SerializedName("notes")
    private String mLocationNotes = "";

    /**
     * Gson builds through this public no-arg constructor when one exists, so every field
     * initializer and the assignments below run first. Values present in the JSON then replace
     * them.
     */
    public AdminBusinessResponse() {
        // Start from the sentinel so that an instance never given a real company id can be told
        // apart.
        this.id = FAKE_COMPANY_ID;
        this.startDay = 1;
        // Empty rather than null, so getName on a blank instance returns "".
        this.name = "";
    }

    /**
     * True only while id is still -1. For example, a new AdminBusinessResponse() that no JSON has
     * filled returns true. Parceling such an object writes -1, so the copy is still reported as
     * generated.
     */
    public boolean isGeneratedResponse() {
        return id == FAKE_COMPANY_ID;
    }

    /**
     * Like most flag getters here, this resolves the nullable field through the inherited
     * valueCheck rather than returning it raw.
     */
    @NonNull
    public Boolean getTrainingEnabled() {
        return valueCheck(mTrainingEnabled);
    }

    /**
     * Returns a primitive, so the Boolean from valueCheck is unboxed at this point.
     */
    public boolean isBreakRulesEnabled() {
        return valueCheck(mLocationBreakRules);
    }

    /**
     * Primitive int initialised to 0, which is also what a response without the master key gives.
     */
    public int getMaster() {
        return master;
    }

    public long getId() {
        return id;
    }

    @NonNull
    public Boolean getInboxEnabled() {
        return valueCheck(mInboxEnabled);
    }

    public int getNonProfit() {
        return nonProfit;
    }

    /**
     * No initializer, so a missing price key leaves Java's default 0.
     */
    public int getPrice() {
        return price;
    }

    public int getStartDay() {
        return startDay;
    }

    @NonNull
    public Boolean getLeaveEnabled() {
        return valueCheck(mPrefLeaveEnabled);
    }

    /**
     * Returns the field directly: "" from the initializer, or whatever the JSON or the parcel
     * supplied.
     */
    @NonNull
    public String getDefaultLanguage() {
        return mLanguage;
    }

    /**
     * True if either availability mode is on. Both getters map null to FALSE, so a response with
     * neither key gives false, and one with only pref_future_avail true gives true.
     */
    public boolean isAvailabilityEnabled() {
        return getWeeklyAvailability() || getFutureAvailability();
    }

    public Boolean getOnMyWayPreference() {
        return valueCheck(mOnMyWayPreference);
    }

    public Boolean getAutoApprovePartialRequest() {
        return valueCheck(mAutoApprovePartialRequest);
    }

    /**
     * Uses BooleanHelper.nonNullBoolean; getRequireNotes, getRequireTimeClockGPS and
     * getAllowUnavailableGPS use the same helper.
     */
    public Boolean getRequirePosition() {
        return BooleanHelper.nonNullBoolean(requirePosition);
    }

    public Boolean getRequireNotes() {
        return BooleanHelper.nonNullBoolean(requireNotes);
    }

    public Boolean getEmployeeAvailabilityEditBlocked() {
        return valueCheck(mEmployeeAvailabilityEditBlocked);
    }

    /**
     * Returns Boolean.FALSE for every instance without reading mPreferredAvailability, which only
     * travels through the parcel.
     */
    @NonNull
    public Boolean getPreferredAvailability() {
        return Boolean.FALSE;
    }

    @NonNull
    public Boolean getSchedulerCanApproveAvailability() {
        return valueCheck(mSchedulerCanApproveAvailability);
    }

    @NonNull
    public Boolean getApproveAvailability() {
        return valueCheck(mApproveAvailability);
    }

    public Boolean getRequireTimeClockGPS() {
        return BooleanHelper.nonNullBoolean(requireTimeClockGPS);
    }

    public Boolean getAllowUnavailableGPS() {
        return BooleanHelper.nonNullBoolean(allowUnavailableGPS);
    }

    public Boolean getOnMyWayMandatory() {
        return valueCheck(mOnMyWayMandatory);
    }

    public Boolean getRequireRemote() {
        return valueCheck(mRequireRemote);
    }

    /**
     * Primitive value; 0 when pref_currency was absent.
     */
    public long getCurrencyId() {
        return mCurrencyId;
    }

    public Boolean getRestrictEmployeeClockInOut() {
        return valueCheck(mRestrictEmployeeClockInOut);
    }

    @NonNull
    public Boolean getMessageWallEnabled() {
        return valueCheck(mMessageWallEnabled);
    }

    public Boolean getEmployeesPostMessages() {
        return valueCheck(mEmployeesPostMessages);
    }

    public Boolean getStaffLeaveComments() {
        return valueCheck(mStaffLeaveComments);
    }

    public Boolean getEmployeesSendPrivateMessages() {
        return valueCheck(mEmployeesSendPrivateMessages);
    }

    public Boolean getEmployeeCanReply() {
        return valueCheck(mEmployeeCanReply);
    }

    public Boolean getShowTimesheetNotes() {
        return valueCheck(mShowTimesheetNotes);
    }

    public Boolean getEmployeeCanMakeLeave() {
        return valueCheck(mEmployeeCanMakeLeave);
    }

    public Boolean getEmployeeCanCancel() {
        return valueCheck(mPrefEmployeeCanCancel);
    }

    public Boolean getTimeClockEnabled() {
        return valueCheck(timeClockEnabled);
    }

    public String getName() {
        return name;
    }

    public Boolean getImplicitPositionAssignmentForbidden() {
        return valueCheck(mImplicitPositionAssignmentForbidden);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return mAddress;
    }

    /**
     * Reads pref_tc_webcam and maps null to FALSE inline, so this result never depends on
     * valueCheck. Both permission summaries below call it.
     */
    public Boolean getCameraEnabled() {
        return mClockPictureRequired == null ? Boolean.FALSE : mClockPictureRequired;
    }

    public Boolean getAllowPickupOvertime() {
        return valueCheck(mAllowPickupOvertime);
    }

    public Boolean getShiftPublishEnabled() {
        return valueCheck(mShiftPublishEnabled);
    }

    public Boolean getDisregardTimeBetween() {
        return valueCheck(mDisregardTimeBetween);
    }

    public Boolean getCanViewAllSchedules() {
        return valueCheck(mCanViewAllSchedules);
    }

    public Boolean getVisibleShiftsSamePosition() {
        return valueCheck(mVisibleShiftsSamePosition);
    }

    @NonNull
    public Boolean getEmployeeViewStaff() {
        return valueCheck(mEmployeeViewStaff);
    }

    public Boolean getEmployeesCanViewStaffDetails() {
        return valueCheck(mEmployeesCanViewStaffDetails);
    }

    public Boolean getEmployeeEditTimeClock() {
        return valueCheck(mEmployeeEditTimeClock);
    }

    public Boolean getEmployeeAddTimeClock() {
        return valueCheck(mEmployeeAddTimeClock);
    }

    public Boolean getOpenShiftAutoApproved() {
        return valueCheck(mOpenShiftAutoApproved);
    }

    public Boolean getPreventEmployeeEditApproved() {
        return valueCheck(mPreventEmployeeEditApproved);
    }

    public Boolean getBreakButtonEnabled() {
        return valueCheck(mBreakButtonEnabled);
    }

    /**
     * pref_swap_shifts counts only when the employee may see other people's shifts. Because &&
     * short-circuits, when both visibility flags resolve false the trade flag is not read at all;
     * for example, a trade flag of true with no visibility gives false.
     */
    public Boolean getEmployeeCanTrade() {
        return canViewOtherPeoplesShifts() && valueCheck(mEmployeeCanTrade);
    }

    /**
     * Null maps to FALSE here, which isAvailabilityEnabled relies on.
     */
    public Boolean getFutureAvailability() {
        return mFutureAvailabilityEnabled == null ? Boolean.FALSE : mFutureAvailabilityEnabled;
    }

    public Boolean getOnNow() {
        return mPrefOnNow == null ? Boolean.FALSE : mPrefOnNow;
    }

    public Boolean getShiftAcknowledgeEnabled() {
        return valueCheck(mShiftAcknowledgeEnabled);
    }

    public Boolean getShiftTasksEnabled() {
        return valueCheck(mShiftTasksEnabled);
    }

    public Boolean getShift24hRestriction() {
        return valueCheck(mShift24hRestriction);
    }

    public Boolean getOnCallEnabled() {
        return valueCheck(mOnCallEnabled);
    }

    /**
     * Either schedule-visibility preference is enough. getEmployeeCanTrade builds on this, and
     * canFetchOthersShifts repeats the same pair.
     */
    public boolean canViewOtherPeoplesShifts() {
        return getCanViewAllSchedules() || getVisibleShiftsSamePosition();
    }

    /**
     * Reads the current employee from AppPrefs on every call, so the result depends on that shared
     * state as well as this object. Any group id other than 5 gives true at once. For group 5 the
     * result falls back to the same two visibility preferences as canViewOtherPeoplesShifts.
     */
    public Boolean canFetchOthersShifts() {
        return AppPrefs.getCurrentEmployee().getGroupId() != 5L
                || getCanViewAllSchedules() || getVisibleShiftsSamePosition();
    }

    /**
     * Returns the field directly, unlike the valueCheck getters. It is true by default from the
     * initializer, but it can be null when the parcel carried byte 0. The same holds for
     * getHideClairHard.
     */
    public Boolean getHideClairSoft() {
        return mHideClairSoft;
    }

    public Boolean getHideClairHard() {
        return mHideClairHard;
    }

    /**
     * Covers only GPS and the camera picture. The broader check below also counts notes, position
     * and remote site.
     */
    public Boolean isThereAdditionalTimeClockInPermissions() {
        return getRequireTimeClockGPS() || getCameraEnabled();
    }

    /**
     * True as soon as any one of the five time-clock requirements resolves true. For example, only
     * pref_tc_require_notes set to true is enough.
     */
    public Boolean isThereAdditionalTimeClockPermissions() {
        return getRequireTimeClockGPS() || getRequireNotes() || getRequirePosition() || getRequireRemote() || getCameraEnabled();
    }

    @NonNull
    public Boolean getManagerMustConfirmBefore() {
        return valueCheck(mManagerMustConfirmBefore);
    }

    @NonNull
    public Boolean getManagerMustConfirmAfter() {
        return valueCheck(mManagerMustConfirmAfter);
    }

    public Boolean getEmployeeCanDrop() {
        return valueCheck(mEmployeeCanDrop);
    }

    /**
     * Reads the pref_trade_shifts flag, despite the getter's name.
     */
    public Boolean getEmployeeCanRelease() {
        return valueCheck(mEmployeeCanRelease);
    }

    public Boolean getSchedulersCreateDeleteEmployees() {
        return valueCheck(mSchedulersCreateDeleteEmployees);
    }

    /**
     * The argument is boxed as Long because List.contains compares with equals, and an Integer 37
     * never equals a Long 37. A null list gives false without calling contains.
     */
    public boolean coverShiftsEnabled() {
        return betaFeatures != null && betaFeatures.contains(Long.valueOf(37));
    }

    public int getNotesRequiredPermission() {
        return notesRequiredPermission;
    }

    public Boolean getWeeklyAvailability() {
        return mWeeklyAvailabilityEnabled == null ? Boolean.FALSE : mWeeklyAvailabilityEnabled;
    }

    /**
     * Checks betaModules, not betaFeatures. It is separate from isNewAvailabilityEnabled, which
     * reads the availability_enabled flag.
     */
    public boolean isNewAvailabilityBetaEnabled() {
        return betaModules != null && betaModules.contains(Long.valueOf(33));
    }

    public boolean isNewAvailabilityEnabled() {
        return valueCheck(mIsNewAvailabilityEnabled);
    }

    public Boolean showUpcomingBirthdays() {
        return mShowUpcomingBirthdays == null ? Boolean.FALSE : mShowUpcomingBirthdays;
    }

    public Boolean getTipsEnabled() {
        return valueCheck(mTipsEnabled);
    }

    /**
     * Parses timezoneId through extractNumber, then narrows the long to int. "12" gives 12, and
     * null or unparsable text gives 0. A value outside the int range keeps only its low 32 bits,
     * so "4294967297" gives 1.
     */
    public int getTimezoneId() {
        return (int)extractNumber(timezoneId);
    }

    public Boolean getEmployeeCanSeeVacations() {
        return valueCheck(mEmployeeCanSeeVacations);
    }

    public Boolean getShowPendingLeavesOnSchedule() {
        return valueCheck(mShowPendingLeavesOnSchedule);
    }

    public Boolean getSchedulerCanApprovePastLeave() {
        return valueCheck(mSchedulerCanApprovePastLeave);
    }

    public Boolean getBirthday() {
        return valueCheck(mBirthday);
    }

    public Boolean getBirthdayCard() {
        return valueCheck(mBirthdayCard);
    }

    public Boolean getPrefMobilePush() {
        return valueCheck(mPrefMobilePush);
    }

    public Boolean getShowOvernightShifts() {
        return valueCheck(mShowOvernightShifts);
    }

    /**
     * The boolean expression is boxed on return, so the result is never null. A null betaModules
     * gives false.
     */
    public Boolean areNewTasksEnabled() {
        return betaModules != null && betaModules.contains(Long.valueOf(43));
    }

    public long getCreated() {
        return mCreated;
    }

    public long getUser() {
        return mUser;
    }

    public Boolean getLockClockingToLocation() {
        return valueCheck(mLockClockingToLocation);
    }

    public Boolean getRequestPartialShift() {
        return valueCheck(mRequestPartialShift);
    }

    public int getPrefShiftRestrictedPeriod() {
        return prefShiftRestrictedPeriod;
    }

    /**
     * Returns the field directly. It is false from the initializer, but it can be null after a
     * parcel that carried byte 0.
     */
    public Boolean getNoteMandatoryInTimeSheets() {
        return mNoteMandatoryInTimeSheets;
    }

    /**
     * Returns the field directly; "" unless the JSON or the parcel supplied another value.
     */
    public String getLocationNotes() {
        return mLocationNotes;
    }

    /**
     * Returns 0 for null without logging. Otherwise it uses Long.parseLong, which accepts an
     * optional sign and digits only. "45" gives 45, while " 45", "4.5" or "" throw, get logged and
     * give 0. A caller cannot tell a real 0 from a missing or bad value.
     */
    private long extractNumber(String value) {
        long number = 0;
        if (value != null) {
            try {
                number = Long.parseLong(value);
            } catch (NumberFormatException e) {
                // The exception is logged but not rethrown, so a malformed setting reads as 0
                // instead of failing the getter that asked for it.
                Logger.logException(e);
            }
        }
        return number;
    }

    /**
     * Null or empty text gives null without logging. Text that DateTimeUtils.dateFormat cannot parse gives null
     * after the exception is logged. Callers must handle null in both cases.
     */
    public Date getTrialExpiration() {
        if (!TextUtils.isEmpty(trialExpiration)) {
            try {
                return DateTimeUtils.dateFormat.parse(trialExpiration);
            } catch (ParseException e) {
                Logger.logException(e);
            }
        }

        return null;
    }

    /**
     * Unlike trialExpiration, this date is returned as raw text with no parsing.
     */
    public String getPaidUntilDate() {
        return paidUntilDate;
    }

    /**
     * Reads pref_edit_profile and maps null to FALSE inline.
     */
    public Boolean canEditProfie() {
        return mAllowEditProfile == null ? Boolean.FALSE : mAllowEditProfile;
    }

    /**
     * Reads pref_tc_webcam_mobile and maps null to FALSE inline.
     */
    public Boolean canClockInWithoutPicture() {
        return mAllowNoPicture == null ? Boolean.FALSE : mAllowNoPicture;
    }

    public Boolean canSeeCoworkersOnShift() {
        return valueCheck(mSeeCoworkersOnShift);
    }

    /**
     * Parsed again on every call. "8" gives 8, null gives 0 silently, and "abc" is logged and
     * gives 0. getMaxDaily, getMaxWeekly and getMaxDaysRow behave the same way on their own
     * strings.
     */
    public long getMinTimeBetweenShifts() {
        return extractNumber(mMinTimeBetweenShifts);
    }

    public long getMaxDaily() {
        return extractNumber(mMaxDaily);
    }

    public long getMaxWeekly() {
        return extractNumber(mMaxWeekly);
    }

    public long getMaxDaysRow() {
        return extractNumber(mMaxDaysRow);
    }

    /**
     * Same value as getId; both read id.
     */
    public long getCompanyId() {
        return id;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * Primitive long; 0 when the key was absent.
     */
    public long getShiftRequestMinimalDuration() {
        return mShiftRequestMinimalDuration;
    }

    /**
     * Prints only a subset of the fields, so two instances that print the same can still differ in
     * settings not listed.
     */
    @Override
    @NonNull
    public String toString() {
        return "AdminBusinessResponse{" +
                "id='" + id + "'" +
                "name='" + name + '\'' +
                ", nonParsedUrls='" + nonParsedUrls + '\'' +
                ", requirePosition=" + requirePosition +
                ", requireNotes=" + requireNotes +
                ", timeClockEnabled=" + timeClockEnabled +
                ", notesRequiredPermission=" + notesRequiredPermission +
                ", startDay=" + startDay +
                ", address=" + mAddress +
                ", mBreakButtonEnabled=" + mBreakButtonEnabled +
                ", mShiftPublishEnabled=" + mShiftPublishEnabled +
                ", mRequireRemote=" + mRequireRemote +
                ", mMessageWallEnabled=" + mMessageWallEnabled +
                ", mEmployeesPostMessages=" + mEmployeesPostMessages +
                ", mStaffLeaveComments=" + mStaffLeaveComments +
                ", mInboxEnabled=" + mInboxEnabled +
                ", mEmployeesSendPrivateMessages=" + mEmployeesSendPrivateMessages +
                ", mEmployeeCanReply=" + mEmployeeCanReply +
                ", mEmployeeAddTimeClock=" + mEmployeeAddTimeClock +
                ", mEmployeeEditTimeClock=" + mEmployeeEditTimeClock +
                ", mPreventEmployeeEditApproved=" + mPreventEmployeeEditApproved +
                ", mEmployeeViewStaff=" + mEmployeeViewStaff +
                ", mEmployeesCanViewStaffDetails=" + mEmployeesCanViewStaffDetails +
                ", mLockClockingToLocation=" + mLockClockingToLocation +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later read and corrupts the rest of the object. Field
     * initializers run before this body, so values such as mHideClairSoft = true are then
     * overwritten by the parcel.
     */
    public AdminBusinessResponse(Parcel in) {
        id = in.readLong();
        name = in.readString();
        nonParsedUrls = in.readString();
        byte tmpRequirePosition = in.readByte();
        // Byte 0 decodes to null, 1 to true, and any other value to false. For example, a written
        // 2 fails both comparisons and yields false.
        requirePosition = tmpRequirePosition == 0 ? null : tmpRequirePosition == 1;
        byte tmpRequireNotes = in.readByte();
        requireNotes = tmpRequireNotes == 0 ? null : tmpRequireNotes == 1;
        byte tmpRequireTimeClockGPS = in.readByte();
        requireTimeClockGPS = tmpRequireTimeClockGPS == 0 ? null : tmpRequireTimeClockGPS == 1;
        byte tmpAllowUnavailableGPS = in.readByte();
        allowUnavailableGPS = tmpAllowUnavailableGPS == 0 ? null : tmpAllowUnavailableGPS == 1;
        byte tmpTimeClockEnabled = in.readByte();
        timeClockEnabled = tmpTimeClockEnabled == 0 ? null : tmpTimeClockEnabled == 1;
        startDay = in.readInt();
        paidUntil = in.readInt();
        paidUntilDate = in.readString();
        trialExpiration = in.readString();
        nonProfit = in.readInt();
        price = in.readInt();
        master = in.readInt();
        notesRequiredPermission = in.readInt();
        mAddress = in.readString();
        mPhoneNumber = in.readString();
        byte tmpMBreakButtonEnabled = in.readByte();
        mBreakButtonEnabled = tmpMBreakButtonEnabled == 0 ? null : tmpMBreakButtonEnabled == 1;
        byte tmpMRestrictEmployeeClockInOut = in.readByte();
        mRestrictEmployeeClockInOut = tmpMRestrictEmployeeClockInOut == 0 ? null : tmpMRestrictEmployeeClockInOut == 1;
        byte tmpMOnMyWayPreference = in.readByte();
        mOnMyWayPreference = tmpMOnMyWayPreference == 0 ? null : tmpMOnMyWayPreference == 1;
        byte tmpMOnMyWayMandatory = in.readByte();
        mOnMyWayMandatory = tmpMOnMyWayMandatory == 0 ? null : tmpMOnMyWayMandatory == 1;
        byte tmpMShiftPublishEnabled = in.readByte();
        mShiftPublishEnabled = tmpMShiftPublishEnabled == 0 ? null : tmpMShiftPublishEnabled == 1;
        byte tmpMTipsEnabled = in.readByte();
        mTipsEnabled = tmpMTipsEnabled == 0 ? null : tmpMTipsEnabled == 1;
        byte tmpMRequireRemote = in.readByte();
        mRequireRemote = tmpMRequireRemote == 0 ? null : tmpMRequireRemote == 1;
        // Read as a long to match writeLong; reading an int here would misalign every field after
        // it.
        mCurrencyId = in.readLong();
        byte tmpMMessageWallEnabled = in.readByte();
        mMessageWallEnabled = tmpMMessageWallEnabled == 0 ? null : tmpMMessageWallEnabled == 1;
        byte tmpMEmployeesPostMessages = in.readByte();
        mEmployeesPostMessages = tmpMEmployeesPostMessages == 0 ? null : tmpMEmployeesPostMessages == 1;
        byte tmpMStaffLeaveComments = in.readByte();
        mStaffLeaveComments = tmpMStaffLeaveComments == 0 ? null : tmpMStaffLeaveComments == 1;
        byte tmpMInboxEnabled = in.readByte();
        mInboxEnabled = tmpMInboxEnabled == 0 ? null : tmpMInboxEnabled == 1;
        byte tmpMEmployeesSendPrivateMessages = in.readByte();
        mEmployeesSendPrivateMessages = tmpMEmployeesSendPrivateMessages == 0 ? null : tmpMEmployeesSendPrivateMessages == 1;
        byte tmpMEmployeeCanReply = in.readByte();
        mEmployeeCanReply = tmpMEmployeeCanReply == 0 ? null : tmpMEmployeeCanReply == 1;
        byte tmpMPrefLeaveEnabled = in.readByte();
        mPrefLeaveEnabled = tmpMPrefLeaveEnabled == 0 ? null : tmpMPrefLeaveEnabled == 1;
        byte tmpMPrefEmployeeCanCancel = in.readByte();
        mPrefEmployeeCanCancel = tmpMPrefEmployeeCanCancel == 0 ? null : tmpMPrefEmployeeCanCancel == 1;
        byte tmpMEmployeeCanMakeLeave = in.readByte();
        mEmployeeCanMakeLeave = tmpMEmployeeCanMakeLeave == 0 ? null : tmpMEmployeeCanMakeLeave == 1;
        mBookDaysInAdvance = in.readInt();
        maxVacationDays = in.readInt();
        byte tmpMEmployeeAddTimeClock = in.readByte();
        mEmployeeAddTimeClock = tmpMEmployeeAddTimeClock == 0 ? null : tmpMEmployeeAddTimeClock == 1;
        byte tmpMEmployeeEditTimeClock = in.readByte();
        mEmployeeEditTimeClock = tmpMEmployeeEditTimeClock == 0 ? null : tmpMEmployeeEditTimeClock == 1;
        byte tmpMPreventEmployeeEditApproved = in.readByte();
        mPreventEmployeeEditApproved = tmpMPreventEmployeeEditApproved == 0 ? null : tmpMPreventEmployeeEditApproved == 1;
        byte tmpMEmployeeCanTrade = in.readByte();
        mEmployeeCanTrade = tmpMEmployeeCanTrade == 0 ? null : tmpMEmployeeCanTrade == 1;
        byte tmpMEmployeeCanRelease = in.readByte();
        mEmployeeCanRelease = tmpMEmployeeCanRelease == 0 ? null : tmpMEmployeeCanRelease == 1;
        byte tmpMEmployeeCanDrop = in.readByte();
        mEmployeeCanDrop = tmpMEmployeeCanDrop == 0 ? null : tmpMEmployeeCanDrop == 1;
        byte tmpMManagerMustConfirmBefore = in.readByte();
        mManagerMustConfirmBefore = tmpMManagerMustConfirmBefore == 0 ? null : tmpMManagerMustConfirmBefore == 1;
        byte tmpMManagerMustConfirmAfter = in.readByte();
        mManagerMustConfirmAfter = tmpMManagerMustConfirmAfter == 0 ? null : tmpMManagerMustConfirmAfter == 1;
        byte tmpMSeeCoworkersOnShift = in.readByte();
        mSeeCoworkersOnShift = tmpMSeeCoworkersOnShift == 0 ? null : tmpMSeeCoworkersOnShift == 1;
        byte tmpMOpenShiftAutoApproved = in.readByte();
        mOpenShiftAutoApproved = tmpMOpenShiftAutoApproved == 0 ? null : tmpMOpenShiftAutoApproved == 1;
        byte tmpMEmployeeViewStaff = in.readByte();
        mEmployeeViewStaff = tmpMEmployeeViewStaff == 0 ? null : tmpMEmployeeViewStaff == 1;
        byte tmpMEmployeesCanViewStaffDetails = in.readByte();
        mEmployeesCanViewStaffDetails = tmpMEmployeesCanViewStaffDetails == 0 ? null : tmpMEmployeesCanViewStaffDetails == 1;
        // The limit strings travel as raw text, so extractNumber parses them again after the round
        // trip.
        mMaxDaysRow = in.readString();
        mMinTimeBetweenShifts = in.readString();
        byte tmpMDisregardTimeBetween = in.readByte();
        mDisregardTimeBetween = tmpMDisregardTimeBetween == 0 ? null : tmpMDisregardTimeBetween == 1;
        byte tmpMAllowPickupOvertime = in.readByte();
        mAllowPickupOvertime = tmpMAllowPickupOvertime == 0 ? null : tmpMAllowPickupOvertime == 1;
        mMaxDaily = in.readString();
        mMaxWeekly = in.readString();
        byte tmpMAllowEditProfile = in.readByte();
        mAllowEditProfile = tmpMAllowEditProfile == 0 ? null : tmpMAllowEditProfile == 1;
        byte tmpMTrainingEnabled = in.readByte();
        mTrainingEnabled = tmpMTrainingEnabled == 0 ? null : tmpMTrainingEnabled == 1;
        byte tmpMCanViewAllSchedules = in.readByte();
        mCanViewAllSchedules = tmpMCanViewAllSchedules == 0 ? null : tmpMCanViewAllSchedules == 1;
        byte tmpMVisibleShiftsSamePosition = in.readByte();
        mVisibleShiftsSamePosition = tmpMVisibleShiftsSamePosition == 0 ? null : tmpMVisibleShiftsSamePosition == 1;
        byte tmpMClockPictureRequired = in.readByte();
        mClockPictureRequired = tmpMClockPictureRequired == 0 ? null : tmpMClockPictureRequired == 1;
        byte tmpMAllowNoPicture = in.readByte();
        mAllowNoPicture = tmpMAllowNoPicture == 0 ? null : tmpMAllowNoPicture == 1;
        byte tmpMWeeklyAvailabilityEnabled = in.readByte();
        mWeeklyAvailabilityEnabled = tmpMWeeklyAvailabilityEnabled == 0 ? null : tmpMWeeklyAvailabilityEnabled == 1;
        byte tmpMFutureAvailabilityEnabled = in.readByte();
        mFutureAvailabilityEnabled = tmpMFutureAvailabilityEnabled == 0 ? null : tmpMFutureAvailabilityEnabled == 1;
        byte tmpMApproveAvailability = in.readByte();
        mApproveAvailability = tmpMApproveAvailability == 0 ? null : tmpMApproveAvailability == 1;
        byte tmpMPrefOnNow = in.readByte();
        mPrefOnNow = tmpMPrefOnNow == 0 ? null : tmpMPrefOnNow == 1;
        byte tmpMShiftAcknowledgeEnabled = in.readByte();
        mShiftAcknowledgeEnabled = tmpMShiftAcknowledgeEnabled == 0 ? null : tmpMShiftAcknowledgeEnabled == 1;
        byte tmpMShiftTasksEnabled = in.readByte();
        mShiftTasksEnabled = tmpMShiftTasksEnabled == 0 ? null : tmpMShiftTasksEnabled == 1;
        byte tmpMShift24hRestriction = in.readByte();
        mShift24hRestriction = tmpMShift24hRestriction == 0 ? null : tmpMShift24hRestriction == 1;
        byte tmpMOnCallEnabled = in.readByte();
        mOnCallEnabled = tmpMOnCallEnabled == 0 ? null : tmpMOnCallEnabled == 1;
        byte tmpMShowUpcomingBirthdays = in.readByte();
        mShowUpcomingBirthdays = tmpMShowUpcomingBirthdays == 0 ? null : tmpMShowUpcomingBirthdays == 1;
        timezoneId = in.readString();
        byte tmpMSchedulersCreateDeleteEmployees = in.readByte();
        mSchedulersCreateDeleteEmployees = tmpMSchedulersCreateDeleteEmployees == 0 ? null : tmpMSchedulersCreateDeleteEmployees == 1;
        byte tmpMEmployeeCanSeeVacations = in.readByte();
        mEmployeeCanSeeVacations = tmpMEmployeeCanSeeVacations == 0 ? null : tmpMEmployeeCanSeeVacations == 1;
        byte tmpMShowPendingLeavesOnSchedule = in.readByte();
        mShowPendingLeavesOnSchedule = tmpMShowPendingLeavesOnSchedule == 0 ? null : tmpMShowPendingLeavesOnSchedule == 1;
        byte tmpMSchedulerCanApprovePastLeave = in.readByte();
        mSchedulerCanApprovePastLeave = tmpMSchedulerCanApprovePastLeave == 0 ? null : tmpMSchedulerCanApprovePastLeave == 1;
        byte tmpMLockClockingToLocation = in.readByte();
        mLockClockingToLocation = tmpMLockClockingToLocation == 0 ? null : tmpMLockClockingToLocation == 1;
        // The language string is read back as written, so a null written on the other side
        // replaces the "" initializer.
        mLanguage = in.readString();
        byte tmpMShowTimesheetNotes = in.readByte();
        mShowTimesheetNotes = tmpMShowTimesheetNotes == 0 ? null : tmpMShowTimesheetNotes == 1;
        byte tmpMSchedulerCanApproveAvailability = in.readByte();
        mSchedulerCanApproveAvailability = tmpMSchedulerCanApproveAvailability == 0 ? null : tmpMSchedulerCanApproveAvailability == 1;
        byte tmpMBirthday = in.readByte();
        mBirthday = tmpMBirthday == 0 ? null : tmpMBirthday == 1;
        byte tmpMBirthdayCard = in.readByte();
        mBirthdayCard = tmpMBirthdayCard == 0 ? null : tmpMBirthdayCard == 1;
        byte tmpMPrefMobilePush = in.readByte();
        mPrefMobilePush = tmpMPrefMobilePush == 0 ? null : tmpMPrefMobilePush == 1;
        byte tmpMShowOvernightShifts = in.readByte();
        mShowOvernightShifts = tmpMShowOvernightShifts == 0 ? null : tmpMShowOvernightShifts == 1;
        mCreated = in.readLong();
        mUser = in.readLong();
        byte tmpMLocationBreakRules = in.readByte();
        mLocationBreakRules = tmpMLocationBreakRules == 0 ? null : tmpMLocationBreakRules == 1;
        byte tmpMIsNewAvailabilityEnabled = in.readByte();
        mIsNewAvailabilityEnabled = tmpMIsNewAvailabilityEnabled == 0 ? null : tmpMIsNewAvailabilityEnabled == 1;
        prefShiftRestrictedPeriod = in.readInt();
        byte tmpMPreferredAvailability = in.readByte();
        mPreferredAvailability = tmpMPreferredAvailability == 0 ? null : tmpMPreferredAvailability == 1;
        byte tmpMHideClairSoft = in.readByte();
        mHideClairSoft = tmpMHideClairSoft == 0 ? null : tmpMHideClairSoft == 1;
        byte tmpMHideClairHard = in.readByte();
        mHideClairHard = tmpMHideClairHard == 0 ? null : tmpMHideClairHard == 1;
        byte tmpMRequestPartialShift = in.readByte();
        mRequestPartialShift = tmpMRequestPartialShift == 0 ? null : tmpMRequestPartialShift == 1;
        byte tmpMNoteMandatoryInTimeSheets = in.readByte();
        mNoteMandatoryInTimeSheets = tmpMNoteMandatoryInTimeSheets == 0 ? null : tmpMNoteMandatoryInTimeSheets == 1;
        // This is the final read and must stay paired with the final write, mLocationNotes.
        mLocationNotes = in.readString();
    }

    // Nullable booleans are written as a byte: 0 = null, 1 = true, 2 = false
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The statement order below is the parcel layout the constructor relies on, from id first
        // to mLocationNotes last.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(nonParsedUrls);
        // For example, requirePosition set to false writes 2, null writes 0 and true writes 1. The
        // constructor maps these back to false, null and true.
        dest.writeByte((byte) (requirePosition == null ? 0 : requirePosition ? 1 : 2));
        dest.writeByte((byte) (requireNotes == null ? 0 : requireNotes ? 1 : 2));
        dest.writeByte((byte) (requireTimeClockGPS == null ? 0 : requireTimeClockGPS ? 1 : 2));
        dest.writeByte((byte) (allowUnavailableGPS == null ? 0 : allowUnavailableGPS ? 1 : 2));
        dest.writeByte((byte) (timeClockEnabled == null ? 0 : timeClockEnabled ? 1 : 2));
        dest.writeInt(startDay);
        dest.writeInt(paidUntil);
        dest.writeString(paidUntilDate);
        dest.writeString(trialExpiration);
        dest.writeInt(nonProfit);
        dest.writeInt(price);
        dest.writeInt(master);
        dest.writeInt(notesRequiredPermission);
        dest.writeString(mAddress);
        dest.writeString(mPhoneNumber);
        dest.writeByte((byte) (mBreakButtonEnabled == null ? 0 : mBreakButtonEnabled ? 1 : 2));
        dest.writeByte((byte) (mRestrictEmployeeClockInOut == null ? 0 : mRestrictEmployeeClockInOut ? 1 : 2));
        dest.writeByte((byte) (mOnMyWayPreference == null ? 0 : mOnMyWayPreference ? 1 : 2));
        dest.writeByte((byte) (mOnMyWayMandatory == null ? 0 : mOnMyWayMandatory ? 1 : 2));
        dest.writeByte((byte) (mShiftPublishEnabled == null ? 0 : mShiftPublishEnabled ? 1 : 2));
        dest.writeByte((byte) (mTipsEnabled == null ? 0 : mTipsEnabled ? 1 : 2));
        dest.writeByte((byte) (mRequireRemote == null ? 0 : mRequireRemote ? 1 : 2));
        // Written with writeLong because the field is a long; the constructor reads it back with
        // readLong at the same position.
        dest.writeLong(mCurrencyId);
        dest.writeByte((byte) (mMessageWallEnabled == null ? 0 : mMessageWallEnabled ? 1 : 2));
        dest.writeByte((byte) (mEmployeesPostMessages == null ? 0 : mEmployeesPostMessages ? 1 : 2));
        dest.writeByte((byte) (mStaffLeaveComments == null ? 0 : mStaffLeaveComments ? 1 : 2));
        dest.writeByte((byte) (mInboxEnabled == null ? 0 : mInboxEnabled ? 1 : 2));
        dest.writeByte((byte) (mEmployeesSendPrivateMessages == null ? 0 : mEmployeesSendPrivateMessages ? 1 : 2));
        dest.writeByte((byte) (mEmployeeCanReply == null ? 0 : mEmployeeCanReply ? 1 : 2));
        dest.writeByte((byte) (mPrefLeaveEnabled == null ? 0 : mPrefLeaveEnabled ? 1 : 2));
        dest.writeByte((byte) (mPrefEmployeeCanCancel == null ? 0 : mPrefEmployeeCanCancel ? 1 : 2));
        dest.writeByte((byte) (mEmployeeCanMakeLeave == null ? 0 : mEmployeeCanMakeLeave ? 1 : 2));
        dest.writeInt(mBookDaysInAdvance);
        dest.writeInt(maxVacationDays);
        dest.writeByte((byte) (mEmployeeAddTimeClock == null ? 0 : mEmployeeAddTimeClock ? 1 : 2));
        dest.writeByte((byte) (mEmployeeEditTimeClock == null ? 0 : mEmployeeEditTimeClock ? 1 : 2));
        dest.writeByte((byte) (mPreventEmployeeEditApproved == null ? 0 : mPreventEmployeeEditApproved ? 1 : 2));
        dest.writeByte((byte) (mEmployeeCanTrade == null ? 0 : mEmployeeCanTrade ? 1 : 2));
        dest.writeByte((byte) (mEmployeeCanRelease == null ? 0 : mEmployeeCanRelease ? 1 : 2));
        dest.writeByte((byte) (mEmployeeCanDrop == null ? 0 : mEmployeeCanDrop ? 1 : 2));
        dest.writeByte((byte) (mManagerMustConfirmBefore == null ? 0 : mManagerMustConfirmBefore ? 1 : 2));
        dest.writeByte((byte) (mManagerMustConfirmAfter == null ? 0 : mManagerMustConfirmAfter ? 1 : 2));
        dest.writeByte((byte) (mSeeCoworkersOnShift == null ? 0 : mSeeCoworkersOnShift ? 1 : 2));
        dest.writeByte((byte) (mOpenShiftAutoApproved == null ? 0 : mOpenShiftAutoApproved ? 1 : 2));
        dest.writeByte((byte) (mEmployeeViewStaff == null ? 0 : mEmployeeViewStaff ? 1 : 2));
        dest.writeByte((byte) (mEmployeesCanViewStaffDetails == null ? 0 : mEmployeesCanViewStaffDetails ? 1 : 2));
        dest.writeString(mMaxDaysRow);
        dest.writeString(mMinTimeBetweenShifts);
        dest.writeByte((byte) (mDisregardTimeBetween == null ? 0 : mDisregardTimeBetween ? 1 : 2));
        dest.writeByte((byte) (mAllowPickupOvertime == null ? 0 : mAllowPickupOvertime ? 1 : 2));
        dest.writeString(mMaxDaily);
        dest.writeString(mMaxWeekly);
        dest.writeByte((byte) (mAllowEditProfile == null ? 0 : mAllowEditProfile ? 1 : 2));
        dest.writeByte((byte) (mTrainingEnabled == null ? 0 : mTrainingEnabled ? 1 : 2));
        dest.writeByte((byte) (mCanViewAllSchedules == null ? 0 : mCanViewAllSchedules ? 1 : 2));
        dest.writeByte((byte) (mVisibleShiftsSamePosition == null ? 0 : mVisibleShiftsSamePosition ? 1 : 2));
        dest.writeByte((byte) (mClockPictureRequired == null ? 0 : mClockPictureRequired ? 1 : 2));
        dest.writeByte((byte) (mAllowNoPicture == null ? 0 : mAllowNoPicture ? 1 : 2));
        dest.writeByte((byte) (mWeeklyAvailabilityEnabled == null ? 0 : mWeeklyAvailabilityEnabled ? 1 : 2));
        dest.writeByte((byte) (mFutureAvailabilityEnabled == null ? 0 : mFutureAvailabilityEnabled ? 1 : 2));
        dest.writeByte((byte) (mApproveAvailability == null ? 0 : mApproveAvailability ? 1 : 2));
        dest.writeByte((byte) (mPrefOnNow == null ? 0 : mPrefOnNow ? 1 : 2));
        dest.writeByte((byte) (mShiftAcknowledgeEnabled == null ? 0 : mShiftAcknowledgeEnabled ? 1 : 2));
        dest.writeByte((byte) (mShiftTasksEnabled == null ? 0 : mShiftTasksEnabled ? 1 : 2));
        dest.writeByte((byte) (mShift24hRestriction == null ? 0 : mShift24hRestriction ? 1 : 2));
        dest.writeByte((byte) (mOnCallEnabled == null ? 0 : mOnCallEnabled ? 1 : 2));
        dest.writeByte((byte) (mShowUpcomingBirthdays == null ? 0 : mShowUpcomingBirthdays ? 1 : 2));
        dest.writeString(timezoneId);
        dest.writeByte((byte) (mSchedulersCreateDeleteEmployees == null ? 0 : mSchedulersCreateDeleteEmployees ? 1 : 2));
        dest.writeByte((byte) (mEmployeeCanSeeVacations == null ? 0 : mEmployeeCanSeeVacations ? 1 : 2));
        dest.writeByte((byte) (mShowPendingLeavesOnSchedule == null ? 0 : mShowPendingLeavesOnSchedule ? 1 : 2));
        dest.writeByte((byte) (mSchedulerCanApprovePastLeave == null ? 0 : mSchedulerCanApprovePastLeave ? 1 : 2));
        dest.writeByte((byte) (mLockClockingToLocation == null ? 0 : mLockClockingToLocation ? 1 : 2));
        dest.writeString(mLanguage);
        dest.writeByte((byte) (mShowTimesheetNotes == null ? 0 : mShowTimesheetNotes ? 1 : 2));
        dest.writeByte((byte) (mSchedulerCanApproveAvailability == null ? 0 : mSchedulerCanApproveAvailability ? 1 : 2));
        dest.writeByte((byte) (mBirthday == null ? 0 : mBirthday ? 1 : 2));
        dest.writeByte((byte) (mBirthdayCard == null ? 0 : mBirthdayCard ? 1 : 2));
        dest.writeByte((byte) (mPrefMobilePush == null ? 0 : mPrefMobilePush ? 1 : 2));
        dest.writeByte((byte) (mShowOvernightShifts == null ? 0 : mShowOvernightShifts ? 1 : 2));
        dest.writeLong(mCreated);
        dest.writeLong(mUser);
        dest.writeByte((byte) (mLocationBreakRules == null ? 0 : mLocationBreakRules ? 1 : 2));
        dest.writeByte((byte) (mIsNewAvailabilityEnabled == null ? 0 : mIsNewAvailabilityEnabled ? 1 : 2));
        dest.writeInt(prefShiftRestrictedPeriod);
        dest.writeByte((byte) (mPreferredAvailability == null ? 0 : mPreferredAvailability ? 1 : 2));
        dest.writeByte((byte) (mHideClairSoft == null ? 0 : mHideClairSoft ? 1 : 2));
        dest.writeByte((byte) (mHideClairHard == null ? 0 : mHideClairHard ? 1 : 2));
        dest.writeByte((byte) (mRequestPartialShift == null ? 0 : mRequestPartialShift ? 1 : 2));
        dest.writeByte((byte) (mNoteMandatoryInTimeSheets == null ? 0 : mNoteMandatoryInTimeSheets ? 1 : 2));
        dest.writeString(mLocationNotes);
    }

    /**
     * Android's Parcelable contract looks up this public static CREATOR field to rebuild
     * instances. createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<AdminBusinessResponse> CREATOR = new Parcelable.Creator<AdminBusinessResponse>() {
        @Override
        public AdminBusinessResponse createFromParcel(Parcel in) {
            return new AdminBusinessResponse(in);
        }

        @Override
        public AdminBusinessResponse[] newArray(int size) {
            // Allocates an array of the requested size whose slots are all null; it builds no
            // instances.
            return new AdminBusinessResponse[size];
        }
    };
}
