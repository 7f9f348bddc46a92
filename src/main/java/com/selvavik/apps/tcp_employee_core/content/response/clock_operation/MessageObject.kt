/*
 * Maps one employee message from JSON by Gson key names: a record id, sender, body text, a sent
 * date already formatted as text, and two read-state flags.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class MessageObject(
    @SerializedName("LngRecordId")
    val recordId : Long,
    @SerializedName("StrFormattedMessageSentDate")
    val dateSentFormatted : String,
    @SerializedName("StrSentByUserId")
    val sentByUserName : String,
    @SerializedName("StrMessage")
    val message : String,
    @SerializedName("BlnCanMarkAsRead")
    val canMark : Boolean,
    @SerializedName("BlnIsRead")
    val isRead : Boolean
)
