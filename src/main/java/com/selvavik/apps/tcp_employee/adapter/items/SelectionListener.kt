/*
 * Selection callbacks; both default to doing nothing, so implementers override only what they
 * need.
 */
package com.selvavik.apps.tcp_employee.adapter.items

interface SelectionListener<T> {
    fun onSelected(value: T) {}
    fun onDeselected(value: T) {}
}
