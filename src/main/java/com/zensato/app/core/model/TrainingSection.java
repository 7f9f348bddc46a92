/*
 * Holds a training section's id, created time, title and display order as filled by Gson, and
 * passes it between components as a Parcelable.
 */
package com.zensato.app.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Class to represent a training section
 */
public class TrainingSection implements Parcelable {
    @SerializedName("id")
    private long mId;
    @SerializedName("created")
    private long mCreatedTS;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("order")
    private int mOrder;

    /**
     * Reads id, title and order in the same order writeToParcel writes them; the two must change
     * together.
     */
    public TrainingSection(Parcel in) {
        mId = in.readLong();
        mTitle = in.readString();
        mOrder = in.readInt();
    }

    public long getId() {
        return mId;
    }

    public long getCreatedTS() {
        return mCreatedTS;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getOrder() {
        return mOrder;
    }

    /**
     * Lets Android rebuild sections and arrays from a Parcel through the Parcel constructor.
     */
    public static final Creator<TrainingSection> CREATOR = new Creator<TrainingSection>() {
        @Override
        public TrainingSection createFromParcel(Parcel in) {
            return new TrainingSection(in);
        }

        @Override
        public TrainingSection[] newArray(int size) {
            return new TrainingSection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must stay in step with the Parcel constructor, since values are read back by
     * position.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mId);
        out.writeString(mTitle);
        out.writeInt(mOrder);
    }

    @Override
    public String toString() {
        return "TrainingSection{" +
                "mId=" + mId +
                ", mTitle='" + mTitle + '\'' +
                ", mOrder='" + mOrder + '\'' +
                '}';
    }
}
