/*
 * Builds a themed alert dialog that asks for a piece of text and hands it to an InputListener. The
 * setters only store strings and return the builder for chaining. create reads them once, so later
 * setter calls do not change a dialog that already exists. A blank title or message hides its
 * view, while a blank hint or positive label falls back to a string resource. The positive button
 * submits the current text, and the negative button only dismisses.
 */
package com.zensato.apps.humandroid.ui.dialog_builders

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.InputDialogBinding
import java.util.Locale

class InputDialogBuilder(
    private val context: Context,
    private val listener: InputListener
) {

    private var textHint: String = ""
    private var title: String = ""
    private var message: String = ""
    private var positiveButtonText: String = ""

    fun setTitle(title: String): InputDialogBuilder {
        this.title = title
        return this
    }

    fun setMessage(message: String): InputDialogBuilder {
        this.message = message
        return this
    }

    fun setTextHint(textHint: String): InputDialogBuilder {
        this.textHint = textHint
        return this
    }

    fun setPositiveButton(positiveButton: String): InputDialogBuilder {
        this.positiveButtonText = positiveButton
        return this
    }

    fun create(): AlertDialog {
        val builder = AlertDialog.Builder(context, R.style.DialogTheme)
        // Inflated without a parent; setView below supplies the container.
        val binding = InputDialogBinding.inflate(LayoutInflater.from(context))

        if(title.isNotBlank()) binding.title.text = title else binding.title.visibility = View.GONE
        if(message.isNotBlank()) binding.message.text = message else binding.message.visibility = View.GONE

        val comment = binding.comment
        comment.hint = textHint.ifBlank { context.getString(R.string.commentHint) }

        builder
            .setView(binding.root)
            .setPositiveButton(positiveButtonText.ifBlank {
                context.getString(R.string.defaultPositiveLabel)
            }.uppercase(Locale.ROOT)) { dialog, which ->
                onPositiveClicked(comment, dialog, which) }
            .setNegativeButton(
                R.string.cancelLabel
            ) { dialog: DialogInterface, _: Int ->
                onNegativeClicked(
                    dialog
                )
            }

        val dialog = builder.create()
        // Together with focusComment on show, this brings up the keyboard already aimed at the
        // comment field.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        dialog.setOnShowListener { dialogInterface ->
            focusComment(comment, dialogInterface) }

        return dialog
    }

    private fun focusComment(comment: EditText, dialog: DialogInterface) {
        comment.requestFocus()
    }

    private fun onPositiveClicked(comment: EditText, dialog: DialogInterface, which: Int) {
        // Submits whatever is typed, including an empty string; the AlertDialog closes itself
        // after a button click.
        listener.submit(comment.text.toString())
    }

    private fun onNegativeClicked(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
