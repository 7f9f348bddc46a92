/*
 * Holds one employee's entry on a shift: id, paid time and acknowledgement status, mapped by Gson
 * and passable as a Parcelable. The parcel order is id, status, then paid time, which differs from
 * declaration order, so the Parcel constructor and writeToParcel must change together. Static
 * constants join the JSON key names into comma-separated strings:
 * "id,acknowledgement_status,paidtime" for the full set and "id,acknowledgement_status" for the
 * on-call set.
 */
package com.zensato.app.core.deserialization;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ShiftEmployeeInnerObject implements  Parcelable{

    @SerializedName("id")
    private long id;


    @SerializedName("paidtime")
    private double paidtime = 0.0;

    @SerializedName("acknowledgement_status")
    private long acknowledgement_status;

    /**
     * Test-only constructor that sets the status to 1 and leaves paid time at 0.0.
     */
    @VisibleForTesting
    public ShiftEmployeeInnerObject(long id) {
        this.id = id;
        this.acknowledgement_status = 1L;
    }

    public ShiftEmployeeInnerObject(Parcel in) {
        id = in.readLong();
        acknowledgement_status = in.readLong();
        paidtime = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getAcknowledgementStatus() {
        return acknowledgement_status;
    }

    public long getId() {
        return id;
    }

    public double getPaidTime() {
        return paidtime;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeLong(acknowledgement_status);
        parcel.writeDouble(paidtime);
    }

    public static final Creator<ShiftEmployeeInnerObject> CREATOR = new Creator<ShiftEmployeeInnerObject>() {
        @Override
        public ShiftEmployeeInnerObject createFromParcel(Parcel in) {
            return new ShiftEmployeeInnerObject(in);
        }

        @Override
        public ShiftEmployeeInnerObject[] newArray(int size) {
            return new ShiftEmployeeInnerObject[size];
        }
    };

    private static final String ID = "id";
    private static final String ACKNOWLEDGEMENT_STATUS = "acknowledgement_status";
    private static final String PAIDTIME = "paidtime";
    private static final List<String> SHIFT_EMPLOYEE_FIELDS_LIST = Arrays.asList(
            ID, ACKNOWLEDGEMENT_STATUS, PAIDTIME);
    /**
     * Built once when the class loads by joining the list with commas.
     */
    public static final String SHIFT_EMPLOYEE_FIELDS
            = TextUtils.join(",", SHIFT_EMPLOYEE_FIELDS_LIST);

    private static final List<String> SHIFT_EMPLOYEE_ON_CALL_FIELDS_LIST = Arrays.asList(ID,
            ACKNOWLEDGEMENT_STATUS);
    public static final String SHIFT_EMPLOYEE_ON_CALL_FIELDS
            = TextUtils.join(",", SHIFT_EMPLOYEE_ON_CALL_FIELDS_LIST);
}
