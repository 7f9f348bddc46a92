/*
 * Gson maps a trade candidate here: an employee reference plus a list of shifts. Each shift
 * carries its id, the shift-user id and start and end times, which the shift class hands out as
 * epoch seconds.
 */
package com.zensato.app.core.deserialization.trade;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.deserialization.InnerObject;

import java.util.Date;
import java.util.List;

public class TradeCandidate {

    @SerializedName("shifts")
    private List<InnerCandidateShift> mInnerShifts;

    @SerializedName("employee")
    private InnerObject mEmployeeInner;

    public InnerObject getEmployeeInner() {
        return mEmployeeInner;
    }

    public List<InnerCandidateShift> getInnerShifts() {
        return mInnerShifts;
    }

    @NonNull
    @Override
    public String toString() {
        return "TradeCandidate{" +
                "mInnerShifts=" + mInnerShifts +
                ", mEmployeeInner=" + mEmployeeInner +
                '}';
    }

    /**
     * Non-static inner class, so each shift instance belongs to an enclosing TradeCandidate; the
     * instances come from the "shifts" array.
     */
    public class InnerCandidateShift {

        @SerializedName("id")
        private long mId;

        @SerializedName("shift_user_id")
        private long mShiftUserId;

        @SerializedName("start_timestamp")
        private Date mStartDate;

        @SerializedName("end_timestamp")
        private Date mEndDate;

        public long getId() {
            return mId;
        }

        public long getShiftUserId() {
            return mShiftUserId;
        }

        /**
         * The shift's start in epoch seconds.
         */
        public long getShiftStartTS() {
            // Integer division drops the milliseconds, so 5999 ms becomes 5 s. A missing start
            // timestamp leaves mStartDate null, and this call then throws NullPointerException.
            return mStartDate.getTime() / 1000;
        }

        /**
         * The shift's end in epoch seconds.
         */
        public long getShiftEndTS() {
            return mEndDate.getTime() / 1000;
        }
    }
}
