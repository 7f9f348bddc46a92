/*
 * Gson maps one trade conflict: the employee id from "employee", the trade user id from
 * "trade_user_id" and a description text, all exposed through getters and printed by toString.
 */
package com.zensato.app.core.deserialization.trade;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class TradeConflict {

    @SerializedName("employee")
    private long mEmployeeId;

    @SerializedName("trade_user_id")
    private long mTradeUserId;

    @SerializedName("description")
    private String mDescription;

    public String getDescription() {
        return mDescription;
    }

    public long getEmployeeId() {
        return mEmployeeId;
    }

    public long getTradeUserId() {
        return mTradeUserId;
    }

    @NonNull
    @Override
    public String toString() {
        return "TradeConflict{" +
                "mEmployeeId=" + mEmployeeId +
                ", mTradeUserId=" + mTradeUserId +
                ", mDescription='" + mDescription + '\'' +
                '}';
    }
}
