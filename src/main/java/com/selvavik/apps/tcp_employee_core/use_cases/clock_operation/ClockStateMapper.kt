/*
 * Maps a workflow response to StateConfigurationOptions. It first resolves the clock
 * configuration, which is either parsed from responseObject or reused from TcpClockManager.
 */
package com.selvavik.apps.tcp_employee_core.use_cases.clock_operation

import com.google.gson.JsonElement
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class ClockStateMapper(private val getCurrentConfigurationResponseUseCase: GetCurrentConfigurationResponseUseCase) {
    fun toClockState(responseObject: JsonElement?, baseWorkflowResponse: BaseWorkflowResponse): StateConfigurationOptions {
        // This can be null when the response has no step title and no configuration was cached
        // earlier; the value is handed to create as it is.
        val configurationResponse = getCurrentConfigurationResponseUseCase.loadConfiguration(responseObject)

        return StateConfigurationOptions.create(baseWorkflowResponse, configurationResponse)
    }
}
