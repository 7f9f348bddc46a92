/*
 * Collects the six TCP login fields and passes them to TcpLoginViewModel as raw strings,
 * prefilling them when a saved login exists. Three buttons submit the login, refresh the session
 * or fill a set of test server values, and all three are disabled while the view model reports
 * loading. Messages from the view model appear as toasts, and its session info appears in the
 * form's message text. updateSessionInfo fills that text once the observers are attached.
 */
package com.selvavik.apps.tcp_employee.activities

import com.selvavik.apps.tcp_employee.R

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.disableButtons
import com.selvavik.apps.common.extensions.enableButtons
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.tcp_employee.databinding.FormScreenBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.viewmodels.TcpLoginViewModel
import javax.inject.Inject

class TcpLoginActivity : BaseActivity() {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, TcpLoginActivity::class.java)
    }

    private lateinit var binding: FormScreenBinding
    private lateinit var viewModel: TcpLoginViewModel

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FormScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)

        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(TcpLoginActivity::class.java.name, TcpLoginViewModel::class.java)

        // A stored userId of 0 counts as no saved login, and the fields stay empty. Otherwise the
        // numeric fields are written as text, and a null PIN becomes an empty field.
        TcpPrefHelper.getCurrentLoginData().let {
            if (it.userId != 0L) {
                binding.firstEditText.setText("${it.userId}")
                binding.secondEditText.setText(it.pin?.toString() ?: "")
                binding.thirdEditText.setText("${it.companyId}")
                binding.fourthEditText.setText(it.baseUrl)
                binding.fifthEditText.setText(it.namespace)
                binding.sixthEditText.setText("${it.port}")
            }
        }

        binding.firstButton.setOnClickListener { submitLogin(this, binding, it) }
        binding.secondButton.setOnClickListener { onPinClick(this, it) }
        // Each listener receives the clicked view, which none of the handlers use.
        binding.thirdButton.setOnClickListener { fillTestCredentials(binding, it) }

        // Both branches rebuild the button list from the binding, so the same three buttons are
        // toggled each time.
        viewModel.loadingLiveData.observe(this) { loading ->
            if (loading) {
                collectButtons().disableButtons()
            } else {
                collectButtons().enableButtons()
            }
        }
        viewModel.messageLiveData.observe(this) { text -> showToast(text) }
        viewModel.sessionInfoLiveData.observe(this) { s ->
            binding.messageText.setText(s)
        }

        // Called after the observers are registered, so the session text it produces ends up in
        // messageText.
        viewModel.updateSessionInfo()
    }

    /**
     * Fills only namespace, base URL, port and company id; user ID and PIN stay as typed.
     */
    private fun fillTestCredentials(binding: FormScreenBinding, button: View?) {
        // The TCP API is served under tcp/ of the server this build points at.
        binding.fifthEditText.setText("harborcafe")
        binding.fourthEditText.setText(getString(R.string.server_root_url) + "tcp/")
        binding.sixthEditText.setText("0")
        binding.thirdEditText.setText("1")
    }

    private fun collectButtons() = listOf(binding.firstButton, binding.secondButton, binding.thirdButton)

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                // Unlike the last-punch screen, the up arrow here simply finishes the activity.
                finish()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    private fun onPinClick(context: TcpLoginActivity, view: View?) {
        viewModel.refreshSession(context)
    }

    /**
     * Nothing is validated or parsed here; every field goes to the view model as a string. The
     * buttons are disabled right away instead of waiting for loadingLiveData, and they are
     * re-enabled only when loading reports false.
     */
    private fun submitLogin(activity: TcpLoginActivity, binding: FormScreenBinding, view: View?) {
        viewModel.login(
            activity = activity,
            userId = binding.firstEditText.textValue(),
            pin = binding.secondEditText.textValue(),
            namespace = binding.fifthEditText.textValue(),
            companyId = binding.thirdEditText.textValue(),
            baseUrl = binding.fourthEditText.textValue(),
            port = binding.sixthEditText.textValue(),
        )
        collectButtons().disableButtons()
    }

    /**
     * A member extension, usable only inside this activity, that reads an EditText's current text
     * as a String.
     */
    fun EditText.textValue() = text.toString()
}
