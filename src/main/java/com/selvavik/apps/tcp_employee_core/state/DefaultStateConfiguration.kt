/*
 * A concrete StateConfiguration that adds nothing and passes its options straight to the base
 * class.
 */
package com.selvavik.apps.tcp_employee_core.state

class DefaultStateConfiguration(stateConfigurationOptions: StateConfigurationOptions): StateConfiguration(stateConfigurationOptions)
