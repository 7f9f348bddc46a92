/*
 * Wraps a single event id as a JSON payload through the inherited requestBody.
 */
package com.zensato.app.core.content.requests

data class EventDeleteRequestBody(val event: Long) : APIV2PostData()
