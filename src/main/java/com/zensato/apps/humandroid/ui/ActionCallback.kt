/*
 * Single-method functional interface that ActionDialog invokes when one of its buttons is pressed.
 */
package com.zensato.apps.humandroid.ui

fun interface ActionCallback {
    fun onAction()
}
