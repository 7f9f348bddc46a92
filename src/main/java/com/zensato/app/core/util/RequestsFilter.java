/*
 * Holds the request-list filter: a list of selected position ids plus four boolean toggles,
 * serialized to JSON under the Gson names on each field and passed between Android components as a
 * Parcelable. A new filter shows open items, requests and the user's own responses, with the
 * pending-employee toggle off. equals and hashCode cover all five fields, so two filters match
 * only with equal toggles and the same ids in the same order. isAllSelected compares the filter
 * with a full set of positions to tell whether every position and every toggle is selected.
 */
package com.zensato.app.core.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.LongSparseArray;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.model.Position;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class RequestsFilter implements Parcelable {
    @SerializedName("positions")
    private List<Long> mPositions = new ArrayList<>();
    @SerializedName("show_open")
    private boolean mShowOpen;
    @SerializedName("show_requests")
    private boolean mShowRequests;
    @SerializedName("my_response")
    private boolean mMyResponse;
    @SerializedName("employee_respond")
    private boolean mPendingEmployee;

    public RequestsFilter() {
        mShowOpen = true;
        mShowRequests = true;
        mMyResponse = true;
        mPendingEmployee = false;
    }

    protected RequestsFilter(Parcel in) {
        // Read order must match writeToParcel: positions list, then show-open, then show-requests,
        // then my-response, then pending-employee.
        in.readList(mPositions, List.class.getClassLoader());
        mShowOpen = in.readByte() != 0;
        mShowRequests = in.readByte() != 0;
        mMyResponse = in.readByte() != 0;
        mPendingEmployee = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(mPositions);
        dest.writeByte((byte) (mShowOpen ? 1 : 0));
        dest.writeByte((byte) (mShowRequests ? 1 : 0));
        dest.writeByte((byte) (mMyResponse ? 1 : 0));
        dest.writeByte((byte) (mPendingEmployee ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RequestsFilter> CREATOR = new Creator<RequestsFilter>() {
        @Override
        public RequestsFilter createFromParcel(Parcel in) {
            return new RequestsFilter(in);
        }

        @Override
        public RequestsFilter[] newArray(int size) {
            return new RequestsFilter[size];
        }
    };

    public void setPositions(List<Long> positions) {
        this.mPositions = positions;
    }
    public void setShowOpen(boolean showOpen) {
        this.mShowOpen = showOpen;
    }
    public void setShowRequests(boolean showRequests) {
        this.mShowRequests = showRequests;
    }
    public List<Long> getPositions() {
        return mPositions;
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
    public void setMyResponse(boolean myResponse) {
        this.mMyResponse = myResponse;
    }
    public void setPendingEmployee(boolean pendingEmployee) {
        this.mPendingEmployee = pendingEmployee;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RequestsFilter that = (RequestsFilter) o;
        return mShowOpen == that.mShowOpen &&
                mShowRequests == that.mShowRequests &&
                mMyResponse == that.mMyResponse &&
                mPendingEmployee == that.mPendingEmployee &&
                Objects.equals(mPositions, that.mPositions);
    }
    @Override
    public int hashCode() {
        return Objects.hash(mPositions, mShowOpen, mShowRequests, mMyResponse, mPendingEmployee);
    }
    /**
     * Gathers the id of every Position in the sparse array into a set and compares it with
     * mPositions as sets, ignoring order and duplicates: mPositions [5, 3, 3] matches positions
     * with ids 3 and 5. All four toggles must also be true, so a filter fresh from the default
     * constructor returns false because its pending-employee flag is off. An empty array matches
     * only an empty position list.
     */
    public boolean isAllSelected(LongSparseArray<Position> positions) {
        Set<Long> requestFilterPosIds = new HashSet<>();
        for (int i = 0; i < positions.size(); i++) {
            requestFilterPosIds.add(positions.get(positions.keyAt(i)).getId());
        }
        return (requestFilterPosIds.containsAll(mPositions) && mPositions.containsAll(requestFilterPosIds)) &&
                mShowOpen && mShowRequests && mMyResponse && mPendingEmployee;
    }
}
