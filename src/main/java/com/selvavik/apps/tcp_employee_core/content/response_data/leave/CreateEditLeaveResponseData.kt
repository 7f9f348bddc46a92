/*
 * Pairs the basic and additional leave configuration results of a create or edit into one value,
 * so both travel together.
 */
package com.selvavik.apps.tcp_employee_core.content.response_data.leave

import com.selvavik.apps.tcp_employee_core.content.response.leave.CreateEditConfigBasicLeaveResponse
import com.selvavik.apps.tcp_employee_core.content.response.leave.CreatedEditConfigAdditionalLeaveResponse

data class CreateEditLeaveResponseData(
    val basicLeaveResponse: CreateEditConfigBasicLeaveResponse,
    val additionalLeaveResponse: CreatedEditConfigAdditionalLeaveResponse
)
