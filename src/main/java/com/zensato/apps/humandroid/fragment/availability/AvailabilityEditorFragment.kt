/*
 * Runs a form for creating or editing one availability entry: a start and end time, an all-day
 * switch, an optional recurrence and a note. The factory methods store a mode in the arguments.
 * loadArguments reads it and either seeds a one-hour range on the chosen date (modes 1 and 2) or
 * loads an existing entry through KtAvailabilityPresenter (any other mode). Pickers and switches
 * change startTime, endTime and repeatEndTime and copy them into updateData, which
 * saveAvailability turns into a recurrence rule and hands to the presenter. A copy taken after
 * loading lets handleClose ask before discarding edits, and mode 2 keeps saving disabled until an
 * employee is picked in a separate activity.
 */
package com.zensato.apps.humandroid.fragment.availability

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.manager.EmployeePermissionManager
import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.AvailabilitySeries
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.util.AvailabilityUpdateData
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.TimeZoneIds
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.IntegerIds
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterEmployeesActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.LayoutBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.DatePickerFragment
import com.zensato.apps.humandroid.ui.SelectableButton
import com.zensato.apps.humandroid.ui.TimePickerFragment
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.ui.interfaces.TouchListener
import com.selvavik.apps.common.extensions.clearError
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.setToEndOfDay
import com.selvavik.apps.common.extensions.setToStartOfDay
import com.selvavik.apps.common.extensions.showError
import com.selvavik.apps.common.extensions.truncateToHour
import com.selvavik.apps.common.extensions.truncateToMinute
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.Weekday
import org.dmfs.rfc5545.recur.Freq
import org.dmfs.rfc5545.recur.RecurrenceRule
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashSet
import java.util.TimeZone
import javax.inject.Inject

/**
 * Implements TouchListener so the host can forward touch events, which onTouch passes to
 * UiUtils.handleOutsideTouch together with the note field.
 */
class AvailabilityEditorFragment :
    BaseFragment(),
    TouchListener {

    /**
     * Set only between onCreateView and onDestroyView, and requiredBinding throws outside that
     * window. For this reason the presenter callbacks call isFragmentInvalid before they touch any
     * view.
     */
    private var binding: LayoutBinding? = null
    private val requiredBinding
        get() = binding!!

    /**
     * Start and end of the edited range in epoch seconds; every calendar built from them
     * multiplies by 1000 first.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Unlike startTime and endTime, this value is in milliseconds: it is filled from
     * Calendar.timeInMillis or from the rule's until timestamp, and divided by 1000 before
     * formatting.
     */
    private var repeatEndTime: Long = 0
    /**
     * Payload sent to the presenter. startTS and endTS follow startTime and endTime each time
     * updateDateFields runs. rrule comes from the loaded series or is built at save time.
     */
    private lateinit var updateData: AvailabilityUpdateData
    private var listener: AvailabilityListener? = null
    /**
     * Snapshot taken once loading is done; handleClose compares it with updateData using == to
     * decide whether to confirm the discard.
     */
    private lateinit var originalUpdateData: AvailabilityUpdateData
    /**
     * Set only by loadEmployee; in mode 2 a null value keeps the save button disabled.
     */
    private var selectedEmployee: EmployeeItem? = null

    @Inject
    lateinit var ktAvailabilityPresenter: KtAvailabilityPresenter

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    @Inject
    lateinit var businessManager: EmployeePermissionManager

    @Inject
    lateinit var ktStaffPresenter: KtStaffPresenter

    /**
     * Read once when the fragment object is built, so every calendar from
     * DateTimeUtils.getEmployeeCalendar uses this employee's settings.
     */
    private var currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    private var businessPrefs: AdminBusinessResponse = AppPrefs.getBusinessPrefs()
    /**
     * A Calendar DAY_OF_WEEK value for the first day of the week. initWeekdayButtons walks back to
     * it, and saveAvailability writes it as the rule's week start.
     */
    private var startDay = businessPrefs.startDay
    /**
     * Weekdays chosen for weekly rules, toggled by the day buttons and matched against each
     * button's itemId.
     */
    private val selectedWeekdays: HashSet<Weekday> = HashSet()
    /**
     * Seven buttons in display order starting at startDay; each button's itemId holds its Weekday
     * once initWeekdayButtons has run.
     */
    lateinit var dayButtons: Array<SelectableButton>
    /**
     * Index into the options of showRecurrenceOptions: 0 daily, 1 weekly, 2 every two weeks, 3
     * monthly. saveAvailability maps the same indexes to a rule frequency.
     */
    private var recurrenceMode = 1
    /**
     * Scratch calendar shared by initWeekdayButtons, setDefaultRecurrence and validateRecurrence;
     * each of them sets its time before using it.
     */
    private var recurrenceCalendar: Calendar =
        DateTimeUtils.getEmployeeCalendar(currentEmployee)

    /**
     * 1 or 2 for a new entry and 3 for an existing one, as set by the factories. setAssigneeMode
     * can later switch between 1 and 2.
     */
    private var mode = 1

    companion object {
        private const val MODE = "key:mode"
        private const val DATE = "key:selected_date"
        private const val TYPE = "key:type"

        const val EXTRA_AVAIL_ID = "key:date"
        private const val EXTRA_NETWORK_FETCH = "key:network_fetch"

        /**
         * Builds the create form: forCreate selects mode 2, otherwise mode 1. The listener lives
         * in a field and not in the bundle, so a fragment that the system recreates has a null
         * listener, and the listener?. calls allow for that.
         */
        fun newInstance(
            listener: AvailabilityListener,
            type: Int,
            forCreate: Boolean,
            selectedCurrentDate: Date
        ): AvailabilityEditorFragment {
            val args = Bundle()
            val frag = AvailabilityEditorFragment()
            val modeValue = if (forCreate) 2 else 1
            args.putInt(MODE, modeValue)
            args.putInt(TYPE, type)
            // The date only fixes the day; loadArguments replaces its hour and minute with the
            // current ones.
            args.putSerializable(DATE, selectedCurrentDate)

            frag.arguments = args
            frag.listener = listener
            return frag
        }

        /**
         * Opens an existing entry in mode 3; networkFetch is passed through unchanged to
         * loadAvailability.
         */
        fun newInstanceForAvailability(
            listener: AvailabilityListener,
            availabilityId: String,
            networkFetch: Boolean = false
        ): AvailabilityEditorFragment {
            val args = Bundle()
            args.putInt(MODE, 3)
            args.putString(EXTRA_AVAIL_ID, availabilityId)
            args.putBoolean(EXTRA_NETWORK_FETCH, networkFetch)

            val frag = AvailabilityEditorFragment()
            frag.arguments = args
            frag.listener = listener
            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    /**
     * The listeners are wired before loadArguments runs. As a result, the switch changes made
     * while loading (the all-day switch in updateDateLabels, the repeat switch in
     * loadRecurrenceRule) also fire these handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DateViewUtils.setRefreshColors(requiredBinding.swipeRefreshLayout)

        // Order matters: index i here is the i-th day after startDay in initWeekdayButtons and the
        // index used by toggleWeekday.
        dayButtons = arrayOf(
            requiredBinding.firstWeekDay,
            requiredBinding.secondWeekDay,
            requiredBinding.thirdWeekDay,
            requiredBinding.forthWeekDay,
            requiredBinding.fifthWeekDay,
            requiredBinding.sixthWeekDay,
            requiredBinding.seventhWeekDay
        )

        // A click is acted on only when the clicked view is a SelectableButton; selectDayButton
        // then finds its index from the view id.
        for (button in dayButtons) {
            button.setOnClickListener { v: View ->
                if (v is SelectableButton) {
                    selectDayButton(v)
                }
            }
        }

        with(requiredBinding) {
            // The refresh layout only shows progress while saving, so the pull gesture is switched
            // off.
            swipeRefreshLayout.isEnabled = false

            // All-day switch. When on, the range becomes local midnight of the start day to the
            // next midnight: a 14:00 start on the 5th gives the 5th 00:00 to the 6th 00:00. When
            // off, updateData gets startTime and endTime back, which this switch never changes.
            switchCompat1.setOnCheckedChangeListener { _, isChecked ->
                setEditingVisibility(isChecked)
                if (isChecked) {
                    val cal = DateTimeUtils.getEmployeeCalendar(currentEmployee)
                    cal.timeInMillis = startTime * 1000L

                    updateData.startTS = DateTimeUtils.startOfDayEpochSeconds(cal)

                    // Adding one calendar day, rather than 86400 seconds, keeps the end on
                    // midnight when the day is longer or shorter because of a time-zone offset
                    // change.
                    cal.add(Calendar.DAY_OF_YEAR, 1)
                    updateData.endTS =
                        cal.timeInMillis / 1000L
                } else {
                    updateData.startTS = startTime
                    updateData.endTS = endTime
                }
            }

            // Repeat switch. Turning it on checks the rule or sets a default and shows the
            // recurrence block. Turning it off re-enables saving unless mode 2 still has no
            // employee.
            repeatSwitch.setOnCheckedChangeListener { _, isChecked ->
                updateData.isRepeating = isChecked
                val contentContainer = linearLayout2

                if (isChecked) {
                    validateRecurrence()
                    contentContainer.visibility = View.VISIBLE
                } else {
                    // In mode 2 with no employee, saving must stay disabled even when the repeat
                    // switch is turned off.
                    if (mode != 2 || selectedEmployee != null) {
                        saveAction.enableButton()
                    }
                    contentContainer.visibility = View.GONE
                }
            }

            relativeLayout3.setOnClickListener { showStartDatePicker() }

            relativeLayout1.setOnClickListener {
                switchCompat1.isChecked = !switchCompat1.isChecked
            }

            relativeLayout11.setOnClickListener { showStartTimePicker() }
            relativeLayout5.setOnClickListener { showEndDatePicker() }

            saveAction.setOnClickListener { saveAvailability() }

            repeatLayout.setOnClickListener {
                repeatSwitch.isChecked = !repeatSwitch.isChecked
            }

            relativeLayout8.setOnClickListener { showRepeatEndPicker() }
            relativeLayout10.setOnClickListener { showRecurrenceOptions() }

            // Both the row with the chosen employee and the empty placeholder row open the same
            // picker.
            relativeLayout4.setOnClickListener { openEmployeePicker() }
            relativeLayout7.setOnClickListener { openEmployeePicker() }

            // The row toggles the second switch, whose state saveAvailability sends as
            // isPreferred.
            view1.setOnClickListener {
                switchCompat2.isChecked = !switchCompat2.isChecked
            }

            relativeLayout6.setOnClickListener {
                showInfoDialog()
            }
        }

        loadArguments()
    }

    /**
     * Starts the employee picker with the current choice preselected; the result comes back in
     * onActivityResult under request code 1001.
     */
    private fun openEmployeePicker() {
        val builder = CustomFilterEmployeesActivity.Builder.newBuilder(requireActivity())
            .setLoadMode(11)
        val intent = builder.addSelectedEmployee(selectedEmployee?.employee?.id).build()
        startActivityForResult(intent, 1001)
    }

    /**
     * Shows a message dialog with the alert title and nothing else; no state changes.
     */
    private fun showInfoDialog() {
        val msg = getString(ResourceIds2.preferredInfo)
        DateViewUtils.createMessageDialog(
            requireContext(),
            getString(ResourceIds2.alertTitle),
            msg
        ).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getViewBinding(): ViewBinding? = binding

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity)
            .appComponent
            .inject(this)
    }

    /**
     * Used when loading an entry fails. Dismissing the dialog finishes the host activity, because
     * the form has nothing to edit.
     */
    private fun showErrorMessage(msg: String) {
        val dialog = DateViewUtils.createMessageDialog(
            activity,
            getString(ResourceIds2.alertTitle),
            msg
        )
        dialog.setOnDismissListener { requireActivity().finish() }
        dialog.show()
    }

    /**
     * Runs once the view exists. initWeekdayButtons runs before startTime is set here, so the
     * button labels are laid out from startDay alone.
     */
    private fun loadArguments() {
        requiredBinding.materialButton1.visibility = View.GONE
        initWeekdayButtons()

        // A missing bundle falls back to mode 1.
        mode = arguments?.getInt(MODE) ?: 1
        // applyModeColors loops over dayButtons, which onViewCreated has already filled.
        applyModeColors(mode)
        updateSaveButtonVisibility()

        when (mode) {
            1, 2 -> {
                val type = arguments?.getInt(TYPE) ?: 1

                // New entries show the save button at once with the submit label; mode 2 may still
                // have disabled it through updateSaveButtonVisibility.
                requiredBinding.saveAction.visibility = View.VISIBLE
                requiredBinding.saveAction.text = getString(ResourceIds2.submitAction)

                // A bundle without DATE falls back to today.
                val date = if (arguments != null) {
                    requireArguments().getSerializable(DATE) as Date? ?: Date()
                } else {
                    Date()
                }

                // Keeps the chosen day but takes the hour and minute from now, then rounds up to
                // the next whole hour. At 09:20 the start becomes 10:00 and the end 11:00; at
                // 09:00 the minute is 0, so the start stays 09:00.
                val selectedCalendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)

                selectedCalendar.timeInMillis = System.currentTimeMillis()
                val currentHour = selectedCalendar[Calendar.HOUR_OF_DAY]
                val currentMinute = selectedCalendar[Calendar.MINUTE]

                selectedCalendar.time = date
                selectedCalendar[Calendar.HOUR_OF_DAY] = currentHour
                selectedCalendar[Calendar.MINUTE] = currentMinute

                if (selectedCalendar[Calendar.MINUTE] != 0) {
                    selectedCalendar.add(Calendar.HOUR, 1)
                }
                selectedCalendar.truncateToHour()

                startTime = selectedCalendar.timeInMillis / 1000L
                selectedCalendar.add(Calendar.HOUR, 1)
                endTime = selectedCalendar.timeInMillis / 1000L

                // A new entry belongs to the current employee at first; loadEmployee or
                // setAssigneeMode overwrite employeeId later.
                updateData = AvailabilityUpdateData(
                    AppPrefs.getBusinessPrefs().companyId,
                    currentEmployee.id,
                    type
                )

                // Writes the labels and, through the all-day switch listener, may rewrite
                // updateData's range before the snapshot below is taken.
                updateDateLabels()

                requiredBinding.relativeLayout1.visibility = View.VISIBLE
                requiredBinding.repeatLayout.visibility = View.VISIBLE

                // Type 2 hides the note section entirely. Other types get a note field limited to
                // 1000 characters.
                if (type == 2) {
                    requiredBinding.relativeLayout2.visibility = View.GONE
                    requiredBinding.view3.visibility = View.GONE
                    requiredBinding.constraintLayout.visibility = View.GONE
                } else {
                    requiredBinding.constraintLayout.visibility = View.VISIBLE

                    requiredBinding.availabilityNote.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // The error is shown only when the text first passes 1000 characters,
                            // so the keyboard hide and the scroll happen once rather than on every
                            // keystroke.
                            val alreadyError =
                                requiredBinding.noteError.isErrorEnabled
                            if ((s?.length ?: 0) > 1000) {
                                if (!alreadyError) {
                                    requiredBinding.noteError.showError(
                                        String.format(
                                            getString(ResourceIds2.noteTooLong),
                                            1000
                                        )
                                    )
                                    DateViewUtils.hideKeyboard(
                                        activity,
                                        requiredBinding.availabilityNote
                                    )
                                    requiredBinding.availabilityNote.clearFocus()
                                    // The scroll to the bottom is posted 250 ms later so it runs
                                    // after the focus and error changes have been applied.
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.postDelayed({
                                        requiredBinding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
                                    }, 250)
                                }
                            } else {
                                if (alreadyError) {
                                    requiredBinding.noteError.clearError()
                                }
                            }
                        }

                        // Cuts anything past 1000 characters, so a 1200-character paste keeps the
                        // first 1000. The watcher is removed around setText so that the call does
                        // not re-enter this method, and the cursor is then moved to the end.
                        override fun afterTextChanged(s: Editable?) {
                            if (requiredBinding.availabilityNote.text.length > 1000) {
                                requiredBinding.availabilityNote.removeTextChangedListener(this)
                                requiredBinding.availabilityNote.setText(
                                    requiredBinding.availabilityNote.text.subSequence(
                                        0,
                                        1000
                                    )
                                        .toString()
                                )
                                requiredBinding.availabilityNote.setSelection(requiredBinding.availabilityNote.text.toString().length)
                                requiredBinding.availabilityNote.addTextChangedListener(this)
                            }
                        }
                    })
                }

                // Baseline for handleClose, taken after all defaults are in updateData.
                originalUpdateData = updateData.copy()
            }
            else -> {
                // Mode 3, and any other value besides 1 and 2, loads an existing entry. The save
                // button stays hidden until the entry arrives.
                val availabilityId = arguments?.getString(EXTRA_AVAIL_ID) ?: ""
                val loadFromNetwork = arguments?.getBoolean(EXTRA_NETWORK_FETCH, false) ?: false

                requiredBinding.saveAction.visibility = View.GONE
                ktAvailabilityPresenter
                    .loadAvailability(
                        availabilityId,
                        loadFromNetwork,
                        object : ResultCallback<Availability> {
                            override fun onResult(entity: Availability) {
                                // The callback can arrive after the view is gone, so this check
                                // comes before any binding access.
                                if (isFragmentInvalid()) return

                                // The model gives milliseconds; they are kept as seconds here, as
                                // for a new entry.
                                startTime = entity.startTimeInMillis / 1000L
                                endTime = entity.endTimeInMillis / 1000L
                                updateData = AvailabilityUpdateData(entity)
                                updateData.seriesId = entity.series_id ?: ""

                                // An entry with a series has its rule parsed, which also checks
                                // the repeat switch. Without a series the recurrence block is
                                // hidden and only the labels are refreshed.
                                val series = entity.series
                                if (series != null) {
                                    applySeries(series)
                                } else {
                                    requiredBinding.linearLayout2.visibility = View.GONE
                                    updateDateLabels()
                                }

                                requiredBinding.relativeLayout1.visibility = View.VISIBLE
                                requiredBinding.saveAction.visibility = View.VISIBLE
                                requiredBinding.saveAction.text = getString(ResourceIds2.updateAction)
                                // An existing entry cannot start or stop repeating from this
                                // screen, and its note is read-only.
                                requiredBinding.repeatLayout.visibility = View.GONE
                                requiredBinding.availabilityNote.isEnabled = false

                                // The note row shows only for non-preferred entries that have
                                // text. In that case updateData.note is filled too, so the
                                // snapshot matches what is shown.
                                val editNoteVisibility =
                                    if (entity.isPreferred || TextUtils.isEmpty(entity.note)) {
                                        View.GONE
                                    } else {
                                        updateData.note = entity.note
                                        requiredBinding.availabilityNote.setText(entity.note)
                                        View.VISIBLE
                                    }
                                val preferredVisibility =
                                    if (entity.isPreferred) {
                                        View.GONE
                                    } else {
                                        View.VISIBLE
                                    }

                                requiredBinding.constraintLayout.visibility =
                                    preferredVisibility
                                requiredBinding.noteError.visibility = editNoteVisibility
                                requiredBinding.relativeLayout2.visibility = editNoteVisibility
                                requiredBinding.view3.visibility = editNoteVisibility
                                // Snapshot taken after the loaded values are applied, so an
                                // untouched form closes without a prompt.
                                originalUpdateData = updateData.copy()
                            }

                            override fun onError(message: String) {
                                if (isFragmentInvalid()) return
                                showErrorMessage(message)
                            }
                        }
                    )
            }
        }
    }

    /**
     * Fetches the picked employee in the fragment's lifecycle scope and fills the avatar, the name
     * and updateData.employeeId. It then reruns updateSaveButtonVisibility, which in mode 2
     * replaces the placeholder row with the chosen one.
     */
    private fun loadEmployee(id: Long) {
        ktStaffPresenter.loadAdvancedStaffItem(lifecycleScope, id) { advancedItem ->
            selectedEmployee = advancedItem.employeeItem

            UiHelper.loadImageWithPlaceholder(
                requireActivity(),
                advancedItem.employeeItem.imageUrl,
                advancedItem.employeeItem.employee.employeeFirstLastName,
                requiredBinding.roundedImageView,
                ColorResolver.resolveColor(
                    requireActivity(),
                    advancedItem.employeeItem.firstPositionColor.toLong()
                )
            )

            requiredBinding.textView3.text = advancedItem.employeeItem.employee.displayFirstLast
            // Falls back to 0 when selectedEmployee is null.
            updateData.employeeId = selectedEmployee?.employeeId ?: 0L

            updateSaveButtonVisibility()
            requiredBinding.saveAction.enableButton()
        }
    }

    override fun onTouch(ev: MotionEvent?) {
        UiUtils.handleOutsideTouch(requireActivity(), ev, requiredBinding.availabilityNote)
    }

    /**
     * Called by the host to close. Before loading finishes, originalUpdateData is unset and the
     * screen just cancels. After that, any difference from the snapshot brings up a confirmation
     * first.
     */
    fun handleClose() {
        if (!::originalUpdateData.isInitialized || updateData == originalUpdateData) {
            finishWithCancel()
        } else {
            val dialog = DateViewUtils.createConfirmDialog(
                requireActivity(),
                getString(ResourceIds2.discardTitle),
                getString(ResourceIds2.discardMessage)
            ) {
                finishWithCancel()
            }
            dialog.show()
        }
    }

    /**
     * The host activity ends with RESULT_CANCELED, so its caller gets no saved result.
     */
    private fun finishWithCancel() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    /**
     * Parses updateData.rrule with the RFC 5545 library and shows it: the frequency label, whether
     * the weekday row appears, the end date and the selected day buttons. An empty rule leaves
     * everything as it is. Checking the repeat switch at the end fires its listener. If
     * repeatEndTime is non-zero, validateRecurrence then returns early because rrule is not empty.
     */
    fun loadRecurrenceRule() {
        if (!TextUtils.isEmpty(updateData.rrule)) {
            selectedWeekdays.clear()
            // The weekday set is rebuilt from the rule, so a clear comes first.
            val recur = RecurrenceRule(updateData.rrule)

            val titleString: String =
                when (recur.freq) {
                    Freq.WEEKLY -> {
                        val titleString: String?
                        requiredBinding.linearLayout3.visibility = View.VISIBLE
                        // An interval of exactly 2 is labeled every two weeks; any other weekly
                        // interval is labeled weekly.
                        titleString =
                            if (recur.interval == 2) {
                                getString(ResourceIds2.repeatEveryTwoWeeks)
                            } else {
                                getString(ResourceIds2.repeatWeekly)
                            }
                        titleString
                    }
                    Freq.DAILY -> {
                        requiredBinding.linearLayout3.visibility = View.GONE
                        getString(ResourceIds2.repeatDaily)
                    }
                    else -> {
                        // Any frequency other than weekly or daily is labeled monthly.
                        val titleString: String?
                        requiredBinding.linearLayout3.visibility = View.GONE
                        titleString = getString(ResourceIds2.repeatMonthly)
                        titleString
                    }
                }

            requiredBinding.textView12.text = titleString
            // The until timestamp is in milliseconds, which matches the unit of repeatEndTime.
            repeatEndTime = recur.until.timestamp
            requiredBinding.textView9.text = DateViewUtils.formatWeekdayDate(repeatEndTime / 1000L)

            // Only weekly rules set the day buttons; for other frequencies the buttons keep their
            // earlier state.
            if (recur.freq == Freq.WEEKLY) {
                val daysOfWeek = recur.byDayPart
                if (daysOfWeek != null) {
                    for (i in daysOfWeek.indices) {
                        val oWeekDays = daysOfWeek[i]
                        selectedWeekdays.add(oWeekDays.weekday)
                    }
                }

                // initWeekdayButtons stored a Weekday in each button's itemId, so the cast holds
                // once it has run.
                for (i in 0 until 7) {
                    dayButtons[i].selectButton = (selectedWeekdays.contains(dayButtons[i].itemId as Weekday))
                }
            }

            requiredBinding.repeatSwitch.isChecked = true
        }
    }

    /**
     * Snaps to the nearest quarter hour in the employee's calendar, with a remainder of 8 minutes
     * or more rounding up. 10:07 gives 10:00, 10:08 gives 10:15, and 10:53 gives 11:00 because 60
     * minutes carry into the hour. The timestamp is applied directly as timeInMillis, and the
     * result is returned in seconds.
     */
    fun roundToQuarterHour(timestamp: Long): Long {
        val calendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        calendar.timeInMillis = timestamp

        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val remainder = minute % 15

        val roundedMinute =
            if (remainder >= 8) {
                minute + (15 - remainder)
            } else {
                minute - remainder
            }

        // At 23:53 the hour becomes 24, which a lenient Calendar carries over to 00:00 of the next
        // day.
        calendar[Calendar.HOUR_OF_DAY] = hour + roundedMinute / 60
        calendar[Calendar.MINUTE] = roundedMinute % 60

        calendar.truncateToMinute()

        return calendar.timeInMillis / 1000L
    }

    /**
     * For new entries it builds the rule if the entry repeats, copies the trimmed note and calls
     * updateAvailability. For an existing repeating entry it first asks whether to change one
     * occurrence or the whole series.
     */
    fun saveAvailability() {
        val isPreferred = requiredBinding.switchCompat2.isChecked
        when (mode) {
            1, 2 -> {
                // Shows progress and disables saving. Only the error path turns them back; on
                // success, control passes to the listener.
                showSaving()
                if (updateData.isRepeating) {
                    val rrule: RecurrenceRule
                    when (recurrenceMode) {
                        // Follows recurrenceMode's indexes: 0 daily, 1 weekly, 2 weekly with
                        // interval 2, and any other value monthly.
                        0 -> rrule = RecurrenceRule(Freq.DAILY)
                        1 -> rrule = RecurrenceRule(Freq.WEEKLY)
                        2 -> {
                            rrule = RecurrenceRule(Freq.WEEKLY)
                            rrule.setInterval(2)
                        }
                        else -> rrule = RecurrenceRule(Freq.MONTHLY)
                    }

                    // Only the weekly and every-two-weeks rules carry days of the week; each
                    // chosen day is added with position 0.
                    if (recurrenceMode == 1 || recurrenceMode == 2) {
                        val daysOfWeek = ArrayList<RecurrenceRule.WeekdayNum>()
                        for (day in selectedWeekdays) {
                            daysOfWeek.add(RecurrenceRule.WeekdayNum(0, day))
                        }
                        rrule.setByDayPart(daysOfWeek)
                    }

                    // The until value is the last moment of the repeat-end day in the employee's
                    // time zone, so an end picked on the 30th covers the whole 30th.
                    val tzEntry = TimeZoneIds.zoneIds[currentEmployee.timeZoneId]
                    val timeZone = TimeZone.getTimeZone(tzEntry)
                    val calendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)
                    calendar.timeInMillis = repeatEndTime
                    calendar.setToEndOfDay()
                    rrule.setUntil(DateTime(timeZone, calendar.timeInMillis))
                    // The week start follows the business start day, which the standard uses when
                    // counting weeks for a two-week interval.
                    rrule.setWeekStart(toWeekday(startDay))
                    updateData.rrule = rrule.toString()
                }

                // The note is trimmed before sending, so a note of only spaces is sent as empty.
                updateData.note = requiredBinding.availabilityNote.text.trim().toString()
                ktAvailabilityPresenter.updateAvailability(
                    updateData,
                    isPreferred,
                    object : KtAvailabilityPresenter.AvailabilityActionListener {
                        override fun onComplete() {
                            if (isFragmentInvalid()) return

                            // Reports whether the entry was not all-day, whether it repeats on all
                            // seven days, the data sent and the repeat end.
                            analyticsReporter.trackNewAvailabilitySubmit(
                                !requiredBinding.switchCompat1.isChecked,
                                currentEmployee,
                                updateData.isRepeating && selectedWeekdays.size == 7,
                                updateData,
                                repeatEndTime
                            )

                            // Mode 2 sends one more event for saving on behalf of another
                            // employee.
                            if (mode == 2) {
                                analyticsReporter.trackAvailabilitySubmitForEmployee()
                            }

                            if (updateData.isRepeating) {
                                Toast.makeText(
                                    activity,
                                    getString(ResourceIds2.recurringAvailabilitySaved),
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    activity,
                                    getString(ResourceIds2.availabilitySaved),
                                    Toast.LENGTH_LONG
                                ).show()
                            }

                            // Tells the host the save finished; the flag is true for repeating or
                            // preferred entries.
                            listener?.onStateChanged(updateData.isRepeating || isPreferred)
                        }

                        override fun onError(msg: String) {
                            if (isFragmentInvalid()) return
                            hideSaving()
                            DateViewUtils.createMessageDialog(
                                activity,
                                getString(ResourceIds2.alertTitle),
                                msg
                            ).show()
                        }
                    }
                )
            }
            else -> {
                if (updateData.isRepeating) {
                    val items = arrayOf<CharSequence>(
                        getString(ResourceIds2.editThisOnly),
                        getString(ResourceIds2.editWholeSeries)
                    )
                    val builder =
                        AlertDialog.Builder(
                            ContextThemeWrapper(
                                activity,
                                IntegerIds.dialogTheme
                            )
                        )
                    // Position 0 starts checked, which means this occurrence only.
                    builder.setTitle(ResourceIds2.editSeriesTitle)
                        .setSingleChoiceItems(items, 0, null)
                        .setPositiveButton(
                            getString(
                                ResourceIds2.alertTitle
                            )
                        ) { dialog, whichButton ->
                            val selectedPosition =
                                (dialog as AlertDialog).listView.checkedItemPosition
                            // Any checked position other than 0 applies the change to the whole
                            // series.
                            persistAvailability(isPreferred, selectedPosition != 0)
                        }
                        .setNegativeButton(
                            getString(
                                ResourceIds2.cancel
                            )
                        ) { dialog, whichButton -> dialog.dismiss() }

                    val alert = builder.create()
                    alert.show()
                } else {
                    // A non-repeating entry is saved without asking.
                    persistAvailability(isPreferred, false)
                }
            }
        }
    }

    /**
     * Sends the edited existing entry through updateSeries. applyToSeries picks the toast text and
     * is also the value passed to the listener.
     */
    private fun persistAvailability(isPreferred: Boolean, applyToSeries: Boolean) {
        showSaving()
        ktAvailabilityPresenter
            .updateSeries(
                updateData,
                applyToSeries,
                isPreferred,
                object : KtAvailabilityPresenter.AvailabilityActionListener {
                    override fun onComplete() {
                        if (isFragmentInvalid()) return

                        if (applyToSeries) {
                            Toast.makeText(
                                activity,
                                getString(ResourceIds2.seriesUpdated),
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                activity,
                                getString(ResourceIds2.availabilityUpdated),
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        listener?.onStateChanged(applyToSeries)
                    }

                    override fun onError(msg: String) {
                        if (isFragmentInvalid()) return
                        hideSaving()
                        DateViewUtils.createMessageDialog(
                            activity,
                            getString(ResourceIds2.alertTitle),
                            msg
                        ).show()
                    }
                }
            )
    }

    /**
     * Labels the seven buttons starting at startDay. It walks the shared calendar back from
     * startTime's day to the nearest startDay, then forward one day per button, taking the first
     * letter of the locale's short weekday name and storing the matching Weekday as itemId. With
     * startDay 2 (Calendar.MONDAY) and a Thursday start, it steps back three days and labels M T W
     * T F S S in English. startTime's own weekday is added to selectedWeekdays.
     */
    private fun initWeekdayButtons() {
        recurrenceCalendar.timeInMillis = startTime * 1000L
        recurrenceCalendar.setToStartOfDay()
        val currentWeekDay = recurrenceCalendar[Calendar.DAY_OF_WEEK]

        selectedWeekdays.add(toWeekday(currentWeekDay))
        val dfs = DateFormatSymbols()

        // startDay must be a DAY_OF_WEEK value from 1 to 7, or this loop cannot stop.
        while (recurrenceCalendar[Calendar.DAY_OF_WEEK] != startDay) {
            recurrenceCalendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        for (i in 0 until 7) {
            val value = recurrenceCalendar[Calendar.DAY_OF_WEEK]
            dayButtons[i].text = dfs.shortWeekdays[value][0].toString()
            dayButtons[i].itemId = toWeekday(value)
            recurrenceCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    private fun showStartDatePicker() {
        val datePickerFragment = DatePickerFragment()
        datePickerFragment.setSelectedTime(startTime)
        // The start date can range from now to the last day of the month 11 months ahead.
        datePickerFragment.setMinDate(System.currentTimeMillis() / 1000)

        val maxDate = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        maxDate.add(Calendar.MONTH, 11)
        maxDate[Calendar.DAY_OF_MONTH] = maxDate.getActualMaximum(Calendar.DAY_OF_MONTH)

        datePickerFragment.setMaxDate(maxDate.timeInMillis / 1000)
        datePickerFragment.setListener(DatePickerFragment.DateSelectedListener { timestamp: Long ->
            val pickerCalendar = GregorianCalendar()
            pickerCalendar.timeInMillis = timestamp

            val year = pickerCalendar[Calendar.YEAR]
            val month = pickerCalendar[Calendar.MONTH]
            // day is a DAY_OF_YEAR. calculateEpochSeconds sets it after MONTH, so it decides the
            // date.
            val day = pickerCalendar[Calendar.DAY_OF_YEAR]

            val oldStartCalendar =
                DateTimeUtils.getEmployeeCalendar(currentEmployee)
            oldStartCalendar.timeInMillis = startTime * 1000L

            // The new start keeps the old start's hour and minute on the picked day.
            startTime =
                calculateEpochSeconds(oldStartCalendar, month, year, day)

            val oldEndCalendar =
                DateTimeUtils.getEmployeeCalendar(currentEmployee)
            oldEndCalendar.timeInMillis = endTime * 1000L

            // Day gap between the old end and the old start, counted across a year boundary: a
            // start on Dec 31 (day 365) with an end on Jan 1 gives 1 - 365 + 365 = 1. The end then
            // lands the same number of days after the new start.
            val delta = oldEndCalendar[Calendar.DAY_OF_YEAR] -
                    oldStartCalendar[Calendar.DAY_OF_YEAR] +
                    if (oldEndCalendar[Calendar.YEAR] > oldStartCalendar[Calendar.YEAR]) {
                        oldStartCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)
                    } else {
                        0
                    }

            endTime =
                calculateEpochSeconds(oldEndCalendar, month, year, day, delta)

            updateDateLabels()
        })

        // commitAllowingStateLoss lets the picker open even if the activity has already saved its
        // state.
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.add(
            datePickerFragment,
            DatePickerFragment.TAG + "availability_start_date"
        )
        transaction.commitAllowingStateLoss()
    }

    /**
     * Picks the last day of the repetition. It must be at least one day after startTime and no
     * later than the last day of the month 11 months from now.
     */
    private fun showRepeatEndPicker() {
        val datePickerFragment = DatePickerFragment()
        datePickerFragment.setSelectedTime(repeatEndTime / 1000)
        // startTime is in seconds, so 86400 adds one day in the picker's units.
        datePickerFragment.setMinDate(startTime + 86400L)

        val maxDate = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        maxDate.timeInMillis = System.currentTimeMillis()
        maxDate.add(Calendar.MONTH, 11)
        maxDate[Calendar.DAY_OF_MONTH] = maxDate.getActualMaximum(Calendar.DAY_OF_MONTH)

        datePickerFragment.setMaxDate(maxDate.timeInMillis / 1000)
        datePickerFragment.setListener(DatePickerFragment.DateSelectedListener { timestamp: Long ->
            val pcal = GregorianCalendar()
            pcal.timeInMillis = timestamp
            val year = pcal[Calendar.YEAR]
            val month = pcal[Calendar.MONTH]
            val day = pcal[Calendar.DAY_OF_YEAR]

            // Multiplied by 1000 because repeatEndTime is kept in milliseconds.
            repeatEndTime = calculateEpochSeconds(pcal, month, year, day) * 1000L
            requiredBinding.textView9.text =
                DateViewUtils.formatWeekdayDate(repeatEndTime / 1000)

            val startCal = DateTimeUtils.getEmployeeCalendar(currentEmployee)
            val endCal = DateTimeUtils.getEmployeeCalendar(currentEmployee)
            startCal.timeInMillis = startTime * 1000L
            endCal.timeInMillis = repeatEndTime
            // Saving is re-enabled only when the end is less than a year after the start and some
            // weekday is chosen; otherwise the button keeps its current state.
            startCal.add(Calendar.YEAR, 1)
            if (endCal.timeInMillis < startCal.timeInMillis &&
                selectedWeekdays.isNotEmpty()
            ) {
                requiredBinding.saveAction.enableButton()
            }
        })
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.add(
            datePickerFragment,
            DatePickerFragment.TAG + "availability_repeat_end"
        )
        transaction.commitAllowingStateLoss()
    }

    /**
     * A chosen start time is rounded to the quarter hour. If it passes the end, the end moves one
     * day later. The end-time picker then opens, so both times are set in one flow.
     */
    private fun showStartTimePicker() {
        val timeFragment = TimePickerFragment(currentEmployee)

        timeFragment.timeSetListener = (
            object : TimePickerFragment.TimeSetListener {
                override fun onTimeChosen(time: Long) {
                    val roundedTime = roundToQuarterHour(time)
                    startTime = roundedTime

                    if (roundedTime > endTime) {
                        val endCalendar =
                            DateTimeUtils.getEmployeeCalendar(currentEmployee)
                        endCalendar.timeInMillis = endTime * 1000L
                        endCalendar.add(Calendar.DAY_OF_YEAR, 1)
                        endTime = endCalendar.timeInMillis / 1000L
                    }
                    // Refreshes both labels and updateData before the end picker reads endTime.
                    updateDateFields(true, true)
                    showEndDatePicker()
                }
            }
        )

        timeFragment.timeSeconds = (startTime)
        timeFragment.dialogTitle = (getString(ResourceIds2.startTimeTitle))

        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.add(timeFragment, TimePickerFragment.TAG)
        transaction.commitAllowingStateLoss()
    }

    /**
     * All-day mode hides the start-time and end rows and their dividers.
     */
    private fun setEditingVisibility(isSwitchChecked: Boolean) {
        val visibility =
            if (isSwitchChecked) {
                View.GONE
            } else {
                View.VISIBLE
            }

        requiredBinding.relativeLayout11.visibility = visibility
        requiredBinding.relativeLayout5.visibility = visibility
        requiredBinding.view5.visibility = visibility
        requiredBinding.view4.visibility = visibility
    }

    /**
     * isCreateMode is true for modes 1, 2 and 3, so the middle branch runs only in mode 3 and the
     * last branch only for other values. In modes 1 and 2 everything uses the primary color and
     * all controls respond. In mode 3 the start date, the repeat switch, the repeat end, the
     * frequency and the day buttons stop responding.
     */
    private fun applyModeColors(mode: Int) {
        val isSelf = mode == 1 || mode == 2
        val isCreateMode = mode == 1 || mode == 3 || mode == 2

        val primaryColor =
            ContextCompat.getColor(requireActivity(), ColorIds.primary)
        val secondaryColor =
            ContextCompat.getColor(requireActivity(), ColorIds.secondary)

        val enabledColor: Int
        val disabledColor: Int

        if (isSelf) {
            enabledColor = primaryColor
            disabledColor = primaryColor
        } else if (isCreateMode) {
            enabledColor = primaryColor
            disabledColor = secondaryColor
        } else {
            enabledColor = secondaryColor
            disabledColor = secondaryColor
        }

        val n = requiredBinding
        n.relativeLayout3.isClickable = isSelf
        n.textView15.setTextColor(disabledColor)
        n.textView17.setTextColor(enabledColor)
        n.textView6.setTextColor(enabledColor)
        n.relativeLayout1.isClickable = isCreateMode
        n.relativeLayout11.isClickable = isCreateMode
        n.relativeLayout5.isClickable = isCreateMode
        n.switchCompat1.isEnabled = isCreateMode
        n.repeatLayout.isClickable = isSelf
        n.repeatSwitch.isEnabled = isSelf
        n.textView9.setTextColor(disabledColor)
        n.relativeLayout8.isClickable = isSelf
        n.relativeLayout10.isClickable = isSelf
        n.textView12.setTextColor(disabledColor)
        for (button in dayButtons) {
            button.isClickable = isSelf
        }
    }

    /**
     * Writes the start date label and refreshes both time labels through updateDateFields. It then
     * sets the all-day switch from TimeOverlapHelper.isAllDay on the two label texts. Setting the
     * switch fires its listener, which rewrites updateData's start and end.
     */
    private fun updateDateLabels() {
        requiredBinding.textView15.text = DateViewUtils.formatWeekdayDate(startTime)

        updateDateFields(true, true)

        val startCalendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        startCalendar.timeInMillis = startTime * 1000L
        val endCalendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        endCalendar.timeInMillis = endTime * 1000L

        startCalendar.add(Calendar.DATE, 1)

        val avaliType =
            KtAvailabilityPresenter.TimeOverlapHelper.isAllDay(
                requiredBinding.textView17.text.toString(),
                requiredBinding.textView6.text.toString()
            )
        requiredBinding.switchCompat1.isChecked = avaliType
    }

    /**
     * Despite its name, this opens a time picker for the end. The rounded end is kept within one
     * day after the start: an end at or before the start moves one day later, and an end more than
     * 24 hours after it moves one day earlier. With a 22:00 start, a picked 01:00 on the same day
     * becomes 01:00 the next day.
     */
    private fun showEndDatePicker() {
        val timeFragment = TimePickerFragment(currentEmployee)

        timeFragment.timeSetListener = (
            object : TimePickerFragment.TimeSetListener {
                override fun onTimeChosen(time: Long) {
                    var roundedTime = roundToQuarterHour(time)
                    val startCalendar =
                        DateTimeUtils.getEmployeeCalendar(currentEmployee)
                    startCalendar.timeInMillis = roundedTime * 1000L

                    if (roundedTime <= startTime) {
                        startCalendar.add(Calendar.DAY_OF_YEAR, 1)
                        roundedTime = startCalendar.timeInMillis / 1000L
                    } else if ((roundedTime - startTime) * 1000L > 86_400_000L) {
                        startCalendar.add(Calendar.DAY_OF_YEAR, -1)
                        roundedTime = startCalendar.timeInMillis / 1000L
                    }
                    endTime = roundedTime

                    updateDateFields(false, true)
                }
            }
        )

        timeFragment.timeSeconds = (endTime)
        timeFragment.dialogTitle = (getString(ResourceIds2.endTimeTitle))
        // While the picker closes, the end label is hidden, then shown again 350 ms later.
        timeFragment.dismissListener = (
            object : TimePickerFragment.DismissListener {
                override fun onDismissed() {
                    requiredBinding.textView6.visibility = View.INVISIBLE

                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        requiredBinding.textView6.visibility = View.VISIBLE
                    }, 350)
                }
            }
        )

        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.add(timeFragment, TimePickerFragment.TAG)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Only mode 2 depends on the employee. Without one, saving is disabled and the placeholder row
     * shows; with one, the chosen row animates in. Every other mode enables saving and hides both
     * rows.
     */
    private fun updateSaveButtonVisibility() {
        if (mode == 2) {
            if (selectedEmployee == null) {
                requiredBinding.saveAction.disableButton()
                requiredBinding.relativeLayout4.visibility = View.GONE
                requiredBinding.relativeLayout7.visibility = View.VISIBLE
                requiredBinding.view2.visibility = View.VISIBLE
            } else {
                requiredBinding.saveAction.enableButton()
                requiredBinding.relativeLayout7.visibility = View.GONE
                requiredBinding.view2.visibility = View.GONE
                DateViewUtils.showWithScaleAnimation(requiredBinding.relativeLayout4)
            }
        } else {
            requiredBinding.saveAction.enableButton()
            requiredBinding.relativeLayout4.visibility = View.GONE
            requiredBinding.relativeLayout7.visibility = View.GONE
            requiredBinding.view2.visibility = View.GONE
        }
    }

    /**
     * Returns null once the view has been destroyed.
     */
    fun getFocusTarget(): View? = binding?.textView17

    /**
     * Switches between saving for the current employee (mode 1) and for a picked one (mode 2). If
     * no one has been picked, employeeId becomes 0 and updateSaveButtonVisibility disables saving.
     * updateData must already exist, so this may run only after loadArguments has set it.
     */
    fun setAssigneeMode(assignee: Boolean) {
        if (assignee) {
            updateData.employeeId = selectedEmployee?.employeeId ?: 0L
            mode = 2
        } else {
            updateData.employeeId = currentEmployee.id
            mode = 1
        }
        updateSaveButtonVisibility()
    }

    private fun showSaving() {
        // The spinner and the disabled button together block a second save while one is in flight.
        requiredBinding.swipeRefreshLayout.isRefreshing = true
        requiredBinding.saveAction.disableButton()
    }

    private fun hideSaving() {
        requiredBinding.swipeRefreshLayout.isRefreshing = false
        requiredBinding.saveAction.enableButton()
    }

    /**
     * Overload that adds no day offset.
     */
    private fun calculateEpochSeconds(
        calendar: Calendar,
        month: Int,
        year: Int,
        day: Int
    ): Long {
        return calculateEpochSeconds(calendar, month, year, day, 0)
    }

    /**
     * Builds a time in the employee's calendar on the given year and day of year, using cal's hour
     * and minute, then adds offset days and clears seconds and below. For day 45 with cal at 09:30
     * and offset 1, the result is 09:30 on day 46, in seconds.
     */
    private fun calculateEpochSeconds(
        cal: Calendar,
        month: Int,
        year: Int,
        day: Int,
        offset: Int
    ): Long {
        val calendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_YEAR] = day
        calendar[Calendar.HOUR_OF_DAY] = cal[Calendar.HOUR_OF_DAY]
        calendar[Calendar.MINUTE] = cal[Calendar.MINUTE]
        calendar.add(Calendar.DAY_OF_YEAR, offset)
        calendar.truncateToMinute()
        return calendar.timeInMillis / 1000L
    }

    /**
     * Runs when the repeat switch turns on. With no end yet, it sets a default. With a stored
     * rule, it returns. Otherwise it checks that the end falls between the start and one year
     * later, showing an error and disabling save when it does not, and it disables save if no
     * weekday is chosen.
     */
    private fun validateRecurrence() {
        if (repeatEndTime == 0L) {
            setDefaultRecurrence()
        } else {
            if (!TextUtils.isEmpty(updateData.rrule)) {
                return
            }

            val startCal = DateTimeUtils.getEmployeeCalendar(currentEmployee)
            startCal.timeInMillis = startTime * 1000L
            // repeatEndTime is already in milliseconds, so it goes straight into timeInMillis.
            recurrenceCalendar.timeInMillis = repeatEndTime
            if (recurrenceCalendar.timeInMillis < startCal.timeInMillis) {
                showValidationError(getString(ResourceIds2.repeatEndBeforeStart))
                return
            }
            startCal.add(Calendar.YEAR, 1)
            if (recurrenceCalendar.timeInMillis > startCal.timeInMillis) {
                showValidationError(getString(ResourceIds2.repeatEndTooFar))
                return
            }
            if (selectedWeekdays.isEmpty()) {
                requiredBinding.saveAction.disableButton()
            }
        }
    }

    /**
     * Every validation error both shows a dialog and disables saving; a later valid change is what
     * re-enables the button.
     */
    private fun showValidationError(msg: String) {
        DateViewUtils.createMessageDialog(
            activity,
            getString(ResourceIds2.alertTitle),
            msg
        ).show()

        requiredBinding.saveAction.disableButton()
    }

    /**
     * A blank series rule leaves the entry non-repeating, and loadRecurrenceRule then does
     * nothing.
     */
    private fun applySeries(series: AvailabilitySeries) {
        updateData.isRepeating = !TextUtils.isEmpty(series.rrule)
        updateData.rrule = series.rrule
        loadRecurrenceRule()
        updateDateLabels()
    }

    /**
     * Default for a new repetition: only startTime's weekday is selected, and the end is 28 days
     * after the start day's midnight, so a start on Tuesday the 3rd ends on Tuesday the 31st. The
     * shared calendar is moved back 28 days so that it holds the start day again.
     */
    private fun setDefaultRecurrence() {
        selectedWeekdays.clear()
        recurrenceCalendar.timeInMillis = startTime * 1000L
        recurrenceCalendar.setToStartOfDay()
        val weekday = recurrenceCalendar[Calendar.DAY_OF_WEEK]
        selectedWeekdays.add(toWeekday(weekday))
        recurrenceCalendar.add(Calendar.DAY_OF_MONTH, 28)
        repeatEndTime = recurrenceCalendar.timeInMillis
        requiredBinding.textView9.text = DateViewUtils.formatWeekdayDate(repeatEndTime / 1000)
        recurrenceCalendar.add(Calendar.DAY_OF_MONTH, -28)
        for (i in dayButtons.indices) {
            dayButtons[i].selectButton = (
                selectedWeekdays.contains(dayButtons[i].itemId)
            )
        }
    }

    /**
     * Lists the four frequencies with the current one checked. A tap stores the index in
     * recurrenceMode, updates the label, shows the weekday row only for the two weekly options and
     * closes the dialog.
     */
    private fun showRecurrenceOptions() {
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(activity, IntegerIds.dialogTheme)
        )
        val options = arrayOf<CharSequence>(
            getString(ResourceIds2.repeatDaily),
            getString(ResourceIds2.repeatWeekly),
            getString(ResourceIds2.repeatEveryTwoWeeks),
            getString(ResourceIds2.repeatMonthly)
        )

        builder.setSingleChoiceItems(
            options,
            recurrenceMode,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    recurrenceMode = which
                    requiredBinding.textView12.text = options[which]
                    requiredBinding.linearLayout3.visibility =
                        if (which == 0 || which == 3) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    dialog?.dismiss()
                }
            }
        )
        builder.create().show()
    }

    /**
     * Handles the employee picker's result. Only the first id in the returned list is used, and
     * picking the employee already shown changes nothing. Other results go straight to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK &&
            requestCode == 1001
        ) {
            val result =
                data!!.getSerializableExtra("key_selected_employees") as ArrayList<*>?
            if (result != null && result.size > 0) {
                if (selectedEmployee != null) {
                    val employeeId =
                        selectedEmployee!!.employee.id
                    val id = result[0] as Long?
                    if (id != null && employeeId == id) {
                        return
                    }
                }
                // Read through Number, so any numeric boxed id becomes a Long.
                loadEmployee((result[0] as Number).toLong())
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Copies startTime, endTime or both into updateData and their labels. The end label gets a
     * date prefix such as Tue, Mar 05 when the end falls on another day. While repeating with no
     * stored rule, it checks the repeat end against the start and one year later and re-enables
     * saving only if a weekday is chosen.
     */
    private fun updateDateFields(updateStartTime: Boolean, updateEndTime: Boolean) {
        if (updateStartTime) {
            updateData.startTS = startTime
            val startTimeStr =
                DateViewUtils.formatTimeInContext(activity, startTime)
            requiredBinding.textView17.text = startTimeStr
        }
        if (updateEndTime) {
            updateData.endTS = endTime
            val startCal = DateTimeUtils.getEmployeeCalendar(currentEmployee)
            startCal.timeInMillis = startTime * 1000L
            val endCal = DateTimeUtils.getEmployeeCalendar(currentEmployee)
            endCal.timeInMillis = endTime * 1000L
            // Year and day of year are enough to tell two dates apart; the month test is redundant
            // but harmless.
            val isSameDate =
                startCal[Calendar.YEAR] == endCal[Calendar.YEAR] &&
                        startCal[Calendar.MONTH] == endCal[Calendar.MONTH] &&
                        startCal[Calendar.DAY_OF_YEAR] == endCal[Calendar.DAY_OF_YEAR]
            val endTimeStr =
                DateViewUtils.formatTimeInContext(activity, endTime)
            if (isSameDate) {
                requiredBinding.textView6.text = endTimeStr
            } else {
                val dateFormat =
                    SimpleDateFormat("EEE, MMM dd", DateViewUtils.getLocale())
                dateFormat.timeZone = endCal.timeZone
                val dateStr = dateFormat.format(endCal.time)
                val finalStr =
                    String.format(DateViewUtils.getLocale(), "%s, %s", dateStr, endTimeStr)
                requiredBinding.textView6.text = finalStr
            }
        }

        if (requiredBinding.repeatSwitch.isChecked) {
            if (TextUtils.isEmpty(updateData.rrule)) {
                val startCal = DateTimeUtils.getEmployeeCalendar(currentEmployee)
                startCal.timeInMillis = startTime * 1000L
                // repeatEndTime and startCal.timeInMillis are both in milliseconds, so the
                // comparison is in the same unit.
                if (repeatEndTime < startCal.timeInMillis) {
                    showValidationError(getString(ResourceIds2.repeatEndBeforeStart))
                    return
                }
                startCal.add(Calendar.YEAR, 1)
                if (repeatEndTime > startCal.timeInMillis) {
                    showValidationError(getString(ResourceIds2.repeatEndTooFar))
                    return
                }
                if (selectedWeekdays.isNotEmpty()) {
                    requiredBinding.saveAction.enableButton()
                }
            }
        }
    }

    /**
     * Maps Calendar DAY_OF_WEEK (1 Sunday through 7 Saturday) to the library's Weekday. Any value
     * other than 1 to 6 becomes Saturday.
     */
    private fun toWeekday(weekdayValue: Int): Weekday {
        when (weekdayValue) {
            1 -> return Weekday.SU
            2 -> return Weekday.MO
            3 -> return Weekday.TU
            4 -> return Weekday.WE
            5 -> return Weekday.TH
            6 -> return Weekday.FR
            else -> return Weekday.SA
        }
    }

    /**
     * Flips one day in selectedWeekdays and on its button. Adding a day enables saving, and
     * removing the last day disables it.
     */
    private fun toggleWeekday(index: Int) {
        val weekday = dayButtons[index].itemId
        if (selectedWeekdays.contains(weekday)) {
            selectedWeekdays.remove(weekday)
            dayButtons[index].selectButton = (false)
        } else {
            selectedWeekdays.add(weekday as Weekday)
            dayButtons[index].selectButton = (true)
            requiredBinding.saveAction.enableButton()
        }

        if (selectedWeekdays.isEmpty()) {
            requiredBinding.saveAction.disableButton()
        }
    }

    /**
     * Maps the tapped button's view id to its index in dayButtons; other ids are ignored.
     */
    private fun selectDayButton(button: AppCompatButton) {
        when (button.id) {
            ResourceIds.firstWeekDay -> toggleWeekday(0)
            ResourceIds.secondWeekDay -> toggleWeekday(1)
            ResourceIds.thirdWeekDay -> toggleWeekday(2)
            ResourceIds.forthWeekDay -> toggleWeekday(3)
            ResourceIds.fifthWeekDay -> toggleWeekday(4)
            ResourceIds.sixthWeekDay -> toggleWeekday(5)
            ResourceIds.seventhWeekDay -> toggleWeekday(6)
        }
    }
}
