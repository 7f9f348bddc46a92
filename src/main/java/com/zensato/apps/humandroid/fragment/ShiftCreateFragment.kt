/*
 * Builds the screen for creating one shift for one employee, starting on the day of a timestamp
 * given in seconds, and keeps every choice in a ShiftDraft held in updateData. Start and end
 * times, shift template and position all flow into the draft. Each change that can affect overlaps
 * calls refreshPreview, which asks the view model for conflicts. Conflicts, position and save
 * results come back through three LiveData observers set up in initObservers. Saving validates the
 * draft, reports the change and calls createShift. The shift result then sets the activity result
 * and either finishes the activity or opens the shift editor.
 */
package com.zensato.apps.humandroid.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftTemplate
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.ShiftDraft
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.EmployeeConflictItem
import com.zensato.apps.humandroid.analytics.editing.ShiftCompareData
import com.zensato.apps.humandroid.analytics.editing.ShiftEditReporter
import com.zensato.apps.humandroid.databinding.ShiftCreateBinding
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftCreateViewModel
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftCreateViewModel.ConflictsResult
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftCreateViewModel.PositionResult
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftCreateViewModel.ShiftResult
import com.selvavik.apps.common.extensions.dimText
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.disableInteraction
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.enableInteraction
import com.selvavik.apps.common.extensions.enableText
import com.selvavik.apps.common.extensions.setToStartOfDay
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.extensions.truncateToHour
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.xwray.groupie.GroupieAdapter
import com.zensato.apps.humandroid.ui.DateViewUtils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Build it through newInstance so the timestamp and employee id arguments exist before onCreate
 * reads them.
 */
class ShiftCreateFragment : BaseFragment() {

    /**
     * Filled by injectDependencies; onCreate needs it to build the view model, so injection must
     * happen first.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    /**
     * Gets reportChange when a save starts and reportEdit when a non-editable save succeeds, both
     * with the same ShiftCompareData fields.
     */
    @Inject
    lateinit var editingLogger: ShiftEditReporter

    private lateinit var shiftsCreateViewModel: ShiftCreateViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if used
     * outside that window, for example by a coroutine that resumes after the view is gone.
     */
    private var _binding: ShiftCreateBinding? = null
    private val binding: ShiftCreateBinding get() = _binding!!

    /**
     * Last link setting confirmed by the view model; restores the switch when a change fails, and
     * is passed to the picker as isLinked.
     */
    private var linkChecked = false

    /**
     * Zero means no employee, and setEmployeeView then shows no employee row.
     */
    private var employeeId: Long = 0
    /**
     * Seconds since the epoch; setDefaultTimes multiplies it by 1000 before giving it to the
     * calendar.
     */
    private var timestamp: Long = 0

    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    private val employeeAdapter = GroupieAdapter()
    /**
     * Shared scratch calendar in the employee's zone, mutated by setDefaultTimes and
     * onShiftTemplateResult; each use sets its time first, so no earlier value carries over.
     */
    private val calendar: Calendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)
    /**
     * Assigned in initUI; the listeners and observers read it only after that.
     */
    private lateinit var updateData: ShiftDraft

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, as the Activity Result API requires.
     */
    private val shiftTemplateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onShiftTemplateResult(result)
    }

    override fun getRootView(): View = binding.root

    override fun getViewBinding(): ViewBinding? = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fixed key makes later lookups from this fragment's store return the same view model
        // instance.
        shiftsCreateViewModel = ViewModelProvider(this, humanityViewModelFactory).get("javaClass", ShiftCreateViewModel::class.java)

        // Both values come from the bundle written by newInstance; getLong returns 0 for a missing
        // key.
        employeeId = arguments?.getLong("extra:employee_id")!!
        timestamp = arguments?.getLong("extra:timestamp")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ShiftCreateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()

        initObservers()
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).getAppComponent().inject(this)
    }

    /**
     * Creates the draft before anything reads it, then starts position loading, sets default times
     * and wires every control.
     */
    private fun initUI() {
        updateData = ShiftDraft(activity)

        // The await makes allowed positions finish loading before the default-location lookup,
        // which in turn comes before the employee row is built.
        lifecycleScope.launch {
            async { shiftsCreateViewModel.loadAllowedPositions(employeeId) }.await()
            shiftsCreateViewModel.getPositionForDefaultLocation(requireActivity(), employeeId)
            setEmployeeView()
        }

        setDefaultTimes()

        binding.apply {
            // The template row is hidden when the user may not edit shifts.
            shiftTemplate.visibility = if (shiftsCreateViewModel.canEditShifts()) View.VISIBLE else View.GONE
            shiftTemplateText.text = getString(R.string.no_shift_template)
            shiftTemplate.setOnClickListener {
                // The template intent is built off the main thread; launchTemplate switches back
                // to Main to launch it.
                lifecycleScope.launch(Dispatchers.IO) {
                    launchTemplate()
                }
            }

            positionButton.setOnClickListener {
                val intent = shiftsCreateViewModel.createLocationPositionFilterIntent(
                    requireActivity(),
                    updateData.getPositionOrDefault(activity).id
                )
                positionLauncher.launch(intent)
            }

            startButton.setOnClickListener {
                // Index 0 opens the picker on the start time, 1 on the end time.
                openDateTimePicker(0)
            }

            endButton.setOnClickListener {
                openDateTimePicker(1)
            }

            // Tapping the duration row requests the opposite of the switch's current state,
            // through the same path as toggling the switch.
            shiftDuration.setOnClickListener { changeEmployeeSetting(!linkSwitch.isChecked) }
            // true opens the shift editor after creation; false just creates and closes.
            createAndEditShift.setOnClickListener { saveShift(true) }
            createShift.setOnClickListener { saveShift(false) }
        }

        // The switch is set before its listener is attached, so loading the saved value does not
        // send a change to the view model.
        linkChecked = shiftsCreateViewModel.isLinkedShiftTime
        binding.linkSwitch.apply {
            setChecked(linkChecked)

            setOnCheckedChangeListener(linkCheckedListener)
        }
    }

    private fun initObservers() {
        // No conflicts hides both rows, one shows its text inline, and more than one shows only
        // the header; the list also goes to the employee item.
        shiftsCreateViewModel.conflictsLiveData1.observe(viewLifecycleOwner) {
            when (it) {
                is ErrorMessageResult -> {
                    clearEmployeeView()
                    activity?.apply { showToast(it.message) }
                }
                is ConflictsResult -> {
                    val results = it.getConflicts()

                    binding.apply {
                        if (results.isEmpty()) {
                            conflictsHeader.visibility = View.GONE
                            conflictsText.visibility = View.GONE
                        } else if (results.size == 1) {
                            conflictsText.visibility = View.VISIBLE
                            conflictsValue.text = results[0]
                            conflictsHeader.visibility = View.GONE
                        } else if (results.size > 1) {
                            conflictsHeader.visibility = View.VISIBLE
                            conflictsText.visibility = View.GONE
                        }
                    }

                    // The adapter holds at most the single item added by setEmployeeView; until
                    // that coroutine adds it, only the header rows change.
                    if (employeeAdapter.itemCount > 0) {
                        val item = employeeAdapter.getItem(0) as EmployeeConflictItem
                        item.setConflictGroups(results)
                        employeeAdapter.notifyItemChanged(0)
                    }
                }
            }
        }

        // A loaded position goes into the draft first, so the displayed name and the conflict
        // check both use it.
        shiftsCreateViewModel.positionLiveData1.observe(viewLifecycleOwner) {
            when (it) {
                is ErrorMessageResult -> activity?.apply { showToast(it.message) }
                is PositionResult -> {
                    updateData.setPosition(requireActivity(), it.getPosition())
                    binding.positionName.text = updateData.getPositionOrDefault(requireActivity()).name

                    refreshPreview()
                }
            }
        }

        // Errors re-enable both save buttons, which saveShift disabled.
        shiftsCreateViewModel.shiftLiveData1.observe(viewLifecycleOwner) {
            when (it) {
                is ErrorMessageResult -> {
                    enableLinkSwitchOf(true)
                    activity?.apply { showToast(it.message) }
                }
                is ShiftResult -> {
                    val shift = it.getShift()

                    // The draft takes the saved shift before reportEdit below reads
                    // updateData.getShift().
                    updateData.applyShift(shift)

                    // Pass the shift back to the caller
                    finishWithShift(shift)

                    // Editable shifts finish this activity only after the edit intent is built; if
                    // building it fails, the buttons come back and the screen stays.
                    if (it.isEditable) {
                        lifecycleScope.launch {
                            when (val result =
                                shiftsCreateViewModel.createShiftEditIntent(requireActivity(), shift.id)) {
                                is ErrorMessageResult -> {
                                    enableLinkSwitchOf(true)
                                    activity?.apply { showToast(result.message) }
                                }
                                is SuccessResult<*> -> {
                                    requireActivity().finish()
                                    startActivity(result.value as Intent)
                                }
                            }
                        }
                    } else {
                        // This closes the report opened by reportChange in saveShift, using the
                        // same ShiftCompareData fields.
                        editingLogger.reportEdit(
                            "shift_editing",
                            ShiftCompareData(
                                updateData.getShift(),
                                updateData.isEnabled,
                                updateData.getSelectedTaskIds(),
                                "grid",
                                fabUsed = false,
                                createMode = "mini_create"
                            )
                        )

                        // finishWithShift has already set the result, so finishing returns the
                        // shift to the caller.
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    /**
     * Despite the name, this toggles the two save buttons, not the link switch.
     */
    private fun enableLinkSwitchOf(flag: Boolean) {
        if (flag) {
            binding.createShift.enableButton()
            binding.createAndEditShift.enableButton()
        } else {
            binding.createShift.disableButton()
            binding.createAndEditShift.disableButton()
        }
    }

    /**
     * Runs on the IO dispatcher; toasts and the launcher call are moved to Main.
     */
    private suspend fun launchTemplate() {
        when (val result =
            shiftsCreateViewModel.createShiftTemplateIntent(requireActivity(), updateData.getShiftTemplateOrDefault())) {
            is ErrorMessageResult -> withContext(Dispatchers.Main) {
                activity?.let { it.showToast(result.message) }
            }
            is SuccessResult<*> -> withContext(Dispatchers.Main) {
                shiftTemplateLauncher.launch(result.value as Intent)
            }
        }
    }

    /**
     * Example: a start offset of 79,200,000 ms (22:00) and an end offset of 21,600,000 ms (06:00)
     * give 22:00 on the draft's start day and, since the end offset is smaller, 06:00 on the next
     * day.
     */
    private fun onShiftTemplateResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val shiftTemplate: ShiftTemplate? = data?.getParcelableExtra("key:selected_shift_templates")

            updateData.setShiftTemplate(shiftTemplate)

            // The none template puts the draft back to no position and the default 08:00 to 16:00
            // times.
            if (shiftTemplate!!.isNoneTemplate()) {
                updateData.setPosition(activity, Position.getNonePosition(requireActivity()))
                binding.positionName.text = updateData.getPositionOrDefault(activity).name
                binding.shiftTemplateText.text = getString(R.string.no_shift_template)
                setDefaultTimes()

                refreshPreview()

                return
            }

            // The date code below does not wait for this lookup; conflicts are refreshed only when
            // it succeeds, by which time the new dates are already in the draft.
            lifecycleScope.launch {
                val positionResult = shiftsCreateViewModel.getPositionForShiftTemplate(shiftTemplate)
                if (positionResult is SuccessResult<*>) {
                    val position = positionResult.value as Position
                    updateData.setPosition(activity, position)
                    binding.positionName.text = position.name
                    refreshPreview()
                } else {
                    activity?.apply {
                        showToast(
                            (positionResult as ErrorMessageResult).message
                        )
                    }
                }
            }

            val startTime = DateViewUtils.formatUtcDate(requireActivity(), shiftTemplate.startOffset)
            val endTime = DateViewUtils.formatUtcDate(requireActivity(), shiftTemplate.endOffset)
            binding.shiftTemplateText.text = shiftTemplate.getDisplayTime(startTime, endTime)

            // Both the start and the end use the day of the draft's start date. Each has the
            // template offset added to that day's midnight.
            calendar.time = updateData.getStartDate()
            calendar.setToStartOfDay()
            calendar.add(Calendar.SECOND, shiftTemplate.startOffset.toInt() / 1000)

            val startDate = calendar.time
            binding.startText.text =
                DateViewUtils.formatDateTime(activity, startDate.time / 1000)

            // Starting again from startDate keeps the end on the same day as the start before the
            // next-day check.
            calendar.time = startDate
            calendar.setToStartOfDay()
            calendar.add(Calendar.SECOND, shiftTemplate.endOffset.toInt() / 1000)

            if (shiftTemplate.endOffset < shiftTemplate.startOffset) {
                // shift end time is on next day
                calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + 1
            }

            val endDate = calendar.time
            binding.endText.text =
                DateViewUtils.formatDateTime(activity, endDate.time / 1000)

            // Times are written to the labels first, then to the draft, and only then is the
            // summary built from the draft.
            updateData.setDates(startDate, endDate)

            updateSummaryText()
        }
    }

    /**
     * Still a property initializer, so it is registered at construction like
     * shiftTemplateLauncher.
     */
    private val positionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onPositionResult(result)
    }

    /**
     * Only the first selected position is used; an empty list falls back to the none position.
     */
    private fun onPositionResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val positionList = data?.getParcelableArrayListExtra<Position>("key_selected_position")!!

            val position = if (positionList != null && positionList.size > 0) positionList[0] else Position.getNonePosition(activity)

            updateData.setPosition(activity, position)
            binding.positionName.text = position.name

            // A hand-picked position no longer matches a template, so any chosen template is
            // dropped.
            clearTemplate()

            refreshPreview()
        }
    }

    /**
     * Example: a timestamp for any moment of a day gives 08:00 that day as the start and, after
     * adding 8 hours, 16:00 as the end.
     */
    private fun setDefaultTimes() {
        calendar.timeInMillis = (timestamp * 1000)

        calendar.apply {
            set(Calendar.HOUR_OF_DAY, 8)
            truncateToHour()
        }

        val startDate = calendar.time
        binding.startText.text =
            DateViewUtils.formatDateTime(activity, startDate.time / 1000)

        calendar.add(Calendar.HOUR_OF_DAY, 8)
        val endDate = calendar.time
        binding.endText.text =
            DateViewUtils.formatDateTime(activity, endDate.time / 1000)

        updateData.setDates(startDate, endDate)

        updateSummaryText()
    }

    /**
     * Skipped for employee id 0; otherwise it adds one conflict item whose click opens a dialog
     * titled with the employee's name.
     */
    private fun setEmployeeView() {
        if (employeeId == 0L) {
            return
        }

        lifecycleScope.launch {
            val item = shiftsCreateViewModel.createEmployeeItem(employeeId)

            item.setListener(object : EmployeeConflictItem.ConflictListener {
                override fun onConflictClick(text: String, employeeDisplayName: String) {
                    val dialog = DateViewUtils.createMessageDialog(requireActivity(), getString(R.string.conflicts), text)
                    dialog.setTitle(employeeDisplayName)
                    dialog.show()
                }
            })

            employeeAdapter.add(item)

            // The adapter is attached only after the item is added, so the list first shows with
            // its single row.
            binding.employeeView.adapter = employeeAdapter
            binding.employeeView.visibility = View.VISIBLE
        }
    }

    /**
     * Hides both conflict rows and empties the employee item's conflict list, used when no check
     * can be made or the check failed.
     */
    private fun clearEmployeeView() {
        binding.apply {
            conflictsHeader.visibility = View.GONE
            conflictsText.visibility = View.GONE
        }

        if (employeeAdapter.itemCount > 0) {
            val item = employeeAdapter.getItem(0) as EmployeeConflictItem
            item.setConflictGroups(emptyList())
            employeeAdapter.notifyItemChanged(0)
        }
    }

    /**
     * Sets the result only; the caller of this method decides when to finish.
     */
    private fun finishWithShift(shift: Shift) {
        val intent = Intent()
        intent.putExtra("shift_result", shift)

        requireActivity().setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Kept in a field so changeEmployeeSetting can detach and reattach the same instance.
     */
    private val linkCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> changeEmployeeSetting(isChecked) }

    /**
     * Locks the link controls and the start and end buttons while the view model saves the
     * setting. On error the switch returns to linkChecked; on success it shows the value the view
     * model returns.
     */
    private fun changeEmployeeSetting(isChecked: Boolean) {
        // Unlocks the controls once the setting has been saved or rejected
        fun enableViews() {
            setLinkEnabled(true)
            binding.shiftDuration.enableInteraction()
            binding.linkSwitch.enableText()
            binding.linkSwitch.setOnCheckedChangeListener(linkCheckedListener)
        }

        binding.shiftDuration.disableInteraction()
        binding.linkSwitch.dimText()
        // Detached so the setChecked calls below do not fire the listener and start a second save.
        binding.linkSwitch.setOnCheckedChangeListener(null)
        binding.linkSwitch.isClickable = false

        // From the duration row the switch has not moved yet; from the switch itself it already
        // matches, so no set is needed.
        if (binding.linkSwitch.isChecked != isChecked) {
            binding.linkSwitch.setChecked(isChecked)
        }

        setLinkEnabled(false)

        lifecycleScope.launch {
            when (val result =
                shiftsCreateViewModel.changeEmployeeLinkSettings(binding.linkSwitch.isChecked)) {
                is ErrorMessageResult -> {
                    activity?.apply { showToast(result.message) }
                    binding.linkSwitch.isChecked = linkChecked
                    enableViews()
                }
                is SuccessResult<*> -> {
                    linkChecked = result.value as Boolean
                    binding.linkSwitch.isChecked = linkChecked
                    enableViews()
                }
            }
        }
    }

    /**
     * The start and end buttons open the picker, which reads linkChecked, so they stay disabled
     * while that setting is changing.
     */
    private fun setLinkEnabled(enabled: Boolean) {
        binding.startButton.isEnabled = enabled
        binding.endButton.isEnabled = enabled
    }

    /**
     * The save buttons are disabled first to prevent a double submit; the shift observer
     * re-enables them on error.
     */
    private fun saveShift(editAfterCreate: Boolean) {
        enableLinkSwitchOf(false)

        val error = shiftsCreateViewModel.validateShift(requireActivity(), updateData)

        if (error != null) {
            activity?.apply { showToast(error) }
            enableLinkSwitchOf(true)
            return
        }

        // Reported only after validation passes, so a rejected draft leaves no report open.
        editingLogger.reportChange(
            "shift_editing",
            ShiftCompareData(
                updateData.getShift(),
                updateData.isEnabled,
                updateData.getSelectedTaskIds(),
                "grid",
                fabUsed = false,
                createMode = "mini_create"
            )
        )

        val startDate = updateData.getStartDate()
        val endDate = updateData.getEndDate()

        shiftsCreateViewModel.createShift(
            requireActivity(),
            startDate,
            endDate,
            updateData.getPositionId(),
            employeeId,
            editAfterCreate
        )
    }

    /**
     * Needs a position and a proper time range before conflicts are requested.
     */
    private fun refreshPreview() {
        // A position id of zero (no position) leaves nothing to check, so the conflict display is cleared instead
        // of requesting conflicts.
        if (updateData.getPositionId() == 0L) {
            clearEmployeeView()
            return
        }

        val startDate = updateData.getStartDate()
        val endDate = updateData.getEndDate()

        // Example: 10:00 to 10:00, or an end before the start, clears the conflict display instead
        // of asking.
        if (startDate.compareTo(endDate) >= 0) {
            clearEmployeeView()
            return
        }

        shiftsCreateViewModel.getConflicts(
            requireActivity(),
            startDate,
            endDate,
            updateData.getPositionId(),
            employeeId
        )
    }

    /**
     * Does nothing until the draft has both dates.
     */
    private fun updateSummaryText() {
        if (!updateData.hasDates()) return

        val prefix = getString(R.string.shift_duration_prefix)
        val duration = DateTimeUtils.formatHoursMinutes(
            updateData.getStartDate().time,
            updateData.getEndDate().time
        )

        val text = prefix + duration

        val builder = SpannableStringBuilder(text)
        // Only the duration part, from the end of the prefix to the end of the text, is bold.
        builder.setSpan(StyleSpan(Typeface.BOLD), prefix.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.summaryText.text = builder
    }

    /**
     * Resets only when a real template is set, leaving the label alone otherwise.
     */
    private fun clearTemplate() {
        if (!updateData.getShiftTemplateOrDefault().isNoneTemplate()) {
            updateData.setShiftTemplate(ShiftTemplate.getNoneShiftTemplate())
            binding.shiftTemplateText.text = getString(R.string.no_shift_template)
        }
    }

    /**
     * Each call builds a new dialog with a fresh employee calendar rather than the shared one. The
     * index picks which end is edited, and a reset in the dialog drops the template.
     */
    private fun openDateTimePicker(selectedIndex: Int) {
        val dialog = DateRangePickerDialog(DateTimeUtils.getEmployeeCalendar(currentEmployee))
        dialog.setSingleDay()
        dialog.setMonthView()
        dialog.setSelectedIndex(selectedIndex)
        dialog.isLinked = linkChecked
        dialog.setDates(updateData.getStartDate(), updateData.getEndDate())
        dialog.setListener(object : DateRangePickerDialog.Listener {
            // Picked dates go to the draft first; the labels, summary and conflict check then all
            // read from it.
            override fun onDatesPicked(startDate: Date, endDate: Date) {
                updateData.setDates(startDate, endDate)
                binding.startText.text =
                    DateViewUtils.formatDateTime(dialog.activity, updateData.getStartDate().time / 1000)
                binding.endText.text =
                    DateViewUtils.formatDateTime(dialog.activity, updateData.getEndDate().time / 1000)

                updateSummaryText()

                refreshPreview()
            }

            override fun onError(message: String) {
                dialog.requireActivity().showToast(message)
            }
        })

        dialog.setOnResetListener { clearTemplate() }
        dialog.show(parentFragmentManager, DateRangePickerDialog.TAG)
    }

    companion object {
        @JvmField
        val TAG: String = ShiftCreateFragment::class.java.name

        /**
         * The keys match those read in onCreate; timestamp is in seconds.
         */
        fun newInstance(timestamp: Long, employeeId: Long): ShiftCreateFragment {
            val bundle = Bundle()
            bundle.putLong("extra:timestamp", timestamp)
            bundle.putLong("extra:employee_id", employeeId)

            val f = ShiftCreateFragment()
            f.arguments = bundle

            return f
        }
    }
}
