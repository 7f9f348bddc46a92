/*
 * Collects values for input fields described by a StateConfiguration and submits them. onCreate
 * reads a required state and an optional previous state from the intent and hands both to the view
 * model. It adds the field views the view model loads to the content layout, and enables the
 * action button only while hasEnteredFieldsLiveData reports true. Tapping the button disables it
 * and shows the refresh spinner while the view model submits. System back and the toolbar up
 * button both reach one dispatcher callback, which either does the default back or returns to
 * TcpCustomFieldListActivity.
 */
package com.selvavik.apps.tcp_employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.setButtonEnabled
import com.selvavik.apps.common.extensions.setTextOrHide
import com.selvavik.apps.tcp_employee.databinding.RefreshableFormBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.viewmodels.TcpInputFieldsViewModel
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import javax.inject.Inject

class TcpInputFieldsActivity : TcpErrorActivity() {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var binding: RefreshableFormBinding
    private lateinit var viewModel: TcpInputFieldsViewModel

    override fun getViewModel(): TcpInputFieldsViewModel {
        return viewModel
    }

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }


    private fun observeViewModel() {
        // Each emission enables the button for true and disables it for false, which overrides the
        // disabled start set in onCreate.
        viewModel.hasEnteredFieldsLiveData.observe(this) { allEntered ->
            binding.actionButton.setButtonEnabled(allEntered)
        }

        viewModel.loadViews(this).observe(this) { fieldsState ->
            fieldsState.laborViews.forEach { view ->
                binding.contentLayout.addView(view)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RefreshableFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.headerInclude.toolbar
        setupToolbar(toolbar)
        title = ""

        viewModel = ViewModelProvider(
            this,
            humanityViewModelFactory
        )[TcpInputFieldsActivity::class.java.name, TcpInputFieldsViewModel::class.java]

        val tcpInputFieldsState = intent.getParcelableExtraCompat(
            "key:tcp_input_state",
            StateConfiguration::class.java
        )!!

        val previousTcpState = intent.getParcelableExtraCompat(
            "key:previous_screen_tcp_state",
            StateConfiguration::class.java
        )

        // The states are handed over before any other view-model call in this method, including
        // the two value getters below and loadViews.
        viewModel.setStates(tcpInputFieldsState, previousTcpState)
        // The button starts disabled, and only an emission of true from hasEnteredFieldsLiveData
        // enables it.
        binding.actionButton.disableButton()
        binding.headerInclude.title.text = tcpInputFieldsState.stateConfigurationOptions.title
        binding.detailField.setTextOrHide(viewModel.getLaborFieldValue())
        binding.detailValue.setTextOrHide(viewModel.getCustomFieldValue())

        binding.actionButton.setOnClickListener {
            onContinueClick(binding, this)
        }

        // The pull gesture is turned off. The refresh layout only shows a spinner that the code
        // sets through isRefreshing.
        binding.refreshLayout.disableRefresh()

        // Assigned to the listener property inherited from the base. onDismiss clears the spinner
        // and re-enables the button, and onBack does the reverse.
        listener = object : NavigationListener {
            override fun onDismiss() {
                binding.refreshLayout.isRefreshing = false
                binding.actionButton.enableButton()
            }

            override fun onBack() {
                binding.refreshLayout.isRefreshing = true
                binding.actionButton.disableButton()
            }
        }

        observeViewModel()

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // hasCustomField is true exactly when a previous state was passed in, and that
                    // is what selects the second branch.
                    val hasCustomField = viewModel.previousState != null
                    if (!hasCustomField) {
                        // Must be disabled before calling the base onBackPressed, which routes back
                        // through the dispatcher; otherwise this same callback would receive it
                        // again and recurse. The base then tells the listener and the view model.
                        isEnabled = false  // Disable so it won't be called again
                        super@TcpInputFieldsActivity.onBackPressed()    // Call system back
                    } else {
                        // The value is non-null because of the check above. A new list activity is
                        // started from that state and this one is finished, instead of relying on
                        // the back stack.
                        val previousState = viewModel.previousState!!
                        this@TcpInputFieldsActivity.apply {
                            startActivity(
                                TcpCustomFieldListActivity.createIntent(
                                    this@TcpInputFieldsActivity,
                                    state = previousState
                                )
                            )
                        }
                        finish()
                    }
                }
            }
        )

    }


    // Back goes only through the dispatcher, so the callback above handles it once, and with a
    // previous state the listener and view model are not told after this screen has gone.
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routes through the same dispatcher callback, so the up button behaves exactly
                // like system back.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


    companion object {
        fun createIntent(
            context: Context,
            state: StateConfiguration,
            previousState: StateConfiguration? = null
        ): Intent {
            return Intent(context, TcpInputFieldsActivity::class.java).apply {
                putExtra("key:tcp_input_state", state)
                // A null previousState is stored as a null extra, which onCreate reads back as
                // null, and that selects the default back path.
                putExtra("key:previous_screen_tcp_state", previousState)
            }
        }


        /**
         * Sits in the companion, so it takes the activity to reach its private viewModel. The
         * activity is passed both as the context and as the tcpRouteHolder for the submission.
         */
        private fun onContinueClick(
            binding: RefreshableFormBinding,
            activity: TcpInputFieldsActivity
        ) {
            binding.actionButton.disableButton()
            binding.refreshLayout.isRefreshing = true
            activity.viewModel.submitEnteredFields(activity, tcpRouteHolder = activity)
        }

    }


}
