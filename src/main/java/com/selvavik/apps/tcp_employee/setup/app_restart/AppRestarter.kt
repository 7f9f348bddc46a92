/*
 * Contract for restarting the app, given a Context to work from.
 */
package com.selvavik.apps.tcp_employee.setup.app_restart

import android.content.Context

interface AppRestarter {
	fun restart(context: Context)
}
