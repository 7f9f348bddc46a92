/*
 * Collects a title, a message and up to two button actions, then turns them into a Material alert
 * dialog that the back key and outside taps cannot close. Callers fill the fields through the
 * receiver-block constructor, the chained setters or the preset helpers, all before calling
 * create, because create reads the fields only at that point. Each button first runs its Action's
 * listener, if there is one, and then dismisses the dialog; a null title, message or action is
 * left out of the dialog.
 */
package com.zensato.apps.humandroid.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zensato.apps.humandroid.R

class ActionDialog() {

    private var title: String? = null
    private var message: String? = null
    private var positiveAction: Action? = null
    private var negativeAction: Action? = null

    /**
     * Runs the block with this instance as receiver, after every field has started as null, so the
     * block can call the setters and helpers unqualified.
     */
    constructor(init: ActionDialog.() -> Unit) : this() {
        init.invoke(this)
    }

    fun setTitle(title: String): ActionDialog {
        this.title = title
        return this
    }

    fun setMessage(description: String): ActionDialog {
        this.message = description
        return this
    }

    /**
     * Creates the custom alert dialog
     */
    fun create(context: Context): AlertDialog {
        val alertDialogBuilder = MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_AppCompat_Dialog)
        // Sets alert dialog appearance
        title?.let {
            alertDialogBuilder.setTitle(it)
        }
        message?.let {
            alertDialogBuilder.setMessage(it)
        }

        positiveAction?.let {
            // The label is upper-cased when the button is built; a label left at the empty default
            // still produces a button.
            alertDialogBuilder.setPositiveButton(it.label.uppercase()) { dialog, _ ->
                it.listener?.onAction()
                dialog.dismiss()
            }
        }
        negativeAction?.let {
            alertDialogBuilder.setNegativeButton(it.label.uppercase()) { dialog, _ ->
                it.listener?.onAction()
                dialog.dismiss()
            }
        }

        // With cancelling off, a user can close the dialog only with one of its buttons.
        alertDialogBuilder.setCancelable(false)

        return alertDialogBuilder.create()
    }

    /**
     * Bind a message to the dialog with just an action that dismisses the dialog
     */
    fun setMessageWithDismissAction(
        context: Context,
        description: String
    ) {
        this.message = description

        // No listener is attached, so this button only dismisses the dialog; it replaces any
        // earlier positive action.
        positiveAction =
            Action(label = context.getString(R.string.dismiss))

    }

    /**
     * Bind a message to the dialog with just an okay action
     */
    fun setMessageWithOkAction(
        context: Context,
        description: String
    ) {
        this.message = description

        positiveAction =
            Action(label = context.getString(R.string.okay))

    }

    /**
     * The block configures a fresh Action for the positive button, replacing any earlier one. A
     * Cancel button is always added as the negative action; with onNegative left null it only
     * dismisses.
     */
    fun setActions(
        context: Context,
        action: Action.() -> Unit,
        onNegative: ActionCallback? = null
    ) {
        positiveAction = Action().also(action)

        negativeAction =
            Action(label = context.getString(R.string.cancel), listener = onNegative)
    }

    /**
     * A null listener makes the button just dismiss; label defaults to the empty string.
     */
    data class Action(
        var label: String = "",
        var listener: ActionCallback? = null
    )
}
