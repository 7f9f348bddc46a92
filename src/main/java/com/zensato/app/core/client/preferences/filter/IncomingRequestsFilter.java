/*
 * Holds two switches for incoming requests, with pending shown and expired hidden by default. Gson
 * reads them from JSON, and they can be passed through a Parcel.
 */
package com.zensato.app.core.client.preferences.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class IncomingRequestsFilter implements Parcelable {
    @SerializedName(value = "show_pending")
    private boolean mShowPending = true;

    @SerializedName(value = "show_expired")
    private boolean mShowExpired = false;

    public IncomingRequestsFilter() {
    }

    public boolean isShowExpired() {
        return mShowExpired;
    }

    public boolean isShowPending() {
        return mShowPending;
    }

    public void setShowExpired(boolean showExpired) {
        mShowExpired = showExpired;
    }

    public void setShowPending(boolean showPending) {
        mShowPending = showPending;
    }

    /**
     * True only when both kinds are shown, so the defaults give false.
     */
    public boolean isAllSelected() {
        return mShowExpired && mShowPending;
    }

    /**
     * Compares both flags, and hashCode hashes the same two.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IncomingRequestsFilter that = (IncomingRequestsFilter) o;
        return mShowExpired == that.mShowExpired && mShowPending == that.mShowPending;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mShowExpired, mShowPending);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Expired is written before pending, and the Parcel constructor reads in that order. Each
        // flag takes one byte, 1 or 0.
        dest.writeByte(this.mShowExpired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mShowPending ? (byte) 1 : (byte) 0);
    }

    public IncomingRequestsFilter(Parcel in) {
        // Any non-zero byte reads as true. Both fields are overwritten from the Parcel, so their
        // declared defaults play no part here.
        this.mShowExpired = in.readByte() != 0;
        this.mShowPending = in.readByte() != 0;
    }

    public static final Parcelable.Creator<IncomingRequestsFilter> CREATOR = new Parcelable.Creator<IncomingRequestsFilter>() {
        @Override
        public IncomingRequestsFilter createFromParcel(Parcel source) {
            return new IncomingRequestsFilter(source);
        }

        @Override
        public IncomingRequestsFilter[] newArray(int size) {
            return new IncomingRequestsFilter[size];
        }
    };
}
