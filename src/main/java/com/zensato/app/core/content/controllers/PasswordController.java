/*
 * Two form-encoded steps of a password reset: forgotPassword posts an email to the request path,
 * and resetPassword later posts the employee id, reset code and new password pair.
 */
package com.zensato.app.core.content.controllers;

import com.zensato.app.core.content.response.ResetPasswordResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PasswordController {

    String ACCOUNT_RESET = "account/reset";


    @FormUrlEncoded
    @POST(ACCOUNT_RESET + "/request/")
    Call<ResetPasswordResponse> forgotPassword(@Field("email") String email);

    /**
     * No comparison happens here; password and confirm_password both go into the form exactly as
     * passed, and the trailing slash is part of the path.
     */
    @FormUrlEncoded
    @POST(ACCOUNT_RESET + "/password/")
    Call<ResetPasswordResponse> resetPassword(@Field("employee_id") long employeeID,
                                              @Field("reset_code") String resetCode,
                                              @Field("password") String password,
                                              @Field("confirm_password") String confirmPassword);
}
