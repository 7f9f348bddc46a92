/*
 * Links one employee to one shift as a table row, flagged as on-call or not and carrying paid
 * time. It points to its shift through the shift_id foreign column. It can be parceled, and when
 * it is, the whole shift is written with it through the shift's own parcel form.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ShiftEmployee extends CoreModel implements Parcelable {

    //region Types
    public static final String ON_CALL_EMPLOYEE = "on_call_employee";
    public static final String EMPLOYEE_ID = "employee_id";
    //endregion

    @DatabaseField(generatedId = true) long id;
    /**
     * As an ORMLite foreign field, a loaded row carries a Shift with its id filled in, which is
     * what getShiftId reads.
     */
    @DatabaseField(columnName = Shift.SHIFT_COLUMN, foreign = true) private Shift shift;
    @DatabaseField(columnName = EMPLOYEE_ID) private long employeeId;
    @DatabaseField(columnName = ON_CALL_EMPLOYEE) private int onCallEmployee;
    @DatabaseField private double paidTime;

    public ShiftEmployee() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public double getPaidTime() {
        return paidTime;
    }

    /**
     * Throws if no shift is set; check shiftMissing first.
     */
    public long getShiftId() {
        return this.shift.getId();
    }

    /**
     * Any positive stored value counts as on-call.
     */
    public boolean isOnCallEmployee() {
        return onCallEmployee > 0;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public void setShift(Shift shift) {
        this.shift = shift;
    }

    public boolean shiftMissing() {
        return shift == null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeParcelable(this.shift, flags);
        dest.writeLong(this.employeeId);
        dest.writeInt(this.onCallEmployee);
        dest.writeDouble(this.paidTime);
    }

    public ShiftEmployee(Shift shift, long employeeId, int onCallEmployee, double paidTime) {
        this.shift = shift;
        this.employeeId = employeeId;
        this.onCallEmployee = onCallEmployee;
        this.paidTime = paidTime;
    }

    public ShiftEmployee(Shift shift, long employeeId, int onCallEmployee) {
        this.shift = shift;
        this.employeeId = employeeId;
        this.onCallEmployee = onCallEmployee;
        this.paidTime = 0;
    }

    /**
     * Reads in the same order writeToParcel writes: id, shift, employee id, on-call flag, paid
     * time.
     */
    public ShiftEmployee(Parcel in) {
        this.id = in.readLong();
        this.shift = in.readParcelable(Shift.class.getClassLoader());
        this.employeeId = in.readLong();
        this.onCallEmployee = in.readInt();
        this.paidTime = in.readDouble();
    }

    public static final Parcelable.Creator<ShiftEmployee> CREATOR = new Parcelable.Creator<ShiftEmployee>() {
        @Override
        public ShiftEmployee createFromParcel(Parcel source) {
            return new ShiftEmployee(source);
        }

        @Override
        public ShiftEmployee[] newArray(int size) {
            return new ShiftEmployee[size];
        }
    };
}
