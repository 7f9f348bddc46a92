/*
 * Pairs a PhotoConfiguration with the shared state configuration, passing the options straight to
 * the StateConfiguration constructor and adding no behaviour of its own.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class PhotoState(val photoConfiguration: PhotoConfiguration, stateConfigurationOptions : StateConfigurationOptions) :
    StateConfiguration(stateConfigurationOptions )
