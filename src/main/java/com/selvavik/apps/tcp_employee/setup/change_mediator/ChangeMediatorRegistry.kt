/*
 * Holds one process-wide ChangeListener slot, null until some code assigns it.
 */
package com.selvavik.apps.tcp_employee.setup.change_mediator

object ChangeMediatorRegistry {
	var listener: ChangeListener? = null
}
