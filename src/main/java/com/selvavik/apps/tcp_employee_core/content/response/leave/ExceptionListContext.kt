/*
 * Gson maps the ArrExceptions JSON array into a list of LeaveException entries.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import com.google.gson.annotations.SerializedName

data class ExceptionListContext(

    @SerializedName("ArrExceptions")
    val exceptions : List<LeaveException>

)
