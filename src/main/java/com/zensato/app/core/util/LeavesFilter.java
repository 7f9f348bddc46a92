/*
 * Keeps a leave list selection made of a location id and a sort choice, stored as JSON under the
 * Gson field names and passed between components as a Parcel. setDefaultValues or clearFilter fill
 * both fields. The no-argument constructor leaves them at 0, which isLocationSet treats as no
 * location and getSortParams maps to "employee_start".
 */
package com.zensato.app.core.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.model.Employee;

import org.jetbrains.annotations.NotNull;

public class LeavesFilter implements Parcelable {
    public static final int SORT_LEAVE_START = 1;
    public static final int SORT_WORK_START = 2;
    public static final long ALL_LOCATIONS = -1;

    @SerializedName("location")
    private long mLocation;
    @SerializedName("sort_by")
    private int mSelectedSort;

    public LeavesFilter() {
    }

    /**
     * Sort always resets to leave start. The employee's own location is used only when the
     * employee passes checkModifyOrSupervise, or the key is "prefs:all_leaves_filter" with group
     * id 4, and the employee also has a primary location with groupId above 50. Every other case
     * gets ALL_LOCATIONS.
     */
    public void setDefaultValues(String subStackKey, Employee employee, int groupId) {
        mSelectedSort = SORT_LEAVE_START;

        if(Employee.checkModifyOrSupervise(employee) ||
                (subStackKey.equals("prefs:all_leaves_filter") && employee.getGroupId() == 4L)) {
            mLocation = employee.hasPrimaryLocation() && groupId > 50 ?
                    employee.getLocationId() :
                    ALL_LOCATIONS;
        } else {
            mLocation = ALL_LOCATIONS;
        }
    }

    public void clearFilter() {
        mSelectedSort = SORT_LEAVE_START;
        mLocation = ALL_LOCATIONS;
    }

    protected LeavesFilter(Parcel in) {
        mLocation = in.readLong();
        mSelectedSort = in.readInt();
    }

    public static final Parcelable.Creator<LeavesFilter> CREATOR = new Parcelable.Creator<LeavesFilter>() {
        @Override
        public LeavesFilter createFromParcel(Parcel in) {
            return new LeavesFilter(in);
        }

        @Override
        public LeavesFilter[] newArray(int size) {
            return new LeavesFilter[size];
        }
    };

    public int getSelectedSort() {
        return mSelectedSort;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mLocation);
        dest.writeInt(mSelectedSort);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getLocation() {
        return mLocation;
    }

    public boolean isSortByLeaveStart() {
        return mSelectedSort == SORT_LEAVE_START;
    }

    /**
     * Both ALL_LOCATIONS (-1) and the unset value 0 count as no location, so only positive ids
     * pass.
     */
    public boolean isLocationSet() {
        return mLocation > 0;
    }

    public void setSelectedSort(int selectedSort) {
        this.mSelectedSort = selectedSort;
    }

    public void setLocation(long id) {
        this.mLocation = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LeavesFilter filter = (LeavesFilter) o;
        return (mLocation != filter.getLocation() || mSelectedSort != filter.getSelectedSort()) ? false : true;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit location into an int by xoring its high and low halves, then adds the
        // sort; location 5 with sort 1 gives 31*5+1 = 156.
        return 31 * (int) (mLocation ^ (mLocation >>> 32)) + mSelectedSort;
    }

    @NotNull
    public String getSortParams() {
        return mSelectedSort == SORT_LEAVE_START ? "vacation_start" : "employee_start";
    }

}
