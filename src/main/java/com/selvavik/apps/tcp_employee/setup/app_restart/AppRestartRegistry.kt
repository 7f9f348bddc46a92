/*
 * Holds one process-wide AppRestarter slot, null until some code assigns it.
 */
package com.selvavik.apps.tcp_employee.setup.app_restart

object AppRestartRegistry {
	var restarter: AppRestarter? = null
}
