/*
 * Shows a form for correcting a missed clock-in or clock-out, built from the MissedClockState
 * carried in the launching intent. onCreate first creates the binding and view model, then binds
 * four time fields to the view model's LiveData text, then calls loadState. Each field opens a
 * date-time picker or a time-only picker, and the chosen time goes back to the view model. The
 * state decides whether the note is hidden, optional or required. The continue button checks the
 * note before passing its text to submit, so the binding and view model must exist before any
 * listener fires.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.zensato.app.common.extensions.clearError
import com.zensato.app.common.extensions.disable
import com.zensato.app.common.extensions.enable
import com.zensato.app.common.extensions.parcelableExtra
import com.zensato.app.common.extensions.showError
import com.zensato.app.common.extensions.toMillis
import com.zensato.app.tcp.state.state_results.clock_operation.MissedClockState
import com.zensato.apps.humandroid.AppIcons
import com.zensato.apps.humandroid.AppStrings
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.databinding.ActivityMissedClockBinding
import com.zensato.apps.humandroid.ui.DateTimePickerFragment
import com.zensato.apps.humandroid.ui.TimePickerFragment
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.MissedClockViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.Date
import javax.inject.Inject

class MissedClockActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context, missedClockState: MissedClockState): Intent =
            Intent(context, MissedClockActivity::class.java).apply {
                // This key must match the one read in onCreate; a mismatch makes parcelableExtra
                // return null, and the !! there throws.
                putExtra("key:missed_clock_state", missedClockState)
            }

        // Blocks continuing while a required note is blank; returns whether the note is acceptable
        internal fun validateNote(
            missedClockState: MissedClockState,
            binding: ActivityMissedClockBinding,
            activity: MissedClockActivity
        ): Boolean {
            // Example: with noteAllowed and noteRequired set and the text "  ", isBlank is true,
            // so the error shows, continue is disabled and the result is false. The text "a"
            // clears the error and enables continue. When notes are not allowed, this returns true
            // without touching any view.
            if (missedClockState.noteAllowed) {
                if (missedClockState.noteRequired && binding.missedClockNote.text.isBlank()) {
                    binding.missedClockNoteInput.showError(activity.getString(AppStrings.note_required))
                    binding.continueAction.disable()
                    return false
                }
                binding.missedClockNoteInput.clearError()
                binding.continueAction.enable()
            }
            return true
        }
    }
    /**
     * This is assigned by injectDependencies and must be set before onCreate passes it to
     * ViewModelProvider.
     */
    @Inject lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var missedClockViewModel: MissedClockViewModel
    private lateinit var binding: ActivityMissedClockBinding

    /**
     * Reading the lateinit field before onCreate assigns it throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    override fun getViewModel(): MissedClockViewModel? = missedClockViewModel

    override fun injectDependencies() {
        HumanityApplication.get(this).component().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMissedClockBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setupToolbar(binding.toolbar)

        // Keying by the view model's class name makes this owner get the same instance back on
        // later calls, including after a configuration change.
        missedClockViewModel =
            ViewModelProvider(this, humanityViewModelFactory).get(MissedClockViewModel::class.java.name, MissedClockViewModel::class.java)
        // The !! throws if the activity was started without the extra, for example by an intent
        // not built with createIntent.
        val state = intent.parcelableExtra("key:missed_clock_state", MissedClockState::class.java)!!

        // The observers are tied to this activity's lifecycle, and it!! throws if the view model
        // ever emits null text.
        missedClockViewModel.timeInText().observe(this) { binding.timeIn.setValueText(it!!) }
        missedClockViewModel.timeOutText().observe(this) { binding.timeOut.setValueText(it!!) }
        missedClockViewModel.breakInText().observe(this) { binding.breakIn.setValueText(it!!) }
        missedClockViewModel.breakOutText().observe(this) { binding.breakOut.setValueText(it!!) }

        missedClockViewModel.loadState(this, state)

        with (binding) {
            titleText.text = state.stateConfigurationOptions.title
        }

        setSupportActionBar(binding.toolbar)
        // Both clock fields open a full date-time picker limited by the view model's min and max
        // dates. The Boolean tells updateTime whether the time-in or the time-out date changes.
        with(binding.timeIn) {
            setTextDrawable(AppIcons.ic_date_selection)
            setText(getString(AppStrings.clock_in_date))
            setLocked(!state.canEditTimeIn)
            setListener {
                with(missedClockViewModel) {
                    showDateTimePicker(true, timeInDate(), minDate(), maxDate())
                }
            }
        }
        with (binding.timeOut) {
            setTextDrawable(AppIcons.ic_date_selection)
            setText(getString(AppStrings.clock_out_date))
            setLocked(!state.canEditTimeOut)
            setListener {
                with(missedClockViewModel) {
                    showDateTimePicker(false, timeOutDate(), minDate(), maxDate())
                }
            }
        }
        // The break fields open a time-only picker seeded from the time-in or time-out date. They
        // are locked by the same canEditTimeIn or canEditTimeOut flag as the matching clock field.
        with (binding.breakIn) {
            setTextDrawable(AppIcons.ic_time_selection)
            setText(getString(AppStrings.clock_in_time))
            setLocked(!state.canEditTimeIn)
            setListener {
                showTimePicker(true, missedClockViewModel.timeInDate())
            }
        }
        with (binding.breakOut) {
            setTextDrawable(AppIcons.ic_time_selection)
            setText(getString(AppStrings.clock_out_time))
            setLocked(!state.canEditTimeOut)
            rotateIcon(180f)
            setListener {
                showTimePicker(false, missedClockViewModel.timeOutDate())
            }
        }

        with (binding) {
            if (state.noteAllowed) {
                missedClockNoteInput.visibility = View.VISIBLE

                // A required note starts with continue disabled. The watcher reruns validateNote
                // on each edit, so continue is enabled only once the text is not blank.
                if (state.noteRequired) {
                    missedClockNoteInput.helperText = getString(AppStrings.note_required)
                    continueAction.disable()
                    missedClockNote.addTextChangedListener(NoteTextWatcher(state, binding, this@MissedClockActivity))
                }
            } else {
                missedClockNoteInput.visibility = View.GONE
            }
            // Validation runs again on click, so a blank required note never reaches submit. When
            // notes are not allowed, the note text is still read and passed on.
            continueAction.setOnClickListener { view ->
                if (!validateNote(state, binding, this@MissedClockActivity)) {
                    return@setOnClickListener
                }
                missedClockViewModel.submit(this@MissedClockActivity, missedClockNote.text.toString(), this@MissedClockActivity)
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
     * Min and max are applied only when not null. The picker reports epoch millis, which are
     * wrapped in a Date for updateTime.
     */
    private fun showDateTimePicker(timeIn: Boolean, date: Date, minDate: Date?, maxDate: Date?) {
        val fragment = DateTimePickerFragment()
        fragment.setInitialDate(date.toMillis())
        minDate?.let { fragment.setMinDate(it.toMillis()) }
        maxDate?.let { fragment.setMaxDate(it.toMillis()) }
        fragment.setOnDateTimeSelectedListener { time ->
            missedClockViewModel.updateTime(timeIn, Date(time))
        }
        // commitAllowingStateLoss lets the picker be added even after the activity state has been
        // saved, though the transaction may then be lost on restore.
        supportFragmentManager.beginTransaction().apply {
            add(fragment, DateTimePickerFragment.TAG)
            commitAllowingStateLoss()
        }
    }

    private fun showTimePicker(timeIn: Boolean, date: Date) {
        val fragment = TimePickerFragment(null)
        fragment.setTimeSelectedListener(object : TimePickerFragment.TimeSelectedListener {
            override fun onTimeSelected(timeInMillis: Long) {
                // Unlike the date-time picker, a chosen time goes through requestTime, which also
                // receives the activity.
                missedClockViewModel.requestTime(this@MissedClockActivity, timeIn, Date(timeInMillis))
            }
        })
        fragment.setTitle(getString(if (timeIn) AppStrings.clock_in_time else AppStrings.clock_out_time))
        fragment.setInitialTime(date.toMillis())
        supportFragmentManager.beginTransaction().apply {
            add(fragment, TimePickerFragment.TAG)
            commitAllowingStateLoss()
        }
    }
}
