/*
 * Holds one shift as Gson maps it from JSON: start and end dates, a shift id, the "schedule" id
 * kept as mPositionId, and the list of user entries under "users". Equality and hashing cover all
 * five fields, so two shifts match only when their user lists also match element by element.
 * isEmployeesAcknowledge checks whether an employee's id appears in that list.
 */
package com.zensato.app.core.deserialization;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.model.Employee;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class AcknowledgmentShift{

    @SerializedName("start_timestamp")
    private Date mStartDate;

    @SerializedName("end_timestamp")
    private Date mEndDate;

    @SerializedName("shift")
    private long mShiftId;
    /**
     * The JSON key is "schedule", while the field and its accessors say position; both names refer
     * to this one value.
     */
    @SerializedName("schedule")
    private long mPositionId;



    @SerializedName("users")
    protected List<ShiftEmployeeInnerObject> shiftEmployees;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AcknowledgmentShift that = (AcknowledgmentShift) o;
        return mShiftId == that.mShiftId &&
                mPositionId == that.mPositionId &&
                Objects.equals(mStartDate, that.mStartDate) &&
                Objects.equals(mEndDate, that.mEndDate) &&
                Objects.equals(shiftEmployees, that.shiftEmployees);
    }

    public Date getEndDate() {
        return mEndDate;
    }

    /**
     * Throws NullPointerException when no end date is set, while getEndDate returns null in that
     * case.
     */
    public long getEndTS() {
        return mEndDate.getTime();
    }


    public long getPositionId() {
        return mPositionId;
    }

    public long getShiftId() {
        return mShiftId;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    /**
     * Throws NullPointerException when no start date is set, while getStartDate returns null.
     */
    public long getStartTS() {
        return mStartDate.getTime();
    }

    /**
     * The start in milliseconds, as getStartTS gives it.
     */
    public long getStartTStampMillis() {
        return getStartTS();
    }

    @Override
    public int hashCode() {
        return Objects.hash(mShiftId, mPositionId, mStartDate, mEndDate, shiftEmployees);
    }

    /**
     * Scans the user list in order and matches on id alone, without looking at each entry's
     * acknowledgement status. A null employee gives false. Example: users with ids 4 and 9 and an
     * employee with id 9 return true on the second pass. The list must have been set by Gson or
     * setShiftEmployees first, or the size call throws.
     */
    public boolean isEmployeesAcknowledge(@Nullable Employee employee) {
        if(employee == null){
            return  false;
        }
        for (int i = 0; i < shiftEmployees.size(); i++) {
            if(employee.getId() == shiftEmployees.get(i).getId()){
                return true;
            }
        }

        return false;
    }

    public void setEndDate(Date endDate) {
        mEndDate = endDate;
    }

    public void setPositionId(long positionId) {
        mPositionId = positionId;
    }

    public void setShiftEmployees(List<ShiftEmployeeInnerObject> shiftEmployees) {
        this.shiftEmployees = shiftEmployees;
    }

    public void setShiftId(long shiftId) {
        mShiftId = shiftId;
    }

    public void setStartDate(Date startDate) {
        mStartDate = startDate;
    }


}
