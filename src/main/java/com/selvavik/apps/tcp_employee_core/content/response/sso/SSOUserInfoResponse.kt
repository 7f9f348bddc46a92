package com.selvavik.apps.tcp_employee_core.content.response.sso

import com.google.gson.annotations.SerializedName

/**
 *  @param userId the id of the user
 *  @param pin the pin of the user if any
 *  @param customerId the id of the customer
 *  @param companyId the id of the company being used
 *  @param namespace the namespace of the company
 */
data class SSOUserInfoResponse(
        @SerializedName("tcpEmployeeId") val userId: String?,
        @SerializedName("tcpPin") val pin: String?,
        @SerializedName("salesforceCustomerId") val customerId: String?,
        @SerializedName("tcpCompanyNumber") val companyId: String?,
        @SerializedName("companyNamespace") val namespace: String?,
)
