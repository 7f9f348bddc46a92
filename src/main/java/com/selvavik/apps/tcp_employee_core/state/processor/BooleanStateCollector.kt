/*
 * Writes each collected boolean into the shared StateHolder flag, overwriting the previous value.
 */
package com.selvavik.apps.tcp_employee_core.state.processor

import com.selvavik.apps.tcp_employee_core.state.StateHolder

internal class BooleanStateCollector {

    suspend operator fun invoke(boolean: Boolean) {
        StateHolder.flag = boolean
    }
}
