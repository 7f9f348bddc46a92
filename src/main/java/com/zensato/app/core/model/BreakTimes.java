/*
 * Parcelable record of one break: its date, start and end times, the ids of its start and end
 * records, and an old flag. It is written to and rebuilt from a Parcel in one fixed field order.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BreakTimes implements Parcelable {
    private long breakDate;
    private long breakStart;
    private long breakEnd;
    private long breakStartId;
    private long breakEndId;
    private boolean isOld;

    /**
     * The ids default to -1 here, while an instance built from a parcel takes whatever ids were
     * written.
     */
    public BreakTimes(){
        breakStartId = -1;
        breakEndId = -1;
    }

    public BreakTimes(Parcel in) {
        breakDate = in.readLong();
        breakStart = in.readLong();
        breakEnd = in.readLong();
        breakStartId = in.readLong();
        breakEndId = in.readLong();
        isOld = in.readInt() == 1;
    }

    public static final Creator<BreakTimes> CREATOR = new Creator<BreakTimes>() {
        @Override
        public BreakTimes createFromParcel(Parcel in) {
            return new BreakTimes(in);
        }

        @Override
        public BreakTimes[] newArray(int size) {
            return new BreakTimes[size];
        }
    };

    /**
     * Times are stored as given but returned after integer division by 1000, so after
     * setBreakDate(1700000123456L) this returns 1700000123 and drops the last three digits.
     */
    public long getBreakDate() {
        return breakDate / 1000;
    }

    public void setBreakDate(long breakDate) {
        this.breakDate = breakDate;
    }

    public long getBreakEnd() {
        return breakEnd / 1000;
    }

    public void setBreakEnd(long breakEnd) {
        this.breakEnd = breakEnd;
    }

    public long getBreakStart() {
        return breakStart / 1000;
    }

    public void setBreakStart(long breakStart) {
        this.breakStart = breakStart;
    }

    public long getBreakStartId() {
        return breakStartId;
    }

    public void setBreakStartId(long breakStartId) {
        this.breakStartId = breakStartId;
    }

    public long getBreakEndId() {
        return breakEndId;
    }

    public void setBreakEndId(long breakEndId) {
        this.breakEndId = breakEndId;
    }

    public boolean isOld() {
        return isOld;
    }

    public void setOld(boolean old) {
        isOld = old;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor exactly; isOld is written as 1 for true and
        // 0 for false, and reads back as true only for 1.
        parcel.writeLong(breakDate);
        parcel.writeLong(breakStart);
        parcel.writeLong(breakEnd);
        parcel.writeLong(breakStartId);
        parcel.writeLong(breakEndId);
        parcel.writeInt(isOld ? 1 : 0);
    }

}
