/*
 * Holds a location id and a sort choice, maps them to JSON keys through Gson and copies them to a
 * Parcel. It also sets defaults from an Employee and an access level. A fresh instance has
 * location 0 and sort 0, which match none of the constants.
 */
package com.zensato.app.core.client.preferences.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.model.Employee;

import java.util.Objects;

public class LeavesFilter implements Parcelable {
    public static final int SORT_LEAVE_START = 1;
    public static final int SORT_WORK_START = 2;
    public static final long ALL_LOCATIONS = -1L;

    @SerializedName(value = "location")
    private long mLocation;

    @SerializedName(value = "sort_by")
    private int mSelectedSort;

    public LeavesFilter() {
    }

    public long getLocation() {
        return mLocation;
    }

    public int getSelectedSort() {
        return mSelectedSort;
    }

    /**
     * Only positive ids count, so both 0 and ALL_LOCATIONS give false.
     */
    public boolean isLocationSet() {
        return mLocation > 0;
    }

    public boolean isSortByLeaveStart() {
        return mSelectedSort == SORT_LEAVE_START;
    }

    public void setLocation(long location) {
        mLocation = location;
    }

    public void setSelectedSort(int selectedSort) {
        mSelectedSort = selectedSort;
    }

    /**
     * && binds tighter than ||, so the second branch needs both the filter name and group 4. For
     * example, a user who passes neither check gets ALL_LOCATIONS. One who passes and has a
     * primary location gets that location at access level 51, but ALL_LOCATIONS at level 50.
     * filterName is only dereferenced when the first check fails.
     */
    public void setDefaultValues(String filterName, Employee user, int unmodifiedUserAccessLevel) {
        mSelectedSort = SORT_LEAVE_START;
        if (Employee.checkModifyOrSupervise(user)
                || filterName.equals("prefs:all_leaves_filter") && user.getGroupId() == 4L) {
            mLocation = user.hasPrimaryLocation() && unmodifiedUserAccessLevel > 50
                    ? user.getLocationId()
                    : ALL_LOCATIONS;
        } else {
            mLocation = ALL_LOCATIONS;
        }
    }

    /**
     * Any sort other than SORT_LEAVE_START, including the initial 0, gives "employee_start".
     */
    public String getSortParams() {
        return mSelectedSort == SORT_LEAVE_START
                ? "vacation_start"
                : "employee_start";
    }

    /**
     * Puts the same values that the non-privileged branch of setDefaultValues sets.
     */
    public void clearFilter() {
        mSelectedSort = SORT_LEAVE_START;
        mLocation = ALL_LOCATIONS;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LeavesFilter that = (LeavesFilter) o;
        return mLocation == that.mLocation && mSelectedSort == that.mSelectedSort;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLocation, mSelectedSort);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The location long goes first, then the sort int; the Parcel constructor reads in this
        // order.
        dest.writeLong(this.mLocation);
        dest.writeInt(this.mSelectedSort);
    }

    public LeavesFilter(Parcel in) {
        this.mLocation = in.readLong();
        this.mSelectedSort = in.readInt();
    }

    public static final Parcelable.Creator<LeavesFilter> CREATOR = new Parcelable.Creator<LeavesFilter>() {
        @Override
        public LeavesFilter createFromParcel(Parcel source) {
            return new LeavesFilter(source);
        }

        @Override
        public LeavesFilter[] newArray(int size) {
            return new LeavesFilter[size];
        }
    };


}
