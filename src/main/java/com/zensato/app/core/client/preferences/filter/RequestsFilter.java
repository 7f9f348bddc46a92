/*
 * Holds request list choices: four show flags and a list of position ids, read from JSON by Gson
 * and passed through a Parcel. isAllSelected compares positions as sets, while equals compares the
 * lists exactly.
 */
package com.zensato.app.core.client.preferences.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class RequestsFilter implements Parcelable {
    @SerializedName(value = "show_requests")
    private boolean mShowRequests = true;

    @SerializedName(value = "show_open")
    private boolean mShowOpen = true;

    @SerializedName(value = "positions")
    private List<Long> mPositions = new ArrayList<>();

    /**
     * With this true and mPendingEmployee false by default, a new filter fails isAllSelected for
     * any set of positions until setPendingEmployee(true) is called.
     */
    @SerializedName(value = "my_response")
    private boolean mMyResponse = true;

    @SerializedName(value = "employee_respond")
    private boolean mPendingEmployee = false;

    public RequestsFilter() {
    }

    public boolean isShowOpen() {
        return mShowOpen;
    }

    public boolean isShowRequests() {
        return mShowRequests;
    }

    public boolean isMyResponse() {
        return mMyResponse;
    }

    public boolean isPendingEmployee() {
        return mPendingEmployee;
    }

    public List<Long> getPositions() {
        return mPositions;
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list show here.
     */
    public void setPositions(List<Long> positions) {
        mPositions = positions;
    }

    public void setMyResponse(boolean myResponse) {
        mMyResponse = myResponse;
    }

    public void setPendingEmployee(boolean pendingEmployee) {
        mPendingEmployee = pendingEmployee;
    }

    public void setShowOpen(boolean showOpen) {
        mShowOpen = showOpen;
    }

    public void setShowRequests(boolean showRequests) {
        mShowRequests = showRequests;
    }

    /**
     * The two containsAll calls make this a set comparison that ignores duplicates and order, so
     * [5, 3, 3] matches {3, 5}. All four flags must also be true.
     */
    public boolean isAllSelected(HashSet<Long> positions) {
        return positions.containsAll(mPositions)
                && mPositions.containsAll(positions)
                && mShowOpen
                && mShowRequests
                && mMyResponse
                && mPendingEmployee;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RequestsFilter that = (RequestsFilter) o;
        // Unlike isAllSelected, List.equals here is sensitive to order and duplicates, so [3, 5]
        // and [5, 3] make two filters unequal.
        return mShowOpen == that.mShowOpen
                && mShowRequests == that.mShowRequests
                && mMyResponse == that.mMyResponse
                && mPendingEmployee == that.mPendingEmployee
                && Objects.equals(mPositions, that.mPositions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPositions, mShowOpen, mShowRequests, mMyResponse, mPendingEmployee);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is positions, open, requests, my response, then pending. The Parcel
        // constructor reads in the same order, which differs from the order the fields are
        // declared in.
        dest.writeList(this.mPositions);
        dest.writeByte(this.mShowOpen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mShowRequests ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mMyResponse ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mPendingEmployee ? (byte) 1 : (byte) 0);
    }

    public RequestsFilter(Parcel in) {
        this.mPositions = new ArrayList<Long>();
        // readList fills the new list in place; each flag byte after it reads as true when
        // non-zero.
        in.readList(this.mPositions, List.class.getClassLoader());
        this.mShowOpen = in.readByte() != 0;
        this.mShowRequests = in.readByte() != 0;
        this.mMyResponse = in.readByte() != 0;
        this.mPendingEmployee = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RequestsFilter> CREATOR = new Parcelable.Creator<RequestsFilter>() {
        @Override
        public RequestsFilter createFromParcel(Parcel source) {
            return new RequestsFilter(source);
        }

        @Override
        public RequestsFilter[] newArray(int size) {
            return new RequestsFilter[size];
        }
    };
}
