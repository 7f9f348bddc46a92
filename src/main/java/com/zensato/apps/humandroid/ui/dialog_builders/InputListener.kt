/*
 * Callback that receives the text from the InputDialogBuilder dialog when the positive button is
 * pressed.
 */
package com.zensato.apps.humandroid.ui.dialog_builders

interface InputListener {

    fun submit(comment: String)
}
