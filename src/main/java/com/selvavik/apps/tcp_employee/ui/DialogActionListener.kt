/*
 * Single-method action callback; being a fun interface lets callers pass a Kotlin lambda.
 */
package com.selvavik.apps.tcp_employee.ui

fun interface DialogActionListener {
	fun onAction()
}
