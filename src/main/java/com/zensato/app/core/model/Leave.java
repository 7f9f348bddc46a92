/*
 * Models one leave request, filled from JSON by Gson, stored as a row by ORMLite, and passed
 * between Android components as a Parcelable. Gson fills the nested TimeObject and
 * TotalTimeAlotted fields, which are not database columns. setDeserializedValues must then run to
 * copy them into the flat columns startTStamp, endTStamp and totalDays, and into mRequestedTS. A
 * row read back from the database therefore carries only those flat values. The status code,
 * compared with the constants below, drives the isWaiting, isApproved and similar checks.
 * writeToParcel and the Parcel constructor must move the fields in exactly the same order.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.deserialization.InnerObject;
import com.zensato.app.core.deserialization.TimeObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@DatabaseTable
public class Leave extends CoreModel implements Parcelable, InnerObjectContainer {
    public static final String LEAVE_TYPE = "leaveType";
    public static final String EMPLOYEE = "employee";
    public static final String COMMENTS = "comments";
    public static final String START_TIMESTAMP = "startTStamp";
    public static final String END_TIMESTAMP = "endTStamp";

    /**
     * Status codes kept in the status column; each isX check below compares status against one of
     * these values.
     */
    public static final int WAITING = 0;
    public static final int APPROVED = 1;
    public static final int REJECTED = -1;
    public static final int CANCELED = -2;
    public static final int UNAPPROVED = -3;

    public static final String STATUS = "status";
    public static final String REJECTED_BY = "rejectedBy";
    public static final String TOTAL_DAYS = "totalDays";
    public static final String IS_HOURLY = "isHourly";

    /**
     * Start and end are compared in seconds, because isInPast divides the current millisecond
     * clock by 1000 before comparing against endTStamp.
     */
    @DatabaseField(columnName = START_TIMESTAMP)
    protected long startTStamp;
    @DatabaseField(columnName = END_TIMESTAMP)
    protected long endTStamp;
    /**
     * The JSON key "employee" is read into this employee id, which is stored in the column of the
     * same name.
     */
    @SerializedName("employee")
    @DatabaseField(columnName = EMPLOYEE)
    protected long leaveEmployeeId;
    @SerializedName("comments")
    @DatabaseField(columnName = COMMENTS)
    private String comments;

    /**
     * Conflicts are not a database column, so they exist only after Gson parsing or unparcelling.
     */
    @SerializedName("conflicts")
    private Conflicts conflicts;

    @SerializedName("leave_type")
    @DatabaseField(columnName = LEAVE_TYPE)
    private long leaveType;
    @SerializedName("leave_type_name")
    @DatabaseField
    private String leaveTypeName;

    /**
     * Only read by setDeserializedValues, which copies its days count into totalDays.
     */
    @SerializedName("total_time_alotted")
    TotalTimeAlotted totalTimeAlotted;

    /**
     * The day objects are not persisted; after a database load only startTStamp and endTStamp hold
     * the dates.
     */
    @SerializedName("start_day")
    private TimeObject startDay;

    @SerializedName("end_day")
    private TimeObject endDay;

    /**
     * until is not a database column, so it is set only by Gson or by a parcel; getUntil
     * dereferences it.
     */
    @SerializedName("until")
    TimeObject until;

    @SerializedName("status")
    @DatabaseField(columnName = STATUS)
    private int status;

    @DatabaseField(columnName = TOTAL_DAYS)
    private int totalDays;

    @DatabaseField(columnName = IS_HOURLY)
    @SerializedName("is_hourly")
    private int isHourly;

    @SerializedName("requested_on")
    private TimeObject mRequestedOn;

    /**
     * Count of quarter hours used; getHourlyDuration turns it into seconds.
     */
    @SerializedName("total_quarters_used")
    private long mTotalQuarters;
    @SerializedName("reason")
    private String reason;

    /**
     * Filled only from mRequestedOn in setDeserializedValues, and carried in parcels, but never
     * stored as a column.
     */
    private long mRequestedTS;

    /**
     * The JSON "updated_by" value is stored under the column named rejectedBy.
     */
    @SerializedName("updated_by")
    @DatabaseField(columnName = REJECTED_BY)
    private long mUpdatedBy;

    /**
     * Primary key taken from the data itself, not generated by the database.
     */
    @DatabaseField(id = true)
    private long id;

    public Leave() {
    }

    /**
     * Fields not passed here keep their defaults, so totalDays, leaveType and the nested objects
     * start at 0 or null.
     */
    public Leave(long id, long leaveEmployeeId, int status, long startTStamp, long endTStamp, int isHourly, String leaveTypeName) {
        this.id = id;
        this.leaveEmployeeId = leaveEmployeeId;
        this.status = status;
        this.startTStamp = startTStamp;
        this.endTStamp = endTStamp;
        this.isHourly = isHourly;
        this.leaveTypeName = leaveTypeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Leave leave = (Leave) o;

        if (id != leave.id) return false;
        if (startTStamp != leave.startTStamp) return false;
        if (endTStamp != leave.endTStamp) return false;
        if (status != leave.status) return false;
        if (leaveType != leave.leaveType) return false;
        if (leaveEmployeeId != leave.leaveEmployeeId) return false;
        if (mRequestedTS != leave.mRequestedTS) return false;
        if (mUpdatedBy != leave.mUpdatedBy) return false;
        return totalDays == leave.totalDays;

    }

    public String getComments() {
        return comments;
    }

    public Conflicts getConflicts() {
        return conflicts;
    }

    public TimeObject getEndDay() {
        return endDay;
    }

    public long getEndTStamp() {
        return endTStamp;
    }

    /**
     * Each quarter is 15 minutes, converted to seconds; for example 6 quarters give 90 minutes,
     * which is 5400 seconds.
     */
    public long getHourlyDuration() {
        return TimeUnit.SECONDS.convert(mTotalQuarters * 15, TimeUnit.MINUTES);
    }

    public long getId() {
        return id;
    }

    public long getLeaveEmployeeId() {
        return leaveEmployeeId;
    }

    public long getLeaveType() {
        return leaveType;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    /**
     * Surrounding whitespace is stripped on each call, and a null reason stays null.
     */
    public String getReason() {
        if(reason == null)
            return null;
        return reason.trim();
    }

    public long getRequestedTS() {
        return mRequestedTS;
    }

    public TimeObject getStartDay() {
        return startDay;
    }

    public long getStartTStamp() {
        return startTStamp;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public long getUntil() {
        return until.getTimestamp();
    }

    public long getUpdatedBy() {
        return mUpdatedBy;
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (startTStamp ^ (startTStamp >>> 32));
        result = 31 * result + (int) (endTStamp ^ (endTStamp >>> 32));
        result = 31 * result + status;
        result = 31 * result + (int) (leaveEmployeeId ^ (leaveEmployeeId >>> 32));
        result = 31 * result + (int) (mRequestedTS ^ (mRequestedTS >>> 32));
        result = 31 * result + (int) (mUpdatedBy ^ (mUpdatedBy >>> 32));
        return result;
    }

    public boolean isApproved() {
        return status == APPROVED;
    }

    public boolean isCanceled() {
        return status == CANCELED;
    }

    /**
     * The flag is an int; only the value 1 counts as hourly.
     */
    public boolean isHourly() {
        return isHourly == 1;
    }

    public boolean isInPast() {
        // Converts milliseconds to seconds to match endTStamp; the strict comparison means a leave
        // ending at exactly the current second is not yet past.
        long currentTS = System.currentTimeMillis() / 1000;

        return currentTS > endTStamp;
    }

    public boolean isRejected() {
        return status == REJECTED;
    }

    public boolean isUnapproved() {
        return status == UNAPPROVED;
    }

    public boolean isWaiting() {
        return status == WAITING;
    }

    @Override
    public void setDeserializedValues() {

        if (startDay != null) startTStamp = startDay.getTimestamp();

        if (endDay != null) endTStamp = endDay.getTimestamp();

        if (totalTimeAlotted != null) totalDays = totalTimeAlotted.days;
        else totalDays = 0;

        if (mRequestedOn != null) mRequestedTS = mRequestedOn.getTimestamp();
    }

    public void setEndDay(TimeObject endDay) {
        this.endDay = endDay;
    }

    public void setEndTStamp(long endTStamp) {
        this.endTStamp = endTStamp;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The int argument is widened into the long leaveType field.
     */
    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    public void setStartDay(TimeObject startDay) {
        this.startDay = startDay;
    }

    public void setStartTStamp(long startTStamp) {
        this.startTStamp = startTStamp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.startTStamp);
        dest.writeLong(this.endTStamp);
        dest.writeParcelable(this.startDay, flags);
        dest.writeParcelable(this.endDay, flags);
        dest.writeParcelable(this.until, flags);
        dest.writeInt(this.status);
        dest.writeLong(this.leaveType);
        dest.writeString(this.leaveTypeName);
        dest.writeLong(this.leaveEmployeeId);
        dest.writeInt(this.totalDays);
        dest.writeInt(this.isHourly);
        dest.writeString(this.comments);
        dest.writeString(reason);
        dest.writeParcelable(this.conflicts, flags);
        dest.writeLong(this.mTotalQuarters);
        dest.writeLong(this.mUpdatedBy);
        dest.writeLong(this.mRequestedTS);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Calling setDeserializedValues on
     * an unparcelled copy would reset totalDays to 0, since totalTimeAlotted is never carried.
     */
    public Leave(Parcel in) {
        this.id = in.readLong();
        this.startTStamp = in.readLong();
        this.endTStamp = in.readLong();
        this.startDay = in.readParcelable(TimeObject.class.getClassLoader());
        this.endDay = in.readParcelable(TimeObject.class.getClassLoader());
        this.until = in.readParcelable(TimeObject.class.getClassLoader());
        this.status = in.readInt();
        this.leaveType = in.readLong();
        this.leaveTypeName = in.readString();
        this.leaveEmployeeId = in.readLong();
        this.totalDays = in.readInt();
        this.isHourly = in.readInt();
        this.comments = in.readString();
        this.reason = in.readString();
        this.conflicts = in.readParcelable(Conflicts.class.getClassLoader());
        this.mTotalQuarters = in.readLong();
        this.mUpdatedBy = in.readLong();
        this.mRequestedTS = in.readLong();
    }

    /**
     * Android uses this creator to rebuild Leave objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<Leave> CREATOR = new Parcelable.Creator<Leave>() {
        @Override
        public Leave createFromParcel(Parcel source) {
            return new Leave(source);
        }

        @Override
        public Leave[] newArray(int size) {
            return new Leave[size];
        }
    };

    /**
     * Conflict data from the JSON "conflicts" object: a count plus the listed items under "data".
     * Both are parcelled in that order.
     */
    public static class Conflicts implements Parcelable {

        @SerializedName("count")
        public long count = 0;

        @SerializedName("data")
        public List<InnerObject> shifts = new ArrayList<InnerObject>();

        /**
         * Reads the count first, then fills a new list, using the InnerObject class loader to
         * rebuild each entry.
         */
        public Conflicts(Parcel source) {
            count = source.readLong();
            ArrayList<InnerObject> list = new ArrayList<InnerObject>();
            source.readList(list, InnerObject.class.getClassLoader());
            this.shifts = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(count);
            dest.writeList(shifts);
        }

        public static final Creator<Conflicts> CREATOR = new Creator<Conflicts>() {
            public Conflicts createFromParcel(Parcel source) {
                return new Conflicts(source);
            }

            public Conflicts[] newArray(int size) {
                return new Conflicts[size];
            }
        };
    }

    /**
     * Only the days count is read, by setDeserializedValues. Gson creates this object reflectively
     * through the private constructor.
     */
    public static class TotalTimeAlotted {
        @SerializedName("days")
        int days;

        private TotalTimeAlotted() {
        }
    }
}
