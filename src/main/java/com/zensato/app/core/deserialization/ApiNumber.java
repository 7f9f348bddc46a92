/*
 * Wraps a single long so it can travel through an Android Parcel, written and read back as exactly
 * one long.
 */
package com.zensato.app.core.deserialization;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiNumber implements Parcelable {

    /**
     * Starts at zero, but both constructors overwrite it.
     */
    private long value = 0;

    public ApiNumber(long value) {
        this.value = value;
    }

    /**
     * Reads the one long that writeToParcel writes.
     */
    protected ApiNumber(Parcel in) {
        value = in.readLong();
    }

    public static final Creator<ApiNumber> CREATOR = new Creator<ApiNumber>() {
        @Override
        public ApiNumber createFromParcel(Parcel in) {
            return new ApiNumber(in);
        }

        @Override
        public ApiNumber[] newArray(int size) {
            return new ApiNumber[size];
        }
    };

    public long getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(value);
    }
}
