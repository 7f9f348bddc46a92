/*
 * Gson maps the _LngValue and _StrText JSON keys onto a calendar's id and name.
 */
package com.zensato.app.tcp.content.response.leave

import com.google.gson.annotations.SerializedName

data class LeaveCalendarResponse(@SerializedName("_LngValue")
                                 val id: Long,
                                 @SerializedName("_StrText")
                                 val name: String)
