/*
 * Builds a state configuration with no fields of its own, whose options set only an empty workflow
 * command.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class BlankState: StateConfiguration(
    stateConfigurationOptions = StateConfigurationOptions(
        workflowCommand = ""
    )
)
