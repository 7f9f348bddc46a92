/*
 * Holds a Gson-parsed map of leave types keyed by numeric id, each giving whether it is enabled
 * and its entitled and remaining amounts. Those two amounts are kept as raw JSON and read back as
 * doubles through getters that return 0 whenever the value is absent or is not a JSON number.
 */
package com.zensato.app.core.deserialization.employee;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class LeaveTypesResponse {

    /**
     * Gson turns the JSON object's string keys into Long keys, and leaves the field null when the
     * response has no leave_types.
     */
    @SerializedName("leave_types")
    HashMap<Long, EmployeeLeave> mEmployeeLeaves;

    public HashMap<Long, EmployeeLeave> getEmployeeLeaves() {
        return mEmployeeLeaves;
    }

    @NonNull
    @Override
    public String toString() {
        return "LeaveTypesResponse{" +
                "mEmployeeLeaves=" + mEmployeeLeaves +
                '}';
    }

    public static class EmployeeLeave {

        @SerializedName("enabled") private boolean mEnabled;
        /**
         * Kept as a JsonElement rather than a number so that a null, string or object value still
         * parses. The number check then happens in the getter.
         */
        @SerializedName("entitled") private JsonElement mEntitled;
        @SerializedName("remaining") private JsonElement mRemaining;

        public double getEntitled() {
            if (mEntitled != null && mEntitled.isJsonPrimitive()
                    && mEntitled.getAsJsonPrimitive().isNumber()) {
                return mEntitled.getAsDouble();
            } else {
                return 0;
            }
        }

        public double getRemaining() {
            if (mRemaining != null && mRemaining.isJsonPrimitive()
                    && mRemaining.getAsJsonPrimitive().isNumber()) {
                return mRemaining.getAsDouble();
            } else {
                return 0;
            }
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        @Override
        @NonNull
        public String toString() {
            return "EmployeeLeave{" +
                    "mEnabled=" + mEnabled +
                    ", mEntitled=" + getEntitled() +
                    ", mRemaining=" + getRemaining() +
                    '}';
        }
    }
}
