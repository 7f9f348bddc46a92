/*
 * Lets the user fill in a missed clock window from a ClockWindowState passed in the launching
 * intent. onCreate hands the state to MissedClockViewModel and wires four selectors (in date, out
 * date, in time, out time) whose text comes from the view model's LiveData. Tapping a selector
 * opens a date or time picker, and the picked value goes back to the view model. When the state
 * asks for auto submission with a locked date range, a note is required: a text watcher keeps the
 * save button disabled until the note is non-blank, and saving checks the note again before the
 * view model sends the missed clock.
 */
package com.selvavik.apps.tcp_employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.clearError
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.showError
import com.selvavik.apps.common.extensions.toEpochSeconds
import com.selvavik.apps.tcp_employee.EmployeeDrawables
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.databinding.ToolbarFormBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.ui.pickers.DatePickerFragment
import com.selvavik.apps.tcp_employee.ui.pickers.TimePickerFragment
import com.selvavik.apps.tcp_employee.viewmodels.MissedClockViewModel
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockWindowState
import java.util.Date
import javax.inject.Inject

class MissedClockActivity : TcpErrorActivity() {

    /**
     * Filled by injectDependencies through the app component. onCreate reads it to build the view
     * model, so it must be set by then or the lateinit access throws.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    /**
     * Assigned in onCreate. getViewModel and every companion helper read it, so calling them
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var missedClockViewModel: MissedClockViewModel
    private lateinit var binding: ToolbarFormBinding

    override fun getViewModel(): MissedClockViewModel {
        return missedClockViewModel
    }

    override fun injectDependencies() {
        val appComponent = AppComponentHolder.getAppComponent(this)
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        title = ""
        // Keyed by the class name, so the provider hands back the same instance for this
        // activity's ViewModelStore, for example after a rotation.
        missedClockViewModel = ViewModelProvider(this, humanityViewModelFactory).get(
            MissedClockViewModel::class.java.name,
            MissedClockViewModel::class.java
        )
        val dateSelectorIntent = intent
        // The double-bang means launching without this extra crashes with a NullPointerException.
        // createIntent is what puts the extra under the matching key.
        val missedClockState =
            dateSelectorIntent.getParcelableExtraCompat(
                KEY_MISSED_CLOCK_STATE,
                ClockWindowState::class.java
            )!!

        missedClockViewModel.run {
            // Each observer asserts non-null with date!!, so a null emission from the view model
            // would throw. The two display values feed the date selectors, and the two
            // with-context values feed the time selectors.
            dateInDisplay.observe(this@MissedClockActivity) { date: String? ->
                binding
                    .firstSelector
                    .setValueText(date!!)
            }

            dateOutDisplay.observe(this@MissedClockActivity) { date: String? ->
                binding
                    .secondSelector
                    .setValueText(date!!)
            }

            dateInWithContext.observe(this@MissedClockActivity) { date: String? ->
                binding
                    .thirdSelector
                    .setValueText(date!!)
            }

            dateOutWithContext.observe(this@MissedClockActivity) { date: String? ->
                binding
                    .fourthSelector
                    .setValueText(date!!)
            }
            // Seeds the view model from the passed state. The observers registered above render
            // whatever values it publishes.
            populateFromState(this@MissedClockActivity, missedClockState)
        }
        binding.titleText.setText(missedClockState.stateConfigurationOptions.title)
        setSupportActionBar(binding.toolbar)

        val firstSelector = binding.firstSelector
        firstSelector.setTextDrawable(EmployeeDrawables.dateIcon)
        firstSelector.setText(getString(ResourceIds.dateInLabel))
        // The in selectors (first and third) follow editable, while the out selectors (second and
        // fourth) follow flexible. This lets the out side be locked while the in side stays
        // editable, or the other way round.
        firstSelector.setAllDisabled(!missedClockState.editable)
        firstSelector.setListener {
            onStartDateSelected(this@MissedClockActivity, it)
        }
        val secondSelector = binding.secondSelector
        secondSelector.setTextDrawable(EmployeeDrawables.dateIcon)
        secondSelector.setText(getString(ResourceIds.dateOutLabel))
        secondSelector.setAllDisabled(!missedClockState.flexible)
        secondSelector.setListener {
            onEndDateSelected(this@MissedClockActivity, it)
        }
        val thirdSelector = binding.thirdSelector
        thirdSelector.setTextDrawable(EmployeeDrawables.timeIcon)
        thirdSelector.setText(getString(ResourceIds.timeInLabel))
        thirdSelector.setAllDisabled(!missedClockState.editable)
        thirdSelector.setListener {
            onStartTimeSelected(this@MissedClockActivity, it)
        }
        val fourthSelector = binding.fourthSelector
        fourthSelector.setTextDrawable(EmployeeDrawables.timeIcon)
        fourthSelector.setText(getString(ResourceIds.timeOutLabel))
        fourthSelector.setAllDisabled(!missedClockState.flexible)
        // Both time selectors use the same time icon, so only this rotation makes the out-time
        // icon look different.
        fourthSelector.setIconRotation(180f)
        fourthSelector.setListener {
            onEndTimeSelected(this@MissedClockActivity, it)
        }

        // autoSubmit only shows the note field; the note becomes mandatory only when
        // dateRangeLocked is also set. For example, autoSubmit true with dateRangeLocked false
        // shows the field, leaves the button enabled and attaches no watcher.
        if (missedClockState.autoSubmit) {
            binding.inputLayout.visibility = View.VISIBLE
            if (missedClockState.dateRangeLocked) {
                binding.inputLayout.helperText = getString(ResourceIds.noteRequired)
                binding.saveButton.disableButton()
                binding.inputField.addTextChangedListener(
                    NoteTextWatcher(
                        missedClockState,
                        binding,
                        this
                    )
                )
            }
        } else {
            binding.inputLayout.visibility = View.GONE
        }

        // Every save tap goes through onContinueClicked, which validates the note before anything
        // is sent.
        binding.saveButton.setOnClickListener(
            View.OnClickListener {
                onContinueClicked(this@MissedClockActivity, binding, missedClockState, it)
            }
        )
    }

    /**
     * Shows the date picker starting from date, converted to epoch seconds. A bound is set only
     * when it is non-null; otherwise the picker keeps its own default. The chosen value goes to
     * onDatePicked together with inDate, which says whether the in or the out date changes.
     */
    fun showDatePicker(inDate: Boolean, date: Date, minDate: Date?, maxDate: Date?) {
        val datePickerFragment = DatePickerFragment()
        datePickerFragment.selectedDate = date.toEpochSeconds()
        if (minDate != null) {
            datePickerFragment.minDate = minDate.toEpochSeconds()
        }
        if (maxDate != null)
            datePickerFragment.maxDate = maxDate.toEpochSeconds()
        datePickerFragment.setListener {
            onDatePicked(this@MissedClockActivity, inDate, it)
        }
        // The fragment is added without a container. commitAllowingStateLoss lets the transaction
        // go through even if the activity state was already saved.
        supportFragmentManager.beginTransaction().apply {
            add(datePickerFragment, DatePickerFragment.TAG)
            commitAllowingStateLoss()
        }
    }

    /**
     * Attached only in the autoSubmit plus dateRangeLocked case. It revalidates after each edit,
     * so the button turns on and off as the note becomes non-blank or blank again.
     */
    private inner class NoteTextWatcher(
        private val missedClockState: ClockWindowState,
        private val binding: ToolbarFormBinding,
        private val missedClockActivity: MissedClockActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            revalidateNote(
                missedClockState,
                binding,
                missedClockActivity
            )
        }
    }

    /**
     * Shows the time picker titled with the in or out label and started at date in epoch seconds.
     * The chosen time is wrapped in a Date and passed to updateDateWithContext together with the
     * inTime flag.
     */
    fun showTimePicker(inTime: Boolean, date: Date) {
        val timePickerFragment = TimePickerFragment(null)
        timePickerFragment.setListener(
            object : TimePickerFragment.OnTimeChosenListener {
                override fun onTimeChosen(time: Long) {
                    getMissedClockViewModel(this@MissedClockActivity).updateDateWithContext(
                        this@MissedClockActivity,
                        inTime,
                        Date(time)
                    )
                }
            }
        )
        timePickerFragment.setTitle(
            getString(if (inTime) ResourceIds.timeInLabel else ResourceIds.timeOutLabel)
        )
        timePickerFragment.timeSeconds = date.toEpochSeconds()
        supportFragmentManager.beginTransaction().apply {
            add(timePickerFragment, TimePickerFragment.TAG)
            commitAllowingStateLoss()
        }
    }

    /**
     * The toolbar's home arrow is sent to handleBack. Other items fall through to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * These helpers take the activity as an argument instead of capturing it, and all of them
     * reach the view model through getMissedClockViewModel.
     */
    companion object {
        /**
         * This key is shared by createIntent, which writes the extra, and onCreate, which reads it
         * back.
         */
        private const val KEY_MISSED_CLOCK_STATE = "key:missed_clock_state"
        private fun getMissedClockViewModel(activity: MissedClockActivity): MissedClockViewModel =
            activity.missedClockViewModel

        /**
         * Builds the launch intent with the ClockWindowState extra that onCreate requires.
         */
        fun createIntent(context: Context, missedClockState: ClockWindowState): Intent =
            Intent(context, MissedClockActivity::class.java).apply {
                putExtra(KEY_MISSED_CLOCK_STATE, missedClockState)
            }

        // A note is required when the state demands it; the continue button follows the result.
        private fun validateNote(
            missedClockState: ClockWindowState,
            binding: ToolbarFormBinding,
            missedClockActivity: MissedClockActivity
        ): Boolean {
            // Without autoSubmit the note is never checked and the field and button are left
            // untouched.
            return if (!missedClockState.autoSubmit) {
                true
            } else {
                // isBlank treats whitespace-only input such as three spaces as missing. In that
                // case the error is shown, the button is disabled and the method returns false.
                // Any other input clears the error and re-enables the button.
                if (missedClockState.dateRangeLocked &&
                    binding.inputField.text.isBlank()
                ) {
                    binding.inputLayout.showError(missedClockActivity.getString(ResourceIds.noteRequired))
                    binding.saveButton.disableButton()
                    return false
                } else {
                    binding.inputLayout.clearError()
                    binding.saveButton.enableButton()
                }
                true
            }
        }

        private fun onDatePicked(
            missedClockActivity: MissedClockActivity,
            inDate: Boolean,
            date: Long
        ) {
            // Wraps the picker's Long in a Date. The inDate flag tells the view model which
            // display date to replace.
            getMissedClockViewModel(missedClockActivity).updateDisplayDate(
                inDate,
                Date(date)
            )
        }

        /**
         * The Unit argument is ignored. The out-time picker opens at the view model's current
         * dateOut.
         */
        private fun onEndTimeSelected(missedClockActivity: MissedClockActivity, it: Unit) =
            missedClockActivity
                .showTimePicker(
                    false,
                    getMissedClockViewModel(missedClockActivity).dateOut
                )

        private fun onStartTimeSelected(missedClockActivity: MissedClockActivity, it: Unit) =
            missedClockActivity
                .showTimePicker(
                    true,
                    getMissedClockViewModel(missedClockActivity).dateIn
                )

        /**
         * Both date pickers share the same bounds, minDateIn and maxDateOut, so the out date has
         * the same lower limit as the in date.
         */
        private fun onEndDateSelected(missedClockActivity: MissedClockActivity, it: Unit) =
            missedClockActivity
                .showDatePicker(
                    false,
                    getMissedClockViewModel(missedClockActivity).dateOut,
                    getMissedClockViewModel(missedClockActivity).minDateIn,
                    getMissedClockViewModel(missedClockActivity).maxDateOut
                )

        private fun onStartDateSelected(missedClockActivity: MissedClockActivity, it: Unit) =
            missedClockActivity
                .showDatePicker(
                    true,
                    getMissedClockViewModel(missedClockActivity).dateIn,
                    getMissedClockViewModel(missedClockActivity).minDateIn,
                    getMissedClockViewModel(missedClockActivity).maxDateOut
                )

        private fun onContinueClicked(
            activity: MissedClockActivity,
            binding: ToolbarFormBinding,
            missedClockState: ClockWindowState,
            view: View?
        ) {
            // If validation fails, validateNote has already shown the error and disabled the
            // button, so nothing is sent.
            if (!validateNote(missedClockState, binding, activity)) return
            // Sends the note text as entered. It can be empty when the note is optional or the
            // field is hidden.
            getMissedClockViewModel(activity).sendMissedClock(
                activity,
                binding.inputField.text.toString(),
                activity
            )
        }

        /**
         * NoteTextWatcher ignores the returned Boolean and relies only on validateNote's effects
         * on the error text and the button.
         */
        private fun revalidateNote(
            missedClockState: ClockWindowState,
            binding: ToolbarFormBinding,
            activity: MissedClockActivity
        ): Boolean {
            return validateNote(missedClockState, binding, activity)
        }
    }
}
