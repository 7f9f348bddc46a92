/*
 * Carries a single timestamp read from the "timestamp" JSON key and passes through a Parcel as one
 * long. The key name is public as TIMESTAMP so other code can use the same string.
 */
package com.zensato.app.core.deserialization;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class TimeObject implements Parcelable {

    /**
     * The annotation below uses this constant, so the JSON key and the public name can't drift
     * apart.
     */
    public static final String TIMESTAMP = "timestamp";
    @SerializedName(TIMESTAMP)
    private long timestamp;

    public TimeObject(Parcel in) {
        timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeLong(timestamp);
    }

    public static final Creator<TimeObject> CREATOR = new Creator<TimeObject>() {
        @Override
        public TimeObject createFromParcel(Parcel in) {
            return new TimeObject(in);
        }

        @Override
        public TimeObject[] newArray(int size) {
            return new TimeObject[size];
        }
    };

    public long getTimestamp() {
        return timestamp;
    }

    @NonNull
    @Override
    public String toString() {
        return "TimeObject{" +
                "timestamp=" + timestamp +
                '}';
    }
}
