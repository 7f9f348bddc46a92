/*
 * Resolves the clock configuration for a workflow step. When the response contains a
 * StrWorkflowStepTitle entry, its value is parsed and cached in TcpClockManager; otherwise the
 * cached configuration is returned.
 */
package com.selvavik.apps.tcp_employee_core.use_cases.clock_operation

import com.google.gson.JsonElement
import com.selvavik.apps.common.extensions.parseObjectWithAdapter
import com.selvavik.apps.tcp_common.content.adapters.TcpDateAdapter
import com.selvavik.apps.tcp_common.extensions.findInElement
import com.selvavik.apps.tcp_employee_core.content.response.ClockConfigurationResponse
import com.selvavik.apps.tcp_employee_core.manager.TcpClockManager

class GetCurrentConfigurationResponseUseCase {
    fun loadConfiguration(result: JsonElement?): ClockConfigurationResponse? {
        val stepTitle = result?.findInElement("StrWorkflowStepTitle")

        // A null result and a missing entry both fall back to the cache, which may itself be null.
        return if (stepTitle == null) {
            TcpClockManager.configuration
        } else {
            val configuration = stepTitle.value.parseObjectWithAdapter(ClockConfigurationResponse::class.java, TcpDateAdapter())
            // Caching the parsed value lets later responses without a step title reuse it.
            TcpClockManager.configuration = configuration

            configuration
        }
    }
}
