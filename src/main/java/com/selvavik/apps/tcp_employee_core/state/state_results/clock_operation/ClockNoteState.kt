/*
 * Holds a note description with StateConfigurationOptions, which go only to the StateConfiguration
 * base constructor and are not stored here.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class ClockNoteState(
    val description: String,
    stateConfigurationOptions: StateConfigurationOptions
) : StateConfiguration(stateConfigurationOptions)
