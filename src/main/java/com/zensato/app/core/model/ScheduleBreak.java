/*
 * Represents one break whose start and end Dates come from Gson, and setDeserializedValues
 * converts them into epoch-second timestamps. Equality, hashing and parceling use only the two ids
 * and those timestamps. A break must therefore have its timestamps derived before it is compared
 * or parcelled, or both timestamps read as 0.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

public class ScheduleBreak extends CoreModel implements Parcelable {
    @SerializedName(value = "id")
    private long mId;

    @SerializedName(value = "shift_employee_id")
    private long mEmployeeId;

    @SerializedName(value = "start")
    private Date mStart;

    @SerializedName(value = "end")
    private Date mEnd;

    //UTC timestamps
    private long mStartTimestamp;
    private long mEndTimestamp;


    /**
     * Reads the four longs in the order writeToParcel writes them; the Dates do not cross the
     * parcel, so getStart and getEnd return null on a rebuilt break.
     */
    public ScheduleBreak(Parcel in) {
        this.mId = in.readLong();
        this.mEmployeeId = in.readLong();
        this.mStartTimestamp = in.readLong();
        this.mEndTimestamp = in.readLong();
    }

    public static final Creator<ScheduleBreak> CREATOR = new Creator<ScheduleBreak>() {
        public ScheduleBreak createFromParcel(Parcel source) {
            return new ScheduleBreak(source);
        }

        public ScheduleBreak[] newArray(int size) {
            return new ScheduleBreak[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mEmployeeId);
        dest.writeLong(mStartTimestamp);
        dest.writeLong(mEndTimestamp);
    }

    public long getEmployeeId() {
        return mEmployeeId;
    }

    public Date getEnd() {
        return mEnd;
    }

    public long getEndTimestamp() {
        return mEndTimestamp;
    }

    public long getId() {
        return mId;
    }

    public Date getStart() {
        return mStart;
    }

    public long getStartTimestamp() {
        return mStartTimestamp;
    }

    /**
     * Date.getTime gives milliseconds since the epoch in UTC, and integer division by 1000 drops
     * the remainder, so 90061500 ms becomes 90061 seconds. A null Date leaves its timestamp
     * untouched.
     */
    public void setDeserializedValues() {
        if(mStart != null) {
            mStartTimestamp = mStart.getTime() / 1000l;
        }

        if(mEnd != null) {
            //Set deserialized values for the end of the break
            mEndTimestamp = mEnd.getTime() / 1000l;
        }
    }

    public void setEmployeeId(long employeeId) {
        this.mEmployeeId = employeeId;
    }

    public void setEnd(Date end) {
        this.mEnd = end;
    }

    public void setId(long id) {
        this.mId = id;
    }

    /**
     * Changing the Date does not refresh the timestamp; call setDeserializedValues again, or
     * setStartTimestamp, before relying on equals or the parcel.
     */
    public void setStart(Date start) {
        this.mStart = start;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.mStartTimestamp = startTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScheduleBreak that = (ScheduleBreak) o;
        return mId == that.mId &&
                mEmployeeId == that.mEmployeeId &&
                mStartTimestamp == that.mStartTimestamp &&
                mEndTimestamp == that.mEndTimestamp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mEmployeeId, mStartTimestamp, mEndTimestamp);
    }
}
