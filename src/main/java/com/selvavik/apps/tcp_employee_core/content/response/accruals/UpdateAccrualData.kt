/*
 * Wraps a single list of AccrualData rows in one data class.
 */
package com.selvavik.apps.tcp_employee_core.content.response.accruals

import java.util.ArrayList

data class UpdateAccrualData(

    val accruals: ArrayList<AccrualData>

)
