package com.zensato.apps.humandroid.ui

import com.google.android.material.textfield.TextInputLayout
import android.widget.Button

/**
 * This Kotlin extension file is for writing extension functions to views from
 * the Android stack
 */

/**
 * Show input validation error by setting error message to a TextInputLayout and by
 * activating the error view
 *
 * @param error the message to display
 */
fun TextInputLayout.showInputError(error: String) {
    // The error view is enabled before the message is set.
    isErrorEnabled = true
    this.error = error
}

/**
 * Hide input validation error by setting error message to an empty string and by
 * deactivating the error view
 */
fun TextInputLayout.hideInputError() {
    // Disabling hides the error view, and the empty message clears any previous text.
    isErrorEnabled = false
    error = ""
}

/**
 * Fade in button and set clickable
 */
fun Button.enableButton() {
    alpha = 1.0f
    isEnabled = true
}

/**
 * Fade out button and set non-clickable
 */
fun Button.disableButton() {
    // An alpha of 0.3 shows the disabled state, and isEnabled = false stops clicks.
    alpha = 0.3f
    isEnabled = false
}
