/*
 * Shows an attestation prompt carried in the launch intent and sends the user's yes or no answer
 * to PhotoAttestationViewModel. onCreate reads the AttestationState extra written by createIntent,
 * fills the title and subtitle from it, and binds the two buttons. Each click passes false to
 * setLoadingState, which disables the buttons, and then calls submitAttestation with the activity
 * as both context and callback target. The NavigationListener given to TcpErrorActivity enables
 * the buttons on dismiss and disables them on back. Pull-to-refresh is switched off, so the
 * refresh spinner only changes through setLoadingState.
 */
package com.selvavik.apps.tcp_employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.tcp_employee.databinding.AppBarScrollBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.viewmodels.PhotoAttestationViewModel
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.AttestationState
import javax.inject.Inject

class PhotoAttestationActivity : TcpErrorActivity() {

    /**
     * Filled in by the app component in injectDependencies; onCreate reads it to build the
     * ViewModel, so injection has to have run by then.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    // View binding and ViewModel
    private lateinit var binding: AppBarScrollBinding
    private lateinit var viewModel: PhotoAttestationViewModel

    /**
     * Hands the ViewModel to TcpErrorActivity; reading it before onCreate assigns it throws,
     * because the field is lateinit.
     */
    override fun getViewModel() = viewModel

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppBarScrollBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        title = ""
        binding.swipeRefresh.disableRefresh()
        listener = object : TcpErrorActivity.NavigationListener {
            override fun onDismiss() {
                setLoadingState(true)
            }
            override fun onBack() {
                setLoadingState(false)
            }
        }
        // Keyed by this class name, so the same ViewModel instance is returned after a
        // configuration change and does not clash with other PhotoAttestationViewModel entries in
        // the store.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(PhotoAttestationActivity::class.java.name, PhotoAttestationViewModel::class.java)
        // Expects the extra written by createIntent; the !! below throws if the activity was
        // started without it.
        val photoAttestationState = intent.getParcelableExtraCompat(PHOTO_ATTESTATION_STATE, AttestationState::class.java)
        binding.subtitleText.text = photoAttestationState!!.stateConfigurationOptions.title
        binding.titleText.text = photoAttestationState.attestationText
        binding.primaryButton.setOnClickListener { onYesClicked(it) }
        binding.secondaryButton.setOnClickListener { onNoClicked(it) }
    }

    /**
     * Disables both buttons first, then submits a yes answer.
     */
    private fun onYesClicked(view: View) {
        setLoadingState(false)
        viewModel.submitAttestation(this, true, this)
    }

    private fun onNoClicked(view: View) {
        setLoadingState(false)
        viewModel.submitAttestation(this, false, this)
    }

    /**
     * isLoading is applied as is: true sets isRefreshing to false and enables both buttons, and
     * false shows the spinner and disables them.
     */
    private fun setLoadingState(isLoading: Boolean) {
        binding.swipeRefresh.isRefreshing = !isLoading
        buttons.forEach { button ->
            if (isLoading) button.enableButton() else button.disableButton()
        }
    }

    /**
     * Rebuilt from the current binding on each access, so it can only be read after onCreate has
     * set binding.
     */
    private val buttons: List<MaterialButton>
        get() = listOf(binding.primaryButton, binding.secondaryButton)

    /**
     * The toolbar Up arrow goes through handleBack from TcpErrorActivity instead of finishing
     * directly; other items get the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            android.R.id.home -> {
                handleBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Companion Object
    companion object PhotoAttestationLauncher {

        /**
         * Shared by createIntent and onCreate; changing it on only one side makes the lookup
         * return null.
         */
        private const val PHOTO_ATTESTATION_STATE: String = "key:photo_attestation_state"
        fun createIntent(context: Context, photoAttestationState: AttestationState): Intent {
            return Intent(context, PhotoAttestationActivity::class.java).apply {
                putExtra(PHOTO_ATTESTATION_STATE, photoAttestationState)
            }
        }
    }
}
