/*
 * Carries a single employee_id, posted as JSON via the inherited requestBody.
 */
package com.zensato.app.core.content.requests

data class ClairUrlRequestBody(val employee_id: Long) : APIV2PostData()
