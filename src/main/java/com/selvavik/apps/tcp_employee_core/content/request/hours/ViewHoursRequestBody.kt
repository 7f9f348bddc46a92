/*
 * JSON body for an hours query over a date range, where Gson writes both dates as preformatted
 * strings.
 */
package com.selvavik.apps.tcp_employee_core.content.request.hours

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_common.extensions.toRequestString

data class ViewHoursRequestBody(
    @SerializedName("datStartDate") val startDate: String,
    @SerializedName("datEndDate") val endDate: String
) {
    /**
     * Converts typed dates into the body by formatting each one with toRequestString.
     */
    constructor(data: ViewHoursRequestData) : this(data.startDate.toRequestString(), data.endDate.toRequestString())
}
