/*
 * Sends a shift id together with a rule string, serialized through requestBody.
 */
package com.zensato.app.core.content.requests

data class ShiftDeleteRequestBody(val id: Long, val rule: String) : APIV2PostData()
