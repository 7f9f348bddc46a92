/*
 * Gson maps a JSON response onto a summary config object and a title string.
 */
package com.selvavik.apps.tcp_employee_core.content.response.accruals

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the SerializedName keys, not the Kotlin property names.
 */
data class AccrualConfigurationResponse(

    @SerializedName(value = "ObjAccrualBanksSummaryConfig")
    val config: AccrualBanksSummaryConfig,

    @SerializedName(value = "StrViewAccruals")
    val title: String

)
