/*
 * Holds the list of schedule breaks for one employee, filled by Gson from the "breaks" and
 * "employee" keys, where the employee key carries only the id. It can be parcelled, with
 * writeToParcel and the Parcel constructor using the same field order. Equality and hashing use
 * both fields, so instances can serve as set members or map keys.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class EmployeeScheduleBreak extends CoreModel implements Parcelable {

    @SerializedName("breaks")
    private List<ScheduleBreak> mBreaks;

    @SerializedName("employee")
    private long mEmployeeId;

    public EmployeeScheduleBreak(Parcel in) {
        // A null list written by writeTypedList comes back as null here, not as an empty list, so
        // getBreaks can return null.
        mBreaks    = in.createTypedArrayList(ScheduleBreak.CREATOR);
        mEmployeeId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmployeeScheduleBreak> CREATOR = new Creator<EmployeeScheduleBreak>() {
        @Override
        public EmployeeScheduleBreak createFromParcel(Parcel in) {
            return new EmployeeScheduleBreak(in);
        }

        @Override
        public EmployeeScheduleBreak[] newArray(int size) {
            return new EmployeeScheduleBreak[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EmployeeScheduleBreak that = (EmployeeScheduleBreak) o;
        return mEmployeeId == that.mEmployeeId &&
                Objects.equals(mBreaks, that.mBreaks);
    }

    public List<ScheduleBreak> getBreaks() {
        return mBreaks;
    }

    public long getEmployeeId() {
        return mEmployeeId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBreaks, mEmployeeId);
    }

    public void setBreaks(List<ScheduleBreak> breaks) {
        mBreaks = breaks;
    }

    public void setEmployeeId(long employeeId) {
        mEmployeeId = employeeId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Breaks first, then the id, matching the read order in the Parcel constructor.
        dest.writeTypedList(mBreaks);
        dest.writeLong(mEmployeeId);
    }

}
