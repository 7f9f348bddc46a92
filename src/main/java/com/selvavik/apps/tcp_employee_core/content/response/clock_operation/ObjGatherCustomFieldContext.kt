/*
 * Wraps exactly one ObjCustomField under the JSON key Gson maps it from.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class ObjGatherCustomFieldContext(

    @field:SerializedName("ObjCustomFieldControlCustomField")
    val objCustomField: ObjCustomField,
)
