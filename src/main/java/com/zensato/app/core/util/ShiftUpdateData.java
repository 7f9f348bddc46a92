/*
 * Collects the values of a shift being created or edited and carries them between Android
 * components as a Parcelable. Tasks and repeat settings are kept twice: a draft that the advanced
 * editor changes and a committed copy. confirmAdvancedData copies the draft into the committed
 * copy, and clearAdvanced discards the draft. setShift seeds title, note, open slots, type and
 * task lists from an existing Shift only where they are still unset, so earlier values are kept,
 * and position and location fall back to "none" objects built from a Context.
 */
package com.zensato.app.core.util;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zensato.app.core.R;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.Task;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShiftUpdateData implements Parcelable {

    /**
     * The -1 sentinels mark a value not chosen; RepeatData starts with REPEAT_NOT_SET. THIS_ONE,
     * ALL_FUTURE_SHIFTS and ALL_SHIFTS_IN_SERIES name how far an edit reaches, and mUpdateWhich
     * starts as THIS_ONE.
     */
    public static final int NO_VALUE_SET = -1;
    public static final int REPEAT_NOT_SET = -1;
    public static final int NO_PUBLISH = -1;
    public static final int THIS_ONE = 0;
    public static final int ALL_FUTURE_SHIFTS = 1;
    public static final int ALL_SHIFTS_IN_SERIES = 2;

    /**
     * Repeat pattern codes. The values are not contiguous, so each code must be matched exactly
     * and never treated as a range.
     */
    public static final int DAILY = 1;
    public static final int WEEKLY = 7;
    public static final int MON_THU = 3;
    public static final int SAT_SUN = 9;
    public static final int MON_WED_FRI = 10;
    public static final int TUE_THUR = 11;
    public static final int MONTHLY = 13;

    public static final int TUE_SAT = 15;
    public static final int MON_FRI = 2;
    public static final int MON_SAT = 4;
    public static final int FRI_TUES = 19;
    public static final int EVERY_N_DAY_WEEK = 90;
    public static final int N_ON_N_OFF = 91;

    // Notifications for alerting employees of shift changes vals.
    public static final int NO_NOTIFY = 0;
    public static final int NOTIFY_EMPLOYEES = 1;
    public static final int NOTIFY_ALL = 2;

    /**
     * Private codes kept in RepeatData.mRepeatStaff: setRepeatValues maps a true with-employees
     * flag to WITH_EMPLOYEES and false to SHIFT_TIME_ONLY, and isRepeatStaff tests for
     * WITH_EMPLOYEES.
     */
    private static final int WITH_EMPLOYEES = 2;
    private static final int SHIFT_TIME_ONLY = 1;
    private Shift mShift;
    private String mTitle;
    private String mNote;
    private Date mStartDate;
    private Date mEndDate;
    private Position mPosition;
    private Location mLocation;
    /**
     * Employee ids for working and on-call; the matching text fields are set separately and are
     * never derived from these lists.
     */
    private ArrayList<Long> mWorking;
    private ArrayList<Long> mOnCall;
    private String mWorkingText;
    private String mOnCallText;
    /**
     * Zero means no open slots; setShift treats 0 as unset and copies the shift's count and type
     * over it.
     */
    private long mOpenSlots;
    private boolean mResendAcknowledge;
    /**
     * Starts as NOTIFY_EMPLOYEES and is stored as a long although the constants are ints.
     */
    private long mPublishOption;

    private int mUpdateWhich = THIS_ONE;

    private long mShiftType;

    /**
     * Committed task ids and repeat settings, with draft twins that the advanced editor works on
     * until confirmAdvancedData or clearAdvanced. The task lists stay null after the Context
     * constructor until setShift runs.
     */
    private List<Long> mSelectedTasks;
    private RepeatData mRepeatData;
    private List<Long> mSelectedTasksDraft;
    private RepeatData mRepeatDataDraft;

    /**
     * Fields are set only by the constructors, so a change to repeat settings replaces the whole
     * object in ShiftUpdateData.
     */
    public static class RepeatData implements Parcelable {
        private static final int NO_REPEAT_VALUE = 1;
        public static final String DAYS_REPEAT_CYCLE = "day";
        public static final String WEEKS_REPEAT_CYCLE = "week";

        private int mRepeatStaff;
        private int mRepeat;
        private Date mRepeatUntil;
        private String mRepeatCycle;
        private int mEveryDays;
        private int mDaysOn;
        private int mDaysOff;
        private String mRepeatName;

        /**
         * Builds the no-repeat state: repeat not set, no end date or cycle, repeat with employees,
         * every/on/off counts of 1, and the localized "none" label as its name.
         */
        public RepeatData(Context context) {
            mRepeat = REPEAT_NOT_SET;
            mRepeatUntil = null;
            mRepeatCycle = null;
            mRepeatStaff = WITH_EMPLOYEES;

            mEveryDays = NO_REPEAT_VALUE;
            mDaysOn = NO_REPEAT_VALUE;
            mDaysOff = NO_REPEAT_VALUE;

            mRepeatName = context.getString(R.string.none_text);
        }

        public RepeatData(int repeatStaff, int repeat, String repeatName, Date repeatUntil, String repeatCycle, int everyDays, int daysOn, int daysOff) {
            mRepeatStaff = repeatStaff;
            mRepeat = repeat;
            mRepeatName = repeatName;
            mRepeatUntil = repeatUntil;
            mRepeatCycle = repeatCycle;

            mEveryDays = everyDays;
            mDaysOn = daysOn;
            mDaysOff = daysOff;
        }

        /**
         * Reads in the order writeToParcel writes: staff, repeat, cycle, the three counts, the end
         * date and then the name, which is not the constructor's argument order.
         */
        protected RepeatData(Parcel in) {
            mRepeatStaff = in.readInt();
            mRepeat = in.readInt();
            mRepeatCycle = in.readString();
            mEveryDays = in.readInt();
            mDaysOn = in.readInt();
            mDaysOff = in.readInt();
            mRepeatUntil = (Date) in.readSerializable();
            mRepeatName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mRepeatStaff);
            dest.writeInt(mRepeat);
            dest.writeString(mRepeatCycle);
            dest.writeInt(mEveryDays);
            dest.writeInt(mDaysOn);
            dest.writeInt(mDaysOff);
            dest.writeSerializable(mRepeatUntil);
            dest.writeString(mRepeatName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public boolean isRepeatStaff() {
            return mRepeatStaff == WITH_EMPLOYEES;
        }

        public int getRepeatStaff() {
            return mRepeatStaff;
        }

        public int getRepeat() {
            return mRepeat;
        }

        public Date getRepeatUntil() {
            return mRepeatUntil;
        }

        public String getRepeatCycle() {
            return mRepeatCycle;
        }

        public int getEveryDays() {
            return mEveryDays;
        }

        public int getDaysOn() {
            return mDaysOn;
        }

        public int getDaysOff() {
            return mDaysOff;
        }

        public String getRepeatName() {
            return mRepeatName;
        }

        public static final Creator<RepeatData> CREATOR = new Creator<RepeatData>() {
            @Override
            public RepeatData createFromParcel(Parcel in) {
                return new RepeatData(in);
            }

            @Override
            public RepeatData[] newArray(int size) {
                return new RepeatData[size];
            }
        };
    }

    /**
     * Starts a blank edit: empty working and on-call lists, no open slots, the "none" position,
     * notify employees, resend acknowledgement on, and a no-repeat RepeatData. Location, dates,
     * task lists and the repeat draft stay null until set.
     */
    public ShiftUpdateData(Context context) {
        mOpenSlots = 0;
        mWorking = new ArrayList<>();
        mOnCall = new ArrayList<>();
        mPosition = Position.getNonePosition(context);
        mPublishOption = NOTIFY_EMPLOYEES;
        mResendAcknowledge = true; //Default is on
        mUpdateWhich = THIS_ONE;
        mShiftType = 0;
        mRepeatData = new RepeatData(context);
    }

    /**
     * Fields have no initializers, so the list fields are still null here and each check creates
     * an empty list for readList to fill. The order must match writeToParcel, with draft tasks
     * before committed ones and the repeat draft before the committed repeat.
     */
    protected ShiftUpdateData(Parcel in) {
        mShift = in.readParcelable(Shift.class.getClassLoader());
        mPosition = in.readParcelable(Position.class.getClassLoader());
        mTitle = in.readString();
        mNote = in.readString();
        mLocation = in.readParcelable(Location.class.getClassLoader());
        mOpenSlots = in.readLong();
        mWorkingText = in.readString();
        mOnCallText = in.readString();
        mPublishOption = in.readLong();
        mResendAcknowledge = in.readByte() != 0;
        mStartDate = (Date) in.readSerializable();
        mEndDate = (Date) in.readSerializable();

        if (mWorking == null) {
            mWorking = new ArrayList<>();
        }
        in.readList(mWorking, List.class.getClassLoader());
        if (mOnCall == null) {
            mOnCall = new ArrayList<>();
        }
        in.readList(mOnCall, List.class.getClassLoader());

        if (mSelectedTasksDraft == null) {
            mSelectedTasksDraft = new ArrayList<>();
        }
        in.readList(mSelectedTasksDraft, List.class.getClassLoader());

        if (mSelectedTasks == null) {
            mSelectedTasks = new ArrayList<>();
        }
        in.readList(mSelectedTasks, List.class.getClassLoader());

        // Either repeat object comes back null if null was written, as for a draft cleared by
        // clearAdvanced.
        mRepeatDataDraft = in.readParcelable(RepeatData.class.getClassLoader());
        mRepeatData = in.readParcelable(RepeatData.class.getClassLoader());
        mShiftType = in.readLong();
        mUpdateWhich = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mShift, flags);
        dest.writeParcelable(mPosition, flags);
        dest.writeString(mTitle);
        dest.writeString(mNote);
        dest.writeParcelable(mLocation, flags);
        dest.writeLong(mOpenSlots);
        dest.writeString(mWorkingText);
        dest.writeString(mOnCallText);
        dest.writeLong(mPublishOption);
        dest.writeByte((byte) (mResendAcknowledge ? 1 : 0));
        dest.writeSerializable(mStartDate);
        dest.writeSerializable(mEndDate);

        dest.writeList(mWorking);
        dest.writeList(mOnCall);
        dest.writeList(mSelectedTasksDraft);
        dest.writeList(mSelectedTasks);
        dest.writeParcelable(mRepeatDataDraft, flags);
        dest.writeParcelable(mRepeatData, flags);
        dest.writeLong(mShiftType);
        dest.writeInt(mUpdateWhich);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShiftUpdateData> CREATOR = new Creator<ShiftUpdateData>() {
        @Override
        public ShiftUpdateData createFromParcel(Parcel in) {
            return new ShiftUpdateData(in);
        }

        @Override
        public ShiftUpdateData[] newArray(int size) {
            return new ShiftUpdateData[size];
        }
    };

    /**
     * Fills only empty fields from the shift, so a title or note entered before the shift arrives
     * is kept. Open slots and shift type are copied together, and only while open slots is 0. Both
     * task lists are seeded from the shift's task ids only while the committed list is still null,
     * which holds after the Context constructor but not after unparceling.
     */
    public void setShift(Shift shift) {
        mShift = shift;

        if (TextUtils.isEmpty(mTitle)) {
            mTitle = shift.getTitle();
        }
        if (TextUtils.isEmpty(mNote)) {
            mNote = shift.getNotes();
        }
        if (mOpenSlots == 0) {
            mOpenSlots = shift.getOpenSlots();
            mShiftType = shift.getType();
        }

        if (mSelectedTasks == null) {
            mSelectedTasksDraft = new ArrayList<>();
            mSelectedTasks = new ArrayList<>();

            mSelectedTasksDraft.addAll(mShift.getTaskIds());
            mSelectedTasks.addAll(mShift.getTaskIds());
        }
    }

    public void setStartDate(Date startDate) {
        mStartDate = startDate;
    }

    public void setEndDate(Date endDate) {
        mEndDate = endDate;
    }

    public void setDates(Date start, Date end) {
        mStartDate = start;
        mEndDate = end;
    }

    /**
     * A null position becomes the "none" position, so getPositionId then returns that object's id,
     * not 0.
     */
    public void setPosition(Context context, Position position) {
        if (position == null) {
            mPosition = Position.getNonePosition(context);
        } else {
            mPosition = position;
        }
    }

    public void setLocation(Context context, Location location) {
        if (location == null) {
            mLocation = Location.getNoneLocation(context);
        } else {
            mLocation = location;
        }
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getNote() {
        return mNote;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setNote(String notes) {
        mNote = notes;
    }

    public boolean hasTimesSet() {
        return mStartDate != null && mEndDate != null;
    }

    /**
     * Returns 0 only when the field itself is null, which can happen after a null position was
     * parceled.
     */
    public long getPositionId() {
        return mPosition != null ? mPosition.getId() : 0;
    }

    /**
     * Location has no default, so this gives 0 until setLocation runs.
     */
    public long getLocationId() {
        return mLocation != null ? mLocation.getId() : 0;
    }

    public void setOpenSlots(long openSlots) {
        mOpenSlots = openSlots;
        mShiftType = openSlots > 0 ? 1 : 0; // Shift type is 1 when there are open slots, otherwise 0
    }

    public long getOpenSlots() {
        return mOpenSlots;
    }

    public void setWorking(ArrayList<Long> working) {
        mWorking = working;
    }

    public void setOnCall(ArrayList<Long> onCall) {
        mOnCall = onCall;
    }

    public List<Long> getWorking() {
        return mWorking;
    }

    public void setWorkingText(String working) {
        mWorkingText = working;
    }

    public void setOnCallText(String onCall) {
        mOnCallText = onCall;
    }

    public String getOnCallText() {
        return mOnCallText;
    }

    public Shift getShift() {
        return mShift;
    }

    public Position getPosition(Context context) {
        return mPosition == null ? Position.getNonePosition(context) : mPosition;
    }

    public String getWorkingText() {
        return mWorkingText;
    }

    public void setPublishOption(long publishOption) {
        mPublishOption = publishOption;
    }

    public long getPublishOption() {
        return mPublishOption;
    }

    public void setResendAcknowledge(boolean resendAck) {
        mResendAcknowledge = resendAck;
    }

    public boolean getResendAcknowledge() {
        return mResendAcknowledge;
    }

    /**
     * True only when a shift is attached and both edited times equal its start and end to the
     * millisecond; with no shift it returns false without reading the dates.
     */
    public boolean isTimeSame() {
        return (mShift != null && mStartDate.getTime() == mShift.getStartTStampMillis() && mEndDate.getTime() == mShift.getEndTSTampMilis());
    }

    public List<Long> getSelectedTasksDraft() {
        return mSelectedTasksDraft;
    }

    public List<Long> getSelectedTasks() {
        return mSelectedTasks;
    }

    /**
     * Changes only the draft. add keeps duplicates, and because taskId is a long it is boxed, so
     * remove takes the object overload and deletes the first equal id, not an index.
     */
    public void changeTask(Task task, boolean addTask) {
        long taskId = task.getId();
        if (addTask) {
            mSelectedTasksDraft.add(taskId);
        } else {
            mSelectedTasksDraft.remove(taskId);
        }
    }

    /**
     * The flag is mapped to WITH_EMPLOYEES or SHIFT_TIME_ONLY, and the committed repeat stays as
     * it was.
     */
    public void setRepeatValues(int repeat, String repeatName, int repeatEvery, int repeatDaysOn, int repeatDaysOff, Date repeatUntil, String repeatCycle, boolean isRepeatWithEmployees) {
        RepeatData repeatData = new RepeatData(isRepeatWithEmployees ? WITH_EMPLOYEES : SHIFT_TIME_ONLY, repeat, repeatName, repeatUntil, repeatCycle,
                repeatEvery, repeatDaysOn, repeatDaysOff);

        // pay attention, we are setting this on drafts repeatData
        mRepeatDataDraft = repeatData;
    }

    /**
     * Puts a no-repeat object in the draft, unlike clearAdvanced, which leaves it null.
     * confirmAdvancedData then commits the no-repeat state, whereas a null draft keeps the old
     * repeat.
     */
    public void resetRepeatDraft(Context context) {
        mRepeatDataDraft = new RepeatData(context);
    }

    /**
     * The draft becomes a separate copy, so later draft edits leave the committed list untouched.
     */
    public void clearAdvanced() {
        // resetting to previously selected values
        mSelectedTasksDraft = mSelectedTasks != null ? new ArrayList<>(mSelectedTasks) : null;
        mRepeatDataDraft = null;
    }

    public void setUpdateWhich(int which) {
        mUpdateWhich = which;
    }

    public int getUpdateWhich() {
        return mUpdateWhich;
    }

    /**
     * Copies the draft ids into the existing committed list and does not swap the references, so
     * both task lists must be non-null, as they are after setShift or unparceling. A null repeat
     * draft leaves the committed repeat unchanged.
     */
    public void confirmAdvancedData() {
        mSelectedTasks.clear();
        mSelectedTasks.addAll(mSelectedTasksDraft);

        if (mRepeatDataDraft != null) {
            mRepeatData = mRepeatDataDraft;
        }
    }

    public RepeatData getRepeatData() {
        return mRepeatData;
    }

    public RepeatData getRepeatDataDraft() {
        return mRepeatDataDraft;
    }

    /**
     * Returns the pending draft when one exists and the committed repeat otherwise, so an editor
     * reopened before confirming sees its unsaved choices.
     */
    public RepeatData getRepeatForEdit() {
        return mRepeatDataDraft != null ? mRepeatDataDraft : mRepeatData;
    }

    public long getShiftType() {
        return mShiftType;
    }

    public ArrayList<Long> getOnCallEmployees() {
        return mOnCall;
    }
}
