/*
 * Top level of the header menu, whose items may each nest further items.
 */
package com.selvavik.apps.tcp_employee_core.content.response.configuration

import com.google.gson.annotations.SerializedName

data class HeaderMenu(
    @SerializedName("ArrMenuItems")
    val headerMenuItems: List<HeaderMenuItem>
)
