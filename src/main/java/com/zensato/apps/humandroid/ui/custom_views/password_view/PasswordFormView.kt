/*
 * Inflates a password form with a password field, a confirmation field and five policy rows, and
 * reports whether the whole form is acceptable. Each edit to the password field reruns
 * validatePassword, which restyles the rows and stores one Boolean flag per rule. Edits to the
 * confirmation field, and password edits once the confirmation has text, rerun
 * validateConfirmPassword. notifyListener then combines the six stored flags, so they must be
 * refreshed before it runs.
 */
package com.zensato.apps.humandroid.ui.custom_views.password_view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.databinding.PasswordFormBinding3
import com.zensato.apps.humandroid.ui.PasswordRules

class PasswordFormView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

  /**
   * Called after each confirmation check; it is not called when only the password changes while
   * the confirmation is still empty.
   */
  interface PasswordValidityListener {
    fun onValidityChanged(isValid: Boolean)
  }

  private val binding: PasswordFormBinding3 = PasswordFormBinding3.inflate(
    LayoutInflater.from(context), this, true
  )

  /**
   * Written by validatePassword and validateConfirmPassword and read together by notifyListener;
   * all start false, so the form stays invalid until every check has passed once.
   */
  private var lengthValid = false
  private var numberValid = false
  private var uppercaseValid = false
  private var sequentialValid = false
  private var commonlyUsedValid = false
  private var confirmMatches = false

  private var listener: PasswordValidityListener? = null

  init {
    setPolicyTexts()
    binding.password.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        validatePassword()
        // Only re-check the confirmation once something has been typed there
        val confirmPassword = binding.confirmPassword.text.toString()
        if (confirmPassword.isNotEmpty()) {
          // A confirmation that matched the old password may no longer match, e.g. both were
          // "Abc12345" and the password then gains a "6".
          validateConfirmPassword()
          notifyListener()
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    binding.confirmPassword.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        validateConfirmPassword()
        notifyListener()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
  }

  private fun PasswordPolicyView.setDefaultStyle() {
    applyDefaultStyle()
  }

  private fun PasswordPolicyView.setPositiveStyle() {
    applyPositiveStyle()
  }

  private fun validateConfirmPassword() {
    val password = binding.password.text.toString()
    val confirmPassword = binding.confirmPassword.text.toString()

    // An empty confirmation counts as a mismatch but shows the empty-field error instead of the
    // mismatch error.
    if (confirmPassword.isNotEmpty()) {
      if (password == confirmPassword) {
        confirmMatches = true
        showValidState(binding.confirmPasswordHolder, binding.confirmPassword)
      } else {
        confirmMatches = false
        showError(binding.confirmPasswordHolder,
          context.getString(ResourceIds2.pr_password_error_mismatch),
          binding.confirmPassword)
      }
    } else {
      confirmMatches = false
      showError(binding.confirmPasswordHolder,
        context.getString(ResourceIds2.pr_password_error_empty),
        binding.confirmPassword)
    }
  }

  /**
   * Evaluates the rule lambda once, styles the row to match and returns the result so the caller
   * can store it in that rule's flag.
   */
  private fun applyPolicyRule(view: PasswordPolicyView, condition: () -> Boolean): Boolean {
    return if (condition()) {
      view.setPositiveStyle()
      true
    } else {
      view.setDefaultStyle()
      false
    }
  }

  /**
   * Used when the password is empty: every row goes back to the default look and every rule flag
   * to false, so notifyListener cannot report passes left over from earlier text.
   */
  private fun resetPolicyViews() {
    binding.passwordLengthView.setDefaultStyle()
    binding.numberPasswordView.setDefaultStyle()
    binding.uppercasePasswordView.setDefaultStyle()
    binding.sequentialPasswordView.setDefaultStyle()
    binding.commonlyUsedPasswordView.setDefaultStyle()

    lengthValid = false
    numberValid = false
    uppercaseValid = false
    sequentialValid = false
    commonlyUsedValid = false
  }

  private fun validatePassword() {
    val input = binding.password.text.toString()

    if (TextUtils.isEmpty(input)) {
      showError(binding.passwordHolder,
        context.getString(ResourceIds2.pr_password_error_empty), binding.password)
      resetPolicyViews()
      return
    }

    showValidState(binding.passwordHolder, binding.password)

    // Length counts UTF-16 chars, so "Abcdefg1" (8) passes and "Abcdef1" (7) fails; the sequential
    // and common rows pass when PasswordRules reports false.
    lengthValid = applyPolicyRule(binding.passwordLengthView) { input.length >= 8 }
    numberValid =
      applyPolicyRule(binding.numberPasswordView) { PasswordRules.containsNumber(input) }
    uppercaseValid =
      applyPolicyRule(binding.uppercasePasswordView) { PasswordRules.containsUppercase(input) }
    sequentialValid =
      applyPolicyRule(binding.sequentialPasswordView) { !PasswordRules.hasSequentialCharacters(input) }
    commonlyUsedValid =
      applyPolicyRule(binding.commonlyUsedPasswordView) { !PasswordRules.isCommonlyUsed(input) }
  }

  private fun showValidState(layout: TextInputLayout, input: EditText) {
    PasswordRules.applyValidStyle(context, 3, layout, input)
  }

  /**
   * The listener also receives false, so it hears the result every time it is computed, not only
   * when it changes.
   */
  private fun notifyListener() {
    // Every policy rule and the confirmation must pass for overall validity
    if (lengthValid && numberValid && uppercaseValid && sequentialValid && commonlyUsedValid &&
      confirmMatches) {
      listener?.onValidityChanged(true)
    } else {
      listener?.onValidityChanged(false)
    }
  }

  private fun setPolicyTexts() {
    binding.passwordLengthView.setText(context.getString(ResourceIds2.rule_length))
    binding.numberPasswordView.setText(context.getString(ResourceIds2.rule_number))
    binding.uppercasePasswordView.setText(context.getString(ResourceIds2.rule_uppercase))
    binding.sequentialPasswordView.setText(context.getString(ResourceIds2.rule_not_sequential))
    binding.commonlyUsedPasswordView.setText(context.getString(ResourceIds2.rule_not_common))
  }

  private fun showError(layout: TextInputLayout, message: String, input: EditText) {
    PasswordRules.applyErrorStyle(context, 3, layout, message, input)
  }

  /**
   * Returns the raw field text even when the rules or the confirmation have not passed.
   */
  fun getPassword(): String {
    return binding.password.text.toString()
  }

  fun setListener(listener: PasswordValidityListener) {
    this.listener = listener
  }

  /**
   * Changes only the hint on the password field's layout; the confirmation field's hint is left as
   * it is.
   */
  fun setPasswordHint(text: String) {
    binding.passwordHolder.hint = text
  }
}
