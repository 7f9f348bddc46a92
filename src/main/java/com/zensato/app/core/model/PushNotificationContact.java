/*
 * Wraps a push token with the platform fixed to "fcm"; toString builds the JSON text by hand, so
 * token abc yields {"platform":"fcm", "token":"abc"}.
 */
package com.zensato.app.core.model;

import com.google.gson.annotations.SerializedName;

public class PushNotificationContact {

    @SerializedName(value = "platform")
    private String mPlatform = "fcm";

    @SerializedName(value = "token")
    private String mToken;

    public PushNotificationContact(String token) {
        this.mToken = token;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    @Override
    public String toString() {
        return "{" +
                "\"platform\":" + "\"" + mPlatform + "\", " +
                "\"token\":" + "\"" + mToken + "\"" +
                "}";
    }
}
