/*
 * Holds an action's key together with the label shown for it.
 */
package com.selvavik.apps.tcp_employee_core.state

data class ActionData(val actionKey: String, val actionLabel: String)
