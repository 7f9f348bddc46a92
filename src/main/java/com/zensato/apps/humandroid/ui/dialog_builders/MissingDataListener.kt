/*
 * Receives the three choices of the missing-data dialog; the builder makes exactly one call per
 * button press.
 */
package com.zensato.apps.humandroid.ui.dialog_builders

interface MissingDataListener {

    fun refresh()

    fun logout()

    fun contactSupport()
}
