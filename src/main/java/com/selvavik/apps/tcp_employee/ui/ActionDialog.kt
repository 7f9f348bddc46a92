/*
 * Collects an optional title, an optional message and up to two button actions, then turns them
 * into a non-cancelable Material alert dialog. Callers either pass a configuration lambda to the
 * constructor or call the setters, then call create8 with a Context. Each setter overwrites the
 * fields an earlier call set, so the last call wins. The preset setters take their button labels
 * from string resources.
 */
package com.selvavik.apps.tcp_employee.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.ResourceStyles
import java.util.Locale

class ActionDialog {
	private var title: String? = null

	private var message: String? = null

	private var positiveAction: Action? = null

	private var negativeAction: Action? = null

	constructor()
	constructor(init: ActionDialog.() -> Unit) {
		this.init()
	}

	/**
	 * Applies only the parts that are non-null. Each button runs its listener, if it has one, and
	 * then dismisses the dialog.
	 */
	fun create8(c: Context): AlertDialog {
		val dialog = MaterialAlertDialogBuilder(c, ResourceStyles.alertDialogTheme)

		if (title != null) {
			dialog.setTitle(title!!)
		}

		if (message != null) {
			dialog.setMessage(message!!)
		}

		if (positiveAction != null) {
			val action = positiveAction!!

			// Locale.ROOT keeps the uppercasing the same whatever the device language is.
			dialog.setPositiveButton(action.label.uppercase(Locale.ROOT)) { currDialog, _ ->
				action.listener?.onAction()
				currDialog.dismiss()
			}
		}

		if (negativeAction != null) {
			val action = negativeAction!!

			dialog.setNegativeButton(action.label.uppercase(Locale.ROOT)) { currDialog, _ ->
				action.listener?.onAction()
				currDialog.dismiss()
			}
		}

		// Back presses and taps outside the dialog do not close it.
		dialog.setCancelable(false)

		return dialog.create()
	}

	fun setMessage(description: String): ActionDialog {
		message = description
		return this
	}

	fun setPositive(action: Action.() -> (Unit)) {
		positiveAction = Action().apply { action() }
	}

	data class Action(var label: String = "", var listener: DialogActionListener? = null)

	/**
	 * The positive button comes from the lambda. The negative button gets its label from the
	 * cancel resource and uses the given listener.
	 */
	fun setPositiveAction(
		c: Context,
		action: Action.() -> (Unit),
		listener: DialogActionListener? = null
	) {
		positiveAction = Action().apply { action() }

		negativeAction = Action().apply {
			label = c.getString(ResourceIds.cancel)
			this.listener = listener
		}
	}

	fun setConfirm(
		c: Context,
		positiveListener: DialogActionListener,
		negativeListener: DialogActionListener?
	) {
		positiveAction = Action().apply {
			label = c.getString(ResourceIds.confirm)
			listener = positiveListener
		}

		negativeAction = Action().apply {
			label = c.getString(ResourceIds.cancel)
			listener = negativeListener
		}
	}

	/**
	 * The OK button has no listener, so tapping it only dismisses the dialog. Any negative action
	 * set earlier stays in place.
	 */
	fun setInfo(c: Context, description: String) {
		message = description

		positiveAction = Action().apply { label = c.getString(ResourceIds.ok) }
	}

	fun setActionWithCancel(
		c: Context,
		action: Action.() -> (Unit),
		listener: DialogActionListener? = null
	) {
		positiveAction = Action().apply { action() }

		negativeAction = Action().apply {
			label = c.getString(ResourceIds.cancel)
			this.listener = listener
		}
	}

	fun setTitle(title: String): ActionDialog {
		this.title = title
		return this
	}
}
