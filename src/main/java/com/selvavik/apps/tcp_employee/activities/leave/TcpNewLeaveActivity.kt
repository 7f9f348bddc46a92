/*
 * Runs a form for creating a leave request, or for working on the one named by the passed leave
 * id, and leaves all field values and decisions to NewLeaveViewModel. createIntent packs the
 * available calendars and a leave id, and onCreate gives them to the view model. onCreate then
 * wires each form row to a click handler, attaches observers and only then calls start. A click
 * either shows a picker fragment or starts a child activity through one of the result launchers;
 * each result is unpacked and handed back to the view model, which emits a new form state that
 * observeViewModel draws onto the rows. Submitting also goes through the view model, and its
 * outcome returns as a dialog, a finish event or an intent launched for a save result.
 */
package com.selvavik.apps.tcp_employee.activities.leave

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.getParcelableArrayListExtraCompat
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.getStringExtraOrEmpty
import com.selvavik.apps.common.extensions.handleResultData
import com.selvavik.apps.common.extensions.hide
import com.selvavik.apps.common.extensions.isResultOk
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.setButtonEnabled
import com.selvavik.apps.common.extensions.setClickListener
import com.selvavik.apps.common.extensions.setTextEnabled
import com.selvavik.apps.common.extensions.setVisible
import com.selvavik.apps.tcp_employee.EmployeeResourcesA
import com.selvavik.apps.tcp_employee.EmployeeResourcesB
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.activities.AuthGuardActivity
import com.selvavik.apps.tcp_employee.databinding.CoordinatorBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.applyRefreshColors
import com.selvavik.apps.tcp_employee.extensions.handleSelectedId
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee.ui.pickers.PickerTags
import com.selvavik.apps.tcp_employee.ui.pickers.TimePickerFragment
import com.selvavik.apps.tcp_employee.viewmodels.leave.NewLeaveViewModel
import com.selvavik.apps.tcp_employee_core.content.response.leave.CreatedEditConfigAdditionalLeaveResponse
import com.selvavik.apps.tcp_employee_core.content.response.leave.LeaveCalendar
import javax.inject.Inject

class TcpNewLeaveActivity : AuthGuardActivity() {
    companion object {
        private const val KEY_AVAILABLE_CALENDARS = "key:available_calendars"
        private const val KEY_LEAVE_ID = "key:leave_id"

        /**
         * Copies the calendars into an ArrayList because putParcelableArrayListExtra accepts only
         * ArrayList, not a read-only List. The leave id defaults to -1L, the same value onCreate
         * uses when the extra is absent.
         */
        fun createIntent(
            context: Context,
            availableCalendars: List<LeaveCalendar>,
            leaveId: Long = -1L
        ): Intent {
            return Intent(context, TcpNewLeaveActivity::class.java).apply {
                val list = ArrayList<LeaveCalendar>()
                list.addAll(availableCalendars)
                putParcelableArrayListExtra(KEY_AVAILABLE_CALENDARS, list)
                putExtra(KEY_LEAVE_ID, leaveId)
            }
        }
    }

    /**
     * Filled by injectDependencies; it must hold a value by the time onCreate builds the
     * ViewModelProvider, or the lateinit read throws.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var binding: CoordinatorBinding
    private lateinit var viewModel: NewLeaveViewModel

    /**
     * All eight launchers are registered in property initializers, which run while the activity is
     * being constructed; the Activity Result API requires registration before the activity reaches
     * STARTED. Each one routes its result to its own handler below.
     */
    private val leaveCalendarLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCalendarResult)
    private val templateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onTemplateResult)
    private val codeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCodeResult)
    private val groupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onGroupResult)
    private val accountLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onAccountResult)
    private val noteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onNoteResult)
    private val approverLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onApproverResult)
    /**
     * No click launches this launcher; it is fed by launchIntentEvents from the view model, and
     * only an OK result reaches onSaveComplete.
     */
    private val saveLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onSaveResult)

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoordinatorBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            setupToolbar(it.toolbar)
            it.refreshLayout.applyRefreshColors()
        }
        val provider = ViewModelProvider(this, humanityViewModelFactory)
        // Uses the activity class name as the key, so the provider hands back the same
        // NewLeaveViewModel instance whenever this activity is recreated.
        viewModel = provider.get(TcpNewLeaveActivity::class.java.name, NewLeaveViewModel::class.java)
        // Runs on every onCreate, including recreation, with the calendar list from the intent and
        // the leave id, which falls back to -1L when the extra is missing.
        viewModel.initialize(
            intent.getParcelableArrayListExtraCompat(KEY_AVAILABLE_CALENDARS, LeaveCalendar::class.java),
            intent.getLongExtra(KEY_LEAVE_ID, -1L)
        )
        // Swipe-to-refresh is switched off, so the layout serves only as a progress spinner driven
        // by isRefreshing and dialogState.
        binding.refreshLayout.isEnabled = false
        binding.firstItemSelection.apply {
            // When the calendar is disabled, the row is hidden and gets no click listener at all.
            if (viewModel.isCalendarEnabled()) {
                setTextDrawable(EmployeeResourcesB.calendarIcon)
                setTextColor(EmployeeResourcesA.highlightColor)
                setListener { onCalendarClick() }
            } else {
                hide()
            }
        }
        binding.secondItemSelection.apply {
            setTextDrawable(EmployeeResourcesB.templateIcon)
            setText(getString(ResourceIds.templateLabel))
            setTextColor(EmployeeResourcesA.highlightColor)
            setListener { onTemplateClick() }
        }
        // Row names are positional: the fourth row opens the primary time picker and the third row
        // opens the code chooser.
        binding.fourthItemSelection.apply {
            setTextDrawable(EmployeeResourcesB.pickerIcon)
            setText(getString(ResourceIds.pickerLabel))
            setListener { onPickerClick() }
        }
        binding.thirdItemSelection.apply {
            setTextDrawable(EmployeeResourcesB.daysIcon)
            setText(getString(ResourceIds.daysLabel))
            setListener { onCodeClick() }
        }
        binding.firstLabelText.setOnClickListener { onDateClick() }
        binding.secondLabelText.setOnClickListener { onTimeClick() }
        binding.firstRadioButton.setOnClickListener { onFirstActionClick() }
        binding.secondRadioButton.setOnClickListener { onSecondActionClick() }
        binding.fifthItemSelection.apply {
            setText(getString(ResourceIds.groupLabel))
            setListener { onGroupClick() }
        }
        binding.sixthItemSelection.apply {
            setText(getString(ResourceIds.accountLabel))
            setListener { onAccountClick() }
        }
        binding.lastItemSelection.apply {
            setText(getString(ResourceIds.descriptionLabel))
            setListener { onNoteClick() }
        }
        binding.seventhItemSelection.apply {
            setText(getString(ResourceIds.approverLabel))
            setListener { onApproverClick() }
        }
        binding.submitButton.setOnClickListener { onSubmitClick() }
        // start is called last, after every listener and observer is in place.
        observeViewModel()
        viewModel.start(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation finishes without calling setResult, so the caller receives the default
        // RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    private fun observeViewModel() {
        // Each emission redraws every row from the state, so no row keeps anything the state does
        // not supply, apart from the note text handled further down.
        viewModel.formState().observe(this, Observer { state ->
            binding.firstItemSelection.setValueText(state.calendarValue())
            binding.secondItemSelection.setValueText(state.templateValue())
            binding.firstLabelText.setText(state.startDateText())
            binding.secondLabelText.setText(state.startTimeText())
            binding.fourthItemSelection.setValueText(state.pickerValue())
            binding.thirdItemSelection.setValueText(state.codeValue())
            binding.thirdItemSelection.setVisible(state.isCodeVisible())
            binding.fifthItemSelection.setValueText(state.groupValue())
            binding.sixthItemSelection.setValueText(state.accountValue())
            // The radio options are only offered when both selectors are available
            when (state.selectionMode()) {
                // Both ALL_ modes show the radio group. For example, ALL_LEAVE_CODE_SELECTED
                // checks the first radio, shows the fifth row and hides the sixth, and
                // ALL_LEAVE_GROUP_SELECTED does the reverse. The single modes hide the radios and
                // show only their own row, and NONE hides all three.
                NewLeaveViewModel.SelectionMode.ALL_LEAVE_CODE_SELECTED,
                NewLeaveViewModel.SelectionMode.ALL_LEAVE_GROUP_SELECTED -> {
                    binding.optionGroup.visibility = View.VISIBLE
                    if (state.selectionMode() == NewLeaveViewModel.SelectionMode.ALL_LEAVE_CODE_SELECTED) {
                        binding.firstRadioButton.isChecked = true
                        binding.fifthItemSelection.visibility = View.VISIBLE
                        binding.secondRadioButton.isChecked = false
                        binding.sixthItemSelection.visibility = View.GONE
                    } else {
                        binding.firstRadioButton.isChecked = false
                        binding.fifthItemSelection.visibility = View.GONE
                        binding.secondRadioButton.isChecked = true
                        binding.sixthItemSelection.visibility = View.VISIBLE
                    }
                }

                NewLeaveViewModel.SelectionMode.LEAVE_CODE -> {
                    binding.optionGroup.visibility = View.GONE
                    binding.fifthItemSelection.visibility = View.VISIBLE
                    binding.sixthItemSelection.visibility = View.GONE
                }

                NewLeaveViewModel.SelectionMode.LEAVE_GROUP -> {
                    binding.optionGroup.visibility = View.GONE
                    binding.fifthItemSelection.visibility = View.GONE
                    binding.sixthItemSelection.visibility = View.VISIBLE
                }

                NewLeaveViewModel.SelectionMode.NONE -> {
                    binding.optionGroup.visibility = View.GONE
                    binding.fifthItemSelection.visibility = View.GONE
                    binding.sixthItemSelection.visibility = View.GONE
                }
            }
            // A null note leaves the value the row already shows in place instead of clearing it.
            val noteText = state.noteValue()
            if (noteText != null) {
                binding.lastItemSelection.setValueText(noteText)
            }
            // Without approver info, both the title and the approver row are hidden, so neither
            // can be tapped.
            val approverInfo = state.approverInfo()
            if (approverInfo != null) {
                binding.titleText.text = approverInfo.title()
                binding.seventhItemSelection.setValueText(approverInfo.name())
                binding.titleText.visibility = View.VISIBLE
                binding.seventhItemSelection.visibility = View.VISIBLE
            } else {
                binding.titleText.visibility = View.GONE
                binding.seventhItemSelection.visibility = View.GONE
            }
            // Enabled and clickable states are applied after visibility, so a row can be shown and
            // still refuse taps.
            binding.firstLabelText.setTextEnabled(state.isStartDateEnabled())
            binding.fourthItemSelection.setClickableState(state.isPickerClickable())
            binding.sixthItemSelection.setClickableState(state.isAccountClickable())
            binding.fifthItemSelection.setClickableState(state.isGroupClickable())
            binding.secondLabelText.setTextEnabled(state.isStartTimeEnabled())
            binding.secondItemSelection.setVisible(state.isTemplateVisible())
            binding.lastItemSelection.setVisible(state.isNoteVisible())
        })
        // The submit button stays disabled for as long as isRefreshing is true.
        viewModel.isRefreshing().observe(this, Observer { isRefreshing ->
            binding.refreshLayout.isRefreshing = isRefreshing
            binding.submitButton.setButtonEnabled(!isRefreshing)
        })
        viewModel.accrualsVisible().observe(this, Observer { visible ->
            binding.logoImage.visibility = if (visible) View.VISIBLE else View.GONE
            // The accruals click listener is set again on every emission, even when the logo is
            // hidden.
            binding.logoImage.setClickListener {
                startActivity(viewModel.createAccrualsIntent(this))
            }
        })
        // A dialog state stops the spinner and re-enables submit before the message is shown. On
        // dismiss, the activity finishes only if shouldFinish is true, and that path sets no
        // result.
        viewModel.dialogState().observe(this, Observer { state ->
            binding.refreshLayout.isRefreshing = false
            binding.submitButton.enableButton()
            ActionDialog {
                setInfo(this@TcpNewLeaveActivity, state.message())
            }.create8(this).also { dialog ->
                dialog.setOnDismissListener {
                    if (state.shouldFinish()) {
                        finish()
                    }
                }
            }.show()
        })
        // This is the only path in this class that returns RESULT_OK to the caller.
        viewModel.finishEvents().observe(this, Observer {
            setResult(Activity.RESULT_OK)
            finish()
        })
        viewModel.showDialogEvents().observe(this, Observer { dialog -> dialog.show() })
        // The view model supplies the intent, and its result comes back through onSaveResult.
        viewModel.launchIntentEvents().observe(this, Observer { intent -> saveLauncher.launch(intent) })
        viewModel.footerText().observe(this, Observer { text -> binding.footerText.text = text })
        viewModel.calendarText().observe(this, Observer { text -> binding.firstItemSelection.setText(text) })
    }

    private fun onCalendarClick() {
        val intent = viewModel.createLeaveCalendarIntent(this)
        leaveCalendarLauncher.launch(intent)
    }

    private fun onSubmitClick() {
        viewModel.submit(this)
    }

    private fun onPickerClick() {
        showPicker { viewModel.createPrimaryPicker(this) }
    }

    private fun onCodeClick() {
        codeLauncher.launch(viewModel.createCodeIntent(this))
    }

    private fun onDateClick() {
        // The date picker is shown with DialogFragment.show under PickerTags.TAG, while both time
        // pickers go through showPicker under TimePickerFragment.TAG.
        viewModel.createDatePicker(this).show(supportFragmentManager, PickerTags.TAG)
    }

    private fun onTimeClick() {
        showPicker { viewModel.createSecondaryPicker(this) }
    }

    private fun onFirstActionClick() {
        // The radio clicks only notify the view model; the checked state the user sees comes back
        // from the next form state.
        viewModel.selectAllCodes(this)
    }

    private fun onSecondActionClick() {
        viewModel.selectAllGroups(this)
    }

    private fun onGroupClick() {
        groupLauncher.launch(viewModel.createGroupIntent(this))
    }

    private fun onAccountClick() {
        accountLauncher.launch(viewModel.createAccountIntent(this))
    }

    private fun onNoteClick() {
        noteLauncher.launch(viewModel.createNoteIntent(this))
    }

    private fun onApproverClick() {
        approverLauncher.launch(viewModel.createApproverIntent(this))
    }

    private fun onTemplateClick() {
        templateLauncher.launch(viewModel.createTemplateIntent(this))
    }

    /**
     * handleResultData supplies the returned Intent, which must carry the chosen item under
     * "key:selected_id"; if it does not, the !! throws a NullPointerException.
     */
    private fun onCalendarResult(result: ActivityResult) {
        result.handleResultData { data ->
            data.getParcelableExtraCompat("key:selected_id", CreatedEditConfigAdditionalLeaveResponse::class.java)!!.let { item ->
                viewModel.onAdditionalLeaveChosen(this, item)
            }
        }
    }

    /**
     * Reads the same key and type as the calendar result but reports the item through
     * onAdditionalLeaveSaved.
     */
    private fun onTemplateResult(result: ActivityResult) {
        result.handleResultData { data ->
            data.getParcelableExtraCompat("key:selected_id", CreatedEditConfigAdditionalLeaveResponse::class.java)!!.let { item ->
                viewModel.onAdditionalLeaveSaved(this, item)
            }
        }
    }

    /**
     * handleSelectedId gives the picked entry, and only its id is forwarded to the view model.
     */
    private fun onCodeResult(result: ActivityResult) {
        result.handleSelectedId { selectableItemData ->
            viewModel.onCodeSelected(this, selectableItemData.id)
        }
    }

    private fun onGroupResult(result: ActivityResult) {
        result.handleSelectedId { selectableItemData ->
            viewModel.onTemplateSelected(this, selectableItemData.id)
        }
    }

    private fun onAccountResult(result: ActivityResult) {
        result.handleSelectedId { selectableItemData ->
            viewModel.onAccountSelected(this, selectableItemData.id)
        }
    }

    /**
     * A missing "extra:text" is passed on as an empty string rather than null.
     */
    private fun onNoteResult(result: ActivityResult) {
        result.handleResultData { data ->
            viewModel.onNoteTextReceived(this, data.getStringExtraOrEmpty("extra:text"))
        }
    }

    private fun onApproverResult(result: ActivityResult) {
        result.handleSelectedId { selectableItemData ->
            viewModel.onApproverSelected(this, selectableItemData.id)
        }
    }

    /**
     * A cancelled or failed save is ignored, so the form stays open unchanged.
     */
    private fun onSaveResult(result: ActivityResult) {
        if (result.isResultOk()) {
            viewModel.onSaveComplete(this)
        }
    }

    /**
     * Takes a factory, so the view model builds a fresh TimePickerFragment for each tap.
     * commitAllowingStateLoss keeps the commit from throwing after the state has been saved, but
     * the picker may then be lost when the activity is restored.
     */
    fun showPicker(provider: () -> TimePickerFragment) {
        val picker = provider()
        supportFragmentManager.beginTransaction().run {
            add(picker, TimePickerFragment.TAG)
            commitAllowingStateLoss()
        }
    }
}
