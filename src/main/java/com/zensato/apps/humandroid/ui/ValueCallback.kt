/*
 * Outcome callback for a value: implementers must handle rejection, while acceptance and
 * deselection default to no-ops.
 */
package com.zensato.apps.humandroid.ui

interface ValueCallback<in T> {
    fun onAccepted(value: T) {}
    fun onRejected(value: T)
    fun onDeselected(value: T) {}
}
