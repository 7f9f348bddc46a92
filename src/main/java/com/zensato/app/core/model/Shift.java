/*
 * Holds one shift as it moves between three forms: the Gson-parsed server JSON, an ORMLite table
 * row, and an Android Parcel. After Gson fills the raw JSON fields, setDeserializedValues must run
 * to turn them into the flat values that are persisted and read by the getters. These are the
 * second-based timestamps, the location id and the trades flag. The getters then derive open-slot,
 * publish and assignment state from the counts and timestamps. writeToParcel and the Parcel
 * constructor must stay in exactly the same field order.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.deserialization.InnerObject;
import com.zensato.app.core.deserialization.ShiftEmployeeInnerObject;
import com.zensato.app.core.deserialization.TimeObject;
import com.zensato.app.core.deserialization.shift.OldShiftRequestResponse;
import com.zensato.app.core.deserialization.shift.ShiftInnerTrade;
import com.zensato.app.core.deserialization.shift.ShiftRepeat;
import com.zensato.app.core.deserialization.shift.ShiftStaffStatus;
import com.zensato.app.core.util.DateTimeUtils;
import com.selvavik.apps.common.content.GsonProvider;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Shift table model
 */
@DatabaseTable
@Instrumented
public class Shift extends CoreModel implements Parcelable, InnerObjectContainer {

    /**
     * Both conditions must hold: the shift's published value is 0 and the caller allows publishing
     * unpublished shifts; a shift published at any nonzero value returns false whatever the flag.
     */
    public static boolean shiftNeverPublished(boolean allowedUnpublishedPublish, Shift shift) {
        return shift.getPublished() == 0 && allowedUnpublishedPublish;
    }

    //region Types
    public static final String OPEN_SLOTS = "mOpenSlots";
    /**
     * Table column for the position value, which the JSON sends under the "schedule" key.
     */
    public static final String SHIFT_POSITION = "position";
    public static final String PUBLISHED = "published";
    public static final String REMOTE_LOCATION_ID = "mRemoteLocationId";
    public static final String ID_COLUMN = "id";
    public static final String MODE_SCHEDULE = "schedule";
    public static final String MODE_OPEN = "open";
    public static final String MODE_OPEN_APPROVAL = "openapproval";
    public static final String MODE_EMPLOYEE = "employee";
    public static final String MODE_MULTIPLE = "multiple";
    private static final String REQUESTS = "requests";
    private static final String PARTIAL_REQUESTS = "partial_requests";
    public static final String WORKING = "working";
    private static final String AVAILABLE = "available";
    private static final String START_DATE = "start_date";
    private static final String END_DATE = "end_date";
    private static final String EMPLOYEES = "employees";
    private static final String EMPLOYEES_ON_CALL = "employeesOnCall";
    private static final String SCHEDULE = "schedule";
    private static final String NOTES = "notes";
    private static final String NEEDED = "needed";
    private static final String EDITED = "edited";
    private static final String DELETED = "deleted";
    private static final String LOCATION = "location";
    private static final String TITLE = "title";
    /**
     * Foreign-key column name that ShiftEmployee uses to point its rows at a shift id.
     */
    public static final String SHIFT_COLUMN = "shift_id";
    public static final String START_TIMESTAMP = "startTStamp";
    public static final String END_TIMESTAMP = "endTStamp";

    /**
     * Compared against mType, which is read from JSON "type" but is not stored as a table column.
     */
    public static final long TYPE_REGULAR = 0;
    public static final long TYPE_OPEN = 1;

    // Open Slots Type
    public static final String OPEN_SLOTS_TYPE = "open_slots_type";
    /**
     * Values of mOpenSlotsType; isPositionOpenType and isCompanyOpenType test for 1 and 2, and 0
     * matches neither.
     */
    public static final int OPEN_SLOTS_TYPE_NONE = 0;
    public static final int OPEN_SLOTS_TYPE_POSITION = 1;
    public static final int OPEN_SLOTS_TYPE_COMPANY = 2;

    /**
     * Order here sets the order of names in SHIFT_FIELDS; the list is fixed-size, being backed by
     * an array.
     */
    private static final List<String> SHIFT_FIELDS_LIST = Arrays.asList(ID_COLUMN, PUBLISHED, EDITED,
            DELETED, SCHEDULE, NEEDED, START_DATE, END_DATE, TITLE, EMPLOYEES, EMPLOYEES_ON_CALL,
            NOTES, WORKING, LOCATION, REQUESTS, PARTIAL_REQUESTS, OPEN_SLOTS_TYPE);
    /**
     * Comma-joined with no spaces, giving "id,published,edited,deleted,..." ending in
     * "open_slots_type".
     */
    public static final String SHIFT_FIELDS = TextUtils.join(",", SHIFT_FIELDS_LIST);
    /**
     * Same field list with "available" appended, so the open-shift variant also returns the value
     * that fills mAvailable.
     */
    public static final String OPEN_SHIFT_FIELDS = SHIFT_FIELDS + ",available";
    //endregion

    @DatabaseField(id = true, columnName = ID_COLUMN) @SerializedName(value = "id") private long id;
    /**
     * Kept as the raw string; getPosition parses it to a long on each call.
     */
    @SerializedName(value = "schedule") @DatabaseField(columnName = SHIFT_POSITION) protected String position;
    @SerializedName(value = "notes") @DatabaseField private String notes;
    /**
     * Number of slots the shift needs; isOpenShift compares it with working.
     */
    @SerializedName(value = "needed") @DatabaseField(columnName = OPEN_SLOTS) private int mOpenSlots;
    @SerializedName(value = "working") @DatabaseField(columnName = WORKING) private int working;
    @SerializedName(value = "deleted") @DatabaseField private long deleted;
    @SerializedName(value = "edited") @DatabaseField private long mEdited;
    @SerializedName(value = "published") @DatabaseField(columnName = PUBLISHED) private long published;
    /**
     * Raw JSON location, not persisted; only when it is an object does setDeserializedValues copy
     * its id into mRemoteLocationId, the stored column.
     */
    @SerializedName(value = "location") private JsonElement mRemoteElement;
    @SerializedName(value = "title") @DatabaseField private String mTitle;
    @DatabaseField(columnName = REMOTE_LOCATION_ID) private long mRemoteLocationId;
    /**
     * Persisted flag derived from mTradesElement; stays null until setDeserializedValues or
     * parceling sets it.
     */
    @DatabaseField private Boolean mTrades;
    /**
     * Any non-null element marks trades as existing; only a non-primitive one is parsed into
     * mShiftInnerTrades.
     */
    @SerializedName(value = "trades") private JsonElement mTradesElement;
    private List<ShiftInnerTrade> mShiftInnerTrades;
    @SerializedName(value = "requests") List<OldShiftRequestResponse> mShiftRequests;
    @SerializedName(value = "partial_requests") List<OldShiftRequestResponse> mPartialShiftRequests;
    /**
     * Parsed time objects; their timestamps are copied into startTStamp and endTStamp, which are
     * the persisted values.
     */
    @SerializedName(value = "start_date") private TimeObject startDate;
    @SerializedName(value = "end_date") private TimeObject endDate;
    @SerializedName(value = "employees") protected List<ShiftEmployeeInnerObject> shiftEmployees;
    @SerializedName(value = "employeesOnCall") protected List<InnerObject> onCallEmployees;
    @SerializedName(value = "conflicts") private Map<String, List<String>> mScheduledConflicts;
    @SerializedName(value = "available") @DatabaseField(columnName = AVAILABLE) private Boolean mAvailable;
    /**
     * Raw repeat data; a primitive value is dropped and an object becomes mShiftRepeat.
     */
    @SerializedName(value = "repeats") private JsonElement mRepeats;
    @SerializedName(value = "type") private long mType;
    /**
     * Epoch seconds, not milliseconds; the *Millis getters multiply by 1000, so 90 becomes 90000.
     */
    @DatabaseField(columnName = START_TIMESTAMP) protected long startTStamp;
    @DatabaseField(columnName = END_TIMESTAMP) protected long endTStamp;
    @SerializedName(value = "employee_breaks") protected List<EmployeeBreaks> mEmployeeBreaks;
    @SerializedName(value = "open_slots_type") @DatabaseField(columnName = OPEN_SLOTS_TYPE) private int mOpenSlotsType;
    @SerializedName(value = "staff") ShiftStaffStatus mStaffStatus;

    /**
     * Not read from JSON or stored in the table; set only through setTasks or restored from a
     * Parcel.
     */
    private List<Task> mTasks;
    private ShiftRepeat mShiftRepeat;

    public Shift() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Shift shift = (Shift) o;
        return id == shift.id &&
                startTStamp == shift.startTStamp &&
                endTStamp == shift.endTStamp &&
                mOpenSlots == shift.mOpenSlots &&
                working == shift.working &&
                deleted == shift.deleted &&
                mEdited == shift.mEdited &&
                published == shift.published &&
                mRemoteLocationId == shift.mRemoteLocationId &&
                mType == shift.mType &&
                mOpenSlotsType == shift.mOpenSlotsType &&
                Objects.equals(startDate, shift.startDate) &&
                Objects.equals(endDate, shift.endDate) &&
                Objects.equals(shiftEmployees, shift.shiftEmployees) &&
                Objects.equals(onCallEmployees, shift.onCallEmployees) &&
                Objects.equals(position, shift.position) &&
                Objects.equals(notes, shift.notes) &&
                Objects.equals(mRemoteElement, shift.mRemoteElement) &&
                Objects.equals(mTitle, shift.mTitle) &&
                Objects.equals(mTrades, shift.mTrades) &&
                Objects.equals(mTradesElement, shift.mTradesElement) &&
                Objects.equals(mShiftRequests, shift.mShiftRequests) &&
                Objects.equals(mPartialShiftRequests, shift.mPartialShiftRequests) &&
                Objects.equals(mStaffStatus, shift.mStaffStatus) &&
                Objects.equals(mRepeats, shift.mRepeats) &&
                Objects.equals(mEmployeeBreaks, shift.mEmployeeBreaks) &&
                Objects.equals(mScheduledConflicts, shift.mScheduledConflicts) &&
                Objects.equals(mAvailable, shift.mAvailable) &&
                Objects.equals(mShiftRepeat, shift.mShiftRepeat) &&
                Objects.equals(mTasks, shift.mTasks) &&
                Objects.equals(mShiftInnerTrades, shift.mShiftInnerTrades);
    }

    public Boolean getAvailable() {
        return valueCheck(mAvailable);
    }

    public long getEdited() {
        return mEdited;
    }

    /**
     * Returns a new empty list when none is set, without storing it, so adding to that list does
     * not change the shift.
     */
    public List<EmployeeBreaks> getEmployeeBreaks() {
        if (mEmployeeBreaks == null) return new ArrayList<>();
        return mEmployeeBreaks;
    }

    /**
     * Builds the date in the user's calendar from endTStamp converted to milliseconds.
     */
    @Deprecated
    public Date getEndDate() {
        Calendar calendar = DateTimeUtils.getUserCalendar();
        calendar.setTimeInMillis(endTStamp * 1000);
        return calendar.getTime();
    }

    public long getEndTSTampMilis() {
        return endTStamp * 1000;
    }

    public long getEndTStamp() {
        return endTStamp;
    }

    public long getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Creates and keeps an empty list on first call, so changes the caller makes to the returned
     * list stay on the shift.
     */
    public List<InnerObject> getOnCallEmployees() {
        if (onCallEmployees == null) {
            onCallEmployees = new ArrayList<>();
        }

        return onCallEmployees;
    }

    public int getOpenSlots() {
        return mOpenSlots;
    }

    public int getOpenSlotsType() {
        return mOpenSlotsType;
    }

    @Nullable
    public List<OldShiftRequestResponse> getPartialShiftRequests() {
        return mPartialShiftRequests;
    }

    /**
     * A null or non-numeric position string makes Long.parseLong throw, and that gives 0; "42"
     * gives 42, "abc" gives 0.
     */
    public long getPosition() {
        try {
            return Long.parseLong(position);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getPublished() {
        return published;
    }

    public long getRemoteLocationId() {
        return mRemoteLocationId;
    }

    /**
     * Same lazy creation as getOnCallEmployees: the stored list is returned, never a copy.
     */
    public List<ShiftEmployeeInnerObject> getShiftEmployees() {
        if (shiftEmployees == null) {
            shiftEmployees = new ArrayList<>();
        }

        return shiftEmployees;
    }

    @Nullable
    public List<ShiftInnerTrade> getShiftInnerTrades() {
        return mShiftInnerTrades;
    }

    @Nullable
    public ShiftRepeat getShiftRepeat() {
        return mShiftRepeat;
    }

    @Nullable
    public List<OldShiftRequestResponse> getShiftRequests() {
        return mShiftRequests;
    }

    public ShiftStaffStatus getStaffStatus() {
        return mStaffStatus;
    }

    @Deprecated
    public Date getStartDate() {
        return DateTimeUtils.epochSecondsToUserDate(startTStamp);
    }

    public long getStartTStamp() {
        return startTStamp;
    }

    public long getStartTStampMillis() {
        return startTStamp * 1000;
    }

    /**
     * Returns an empty list when no tasks are set, keeping the task order.
     */
    public List<Long> getTaskIds() {
        List<Long> taskIds = new ArrayList<>();
        if (mTasks != null)
            for (int i = 0; i < mTasks.size(); i++) {
                taskIds.add(mTasks.get(i).getId());
            }
        return taskIds;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Unboxes null safely: null and false both give false.
     */
    public boolean getTradesExist() {
        return mTrades != null && mTrades;
    }

    public long getType() {
        return mType;
    }

    public int getWorking() {
        return working;
    }

    public boolean hasEmployeeBreaks() {
        return mEmployeeBreaks != null && mEmployeeBreaks.size() > 0;
    }

    /**
     * Hashes the same fields equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, startTStamp, endTStamp, startDate, endDate, shiftEmployees, onCallEmployees,
                position, notes, mOpenSlots, working, deleted, mEdited, published, mRemoteElement, mTitle,
                mRemoteLocationId, mTrades, mTradesElement, mShiftRequests, mPartialShiftRequests, mStaffStatus, mRepeats,
                mType, mEmployeeBreaks, mScheduledConflicts, mAvailable, mOpenSlotsType, mShiftRepeat, mTasks, mShiftInnerTrades);
    }

    /**
     * Raising working can turn isOpenShift from true to false once it reaches mOpenSlots.
     */
    public void increaseWorking() {
        working++;
    }

    public boolean isCompanyOpenType() {
        return mOpenSlotsType == OPEN_SLOTS_TYPE_COMPANY;
    }

    /**
     * Any positive deleted value counts as deleted; 0 and negative values do not.
     */
    public boolean isDeleted() {
        return deleted > 0;
    }

    /**
     * Linear scan by id; a null list means no one is assigned.
     */
    public boolean isEmployeeAssigned(long employeeId) {
        if (shiftEmployees == null) return false;

        for (int i = 0; i < shiftEmployees.size(); i++) {
            if (shiftEmployees.get(i).getId() == employeeId) {
                return true;
            }
        }

        return false;
    }

    public boolean isEmployeeOnCall(long employeeId) {
        if (onCallEmployees == null) return false;

        for (int i = 0; i < onCallEmployees.size(); i++) {
            if (onCallEmployees.get(i).getId() == employeeId) return true;
        }

        return false;
    }

    /**
     * Open only when slots are needed and some are unfilled: 3 slots with 2 working gives true, 3
     * with 3 gives false, and 0 slots always false.
     */
    public boolean isOpenShift() {
        return mOpenSlots > 0 && mOpenSlots - working > 0;
    }

    public boolean isPositionOpenType() {
        return mOpenSlotsType == OPEN_SLOTS_TYPE_POSITION;
    }

    /**
     * True if never published or edited after the last publish: published 0 gives true; edited 150
     * with published 100 gives true; edited 100 with published 150 gives false.
     */
    public boolean needsPublish() {
        return published == 0 || mEdited > published;
    }

    public void setAvailable(boolean available) {
        mAvailable = available;
    }

    @Override
    public void setDeserializedValues() {
        // A missing time object leaves the existing timestamp as is.
        if (startDate != null) startTStamp = startDate.getTimestamp();
        if (endDate != null) endTStamp = endDate.getTimestamp();

        // A primitive or JSON-null location is skipped, leaving mRemoteLocationId at its current
        // value.
        if (mRemoteElement != null && !mRemoteElement.isJsonPrimitive() && !mRemoteElement.isJsonNull()) {
            Gson gson = GsonProvider.getInstance().getGson();
            InnerObject remoteInnerObject =
                    gson == null ? gson.fromJson(mRemoteElement, InnerObject.class) : GsonInstrumentation.fromJson(gson, mRemoteElement, InnerObject.class);
            mRemoteLocationId = remoteInnerObject.getId();
        }

        // Conflicts are handed to the staff status before its own post-processing, so that step
        // can see them.
        if (mStaffStatus != null) {
            mStaffStatus.setScheduledConflicts(mScheduledConflicts);
            mStaffStatus.setDeserializedValues();
        }

        // A primitive repeats value is cleared and leaves mShiftRepeat unchanged; only an object
        // is parsed.
        if (mRepeats != null) {
            if (mRepeats.isJsonPrimitive()) {
                mRepeats = null;
            } else {
                Gson gson = GsonProvider.getInstance().getGson();
                mShiftRepeat = gson == null ? gson.fromJson(mRepeats, ShiftRepeat.class) : GsonInstrumentation.fromJson(gson, mRepeats, ShiftRepeat.class);
            }
        }

        // Trades are marked present for any non-null element, even a primitive with no list to
        // parse.
        if (mTradesElement != null) {
            mTrades = true;

            if (!mTradesElement.isJsonPrimitive()) {
                Gson gson = GsonProvider.getInstance().getGson();
                Type listType = new TypeToken<List<ShiftInnerTrade>>(){}.getType();
                mShiftInnerTrades = (List) (gson == null ? gson.fromJson(mTradesElement, listType) : GsonInstrumentation.fromJson(gson, mTradesElement, listType));
            }
        } else {
            mTrades = false;
        }
    }

    /**
     * Position is stored as its decimal string, so getPosition returns the same number.
     */
    public void setPartialData(long id, long startTStamp, long endTStamp, long position) {
        this.id = id;
        this.startTStamp = startTStamp;
        this.endTStamp = endTStamp;
        this.position = String.valueOf(position);
    }

    public void setTasks(List<Task> tasks) {
        this.mTasks = tasks;
    }

    @VisibleForTesting
    public void setWorking(int working) {
        this.working = working;
    }

    @Override
    public String toString() {
        return "Shift{" +
                "id=" + id +
                ", position='" + position + '\'' +
                ", notes='" + notes + '\'' +
                ", mOpenSlots=" + mOpenSlots +
                ", working=" + working +
                ", deleted=" + deleted +
                ", published=" + published +
                ", mRemoteLocationId=" + mRemoteLocationId +
                ", shiftEmployees=" + shiftEmployees +
                ", startTStamp=" + startTStamp +
                ", endTStamp=" + endTStamp +
                ", mRemoteLocationId=" + mRemoteLocationId +
                ", mTitle=" + mTitle +
                ", mTrades=" + mTrades +
                ", mStaffStatus=" + mStaffStatus +
                ", mShiftRepeat=" + mShiftRepeat +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.startTStamp);
        dest.writeLong(this.endTStamp);
        dest.writeParcelable(this.startDate, flags);
        dest.writeParcelable(this.endDate, flags);
        dest.writeTypedList(this.shiftEmployees);
        dest.writeTypedList(this.onCallEmployees);
        dest.writeString(this.position);
        dest.writeString(this.notes);
        dest.writeInt(this.mOpenSlots);
        dest.writeInt(this.working);
        dest.writeLong(this.deleted);
        dest.writeLong(this.mEdited);
        dest.writeLong(this.published);
        dest.writeLong(this.mRemoteLocationId);
        dest.writeString(this.mTitle);
        dest.writeParcelable(this.mStaffStatus, flags);
        dest.writeParcelable(this.mShiftRepeat, flags);
        dest.writeList(this.mTasks);
        dest.writeLong(this.mType);
        dest.writeInt(this.mOpenSlotsType);
        // Encodes the nullable Boolean as one byte: null is 0, true is 1 and false is 2.
        dest.writeByte((byte) (mTrades == null ? 0 : (mTrades ? 1 : 2)));
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch shifts every later
     * value.
     */
    public Shift(Parcel in) {
        this.id = in.readLong();
        this.startTStamp = in.readLong();
        this.endTStamp = in.readLong();
        this.startDate = in.readParcelable(TimeObject.class.getClassLoader());
        this.endDate = in.readParcelable(TimeObject.class.getClassLoader());
        this.shiftEmployees = in.createTypedArrayList(ShiftEmployeeInnerObject.CREATOR);
        this.onCallEmployees = in.createTypedArrayList(InnerObject.CREATOR);
        this.position = in.readString();
        this.notes = in.readString();
        this.mOpenSlots = in.readInt();
        this.working = in.readInt();
        this.deleted = in.readLong();
        this.mEdited = in.readLong();
        this.published = in.readLong();
        this.mRemoteLocationId = in.readLong();
        this.mTitle = in.readString();
        this.mStaffStatus = in.readParcelable(ShiftStaffStatus.class.getClassLoader());
        this.mShiftRepeat = in.readParcelable(ShiftRepeat.class.getClassLoader());
        // mTasks has no initializer, so this creates a fresh list for readList to fill.
        if (this.mTasks == null) {
            this.mTasks = new ArrayList<>();
        }
        in.readList(this.mTasks, Task.class.getClassLoader());
        this.mType = in.readLong();
        this.mOpenSlotsType = in.readInt();
        byte mTradesTmp = in.readByte();
        // Decodes the byte written above: 0 gives null, 1 gives true, and 2 gives false.
        this.mTrades = mTradesTmp == 0 ? null : mTradesTmp == 1;
    }

    @VisibleForTesting
    public Shift(long id, long startTStamp, long endTStamp, List<ShiftEmployeeInnerObject> shiftEmployees, int mOpenSlots, String position) {
        this.id = id;
        this.startTStamp = startTStamp;
        this.endTStamp = endTStamp;
        this.shiftEmployees = shiftEmployees;
        this.working = shiftEmployees.size();
        this.mOpenSlots = mOpenSlots;
        this.position = position;
        this.notes = "This is notes";
        // Setting published to the start timestamp with mEdited 0 makes needsPublish false for any
        // positive startTStamp.
        this.published = startTStamp;
        this.mTitle = "This is title";
        this.mTrades = false;
        this.mEdited = 0;
        this.deleted = 0;
        this.mRemoteLocationId = 0;
    }

    /**
     * Parcel factory that rebuilds a shift through the Parcel constructor.
     */
    public static final Parcelable.Creator<Shift> CREATOR = new Parcelable.Creator<Shift>() {
        @Override
        public Shift createFromParcel(Parcel source) {
            return new Shift(source);
        }

        @Override
        public Shift[] newArray(int size) {
            return new Shift[size];
        }
    };
}
