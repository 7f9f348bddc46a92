/*
 * Two BlnValueBody flags that Gson writes under the @SerializedName keys;
 * ViewEmployeeLeaveRequestBody sets both to true and never takes them from caller data.
 */
package com.selvavik.apps.tcp_employee_core.content.request.leave

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.request.BlnValueBody

internal data class EmployeeRequestFMLACaseViewContext(
    @SerializedName("ObjBooleanInputIncludeWithFMLACase")
    val includeWithFMLACase: BlnValueBody,
    @SerializedName("ObjBooleanInputIncludeWithoutFMLACase")
    val includeWithoutFMLACase: BlnValueBody
)
