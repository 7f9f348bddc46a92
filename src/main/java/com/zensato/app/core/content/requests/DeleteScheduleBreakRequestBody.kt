/*
 * Identifies the breaks to delete by Long id within one shift, sent via requestBody.
 */
package com.zensato.app.core.content.requests

data class DeleteScheduleBreakRequestBody(
    val shift_id: Long,
    val breaks: List<Long>
) : APIV2PostData()
