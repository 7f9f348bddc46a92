/*
 * Renders an input form for a TcpState passed in the launching intent and submits it through
 * TcpInputFieldsViewModel. onCreate gives the state to the ViewModel first, then reads the form
 * title and legend from it and adds the field views it supplies. The continue button starts hidden
 * and is shown or hidden by a LiveData, by the loading callback and by its own click, which also
 * starts the spinner before calling submit. When the flow finishes or asks to close, a finish
 * broadcast goes out before the base class handles it.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.zensato.app.common.extensions.getParcelableExtraCompat
import com.zensato.app.common.extensions.hide
import com.zensato.app.common.extensions.setTextOrHide
import com.zensato.app.common.extensions.setVisibleIf
import com.zensato.app.common.extensions.show
import com.zensato.app.tcp.state.TcpState
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.databinding.ActivityTcpInputFieldsBinding
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.TcpInputFieldsViewModel
import javax.inject.Inject

class TCPInputFieldsActivity: BaseActivity() {

    private lateinit var binding: ActivityTcpInputFieldsBinding

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var viewModel: TcpInputFieldsViewModel


    /**
     * When set, the back press simply finishes the activity.
     */
    private var overrideBackPress = false

    override fun injectDependencies() {
        HumanityApplication.from(this).appComponent.inject(this)
    }

    /**
     * Both the system back key and the toolbar home button land here. The flag comes from the
     * launch intent and is read in onCreate.
     */
    override fun onBackPressed() {
        if(overrideBackPress) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTcpInputFieldsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarLayout.toolbar.run {
            setSupportActionBar(this)
        }

        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(
            TCPInputFieldsActivity::class.java.name,
            TcpInputFieldsViewModel::class.java)

        // The non-null assertion crashes the activity if it is started without the state extra, so
        // use newIntent.
        val tcpState = getParcelableExtraCompat(
            intent,
            EXTRA_KEY_CONTINUE_STATE,
            TcpState::class.java
        )!!

        overrideBackPress = intent.getBooleanExtra(EXTRA_KEY_OVERRIDE_BACK_PRESS, false)

        // This must run before the title and legend calls below, which read from the state held by
        // the ViewModel.
        viewModel.setState(tcpState)

        // The button stays hidden until the enabled LiveData or a finished load shows it.
        binding.continueAction.run {
            hide()
        }

        binding.toolbarLayout.title.text = tcpState.stateConfigurationOptions.title
        binding.formTitle.run {
            setTextOrHide(viewModel.getFormTitle())
        }

        binding.formLegend.run {
            setTextOrHide(viewModel.getFormLegend())
        }

        // Hiding the button first stops a second tap from calling submit again while the spinner
        // runs.
        binding.continueAction.setOnClickListener {
            binding.continueAction.hide()
            binding.swipeRefresh.isRefreshing = true
            viewModel.submit(
                this@TCPInputFieldsActivity,
                this@TCPInputFieldsActivity
            )
        }

        binding.swipeRefresh.run {
            ViewUtils.styleSwipeRefresh(this)
            isEnabled = false

            // A finished load shows the button regardless of the last value from
            // shouldContinueButtonBeEnabled.
            setLoadingCallback(object : LoadingCallback {
                override fun onLoadingStarted() {
                    isRefreshing = true
                    binding.continueAction.run {
                        hide()
                    }
                }

                override fun onLoadingFinished() {
                    isRefreshing = false
                    binding.continueAction.run {
                        show()
                    }
                }
            }
            )
        }

        // Each emitted value directly sets whether the continue button is visible.
        viewModel.shouldContinueButtonBeEnabled().observe(this) { enabled ->
            binding.continueAction.setVisibleIf(enabled)
        }

        // Views are appended without clearing formContainer, so each emission adds to whatever is
        // already there.
        viewModel.assembleFieldViews(this).observe(this) { viewResult ->
            //Add each field view to the form container
            viewResult.views.forEach {
                binding.formContainer.addView(it)
            }
        }
    }

    override fun getViewModel(): TcpInputFieldsViewModel {
        return viewModel
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow goes through onBackPressed, so overrideBackPress applies to
                // it too.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStateFinished(message: String?, tcpState: TcpState?) {
        // The implicit broadcast is sent before the base class handles completion, so any receiver
        // registered for this action hears it first.
        sendBroadcast(Intent("key:action_finish"))
        super.onStateFinished(message, tcpState)
    }

    /**
     * This sends the same broadcast as onStateFinished, ahead of the base handling.
     */
    override fun onActivityFinishRequested(intent: Intent) {
        sendBroadcast(Intent("key:action_finish"))
        super.onActivityFinishRequested(intent)
    }

    companion object Launcher {

        private const val EXTRA_KEY_CONTINUE_STATE = "key:tcp_input_state"
        private const val EXTRA_KEY_OVERRIDE_BACK_PRESS = "key:override_back_press"

        /**
         * Allows the caller to provide the state of the TCP transaction that is currently
         * the focus of the activity.
         */
        fun newIntent(context: Context, state: TcpState, overrideBackPress: Boolean  = false): Intent {
            // overrideBackPress defaults to false, which keeps the base class's normal back
            // behaviour.
            val intent = Intent(context, TCPInputFieldsActivity::class.java)
            intent.putExtra(EXTRA_KEY_CONTINUE_STATE, state)
            intent.putExtra(EXTRA_KEY_OVERRIDE_BACK_PRESS, overrideBackPress)
            return intent
        }
    }

}
