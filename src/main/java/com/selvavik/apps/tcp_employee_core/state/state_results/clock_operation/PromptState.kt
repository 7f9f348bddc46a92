/*
 * Holds a prompt description with StateConfigurationOptions, which are kept as a private property
 * and also passed to the StateConfiguration base.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class PromptState(val description: String, private val configurationOptions: StateConfigurationOptions) :
    StateConfiguration(configurationOptions)
