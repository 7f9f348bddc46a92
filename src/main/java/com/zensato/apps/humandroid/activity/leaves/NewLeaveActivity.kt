/*
 * Runs the screen for requesting a leave. The user picks an employee, a leave type, full-day or
 * hourly dates and an optional note, then submits through NewLeaveViewModel. Picked values live in
 * activity fields, with dates kept as epoch seconds and 0 meaning unset. Employee, leave type and
 * note come back from other activities through result launchers, and dates come from
 * DatePickerFragment and TimePickerFragment callbacks. Each accepted start or end pick calls
 * fetchLeaveInfo, and the answer arrives through the view model's resultLiveData observer.
 * fetchLeaveInfo dereferences selectedLeaveType, so a leave type must be set before start or end
 * dates are picked.
 */
package com.zensato.apps.humandroid.activity.leaves

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Leave
import com.zensato.app.core.model.LeaveType
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.OneNoteToRuleThemAllActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterEmployeesActivity
import com.zensato.apps.humandroid.adapter.items.EmployeeLeaveItem
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2
import com.zensato.apps.humandroid.adapter.items.LeaveTypeItem
import com.zensato.apps.humandroid.databinding.ActivityNewLeaveBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.TimePickerFragment
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.leave.NewLeaveViewModel
import com.selvavik.apps.common.extensions.copyDate
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.setToStartOfDay
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

class NewLeaveActivity : BaseActivity() {
    /**
     * Filled by injectDependencies. onCreate reads it to build the view model, so injection has to
     * run before that.
     */
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    lateinit var newLeaveViewModel: NewLeaveViewModel
    lateinit var binding: ActivityNewLeaveBinding

    /**
     * The leave type row currently applied. onLeaveTypeItemsSelected compares new picks against
     * it, and submission sends its id.
     */
    private var selectedLeaveType: LeaveTypeItem? = null
    /**
     * Chosen day for hourly leave, in epoch seconds. 0 means no day, which blocks both hourly time
     * pickers.
     */
    private var selectedStartTime: Long = 0
    /**
     * Start of the leave in epoch seconds: the date alone for full-day leave, date and time for
     * hourly leave. 0 means not chosen yet; endDate follows the same rule.
     */
    private var startDate: Long = 0
    private var endDate: Long = 0
    /**
     * Mirrors selectedLeaveType's leaveType. applyLeaveType reads the old value before replacing
     * it to tell whether the hourly flag changed.
     */
    private var leaveType: LeaveType? = null
    /**
     * Set by loadEmployee. Supplies the employee for submission and the employee id for the leave
     * type picker.
     */
    private var selectedEmployeeItem: EmployeeScheduleItem2? = null
    /**
     * Id of the last employee passed to loadEmployee. It starts at 0, so the first load in
     * onCreate is not skipped.
     */
    private var employeeId: Long = 0
    /**
     * Null before the first load and an empty list after a failed one. requestLeaveTypeChange
     * refuses to open the picker in both cases.
     */
    private var employeeItems: ArrayList<EmployeeLeaveItem>? = null
    /**
     * Read from AppPrefs when the activity is constructed. The pickers and applyTimeOfDayFromStart
     * build their calendars from it.
     */
    private var currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    /**
     * Pending leave type pick. leaveTypeLauncher parks it here, and onResume applies and clears
     * it.
     */
    private var leaveTypeItems: List<LeaveTypeItem?>? = null

    private val employeeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // The employee picker returns ids under this key. Only the first id is loaded, so a
            // single employee applies to the leave.
            val selectedEmployeeItems = result.data?.getSerializableExtra("key_selected_employees") as ArrayList<Long>?
            if (!selectedEmployeeItems.isNullOrEmpty()) {
                // loadEmployee ignores an id equal to the one already loaded, so re-picking the
                // same employee keeps the chosen type and dates.
                loadEmployee(selectedEmployeeItems[0])
            }
            resetLoadingState()
        }
    }

    private val leaveTypeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val typeItem: LeaveTypeItem? =
                result.data?.getParcelableExtraCompat("selected_leave_type", LeaveTypeItem::class.java)
            // The pick is not applied here. onResume applies it, because it runs after this result
            // callback when returning from the picker.
            leaveTypeItems = ArrayList<LeaveTypeItem?>().apply { add(typeItem) }

            if (binding.leaveDetailsLayout.visibility != View.VISIBLE) {
                binding.leaveDetailsLayout.visibility = View.VISIBLE
            }
            // Any returned type invalidates the previous dates, so the dates and their labels are
            // cleared.
            selectedStartTime = 0
            startDate = 0
            endDate = 0
            // Unchecking fires the switch listener only if the switch was checked, and that
            // listener also hides the day row through setHourlyMode.
            binding.hourlySwitch.isChecked = false
            resetLoadingState()
            binding.startText.text = getString(R.string.n_a)
            binding.endText.text = getString(R.string.n_a)
            binding.dayText.text = getString(R.string.n_a)
        }
    }

    private val noteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val text = result.data?.getStringExtra("extra:text")
                // An empty or missing text hides the note row instead of showing a blank line.
                if (!TextUtils.isEmpty(text)) {
                    binding.noteText.text = text
                    binding.noteText.visibility = View.VISIBLE
                } else {
                    binding.noteText.visibility = View.GONE
                }
            }
        }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    private fun observeLeaveResult() {
        // Each handled result stops the spinner that fetchLeaveInfo starts. Success does it
        // directly; the other two do it through resetLoadingState.
        newLeaveViewModel.resultLiveData.observe(this) { result ->
            if (result is SuccessResult<*>) {
                // A success carries the requirement text, which fills the placeholder of the
                // leave_requirement string.
                val requirement = result.value as String
                // Without leave permission, the submit button is disabled while a requirement is
                // shown.
                if (!newLeaveViewModel.hasLeavePermission()) {
                    binding.requestALeave.disableButton()
                }
                binding.refreshLayout.isRefreshing = false
                binding.leaveRequirementLayout.visibility = View.VISIBLE
                val head = resources.getString(R.string.leave_requirement)
                binding.leaveRequirementText.text = String.format(head, requirement)
            } else if (result is NewLeaveViewModel.EmptyResult) {
                resetLoadingState()
            } else if (result is ErrorMessageResult) {
                resetLoadingState()
                this.showToast(result.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewLeaveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        newLeaveViewModel = ViewModelProvider(this, humanityViewModelFactory).get(
            "javaClass",
            NewLeaveViewModel::class.java,
        )
        observeLeaveResult()

        // Plays the reveal animation once, on the first layout pass when the view has a size. The
        // listener removes itself first so later layouts don't replay it.
        binding.revealLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                v.removeOnLayoutChangeListener(this)
                DateViewUtils.circularRevealShow(binding.revealLayout)
            }
        })

        val hasPermission = newLeaveViewModel.hasLeavePermission()
        // Loads the signed-in employee first. employeeId still holds 0 here, so this load runs
        // unless that employee's id is 0.
        loadEmployee(currentEmployee.id)
        DateViewUtils.setRefreshColors(binding.refreshLayout)
        // Pull-to-refresh is turned off. The layout only serves as a spinner, toggled through
        // isRefreshing.
        binding.refreshLayout.isEnabled = false

        // Without permission the employee row can't be tapped. Its arrow is made invisible, so it
        // still keeps its space.
        binding.employeeLayout.isClickable = hasPermission
        binding.employeeArrow.visibility = if (!hasPermission) View.INVISIBLE else View.VISIBLE

        // Turning hourly mode on or off clears all picked times and re-enables submit.
        binding.hourlySwitch.setOnCheckedChangeListener { _, isChecked ->
            setHourlyMode(isChecked)
            resetLoadingState()
        }

        binding.leaveTypeLayout.setOnClickListener { requestLeaveTypeChange() }
        binding.hourlyLayout.setOnClickListener { binding.hourlySwitch.toggle() }
        binding.dayLayout.setOnClickListener {
            showDayPicker()
        }

        binding.startLayout.setOnClickListener {
            showStartDateTimePicker()
        }
        binding.endLayout.setOnClickListener {
            showEndDateTimePicker()
        }
        binding.noteLayout.setOnClickListener { openNoteEditor() }
        binding.employeeLayout.setOnClickListener { openEmployeeFilter() }
        binding.requestALeave.setOnClickListener { submitLeaveRequest() }
    }

    /**
     * Doesn't call super, so leaving the screen runs through the hide reveal animation.
     */
    override fun onBackPressed() {
        DateViewUtils.circularRevealHide(binding.revealLayout, true, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow exits the same way as back.
                onBackPressed()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    // Leave type items picked while the activity was not resumed are applied here.
    override fun onResume() {
        super.onResume()
        leaveTypeItems?.let {
            onLeaveTypeItemsSelected(leaveTypeItems)
            // Cleared so the same pick is applied only once.
            leaveTypeItems = null
        }
    }

    /**
     * A new employee starts two coroutines. One loads the leave items and resets the form; the
     * other loads the employee row for the header.
     */
    private fun loadEmployee(employeeId: Long) {
        // Reloading the same employee does nothing, which keeps the form intact.
        if (this.employeeId == employeeId) {
            return
        }
        this.employeeId = employeeId
        // Submit stays disabled and the details stay hidden until a leave type is applied or a
        // reset re-enables the button.
        binding.requestALeave.disableButton()
        binding.leaveDetailsLayout.visibility = View.GONE
        lifecycleScope.launch {
            // On success the value is read as the employee's list of EmployeeLeaveItem, which
            // gates the leave type picker.
            when (val employeeResult = newLeaveViewModel.submitLeave(this@NewLeaveActivity, employeeId)) {
                is SuccessResult<*> -> {
                    employeeItems = employeeResult.value as ArrayList<EmployeeLeaveItem>
                    // A new employee starts with no leave type and no dates.
                    selectedLeaveType = null
                    leaveType = null
                    binding.leaveTypeText.visibility = View.VISIBLE
                    binding.leaveTypeText.text = getString(R.string.n_a)
                    binding.startText.text = getString(R.string.n_a)
                    binding.endText.text = getString(R.string.n_a)
                    binding.dayText.text = getString(R.string.n_a)
                    startDate = 0
                    endDate = 0
                }

                is ErrorMessageResult -> {
                    // A failed load leaves an empty list, not null; requestLeaveTypeChange treats
                    // both the same.
                    employeeItems = ArrayList()
                }
            }
        }

        lifecycleScope.launch {
            selectedEmployeeItem = newLeaveViewModel.loadLeaveItem(this@NewLeaveActivity, employeeId)
            binding.employeeLayout.visibility = View.VISIBLE
            // Fills the header with the employee's image and name. The placeholder is tinted with
            // the first position colour.
            UiHelper.loadImageWithPlaceholder(
                this@NewLeaveActivity,
                selectedEmployeeItem!!.item.imageUrl,
                selectedEmployeeItem!!.item.employee.employeeFirstLastName,
                binding.employeeImage,
                ColorResolver.resolveColor(
                    this@NewLeaveActivity,
                    selectedEmployeeItem!!.item.firstPositionColor.toLong(),
                ),
            )
            binding.employeeName.text = selectedEmployeeItem!!.item.employee.displayFirstLast
        }
    }

    /**
     * Applies a leave type returned from LeaveTypesActivity. Only the first list entry is used.
     */
    private fun onLeaveTypeItemsSelected(leaveTypeItems: List<LeaveTypeItem?>?) {
        if (leaveTypeItems == null || isFinishingOrDestroyed()) {
            return
        }

        // An empty pick clears the type and blocks submission.
        if (leaveTypeItems.isEmpty()) {
            selectedLeaveType = null
            leaveType = null
            binding.leaveTypeText.visibility = View.INVISIBLE
            binding.requestALeave.disableButton()
            return
        }

        val newItem = leaveTypeItems[0]
        newItem!!.isSelected = true
        // Picking the type that is already applied changes nothing.
        if (selectedLeaveType != null && selectedLeaveType == newItem) {
            return
        }

        // The first type pick applies without asking.
        if (selectedLeaveType == null) {
            applyLeaveType(newItem)
        } else {
            // True once any of the day, the start or the end has been picked.
            val hasReached =
                (startDate != 0L || endDate != 0L || selectedStartTime != 0L)
            // Only this case asks for confirmation; every other type change applies at once.
            if (selectedLeaveType!!.leaveType.isHourlyEnabled && binding.hourlySwitch.isChecked
                && hasReached && !newItem.leaveType.isHourlyEnabled
            ) {
                // Switching to a type without hourly leave drops the picked hours after confirmation.
                DateViewUtils.createConfirmDialog(
                    this,
                    getString(R.string.new_type),
                    getString(R.string.continue_no_hourly),
                ) {
                    // The hourly flags differ, so applyLeaveType unchecks the switch here, and the
                    // picked times are then cleared.
                    applyLeaveType(newItem)
                    selectedStartTime = 0
                    startDate = 0
                    endDate = 0
                    binding.startText.text = getString(R.string.n_a)
                    binding.endText.text = getString(R.string.n_a)
                    binding.dayText.text = getString(R.string.n_a)
                }.show()
            } else {
                applyLeaveType(newItem)
            }
        }
    }

    private fun submitLeaveRequest() {
        // The button is disabled while the request is checked and sent. Each validation failure
        // and the success and error outcomes re-enable it.
        binding.requestALeave.isEnabled = false
        if (selectedLeaveType == null || leaveType == null) {
            binding.requestALeave.isEnabled = true
            this.showToast(getString(R.string.select_leave))
            return
        }

        // Both ends are required. In hourly mode they come from the start and end time pickers.
        if (startDate == 0L || endDate == 0L) {
            binding.requestALeave.isEnabled = true
            this.showToast(getString(R.string.submit_dates))
            return
        }

        // If the end is before the start and the type allows hourly leave, the end is moved with
        // getNextDayTimestamp. Otherwise the request is refused with a toast.
        if (startDate > endDate) {
            if (selectedLeaveType!!.leaveType.isHourlyEnabled) {
                endDate = newLeaveViewModel.getNextDayTimestamp(endDate)
            } else {
                binding.requestALeave.isEnabled = true
                this.showToast(getString(R.string.end_long))
                return
            }
        }

        // These locals shadow the fields. this.startDate and this.endDate below still read the
        // epoch seconds.
        val startDate: String
        val endDate: String
        val start_time: String
        val end_time: String
        // Hourly leave sends the date and time of each end. Full-day leave sends the dates, with
        // both times set to DEFAULT_START_TIME and DEFAULT_END_TIME.
        if (binding.hourlySwitch.isChecked) {
            startDate = DateViewUtils.formatDayMonthYear(this.startDate)
            endDate = DateViewUtils.formatDayMonthYear(this.endDate)
            start_time = DateViewUtils.formatTimeInContext(this, this.startDate)
            end_time = DateViewUtils.formatTimeInContext(this, this.endDate)
        } else {
            startDate = DateViewUtils.formatDate(this.startDate)
            endDate = DateViewUtils.formatDate(this.endDate)
            start_time = DEFAULT_START_TIME
            end_time = DEFAULT_END_TIME
        }
        // leaveType was checked non-null above, so the selected employee item's employee is the
        // one used here.
        val employee = if (leaveType != null) selectedEmployeeItem!!.item.employee else currentEmployee
        val employeeId = employee.id

        lifecycleScope.launch {
            when (
                val leaveResult = newLeaveViewModel.createLeave(
                    this@NewLeaveActivity,
                    employeeId,
                    selectedLeaveType!!.leaveType.id,
                    startDate,
                    endDate,
                    start_time,
                    end_time,
                    binding.hourlySwitch.isChecked,
                    binding.noteText.text.toString(),
                )
            ) {
                is SuccessResult<*> -> {
                    // The created leave goes back to the caller under the extra "leave", then the
                    // screen closes.
                    val leave = leaveResult.value as Leave
                    binding.requestALeave.isEnabled = true
                    this@NewLeaveActivity.showToast(getString(R.string.leave_submitted))
                    val res = Intent()
                    res.putExtra("leave", leave)
                    setResult(RESULT_OK, res)
                    finish()

                }

                is ErrorMessageResult -> {
                    binding.requestALeave.isEnabled = true
                    this@NewLeaveActivity.showToast(leaveResult.message)
                }

                else -> {}
            }
        }
    }

    /**
     * Shared reset after loads and results: it enables submit, stops the spinner and hides the
     * requirement banner.
     */
    private fun resetLoadingState() {
        binding.requestALeave.enableButton()
        binding.refreshLayout.isRefreshing = false
        binding.leaveRequirementLayout.visibility = View.GONE
    }

    /**
     * The parameter is the new switch state. When it is on, the day row is shown and reset to n/a,
     * because hourly leave starts from picking a day.
     */
    private fun setHourlyMode(startActiveCalendar: Boolean) {
        if (startActiveCalendar) {
            binding.dayLayout.visibility = View.VISIBLE
            binding.dayText.text = getString(R.string.n_a)
        } else {
            binding.dayLayout.visibility = View.GONE
        }

        // The chained assignment sets endDate, startDate and selectedStartTime all to 0.
        endDate = 0
        startDate = endDate
        selectedStartTime = startDate
        binding.startText.text = getString(R.string.n_a)
        binding.endText.text = getString(R.string.n_a)
    }

    private fun launchLeaveTypePicker() {
        // Uses the loaded employee row's id, falling back to employeeId before that row arrives.
        // The current type is also passed to the picker.
        val employeeId =
            if (selectedEmployeeItem == null) this.employeeId else selectedEmployeeItem!!.item.employee.id
        val intent = LeaveTypesActivity.createIntent(this, selectedLeaveType, employeeId)
        leaveTypeLauncher.launch(intent)
    }

    private fun requestLeaveTypeChange() {
        // The type picker waits for a successful employee load, since the list of types depends on
        // that employee's leave items.
        if (employeeItems.isNullOrEmpty()) {
            this.showToast(getString(R.string.load_employee))
            return
        }

        // In hourly mode the user confirms first, because any returned type clears the picked
        // times and unchecks the switch.
        if (binding.hourlySwitch.isChecked) {
            val confirmDialog = DateViewUtils.createConfirmDialog(
                this,
                getString(R.string.new_type),
                getString(R.string.hourly_warning),
            ) { launchLeaveTypePicker() }
            confirmDialog.show()
        } else {
            launchLeaveTypePicker()
        }
    }

    private fun applyLeaveType(item: LeaveTypeItem?) {
        // Computed before leaveType is replaced. It is true only when an old type exists and has
        // the same hourly flag. For example, an old full-day type followed by a new hourly type
        // gives false, so the hourly row appears and the switch is reset.
        val sameType =
            leaveType != null && leaveType!!.isHourlyEnabled == item!!.leaveType.isHourlyEnabled
        selectedLeaveType = item
        binding.leaveTypeText.visibility = View.VISIBLE
        // The label shows the type name followed by its amount text in parentheses.
        binding.leaveTypeText.text = String.format(Locale.US, "%s (%s)", item!!.leaveType.name, item.amountText)
        leaveType = item.leaveType
        if (!sameType) {
            if (leaveType!!.isHourlyEnabled) {
                binding.hourlyLayout.visibility = View.VISIBLE
            } else {
                binding.hourlyLayout.visibility = View.GONE
            }
            binding.dayLayout.visibility = View.GONE
            binding.hourlySwitch.isChecked = false
        }

        // Applying any type makes the submit button fully opaque and enabled.
        binding.requestALeave.alpha = 1f
        binding.requestALeave.isEnabled = true
    }

    /**
     * Adds the fragment without a container, as dialog fragments are shown. It commits allowing
     * state loss, so a commit after onSaveInstanceState doesn't throw.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.add(fragment, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Date picker that reports the chosen day as start-of-day epoch milliseconds in the employee's
     * calendar. Callers set the listeners they need before showing it, and onDateSet calls each
     * one that is not null.
     */
    class DatePickerFragment(private val current: Employee = AppPrefs.getCurrentEmployee()) : DialogFragment(), DatePickerDialog.OnDateSetListener {
        private var daySelectedListener: DaySelectedListener? = null
        private var timeSelectedListener: TimeSelectedListener? = null
        private var minDaySelectedListener: MinDaySelectedListener? = null
        private var minDate: Long = 0

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Opens on the employee's current date. The zeroed time fields don't affect the year,
            // month and day passed to the dialog.
            val c = DateTimeUtils.getEmployeeCalendar(current)
            c[Calendar.HOUR_OF_DAY] = 0
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0
            val year = c[Calendar.YEAR]
            val month = c[Calendar.MONTH]
            val day = c[Calendar.DAY_OF_MONTH]
            val dialog = DatePickerDialog(requireActivity(), R.style.DateTimePickerTheme, this, year, month, day)
            // A minDate of 0 means no lower bound.
            if (minDate != 0L) {
                dialog.datePicker.minDate = minDate
            }
            return dialog
        }

        fun setStartTimeListener(startTimeListener: MinDaySelectedListener?) {
            this.minDaySelectedListener = startTimeListener
        }

        /**
         * Clearing the end listener also drops the minimum date, so setMinDateMillis has to be
         * called after this to take effect.
         */
        fun setEndTimeListener(endTimeListener: TimeSelectedListener?) {
            this.timeSelectedListener = endTimeListener
            if (timeSelectedListener == null) {
                minDate = 0
            }
        }

        fun setDateListener(dateListener: DaySelectedListener?) {
            this.daySelectedListener = dateListener
        }

        fun setMinDateMillis(selectedStartTime: Long) {
            minDate = selectedStartTime
        }

        override fun onDateSet(view: DatePicker, selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
            // Builds the start of the picked day in the employee's calendar. It then notifies
            // every listener that is set, in min-day, time, day order.
            val calendar = DateTimeUtils.getEmployeeCalendar(current)
            calendar[Calendar.YEAR] = selectedYear
            calendar[Calendar.MONTH] = selectedMonth
            calendar[Calendar.DAY_OF_MONTH] = selectedDay
            calendar.setToStartOfDay()
            minDaySelectedListener?.onMinDaySelected(calendar.timeInMillis)
            timeSelectedListener?.onTimeSelected(calendar.timeInMillis)
            daySelectedListener?.onDaySelected(calendar.timeInMillis)
        }

        override fun onStart() {
            super.onStart()
        }

        override fun onStop() {
            super.onStop()
        }

        companion object {
            val TAG: String = DatePickerFragment::class.java.name
        }
    }

    /**
     * Receives the full-day end pick, as start-of-day milliseconds.
     */
    interface TimeSelectedListener {
        fun onTimeSelected(time: Long)
    }

    /**
     * Receives the hourly day pick, as start-of-day milliseconds.
     */
    interface DaySelectedListener {
        fun onDaySelected(time: Long)
    }

    /**
     * Receives the full-day start pick, as start-of-day milliseconds.
     */
    interface MinDaySelectedListener {
        fun onMinDaySelected(time: Long)
    }

    // Keeps the hour and minute of the given time and takes the date from the selected day.
    private fun applyTimeOfDayFromStart(value: Long): Long {
        val calendarDialog = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        calendarDialog.timeInMillis = value
        val hour = calendarDialog[Calendar.HOUR_OF_DAY]
        val minute = calendarDialog[Calendar.MINUTE]
        val calendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        // selectedStartTime is in seconds, so it is scaled to milliseconds for the calendar.
        calendar.timeInMillis = selectedStartTime * 1000
        calendarDialog.copyDate(calendar)
        calendarDialog[Calendar.HOUR_OF_DAY] = hour
        calendarDialog[Calendar.MINUTE] = minute
        // Converted back to seconds to match startDate and endDate. For example, a selected day of
        // 10 March and a chosen 14:30 give 10 March 14:30.
        return calendarDialog.timeInMillis / 1000
    }

    /**
     * First step of hourly mode. Picking a day clears the start and end, then leads straight into
     * the start time picker, which chains to the end time picker.
     */
    private fun showDayPicker() {
        val datePickerFragment = DatePickerFragment(currentEmployee)
        datePickerFragment.setDateListener(object : DaySelectedListener {
            override fun onDaySelected(time: Long) {
                // Stored in seconds. The start and end labels stay hidden until times are picked
                // again.
                selectedStartTime = time / 1000
                binding.dayText.visibility = View.VISIBLE
                binding.dayText.text = DateViewUtils.formatDate(selectedStartTime)
                endDate = 0
                startDate = endDate
                binding.startText.visibility = View.GONE
                binding.endText.visibility = View.GONE
                if (binding.hourlySwitch.isChecked) {
                    showStartDateTimePicker()
                }
            }
        })
        datePickerFragment.setEndTimeListener(null)
        datePickerFragment.setStartTimeListener(null)
        showFragment(datePickerFragment, DatePickerFragment.TAG)
    }

    private fun showStartDateTimePicker() {
        if (binding.hourlySwitch.isChecked) {
            // Hourly times need a day first; selectedStartTime is 0 when no day was picked.
            if (selectedStartTime == 0L) {
                this.showToast(getString(R.string.day_start))
                return
            }
            val startTimePickerFragment = TimePickerFragment(currentEmployee)
            startTimePickerFragment.timeSetListener = object : TimePickerFragment.TimeSetListener {
                override fun onTimeChosen(time: Long) {
                    startDate = applyTimeOfDayFromStart(time)
                    binding.startText.visibility = View.VISIBLE
                    binding.startText.text = DateViewUtils.formatWeekdayDateTimeForContext(this@NewLeaveActivity, startDate)
                    fetchLeaveInfo()
                    // Moves straight on to the end picker once a start time is set.
                    showEndDateTimePicker()
                }
            }
            val ft = supportFragmentManager.beginTransaction()
            // Preloads the previous start, or 0 when none has been picked.
            startTimePickerFragment.timeSeconds = startDate
            startTimePickerFragment.dialogTitle = getString(R.string.start_dt)
            startTimePickerFragment.roundToQuarterHour = true
            ft.add(startTimePickerFragment, TimePickerFragment::class.java.simpleName)
            ft.commitAllowingStateLoss()
        } else {
            val callback = DatePickerFragment(currentEmployee)
            callback.setDateListener(null)
            callback.setEndTimeListener(null)
            callback.setStartTimeListener(object : MinDaySelectedListener {
                override fun onMinDaySelected(date: Long) {
                    startDate = date / 1000
                    // A new start after the chosen end pulls the end up to match. For example, an
                    // end of 5 May and a new start of 8 May make the end 8 May.
                    if (endDate != 0L && startDate > endDate) {
                        endDate = startDate
                        binding.endText.visibility = View.VISIBLE
                        binding.endText.text = DateViewUtils.formatDate(endDate)
                    }
                    binding.startText.visibility = View.VISIBLE
                    binding.startText.text = DateViewUtils.formatDate(startDate)
                    fetchLeaveInfo()
                }
            })
            val pickerFragment = callback
            showFragment(pickerFragment, DatePickerFragment.TAG)
        }
    }

    private fun showEndDateTimePicker() {
        if (binding.hourlySwitch.isChecked) {
            if (selectedStartTime == 0L) {
                this.showToast(getString(R.string.day_start))
                return
            }
            val endTimePickerFragment = TimePickerFragment(currentEmployee)
            endTimePickerFragment.timeSetListener = object : TimePickerFragment.TimeSetListener {
                override fun onTimeChosen(time: Long) {
                    endDate = applyTimeOfDayFromStart(time)
                    // An end time before the start time falls on the next day.
                    if (endDate < startDate) {
                        // For example, a start at 22:00 and an end picked at 02:00 get 86400
                        // seconds added, so the end falls at 02:00 the next day.
                        endDate += DateUtils.DAY_IN_MILLIS / 1000
                    }
                    binding.endText.visibility = View.VISIBLE
                    binding.endText.text = DateViewUtils.formatWeekdayDateTimeForContext(this@NewLeaveActivity, endDate)
                    fetchLeaveInfo()
                }
            }
            val ft = supportFragmentManager.beginTransaction()
            // Preloads the previous end, or 0 when none has been picked.
            endTimePickerFragment.timeSeconds = endDate
            endTimePickerFragment.dialogTitle = getString(R.string.end_dt)
            endTimePickerFragment.roundToQuarterHour = true
            ft.add(endTimePickerFragment, TimePickerFragment::class.java.simpleName)
            ft.commitAllowingStateLoss()
        } else {
            val callback = DatePickerFragment(currentEmployee)
            callback.setDateListener(null)
            callback.setEndTimeListener(object : TimeSelectedListener {
                override fun onTimeSelected(time: Long) {
                    val timeSeconds = time / 1000
                    // Full-day ends before the start are refused. An end on the same day as the
                    // start is allowed.
                    if (timeSeconds < startDate) {
                        this@NewLeaveActivity.showToast(getString(R.string.end_long))
                        return
                    }
                    endDate = timeSeconds
                    binding.endText.visibility = View.VISIBLE
                    binding.endText.text = DateViewUtils.formatDate(endDate)
                    fetchLeaveInfo()
                }
            })
            // This call comes after setEndTimeListener, which would otherwise reset the minimum.
            // With no start yet it passes 0, which leaves the picker unbounded.
            callback.setMinDateMillis(startDate * 1000)
            callback.setStartTimeListener(null)
            showFragment(
                callback,
                DatePickerFragment.TAG,
            )
        }
    }

    private fun fetchLeaveInfo() {
        // Shows the spinner and asks the view model about the chosen span; the answer comes
        // through resultLiveData.
        binding.refreshLayout.isRefreshing = true
        val type = selectedLeaveType!!.leaveType

        newLeaveViewModel.fetchBlockedLeaves(
            this, startDate, endDate,
            binding.hourlySwitch.isChecked,
            type.isHourlyEnabled,
        )
    }

    private fun openNoteEditor() {
        // Opens the shared note editor with the current note prefilled. The edited text comes back
        // in noteLauncher.
        val intent = OneNoteToRuleThemAllActivity.Builder.newBuilder(this)
            .setToolbarTitle(getString(R.string.note))
            .setButtonColor(R.color.accent1)
            .setEditHint(getString(R.string.note_tip))
            .setButtonText(getString(R.string.done))
            .setText(binding.noteText.text.toString())
            .build()
        noteLauncher.launch(intent)
    }

    private fun openEmployeeFilter() {
        // Without leave permission the employee can't be changed.
        if (!newLeaveViewModel.hasLeavePermission()) {
            return
        }
        // Preselects the employee already shown, once that row has loaded.
        val intent = CustomFilterEmployeesActivity.Builder.newBuilder(this)
            .addSelectedEmployee(selectedEmployeeItem?.item?.employee?.id)
            .build()
        employeeLauncher.launch(intent)
    }

    companion object {
        /**
         * Full-day leaves send these as both the start and end times.
         */
        private const val DEFAULT_START_TIME = "00:00"
        private const val DEFAULT_END_TIME = "00:00"
    }
}
