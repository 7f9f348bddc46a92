/*
 * Login reply whose data is the logged-in Employee, with its own access and refresh tokens read
 * from the JSON.
 */
package com.zensato.app.core.content.response;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.model.Employee;

public class LoginResponse extends ApiResponse<Employee> {

    /**
     * Hides the parent's token field, so the getToken override returns the "access_token" value
     * instead of the parent's "token".
     */
    @SerializedName("access_token")
    private String token;

    @SerializedName("refresh_token")
    String refreshToken;

    public LoginResponse(Employee data) {
        super(data);
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getToken() {
        return token;
    }
}
