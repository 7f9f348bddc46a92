/*
 * Pairs a description string with options that are passed straight to the StateConfiguration base
 * constructor and are not kept as a property here.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class ClockDescriptionState(
    val description: String,
    stateConfigurationOptions: StateConfigurationOptions
) : StateConfiguration(stateConfigurationOptions)
