/*
 * Serves two password flows on one screen, chosen by an int extra: asking for a reset email for an
 * address the user types, or setting a new password against a reset URL passed in the intent.
 * onCreate sets up the shared layout for the chosen mode. It also wires a submit button whose
 * enabled state follows either a text watcher or the password form's validity listener. Submit
 * hands work to the injected presenter, which answers through this activity's ResultCallback
 * methods. Back presses and the toolbar home button both go through one back callback.
 */
package com.zensato.apps.humandroid.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.util.StringHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.login.LoginActivity
import com.zensato.apps.humandroid.activity.login.PasswordActivity
import com.zensato.apps.humandroid.databinding.PasswordFormBinding2
import com.zensato.apps.humandroid.presenter.UserSyncPresenter
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.custom_views.password_view.PasswordFormView
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import javax.inject.Inject

class ForgotPasswordActivity : BaseActivity(), ResultCallback<String> {
    private lateinit var binding: PasswordFormBinding2

    @Inject
    lateinit var loginPresenter: UserSyncPresenter
    /**
     * Defaults to 0, which matches neither mode constant, so without the extra no mode-specific
     * setup runs and submit does nothing.
     */
    private var openMode = 0
    private var resetUrl: String? = null
    private var userEmail: String? = null

    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When an email came in the intent, back returns to the password screen for that
                // address instead of login, and finish drops this screen from the stack.
                if (userEmail != null) {
                    hideKeyboard()
                    PasswordActivity
                        .createIntent(this@ForgotPasswordActivity, userEmail!!)
                        .also {
                            startActivity(it)
                        }
                    finish()
                } else {
                    navigateToLogin()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PasswordFormBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar(binding.headerLayout.toolbar)
        title = ""
        binding.submitButton.disableButton()
        openMode = intent.getIntExtra(OPEN_MODE, 0)
        intent.getStringExtra(EXTRA_USER_EMAIL_KEY)?.let {
            userEmail = it
        }
        // Only this mode shows the plain email field; the password form is hidden.
        if (openMode == LOGIN_FORGOT_PASSWORD) {
            binding.headerLayout.title.text = getString(R.string.label_forgot_password_header)
            binding.hintView.text = getString(R.string.label_forgot_password_hint)
            binding.helperView.text = getString(R.string.forgot_password_instructions)
            binding.passwordInputLayout.visibility = View.VISIBLE
            binding.passwordForm.visibility = View.GONE
            binding.passwordEdit.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Whitespace-only input counts as empty, so submit stays disabled. Both
                        // branches hide the invalid-email label, so it clears on the first edit
                        // after a failed submit.
                        if (s.toString().trim().isEmpty()) {
                            binding.submitButton.disableButton()
                            binding.labelView.visibility = View.INVISIBLE
                        } else {
                            binding.submitButton.enableButton()
                            binding.labelView.visibility = View.INVISIBLE
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}
                },
            )
        } else if (openMode == LOGIN_SET_PASSWORD) {
            binding.headerLayout.title.text = getString(R.string.label_set_password_hint)
            // May stay null when the extra is absent; it is passed to the presenter unchanged.
            resetUrl = intent.getStringExtra(EXTRA_RESET_URL)
            binding.hintView.text = getString(R.string.label_set_password_hint)
            binding.helperView.text = getString(R.string.set_password_instructions)
            binding.passwordInputLayout.visibility = View.GONE
            binding.passwordForm.visibility = View.VISIBLE
            binding.passwordForm.setPasswordHint(getString(R.string.password_form_hint_password))
            binding.passwordForm.setListener(
                object : PasswordFormView.PasswordValidityListener {
                    // Submit state follows the form's own validity rules entirely; this activity
                    // adds no checks of its own.
                    override fun onValidityChanged(isValid: Boolean) {
                        if (isValid) {
                            binding.submitButton.enableButton()
                        } else {
                            binding.submitButton.disableButton()
                        }
                    }
                },
            )
        }
        binding.submitButton.setOnClickListener {
            when (openMode) {
                LOGIN_FORGOT_PASSWORD -> {
                    val email = binding.passwordEdit.text.toString().trim()
                    // The format is checked before any request. An invalid address disables submit
                    // and shows the label, and the next edit re-enables submit through the text
                    // watcher.
                    if (!StringHelper.isValidEmail(email)) {
                        binding.submitButton.disableButton()
                        binding.labelView.visibility = View.VISIBLE
                        return@setOnClickListener
                    }
                    // The activity is passed twice, once as context and once as the ResultCallback
                    // that receives onResult or onError.
                    loginPresenter.sendResetPasswordEmail(this, email, this)
                }

                LOGIN_SET_PASSWORD ->
                    loginPresenter.resetPassword(this, resetUrl, binding.passwordForm.getPassword(), this)
            }
        }

        // Registered with this activity as lifecycle owner, so the callback is tied to this
        // screen's lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    private fun navigateToLogin() {
        hideKeyboard()
        Intent(this@ForgotPasswordActivity, LoginActivity::class.java).apply {
            // REORDER_TO_FRONT brings an existing LoginActivity forward instead of stacking a new
            // one, and this screen then finishes.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(this)
            finish()
        }
    }

    override fun onResult(result: String) {
        // The presenter may answer after the user has left; in that case no dialog is shown on a
        // finishing activity.
        if (isFinishingOrDestroyed) {
            return
        }
        DateViewUtils
            .createMessageDialog(this, getString(R.string.reset_password_success_title), result)
            .apply {
                // The user goes back to login only after dismissing the success message, which
                // shows the text the presenter returned.
                setOnDismissListener { navigateToLogin() }
                show()
            }
    }

    override fun onError(message: String?) {
        if (isFinishingOrDestroyed) {
            return
        }

        // A null or empty message falls back to the generic error title. The user stays on the
        // screen and can retry.
        val errorMessage = message?.takeIf { it.isNotEmpty() } ?: getString(R.string.title_error)
        UiUtils
            .createMessageDialog(this, errorMessage)
            .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes the toolbar arrow through the dispatcher, so it follows the same
            // email-or-login rule as system back; super still runs afterwards.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun hideKeyboard() {
        UiUtils.hideKeyboard(this, currentFocus)
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    companion object {
        /**
         * Intent extra keys that callers use to pick the mode and pass the email or reset URL.
         */
        const val OPEN_MODE = "open_mode"
        const val EXTRA_USER_EMAIL_KEY = "user_email_key"
        const val EXTRA_RESET_URL = "reset_url"

        // Values for OPEN_MODE
        const val LOGIN_FORGOT_PASSWORD = 1
        const val LOGIN_SET_PASSWORD = 2
    }
}
