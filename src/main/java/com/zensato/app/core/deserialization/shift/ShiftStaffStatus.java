/*
 * Turns the server's per-category staff lists for a shift into one list of employees, each with a
 * status code and the conflict messages gathered for them. Gson fills one list per category, and
 * each entry is a list of strings whose first element is the employee id and whose third is a
 * conflict message. setDeserializedValues walks the categories in a fixed order and merges entries
 * for the same id through addToEligible. It also builds the on-call list, the unavailable ids and
 * the flag saying whether on-call staff can be added. Only the eligible list, the on-call list and
 * the flag are written to a Parcel.
 */
package com.zensato.app.core.deserialization.shift;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.InnerObjectContainer;
import com.zensato.app.core.util.AppPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ShiftStaffStatus implements Parcelable, InnerObjectContainer {

    /**
     * One employee's row in the merged list: the id, the current status code, every conflict
     * message collected, and the subset of those that count as open conflicts under the business
     * settings. Equality is by id alone, which lets addToEligible find an earlier entry for the
     * same person whatever its status.
     */
    public static class InnerEmployee implements Parcelable {

        private long mEmployeeId;
        private int mStatus;
        private HashSet<String> mConflictMessages;
        private HashSet<String> mOpenConflictsMessages;

        /**
         * The id string must parse as a long, otherwise NumberFormatException is thrown. A null or
         * empty message adds nothing. Any other message goes into the conflict set, and also into
         * the open set when the status is an open conflict under businessPrefs.
         */
        public InnerEmployee(String employeeId, String conflictMessage, int status, AdminBusinessResponse businessPrefs) {
            mConflictMessages = new HashSet<>();
            mOpenConflictsMessages = new HashSet<>();
            this.mEmployeeId = Long.parseLong(employeeId);
            this.mStatus = status;
            if (!TextUtils.isEmpty(conflictMessage)) {
                mConflictMessages.add(conflictMessage);
                if (isOpenConflictStatus(status, businessPrefs)) {
                    mOpenConflictsMessages.add(conflictMessage);
                }
            }
        }

        /**
         * Reads status, then id, then the two sets, in the order writeToParcel writes them. The
         * sets come back through Java serialization as HashSets.
         */
        public InnerEmployee(Parcel in) {
            mStatus = in.readInt();
            mEmployeeId = in.readLong();
            if (mConflictMessages == null) {
                mConflictMessages = new HashSet<>();
            }
            mConflictMessages = (HashSet<String>) in.readSerializable();
            if (mOpenConflictsMessages == null) {
                mOpenConflictsMessages = new HashSet<>();
            }
            mOpenConflictsMessages = (HashSet<String>) in.readSerializable();
        }

        public long getEmployeeId() {
            return mEmployeeId;
        }

        public int getStatus() {
            return mStatus;
        }

        public void setStatus(int mStatus) {
            this.mStatus = mStatus;
        }

        public HashSet<String> getConflictMessages() {
            return mConflictMessages;
        }

        public HashSet<String> getOpenConflictsMessages() {
            return mOpenConflictsMessages;
        }

        /**
         * Merges another entry's messages into this one. Because both targets are HashSets, a
         * message reported for the same person in two categories is kept only once.
         */
        public void addConflicts(InnerEmployee innerEmployee) {
            if (innerEmployee.getConflictMessages().size() > 0) {
                mConflictMessages.addAll(innerEmployee.getConflictMessages());
            }
            if (innerEmployee.getOpenConflictsMessages().size() > 0) {
                mOpenConflictsMessages.addAll(innerEmployee.getOpenConflictsMessages());
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mStatus);
            dest.writeLong(mEmployeeId);
            dest.writeSerializable(mConflictMessages);
            dest.writeSerializable(mOpenConflictsMessages);
        }

        public static final Creator<InnerEmployee> CREATOR = new Creator<InnerEmployee>() {
            @Override
            public InnerEmployee createFromParcel(Parcel in) {
                return new InnerEmployee(in);
            }

            @Override
            public InnerEmployee[] newArray(int size) {
                return new InnerEmployee[size];
            }
        };

        @SuppressWarnings("StringBufferReplaceableByString")
        @NonNull
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("InnerEmployee{");
            sb.append("mEmployeeId=").append(mEmployeeId);
            sb.append('}');
            return sb.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            InnerEmployee that = (InnerEmployee) o;
            return mEmployeeId == that.mEmployeeId;
        }

        @Override
        public int hashCode() {
            return (int) (mEmployeeId ^ (mEmployeeId >>> 32)) * 31 + (mStatus ^ (mStatus >>> 32));
        }
    }

    /**
     * Each inner list is one employee's data: index 0 is the id and index 2 the conflict message
     * read by addToEligible, while index 1 is not read here.
     */
    @SerializedName("scheduled")
    private List<List<String>> mScheduled;

    // employee id to the conflict messages of that scheduled employee
    private Map<String, List<String>> mScheduledConflicts;

    @SerializedName("available")
    private List<List<String>> mAvailable;

    @SerializedName("negativeTag")
    private List<List<String>> mNegativeTag;

    @SerializedName("requiredSkills")
    private List<List<String>> mRequiredSkills;

    @SerializedName("unavail")
    private List<List<String>> mUnavailable;

    @SerializedName("mintime")
    private List<List<String>> mMinimumTimeViolation;

    @SerializedName("vacation")
    private List<List<String>> mVacation;

    @SerializedName("vacation_requests")
    private List<List<String>> mVacationRequests;

    @SerializedName("overlap")
    private List<List<String>> mOverlap;

    @SerializedName("sameday")
    private List<List<String>> mSameDay;

    @SerializedName("dailyOvertime")
    private List<List<String>> mDailyOvertime;

    @SerializedName("weeklyOvertime")
    private List<List<String>> mWeeklyOvertime;

    @SerializedName("monthlyOvertime")
    private List<List<String>> mMonthlyOvertime;

    @SerializedName("oncall")
    private List<List<String>> mOnCall;

    @SerializedName("maxDaysInARow")
    private List<List<String>> mMaxDaysInRow;

    @SerializedName("")
    private List<List<String>> mCustomConflicts;

    /**
     * Filled by setDeserializedValues or the Parcel constructor, with one entry per distinct
     * employee id. It stays null until one of those runs.
     */
    private List<InnerEmployee> mEligibleForShift;

    private List<InnerEmployee> mPeopleOnCall;

    /**
     * Ids from the unavailable category, in arrival order and including repeats. The Parcel
     * constructor does not set this list.
     */
    private List<Long> mUnavailableIds;

    private boolean mCanAddOnCall;


    /**
     * Restores only the two derived lists and the flag, in writeToParcel's order. The byte read
     * back is nonzero exactly when the flag was true.
     */
    public ShiftStaffStatus(Parcel in) {
        mEligibleForShift = in.createTypedArrayList(InnerEmployee.CREATOR);
        mPeopleOnCall = in.createTypedArrayList(InnerEmployee.CREATOR);
        mCanAddOnCall = in.readByte() != 0;
    }

    public static final Creator<ShiftStaffStatus> CREATOR = new Creator<ShiftStaffStatus>() {
        @Override
        public ShiftStaffStatus createFromParcel(Parcel in) {
            return new ShiftStaffStatus(in);
        }

        @Override
        public ShiftStaffStatus[] newArray(int size) {
            return new ShiftStaffStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looks for an existing entry by id, since equals ignores status. On a match, the new entry
     * replaces the old one at the same index and inherits all of its messages, and the old status
     * is dropped. For example, id 42 first arrives as available (status 3, no message) and then as
     * overlap with message "Overlap". The result is one entry with status 16 and messages
     * {"Overlap"}. An entry list with fewer than three elements throws IndexOutOfBoundsException.
     */
    private void addToEligible(List<String> employeeData, int status, AdminBusinessResponse businessPrefs) {
        InnerEmployee mockEmployee = new InnerEmployee(employeeData.get(0), employeeData.get(2), status, businessPrefs);
        if (mEligibleForShift.contains(mockEmployee)) {
            int index = mEligibleForShift.indexOf(mockEmployee);
            InnerEmployee realEmployee = mEligibleForShift.get(index);
            // on call and scheduled entries keep their own status
            if (status != 2 && status != 1) {
                mockEmployee.setStatus(MULTIPLE_CONFLICTS);
            }
            // add the conflicts
            mockEmployee.addConflicts(realEmployee);
            mEligibleForShift.set(index, mockEmployee);
        } else {
            mEligibleForShift.add(mockEmployee);
        }
    }

    /**
     * When the business allows picking up overtime, the daily, weekly and monthly overtime
     * statuses stop counting as open conflicts. The other five statuses count either way, and a
     * null businessPrefs falls to the longer list.
     */
    private static boolean isOpenConflict(int status, AdminBusinessResponse businessPrefs) {
        if (businessPrefs != null && businessPrefs.getAllowPickupOvertime()) {
            return Arrays.asList(
                    STATUS_OVERLAP,
                    STATUS_MAX_DAY_ROW,
                    STATUS_VACATION,
                    STATUS_MIN_TIME,
                    STATUS_NEGATIVE_TAG)
                    .contains(status);
        } else {
            return Arrays.asList(
                    STATUS_OVERLAP,
                    STATUS_DAILY_OVERTIME,
                    STATUS_WEEKLY_OVERTIME,
                    STATUS_MONTHLY_OVERTIME,
                    STATUS_MAX_DAY_ROW,
                    STATUS_VACATION,
                    STATUS_MIN_TIME,
                    STATUS_NEGATIVE_TAG).contains(status);
        }
    }

    public static boolean isOpenConflictStatus(int status, AdminBusinessResponse businessPrefs) {
        return isOpenConflict(status, businessPrefs);
    }

    /**
     * Returns all seventeen status constants, MULTIPLE_CONFLICTS among them, so callers can go
     * through every status a merged entry may carry.
     */
    public static List<Integer> getStatuses() {
        return Arrays.asList(
                STATUS_SCHEDULED,
                STATUS_ON_CALL,
                STATUS_AVAILABLE,
                STATUS_NEGATIVE_TAG,
                STATUS_UNAVAILABLE,
                STATUS_MIN_TIME,
                STATUS_OVERLAP,
                STATUS_DAILY_OVERTIME,
                STATUS_WEEKLY_OVERTIME,
                STATUS_MONTHLY_OVERTIME,
                STATUS_MAX_DAY_ROW,
                STATUS_SAME_DAY,
                STATUS_VACATION,
                STATUS_VACATION_REQUESTS,
                MULTIPLE_CONFLICTS,
                REQUIRED_SKILLS,
                STATUS_CUSTOM_CONFLICTS);
    }

    public int getEligibleCount() {
        return mEligibleForShift.size();
    }

    public List<InnerEmployee> getEligibleForShift() {
        return mEligibleForShift;
    }

    public List<Long> getUnavailableIds() {
        return mUnavailableIds;
    }

    public boolean isCanAddOnCall() {
        return mCanAddOnCall;
    }

    /**
     * Starts each call from new empty lists rather than adding to earlier results. Category order
     * decides the final status, because a later category replaces an earlier entry. An employee
     * both scheduled and on call ends with status 2 unless a custom conflict follows. One who is
     * scheduled and then appears in a conflict category ends as MULTIPLE_CONFLICTS. The negative
     * tag, required skills, max days and custom lists may be absent. Every other category list
     * must be present, or a NullPointerException is thrown.
     */
    @Override
    public void setDeserializedValues() {
        mEligibleForShift = new ArrayList<>();
        mPeopleOnCall = new ArrayList<>();
        mUnavailableIds = new ArrayList<>();

        // Read once and passed to every entry, so all open-conflict decisions in this pass use the
        // same settings.
        AdminBusinessResponse businessPrefs = AppPrefs.getBusinessPrefs();

        for (int i = 0; i < mScheduled.size(); i++) {
            String employeeId = mScheduled.get(i).get(0);
            // When setScheduledConflicts has supplied messages for this id, each message becomes
            // its own row built as id, empty string, message. The merges then collapse those rows
            // into one scheduled entry holding every message. setScheduledConflicts must run
            // before this method for the messages to appear.
            List<String> conflicts = mScheduledConflicts != null ? mScheduledConflicts.get(employeeId) : null;

            if (conflicts != null) {
                for (int index = 0; index < conflicts.size(); index++) {
                    addToEligible(Arrays.asList(employeeId, "", conflicts.get(index)),
                            ShiftStaffStatus.STATUS_SCHEDULED, businessPrefs);
                }
            } else {
                addToEligible(mScheduled.get(i), ShiftStaffStatus.STATUS_SCHEDULED, businessPrefs);
            }
        }
        for (int i = 0; i < mAvailable.size(); i++) {
            addToEligible(mAvailable.get(i), ShiftStaffStatus.STATUS_AVAILABLE, businessPrefs);
        }
        if (mNegativeTag != null) {
            for (int i = 0; i < mNegativeTag.size(); i++) {
                addToEligible(mNegativeTag.get(i),ShiftStaffStatus.STATUS_NEGATIVE_TAG, businessPrefs);
            }
        }
        if (mRequiredSkills != null) {
            for (int i = 0; i < mRequiredSkills.size(); i++) {
                addToEligible(mRequiredSkills.get(i),ShiftStaffStatus.REQUIRED_SKILLS, businessPrefs);
            }
        }
        for (int i = 0; i < mUnavailable.size(); i++) {
            List<String> data = mUnavailable.get(i);
            addToEligible(data, ShiftStaffStatus.STATUS_UNAVAILABLE, businessPrefs);
            // Unavailable staff stay in the eligible list with status 12, and their ids are also
            // collected separately.
            mUnavailableIds.add(Long.parseLong(data.get(0)));
        }
        for (int i = 0; i < mMinimumTimeViolation.size(); i++) {
            addToEligible(mMinimumTimeViolation.get(i),ShiftStaffStatus.STATUS_MIN_TIME, businessPrefs);
        }
        for (int i = 0; i < mVacation.size(); i++) {
            addToEligible(mVacation.get(i), ShiftStaffStatus.STATUS_VACATION, businessPrefs);
        }
        for (int i = 0; i < mOverlap.size(); i++) {
            addToEligible(mOverlap.get(i),ShiftStaffStatus.STATUS_OVERLAP, businessPrefs);
        }
        for (int i = 0; i < mSameDay.size(); i++) {
            addToEligible(mSameDay.get(i),ShiftStaffStatus.STATUS_SAME_DAY, businessPrefs);
        }
        for (int i = 0; i < mDailyOvertime.size(); i++) {
            addToEligible(mDailyOvertime.get(i),ShiftStaffStatus.STATUS_DAILY_OVERTIME, businessPrefs);
        }
        for (int i = 0; i < mWeeklyOvertime.size(); i++) {
            addToEligible(mWeeklyOvertime.get(i),ShiftStaffStatus.STATUS_WEEKLY_OVERTIME, businessPrefs);
        }
        for (int i = 0; i < mMonthlyOvertime.size(); i++) {
            addToEligible(mMonthlyOvertime.get(i),ShiftStaffStatus.STATUS_MONTHLY_OVERTIME, businessPrefs);
        }
        if (mMaxDaysInRow != null) {
            for (int i = 0; i < mMaxDaysInRow.size(); i++) {
                addToEligible(mMaxDaysInRow.get(i),ShiftStaffStatus.STATUS_MAX_DAY_ROW, businessPrefs);
            }
        }
        for (int i = 0; i < mVacationRequests.size(); i++) {
            addToEligible(mVacationRequests.get(i),ShiftStaffStatus.STATUS_VACATION_REQUESTS, businessPrefs);
        }
        for (int i = 0; i < mOnCall.size(); i++) {
            addToEligible(mOnCall.get(i), ShiftStaffStatus.STATUS_ON_CALL, businessPrefs);
            List<String> data = mOnCall.get(i);
            // A separate InnerEmployee is built for the on-call list, so later merges into the
            // eligible list do not change it.
            mPeopleOnCall.add(new InnerEmployee(data.get(0), data.get(2), ShiftStaffStatus.STATUS_ON_CALL, businessPrefs));
        }
        if (mCustomConflicts != null) {
            for (int i = 0; i < mCustomConflicts.size(); i++) {
                addToEligible(mCustomConflicts.get(i), STATUS_CUSTOM_CONFLICTS, businessPrefs);
            }
        }
        // The counts match when no one is on call and every eligible id came from the scheduled
        // rows. For example, three distinct scheduled people and nobody else give 3 == 3 and
        // false, while one extra available person gives 4 and true.
        if (mPeopleOnCall.size() == 0 && mEligibleForShift.size() == mScheduled.size()) {
            // no people are on call and all are scheduled
            mCanAddOnCall = false;
        } else {
            mCanAddOnCall = true;
        }
    }

    public void setScheduledConflicts(Map<String, List<String>> scheduledConflicts) {
        this.mScheduledConflicts = scheduledConflicts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order the Parcel constructor reads them back.
        dest.writeTypedList(mEligibleForShift);
        dest.writeTypedList(mPeopleOnCall);
        dest.writeByte((byte) (mCanAddOnCall ? 1 : 0));
    }

    /**
     * Status codes carried by each InnerEmployee. addToEligible checks 1 and 2 as bare literals,
     * so renumbering STATUS_SCHEDULED or STATUS_ON_CALL means changing that check too.
     */
    public static final int STATUS_SCHEDULED = 1;
    public static final int STATUS_ON_CALL = 2;
    public static final int STATUS_AVAILABLE = 3;
    public static final int STATUS_NEGATIVE_TAG = 4;
    public static final int STATUS_UNAVAILABLE = 12;
    public static final int STATUS_MIN_TIME = 11;
    public static final int STATUS_OVERLAP = 15;
    public static final int STATUS_DAILY_OVERTIME = 7;
    public static final int STATUS_WEEKLY_OVERTIME = 6;
    public static final int STATUS_MONTHLY_OVERTIME = 13;
    public static final int STATUS_MAX_DAY_ROW = 5;
    public static final int STATUS_SAME_DAY = 8;
    public static final int STATUS_VACATION = 10;
    public static final int STATUS_VACATION_REQUESTS = 14;
    public static final int MULTIPLE_CONFLICTS = 16;
    public static final int REQUIRED_SKILLS = 9;
    public static final int STATUS_CUSTOM_CONFLICTS = 17;
}
