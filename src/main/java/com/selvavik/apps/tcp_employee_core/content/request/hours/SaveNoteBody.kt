/*
 * Request body carrying a single note string, which Gson serializes under the JSON key strNote.
 */
package com.selvavik.apps.tcp_employee_core.content.request.hours

import com.google.gson.annotations.SerializedName

data class SaveNoteBody(
    @SerializedName("strNote") val note: String
)
