/*
 * Hosts a leave form whose every field is driven by LeaveViewModel. onCreate reads the calendar
 * list and leave id from the launching Intent, hands them to setup, wires each row to a launcher,
 * dialog or fragment, then starts observing and calls loadData. A picker row asks the view model
 * for an Intent or fragment, and the matching ActivityResultLauncher passes the picked value back
 * to a view-model callback. The view model answers through LiveData: one state object repaints the
 * form, while loading, error, saved, dialog and intent events drive the spinner, the save button,
 * dialogs and finishing.
 */
package com.zensato.apps.humandroid.activity.tcp.leave

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.zensato.app.common.extensions.enableButton
import com.zensato.app.common.extensions.getParcelableArrayListExtraCompat
import com.zensato.app.common.extensions.getParcelableExtraCompat
import com.zensato.app.common.extensions.getStringExtraCompat
import com.zensato.app.common.extensions.isResultOk
import com.zensato.app.common.extensions.onResultOk
import com.zensato.app.common.extensions.setButtonEnabled
import com.zensato.app.common.extensions.setOnDebouncedClickListener
import com.zensato.app.common.extensions.setTextViewEnabled
import com.zensato.app.common.extensions.setViewEnabled
import com.zensato.app.tcp.content.response.leave.CreatedEditConfigAdditionalLeaveResponse
import com.zensato.app.tcp.content.response.leave.LeaveCalendar
import com.zensato.apps.humandroid.AppIcons
import com.zensato.apps.humandroid.AppStrings
import com.zensato.apps.humandroid.ColorResources
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.tcp.TCPBaseActivity
import com.zensato.apps.humandroid.databinding.ActivityTcpNewLeaveBinding
import com.zensato.apps.humandroid.extensions.onItemSelected
import com.zensato.apps.humandroid.fragment.DateAndTimePickerDialog
import com.zensato.apps.humandroid.ui.DialogFactory
import com.zensato.apps.humandroid.ui.TimePickerFragment
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.leave.LeaveViewModel
import javax.inject.Inject

/**
 * Activity built from the calendar list and leave id that createIntent packs; onCreate reads both
 * back under the same keys.
 */
class TCPNewLeaveActivity : TCPBaseActivity() {

    /**
     * Filled through the app component in injectDependencies. onCreate reads it when building the
     * view model, so injection must have run by then or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    /**
     * Assigned first thing in onCreate; the listeners and observers set up afterwards all reach
     * views through it.
     */
    private lateinit var binding: ActivityTcpNewLeaveBinding
    private lateinit var viewModel: LeaveViewModel

    override fun injectDependencies() {
        HumanityApplication.from(this).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before setupToolbar and the swipe setup because both take views from this
        // binding.
        binding = ActivityTcpNewLeaveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)
        ViewUtils.setupSwipeRefresh(binding.swipe)

        // The string key scopes the instance, so the provider returns the same LeaveViewModel for
        // this owner across configuration changes, while setup and loadData still run again in
        // each onCreate.
        viewModel = ViewModelProvider(
            this,
            humanityViewModelFactory,
        )[TCPNewLeaveActivity::class.java.name, LeaveViewModel::class.java]

        // Read with the same key that createIntent writes.
        val availableCalendars =
            intent.getParcelableArrayListExtraCompat("key:available_calendars", LeaveCalendar::class.java)

        // -1 is both the default here and the default argument of createIntent, so a caller that
        // omits leaveId and an Intent lacking the extra give setup the same value.
        val leaveId = intent.getLongExtra("key:leave_id", -1L)

        viewModel.setup(availableCalendars, leaveId)

        // Asked only after setup, since setup is what gives the view model its inputs.
        binding.toolbarTitle.text = viewModel.getTitle(this)

        // Pull-to-refresh is disabled; the indicator only reflects loading
        binding.swipe.isEnabled = false

        // Each selection row gets its icon, label and click listener here; its value text is
        // written later by the leave-state observer, never in onCreate.
        binding.startDateSelectionView.setTextDrawable(AppIcons.startDateIcon)
        binding.startDateSelectionView.setText(getString(AppStrings.startDateLabel))
        binding.startDateSelectionView.setTextColor(ColorResources.accentText)
        binding.startDateSelectionView.setListener {
            launchDatePicker()
        }
        binding.templateView.setTextDrawable(AppIcons.templateIcon)
        binding.templateView.setText(getString(AppStrings.templateLabel))
        binding.templateView.setTextColor(ColorResources.accentText)
        binding.templateView.setListener {
            launchCalendarPicker()
        }
        binding.locationSelectionView.setTextDrawable(AppIcons.locationIcon)
        binding.locationSelectionView.setText(getString(AppStrings.locationLabel))
        binding.locationSelectionView.setListener {
            showPickerSheet()
        }

        binding.daysView.setTextDrawable(AppIcons.daysIcon)
        binding.daysView.setText(getString(AppStrings.daysLabel))
        binding.daysView.setListener {
            launchEditSheet()
        }
        // The start date opens a dialog fragment, and the start time goes through showFragment;
        // neither uses an activity result.
        binding.startDate.setOnClickListener {
            onShowDialogClick()
        }
        binding.startTime.setOnClickListener {
            onShowSheetClick()
        }
        // The radio buttons only report the click. Their checked state is written back by the
        // state observer from accrualSelection, so the view model decides which one ends up
        // checked.
        binding.rbAllLeaveCode.setOnClickListener {
            onSaveClick()
        }
        binding.rbAllLeaveGroup.setOnClickListener {
            onDeleteClick()
        }

        binding.accrualCodeSelectionView.setText(getString(AppStrings.accrualCodeLabel))
        binding.accrualCodeSelectionView.setListener {
            launchReasonPicker()
        }
        binding.accrualGroupSelectionView.setText(getString(AppStrings.accrualGroupLabel))
        binding.accrualGroupSelectionView.setListener {
            launchStatusPicker()
        }
        binding.descriptionView.setText(getString(AppStrings.descriptionLabel))
        binding.descriptionView.setListener {
            launchTypePicker()
        }
        binding.durationSelectionView.setText(getString(AppStrings.durationLabel))
        binding.durationSelectionView.setListener {
            launchDurationPicker()
        }
        // Triggers viewModel.save. While loading, the button is disabled by the loading observer,
        // and the error observer enables it again.
        binding.saveAction.setOnClickListener {
            onCancelClick()
        }

        observeViewModel()

        viewModel.loadData(this)
    }

    /**
     * The home arrow finishes without calling setResult, so the caller gets the default
     * RESULT_CANCELED.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Launchers are property initializers so that registration happens during construction, as
     * AndroidX requires registerForActivityResult before the activity is STARTED. This one serves
     * the start-date row: the returned Intent must carry key:selected_id, or the !! throws.
     */
    private val leaveTypeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onResultOk {
                val choice =
                    it.getParcelableExtraCompat(
                        "key:selected_id",
                        CreatedEditConfigAdditionalLeaveResponse::class.java,
                    )!!
                viewModel.onStartDateSelectionChanged(this, choice)
            }
        }

    /**
     * Template row result, read under the same key as the start-date launcher and passed to
     * onTemplateSelected; a missing extra also throws here.
     */
    private val calendarLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onResultOk {
                val choice =
                    it.getParcelableExtraCompat(
                        "key:selected_id",
                        CreatedEditConfigAdditionalLeaveResponse::class.java,
                    )!!
                viewModel.onTemplateSelected(this, choice)
            }
        }

    /**
     * Days row result: onItemSelected hands over the picked item, and only its id reaches the view
     * model.
     */
    private val durationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onItemSelected { selectableItemData ->
                viewModel.onDaysSelected(this, selectableItemData.id)
            }
        }

    /**
     * Accrual code row result; only the selected item's id is forwarded.
     */
    private val reasonLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onItemSelected { selectableItemData ->
                viewModel.onAccrualCodeSelected(this, selectableItemData.id)
            }
        }

    /**
     * Accrual group row result; only the selected item's id is forwarded.
     */
    private val statusLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onItemSelected { selectableItemData ->
                viewModel.onAccrualGroupSelected(this, selectableItemData.id)
            }
        }

    /**
     * Description row result: the text comes back under extra:text and goes to
     * onDescriptionChanged.
     */
    private val typeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onResultOk {
                viewModel.onDescriptionChanged(this, it.getStringExtraCompat("extra:text"))
            }
        }

    /**
     * Duration row result; the picked id goes to onDurationSelected.
     */
    private val durationPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.onItemSelected { selectableItemData ->
                viewModel.onDurationSelected(this, selectableItemData.id)
            }
        }

    /**
     * Launched only by the view model's intent events. When the started screen succeeds, the view
     * model reloads its data; no value is read from the returned Intent.
     */
    private val attachmentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.isResultOk()) {
                viewModel.reload(this)
            }
        }

    /**
     * Takes a factory so the fragment is built only here. It is added without a container under
     * TimePickerFragment.TAG. commitAllowingStateLoss lets this run even after
     * onSaveInstanceState, at the cost that the addition can be lost if the activity is then
     * recreated.
     */
    fun showFragment(createFragment: () -> TimePickerFragment) {
        val fragment = createFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(fragment, TimePickerFragment.TAG)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Each launch helper pairs one view-model intent builder with the launcher whose callback
     * writes the matching field. Pairing it with a different launcher would route the result to
     * the wrong setter.
     */
    private fun launchDatePicker() {
        val intent = viewModel.getStartDateSelectionIntent(this)
        leaveTypeLauncher.launch(intent)
    }

    private fun launchCalendarPicker() {
        val intent = viewModel.getTemplatePickerIntent(this)
        calendarLauncher.launch(intent)
    }

    private fun launchDurationPicker() {
        val intent = viewModel.getDurationPickerIntent(this)
        durationPickerLauncher.launch(intent)
    }

    /**
     * The days row pairs getDaysPickerIntent with durationLauncher, whose callback calls
     * onDaysSelected. durationPickerLauncher serves the duration row instead.
     */
    private fun launchEditSheet() {
        val intent = viewModel.getDaysPickerIntent(this)
        durationLauncher.launch(intent)
    }

    /**
     * The location picker is shown as a fragment through showFragment rather than through a
     * launcher.
     */
    private fun showPickerSheet() {
        showFragment {
            viewModel.getLocationPicker(this)
        }
    }

    /**
     * The dialog is built by the view model and shown under the tag DateAndTimePickerDialog
     * provides.
     */
    private fun onShowDialogClick() {
        viewModel.getStartDatePicker(this)
            .show(supportFragmentManager, DateAndTimePickerDialog.getTag())
    }

    private fun onShowSheetClick() {
        showFragment {
            viewModel.getStartTimePicker(this)
        }
    }

    /**
     * Bound to rbAllLeaveCode in onCreate.
     */
    private fun onSaveClick() {
        viewModel.onAllLeaveCodeClicked(this)
    }

    /**
     * Bound to rbAllLeaveGroup in onCreate.
     */
    private fun onDeleteClick() {
        viewModel.onAllLeaveGroupClicked(this)
    }

    /**
     * Bound to saveAction. The outcome arrives later as a saved or error event, not as a return
     * value.
     */
    private fun onCancelClick() {
        viewModel.save(this)
    }

    private fun launchReasonPicker() {
        val intent = viewModel.getAccrualCodePickerIntent(this)
        reasonLauncher.launch(intent)
    }

    private fun launchStatusPicker() {
        val intent = viewModel.getAccrualGroupPickerIntent(this)
        statusLauncher.launch(intent)
    }

    private fun launchTypePicker() {
        val intent = viewModel.getDescriptionIntent(this)
        typeLauncher.launch(intent)
    }

    /**
     * Every observer uses the activity as lifecycle owner, so updates stop when it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.getLeaveState().observe(this) { data ->
            binding.startDateSelectionView.setValueText(data.leaveDate)
            binding.templateView.setValueText(data.templateName)
            binding.startDate.text = data.startDateText
            binding.startTime.text = data.startTimeText
            binding.locationSelectionView.setValueText(data.locationValue)
            binding.daysView.setValueText(data.daysValue)
            binding.daysView.setViewEnabled(data.isDaysEnabled)
            binding.accrualCodeSelectionView.setValueText(data.accrualCodeValue)
            binding.accrualGroupSelectionView.setValueText(data.accrualGroupValue)
            // Both ALL_ values show llAccrualSetUp and keep exactly one radio checked, with only
            // its matching selector visible. For example, ALL_LEAVE_GROUP_SELECTED checks
            // rbAllLeaveGroup, unchecks rbAllLeaveCode and shows only the group row. The other
            // three values hide the radio group and show at most one selector.
            when (data.accrualSelection) {
                LeaveViewModel.AccrualSelection.ALL_LEAVE_CODE_SELECTED,
                LeaveViewModel.AccrualSelection.ALL_LEAVE_GROUP_SELECTED -> {
                    binding.llAccrualSetUp.visibility = View.VISIBLE
                    if (data.accrualSelection == LeaveViewModel.AccrualSelection.ALL_LEAVE_CODE_SELECTED) {
                        binding.rbAllLeaveCode.isChecked = true
                        binding.accrualCodeSelectionView.visibility = View.VISIBLE
                        binding.rbAllLeaveGroup.isChecked = false
                        binding.accrualGroupSelectionView.visibility = View.GONE
                    } else {
                        binding.rbAllLeaveCode.isChecked = false
                        binding.accrualCodeSelectionView.visibility = View.GONE
                        binding.rbAllLeaveGroup.isChecked = true
                        binding.accrualGroupSelectionView.visibility = View.VISIBLE
                    }
                }
                LeaveViewModel.AccrualSelection.LEAVE_CODE -> {
                    binding.llAccrualSetUp.visibility = View.GONE
                    binding.accrualCodeSelectionView.visibility = View.VISIBLE
                    binding.accrualGroupSelectionView.visibility = View.GONE
                }
                LeaveViewModel.AccrualSelection.LEAVE_GROUP -> {
                    binding.llAccrualSetUp.visibility = View.GONE
                    binding.accrualCodeSelectionView.visibility = View.GONE
                    binding.accrualGroupSelectionView.visibility = View.VISIBLE
                }
                LeaveViewModel.AccrualSelection.NONE -> {
                    binding.llAccrualSetUp.visibility = View.GONE
                    binding.accrualCodeSelectionView.visibility = View.GONE
                    binding.accrualGroupSelectionView.visibility = View.GONE
                }
            }
            // A null description leaves the text shown earlier in place rather than clearing it.
            data.description?.let {
                binding.descriptionView.setValueText(it)
            }
            // durationInfo pairs a title with a value. Null hides both views, so the duration row
            // shows only when the view model supplies one.
            if (data.durationInfo != null) {
                binding.durationTitle.text = data.durationInfo.first
                binding.durationSelectionView.setValueText(data.durationInfo.second)
                binding.durationTitle.visibility = View.VISIBLE
                binding.durationSelectionView.visibility = View.VISIBLE
            } else {
                binding.durationTitle.visibility = View.GONE
                binding.durationSelectionView.visibility = View.GONE
            }
            binding.startDate.setTextViewEnabled(data.isStartDateEnabled)
            binding.locationSelectionView.setSelectable(data.isLocationSelectable)
            binding.accrualGroupSelectionView.setSelectable(data.isAccrualGroupSelectable)
            binding.accrualCodeSelectionView.setSelectable(data.isAccrualCodeSelectable)
            binding.startTime.setTextViewEnabled(data.isStartTimeEnabled)
            binding.templateView.setViewEnabled(data.isTemplateEnabled)
            binding.descriptionView.setViewEnabled(data.isDescriptionEnabled)
        }

        // The save button stays disabled for as long as loading is reported.
        viewModel.getLoading().observe(this) { isLoading ->
            binding.swipe.isRefreshing = isLoading
            binding.saveAction.setButtonEnabled(!isLoading)
        }

        // Visibility follows each emission. The click listener is set again every time, and it
        // asks for the accruals Intent only when tapped.
        viewModel.getAccrualsVisible().observe(this) {
            binding.accrualsImg.visibility = if (it) View.VISIBLE else View.GONE
            binding.accrualsImg.setOnDebouncedClickListener {
                startActivity(viewModel.getAccrualsIntent(this))
            }
        }

        // An error ends the current load, so the spinner is stopped and save is enabled again
        // before the dialog appears.
        viewModel.getErrorEvent().observe(this) { error ->
            binding.swipe.isRefreshing = false
            binding.saveAction.enableButton()

            // Finishing waits for the dialog's dismissal, and it happens only when the error sets
            // shouldFinish.
            DialogFactory.createErrorDialog(this, error.message).apply {
                setOnDismissListener {
                    if (error.shouldFinish) {
                        finish()
                    }
                }
            }.show()
        }

        // RESULT_OK tells the launching screen that the save went through.
        viewModel.getSavedEvent().observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }

        // Dialogs arrive fully built from the view model and are only shown here.
        viewModel.getDialogEvent().observe(this) {
            it.show()
        }

        // Routed through attachmentLauncher so that a successful return triggers the reload.
        viewModel.getIntentEvent().observe(this) { intent ->
            attachmentLauncher.launch(intent)
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            availableCalendars: List<LeaveCalendar>,
            leaveId: Long = -1L,
        ): Intent = Intent(context, TCPNewLeaveActivity::class.java).apply {
            // The list is copied into an ArrayList because putParcelableArrayListExtra takes only
            // an ArrayList. An empty input still writes the extra, as an empty list.
            val list = arrayListOf<LeaveCalendar>()
            list.addAll(availableCalendars)
            putParcelableArrayListExtra("key:available_calendars", list)
            putExtra("key:leave_id", leaveId)
        }
    }
}
