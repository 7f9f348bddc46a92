/*
 * Shows the attestation text from the PhotoAttestationState in the intent and sends the user's
 * accept or reject choice to the view model. setLoading ties the swipe-refresh spinner to both
 * buttons: while loading, the spinner shows and both buttons are disabled. A click calls
 * setLoading directly, and the BaseActivity loading callback calls it at the start and finish of
 * loading, which re-enables the buttons afterward. Swipe gestures are turned off, so the spinner
 * only shows progress.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.google.android.material.button.MaterialButton
import com.zensato.app.common.extensions.disable
import com.zensato.app.common.extensions.enable
import com.zensato.app.common.extensions.parcelableExtra
import com.zensato.app.tcp.state.state_results.clock_operation.PhotoAttestationState
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.databinding.ActivityPhotoAttestationBinding
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.PhotoAttestationViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class PhotoAttestationActivity : BaseActivity() {

    @Inject lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var binding: ActivityPhotoAttestationBinding
    private lateinit var viewModel: PhotoAttestationViewModel

    /**
     * Example: setLoading(true) shows the spinner and disables accept and reject, which blocks a
     * second submission while one is running. setLoading(false) reverses both.
     */
    private fun setLoading(loading: Boolean) {
        with(binding) {
            swipeRefresh.isRefreshing = loading
            actionButtons().forEach {
                if (!loading) {
                    it.enable()
                } else {
                    it.disable()
                }
            }
        }
    }

    override fun getViewModel(): PhotoAttestationViewModel? = viewModel

    override fun injectDependencies() {
        HumanityApplication.get(this)
            .component()
            .injectPhotoAttestation(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoAttestationBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setupToolbar(binding.toolbar)
        with(binding) {
            // Pulling down cannot start a refresh, but setLoading can still show the spinner
            // through isRefreshing.
            ViewUtils.disableSwipe(swipeRefresh)
            swipeRefresh.isEnabled = false
        }

        // This callback hands BaseActivity's loading start and finish events to setLoading.
        setLoadingCallback(object : BaseActivity.LoadingCallback {
            override fun onLoadingStarted() {
                setLoading(true)
            }

            override fun onLoadingFinished() {
                setLoading(false)
            }
        })

        // The key is the activity's class name rather than the view model's, so it only needs to
        // stay the same across lookups from this owner.
        viewModel = ViewModelProvider(
            this,
            humanityViewModelFactory
        ).get(PhotoAttestationActivity::class.java.name, PhotoAttestationViewModel::class.java)

        // The !! throws if the activity was started without the extra set by createIntent.
        val state = intent.parcelableExtra("key:photo_attestation_state", PhotoAttestationState::class.java)!!

        with (binding) {
            titleText.text = state.stateConfigurationOptions.title
            attestationText.text = state.attestationText
            // The buttons are disabled before submitting, so repeated taps cannot send more than
            // one attestation. true means accept and false means reject.
            acceptButton.setOnClickListener {
                setLoading(true)
                viewModel.submitAttestation(this@PhotoAttestationActivity, true, this@PhotoAttestationActivity)
            }

            rejectButton.setOnClickListener {
                setLoading(true)
                viewModel.submitAttestation(this@PhotoAttestationActivity, false, this@PhotoAttestationActivity)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * A new list is built on each call from the binding, so this works only after onCreate has
     * inflated it.
     */
    private fun actionButtons(): MutableList<MaterialButton> =
        mutableListOf(binding.acceptButton, binding.rejectButton)

    companion object {

        fun createIntent(context: Context, state: PhotoAttestationState): Intent =
            Intent(context, PhotoAttestationActivity::class.java).apply {
                // This key must match the one read in onCreate.
                putExtra("key:photo_attestation_state", state)
            }
    }
}
