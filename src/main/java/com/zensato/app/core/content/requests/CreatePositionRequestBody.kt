/*
 * Sent as JSON via requestBody; visible and active are integers, not booleans.
 */
package com.zensato.app.core.content.requests

data class CreatePositionRequestBody(
    val name: String,
    val color: Long,
    val location: Long,
    val visible: Int,
    val active: Int
) : APIV2PostData()
