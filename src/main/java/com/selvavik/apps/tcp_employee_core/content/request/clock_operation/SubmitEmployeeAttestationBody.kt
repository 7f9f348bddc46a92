/*
 * Gson request body for answering an attestation: the record id, the chosen response number and
 * the message, each written under its own JSON key.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class SubmitEmployeeAttestationBody(
    @SerializedName("LngRecordId") val id: Long,
    @SerializedName("IntSelectedResponse") val selectedResponse: Int,
    @SerializedName("StrAttestationMessage") val attestationMessage: String,
) {
    companion object {
        /**
         * Builds the request body by copying the three matching fields of SubmitAttestationData in
         * constructor order.
         */
        fun fromSubmitAttestationData(attestationData: SubmitAttestationData): SubmitEmployeeAttestationBody {
            return SubmitEmployeeAttestationBody(
                attestationData.id,
                attestationData.selectedResponse,
                attestationData.attestationMessage
            )
        }
    }
}
