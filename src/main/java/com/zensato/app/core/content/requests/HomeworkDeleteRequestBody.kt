/*
 * Wraps a single homework id as a JSON payload through the inherited requestBody.
 */
package com.zensato.app.core.content.requests

data class HomeworkDeleteRequestBody(val homework: Long) : APIV2PostData()
