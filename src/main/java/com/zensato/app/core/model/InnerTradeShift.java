/*
 * Holds one shift's id, position id, location id and start and end times as read from Json, with
 * the position id taken from the "schedule" key. It can be parcelled, and its timestamp getters
 * turn the Date fields into epoch seconds.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Shift data deserialized from Json.
 */
public class InnerTradeShift implements Parcelable{

    @SerializedName("id")
    private long mId;
    @SerializedName("start_timestamp")
    private Date mStartDate;
    @SerializedName("end_timestamp")
    private Date mEndDate;
    @SerializedName("schedule")
    private long mPositionId;
    @SerializedName("location")
    private long mLocationId;

    /**
     * Reads id, position, location, start, end, which differs from the field declaration order but
     * matches the order writeToParcel writes; keep both in step.
     */
    public InnerTradeShift(Parcel source) {
        mId = source.readLong();
        mPositionId = source.readLong();
        mLocationId = source.readLong();
        mStartDate = (Date) source.readSerializable();
        mEndDate = (Date) source.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mPositionId);
        dest.writeLong(mLocationId);
        dest.writeSerializable(mStartDate);
        dest.writeSerializable(mEndDate);
    }

    public static final Creator<InnerTradeShift> CREATOR = new Creator<InnerTradeShift>() {

        @Override
        public InnerTradeShift createFromParcel(Parcel source) {
            return new InnerTradeShift(source);
        }

        @Override
        public InnerTradeShift[] newArray(int size) {
            return new InnerTradeShift[size];
        }
    };

    public long getId() {
        return mId;
    }

    public long getLocationId() {
        return mLocationId;
    }

    public long getPositionId() {
        return mPositionId;
    }

    /**
     * Date.getTime gives milliseconds, so dividing by 1000 yields seconds with the remainder
     * dropped: 1500000000999 ms becomes 1500000000.
     */
    public long getShiftEndTS() {
        return (mEndDate.getTime() / 1000);
    }

    /**
     * Same seconds conversion for the start time; both timestamp getters expect their Date to be
     * set.
     */
    public long getShiftStartTS() {
        return (mStartDate.getTime() / 1000);
    }

    @Override
    public String toString() {
        return "InnerTradeShift{mId=" + mId + ", mStartDate=" + mStartDate +
                ", mEndDate=" + mEndDate + ", mPositionId=" + mPositionId +
                ", mLocationId=" + mLocationId + '}';
    }
}
