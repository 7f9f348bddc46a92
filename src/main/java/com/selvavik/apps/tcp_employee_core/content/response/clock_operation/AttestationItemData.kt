/*
 * Gson model for one attestation choice: an integer key paired with its display text.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class AttestationItemData(
    @SerializedName("IntKey") val id: Int,
    @SerializedName("StrText") val text: String
)
