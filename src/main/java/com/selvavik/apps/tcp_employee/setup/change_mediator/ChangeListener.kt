/*
 * Callback contract with a single no-argument method that signals a change.
 */
package com.selvavik.apps.tcp_employee.setup.change_mediator

interface ChangeListener {
	fun onChanged()
}
