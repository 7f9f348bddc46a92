/*
 * One menu entry with display text and a command string; its own ArrMenuItems list nests further
 * entries of the same type, to any depth.
 */
package com.selvavik.apps.tcp_employee_core.content.response.configuration

import com.google.gson.annotations.SerializedName

data class HeaderMenuItem(
    @SerializedName("ArrMenuItems")
    val headerMenuItems: List<HeaderMenuItem>,
    @SerializedName("StrMenuText")
    val menuText: String,
    @SerializedName("StrMenuCommand")
    val menuCommand: String
)
