/*
 * Callback with one no-argument method, usable as a Kotlin lambda.
 */
package com.zensato.apps.humandroid.ui.interfaces

fun interface ActionCallback {
    fun onAction()
}
