/*
 * Wraps one custom field value in a Gson request body, nested under the
 * ObjCustomFieldControlCustomField key.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class CustomFieldRequestBody(
    @SerializedName("ObjCustomFieldControlCustomField")
    val objCustomFieldControlCustomField: ObjCustomFieldControlCustomField,
) {
    companion object {
        /**
         * Sends the record id twice, as a number and as its decimal text, so 42 becomes
         * LngRecordId 42 and StrRecordId "42", while the value passes through unchanged.
         */
        fun fromCustomFieldData(
            customFieldData: CustomFieldData
        ) = CustomFieldRequestBody(
            objCustomFieldControlCustomField = ObjCustomFieldControlCustomField(
                recordIdLong = customFieldData.recordIdLong,
                recordIdString = customFieldData.recordIdLong.toString(),
                value = customFieldData.value,
            )
        )
    }
}
