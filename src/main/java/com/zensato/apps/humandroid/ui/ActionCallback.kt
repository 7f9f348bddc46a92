package com.zensato.apps.humandroid.ui

/**
 * Invoked by a dialog button just before the dialog is dismissed.
 */
interface ActionCallback {
    fun onAction()
}
