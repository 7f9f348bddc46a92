/*
 * Attaches a text watcher to one sign-up form field so that typing into a field that is showing an
 * error asks the fragment to clear it. It is invoked with the field's number, its EditText and its
 * TextInputLayout, and it keeps the fragment so it can call back into it.
 */
package com.zensato.apps.humandroid.fragment.signup

import com.google.android.material.textfield.TextInputLayout
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.zensato.apps.humandroid.R
import kotlin.jvm.internal.Lambda

internal class SignUpCreateAccountFragmentOnViewCreatedLambda(private val fragment: SignUpCreateAccountFragment) : Lambda<Unit>(3), (Int, EditText, TextInputLayout) -> Unit {

    override fun invoke(field: Int, editText: EditText, textInputLayout: TextInputLayout) {
        // Each invocation adds a new watcher, so calling this twice for the same EditText makes
        // both watchers fire on every edit.
        editText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The check runs on each change, but it acts only while the layout's error is
                // enabled, so edits to a field without an error do nothing.
                if (textInputLayout.isErrorEnabled) {
                    fragment.hideFieldError(field, textInputLayout, editText)

                    // Field 3 is the password; show its size hint again once the error is cleared
                    if (field == 3) {
                        fragment.passwordHolder.isHelperTextEnabled = true
                        fragment.passwordHolder.helperText = fragment.getString(R.string.password_size_error)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

    }
}
