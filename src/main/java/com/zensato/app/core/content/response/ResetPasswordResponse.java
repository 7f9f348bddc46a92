/*
 * Reply with a status code and a text message. It counts as OK only when the status equals 1.
 */
package com.zensato.app.core.content.response;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordResponse {

    private static final int SUCCESS_STATUS = 1;

    @SerializedName("status")
    private int mStatus;

    @SerializedName("text")
    private String mText;

    public String getText() {
        return mText;
    }

    /**
     * A missing status leaves the int at 0, which reads as not OK.
     */
    public boolean isResponseOK() {
        return mStatus == SUCCESS_STATUS;
    }

}
