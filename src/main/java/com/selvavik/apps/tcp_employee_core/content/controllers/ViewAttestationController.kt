/*
 * Reads employee attestation information and submits an answer through the
 * viewEmployeeAttestation/0 routes. The submit call reuses SubmitEmployeeAttestationBody, so a
 * change to that class also changes ClockController.submitEmployeeAttestation.
 */
package com.selvavik.apps.tcp_employee_core.content.controllers

import com.google.gson.JsonElement
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.SubmitEmployeeAttestationBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ViewAttestationController {

    @GET("viewEmployeeAttestation/0/GetInformation")
    fun getEmployeeAttestation(): Call<JsonElement>

    @POST("viewEmployeeAttestation/0/SubmitAttestation")
    fun submitLogInEmployeeAttestation(@Body body: SubmitEmployeeAttestationBody): Call<JsonElement>
}
