/*
 * Describes how a shift repeats: a rule holding two ids plus a repeat count. Gson fills them from
 * "rule" and "times", and they are carried between Android components as a Parcel. Each Parcel
 * constructor reads its fields in the same order its writeToParcel writes them, and the outer
 * object writes the rule as a nested Parcelable. Adding or moving a field therefore means changing
 * both sides together. Equality and hashing in each class cover that class's fields.
 */
package com.zensato.app.core.deserialization.shift;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ShiftRepeat implements Parcelable {

    @SerializedName("rule")
    private RepeatRule mRule;

    @SerializedName("times")
    private int mRepeatTimes;

    /**
     * Reads the rule first and then the count, mirroring writeToParcel. The rule's class loader is
     * passed so the nested RepeatRule can be rebuilt, and a null rule written out comes back as
     * null.
     */
    public ShiftRepeat(Parcel in) {
        mRule = in.readParcelable(RepeatRule.class.getClassLoader());
        mRepeatTimes = in.readInt();
    }

    public int getRepeatTimes() {
        return mRepeatTimes;
    }

    public RepeatRule getRule() {
        return mRule;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mRule, flags);
        dest.writeInt(mRepeatTimes);
    }

    public static final Creator<ShiftRepeat> CREATOR = new Creator<ShiftRepeat>() {
        @Override
        public ShiftRepeat createFromParcel(Parcel in) {
            return new ShiftRepeat(in);
        }

        @Override
        public ShiftRepeat[] newArray(int size) {
            return new ShiftRepeat[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShiftRepeat repeat = (ShiftRepeat) o;
        // Two repeats are equal only when their counts match and their rules match by id and
        // staff. Objects.equals treats two null rules as equal.
        return mRepeatTimes == repeat.mRepeatTimes &&
                Objects.equals(mRule, repeat.mRule);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mRule, mRepeatTimes);
    }

    public static class RepeatRule implements Parcelable {

        @SerializedName("id")
        private long mId;

        @SerializedName("staff")
        private long mStaff;

        /**
         * Reads id and then staff, the same order writeToParcel uses. Since both are longs,
         * reversing one side would swap the two values without raising any error.
         */
        public RepeatRule(Parcel in) {
            mId = in.readLong();
            mStaff = in.readLong();
        }

        public long getId() {
            return mId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(mId);
            dest.writeLong(mStaff);
        }

        public static final Creator<RepeatRule> CREATOR = new Creator<RepeatRule>() {
            @Override
            public RepeatRule createFromParcel(Parcel in) {
                return new RepeatRule(in);
            }

            @Override
            public RepeatRule[] newArray(int size) {
                return new RepeatRule[size];
            }
        };

        @SuppressWarnings("StringBufferReplaceableByString")
        @NonNull
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("RepeatRule{");
            sb.append("mId=").append(mId);
            sb.append(", mStaff=").append(mStaff);
            sb.append('}');
            return sb.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RepeatRule repeatRule = (RepeatRule) o;
            return mId == repeatRule.mId && mStaff == repeatRule.mStaff;
        }

        @Override
        public int hashCode() {
            return Objects.hash(mId, mStaff);
        }
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ShiftRepeat{");
        sb.append("mRule=").append(mRule);
        sb.append('}');
        return sb.toString();
    }
}
