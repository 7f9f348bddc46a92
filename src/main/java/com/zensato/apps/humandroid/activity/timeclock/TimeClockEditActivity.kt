/*
 * Edits an existing time clock entry or creates a new one for the signed-in user or, for managers
 * creating a new entry, a chosen employee. Incoming TimeClockItem, picker results and dialog input
 * all land in the activity's fields (in and out stamps, position, location, tip, note, the
 * no-end-time flag). setupViews turns those fields into the screen and is run again after a break
 * changes the clock. saveTimeClock checks the fields against the business preferences before
 * passing them to TimeClockPresenter. The presenter answers through onTimeClockSaved or
 * onTimeClockSaveFailed.
 */
package com.zensato.apps.humandroid.activity.timeclock

import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.zensato.app.core.client.bus.BusProvider
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.manager.EmployeePermissionManager
import com.zensato.app.core.manager.LocationManager2
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Location
import com.zensato.app.core.model.Position
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterEmployeesActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity
import com.zensato.apps.humandroid.activity.timeclock.manage.AddBreakActivity
import com.zensato.apps.humandroid.adapter.items.LocationWrapper
import com.zensato.apps.humandroid.adapter.items.TimeClockItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.FullScreenBinding
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockTabsFragment
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.presenter.TimeClockPresenter
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.TimePickerFragment
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.disableInteraction
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.enableInteraction
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.extensions.truncateToMinute
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import javax.inject.Inject

/**
 * Implements TimeClockPresenter.ActionListener so that the save started in saveTimeClock reports
 * its outcome back through onTimeClockSaved and onTimeClockSaveFailed.
 */
class TimeClockEditActivity : BaseActivity(), TimeClockPresenter.ActionListener {
    private lateinit var binding: FullScreenBinding

    @Inject
    lateinit var timeClockPresenter: TimeClockPresenter

    @Inject
    lateinit var locationManager: LocationManager2

    @Inject
    lateinit var staffPresenter: KtStaffPresenter

    @Inject
    lateinit var positionEmployeePresenter: EmployeeScheduleLoader

    @Inject
    lateinit var permissionManager: EmployeePermissionManager

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    /**
     * Both stamps are in seconds, not milliseconds, and 0 means the time has not been picked yet.
     * A picker result of 1,700,000,060,000 ms is stored as 1,700,000,060, so every comparison with
     * Calendar millis multiplies by 1000 first.
     */
    private var inStamp: Long = 0
    private var outStamp: Long = 0

    /**
     * Null means a new time clock is being created. Several branches (employee picker, break row,
     * permission type, position clearing) depend on this.
     */
    private var timeClockItem: TimeClockItem? = null
    private var employeeItem: EmployeeItem? = null
    private var positions: List<Position>? = null
    private var position: Position? = null
    /**
     * True when the entry has no clock-out. While it is set, updateNoEndTimeVisibility keeps
     * outStamp at 0 and hides the out row.
     */
    private var noEndTime: Boolean = false
    private var location: Location? = null
    /**
     * Set only when the location picker returns a location that differs from the current one, and
     * passed through to the save call.
     */
    private var locationDirty: Boolean = false
    private var tip: String? = null
    private var note: String? = null

    private var progressDialog: ProgressDialog? = null
    private var manageMode: Boolean = false
    private var datePickerDialog: DatePickerDialog? = null

    /**
     * Read once when the activity is constructed. It is the signed-in user, used for permission
     * checks, the default employee and the pickers' calendar.
     */
    private val employee: Employee = AppPrefs.getCurrentEmployee()
    private val businessPrefs: AdminBusinessResponse = AppPrefs.getBusinessPrefs()

    // ------ Activity Result Launchers ------

    /**
     * Global ActivityResultLauncher for:
     *  - Adding Location (TimeClockEventActivity.OpenMode.ADD_LOCATION)
     *  - Adding Tip (TimeClockEventActivity.OpenMode.ADD_TIP)
     *  - Adding Note (TimeClockEventActivity.OpenMode.ADD_NOTE)
     */
    private val eventLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult(result) { data ->
            val openMode =
                data.getSerializableExtra("extra:open_mode") as TimeClockEventActivity.OpenMode?
            if (openMode != null) {
                // The event screen echoes its open mode back in the result, so this one launcher
                // can serve the location, tip and note editors.
                when (openMode) {
                    TimeClockEventActivity.OpenMode.ADD_LOCATION -> {
                        val remote = data.getParcelableExtra<LocationWrapper>("extra:remote_site")
                        // Only a changed location is taken and marks the location dirty
                        if (remote != null && remote.location != location) {
                            locationDirty = true
                            location = remote.location
                            binding.infoText.text = location!!.name
                        }
                    }

                    TimeClockEventActivity.OpenMode.ADD_TIP -> {
                        tip = data.getStringExtra("extra:text")
                        binding.footerText.text = tip
                    }

                    TimeClockEventActivity.OpenMode.ADD_NOTE -> {
                        note = data.getStringExtra("extra:text")
                        binding.noteText.text = note
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Handles employee-picking from a custom filter.
     */
    private val employeeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult(result) { data ->
            @Suppress("UNCHECKED_CAST")
            val selectedIds = data.getSerializableExtra(
                "key_selected_employees"
            ) as ArrayList<Long>?
            if (!selectedIds.isNullOrEmpty()) {
                // Only the first selected id is used. Picking the employee already bound does
                // nothing, so the chosen position is kept.
                if (!(employeeItem != null && employeeItem!!.employee.id == selectedIds[0])) {
                    // Different employee => reset position, refresh
                    position = null
                    binding.hintText.text = ""
                    loadEmployeeById(selectedIds[0])
                }
            }
        }
    }

    /**
     * Handles position picking from a location positions custom filter
     */
    private val positionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult(result) { data ->
            val selectedPositions =
                data.getParcelableArrayListExtra<Position>("key_selected_position")
            // An empty or missing selection becomes the "none" position rather than null, so the
            // row always shows a name after the picker returns OK.
            position =
                if (selectedPositions != null && selectedPositions.size > 0) selectedPositions[0]
                else Position.getNonePosition(this@TimeClockEditActivity)
            binding.hintText.text = position!!.name
        }
    }

    /**
     * Handles the “AddBreakActivity” callback, re-fetching the updated time clock
     * if the break was added.
     */
    private val breakLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult(result) { data ->
            if (data.getBooleanExtra("key_you_are_dirty_time_clock", false)) {
                // The break was added, so we must refresh timeClockItem.timeClock
                showProgress(getString(R.string.str_updating_time_clock))
                // Runs in lifecycleScope, so the fetch is cancelled if the activity is destroyed
                // before it answers.
                lifecycleScope.launch {
                    val response = timeClockPresenter.fetchTimeClock(
                        this@TimeClockEditActivity,
                        timeClockItem!!.timeClock.id
                    )
                    response.onSuccess { updated ->
                        dismissProgress()
                        // The updated clock replaces the one in the item in place, and setupViews
                        // rebinds everything from it, including the stamps and the break row.
                        timeClockItem!!.timeClock = updated
                        setupViews()
                    }.onError {
                        dismissProgress()
                        this@TimeClockEditActivity.showToast(getString(R.string.msg_couldnt_update_timesheet)
                        )
                    }
                }
            }
        }
    }

    // --------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar(binding.toolbarEditClock)

        // The item extra may be absent, which leaves timeClockItem null and puts the screen into
        // create mode.
        val intent = intent
        if (intent != null) {
            intent.getParcelableExtra<TimeClockItem?>(EXTRA_TIMECLOCK_ITEM)
                .also { this.timeClockItem = it }
            manageMode = intent.getBooleanExtra(EXTRA_TIMECLOCK_MANAGE, false)
        }

        // Position row
        binding.secondLayout.setOnClickListener {
            openPositionPicker()
        }

        // Employee picker
        binding.employeeHolder.setOnClickListener {
            openEmployeePicker()
        }

        // In/Out row date pickers
        binding.rowLayoutOne.setOnClickListener {
            showDatePicker(IN_TIME)
        }
        binding.cardLayout.setOnClickListener {
            showDatePicker(OUT_TIME)
        }

        // Location
        binding.thirdLayout.setOnClickListener {
            openLocationPicker()
        }

        // Tip
        binding.fourthLayout.setOnClickListener {
            openTipEditor()
        }

        // Note
        binding.firstLayout.setOnClickListener {
            openNoteEditor()
        }

        // Break
        binding.panelLayout.setOnClickListener {
            openBreakEditor()
        }

        // Save
        binding.saveTimeClock.setOnClickListener {
            saveTimeClock()
        }

        // Must run after timeClockItem is read from the intent, because setupViews chooses between
        // binding an existing clock and the permission check from it.
        setupViews()
    }

    /**
     * Dismisses any progress dialog still showing so it does not outlive the window;
     * dismissProgress itself returns early once the activity is finishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back and the toolbar home button both finish through finishAfterTransition, so any
     * shared-element exit transition runs.
     */
    override fun onBackPressed() {
        finishAfterTransition()
    }

    override fun injectDependencies() {
        val component = HumanityApplication.getInstance(this).appComponent
        component.inject(this)
    }

    /**
     * Passes true to analytics when an existing clock was edited and false when one was created.
     * The OK button of the non-cancelable dialog is the only way this path sets RESULT_OK and
     * closes the screen.
     */
    override fun onTimeClockSaved(message: String?) {
        if (isFinishingOrDestroyed()) return
        analyticsReporter.trackTimesheetsCreatedEdited(timeClockItem != null)
        dismissProgress()
        binding.saveTimeClock.enableButton()
        // Tells listeners on the bus that time clock data changed so other screens can refresh.
        BusProvider.getBus().post(TimeClockTabsFragment.TimeClockUpdate(2))
        val dialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogStyle))
            .setMessage(getString(R.string.msg_timesheet_saved))
            .setCancelable(false)
            .setPositiveButton(R.string.btn_alert_ok) { _, _ ->
                setResult(RESULT_OK)
                finishAfterTransition()
            }
            .create()
        dialog.show()
    }

    override fun onTimeClockSaveFailed(message: String) {
        if (isFinishingOrDestroyed()) return
        // Replaces the RESULT_OK set in saveTimeClock, so a caller sees a cancel when the save
        // failed. The button is re-enabled so the user can retry.
        setResult(RESULT_CANCELED)
        dismissProgress()
        binding.saveTimeClock.enableButton()
        showToast(message)
    }

    /**
     * Safe to run more than once (on create and after a break is added). bindTimeClock runs before
     * the toggle is synced, so a clock without an out stamp has already set noEndTime when the
     * switch reads it.
     */
    private fun setupViews() {
        updateEmployeeVisibility()
        updateBreakVisibility()
        if (timeClockItem != null) {
            bindTimeClock(timeClockItem!!)
        } else {
            checkPermissions()
        }

        // The listener is removed before isChecked is set so that syncing the switch does not flip
        // noEndTime. The new listener toggles the flag rather than reading the checked state, so
        // flag and switch stay paired only through this order.
        binding.toggleSwitch.setOnCheckedChangeListener(null)
        binding.toggleSwitch.isChecked = noEndTime
        binding.toggleSwitch.setOnCheckedChangeListener { _, _ ->
            noEndTime = !noEndTime
            updateNoEndTimeVisibility()
        }
        updateNoEndTimeVisibility()
        binding.fourthLayout.visibility = if (businessPrefs.tipsEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Runs the overlap permission check asynchronously for the signed-in user. Allowed loads that
     * user as the employee. Denied still loads them when the business lets employees add time
     * clocks, and otherwise calls bindEmployee, which returns at once if no employee item is set
     * yet.
     */
    private fun checkPermissions() {
        permissionManager.checkClockOverlapAsync(
            employee,
            employee.id,
            object : EmployeePermissionManager.PermissionCallback {
                override fun onAllowed() {
                    if (isFinishingOrDestroyed()) return
                    pickEmployee()
                }

                override fun onDenied() {
                    if (isFinishingOrDestroyed()) return
                    if (businessPrefs.employeeAddTimeClock) {
                        pickEmployee()
                    } else {
                        bindEmployee()
                    }
                }
            }
        )
    }

    /**
     * The break row only makes sense for an existing clock that AddBreakActivity can attach a
     * break to, and only when the business enables breaks.
     */
    private fun updateBreakVisibility() {
        if (timeClockItem == null || !businessPrefs.breakButtonEnabled) {
            binding.panelLayout.visibility = View.GONE
            binding.dividerView.visibility = View.GONE
        } else {
            binding.panelLayout.visibility = View.VISIBLE
            binding.dividerView.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the fields and labels from an existing clock. The location arrives asynchronously from
     * its events, and a lookup error just leaves location null.
     */
    private fun bindTimeClock(_clock: TimeClockItem) {
        binding.counterText.text = getString(R.string.timesheet_manual_description)

        val events = _clock.timeClock.events
        events?.let {
            locationManager.loadLocationsForEvents(
                it,
                object : ResultCallback<Location> {
                    override fun onResult(loc: Location) {
                        if (isFinishingOrDestroyed()) return
                        location = loc
                        location?.let { l ->
                            binding.infoText.text = l.name
                        }
                    }

                    override fun onError(msg: String) {
                        location = null
                    }
                }
            )
        }

        binding.saveTimeClock.text = getString(R.string.str_save)

        // A clock without a position keeps whatever position is already set, so this does not
        // clear an earlier choice.
        if (_clock.position != null) {
            position = _clock.position
            binding.hintText.text = position!!.name
        }

        _clock.timeClock.apply {
            // An out stamp of 0 on the stored clock is read as "no end time", which later turns
            // the switch on and hides the out row.
            if (outTStamp == 0L) {
                noEndTime = true
            }
            if (inTStamp != 0L) {
                inStamp = inTStamp
                binding.detailText.text =
                    DateViewUtils.formatDateTime(this@TimeClockEditActivity, inStamp)
            }
            if (outTStamp != 0L) {
                outStamp = outTStamp
                binding.valueText.text =
                    DateViewUtils.formatDateTime(this@TimeClockEditActivity, outStamp)
                // Hidden only when the clock already has a clock-out; a clock still open keeps
                // this layout visible.
                binding.footerLayout.visibility = View.GONE
            }
        }

        // A clock that carries no employee falls back to the same permission path as a new clock,
        // which loads the signed-in user.
        if (_clock.employeeItem == null) {
            checkPermissions()
        } else {
            employeeItem = _clock.employeeItem
            bindEmployee()
        }
    }

    private fun updateEmployeeVisibility() {
        // Only a manager creating a new clock may choose the employee. For an existing clock, or a
        // non-manager, the row is locked to its current employee.
        val userIsMgr = Employee.checkForManagerPermission(employee)
        if (userIsMgr && timeClockItem == null) {
            binding.employeeHolder.enableInteraction()
            binding.captionText.visibility = View.VISIBLE
        } else {
            binding.employeeHolder.disableInteraction()
            binding.captionText.visibility = View.GONE
        }
    }

    private fun pickEmployee() {
        loadEmployeeById(employee.id)
    }

    /**
     * Loads the full staff item, then binds it. Also used when the employee picker returns a
     * different employee.
     */
    private fun loadEmployeeById(employeeId: Long) {
        staffPresenter.loadAdvancedStaffItem(lifecycleScope, employeeId) { staffItem ->
            employeeItem = staffItem.employeeItem
            bindEmployee()
        }
    }

    /**
     * Shows the employee's avatar and name, then loads the positions they may use under a
     * permission type that depends on whether the clock is new or edited.
     */
    fun bindEmployee() {
        // Returns without touching the views when nothing is loaded yet, which is the
        // denied-permission case where no employee was picked.
        if (employeeItem == null || employeeItem!!.employee == null) {
            return
        }

        val imageUrl = employeeItem!!.imageUrl
        val name = employeeItem!!.employee.employeeFirstLastName

        UiHelper.loadImageWithPlaceholder(
            this,
            imageUrl,
            name,
            binding.avatarImage,
            ColorResolver.resolveColor(this, employeeItem!!.firstPositionColor.toLong())
        )
        binding.nameText.text = employeeItem!!.employee.displayFirstLast

        // The position row is made clickable again here because a previous single-position
        // employee may have locked it.
        binding.secondLayout.isClickable = true

        // Clear position for a new clock
        if (timeClockItem == null) position = null

        // Adding and editing a time clock use different permission types
        val permId = if (timeClockItem == null) 8 else 6
        timeClockPresenter.loadEmployeePositions(
            permId,
            employeeItem!!.employee,
            positionEmployeePresenter,
            lifecycleScope,
            object : TimeClockPresenter.PositionsListener {
                override fun onPositionsLoaded(list: List<Position>) {
                    if (isFinishingOrDestroyed()) return
                    positions = list
                    // Auto-selects only when exactly one position exists and none is chosen yet.
                    // The row then becomes non-clickable because there is nothing to choose. With
                    // two or more, the user must open the picker.
                    if (position == null && positions != null) {
                        if (positions!!.size == 1) {
                            position = positions!![0]
                            binding.hintText.text = position!!.name
                            binding.secondLayout.isClickable = false
                        }
                    }
                }

                override fun onError(message: String) {
                    if (isFinishingOrDestroyed()) return
                    this@TimeClockEditActivity.showToast(message)
                }
            }
        )
    }

    fun showDatePicker(time: Int) {
        // The same calendar seeds the date dialog, caps its maximum date, is checked by
        // validateTime and finally receives the chosen date and time.
        val calendar = DateTimeUtils.getEmployeeCalendar(employee)
        val onDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            if (datePickerDialog == null) return@OnDateSetListener
            showTimePicker(time, calendar, year, monthOfYear, dayOfMonth)
            datePickerDialog = null
        }
        datePickerDialog = DatePickerDialog(
            this,
            R.style.DatePickerDialogStyle,
            onDateSetListener,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        ).apply {
            // The latest selectable day is the calendar's own day, so only that day can still
            // yield a time that validateTime rejects.
            datePicker.maxDate = calendar.timeInMillis
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            show()
        }
    }

    fun showTimePicker(time: Int, cal: Calendar, year: Int, month: Int, day: Int) {
        // The fragment gets the employee, and the picked time comes back as epoch millis through
        // the listener below.
        val timePickerFragment = TimePickerFragment(employee)
        timePickerFragment.timeSetListener = object : TimePickerFragment.TimeSetListener {
            override fun onTimeChosen(timeMillis: Long) {
                // A clone is used to read the hour and minute out of the picked millis without
                // disturbing cal, which validateTime still compares against.
                val picked = cal.clone() as Calendar
                picked.timeInMillis = timeMillis

                val hour = picked[Calendar.HOUR_OF_DAY]
                val min = picked[Calendar.MINUTE]
                // On rejection cal and the stamps stay as they were, and validateTime has already
                // reset the label.
                if (!validateTime(time, year, month, day, hour, min, cal)) return

                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = month
                cal[Calendar.DAY_OF_MONTH] = day
                cal[Calendar.HOUR_OF_DAY] = hour
                cal[Calendar.MINUTE] = min
                cal.truncateToMinute()

                // Only the stamp for the row that opened the picker changes; the millis are
                // divided down to seconds.
                if (time == IN_TIME) {
                    inStamp = cal.timeInMillis / 1000
                } else {
                    outStamp = cal.timeInMillis / 1000
                }

                updateTimeLabel(time)
            }
        }

        // An existing stamp pre-fills the picker, and the title says whether clock-in or clock-out
        // is being picked.
        val tran = supportFragmentManager.beginTransaction()
        when (time) {
            IN_TIME -> {
                if (inStamp != 0L) {
                    timePickerFragment.timeSeconds = inStamp
                }
                timePickerFragment.dialogTitle = getString(R.string.timesheet_clock_in_btn)
            }
            OUT_TIME -> {
                if (outStamp != 0L) {
                    timePickerFragment.timeSeconds = outStamp
                }
                timePickerFragment.dialogTitle = getString(R.string.timesheet_clock_out_btn)
            }
        }
        tran.add(timePickerFragment, TimePickerFragment.TAG)
        // commitAllowingStateLoss avoids the exception a plain commit throws if the activity state
        // was already saved when this runs.
        tran.commitAllowingStateLoss()
    }

    /**
     * Rejects a time later than cal's own time when the chosen date is cal's date, and accepts any
     * time on an earlier day. Example: cal at 14:30 on the chosen day rejects 15:00 and 14:31 and
     * accepts 14:30 and 09:00.
     */
    fun validateTime(time: Int, year: Int, month: Int, day: Int, hour: Int, min: Int, cal: Calendar): Boolean {
        if (cal[Calendar.YEAR] == year &&
            cal[Calendar.MONTH] == month &&
            cal[Calendar.DAY_OF_MONTH] == day
        ) {
            val selectedHour = cal[Calendar.HOUR_OF_DAY]
            val selectedMin = cal[Calendar.MINUTE]
            // Hour is compared first and minute only on an equal hour, so 13:59 passes against
            // 14:30 even though 59 > 30.
            if (hour > selectedHour || (hour == selectedHour && min > selectedMin)) {
                showToast(getString(R.string.time_clock_select_correct_time))
                updateTimeLabel(time)
                return false
            }
        }
        return true
    }

    fun updateTimeLabel(time: Int) {
        if (time == IN_TIME) {
            binding.detailText.text = DateViewUtils.formatDateTime(this, inStamp)
        } else {
            binding.valueText.text = DateViewUtils.formatDateTime(this, outStamp)
        }
    }

    /**
     * Turning no-end-time on clears outStamp, so switching it off again needs a new clock-out to
     * be picked before saving.
     */
    fun updateNoEndTimeVisibility() {
        if (!noEndTime) {
            binding.cardLayout.visibility = View.VISIBLE
        } else {
            outStamp = 0
            binding.cardLayout.visibility = View.GONE
        }
    }

    fun openPositionPicker() {
        // Without loaded positions the picker is not opened. Positions only load after an employee
        // is bound, so this also covers the case of no employee yet.
        if (positions.isNullOrEmpty()) {
            // If none found or empty
            showToast(getString(R.string.str_warning_select_location))
            return
        }

        val ids: HashSet<Long> = HashSet()
        for (p in positions!!) {
            ids.add(p.id)
        }
        // The current position, if any, is sent as the preselection; the picker receives every
        // loaded position id as the allowed set.
        val selectionIds: HashSet<Long> = HashSet()
        // If position is set, store that ID
        position?.let {
            selectionIds.add(it.id)
        }

        val intent = CustomFilterLocationPositionsActivity.createIntent(
            this,
            true,
            false,
            true,
            ids,
            selectionIds,
            true
        )

        positionLauncher.launch(intent)
    }

    private fun openEmployeePicker() {
        // Uses the same new-versus-edit split of load modes as the positions permission in
        // bindEmployee.
        val id = if (timeClockItem == null) 8 else 6
        val selectedEmployeeId: Long? = if (employeeItem != null) employeeItem!!.employee.id else null

        val intent = CustomFilterEmployeesActivity
            .Builder
            .newBuilder(this@TimeClockEditActivity)
            .setLoadMode(id)
            .addSelectedEmployee(selectedEmployeeId)
            .build()

        employeeLauncher.launch(intent)
    }

    fun openLocationPicker() {
        // Location, tip and note all need an employee first, because the event screen is opened
        // for that employee.
        if (employeeItem == null) {
            showToast(getString(R.string.time_clock_select_employee))
            return
        }

        // The location list is loaded only to check that at least one location exists; an error
        // from the load is ignored and nothing opens.
        locationManager.loadLocationList(object : ListCallback<Location?> {
            override fun onLoaded(list: List<Location?>) {
                if (isFinishingOrDestroyed()) return
                if (list.isEmpty()) {
                    this@TimeClockEditActivity.showToast(getString(R.string.timesheet_no_locations))
                } else {
                    val intent =
                        TimeClockEventActivity.createIntent(
                            this@TimeClockEditActivity,
                            TimeClockEventActivity.OpenMode.ADD_LOCATION,
                            employeeItem!!.employee,
                            false
                        )
                    eventLauncher.launch(intent)
                }
            }

            override fun onError(msg: String) {
                // ignore
            }
        })
    }

    fun openTipEditor() {
        if (employeeItem == null) {
            showToast(getString(R.string.time_clock_select_employee))
            return
        }

        val intent = TimeClockEventActivity.createIntent(
            this,
            TimeClockEventActivity.OpenMode.ADD_TIP,
            employeeItem!!.employee,
            false
        )
        // Sends the current tip so the editor opens with it; the result comes back through
        // eventLauncher under ADD_TIP.
        intent.putExtra("extra:text", tip)
        eventLauncher.launch(intent)
    }

    fun openNoteEditor() {
        if (employeeItem == null) {
            showToast(getString(R.string.time_clock_select_employee))
            return
        }

        val intent = TimeClockEventActivity.createIntent(
            this,
            TimeClockEventActivity.OpenMode.ADD_NOTE,
            employeeItem!!.employee,
            false
        )
        intent.putExtra("extra:text", note)
        eventLauncher.launch(intent)
    }

    fun openBreakEditor() {
        // A break needs a start to attach to. The stamp is sent in milliseconds, and the row only
        // shows for an existing clock.
        if (inStamp == 0L) {
            showToast(getString(R.string.you_must_pick_an_event_start_time))
            return
        }

        if (timeClockItem == null || employeeItem == null) {
            return
        }

        // The position name goes as an empty string when no position is chosen.
        val intent = AddBreakActivity.createIntent(
            this,
            inStamp * 1000,
            employeeItem!!,
            timeClockItem!!.timeClock,
            if (position == null) "" else position!!.name
        )
        breakLauncher.launch(intent)
    }

    fun saveTimeClock() {
        // The button is disabled first to block double taps, and every failing check below
        // re-enables it before returning. Checks run in order, so the first failing one decides
        // the message.
        binding.saveTimeClock.disableButton()

        if (inStamp == 0L) {
            binding.saveTimeClock.enableButton()
            showToast(getString(R.string.you_must_pick_an_event_start_time))
            return
        }
        if (!noEndTime && outStamp == 0L) {
            binding.saveTimeClock.enableButton()
            showToast(getString(R.string.you_must_pick_an_event_start_time))
            return
        }
        if (employeeItem == null || employeeItem!!.employee == null) {
            binding.saveTimeClock.enableButton()
            showToast(getString(R.string.time_clock_select_employee))
            return
        }

        val now = Calendar.getInstance()
        // Stamps are seconds and now is millis. An in stamp of 1,700,000,060 becomes
        // 1,700,000,060,000 ms and fails only if now is earlier than that.
        if (now.timeInMillis < inStamp * 1000) {
            binding.saveTimeClock.enableButton()
            showToast(getString(R.string.timesheet_clock_in_future_error))
            return
        }
        if (!noEndTime && now.timeInMillis < outStamp * 1000) {
            binding.saveTimeClock.enableButton()
            showToast(getString(R.string.timesheet_clock_not_end_error))
            return
        }
        // An out time equal to the in time also fails: 1000 ≥ 1000 counts as clock-out before
        // clock-in.
        if (!noEndTime && inStamp * 1000 >= outStamp * 1000) {
            binding.saveTimeClock.enableButton()
            showToast(getString(R.string.timesheet_clock_out_before_in_error))
            return
        }

        // Position and remote site are required only when a clock-out is being set
        if ((timeClockItem != null && timeClockItem!!.timeClock.outTStamp == 0L && outStamp != 0L)
            || (timeClockItem == null && !noEndTime)
        ) {
            // Case order matters. A required but unchosen position reports "select position" when
            // there are positions and "no positions" when there are none. The remote site is only
            // checked once the position passes.
            if (businessPrefs.requirePosition
                && position == null
                && positions != null
                && !positions!!.isEmpty()
            ) {
                binding.saveTimeClock.enableButton()
                showToast(getString(R.string.timesheet_select_position))
                return
            } else if (businessPrefs.requirePosition
                && position == null && (positions == null || positions!!.isEmpty())
            ) {
                binding.saveTimeClock.enableButton()
                showToast(getString(R.string.timesheet_no_positions))
                return
            } else if (businessPrefs.requireRemote && location == null) {
                binding.saveTimeClock.enableButton()
                showToast(getString(R.string.timesheet_no_remote_site_error))
                return
            }
        }

        // If note mandatory and not provided => either event NOTE (type 3) found or 'note'
        val evt = timeClockItem?.timeClock?.events?.firstOrNull { it.type == 3L }
        // A clock that already has an event of type 3 passes the mandatory-note check even with an
        // empty note field. A new clock has no events, so it needs a non-empty note.
        if (evt == null && (note == null || note!!.isEmpty()) && businessPrefs.noteMandatoryInTimeSheets) {
            binding.saveTimeClock.enableButton()
            showToast(getString(R.string.hint_note_required_in_timesheets))
            return
        }

        val clock = timeClockItem?.timeClock
        showProgress(getString(R.string.str_progress_dialog_wait_message))

        timeClockPresenter.saveTimeClock(
            this,
            clock,
            employeeItem!!.employee,
            inStamp,
            outStamp,
            position,
            location,
            tip,
            note,
            locationDirty
        )

        // The result is set right after handing off the save; onTimeClockSaveFailed sets
        // RESULT_CANCELED in its place.
        setResult(RESULT_OK, Intent())
    }

    /**
     * Calls dismissProgress first, so a dialog that is showing is dropped and rebuilt with the new
     * text.
     */
    private fun showProgress(text: String) {
        if (isFinishingOrDestroyed()) return
        dismissProgress()
        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(this, text)
        }
        progressDialog!!.show()
    }

    private fun dismissProgress() {
        if (isFinishingOrDestroyed()) return
        // The reference is cleared only when the dialog was showing, which lets showProgress build
        // a fresh one next time.
        if (progressDialog?.isShowing == true) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    // ------------- Helpers for activity result handling -------------

    /**
     * Simplifies pattern:
     * if (result.resultCode == RESULT_OK && result.data != null) { ... }
     */
    fun handleActivityResult(
        result: ActivityResult,
        block: (Intent) -> Unit
    ) {
        // Results that were cancelled or carry no data are ignored, so every launcher callback can
        // assume a non-null Intent.
        if (result.resultCode == RESULT_OK && result.data != null) {
            block(result.data!!)
        }
    }

    // ------------------------------------------------------------------

    companion object INTENT_FACTORY {
        private const val EXTRA_TIMECLOCK_ITEM = "extra:timeclock_item"
        private const val EXTRA_TIMECLOCK_MANAGE = "extra:timeclock_manage"

        /**
         * Pass one of these to showDatePicker to choose which of inStamp or outStamp the chosen
         * time goes into.
         */
        private const val IN_TIME = 1
        private const val OUT_TIME = 2

        @JvmStatic
        fun createIntent(context: Context, timeClockItem: TimeClockItem?, manage: Boolean): Intent {
            val intent = Intent(context, TimeClockEditActivity::class.java)
            intent.putExtra(EXTRA_TIMECLOCK_ITEM, timeClockItem)
            intent.putExtra(EXTRA_TIMECLOCK_MANAGE, manage)
            return intent
        }
    }
}
