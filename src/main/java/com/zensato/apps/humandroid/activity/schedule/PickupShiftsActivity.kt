/*
 * Shows a month-scoped, paged list of shifts to pick up, with a month calendar picker above it.
 * onCreate wires the binding, view model, calendar picker and observers, then starts the first
 * load. loadShifts turns the picker's selected date into a month range through calculateMonthRange
 * and asks PickupShiftViewModel to load it, showing either a progress dialog or the
 * pull-to-refresh spinner. Load callbacks mark the days that have open shifts on the calendar.
 * calculationCalendar and minimumSelectionDate must be assigned before calculateMonthRange first
 * runs, and employeeCalendar records the last loaded or selected day so onSelected can tell a
 * month change from a day change.
 */
package com.zensato.apps.humandroid.activity.schedule

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.PagedItemAdapter
import com.zensato.apps.humandroid.adapter.PagedShiftCustomItem
import com.zensato.apps.humandroid.change_mediator.ChangeListener
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.change_mediator.ChangeObserver
import com.zensato.apps.humandroid.change_mediator.RefreshState
import com.zensato.apps.humandroid.databinding.CalendarAppBarBinding
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.PickupShiftViewModel
import com.zensato.apps.humandroid.ui.CalendarPicker
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.prolificinteractive.materialcalendarview.CalendarClickHideListener
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.extensions.toEpochSeconds
import com.selvavik.apps.common.extensions.setToStartOfDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashSet
import javax.inject.Inject

/**
 * Implements the picker's selection callback in onSelected and the hide callback in calendarHide.
 */
class PickupShiftsActivity : BaseActivity(), CalendarPicker.SelectionListener, CalendarClickHideListener {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    @Inject
    lateinit var changeMediator: ChangeMediator

    private lateinit var binding: CalendarAppBarBinding

    /**
     * Scratch calendar reused by every calculateMonthRange call and by the preselection step in
     * onCreate, so its value between calls carries no meaning.
     */
    lateinit var calculationCalendar: Calendar
    private lateinit var pickupShiftViewModel: PickupShiftViewModel
    lateinit var humanityCalendar: CalendarPicker
    private var progressDialog: ProgressDialog? = null
    private lateinit var shiftsAdapter: PagedItemAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Zero means no focused shift; it is set when a shift is opened, passed to the next load, then
     * reset.
     */
    private var focusedShiftId: Long = 0L
    private var openShiftsOnly: Boolean = false

    /**
     * Taken from the picker's minimum selectable day in onCreate, before the first
     * calculateMonthRange call, which reads it.
     */
    private lateinit var minimumSelectionDate: Date
    private var monthFormat = SimpleDateFormat("MMMM yyyy", DateViewUtils.getLocale())

    private val employee = AppPrefs.getCurrentEmployee()
    /**
     * Holds the day of the last load or the last day change, and onSelected compares the new
     * selection against it.
     */
    private val employeeCalendar = DateTimeUtils.getEmployeeCalendar(employee)

    public override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    /**
     * A dialog that exists but is not showing keeps its reference, and showProgressDialog then
     * reuses that instance.
     */
    private fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    /**
     *
     * Sets the month title and returns the start and end dates of that month.
     *
     */
    fun calculateMonthRange(fromDate: Date): Pair<Date, Date> {
        // The title uses the incoming date before the day is moved to 1. For example, 17 March
        // yields a start of 1 March 00:00, or the minimum date if that is later (10 March gives 10
        // March), and an end of 1 April 00:00, so the end is exclusive.
        calculationCalendar.timeInMillis = fromDate.time
        binding.includedLayout.textView.text = String.format(
            getString(ResourceIds2.monthTitleFormat),
            monthFormat.format(calculationCalendar.time)
        )

        // The start date will either be the first day of the month or the minimum selectable date
        calculationCalendar[Calendar.DAY_OF_MONTH] = 1
        calculationCalendar.setToStartOfDay()
        var start = calculationCalendar.time

        if (start.before(minimumSelectionDate)) {
            start = minimumSelectionDate
        }

        // Move to the next month
        calculationCalendar.add(Calendar.MONTH, 1)

        // The end date is the start of the next month
        val end = calculationCalendar.time
        // This leaves the scratch calendar on the last day of the month at start of day. The
        // returned end is unaffected because getTime already returned a separate Date.
        calculationCalendar.add(Calendar.DATE, -1)

        return Pair(start, end)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarAppBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)

        // The view model is keyed by its class name, so the same instance is returned while this
        // activity's ViewModelStore lives.
        pickupShiftViewModel = ViewModelProvider(this, humanityViewModelFactory)[PickupShiftViewModel::class.java.name, PickupShiftViewModel::class.java]

        DateViewUtils.setRefreshColors(binding.refreshLayout)

        // Pulling to refresh forces a backend refresh of the shifts.
        binding.refreshLayout.setOnRefreshListener { loadShifts(true) }

        // Must be assigned before calculateMonthRange is first called further down.
        calculationCalendar = DateTimeUtils.getEmployeeCalendar(employee)

        val builder = CalendarPicker.CalendarPickerBuilder(
            this,
            binding.calendarView,
            binding.contentLayout,
            employee,
            this
        ).setStartDay(AppPrefs.getBusinessStartDay()).setTitleHideListener(this).withPreviousMonth()

        // If a first shift start was passed, preselect its month.
        val preselectStartTime = intent.getLongExtra(KEY_FIRST_SHIFT_START, 0L)

        // The extra is in epoch seconds, hence the multiplication by 1000, and the default of 0
        // skips this block. For example, if it is May now and the extra falls in July, the
        // calendar moves to 1 July and that day is preselected. Only a different month value
        // triggers preselection.
        if (preselectStartTime > 0) {
            val thisMonth = calculationCalendar[Calendar.MONTH]
            calculationCalendar.timeInMillis = preselectStartTime * 1000

            if (thisMonth != calculationCalendar[Calendar.MONTH]) {
                calculationCalendar[Calendar.DAY_OF_MONTH] = 1
                builder.setPreselectedDate(calculationCalendar.timeInMillis)
            }
        }

        humanityCalendar = builder.build()

        DateViewUtils.applyCardElevation(this, binding.calendarView)

        // Display the calendar in month mode
        humanityCalendar.setCalendarMode(CalendarMode.MONTHS)

        // Needs the built picker, and must precede the calculateMonthRange call just below.
        minimumSelectionDate = humanityCalendar.minSelectable.date

        // The initial range comes from the calendar view's selected date and is passed to init
        // together with the current switch state.
        val (startDate, endDate) = calculateMonthRange(binding.calendarView.selectedDate.date)
        pickupShiftViewModel.init(this, openShiftsOnly, startDate, endDate)

        // Clicks are ignored while the view model's isAllowed returns false.
        val listener = ItemClickListener<PagedShiftCustomItem> { item ->
            if (!pickupShiftViewModel.isAllowed()) {
                return@ItemClickListener
            }

            val customShiftItem = item.customShiftItem

            // Remember the opened shift id for the next load
            focusedShiftId = customShiftItem.itemId
            val intent = ShiftDetailsActivity.newInstance(this, customShiftItem, SCREEN_NAME)
            startActivity(intent)
        }

        shiftsAdapter = PagedItemAdapter(listener)

        binding.listView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.listView.layoutManager = layoutManager

        // Register our listener for paged list object
        val pagedShifts = pickupShiftViewModel.pagedList
        pagedShifts.observe(this
        ) { items ->
            shiftsAdapter.submitList(items)
        }

        pickupShiftViewModel.getLiveData().observe(this
        ) { dataState ->
            dismissProgressDialog()

            // The spinner stops on a null state or any nonzero status, so status 0 leaves it
            // running.
            if (dataState == null || dataState.status != 0) {
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.isRefreshing = false
                }
            }

            // Status -2 swaps the list for the empty header, and -1 shows the state's message as a
            // toast. Any other state restores the list only if the header was showing.
            if (dataState != null && dataState.status == -2) {
                // This is our "no shifts listed header" view
                binding.headerLayout.visibility = View.VISIBLE
                binding.listView.visibility = View.GONE
            } else if (dataState != null && dataState.status == -1) {
                showToast(dataState.message.toString())
            } else if (binding.headerLayout.visibility == View.VISIBLE) {
                binding.headerLayout.visibility = View.GONE
                binding.listView.visibility = View.VISIBLE
            }
        }

        // Observe the scroll event
        pickupShiftViewModel.scrollPosition.observe(this
        ) { position: Int? ->
            if (position != null) {
                // The scroll is posted 150 ms later on the main looper. The destroyed check stops
                // it from touching the list after the activity is gone.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    if (isActivityDestroyed) return@postDelayed
                    layoutManager.scrollToPositionWithOffset(position, 0)
                }, 150)
            }
        }

        binding.listView.adapter = shiftsAdapter

        // Hide calendar picker when scrolling content
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolling (positive dy) hides a visible calendar, and upward
                // scrolling leaves it as it is.
                if (dy > 0) {
                    if (binding.calendarView.visibility == View.VISIBLE) {
                        calendarHide()
                    }
                }
            }
        })

        // Setup toggle button
        binding.settingsSwitch.isChecked = openShiftsOnly
        // Toggling reloads without forcing a backend refresh. toggleOpenShifts flips this same
        // switch, so it reaches this listener too.
        binding.settingsSwitch.setOnCheckedChangeListener { _, isChecked ->
            openShiftsOnly = isChecked
            loadShifts(false)
        }

        // The first load forces a backend refresh.
        loadShifts(true)

        val changeListener = ChangeListener { action ->
            val shouldRefreshData = RefreshState.shouldRefresh(action)
            loadShifts(shouldRefreshData)
        }

        // The observer is bound to this activity's lifecycle. Each change action reloads the
        // shifts, forcing a backend refresh only when RefreshState.shouldRefresh says so.
        lifecycle.addObserver(ChangeObserver(changeMediator, 2, changeListener = changeListener))

        // Month header controls
        with(binding.includedLayout) {
            textView.setOnClickListener { showCalendar() }
            firstButton.setOnClickListener { goToPreviousMonth() }
            secondButton.setOnClickListener { goToNextMonth() }
        }

        binding.overlayLayout.setOnClickListener { toggleOpenShifts() }
    }

    /**
     * Dismissing first ensures a showing dialog is never left behind under a newly shown one.
     */
    fun showProgressDialog() {
        dismissProgressDialog()

        if (progressDialog == null) progressDialog = DateViewUtils.createProgressDialog(this, getString(
            ResourceIds2.loadingMessage
        ))

        progressDialog?.show()
    }

    /**
     * shouldLoad decides whether a load will actually run. If the pull-to-refresh spinner is
     * already active, no dialog is shown; otherwise a dialog appears only when loading is needed.
     */
    fun loadShifts(forceBackendRefresh: Boolean) {
        val calendarDay = humanityCalendar.getEmployeeSelectedDate()
        val pair = calculateMonthRange(calendarDay)
        val startDate = pair.first
        val endDate = pair.second

        val isLoading = pickupShiftViewModel.shouldLoad(forceBackendRefresh, startDate, endDate, openShiftsOnly)

        // If we're already in a refresh layout mode, ignore progress dialog
        if (!binding.refreshLayout.isRefreshing && isLoading) {
            showProgressDialog()
        } else if (isLoading) {
            binding.refreshLayout.isRefreshing = true
        }

        // update calendars
        employeeCalendar.timeInMillis = calendarDay.time
        // This calendar uses the employee's time zone, so the start of day is computed in that
        // zone.
        val setupForCalendar = GregorianCalendar(employeeCalendar.timeZone)
        setupForCalendar.timeInMillis = calendarDay.time
        // Despite its name, this is the start of the selected day in the employee's time zone, as
        // epoch seconds.
        val employeeTodaysDate = DateTimeUtils.startOfDayEpochSeconds(setupForCalendar)

        // onOpenShiftsLoaded marks the returned days on the calendar. onError stops the spinner
        // and shows the error as a toast.
        pickupShiftViewModel.load(this, openShiftsOnly, forceBackendRefresh, startDate, endDate, employeeTodaysDate, focusedShiftId,
            object : PickupShiftViewModel.ShiftLoadListener {
                override fun onOpenShiftsLoaded(openShiftDays: HashSet<CalendarDay>) {
                    humanityCalendar.setEventDates(openShiftDays)
                }

                override fun onError(error: String) {
                    binding.refreshLayout.isRefreshing = false
                    showToast(error)
                }
            })

        // Clear focus id
        focusedShiftId = 0L
    }

    companion object {
        private const val KEY_FIRST_SHIFT_START = "key:first_shift_start"
        private const val SCREEN_NAME = "Dashboard"

        /**
         * firstShiftStart is in epoch seconds. A value of 0 or less leaves the calendar's month
         * unchanged.
         */
        fun createIntent(context: Context, firstShiftStart: Long): Intent {
            val intent = Intent(context, PickupShiftsActivity::class.java)
            intent.putExtra(KEY_FIRST_SHIFT_START, firstShiftStart)
            return intent
        }
    }

    /**
     * Flipping the switch fires its change listener, which updates the filter and reloads.
     */
    fun toggleOpenShifts() {
        binding.settingsSwitch.isChecked = !binding.settingsSwitch.isChecked
    }

    /**
     * The calendar and the month header are swapped, so only one of them is visible at a time;
     * calendarHide reverses this.
     */
    fun showCalendar() {
        binding.calendarView.visibility = View.VISIBLE
        binding.includedLayout.container.visibility = View.GONE
    }

    fun goToPreviousMonth() {
        binding.calendarView.goToPrevious()
    }

    fun goToNextMonth() {
        binding.calendarView.goToNext()
    }

    override fun calendarHide() {
        binding.calendarView.visibility = View.GONE
        binding.includedLayout.container.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * A different year or month triggers a full reload, which also updates employeeCalendar. A
     * different day in the same month only updates employeeCalendar, refreshes the title (the
     * range is discarded) and requests a scroll, and the same day does nothing. For example, after
     * 10 May, picking 14 May scrolls, while picking 2 June reloads.
     */
    override fun onSelected() {
        val selectedDate = humanityCalendar.getEmployeeSelectedDate()

        // Load the calendar for this employee's time zone
        val calendar = DateTimeUtils.getEmployeeCalendar(employee)
        calendar.timeInMillis = selectedDate.time

        if (employeeCalendar[Calendar.YEAR] != calendar[Calendar.YEAR] || employeeCalendar[Calendar.MONTH] != calendar[Calendar.MONTH]) {
            // Changed month, redo the end points for our data
            loadShifts(false)
        } else if (employeeCalendar[Calendar.DAY_OF_MONTH] != calendar[Calendar.DAY_OF_MONTH]) { // Changed day
            employeeCalendar.timeInMillis = calendar.timeInMillis
            calculateMonthRange(selectedDate)

            // Trigger a scroll event
            pickupShiftViewModel.updateScrollPosition(calendar.time.toEpochSeconds(), openShiftsOnly)
        }
    }
}
