/*
 * Handles the password step of sign-in: it shows the email passed in through the intent, enables
 * the continue button once a password is typed, and sends sign-in and forgot-password requests to
 * PasswordViewModel. The activity then reacts to the view model's LiveData. An error shows a
 * dialog, and navigation starts the supplied intent, finishing this screen when asked. Loading
 * swaps in a loading layout and locks the inputs. Companies opens a picker sheet whose choice
 * retries the sign-in with the picked item id. Both system back and toolbar home lead to
 * LoginActivity.
 */
package com.zensato.apps.humandroid.activity.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.SupportActivity
import com.zensato.apps.humandroid.databinding.PasswordBinding
import com.zensato.apps.humandroid.extensions.disableRefresh
import com.zensato.apps.humandroid.fragment.bottomsheet.CompanyPickerSheet
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.ui.ValueCallback
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.login.PasswordViewModel
import com.selvavik.apps.common.extensions.hideKeyboard
import com.selvavik.apps.common.extensions.setButtonEnabled
import com.selvavik.apps.common.extensions.setVisible
import com.selvavik.apps.common.extensions.setViewEnabled
import javax.inject.Inject

class PasswordActivity : BaseActivity() {

    /**
     * Must be injected before onCreate builds the view model, or reading this lateinit field
     * throws.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var binding: PasswordBinding
    private lateinit var viewModel: PasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbarLayout.toolbar)
        title = ""
        // The explicit key is the activity class name, so this owner gets the same
        // PasswordViewModel instance back while it survives configuration changes.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(PasswordActivity::class.java.name, PasswordViewModel::class.java)

        // If the extra is absent the email field is left empty; the key has to match the one
        // written in createIntent.
        intent.getStringExtra("key_user_email")?.let {
            binding.email.setText(it)
        }

        // The backPressCallback property is initialised at construction, so it already exists here
        // even though it is declared further down; tying it to this lifecycle removes it on
        // destroy.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        observeViewModel()
        binding.toolbarLayout.title.text = getString(R.string.password_title)
        binding.swipeRefreshLayout.disableRefresh()

        binding.supportFab.setOnClickListener {
            startActivity(SupportActivity.createIntent(this))
        }

        binding.forgotPassword.setOnClickListener {
            viewModel.openForgotPassword(this, binding.email.text.toString())
        }

        binding.continueBtn.apply {
            // Starts disabled; the password listener below re-enables it as soon as the field
            // holds any character.
            setButtonEnabled(false)
            setOnClickListener {
                hideKeyboard()
                // The first attempt sends trimmed email and password and no company id.
                viewModel.doLoginUser(
                    this@PasswordActivity,
                    binding.email.text.trim().toString(),
                    binding.password.text.trim().toString(),
                )
            }
        }

        binding.password.doAfterTextChanged {
            binding.continueBtn.setButtonEnabled(binding.password.text.isNotEmpty())
        }

        binding.root.setOnClickListener {
            hideKeyboard()
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            error.observe(this@PasswordActivity) {
                UiUtils.createMessageDialog(this@PasswordActivity, it).show()
            }

            navigation.observe(this@PasswordActivity) {
                hideKeyboard()
                startActivity(it.intent)
                if (it.finish) finish()
            }

            // Both loading observers receive every loading value: this one swaps the form for the
            // loading layout, and the next one locks the inputs.
            loading.observe(this@PasswordActivity) { loading ->
                binding.run {
                    swipeRefreshLayout.setVisible(!loading)
                    loadingState.run {
                        rootLayout.setVisible(loading)
                        UiUtils.bindVersionInfo(this@PasswordActivity, appVersion, getString(R.string.version_label), logo, circleProgress)
                    }
                }
            }

            // The request's loading state also locks the inputs.
            loading.observe(this@PasswordActivity) { progress ->
                binding.run {
                    swipeRefreshLayout.isRefreshing = progress

                    // Disabling the button and inputs while a request is running stops a second
                    // sign-in from starting in parallel.
                    continueBtn.setButtonEnabled(!progress)

                    passwordLayout.setViewEnabled(!progress)
                    forgotPassword.setViewEnabled(!progress)
                    supportFab.setViewEnabled(!progress)
                }
            }

            // A new picker sheet is created and shown for every companies value emitted.
            companies.observe(this@PasswordActivity) {
                CompanyPickerSheet.newInstance(it).apply {
                    setListener(object : ValueCallback<String> {
                        // The picked item id arrives through onRejected, and the sign-in is
                        // repeated with the current field values plus that id.
                        override fun onRejected(itemId: String) {
                            binding.run {
                                viewModel.doLoginUser(
                                    this@PasswordActivity,
                                    email.text.trim().toString(),
                                    password.text.trim().toString(),
                                    itemId,
                                )
                            }
                        }
                    })
                    // Inside apply, tag resolves to the sheet's own Fragment tag, which is unset
                    // before the sheet is added.
                    show(supportFragmentManager, tag)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Routes home through the dispatcher so it reaches backPressCallback, and the let
            // reports the item as handled.
            android.R.id.home -> onBackPressedDispatcher.onBackPressed().let { true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Enabled from the start, so back never simply closes this screen; it opens LoginActivity and
     * then finishes.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            hideKeyboard()
            startActivity(Intent(this@PasswordActivity, LoginActivity::class.java))
            finish()
        }
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    companion object {
        /**
         * The extra key must stay identical to the one onCreate reads.
         */
        fun createIntent(context: Context, userEmail: String): Intent =
            Intent(context, PasswordActivity::class.java).apply {
                putExtra("key_user_email", userEmail)
            }
    }
}
