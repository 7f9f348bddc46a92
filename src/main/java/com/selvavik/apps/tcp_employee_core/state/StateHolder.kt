/*
 * Creates one ClockOperationsStateProcessor from the given Retrofit service and clock manager, and
 * exposes it to callers.
 */
package com.selvavik.apps.tcp_employee_core.state

import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService
import com.selvavik.apps.tcp_employee_core.manager.TcpClockManager
import com.selvavik.apps.tcp_employee_core.state.processor.ClockOperationsStateProcessor

class StateHolder(tcpRetrofitService: TcpRetrofitService, tcpClockManager: TcpClockManager) {
    val stateProcessor = ClockOperationsStateProcessor(tcpRetrofitService, tcpClockManager)
    /**
     * A single mutable flag shared by every StateHolder rather than held per instance.
     */
    companion object { var flag = false }
}
