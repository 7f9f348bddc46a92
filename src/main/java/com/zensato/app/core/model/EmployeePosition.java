/*
 * Links one employee to one position id as a row of the employee_positions table, and lets that
 * link travel between Android components as a Parcelable. ORMLite fills id, the employee foreign
 * key and positionId when rows are read. The two-argument constructor builds a new link before it
 * is saved, and the Parcel constructor with CREATOR rebuilds one written by writeToParcel.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * This class represent the database version of the employee position.
 */
@DatabaseTable(tableName = "employee_positions")
public class EmployeePosition extends CoreModel implements Parcelable {
    /**
     * Column name shared with the positionId mapping below, so queries can filter on that column
     * without repeating the text.
     */
    public static final String POSITION_ID_COLUMN = "positionId";

    @DatabaseField(generatedId = true)
    long id;
    @DatabaseField(columnName = "employee_id", foreign = true)
    private Employee employee;

    @DatabaseField(columnName=POSITION_ID_COLUMN)
    private long positionId;

    /**
     * No-argument constructor for ORMLite, which creates the object first and then sets fields
     * from a row.
     */
    public EmployeePosition() {}

    @Override
    public int describeContents() {
        return 0;
    }

    public Employee getEmployee() {
        return employee;
    }

    public long getPositionId() {
        return positionId;
    }

    @Override
    public String toString() {
        return "EmployeePosition{" +
                "id=" + id +
                ", employee=" + employee +
                ", positionId=" + positionId +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is id, employee, positionId; the Parcel constructor reads in the same order, so a
        // change must be made in both places.
        dest.writeLong(this.id);
        dest.writeParcelable(this.employee, flags);
        dest.writeLong(this.positionId);
    }

    public EmployeePosition(Employee employee, long positionId) {
        this.employee = employee;
        this.positionId = positionId;
    }

    public EmployeePosition(Parcel in) {
        this.id = in.readLong();
        this.employee = in.readParcelable(Employee.class.getClassLoader());
        this.positionId = in.readLong();
    }

    public static final Creator<EmployeePosition> CREATOR = new Creator<EmployeePosition>() {
        public EmployeePosition createFromParcel(Parcel source) {
            return new EmployeePosition(source);
        }

        public EmployeePosition[] newArray(int size) {
            return new EmployeePosition[size];
        }
    };
}
