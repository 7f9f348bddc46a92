/*
 * Datetime bounds are plain strings; employee ids and status codes serialize as JSON arrays.
 */
package com.zensato.app.core.content.requests

data class PendingApprovedLeaveRequestBody(
    val start_datetime: String,
    val end_datetime: String,
    val employee_ids: List<Long>,
    val status: ArrayList<Int>
) : APIV2PostData()
