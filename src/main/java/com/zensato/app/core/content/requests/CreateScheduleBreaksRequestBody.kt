/*
 * Posts several breaks for one shift; the list serializes as a nested JSON array.
 */
package com.zensato.app.core.content.requests

import com.zensato.app.core.model.CreateScheduleBreak

data class CreateScheduleBreaksRequestBody(
    val shift_id: Long,
    val breaks: List<CreateScheduleBreak>
) : APIV2PostData()
