/*
 * Holds one employee's progress on a training as read from JSON: a finished value kept as text, an
 * optional outdated flag and a quiz value. hasEmployeeFinished combines the first two. It needs a
 * positive numeric finished value and an outdated flag that is absent or false.
 */
package com.zensato.app.core.deserialization.training;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class TrainingEmployee implements Parcelable {

    @SerializedName("finished")
    private String mFinished;

    @SerializedName("outdated")
    private Boolean mOutdated;

    @SerializedName("quiz")
    private String mCompleted;

    public boolean hasEmployeeFinished() {
        return foundFinishedTS() && (mOutdated == null || !mOutdated);
    }

    /**
     * Null or empty text, non-numeric text such as "abc", and values of 0 or below all give false;
     * "1500" gives true.
     */
    private boolean foundFinishedTS() {
        if(TextUtils.isEmpty(mFinished)) {
            return false;
        }
        try {
            long finishedTS = Long.parseLong(mFinished);
            return finishedTS > 0;
        } catch (NumberFormatException ignore) { }
        return false;
    }

    public boolean hasCompletedPercent() {
        // Any non-empty quiz text counts, including "0".
        return !TextUtils.isEmpty(mCompleted);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isOutdated() {
        return (mOutdated == null) ? false : mOutdated;
    }

    @NonNull
    @Override
    public String toString() {
        return "TrainingEmployee{" +
                ", mFinished='" + mFinished + '\'' +
                ", mOutdated=" + mOutdated +
                ", mCompleted=" + mCompleted +
                '}';
    }

    public TrainingEmployee(Parcel in) {
        mFinished = in.readString();
        // The flag travels as an int, so a null flag written as 0 comes back as false rather than
        // null. isOutdated and hasEmployeeFinished still return the same results.
        mOutdated = in.readInt() == 1;
        mCompleted = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFinished);
        dest.writeInt(mOutdated != null && mOutdated ? 1 : 0);
        dest.writeString(mCompleted);
    }

    public static final Creator<TrainingEmployee> CREATOR = new Creator<TrainingEmployee>() {
        @Override
        public TrainingEmployee createFromParcel(Parcel in) {
            return new TrainingEmployee(in);
        }

        @Override
        public TrainingEmployee[] newArray(int size) {
            return new TrainingEmployee[size];
        }
    };
}
