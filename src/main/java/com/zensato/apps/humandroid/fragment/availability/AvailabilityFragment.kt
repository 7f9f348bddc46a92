/*
 * Shows one month of availability at a time as a sticky-header list, paired with a month calendar
 * picker that can collapse into a header. The `calendar` field is a shared cursor:
 * setupCalendarRange and loadAvailability move it, and month navigation shifts it by one month
 * before each reload. loadAvailability asks AvailabilityViewModel for the month and hands the
 * result to onAvailabilityLoaded, which rebuilds the adapter, optionally scrolls to a time and
 * marks event days on the picker. Before another screen opens, launchForResult stores the first
 * visible position; after a result, consumeScrollTime turns it into a time so the reloaded list
 * can scroll back. onViewCreated must set the calendar, today's start and the maximum date before
 * it builds the picker and starts the first load.
 */
package com.zensato.apps.humandroid.fragment.availability

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.interfaces.ValueCallback2
import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.AvailabilityFilter
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityDetailsActivity
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityFilterActivity
import com.zensato.apps.humandroid.activity.availability_v2.SubmitAvailabilityActivity
import com.zensato.apps.humandroid.adapter.AvailabilityListener
import com.zensato.apps.humandroid.adapter.SelectableGroupieAdapter
import com.zensato.apps.humandroid.adapter.items.DateHeaderItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.NestedGroupItem
import com.zensato.apps.humandroid.databinding.FragmentAvailabilityBinding2
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.zensato.apps.humandroid.ui.CalendarPicker
import com.zensato.apps.humandroid.ui.ContentCallback
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.availability.AvailabilityViewModel
import com.prolificinteractive.materialcalendarview.CalendarClickHideListener
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.PreviousNextMonthListener
import com.prolificinteractive.materialcalendarview.setPreviousNextMonthListener
import com.jay.widget.StickyHeadersLinearLayoutManager
import com.selvavik.apps.common.extensions.setToStartOfDay
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import javax.inject.Inject

/**
 * Behaves as a timeline (MODE_TIMELINE) or a per-employee series (MODE_SERIES), chosen by the mode
 * argument; it is the listener for list, calendar picker, month navigation and tab callbacks.
 */
class AvailabilityFragment : BaseFragment(), AvailabilityListener,
    CalendarPicker.SelectionListener, CalendarClickHideListener, PreviousNextMonthListener, AvailabilityTabsFragment.TabPageCallbacks {

    @Inject
    lateinit var ktAvailabilityPresenter: KtAvailabilityPresenter
    /**
     * Set in onCreateView and cleared in onDestroyView; each binding!! or requireBinding after
     * that throws.
     */
    private var binding: FragmentAvailabilityBinding2? = null
    /**
     * After each load this points at midnight on the last day of the loaded month, in the current
     * employee's calendar.
     */
    lateinit var calendar: Calendar
    /**
     * Its time zone is reset to the calendar's zone before every format, so the title follows the
     * employee's zone.
     */
    private val monthFormat = SimpleDateFormat("MMMM yyyy", DateViewUtils.getLocale())

    lateinit var employee: Employee
    lateinit var current: Employee
    lateinit var adapter: SelectableGroupieAdapter
    /**
     * Filter used for every load; replaced by a copy of the filter screen's result.
     */
    private lateinit var oldFilter: AvailabilityFilter
    private lateinit var layoutManager: StickyHeadersLinearLayoutManager<SelectableGroupieAdapter>

    /**
     * Adapter position stored by launchForResult; -1 means none is pending.
     */
    private var firstVisiblePosition = -1
    /**
     * Date picked through onDateSelected2 by an administrator, used once by setViewMode.
     */
    private var pendingDate: Date? = null

    private var mode: Int = MODE_TIMELINE
    private var monthMode: Boolean = true
    private var fabAddingEnabled = false
    private var infoShown = false

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var availabilityViewModel: AvailabilityViewModel
    private var animator: ContentCallback? = null

    private var tabChangesListener: AvailabilityView? = null

    /**
     * Midnight today in the employee's zone, in milliseconds.
     */
    private var todayStartMillis = 0L
    /**
     * Midnight on the first day of the month twelve months ahead; the next button hides when a
     * load reaches it.
     */
    private var maxDateMillis = 0L

    lateinit var humanityCalendar: CalendarPicker

    private val requireBinding get() = binding!!

    override fun injectDependencies() {
        // Fills the @Inject fields; onCreate needs humanityViewModelFactory.
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    override fun getViewBinding(): ViewBinding? = binding

    override fun getContentRoot(): View? {
        return binding?.recyclerView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAvailabilityBinding2.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyed by class name and scoped to this fragment, so the same ViewModel serves every
        // load.
        availabilityViewModel = ViewModelProvider(this, humanityViewModelFactory)
            .get(AvailabilityViewModel::class.java.name, AvailabilityViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = StickyHeadersLinearLayoutManager(activity)
        binding!!.recyclerView.layoutManager = layoutManager
        // Placeholder adapter, so consumeScrollTime and onSelected have something to read before
        // the first load arrives.
        adapter = SelectableGroupieAdapter()
        current = AppPrefs.getCurrentEmployee()
        oldFilter = ktAvailabilityPresenter.createDefaultFilter()
        // Mode comes from arguments; without them the fragment behaves as a timeline.
        mode =
            if (arguments != null) requireArguments().getInt(KEY_MODE, MODE_TIMELINE) else MODE_TIMELINE
        monthMode = mode == MODE_TIMELINE
        // Series mode starts with the calendar collapsed and never gets a month-title click
        // listener.
        if (!monthMode) calendarHide()
        // Caching is on only in timeline mode and only when the presenter allows adding
        // availability.
        if (mode == MODE_TIMELINE) {
            availabilityViewModel.cacheEnabled = ktAvailabilityPresenter.canAddAvailability()
        } else {
            availabilityViewModel.cacheEnabled = false
        }
        calendar = DateTimeUtils.getEmployeeCalendar(current)
        // The helper returns epoch seconds, so multiplying by 1000 gives the milliseconds every
        // other field uses.
        todayStartMillis = DateTimeUtils.startOfDayEpochSeconds(calendar) * 1000
        DateViewUtils.setRefreshColors(requireBinding.swipeRefresh)
        // Must follow the calendar assignment and come before the picker builder reads
        // maxDateMillis.
        setupCalendarRange()
        val startScrollDate: Date? =
            if (arguments != null) requireArguments().getSerializable(KEY_START_SCROLL_DATE) as Date? else null

        fabAddingEnabled =
            if (arguments != null) requireArguments().getBoolean(KEY_FAB_ADDING_ENABLED, false) else false
        infoShown = if (arguments != null) requireArguments().getBoolean(KEY_INFO_SHOWN, false) else false

        // Without an employee argument the list shows the current employee.
        employee = arguments?.getParcelable<Employee>(KEY_EMPLOYEE) ?: current

        // Setup calendar
        val selectedDate = if (startScrollDate != null) {
            val cal = DateTimeUtils.getEmployeeCalendar(current)
            cal.time = startScrollDate
            (DateTimeUtils.startOfDayEpochSeconds(cal) * 1000).also {
                calendar.timeInMillis = it
            }
        } else todayStartMillis

        humanityCalendar = CalendarPicker.CalendarPickerBuilder(
            activity as Context,
            requireBinding.availabilityCalendarView,
            requireBinding.myCalendarWrapper,
            current,
            this
        )
            .setStartDayFromBusiness(AppPrefs.getBusinessPrefs())
            .setTitleHideListener(this)
            .setMaximumDate(maxDateMillis)
            .apply { if (startScrollDate != null) setPreselectedDate(selectedDate) }
            .build()
        // selectedDate doubles as the scroll time, so the list opens at the header or group for
        // that exact midnight, if one exists.
        loadAvailability(false, selectedDate, oldFilter)

        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // With FAB adding enabled, dragging calls the animator's onSuccess and every other
            // state calls onFailure.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (fabAddingEnabled) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        animator?.onSuccess()
                    } else {
                        animator?.onFailure()
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scrolling down (positive dy) in month mode collapses an open calendar.
                if (monthMode && dy > 0) {
                    if (requireBinding.availabilityCalendarView.visibility == View.VISIBLE) {
                        calendarHide()
                    }
                }
            }
        })
        binding!!.swipeRefresh.setOnRefreshListener { onRefresh() }
        DateViewUtils.applyCardElevation(activity, binding!!.availabilityCalendarView)
        humanityCalendar.setCalendarMode(CalendarMode.MONTHS)
        binding!!.availabilityCalendarView.setPreviousNextMonthListener(this)
        // The lambda parameter named View shadows the class name; it is only forwarded.
        binding!!.previousButton.setOnClickListener { View -> onPreviousClick(View) }
        binding!!.nextButton.setOnClickListener { View -> onNextClick(View) }
        if (monthMode) {
            binding!!.monthTitle.setOnClickListener { View -> onMonthHeaderClick(View) }
        }
    }

    fun setAnimator(animator: ContentCallback) {
        this.animator = animator
    }

    fun setTabChangesListener(tabChangesListener: AvailabilityView) {
        this.tabChangesListener = tabChangesListener
    }

    /**
     * Only timeline mode shows a toast; infoShown selects the upgrade text instead of the swipe
     * tip.
     */
    override fun onCancel() {
        when (mode) {
            MODE_TIMELINE ->
                if (infoShown && activity != null) {
                    activity!!.showToast(getString(R.string.upgrade_for_availability_info))
                } else if (activity != null) {
                    activity!!.showToast(getString(R.string.swipe_update_availability_tip))
                }
        }
    }

    private fun onRefresh() {
        // refresh=true and scroll time 0, so the reload does not scroll.
        loadAvailability(true, oldFilter)
    }

    /**
     * Fades the collapsed header in over 1500 ms and removes the calendar from layout;
     * setListener(null) drops any listener left from an earlier animation.
     */
    override fun calendarHide() {
        val LENGTH_LONG = 1500
        binding!!.collapsedHeader.alpha = 0f
        binding!!.collapsedHeader.visibility = View.VISIBLE
        binding!!.collapsedHeader.animate().alpha(1f).setDuration(LENGTH_LONG.toLong()).setInterpolator(
            DecelerateInterpolator()
        ).setListener(null)
        binding!!.collapsedInfo.visibility = View.VISIBLE
        binding!!.availabilityCalendarView.visibility = View.GONE
    }

    /**
     * Mirror of calendarHide: fades the calendar in and removes the collapsed header and info.
     */
    private fun showCalendar() {
        val LENGTH_LONG = 1500
        binding!!.availabilityCalendarView.alpha = 0f
        binding!!.availabilityCalendarView.visibility = View.VISIBLE
        binding!!.availabilityCalendarView.animate().alpha(1f).setDuration(LENGTH_LONG.toLong()).setInterpolator(
            DecelerateInterpolator()
        ).setListener(null)
        binding!!.collapsedHeader.visibility = View.GONE
        binding!!.collapsedInfo.visibility = View.GONE
    }

    fun setupCalendarRange() {
        // The last reachable month is twelve months after the current one
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.setToStartOfDay()
        calendar.add(Calendar.MONTH, 12)
        // For example, from 15 March this becomes 1 March of the next year at midnight.
        maxDateMillis = calendar.timeInMillis
        // Restores the month, leaving the calendar on the first day of the current month at
        // midnight.
        calendar.add(Calendar.MONTH, -12)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // 1337 is used for the submit and details screens, 1338 for the filter screen; other
            // codes and non-OK results skip straight to super.
            if (requestCode == 1337 || requestCode == 1338) {
                // Result from the submit or details screens
                if (requestCode == 1337) {
                    // A missing intent or extra counts as false.
                    val active = data?.getBooleanExtra("key:series_submitted", false) ?: false
                    tabChangesListener?.setChildrenFiltered(active)
                }

                // If this is the result from filter
                if (requestCode == 1338) {
                    // Read before reloading so the list can return to the item that was on top
                    // when the filter screen opened.
                    val scrollTime = consumeScrollTime()
                    if (data != null) {
                        oldFilter =
                            data.getParcelableExtra<Parcelable>("key_filter")!! as AvailabilityFilter
                        // Stores a new AvailabilityFilter built from the returned one rather than
                        // the parceled object itself.
                        oldFilter = AvailabilityFilter(oldFilter)
                        refreshFilter()
                    }
                    // The reload runs even when data is null, keeping the previous filter.
                    loadAvailability(
                        false,
                        scrollTime,
                        oldFilter
                    )
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * An active filter calls onNext on the tab listener and hides the day strip; no active filter
     * calls onPrevious and shows it.
     */
    fun updateFilterVisibility() {
        if (ktAvailabilityPresenter.hasActiveFilter(oldFilter)) {
            tabChangesListener?.onNext()
            binding!!.dayStrip.visibility = View.GONE
        } else {
            tabChangesListener?.onPrevious()
            binding!!.dayStrip.visibility = View.VISIBLE
        }
    }

    fun refreshFilter() {
        updateFilterVisibility()

        // Filter items are built only when no filter is active; the callback gives the strip a
        // fresh horizontal GroupieAdapter, and tapping any item opens the filter screen.
        if (!ktAvailabilityPresenter.hasActiveFilter(oldFilter)) {
            binding!!.dayStrip.visibility = View.VISIBLE
            ktAvailabilityPresenter.buildFilterItems(
                requireActivity(),
                oldFilter,
                object : ValueCallback2<ItemGroup> {
                    override fun onValue(entity: ItemGroup) {
                        val adapter = GroupieAdapter()
                        adapter.add(entity)
                        adapter.setOnItemClickListener { _, _ ->
                            onAddClicked()
                        }
                        requireBinding.dayStrip.layoutManager =
                            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        requireBinding.dayStrip.adapter = adapter
                    }
                })
        }
    }

    override fun onAddClicked() {
        // Request code 1338 routes the result to the filter branch of onActivityResult.
        launchForResult(AvailabilityFilterActivity.createIntent(activity as Context, oldFilter), 1338)
    }

    fun loadAvailability(refresh: Boolean, filter: AvailabilityFilter) {
        // Scroll time 0 means no scrolling after the load.
        loadAvailability(refresh, 0, filter)
    }

    /**
     * The title is formatted from the calendar before it is normalized, so it names the month the
     * calendar currently points into.
     */
    fun loadAvailability(refresh: Boolean, l: Long, filter: AvailabilityFilter) {
        binding!!.swipeRefresh.isRefreshing = true
        monthFormat.timeZone = calendar.timeZone
        val month = monthFormat.format(calendar.time)
        binding!!.monthTitle.text =
            if (monthMode) String.format(getString(R.string.updates_this_month), month) else month
        // Start of the month
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.setToStartOfDay()
        val start = calendar.time
        // Start of the next month
        calendar.add(Calendar.MONTH, 1)
        val end = calendar.time
        // Example: with maxDateMillis at 1 March next year, loading February of next year gives
        // end equal to it, so next hides.
        if (calendar.timeInMillis >= maxDateMillis) {
            binding!!.nextButton.isEnabled = false
            binding!!.nextButton.visibility = View.INVISIBLE
        } else {
            binding!!.nextButton.isEnabled = true
            binding!!.nextButton.visibility = View.VISIBLE
        }
        // Last day of the month
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        // The observer is bound to the view lifecycle, so results arriving after the view is
        // destroyed are not delivered.
        availabilityViewModel.loadAvailabilities(requireContext(), this, start, end, employee, filter, refresh)
            .observe(this@AvailabilityFragment.viewLifecycleOwner) { a ->
                onAvailabilityLoaded(
                    l,
                    a
                )
            }
    }

    /**
     * On error the dialog appears and the old list stays; otherwise a new layout manager and
     * adapter replace the old ones, and a null result shows an empty group.
     */
    private fun onAvailabilityLoaded(l: Long, a: AvailabilityViewModel.AvailabilityItems?) {
        if (isFragmentGone) return
        if (a?.errorMessage != null) {
            binding!!.swipeRefresh.isRefreshing = false
            DateViewUtils.createMessageDialog(
                activity, getString(R.string.error), a.errorMessage
            )!!.show()
        } else {
            layoutManager = StickyHeadersLinearLayoutManager(activity)
            binding!!.recyclerView.layoutManager = layoutManager
            adapter = SelectableGroupieAdapter()
            val group = a?.items ?: ItemGroup()
            adapter.add(group)
            if (fabAddingEnabled) tabChangesListener?.closeFabMenu()
            // swapAdapter with true also removes and recycles the existing item views.
            binding!!.recyclerView.swapAdapter(adapter, true)
            binding!!.swipeRefresh.isRefreshing = false
            // Only an exact millisecond match on a header date or a group's first start time
            // scrolls; the first match wins, and no match leaves the list at the top.
            if (l != 0L) {
                // Scroll the list to the item starting at the requested time
                val total = group.itemCount
                for (i in 0 until total) {
                    val item = group.getItem(i)
                    if (item is DateHeaderItem && item.getDate().time == l) {
                        layoutManager.scrollToPositionWithOffset(i, 0)
                        break
                    }
                    if (item is NestedGroupItem && item.getFirstStartTimeMillis() == l) {
                        layoutManager.scrollToPositionWithOffset(i, 0)
                        break
                    }
                }
            }
            // A null result clears the picker's event days with an empty set.
            val events = a?.days ?: HashSet()
            humanityCalendar.setEventDates(events)
        }
    }

    /**
     * One-shot: returns the time of the item at the stored position and resets it to -1; returns 0
     * when none is stored, the position is past the adapter's end, or the item is neither type.
     */
    fun consumeScrollTime(): Long {
        if (firstVisiblePosition < 0) {
            return 0
        }
        var l = 0L
        // The adapter may have been replaced by a smaller one since the position was stored.
        val item = if (adapter.itemCount > firstVisiblePosition) adapter.getItem(
            firstVisiblePosition
        ) else null
        if (item is DateHeaderItem) {
            l = item.getDate().time
        } else if (item is NestedGroupItem) {
            l = item.getFirstStartTimeMillis()
        }
        firstVisiblePosition = -1
        return l
    }

    fun launchForResult(intent: Intent, requestCode: Int) {
        // Stored before leaving so consumeScrollTime can restore the position when the result
        // comes back.
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (fabAddingEnabled) {
            animator?.onFailure()
        }
        startActivityForResult(intent, requestCode)
    }

    override fun onAvailabilitySelected(availability: Availability?) {
        if (availability == null) return
        // The last flag is true whenever the fragment is not in timeline mode.
        launchForResult(AvailabilityDetailsActivity.createIntent(requireContext(), availability.id, false, mode != MODE_TIMELINE), 1337)
    }

    /**
     * The picker date is read in the device zone and copied field by field into the employee's
     * calendar, so the same calendar day is matched; DAY_OF_YEAR is set last and fixes the day.
     */
    override fun onSelected() {
        if (isFragmentGone) return
        val fromDate = humanityCalendar.getSelectedDate()
        val from = GregorianCalendar()
        from.timeInMillis = fromDate.time
        val selected = DateTimeUtils.getEmployeeCalendar(current)
        selected[Calendar.YEAR] = from[Calendar.YEAR]
        selected[Calendar.MONTH] = from[Calendar.MONTH]
        selected[Calendar.DAY_OF_YEAR] = from[Calendar.DAY_OF_YEAR]
        selected.setToStartOfDay()
        var i = 0
        val items = adapter.itemCount
        // Same match rule as onAvailabilityLoaded: exact midnight on a header or a group's first
        // start time, first match wins.
        while (i < items) {
            val item = adapter.getItem(i)
            if (item is DateHeaderItem && item.getDate().time == selected.timeInMillis) {
                layoutManager.scrollToPositionWithOffset(i, 0)
                break
            } else if (item is NestedGroupItem && item.getFirstStartTimeMillis() == selected.timeInMillis) {
                layoutManager.scrollToPositionWithOffset(i, 0)
                break
            }
            i++
        }
    }

    fun onMonthHeaderClick(view: View?) {
        showCalendar()
    }

    /**
     * Moves the shared calendar a month forward and reloads without scrolling.
     */
    override fun goToNext() {
        calendar.add(Calendar.MONTH, 1)
        loadAvailability(false, oldFilter)
    }

    override fun goToPrevious() {
        calendar.add(Calendar.MONTH, -1)
        loadAvailability(false, oldFilter)
    }

    /**
     * The buttons only move the calendar view; reloading happens in goToNext or goToPrevious.
     */
    fun onPreviousClick(view: View?) {
        binding!!.availabilityCalendarView.goToPrevious()
    }

    fun onNextClick(view: View?) {
        binding!!.availabilityCalendarView.goToNext()
    }

    override fun setViewMode(viewMode: Int) {
        // newEntry is true only when no date was stored by onDateSelected2.
        val newEntry = pendingDate == null
        // Without a picked date, default to tomorrow
        if (pendingDate == null) pendingDate = Date(todayStartMillis + 86400000)
        launchForResult(
            SubmitAvailabilityActivity.createIntent(
                requireContext(),
                newEntry,
                viewMode,
                pendingDate!!
            ),
            1337
        )
        // Cleared after launching, so a later call falls back to tomorrow again.
        pendingDate = null
    }

    override fun setFilterEnabled(filterEnabled: Boolean) {
        // Read before reloading so the list returns to the previously visible item.
        val scrollTime = consumeScrollTime()
        if (filterEnabled) {
            // Only enabling clears the cache; disabling reloads from whatever the ViewModel keeps.
            availabilityViewModel.clearCache()
        }
        loadAvailability(false, scrollTime, oldFilter)
    }

    override fun onTabDeselected() {
        updateFilterVisibility()
    }

    override fun onDateSelected2(date: Date) {
        // Users who cannot administer go straight to the submit screen with newEntry false;
        // administrators keep the date for setViewMode and ask the tab listener to refresh.
        if (ktAvailabilityPresenter.canAdminister().not()) {
            launchForResult(
                SubmitAvailabilityActivity.createIntent(
                    requireContext(),
                    false,
                    1,
                    date
                ),
                1337
            )
            pendingDate = null
        } else {
            pendingDate = date
            tabChangesListener?.refreshAvailability()
        }
    }

    companion object {
        const val KEY_MODE = "key_mode"
        const val KEY_START_SCROLL_DATE = "key_start_scroll_date"
        const val KEY_INFO_SHOWN = "key_info_shown"
        const val KEY_FAB_ADDING_ENABLED = "key_fab_adding_enabled"
        private const val KEY_EMPLOYEE = "key_employee"

        const val MODE_TIMELINE = 1
        const val MODE_SERIES = 2

        /**
         * Series mode with FAB adding off; KEY_INFO_SHOWN is not set, so infoShown reads as false.
         */
        fun newEmployeeInstance(startScrollTime: Date?, employee: Employee): AvailabilityFragment {
            val f = AvailabilityFragment()
            val args = Bundle()
            args.putInt(KEY_MODE, MODE_SERIES)
            args.putSerializable(KEY_START_SCROLL_DATE, startScrollTime)
            args.putBoolean(KEY_FAB_ADDING_ENABLED, false)
            args.putParcelable(KEY_EMPLOYEE, employee)
            f.arguments = args
            return f
        }

        /**
         * Timeline mode for the current employee, since no employee argument is stored.
         */
        fun newInstance(startScrollTime: Date?, fabAddingEnabled: Boolean, infoShown: Boolean): AvailabilityFragment {
            val f = AvailabilityFragment()
            val args = Bundle()
            args.putInt(KEY_MODE, MODE_TIMELINE)
            args.putSerializable(KEY_START_SCROLL_DATE, startScrollTime)
            args.putBoolean(KEY_FAB_ADDING_ENABLED, fabAddingEnabled)
            args.putBoolean(KEY_INFO_SHOWN, infoShown)
            f.arguments = args
            return f
        }
    }
}
