/*
 * Request model for a schedule break that names an employee id with start and end strings. Gson
 * maps these fields to snake-case JSON keys, and the class can be passed between Android
 * components as a Parcelable.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreateScheduleBreak extends CoreModel implements Parcelable {

    @SerializedName("employee_id")
    private long mEmployeeId;

    @SerializedName("start")
    private String mStart;

    @SerializedName("end")
    private String mEnd;


    /**
     * Leaves start and end null and the employee id zero until the setters run.
     */
    public CreateScheduleBreak() {
    }

    /**
     * Reads the employee id, start and end in the same order that writeToParcel writes them;
     * changing one order without the other shifts every later field.
     */
    public CreateScheduleBreak(Parcel in) {
        mEmployeeId = in.readLong();
        mStart = in.readString();
        mEnd = in.readString();
    }

    public static final Creator<CreateScheduleBreak> CREATOR = new Creator<CreateScheduleBreak>() {
        @Override
        public CreateScheduleBreak createFromParcel(Parcel in) {
            return new CreateScheduleBreak(in);
        }

        @Override
        public CreateScheduleBreak[] newArray(int size) {
            return new CreateScheduleBreak[size];
        }
    };

    public long getEmployeeId() {
        return mEmployeeId;
    }

    public void setEmployeeId(long employeeId) {
        mEmployeeId = employeeId;
    }

    public String getEnd() {
        return mEnd;
    }

    public void setEnd(String end) {
        mEnd = end;
    }

    public String getStart() {
        return mStart;
    }

    public void setStart(String start) {
        mStart = start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(mEmployeeId);
        parcel.writeString(mStart);
        parcel.writeString(mEnd);
    }
}
