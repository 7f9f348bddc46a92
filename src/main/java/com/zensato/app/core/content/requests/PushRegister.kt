/*
 * Pairs a channel with a contact string, posted as JSON via requestBody.
 */
package com.zensato.app.core.content.requests

data class PushRegister(
    val channel: String,
    val contact: String
) : APIV2PostData()
