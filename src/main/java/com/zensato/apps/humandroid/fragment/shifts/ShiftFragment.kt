/*
 * Shows one week of shifts under a calendar picker, with tabs that choose which shifts are listed,
 * a filter chip bar, a swipe-to-refresh list and a floating action menu. Once dependencies are
 * injected and the view exists, the default filter is applied asynchronously. Only when that
 * finishes does setupList choose the starting tab, start the paged list and its observers, and
 * attach the tab listener, which then triggers the first load. Week changes, tab changes, filter
 * changes, swipes, change-mediator events and activity results all reach refreshData, which may
 * check permissions first and then calls fetchShifts. The week offset in selectedPosition and the
 * filter mode in filterMode are the state that every load and launched intent is built from.
 * pendingScrollPosition carries the list position across activities opened from the list.
 */
package com.zensato.apps.humandroid.fragment.shifts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.PermissionBase
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isGroupOrOwner
import com.zensato.app.core.permissions.isPrimaryOrLimited
import com.zensato.app.core.permissions.isPrimaryPermission
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.schedule.HoursStatisticsActivity
import com.zensato.apps.humandroid.activity.schedule.PublishActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftAcknowledgeActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftEditActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSetupActivity
import com.zensato.apps.humandroid.adapter.PagedItemAdapter
import com.zensato.apps.humandroid.adapter.PagedShiftCustomItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.AnalyticsUtils
import com.zensato.apps.humandroid.change_mediator.ChangeListener
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.change_mediator.ChangeObserver
import com.zensato.apps.humandroid.change_mediator.RefreshState
import com.zensato.apps.humandroid.databinding.CalendarScreenBinding
import com.zensato.apps.humandroid.databinding.FilterBinding
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.FilterPresenter
import com.zensato.apps.humandroid.presenter.ShiftPresenter2
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.presenter.interfaces.ItemListView
import com.zensato.apps.humandroid.ui.CalendarPicker
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.ui.extensions.showActiveFilter
import com.zensato.apps.humandroid.ui.extensions.showInactiveFilter
import com.zensato.apps.humandroid.ui.fab.Expandable
import com.zensato.apps.humandroid.ui.fab.FabMenu
import com.zensato.apps.humandroid.use_cases.shifts.PublishDataBuilder
import com.zensato.apps.humandroid.use_cases.shifts.ShiftEditPermissions
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.ShiftViewModel
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import java.util.GregorianCalendar
import java.util.HashSet
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Acts as the calendar's mode and selection listener and as an Expandable whose readiness depends
 * on collapsing the action menu.
 */
class ShiftFragment : BaseFragment(), CalendarPicker.ModeChangeListener,
    CalendarPicker.SelectionListener, Expandable {
    companion object {
        private const val OPEN_FROM_NOTIFICATION = "key_open_from_notification"
        private const val OPEN_MODE = "key_open_mode"

        /**
         * setupList reads these arguments: with openFromNotification true, an openMode of 1
         * selects Pick Up, 2 selects My and any other value selects All, while false leaves tab
         * choice to permissions. For example, newInstance(true, 1) opens on the Pick Up tab.
         */
        fun newInstance(openFromNotification: Boolean, openMode: Int): ShiftFragment {
            val bundle = Bundle()
            bundle.putBoolean(OPEN_FROM_NOTIFICATION, openFromNotification)
            bundle.putInt(OPEN_MODE, openMode)

            return ShiftFragment().apply {
                arguments = bundle
            }
        }
    }

    @Inject
    lateinit var customFilterPresenter: FilterPresenter

    @Inject
    lateinit var ktShiftsPresenter: ShiftsPresenter

    @Inject
    lateinit var analyticsReporter: com.zensato.apps.humandroid.analytics.AnalyticsTracker

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    @Inject
    lateinit var changeMediator: ChangeMediator

    @Inject
    lateinit var permissionHandler: PermissionsManager

    private var _binding: CalendarScreenBinding? = null
    /**
     * The permission result is read from permissionHandler on first access and then cached for the
     * fragment's lifetime, so it must not be read before injection has run.
     */
    private val permissionLazy = lazy { permissionHandler.permissionResult }
    val permissions: PermissionBase get() = permissionLazy.value
    /**
     * Read from the binding on each access, so it is the current view's when the view is
     * recreated.
     */
    private val filterBinding: FilterBinding get() = binding.emptyStateInclude
    /**
     * Non-null only between onCreateView and onDestroyView and throws outside that window, which
     * is why async callbacks check isDetachedSafe before touching views.
     */
    val binding: CalendarScreenBinding get() = _binding!!

    lateinit var currentEmployee: Employee
    /**
     * Filter mode used for the All tab's list type and the filter chips; it is loaded from the
     * "prefs:filter_selection" preference once the default filter is applied.
     */
    private var filterMode = 0
    /**
     * Week offset, from DateTimeUtils.weeksBetween between the selected date and the calendar's
     * first day of week, passed to every load, the publish screen and the hours statistics range.
     */
    private var selectedPosition = 0
    lateinit var humanityCalendar: CalendarPicker
    val tabLayout get() = binding.tabLayout
    private val toolbar get() = binding.toolbar
    private lateinit var shiftViewModel: ShiftViewModel
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Replaced by each load's publish data; while it is null, the publish and add items are not
     * added to the action menu.
     */
    private var shiftData: PublishDataBuilder.PublishData? = null
    private lateinit var shiftsAdapter: PagedItemAdapter
    private var fabMenu: FabMenu? = null
    /**
     * Set to true only when the availability resolver allows managing shifts; while it is false,
     * setupFab builds nothing.
     */
    private var fabEnabled = false
    /**
     * -1 means no remembered position; any other value is the first visible row saved before
     * launching another screen, and fetchShifts uses it in place of the selected day.
     */
    private var pendingScrollPosition = -1
    private val shiftRules = ShiftEditPermissions()
    /**
     * Read once when the fragment instance is constructed, so a later change to the business start
     * day is not seen until a new instance is created.
     */
    private val weekStart = AppPrefs.getBusinessStartDay()

    /**
     * Registered as property initializers, so each launcher exists before the fragment is created,
     * as the Activity Result API requires; each result callback only acts on RESULT_OK.
     */
    private val shiftPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onShiftEditResult(result) }

    private val customFilterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onCustomFilterResult(result) }

    private val acknowledgeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onAcknowledgeResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment through the injected factory, so the same view model instance
        // survives view recreation and configuration changes.
        shiftViewModel =
            ViewModelProvider(this, humanityViewModelFactory).get("javaClass", ShiftViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CalendarScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, does not keep destroyed
        // views alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.title = ""
        (activity as BottomNavigationMainActivity).setSupportActionBar(toolbar)

        currentEmployee = AppPrefs.getCurrentEmployee()
        val activityContext = requireActivity()

        humanityCalendar = CalendarPicker.CalendarPickerBuilder(activityContext, binding.calendarView, binding.footerLayout, currentEmployee, this)
            .setStartDay(weekStart)
            .setModeChangeListener(this)
            .build()

        // setupList runs only from onDone, so the list, tabs and first load wait for the default
        // filter; onError only shows a toast.
        customFilterPresenter.applyDefaultFilter(object : FilterPresenter.FilterCallback {
            override fun onDone() {
                if (isDetachedSafe()) {
                    return
                }

                // Read only after the default filter has been applied, so filterMode reflects what
                // applyDefaultFilter left in preferences.
                filterMode = AppPrefs.getInt("prefs:filter_selection")
                if (permissionHandler.availabilityResolver.canManageShifts()) {
                    fabEnabled = true
                }
                setupList()
            }

            override fun onError(error: String) {
                if (isDetachedSafe()) return
                requireActivity().showToast(error)
            }
        })

        DateViewUtils.setRefreshColors(binding.refreshLayout)
        // A swipe takes the permission-checking path and forces a network reload.
        binding.refreshLayout.setOnRefreshListener { refreshData(true, true) }
        filterBinding.filterHolder.setOnClickListener { onAddClick() }
        binding.constraintContainer.setOnClickListener { openHoursStatistics() }

        // Tied to the view lifecycle, so change events only reach this fragment while it has a
        // view.
        viewLifecycleOwner.lifecycle.addObserver(
            ChangeObserver(
                changeMediator = changeMediator,
                targetId = 2,
                changeListener = ChangeListener { action -> onChangeAction(action) }
            )
        )

        binding.tabIcon.setOnClickListener { onHomeClick(it) }
    }

    /**
     * When the newly selected day falls in the week already loaded, only that day's shifts are
     * reloaded, keyed by the day's start in epoch seconds; moving to another week stores the new
     * offset and runs the permission-checked refresh without forcing network.
     */
    override fun onSelected() {
        val currentDate = humanityCalendar.getSelectedDate()
        val weeksTo = DateTimeUtils.weeksBetween(currentDate, humanityCalendar.getFirstDayOfWeek())

        if (selectedPosition == weeksTo) {
            val selected = GregorianCalendar()
            selected.timeInMillis = currentDate.time

            val startOfDay = DateTimeUtils.startOfDayEpochSeconds(selected)
            shiftViewModel.loadShiftsOnThread(startOfDay, selectedPosition, filterType)
        } else {
            selectedPosition = weeksTo
            refreshData(true, false)
        }
    }

    override val isReady: Boolean
        get() {
            // True only when an open menu was collapsed by this call; with no menu, or one already
            // closed, the result is false.
            val wasCollapsed = fabMenu?.collapseIfOpen() ?: false
            return wasCollapsed
        }

    override fun onModeChange(newMode: Int) {
        // Reports whether the calendar is now in month mode and which tab is shown, using an empty
        // name when none of the three known tab titles matches.
        analyticsReporter.trackMonthViewTapped(
            if (humanityCalendar.getCalendarMode() == CalendarMode.MONTHS) "Open" else "Close",
            when {
                isMyTabSelected(tabLayout) -> "My"
                isPickUpTabSelected(tabLayout) -> "Pick Up"
                isAllTabSelected(tabLayout) -> "All"
                else -> ""
            }
        )
    }

    override fun getViewBinding(): ViewBinding? = _binding

    override fun getRootView(): View? = _binding?.toolbar

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    private fun onChangeAction(action: RefreshState) {
        // The same flag picks both the swipe path with its permission check and the forced reload.
        val forced = RefreshState.shouldRefresh(action)
        refreshData(forced, forced)
    }

    private fun onHomeClick(view: View?) {
        shiftViewModel.setGridViewAccessed()
        // The safe cast means nothing is opened when the host is a different activity.
        val activity = (context as? BottomNavigationMainActivity)
        activity?.openShifts(false, 2)
    }

    private fun onAddClick() {
        // Opening the filter flow clears scroll memory, so the next load positions on the selected
        // day.
        pendingScrollPosition = -1

        // Users who cannot edit shifts skip the popup and go straight to the screen from
        // createCustomFilterIntent; the others get a popup built around the current filterMode.
        if (!shiftRules.canEditShifts(permissionHandler)) {
            val intent = shiftViewModel.createCustomFilterIntent(requireActivity())
            shiftPickerLauncher.launch(intent)
        } else {
            val popup = shiftViewModel.createFilterPopup(requireContext(), filterBinding.filterHolder, filterMode)
            popup.setOnMenuItemClickListener { item -> onFilterMenuItemClick(popup, item) }
            popup.show()
        }
    }

    private fun onShiftEditResult(result: ActivityResult) {
        onActivityResultOk(result) {
            val previousFilterMode = filterMode
            // A returned selection from that screen always switches to mode 4; unlike
            // onCustomFilterResult, this mode is not written to preferences.
            filterMode = 4
            reportFilterAnalytics(previousFilterMode, filterMode)
            loadFilterChips()
            refreshSilently(true)
        }
    }

    private fun onFilterMenuItemClick(popup: PopupMenu, item: MenuItem): Boolean {
        val previousFilterMode = filterMode
        // The calendar range is reset to the selected week before any branch, including the
        // branches that only launch another screen.
        humanityCalendar.updateRange(selectedPosition)

        if (item.itemId == ResourceIds.customFilterItem) {
            val intent1 = shiftViewModel.createCustomFilterIntent(requireActivity())
            shiftPickerLauncher.launch(intent1)
            return true
        }

        if (item.itemId == ResourceIds.manageFiltersItem) {
            // Collects every popup item except the one whose title matches the excluded string,
            // pairing each item's mapped filter with its title, and passes them with the saved
            // selection to the setup screen.
            val options = ArrayList<ShiftsPresenter.ShiftFilterOption>()
            for (i in 0 until popup.menu.size()) {
                val item1 = popup.menu.getItem(i)
                if (item1.title.toString() != getString(ResourceIds2.excludedMenuTitle)) {
                    val opt = ShiftsPresenter.ShiftFilterOption(ShiftsPresenter.getFilterForMenuItem(item1.itemId), item1.title.toString())
                    options.add(opt)
                }
            }

            val selected = AppPrefs.getInt("prefs:filter_selection")
            val intent = CustomFilterSetupActivity.createIntent(requireActivity(), selected, options)
            customFilterLauncher.launch(intent)
            return true
        }

        // Menu items that map to 0 change nothing; otherwise the list is reloaded with forced
        // network, the chips are rebuilt and analytics records the mode captured before the
        // change.
        val newFilterMode = ShiftsPresenter.getFilterForMenuItem(item.itemId)
        if (newFilterMode != 0) {
            filterMode = newFilterMode
            refreshData(false, true)
            loadFilterChips()
            reportFilterAnalytics(previousFilterMode, filterMode)
        }

        return true
    }

    private fun onCustomFilterResult(result: ActivityResult) {
        onActivityResultOk(result) { data ->
            val previousFilterMode = filterMode
            // A missing result intent or a missing or zero "key:selected_id" keeps the current
            // mode; a nonzero id becomes the mode and is saved, so the next default-filter load
            // reads it back.
            val selected = data?.getIntExtra("key:selected_id", 0) ?: 0

            if (selected != 0) {
                filterMode = selected
                AppPrefs.saveInt("prefs:filter_selection", filterMode)
            }

            reportFilterAnalytics(previousFilterMode, filterMode)
            loadFilterChips()
            // shouldReloadFor is asked without forcing, and its answer decides whether the silent
            // refresh goes to the network.
            val shouldReload = shiftViewModel.shouldReloadFor(false, filterType, selectedPosition)
            refreshSilently(shouldReload)
        }
    }

    /**
     * Canceled or failed results do nothing, not even the calendar update; on success the calendar
     * range is restored first, so the block's loads use the current week.
     */
    private inline fun onActivityResultOk(result: ActivityResult, block: (Intent?) -> Unit) {
        if (result.resultCode == Activity.RESULT_OK) {
            updateCalendarPosition()
            block(result.data)
        }
    }

    private fun updateCalendarPosition() {
        // humanityCalendar is lateinit and assigned only in onViewCreated, so the range update is
        // skipped while it is unassigned.
        if (this::humanityCalendar.isInitialized) {
            humanityCalendar.updateRange(selectedPosition)
        }
    }

    private fun onAcknowledgeResult(result: ActivityResult) {
        onActivityResultOk(result) {
            refreshSilently(true)
        }
    }

    private fun refreshSilently(forceNetwork: Boolean) {
        // Takes the non-swipe path: no permission check and no forced spinner unless a network
        // reload is needed.
        refreshData(false, forceNetwork)
    }

    /**
     * Compares every tab's text with the given string and returns the last tab that matches, or
     * null when none does.
     */
    fun findTabByText(tabLayout: TabLayout, text: String): TabLayout.Tab? {
        var foundTab: TabLayout.Tab? = null

        for (i in 0 until tabLayout.tabCount) {
            if (tabLayout.getTabAt(i)?.text == text) {
                foundTab = tabLayout.getTabAt(i)
            }
        }

        return foundTab
    }

    fun findAllTab(tabLayout: TabLayout): TabLayout.Tab? {
        val text = tabLayout.context.getString(ShiftViewModel.allTabTitle())
        return findTabByText(tabLayout, text)
    }

    fun findMyTab(tabLayout: TabLayout): TabLayout.Tab? {
        val text = tabLayout.context.getString(ShiftViewModel.myTabTitle())
        return findTabByText(tabLayout, text)
    }

    fun findPickUpTab(tabLayout: TabLayout): TabLayout.Tab? {
        val text = tabLayout.context.getString(ShiftViewModel.pickUpTabTitle())
        return findTabByText(tabLayout, text)
    }

    /**
     * Each check compares the selected tab's text with a title string and needs a tab to be
     * selected, since the non-null assertion throws when getTabAt returns null.
     */
    fun isMyTabSelected(layout: TabLayout): Boolean = layout.getTabAt(layout.selectedTabPosition)!!.text == layout.context.getString(ShiftViewModel.myTabTitle())
    fun isPickUpTabSelected(layout: TabLayout): Boolean = layout.getTabAt(layout.selectedTabPosition)!!.text == layout.context.getString(ShiftViewModel.pickUpTabTitle())
    fun isAllTabSelected(layout: TabLayout): Boolean = layout.getTabAt(layout.selectedTabPosition)!!.text == layout.context.getString(ShiftViewModel.allTabTitle())

    // Group/owner accounts always use type 5; otherwise the type follows the selected tab.
    val filterType: Int
        get() {
            // For example, a group or owner account gets 5 on any tab; otherwise a visible Pick Up
            // tab gives 1, a visible All tab gives the list type mapped from filterMode, and the
            // My tab or hidden tabs give 0.
            if (permissions.isGroupOrOwner()) {
                return 5
            }
            if (tabLayout.visibility == View.VISIBLE) {
                if (isPickUpTabSelected(tabLayout)) {
                    return 1
                }
                if (isAllTabSelected(tabLayout)) {
                    return ShiftsPresenter.getListTypeForFilter(filterMode)
                }
            }
            return 0
        }

    /**
     * Called after every completed load, so the menu is rebuilt each time and the previous one is
     * replaced.
     */
    private fun setupFab() {
        if (!fabEnabled) return

        // Menu action 1 adds a shift, action 2 publishes the current week.
        val fabBuilder = FabMenu.FabMenuBuilder(requireActivity(), binding.toolbarInclude, 1) {
            when (it) {
                1 -> {
                    startWithScrollMemory(ShiftEditActivity.createIntent(activity, null))
                }

                2 -> {
                    // Copies the publish and republish ids into ArrayLists for the intent and
                    // passes the week offset as the start value.
                    if (shiftData != null) {
                        val startTime = selectedPosition
                        val publishIds = shiftData!!.publishIds.toCollection(ArrayList())
                        val republishIds = shiftData!!.republishIds.toCollection(ArrayList())

                        startActivity(PublishActivity.createIntent(activity, startTime, publishIds, republishIds, true))
                    }
                }

                else -> {}
            }
        }

        // The publish and add items are added only on the All tab once publish data exists; in
        // every other case the menu is built and enabled with no items.
        if (isAllTabSelected(tabLayout) && shiftData != null) {
            val title = getString(ResourceIds2.publishTitle)
            fabBuilder.addItem(title, StyleIds.publishIcon, 2)

            val title2 = getString(ResourceIds2.addShiftTitle)
            fabBuilder.addItem(title2, StyleIds.addIcon, 1)
        }

        fabMenu = fabBuilder.build()
        fabMenu!!.enable()
    }

    fun setupList() {
        // Tabs are created before any lookup, because every find and selection check below reads
        // the tab titles.
        shiftViewModel.setupTabs(requireActivity(), tabLayout)
        val args = arguments
        val openFromNotification = args?.getBoolean(OPEN_FROM_NOTIFICATION, false) ?: false

        // Without arguments, only primary permission selects All; with arguments but not from a
        // notification, primary or limited permission selects All; from a notification, the open
        // mode picks the tab.
        if (args == null) {
            if (permissions.isPrimaryPermission()) {
                findAllTab(tabLayout)?.select()
            }
        } else {
            val mode = args.getInt(OPEN_MODE, 2)

            if (openFromNotification) {
                when (mode) {
                    1 -> findPickUpTab(tabLayout)?.select()
                    2 -> findMyTab(tabLayout)?.select()
                    else -> findAllTab(tabLayout)?.select()
                }
            } else if (permissions.isPrimaryOrLimited()) {
                findAllTab(tabLayout)?.select()
            }
        }

        // Computed after the starting tab is chosen, so the paged list and the click handler use
        // the tab actually shown; the handler keeps this value for the life of the adapter.
        val currentFilterType = filterType
        shiftViewModel.initPagedList(requireActivity(), currentFilterType, selectedPosition)

        if (isAllTabSelected(tabLayout)) {
            loadFilterChips()
            // On the All tab, opening from a notification hides the tab icon, while a normal open
            // shows it.
            if (!openFromNotification) {
                showEmptyState()
            } else {
                hideEmptyState()
            }
        } else {
            binding.filterLayout.visibility = View.GONE
        }

        shiftsAdapter = PagedItemAdapter { clickedItem -> onShiftClicked(currentFilterType, clickedItem) }

        val shiftsList = binding.listView
        shiftsList.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        shiftsList.layoutManager = layoutManager

        // All three observers are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        shiftViewModel.pagedList.observe(viewLifecycleOwner) { list -> shiftsAdapter.submitList(list) }
        shiftViewModel.getShiftsLiveData().observe(viewLifecycleOwner) { state -> onShiftsLoadState(shiftsList, state) }
        shiftViewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // Scrolls to the position the view model resolved and clears scroll memory, so
                // later loads fall back to the selected day.
                layoutManager.scrollToPositionWithOffset(result, 0)
                pendingScrollPosition = -1
            }
        }
        shiftsList.adapter = shiftsAdapter

        shiftViewModel.logListViewEvent(currentFilterType)
        setupTabs()
    }

    fun setupTabs() {
        // The listener is added only after setupList has made its initial selection, so that
        // selection does not trigger a second load.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (isDetachedSafe() || tab == null) return

                val currentDate = humanityCalendar.getSelectedDate()
                // Recomputes the week offset from the calendar before reloading, since the
                // selection may have moved since the last load.
                selectedPosition = DateTimeUtils.weeksBetween(currentDate, humanityCalendar.getFirstDayOfWeek())

                humanityCalendar.updateRange(selectedPosition)
                refreshData(false, false)

                if (tab.text == requireActivity().getString(ShiftViewModel.allTabTitle())) {
                    binding.filterLayout.visibility = View.VISIBLE
                    showEmptyState()
                    loadFilterChips()
                } else {
                    binding.filterLayout.visibility = View.GONE
                    hideEmptyState()
                }

                shiftViewModel.logListViewEvent(filterType)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Runs the first load through the permission-checked path with forced network.
        refreshData(true, true)
    }

    fun showEmptyState() {
        binding.tabIcon.visibility = View.VISIBLE
    }

    fun hideEmptyState() {
        binding.tabIcon.visibility = View.GONE
    }

    fun hideRefreshing() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Builds the chip bar for the current filterMode; each item received replaces the horizontal
     * list's adapter with a new one holding only that item, and tapping it reopens the filter
     * flow.
     */
    private fun loadFilterChips() {
        val recyclerView = binding.recyclerView
        val linearLayout = binding.filterLayout

        customFilterPresenter.loadFilterSummary(
            requireActivity(),
            filterMode,
            false,
            false,
            object : ItemListView {
                override fun refresh() {
                }

                override fun addItem(item: ItemGroup) {
                    if (isDetachedSafe()) return

                    val adapter = GroupieAdapter()
                    adapter.add(item)

                    recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    adapter.setOnItemClickListener { _, _ ->
                        onAddClick()
                    }

                    recyclerView.adapter = adapter
                    linearLayout.visibility = View.VISIBLE
                    filterBinding.showActiveFilter()
                }

                override fun error(error: String) {
                    if (isDetachedSafe()) return
                    requireActivity().showToast(error)
                    // On failure the chip bar is hidden and the filter header switches to its
                    // inactive look.
                    linearLayout.visibility = View.GONE
                    filterBinding.showInactiveFilter()
                }
            }
        )
    }

    // Status 0 means still loading, -2 an empty list and -1 an error.
    private fun onShiftsLoadState(shiftsList: RecyclerView, loadingState: LoadingState?) {
        if (isDetachedSafe()) return

        hideRefreshing()
        if (loadingState == null || loadingState.status != 0) {
            hideRefreshing()
        }

        // The empty-list message follows the selected tab and is set on every state change, even
        // when the list has rows.
        val emptyTextRes = when {
            isPickUpTabSelected(tabLayout) -> ResourceIds2.emptyPickUpShifts
            isMyTabSelected(tabLayout) -> ResourceIds2.emptyMyShifts
            else -> ResourceIds2.emptyAllShifts
        }
        val emptyText = getString(emptyTextRes)
        binding.titleText.text = emptyText

        // An empty status shows the header and hides the list, an error only shows its message,
        // and any other status switches back to the list when the header is showing.
        when {
            loadingState != null && loadingState.status == -2 -> {
                binding.headerLayout.visibility = View.VISIBLE
                shiftsList.visibility = View.GONE
            }

            loadingState != null && loadingState.status == -1 -> {
                requireActivity().showToast(loadingState.message.toString())
            }

            binding.headerLayout.visibility == View.VISIBLE -> {
                binding.headerLayout.visibility = View.GONE
                shiftsList.visibility = View.VISIBLE
            }
        }
    }

    private fun onShiftClicked(filterType: Int, clickedItem: PagedShiftCustomItem) {
        // Nothing opens when the view model reports that shifts may not be viewed.
        if (!shiftViewModel.canViewShifts()) return

        val intent = ShiftDetailsActivity.newInstance(
            activity,
            clickedItem.customShiftItem,
            AnalyticsUtils.getTabName(filterType)
        )
        startWithScrollMemory(intent)
    }

    fun startWithScrollMemory(intent: Intent) {
        // Saves the first visible row so the reload after the launched screen returns to it;
        // layoutManager must already be set by setupList.
        pendingScrollPosition = layoutManager.findFirstVisibleItemPosition()
        startActivity(intent)
    }

    fun reportFilterAnalytics(previousFilter: Int, newFilter: Int) {
        // Mode 4 reports the number of positions and whether more than one location is chosen in
        // ShiftPresenter2's filter, and sends nothing when that filter is null; every other mode
        // reports 0 and false.
        if (newFilter == 4) {
            val filter = ShiftPresenter2.getShiftFilter()
            if (filter != null) {
                analyticsReporter.trackFilterChange(previousFilter, newFilter, filter.positions.size, filter.locations.size > 1)
            }
        } else {
            analyticsReporter.trackFilterChange(previousFilter, newFilter, 0, false)
        }
    }

    fun refreshData(
        isSwipe: Boolean = false,
        forceRefresh: Boolean = false
    ) {
        // Captured once so the permission fetch, the reload decision and the later load all use
        // the same list type.
        val currentFilterType = filterType
        val refreshNetwork = shiftViewModel.shouldReloadFor(forceRefresh, currentFilterType, selectedPosition)

        if (refreshNetwork || isSwipe) {
            // The spinner shows for network reloads and every swipe; it is hidden when the load
            // state or a permission failure arrives.
            binding.refreshLayout.isRefreshing = true
        }

        // The menu stays disabled until a permission failure re-enables it or a completed load
        // rebuilds it in setupFab.
        fabMenu?.disable()

        if (isSwipe) {
            viewLifecycleOwner.lifecycleScope.launch {
                val result = lifecycleScope.async {
                    ktShiftsPresenter.fetchShiftPermissions(weekStart, currentEmployee, selectedPosition, currentFilterType, refreshNetwork)
                }.await()

                // A result for a week other than the one now selected is dropped, so a late reply
                // cannot load or prompt for an old week.
                if (result.weekOffset != selectedPosition) {
                    return@launch
                }

                // 1: allowed, 2: acknowledgement required, 3: error
                when (result.result) {
                    1 -> {
                        humanityCalendar.updateRange(selectedPosition)
                        fetchShifts(forceRefresh)
                    }

                    2 -> {
                        fabMenu?.enable()
                        hideRefreshing()
                        val intent1 = ShiftAcknowledgeActivity.createIntent(activity, selectedPosition)
                        // Remembers the list position before the acknowledgement screen, whose OK
                        // result refreshes through the network.
                        pendingScrollPosition = layoutManager.findFirstVisibleItemPosition()
                        acknowledgeLauncher.launch(intent1)
                    }

                    3 -> {
                        fabMenu?.enable()
                        hideRefreshing()
                        requireActivity().showToast(result.message ?: "")
                    }
                }
            }
        } else {
            fetchShifts(forceRefresh)
        }
    }

    private fun fetchShifts(forceRefresh: Boolean) {
        // Calendar dots load alongside the list; the list anchor is the remembered row when there
        // is one, otherwise the selected day's start in epoch seconds.
        loadCalendarDates(forceRefresh)

        val selector = if (pendingScrollPosition != -1) {
            ShiftViewModel.Selector.forInt(pendingScrollPosition)
        } else {
            val currentDate = humanityCalendar.getSelectedDate()
            val selected = GregorianCalendar()
            selected.timeInMillis = currentDate.time

            val startOfDay = DateTimeUtils.startOfDayEpochSeconds(selected)
            ShiftViewModel.Selector.forLong(startOfDay)
        }

        shiftViewModel.loadShifts(requireActivity(), forceRefresh, filterType, selectedPosition, selector, object : ShiftViewModel.LoadListener {
            override fun onLoaded(availableShifts: Int, hours: Float?, publishData: PublishDataBuilder.PublishData?) {
                if (isDetachedSafe()) return

                // Weekly hours show only on the My tab and only when the load returned a value,
                // formatted to two decimals.
                if (hours != null && isMyTabSelected(tabLayout)) {
                    binding.constraintContainer.visibility = View.VISIBLE
                    binding.secondaryText.text = UiUtils.formatTwoDecimals(hours)
                } else {
                    binding.constraintContainer.visibility = View.GONE
                }

                shiftData = publishData
                // The menu depends on the publish data just stored, so it is rebuilt after every
                // load.
                setupFab()
            }
        })
    }

    fun loadCalendarDates(forceRefresh: Boolean) {
        // Dots are requested only for the My tab; the callback checks the tab again because the
        // user may switch tabs while the data loads.
        if (isMyTabSelected(tabLayout)) {
            shiftViewModel.loadCalendarData(requireActivity(), forceRefresh, selectedPosition, object : ShiftViewModel.CalendarDotsListener {
                override fun onShiftsLoaded(newRequests: Int, dates: HashSet<CalendarDay>) {
                    if (isMyTabSelected(tabLayout)) {
                        humanityCalendar.setEventDates(dates)
                    }
                }

                override fun onError(message: String) {
                    requireActivity().showToast(message)
                }
            })
        } else {
            // Any other tab clears the dots with an empty set.
            humanityCalendar.setEventDates(HashSet())
        }
    }

    fun openHoursStatistics() {
        // The statistics range is the selected week, bounded by the employee, the business start
        // day and selectedPosition.
        val start = DateTimeUtils.startOfWeekForEmployee(currentEmployee, weekStart, selectedPosition)
        val end = DateTimeUtils.endOfWeekForEmployee(currentEmployee, weekStart, selectedPosition)
        startActivity(HoursStatisticsActivity.createIntent(requireActivity(), "ShiftPlanning", start, end))
    }
}
