/*
 * Carries the delete value as a string, posted as JSON via requestBody.
 */
package com.zensato.app.core.content.requests

data class WallMessageDeleteRequestBody(val delete: String) : APIV2PostData()
