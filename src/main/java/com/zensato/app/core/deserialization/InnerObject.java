/*
 * Wraps one long id so it can travel in a Parcel as a single long value. toString returns the bare
 * number, so an id of 42 prints as "42".
 */
package com.zensato.app.core.deserialization;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class InnerObject implements Parcelable{
    private long id;

    public InnerObject(long id) {
        this.id = id;
    }

    public InnerObject(Parcel in) {
        id = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    @NonNull
    @Override
    public String toString() {
        return id + "";
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeLong(id);
    }

    /**
     * Rebuilds instances through the Parcel constructor, which reads the one long that
     * writeToParcel writes.
     */
    public static final Creator<InnerObject> CREATOR = new Creator<InnerObject>() {
        @Override
        public InnerObject createFromParcel(Parcel in) {
            return new InnerObject(in);
        }

        @Override
        public InnerObject[] newArray(int size) {
            return new InnerObject[size];
        }
    };
}
