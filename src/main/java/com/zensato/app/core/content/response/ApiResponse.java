/*
 * Generic envelope that Gson fills from a JSON API reply. It carries a status code, a typed data
 * payload, an error message and a token.
 */
package com.zensato.app.core.content.response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    /**
     * A getStatus() value equal to this means the request succeeded. INVALID_TOKEN_STATUS is the
     * value for a rejected token.
     */
    public static final int SUCCESS_REQUEST_STATUS = 1;

    public static final int INVALID_TOKEN_STATUS = 3;
    /**
     * Boxed, so it stays null when the reply has no status field. Unboxing it for comparison with
     * the int constants would then throw NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    /**
     * Sets only the payload; status, error and token stay null until Gson fills them.
     */
    public ApiResponse(T data) {
        this.data = data;
    }

    @Expose
    @SerializedName("data")
    private T data;

    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("token")
    private String token;
    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public Integer getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }
    @NonNull
    @Override
    public String toString() {
        return "ApiResponse{" +
                "status=" + status +
                ", data=" + data +
                ", error='" + error + '\'' +
                '}';
    }
}
