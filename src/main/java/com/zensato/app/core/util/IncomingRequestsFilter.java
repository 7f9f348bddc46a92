/*
 * Holds two toggles for which incoming requests to show, expired and pending, so the choice can be
 * stored as JSON under the Gson field names and passed between Android components as a Parcel. A
 * new filter shows pending requests and hides expired ones. equals and hashCode compare both
 * flags, so two filters with the same choices count as the same selection.
 */
package com.zensato.app.core.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class IncomingRequestsFilter implements Parcelable {

    @SerializedName("show_expired")
    private boolean mShowExpired;
    @SerializedName("show_pending")
    private boolean mShowPending;

    public IncomingRequestsFilter() {
        mShowPending = true;
        mShowExpired = false;
    }

    /**
     * Reads the flags in the same order writeToParcel writes them, expired first and then pending;
     * changing the order on only one side would swap the two values after a round trip.
     */
    protected IncomingRequestsFilter(Parcel in) {
        mShowExpired = in.readByte() != 0;
        mShowPending = in.readByte() != 0;

    }

    public static final Parcelable.Creator<IncomingRequestsFilter> CREATOR = new Parcelable.Creator<IncomingRequestsFilter>() {
        @Override
        public IncomingRequestsFilter createFromParcel(Parcel in) {
            return new IncomingRequestsFilter(in);
        }

        @Override
        public IncomingRequestsFilter[] newArray(int size) {
            return new IncomingRequestsFilter[size];
        }
    };

    public boolean isShowExpired() {
        return mShowExpired;
    }

    public void setShowExpired(boolean showExpired) {
        this.mShowExpired = showExpired;
    }

    public boolean isShowPending() {
        return mShowPending;
    }

    public void setShowPending(boolean showPending) {
        this.mShowPending= showPending;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mShowExpired ? 1 : 0));
        dest.writeByte((byte) (mShowPending ? 1 : 0));
    }

    /**
     * True only when both toggles are on; a freshly constructed filter returns false because
     * expired starts off.
     */
    public boolean isAllSelected() {
        return mShowExpired && mShowPending ;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IncomingRequestsFilter filter = (IncomingRequestsFilter) o;
        return (mShowExpired != filter.mShowExpired || mShowPending != filter.mShowPending) ? false : true;

    }

    @Override
    public int hashCode() {
        return Objects.hash(mShowExpired, mShowPending);
    }
}
