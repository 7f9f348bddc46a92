/*
 * Runs one attestation step in which the user picks one of two radio options and submits it with
 * the action button. The flow starts in createIntent, which stores a StateConfiguration under
 * "key_state", and onCreate reads it back after building the view model. LiveData from the view
 * model fills in the header, the options, the button, the loading spinner and the body text.
 * Clicks go back through selectAttestation and submitForStep. While the view model reports the
 * step as locked, back and up navigation do nothing, and errors appear in a dialog that restarts
 * the app when closed.
 */
package com.selvavik.apps.tcp_employee.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.setButtonEnabled
import com.selvavik.apps.tcp_employee.databinding.WebScreenBinding
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee.viewmodels.TcpEmployeeAttestationViewModel
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import javax.inject.Inject

class TcpEmployeeAttestationActivity : TcpErrorActivity() {

    private lateinit var binding: WebScreenBinding
    private lateinit var viewModel: TcpEmployeeAttestationViewModel

    /**
     * Returns the lateinit field, so a call before onCreate assigns it throws.
     */
    override fun getViewModel() = viewModel

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    fun provideViewModel(): TcpEmployeeAttestationViewModel {
        return viewModel
    }

    /**
     * When the step is unlocked, the superclass handles the error. When locked, the joined error
     * message is shown in an ActionDialog instead.
     */
    public override fun onContentLoaded(appErrorObject: AppError) {
        if (!viewModel.isLocked) {
            super.onContentLoaded(appErrorObject)
            return
        }
        val dialog: Dialog = ActionDialog {
            setInfo(this@TcpEmployeeAttestationActivity, appErrorObject.joinedMessage)
        }.create8(this)
        // Closing the error dialog while the attestation is locked restarts the app
        dialog.setOnDismissListener {
            viewModel.restartApp(this)
        }
        dialog.show()
    }

    public override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    /**
     * While locked, the back press is swallowed, so the user cannot leave the step.
     */
    override fun onBackPressed() {
        if (viewModel.isNotLocked) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // humanityViewModelFactory must already be injected here. The fixed key (the activity
        // class name) makes the provider hand back the same view model instance after a
        // configuration change.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(
            TcpEmployeeAttestationActivity::class.java.name,
            TcpEmployeeAttestationViewModel::class.java
        )
        binding.swipeRefresh.disableRefresh()
        observeViewModel()
        // If the extra is missing, no state is applied and the screen only shows what the
        // observers receive.
        val tcpState = intent.getParcelableExtraCompat("key_state", StateConfiguration::class.java)
        if (tcpState != null) {
            viewModel.applyTcpState(this, tcpState)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        }
        // Up is consumed (true is returned) even when locked, so the superclass never handles it.
        if (viewModel.isNotLocked) {
            handleBack()
        }
        return true
    }

    private fun observeViewModel() {
        viewModel.headerStateLiveData.observe(this) { state ->
            binding.emptyText.text = state.title
            if (state.visible) {
                setupToolbar(binding.toolbar)
                title = ""
            }
        }
        viewModel.loadingLiveData.observe(this) { loading ->
            setLoading(loading)
        }
        // A null enabled value leaves the button's current state unchanged. Each emission replaces
        // the click listener.
        viewModel.noticeLiveData.observe(this) { notice ->
            val button = binding.actionButton
            val enabled = notice.enabled
            if (enabled != null) {
                button.setButtonEnabled(enabled)
            }
            button.text = notice.message
            button.setOnClickListener {
                viewModel.submitForStep(this, this)
            }
        }
        // If an item's code is null, clicking its radio is ignored, so that option can never
        // enable the button.
        viewModel.primaryItemLiveData.observe(this) { item ->
            binding.contentLayout.visibility = View.VISIBLE
            val radio: RadioButton = binding.firstRadio
            radio.text = item.text
            radio.visibility = View.VISIBLE
            radio.setOnClickListener {
                val code = item.code
                if (code != null) {
                    onOptionSelected(radio.isChecked, code)
                }
            }
        }
        viewModel.secondaryItemLiveData.observe(this) { item ->
            binding.contentLayout.visibility = View.VISIBLE
            val radio: RadioButton = binding.secondRadio
            radio.text = item.text
            radio.visibility = View.VISIBLE
            radio.setOnClickListener {
                val code = item.code
                if (code != null) {
                    onOptionSelected(radio.isChecked, code)
                }
            }
        }
        // This observer and the note observer below toggle between titleText and webView, so
        // whichever emits last decides which one is visible.
        viewModel.sessionMessageLiveData.observe(this) { status ->
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = status
            binding.webView.visibility = View.GONE
        }
        viewModel.noteLiveData.observe(this) { note ->
            binding.webView.visibility = View.VISIBLE
            // A colour of 0 is fully transparent, letting the layout background show behind the
            // HTML.
            binding.webView.setBackgroundColor(0)
            binding.webView.loadDataWithBaseURL(null, note, "text/html", "utf-8", null)
            binding.titleText.visibility = View.GONE
        }
    }

    /**
     * Only a checked radio enables the button and records its code. Tapping an option that is
     * already checked records it again.
     */
    private fun onOptionSelected(isChecked: Boolean, code: Int) {
        if (isChecked) {
            binding.actionButton.enableButton()
            viewModel.selectAttestation(code)
        }
    }

    private fun setLoading(isEnabled: Boolean) {
        binding.swipeRefresh.isRefreshing = isEnabled
        // The button is re-enabled when loading ends, even if no option has been chosen yet.
        binding.actionButton.setButtonEnabled(!isEnabled)
    }

    companion object {
        fun createIntent(context: Context, tcpState: StateConfiguration): Intent {
            val intent = Intent(context, TcpEmployeeAttestationActivity::class.java)
            // The key must match the one read in onCreate, otherwise the state is silently
            // dropped.
            intent.putExtra("key_state", tcpState)
            return intent
        }
    }
}
