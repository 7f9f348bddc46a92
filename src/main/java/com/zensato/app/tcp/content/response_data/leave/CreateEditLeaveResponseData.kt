package com.zensato.app.tcp.content.response_data.leave

import com.zensato.app.tcp.content.response.leave.CreateEditConfigBasicLeaveResponse
import com.zensato.app.tcp.content.response.leave.CreatedEditConfigAdditionalLeaveResponse

/**
 * Data needed for creating or editing leave.
 */
data class CreateEditLeaveResponseData(
        val basicLeaveResponse: CreateEditConfigBasicLeaveResponse,
        val additionalLeaveResponse: CreatedEditConfigAdditionalLeaveResponse
)
