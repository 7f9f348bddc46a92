package com.selvavik.apps.tcp_employee_core.content.response.accruals

import com.google.gson.annotations.SerializedName

/**
 * @property id             Accrual ID
 * @property amountAccrualForecast  Amount of this Accrual that is expected to be accrued
 * @property amountAccrued  Amount of this Accrual that has been accrued
 * @property amountExpired  Amount of this Accrual that expired
 * @property amountExpiredForecast  Amount of this Accrual that is expected to expire
 * @property amountRemaining    Amount of this Accrual that remains
 * @property amountTaken    Amount of this Accrual already taken
 * @property amountTakenForecast    Amount of this Accrual that is expected to be taken
 * @property description    Accrual description
 */
data class Accrual(
    @SerializedName("LngRecordId")
    val id: Long,
    @SerializedName("StrAmountAccrualForecast")
    val amountAccrualForecast: String?,
    @SerializedName("StrAmountAccrued")
    val amountAccrued: String?,
    @SerializedName("StrAmountExpired")
    val amountExpired: String?,
    @SerializedName("StrAmountExpiredForecast")
    val amountExpiredForecast: String?,
    @SerializedName("StrAmountRemaining")
    val amountRemaining: String?,
    @SerializedName("StrAmountTaken")
    val amountTaken: String?,
    @SerializedName("StrAmountTakenForecast")
    val amountTakenForecast: String?,
    @SerializedName("StrDescription")
    val description: String
)
