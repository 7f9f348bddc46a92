/*
 * Holds a description string and hands its configuration options to StateConfiguration; it is
 * neither Parcelable nor given value equality.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class QuestionAcknowledgementState(
        val description: String,
        stateConfigurationOptions: StateConfigurationOptions
) : StateConfiguration(stateConfigurationOptions)
