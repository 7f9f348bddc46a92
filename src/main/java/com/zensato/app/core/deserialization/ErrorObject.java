/*
 * Carries an error code and message, either mapped by Gson from the "code" and "message" keys or
 * built directly, and prints both in toString.
 */
package com.zensato.app.core.deserialization;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class ErrorObject {

    @SerializedName("code")
    private long mCode;
    @SerializedName("message")
    private String mMessage;

    public ErrorObject(long code, String message) {
        mCode = code;
        mMessage = message;
    }

    public long getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @NonNull
    @Override
    public String toString() {
        return "ErrorObject{" +
                "mCode=" + mCode +
                ", mMessage='" + mMessage + '\'' +
                '}';
    }
}
