/*
 * Runs one attestation step for a TcpState taken from the launching intent. The view model
 * publishes title, loading, button, option and message data, and each observer copies that data
 * onto the bound views. onCreate inflates the binding and gets the view model before
 * observeViewModel registers the observers. loadState runs last, so the first emissions find the
 * views and listeners ready. Picking an option enables continue and records the choice, while
 * continue, back and error dismissal are passed to the view model.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zensato.app.common.content.AppErrorObject
import com.zensato.app.common.extensions.enable
import com.zensato.app.common.extensions.getParcelableExtraCompat
import com.zensato.app.common.extensions.setEnabledState
import com.zensato.app.tcp.state.TcpState
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.databinding.ActivityTcpEmployeeAttestationBinding
import com.zensato.apps.humandroid.ui.DialogFactory
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.TcpEmployeeAttestationViewModel
import javax.inject.Inject

class TcpEmployeeAttestationActivity : BaseActivity() {
    companion object {
        /**
         * The state goes in under "key_state", the same key onCreate reads. With any other key,
         * loadState would never run.
         */
        fun createIntent(context: Context, tcpState: TcpState): Intent {
            Intent(context, TcpEmployeeAttestationActivity::class.java).also {
                it.putExtra("key_state", tcpState)
                // This return exits createIntent from inside also, so the caller gets the intent
                // that was just filled.
                return it
            }
        }
    }

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    override fun getActiveViewModel(): TcpEmployeeAttestationViewModel {
        return viewModel
    }

    /* Initialize variable for ViewModel */
    private lateinit var viewModel: TcpEmployeeAttestationViewModel
    private lateinit var binding: ActivityTcpEmployeeAttestationBinding

    /**
     * Dependency Injection
     */
    override fun injectDependencies() {
        HumanityApplication.from(this).appComponent.inject(this)
    }

    /**
     * If the view model says errors end the step, a plain message dialog replaces the base error
     * display, and dismissing it is reported to the view model. Otherwise the base class handles
     * the error.
     */
    override fun showAppError(appErrorObject: AppErrorObject) {
        if (viewModel.closesOnError()) {
            val dialog = DialogFactory.createMessageDialog(this, appErrorObject.message)
            dialog.setOnDismissListener { viewModel.onErrorDialogDismissed(this) }
            dialog.show()
        } else {
            super.showAppError(appErrorObject)
        }
    }

    private fun observeViewModel() {
        this.viewModel.titleData().observe(
            this,
            FunctionObserver {
                binding.titleText.text = it.title
                // The toolbar is set up only when the title data asks for it. Every such emission
                // calls setupToolbar again.
                if (it.showToolbar) setupToolbar(binding.toolbar)
            }
        )
        this.viewModel.loadingData().observe(
            this,
            FunctionObserver { this.setLoading(it) }
        )
        this.viewModel.continueButtonData().observe(
            this,
            FunctionObserver { buttonState ->
                binding.continueButton.apply {
                    // A null enabled leaves the button as it is, so an enable from selecting an
                    // option, or a disable from loading, survives an update that only changes the
                    // text.
                    buttonState.enabled?.let { setEnabledState(it) }
                    text = buttonState.text
                    // The listener is replaced on every emission, and the activity fills both
                    // parameters of onContinue.
                    setOnClickListener { viewModel.onContinue(this@TcpEmployeeAttestationActivity, this@TcpEmployeeAttestationActivity) }
                }
            }
        )
        this.viewModel.firstOptionData().observe(
            this,
            FunctionObserver { option ->
                binding.optionsGroup.visibility = View.VISIBLE
                binding.firstOptionButton.apply {
                    text = option.text
                    visibility = View.VISIBLE
                    // isChecked is read from the button when it is clicked. Options without a
                    // choice ignore clicks, and onRadioChecked drops unchecked states.
                    setOnClickListener { option.choice?.let { onRadioChecked(isChecked, it) } }
                }
            }
        )
        this.viewModel.secondOptionData().observe(
            this,
            FunctionObserver { option ->
                binding.optionsGroup.visibility = View.VISIBLE
                binding.secondOptionButton.apply {
                    text = option.text
                    visibility = View.VISIBLE
                    setOnClickListener { option.choice?.let { onRadioChecked(isChecked, it) } }
                }
            }
        )
        this.viewModel.textData().observe(
            this,
            FunctionObserver {
                binding.messageText.apply {
                    visibility = View.VISIBLE
                    text = it
                }
                // Text and HTML messages exclude each other: whichever arrived last is visible and
                // the other view is gone.
                binding.messageWebView.visibility = View.GONE
            }
        )
        this.viewModel.htmlData().observe(
            this,
            FunctionObserver {
                binding.messageWebView.apply {
                    visibility = View.VISIBLE
                    // Colour 0 makes the web view transparent. The HTML is then loaded as UTF-8
                    // with no base URL and no history URL.
                    setBackgroundColor(0)
                    loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
                }
                binding.messageText.visibility = View.GONE
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTcpEmployeeAttestationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /* Get our ViewModel. Do not do DI on this.  */
        viewModel = ViewModelProvider(
            this,
            humanityViewModelFactory
        ).get(TcpEmployeeAttestationActivity::class.java.name, TcpEmployeeAttestationViewModel::class.java)

        binding.swipeRefresh.let {
            ViewUtils.setupSwipeRefresh(it)
            // Pull-to-refresh gestures are turned off, so the widget serves only as the loading
            // spinner driven by setLoading.
            it.isEnabled = false
        }

        /* Set callbacks to our observables */
        observeViewModel()

        /* Acquire data from parent activity */
        intent.getParcelableExtraCompat("key_state", TcpState::class.java)?.let {
            // If the extra is missing, nothing is loaded and the observers never receive state.
            viewModel.loadState(this, it)
        }
    }

    override fun onBackPressed() {
        // Back is swallowed while the view model forbids leaving.
        if (viewModel.canGoBack()) super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                /* In the case back is pressed on the top bar... */
                if (viewModel.canGoBack())
                    this.navigateBack()
                // Returns true even when leaving is blocked, so the home press is consumed either
                // way.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onRadioChecked(checked: Boolean, choice: Int) {
        if (checked) {
            // The first checked option enables continue, even if the button data had left it
            // disabled.
            binding.continueButton.enable()
            viewModel.selectChoice(choice)
        }
    }

    private fun setLoading(loading: Boolean) {
        binding.swipeRefresh.isRefreshing = loading
        // Continue is re-enabled whenever loading ends, whether or not an option has been chosen.
        binding.continueButton.setEnabledState(!loading)
    }
}
