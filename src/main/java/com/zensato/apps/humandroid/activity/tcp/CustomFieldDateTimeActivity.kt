/*
 * Collects a date or time value for a custom field described by a CustomFieldState, which must be
 * present in the intent. The view model supplies the label, icon, hint and current value text. A
 * tap on the selection field asks the view model for a picker, which comes back through
 * dialogListener to be shown. Continue hides the button, starts the refresh spinner and submits,
 * and LoadingStateListener reverses that. Both finishing and starting the next screen first
 * broadcast "key:action_finish" and then defer to the base behaviour. An intent flag can make back
 * simply finish.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zensato.app.common.extensions.getParcelableExtraCompat
import com.zensato.app.common.extensions.hideView
import com.zensato.app.tcp.state.TcpState
import com.zensato.app.tcp.state.state_results.clock_operation.custom_field.CustomFieldState
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.databinding.ActivityCustomFieldDateTimeBinding
import com.zensato.apps.humandroid.fragment.DateAndTimePickerDialog
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.CustomFieldDateTimeViewModel
import javax.inject.Inject

class CustomFieldDateTimeActivity : BaseActivity() {

    companion object {

        /**
         * overrideBackPress defaults to false, so a caller that omits it keeps the base back
         * behaviour.
         */
        fun createIntent(context: Context, state: CustomFieldState, overrideBackPress: Boolean = false): Intent {
            val intent = Intent(context, CustomFieldDateTimeActivity::class.java)
            intent.putExtra("key:custom_field_date_time_state", state)
            intent.putExtra("key:override_back_press", overrideBackPress)

            return intent
        }
    }

    private lateinit var binding: ActivityCustomFieldDateTimeBinding
    private lateinit var viewModel: CustomFieldDateTimeViewModel

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    /**
     * This is set once from the intent in onCreate, and both the back key and the toolbar home
     * button consult it.
     */
    private var finishOnBack = false

    override fun getViewModel() = viewModel

    override fun finishWithBroadcast(parameter: String?, tcpState: TcpState?) {
        val intent = Intent()
        // The finish action goes out before the base class finishes, so receivers hear it even
        // though this activity is closing.
        intent.action = "key:action_finish"
        sendBroadcast(intent)

        super.finishWithBroadcast(parameter, tcpState)
    }

    override fun startWithBroadcast(intent: Intent) {
        val attendActivityIntent = Intent()
        // The same finish action is sent before the next screen starts, not only when finishing.
        attendActivityIntent.action = "key:action_finish"
        sendBroadcast(attendActivityIntent)

        super.startWithBroadcast(intent)
    }

    override fun injectDependencies() = HumanityApplication.getInstance(this).component().inject(this)

    override fun onBackPressed() {
        if (finishOnBack) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCustomFieldDateTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbarLayout.toolbar)

        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(CustomFieldDateTimeActivity::class.java.name, CustomFieldDateTimeViewModel::class.java)
        // The !! throws if the activity was started without the state extra, so every launch must
        // go through createIntent.
        val state = intent.getParcelableExtraCompat("key:custom_field_date_time_state", CustomFieldState::class.java)!!

        finishOnBack = intent.getBooleanExtra("key:override_back_press", false)

        binding.toolbarLayout.title.text = state.stateConfigurationOptions.title
        ViewUtils.initRefresh(binding.swipeRefresh)

        // Swipe-to-refresh is disabled, so the layout only serves as a loading spinner driven by
        // code.
        binding.swipeRefresh.isEnabled = false
        setLoadingCallback(LoadingStateListener(binding))
        // The view model is initialized with the state before its display state and value text are
        // observed.
        viewModel.initialize(state)

        viewModel.getDisplayState(this).observe(this) { displayState ->
            binding.dateTimeSelection.setTextDrawable(displayState.drawable)
            binding.dateTimeSelection.setText(displayState.text)
            // The click listener is attached again on each display state emission, replacing the
            // earlier one.
            binding.dateTimeSelection.setListener {
                viewModel.showDialog(this, dialogListener)
            }
            binding.dateTimeHint.setText(displayState.hint)
        }

        viewModel.getValueText().observe(this) { displayText ->
            binding.dateTimeSelection.setValueText(displayText)
        }

        binding.continueAction.setOnClickListener(this::onContinueClicked)
    }

    private fun onContinueClicked(view: View) {
        binding.continueAction.hideView()
        binding.swipeRefresh.isRefreshing = true

        // The activity is passed in both parameter positions of submit.
        viewModel.submit(this, this)
    }

    /**
     * This property is initialized during construction, before onCreate, so it already exists when
     * the first click arrives.
     */
    private val dialogListener = object: CustomFieldDateTimeViewModel.DialogCallbacks {
        override fun showDateTimePicker(dateAndTimePickerDialog: DateAndTimePickerDialog) {
            // The date-time picker is a fragment dialog and is shown through the fragment manager
            // under its own tag. The day-month picker is a plain Dialog and is shown directly.
            dateAndTimePickerDialog.show(supportFragmentManager, DateAndTimePickerDialog.tag())
        }

        override fun showDayMonthPicker(dayMonthSelectionDialog: Dialog) {
            dayMonthSelectionDialog.show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Home goes through onBackPressed, so the finishOnBack flag applies to it too.
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
