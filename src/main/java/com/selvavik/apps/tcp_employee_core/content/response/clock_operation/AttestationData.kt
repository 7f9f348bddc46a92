/*
 * Gson model of an attestation prompt: a record id, the selected response, whether skipping is
 * allowed, the message, an optional title, and optional accept and reject choices, each an
 * AttestationItemData.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class AttestationData(
    @SerializedName("LngRecordId") val id: Long,
    @SerializedName("IntSelectedResponse") val selectedResponse: Int,
    @SerializedName("BlnCanSkipResponse") val canSkipResponse: Boolean,
    @SerializedName("StrAttestationMessage") val message: String,
    @SerializedName("ObjIntStringItemAccept") val itemAccept: AttestationItemData?,
    @SerializedName("ObjIntStringItemReject") val itemReject: AttestationItemData?,
    @SerializedName("StrTitle") val title: String?
)
