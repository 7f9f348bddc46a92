package com.selvavik.apps.common.prefs.prefs_data.tcp

import com.google.gson.annotations.SerializedName

/**
 * configuration data such as what the menu looks like, whether requests are enabled,
 * whether the mobile clock is enabled, and the date periods.
 */
data class TCPConfiguration(
    @SerializedName("menuItems")
    val menuItemMap: Map<String, MenuItem>,

    @SerializedName("requestsEnabled")
    val requestsEnabled: Boolean,

    @SerializedName("mobileClockEnabled")
    var clockEnabled: Boolean,

    @SerializedName("datePeriods")
    var datePeriods: List<DatePeriodData>
)
