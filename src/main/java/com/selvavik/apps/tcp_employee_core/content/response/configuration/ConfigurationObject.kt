/*
 * Holds the company timestamp, which Gson parses from StrCompanyTimestamp into a Date.
 */
package com.selvavik.apps.tcp_employee_core.content.response.configuration

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ConfigurationObject(
    @SerializedName("StrCompanyTimestamp")
    val companyTimeStamp: Date
)
