/*
 * Single-method callback that receives a non-null chosen item, usable as a lambda.
 */
package com.selvavik.apps.tcp_employee.adapter.listeners

fun interface ItemListener<T : Any> {
    fun onSelected(item: T)
}
