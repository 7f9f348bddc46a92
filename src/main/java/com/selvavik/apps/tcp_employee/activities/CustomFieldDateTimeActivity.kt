/*
 * Shows a screen where the user picks a date or time for a custom field and submits it.
 * createIntent packs the field state and an optional previous state as extras, which onCreate
 * reads back and hands to the view model before observing its initial UI state and display text.
 * Tapping the picker row asks the view model to open a picker through pickerListener, and the
 * refresh button submits the chosen value while a spinner runs. Back, from the system or the
 * toolbar home button, goes through one dispatcher callback that either returns to the custom
 * field list or falls back to the base handling when the view model has no custom field state.
 */
package com.selvavik.apps.tcp_employee.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.tcp_employee.databinding.SwipeRefreshBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.applyRefreshColors
import com.selvavik.apps.tcp_employee.ui.pickers.PickerTags
import com.selvavik.apps.tcp_employee.viewmodels.CustomFieldDateTimeViewModel
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.custom_field.CustomFieldDateTimeState
import javax.inject.Inject

class CustomFieldDateTimeActivity : TcpErrorActivity() {

    @Inject lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var viewModel: CustomFieldDateTimeViewModel
    private lateinit var binding: SwipeRefreshBinding

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    companion object {

        /**
         * Both extras are read back in onCreate under these same key strings, so the keys must
         * match in both places; a null previousState is stored as a null extra.
         */
        fun createIntent(
            context: Context,
            state: CustomFieldDateTimeState,
            previousState: StateConfiguration? = null
        ): Intent {
            return Intent(context, CustomFieldDateTimeActivity::class.java).apply {
                putExtra("key:custom_field_date_time_state", state)
                putExtra("key:previous_screen_tcp_state", previousState)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SwipeRefreshBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.includedLayout.toolbar
        setupToolbar(toolbar)
        title = ""

        // The view model is stored under this activity's class name as key, so it outlives
        // configuration changes and one instance serves this screen.
        viewModel = ViewModelProvider(
            this,
            humanityViewModelFactory
        ).get(CustomFieldDateTimeActivity::class.java.name, CustomFieldDateTimeViewModel::class.java)

        // The state extra is required: starting this activity without it throws here, so callers
        // should go through createIntent.
        val customFieldDateTimeState = intent.getParcelableExtraCompat("key:custom_field_date_time_state", CustomFieldDateTimeState::class.java)!!
        val previousState = intent.getParcelableExtraCompat("key:previous_screen_tcp_state", StateConfiguration::class.java)

        with (binding) {

            includedLayout.title.text = customFieldDateTimeState.stateConfigurationOptions.title

            refreshLayout.applyRefreshColors()
            // The pull gesture is off, so the spinner is driven only from code, by the refresh
            // button and the loading listener.
            refreshLayout.isEnabled = false

            // The base activity calls this listener, which toggles the spinner and the button
            // together.
            listener = LoadingStateListener(binding)
            refreshButton.setOnClickListener {
                // Disabling the button first stops repeated taps from submitting twice; only the
                // listener's onDismiss turns the button and spinner back.
                refreshButton.disableButton()
                refreshLayout.isRefreshing = true
                viewModel.submitEnteredDateTime(this@CustomFieldDateTimeActivity, this@CustomFieldDateTimeActivity)
            }
        }

        // initialize runs before observeViewModel, so the view model already holds both states
        // when loadInitialSetup is called; keep this order.
        viewModel.initialize(customFieldDateTimeState, previousState)
        observeViewModel()

        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {

                // With no custom field state the normal back path runs; otherwise the list screen
                // is opened with that state and this screen finished, replacing the usual back
                // step.
                if (viewModel.getCustomFieldState() == null) {

                    // Disabling this callback first makes the base onBackPressed fall through to
                    // the default back handling instead of re-entering this callback in a loop.
                    // The base then tells the listener and the view model.
                    isEnabled = false
                    super@CustomFieldDateTimeActivity.onBackPressed()
                } else {

                    val state = viewModel.getCustomFieldState()

                    startActivity( TcpCustomFieldListActivity.createIntent(this@CustomFieldDateTimeActivity, state!!))
                    finish()
                }
            }
        })
    }

    // Back goes only through the dispatcher, so the callback above handles it once, and with a
    // previous state the listener and view model are not told after this screen has gone.
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    private class LoadingStateListener(private val binding: SwipeRefreshBinding) : TcpErrorActivity.NavigationListener {

        /**
         * Shows loading and blocks the button while the base handles back navigation.
         */
        override fun onBack() {
            binding.refreshLayout.isRefreshing = true
            binding.refreshButton.disableButton()
        }

        /**
         * Reverses onBack, hiding the spinner and making the button usable again.
         */
        override fun onDismiss() {
            binding.refreshLayout.isRefreshing = false
            binding.refreshButton.enableButton()
        }
    }

    /**
     * Created with the activity, so it exists before any picker click; the view model calls back
     * with what it built, either a fragment picker shown under PickerTags.TAG or a plain dialog.
     */
    private val pickerListener = object : CustomFieldDateTimeViewModel.DateTimeDisplayListener {

        override fun onPickerCreated(dateAndTimePickerDialog: PickerTags) {
            dateAndTimePickerDialog.show(supportFragmentManager, PickerTags.TAG)
        }

        override fun onDialogCreated(dayMonthSelectionDialog: Dialog) {
            dayMonthSelectionDialog.show()
        }
    }

    private fun observeViewModel() {

        with (viewModel) {

            // loadInitialSetup is called once here and its result observed for the row setup,
            // while displayText drives the value shown in the row.
            loadInitialSetup(this@CustomFieldDateTimeActivity).observe(this@CustomFieldDateTimeActivity, SelectionStateHandler())
            displayText.observe(this@CustomFieldDateTimeActivity, ValueTextHandler())
        }
    }

    private inner class SelectionStateHandler : (CustomFieldDateTimeViewModel.InitialUIState) -> Unit {

        override fun invoke(it: CustomFieldDateTimeViewModel.InitialUIState) {
            bindState(it)
        }

        private fun bindState(state: CustomFieldDateTimeViewModel.InitialUIState) = with(binding) {

            itemSelection.setTextDrawable(state.pickerIconDrawable)
            itemSelection.setText(state.pickerLabel)
            // Each new initial state replaces the click listener, which reads the activity's view
            // model at click time rather than capturing it earlier.
            itemSelection.setListener {

                val viewModel = this@CustomFieldDateTimeActivity.viewModel
                val activity = this@CustomFieldDateTimeActivity

                viewModel.showDateTimePicker(activity, pickerListener)
            }
            // emptyText is reused to show the header title of the initial state.
            emptyText.text = state.headerTitle
        }
    }

    private inner class ValueTextHandler : (String) -> Unit {

        override fun invoke(value: String) {
            bindValueText(value)
        }

        private fun bindValueText(value: String) {
            binding.itemSelection.setValueText(value)
        }
    }

    /**
     * Lets the base activity reach this screen's view model, which the back handling in the base
     * relies on.
     */
    override fun getViewModel() = viewModel

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow goes through the same dispatcher as system back, so both follow
        // the callback set up in onCreate.
        return if (item.itemId == android.R.id.home) {

            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
