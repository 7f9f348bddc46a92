/*
 * Shows one week of shifts as a paged grid, where positions listed as employee items span all
 * seven columns and every other position takes one column. A calendar picker chooses the week,
 * stored as an offset in selectedDay. That offset and selectedFilterId go to the view model's
 * fetchAndCalculate, and each calculation it emits sets up the grid layout, starts a paging
 * collection into the adapter and rebuilds the floating action menu. Grid taps, bottom sheet taps,
 * results from launched activities, swipe-to-refresh and change mediator events all come back
 * through fetchShifts. The first fetch waits until the saved filter selection has loaded.
 */
package com.zensato.apps.humandroid.fragment.shifts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.schedule.PublishActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftAcknowledgeActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftCreateActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSetupActivity
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.adapter.PagedGridAddItem
import com.zensato.apps.humandroid.adapter.PagedGridAvailabilityItem
import com.zensato.apps.humandroid.adapter.PagedGridLeaveItem
import com.zensato.apps.humandroid.adapter.PagedItem
import com.zensato.apps.humandroid.adapter.PagedGridShiftItem
import com.zensato.apps.humandroid.adapter.PagedShiftGridAdapter
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.grid_preview.AvailabilityPreviewItem
import com.zensato.apps.humandroid.adapter.items.grid_preview.CustomShiftPreviewItem
import com.zensato.apps.humandroid.adapter.items.grid_preview.LeavePreviewItem
import com.zensato.apps.humandroid.analytics.survey.SurveyHandler
import com.zensato.apps.humandroid.analytics.survey.SurveyPresenter
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.change_mediator.ChangeObserver
import com.zensato.apps.humandroid.change_mediator.RefreshState
import com.zensato.apps.humandroid.databinding.GridShiftsBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.FilterPresenter
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.presenter.interfaces.ItemListView
import com.zensato.apps.humandroid.ui.CalendarPicker
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.custom_views.bottom_sheet_view.BottomSheetShiftView
import com.zensato.apps.humandroid.ui.extensions.showActiveFilter
import com.zensato.apps.humandroid.ui.extensions.showInactiveFilter
import com.zensato.apps.humandroid.ui.fab.Expandable
import com.zensato.apps.humandroid.ui.fab.FabMenu
import com.zensato.apps.humandroid.use_cases.shifts.PublishDataBuilder
import com.zensato.apps.humandroid.use_cases.shifts.ShiftEditPermissions
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.shifts.GridShiftsViewModel
import com.zensato.apps.humandroid.viewmodels.shifts.GridShiftsViewModel.CalculationError
import com.zensato.apps.humandroid.viewmodels.shifts.GridShiftsViewModel.DisplayCalculation
import com.zensato.apps.humandroid.viewmodels.shifts.GridShiftsViewModel.ItemResult
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Week selection arrives through the CalendarPicker listeners. Expandable lets the host call
 * isReady, which collapses an open FAB menu or bottom sheet.
 */
class GridShiftsFragment :
    BaseFragment(),
    CalendarPicker.SelectionListener,
    CalendarPicker.ModeChangeListener,
    Expandable {

    companion object {
        /**
         * @return new instance of GridShiftsFragment
         */
        fun newInstance(): GridShiftsFragment {
            // The bundle holds no values; it only gives the fragment a non-null arguments object.
            val bundle = Bundle()
            val fragment = GridShiftsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // region Fragment properties
    private var binding: GridShiftsBinding? = null

    /**
     * Assigned from AppPrefs in onViewCreated and handed to the calendar builder, so it must not
     * be read before the view exists.
     */
    lateinit var current: Employee
    /**
     * Built in onViewCreated. Activity results call updateCalendarSelection, which checks
     * isInitialized before touching it.
     */
    lateinit var humanityCalendar: CalendarPicker
    /**
     * Created in onCreate with the fragment as store owner, so the same instance and its LiveData
     * outlive view recreation.
     */
    private lateinit var gridShiftsViewModel: GridShiftsViewModel
    /**
     * Built in onViewCreated with onGridItemAction as the click callback; the calculation observer
     * submits paging data to it.
     */
    private lateinit var gridShiftsAdapter: PagedShiftGridAdapter

    /**
     * Set to null in onDestroyView and rebuilt lazily by setupGridLayout, so a recreated view
     * never reuses a manager bound to the old RecyclerView.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Holds the week offset from DateTimeUtils.weeksBetween, measured from the calendar's first
     * day of week. It is the week index passed to fetches and to the publish and acknowledge
     * intents.
     */
    private var selectedDay: Int = 0

    /**
     * Stays null until applyAdditionalFab runs, and that only happens when shift creation is
     * allowed, so every use goes through a null-safe call.
     */
    private var floatingActionMenu: FabMenu? = null
    /**
     * Set from canCreateShifts before the first fetch is requested. While it is false,
     * applyAdditionalFab returns early and no FAB menu is built.
     */
    private var additionalFabEnabled: Boolean = false
    /**
     * Replaced on every filter summary callback and set to null on error. handleActivityResult
     * notifies it after create and details results.
     */
    private var filterAdapter: GroupieAdapter? = null

    /**
     * onCreate reads this factory, so injection must already have happened when onCreate runs.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    @Inject
    lateinit var customFilterPresenter: FilterPresenter

    @Inject
    lateinit var changeMediator: ChangeMediator

    @Inject
    lateinit var surveyHandler: SurveyHandler

    @Inject
    lateinit var permissionHandler: PermissionsManager
    /**
     * Stays -1 until fetchFilterSelection returns. After that, the popup menu, the filter setup
     * result or the schedule result can replace it.
     */
    private var selectedFilterId: Int = -1

    /**
     * Resolved on each use, which must come between onCreateView and onDestroyView, or the !! throws.
     */
    private val swipeRefresh get() = binding!!.swipeRefresh
    /**
     * Follows the same lifetime rule as swipeRefresh. isReady and onSelected read it, so they
     * throw when called outside the view's lifetime.
     */
    private val bottomSheet get() = binding!!.bottomSheet
    /**
     * The single active paging collection. It is cancelled before a new one starts, so two
     * PagingData streams never submit to the adapter at once.
     */
    private var pagingJob: Job? = null
    /**
     * Set by onSelected when the week changes and cleared by the first paging emission afterwards,
     * which then scrolls the grid to the top.
     */
    private var shouldRefresh = false

    /**
     * Used only by openFilterMenu to choose between the custom filter screen and the popup menu.
     */
    private val shiftsUseCase = ShiftEditPermissions()
    /**
     * Read once when the fragment is constructed. A business start day changed later only takes
     * effect in a new fragment instance.
     */
    private val startOffset: Int = AppPrefs.getBusinessStartDay()

    // endregion

    // region Activity results

    private val filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFilterResult(result)
        }

    /**
     * Every launcher is registered as a field initializer, which runs before the fragment is
     * created, as registerForActivityResult requires. Each result callback passes through
     * handleActivityResult.
     */
    private val scheduleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onScheduleResult(result)
        }

    private val acknowledgeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onAcknowledgeResult(result)
        }

    private val createShiftLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCreateShiftResult(result)
        }

    private val detailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDetailsResult(result)
        }

    // endregion

    override fun getViewBinding(): ViewBinding? = binding

    /**
     * Returns the content container rather than the binding root, and null once the view is
     * destroyed.
     */
    override fun getRootView(): View? = binding?.content

    override fun injectDependencies() {
        // Field injection from the application component fills the @Inject members above.
        HumanityApplication.get(activity).appComponent.inject(this)
    }

    /**
     * Recomputes the week offset for the newly selected date. A date in the same week returns
     * early, so picking another day of the current week triggers no fetch. On a real change the
     * sheet is collapsed and shouldRefresh is set, and the fetch forces both reload and spinner.
     * Example: if weeksBetween yields 3 while selectedDay is 2, selectedDay becomes 3 and week 3
     * is fetched.
     */
    override fun onSelected() {
        val newPosition = DateTimeUtils
            .weeksBetween(humanityCalendar.getSelectedDate(), humanityCalendar.getFirstDayOfWeek())

        if (selectedDay == newPosition) return

        bottomSheet.collapse()
        shouldRefresh = true
        selectedDay = newPosition
        fetchShifts(reload = true, isRefresh = true)
    }

    // region Implements interfaces

    override fun onModeChange(mode: Int) {
    }

    /**
     * An open FAB menu is collapsed first; the bottom sheet is collapsed only when the menu was
     * closed, and its return value becomes the result.
     */
    override val isReady: Boolean
        get() = floatingActionMenu?.collapseIfOpen() == true || bottomSheet.collapse()

    // endregion

    // region Fragment lifecycle events

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fixed key means later lookups from this fragment get the same view model instead of
        // a new one.
        gridShiftsViewModel = ViewModelProvider(this, humanityViewModelFactory)
            .get("javaClass", GridShiftsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        binding = GridShiftsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes every binding!! access after this point throw, which is
        // why asynchronous callbacks check availability first.
        binding = null
        gridLayoutManager = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the calendar, adapter and observers are wired. Only the filter coroutine at
        // the end requests the first fetch.
        DateViewUtils.setRefreshColors(binding!!.swipeRefresh)

        current = AppPrefs.getCurrentEmployee()

        val calendarView = binding!!.myShiftCalendarView
        // The fragment is both selection listener and mode change listener, so week taps reach
        // onSelected.
        humanityCalendar = CalendarPicker.CalendarPickerBuilder(
            activity as Context,
            calendarView,
            binding!!.myCalendarWrapper,
            current,
            this
        )
            .setStartDay(startOffset)
            .setModeChangeListener(this)
            .build()

        // Tied to the view lifecycle, so a fresh survey presenter is added for each created view.
        viewLifecycleOwner.lifecycle.addObserver(
            SurveyPresenter(
                surveyHandler,
                "shiftPlanning.gridView",
                requireActivity(),
                childFragmentManager
            )
        )

        gridShiftsAdapter = PagedShiftGridAdapter(::onGridItemAction)

        // The starting week comes from the calendar view's own selected date, not from a saved
        // value. Example: a selected date two weeks after the first day of week gives selectedDay
        // 2, and the range is updated to match.
        val viewDate = calendarView.selectedDate.date
        selectedDay = DateTimeUtils.weeksBetween(viewDate, humanityCalendar.getFirstDayOfWeek())
        humanityCalendar.updateRange(selectedDay)
        // The spinner is shown right away; the load-state collector or the result observers turn
        // it off.
        binding!!.swipeRefresh.isRefreshing = true

        bottomSheet.setListener(object : BottomSheetShiftView.BottomSheetListener {
            override fun onItemClicked(item: Any) {
                when (item) {
                    is CustomShiftItem -> {
                        // Shift details open only when canEditShifts returns true; otherwise the
                        // tap does nothing.
                        if (!gridShiftsViewModel.canEditShifts()) return
                        gridShiftsViewModel.setLoadingVisible(true)
                        val intent = ShiftDetailsActivity.newInstance(
                            requireActivity(),
                            item,
                            "Grid"
                        )
                        detailsLauncher.launch(intent)
                    }

                    is LeavePreviewItem -> {
                        // createLeaveIntent returns LiveData, and startActivity runs for each
                        // intent it emits while the view is alive.
                        val intent = gridShiftsViewModel
                            .createLeaveIntent(requireContext(), item.leave, item.employeeId)
                        intent.observe(viewLifecycleOwner) {
                            startActivity(it)
                        }
                    }

                    is AvailabilityPreviewItem -> {
                        val intent = gridShiftsViewModel
                            .createAvailabilityIntent(requireContext(), item.availability)
                        startActivity(intent)
                    }
                }
            }

            // The main FAB stays disabled while the sheet is open, and onSheetClosed enables it
            // again.
            override fun onSheetOpened() {
                floatingActionMenu?.markMainFabDisabled()
            }

            override fun onSheetClosed() {
                floatingActionMenu?.markMainFabEnabled()
            }
        })

        // An ItemResult with readOnly true opens a new preview whose callback loads tag and task
        // info for the shift. Otherwise the preview already shown is refreshed in place. An
        // ErrorMessageResult becomes a toast.
        gridShiftsViewModel.bottomSheetLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ErrorMessageResult -> {
                    activity?.showToast(result.message)
                }

                is ItemResult -> {
                    val item = result.item
                    val previewItem = CustomShiftPreviewItem(item)
                    if (result.readOnly) {
                        bottomSheet.previewItem(previewItem) {
                            gridShiftsViewModel.fetchTagAndTasksInfo(
                                requireActivity(),
                                item.itemId,
                                item.shift.id
                            )
                        }
                    } else {
                        bottomSheet.refreshPreviewedItem(previewItem)
                    }
                }

                else -> {
                    // Not applicable for this fragment
                }
            }
        }

        // A result of 1 only refreshes the calendar range. Results 2 and 3 both stop the spinner
        // and show the main FAB; 2 then opens the acknowledge screen for the current week, and 3
        // shows the message as a toast, or empty text when it is null.
        gridShiftsViewModel.shiftsResultLiveData.observe(viewLifecycleOwner) { result ->
            when (result.result) {
                1 -> humanityCalendar.updateRange(selectedDay)
                2 -> {
                    floatingActionMenu?.showMainFab()
                    swipeRefresh.isRefreshing = false
                    val intent = ShiftAcknowledgeActivity
                        .createIntent(activity, selectedDay)
                    acknowledgeLauncher.launch(intent)
                }

                3 -> {
                    floatingActionMenu?.showMainFab()
                    swipeRefresh.isRefreshing = false
                    requireActivity().showToast(result.message ?: "")
                }
            }
        }

        gridShiftsViewModel.calculationLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is DisplayCalculation -> {
                    with(binding!!) {
                        // An empty source input hides the grid and shows the empty view, but
                        // paging is still started with that input.
                        if (it.sourceInput.items.isEmpty()) {
                            gridRecycler.visibility = View.GONE
                            emptyView.visibility = View.VISIBLE
                        } else {
                            gridRecycler.visibility = View.VISIBLE
                            emptyView.visibility = View.GONE
                        }

                        // The span lookup is installed before paging starts, so the positions it
                        // checks belong to the same calculation as the data.
                        setupGridLayout(it.employeeItemPositions)
                        pagingJob?.cancel()
                        pagingJob = viewLifecycleOwner.lifecycleScope.launch {
                            // With collectLatest, a newer PagingData cancels the handling of the
                            // previous one.
                            gridShiftsViewModel.getShiftsPagingFlow(requireContext(), it.sourceInput)
                                .collectLatest { pagingData ->
                                    // scroll to the top only once after a week change
                                    val wasRefreshing = shouldRefresh
                                    // The flag is cleared before the scroll is scheduled, so only
                                    // the first emission after a week change scrolls.
                                    shouldRefresh = false
                                    if (wasRefreshing) {
                                        // submitData suspends for as long as this PagingData stays
                                        // active. Because of that, the delayed scroll runs as a
                                        // separate child of the paging job, which is cancelled
                                        // with the job when the next calculation arrives.
                                        launch {
                                            delay(350)
                                            (gridLayoutManager as? LinearLayoutManager)?.scrollToPosition(0)
                                        }
                                    }
                                    gridShiftsAdapter.submitData(pagingData)
                                }
                        }
                        // The FAB menu is rebuilt on every calculation with that calculation's
                        // publish data.
                        applyAdditionalFab(it.publishData)
                    }
                }

                is CalculationError -> {
                    // A failed calculation stops the spinner, and the grid keeps whatever it
                    // showed before.
                    binding!!.swipeRefresh.isRefreshing = false
                    requireActivity().showToast(it.message)
                }
            }
        }

        // ProgressBar
        viewLifecycleOwner.lifecycleScope.launch {
            val suppressErrorToast = false
            // The spinner follows the adapter's refresh load state only, so append and prepend
            // loads do not change it.
            gridShiftsAdapter.loadStateFlow.collectLatest {
                when (val refreshState = it.refresh) {
                    is LoadState.Loading -> {
                        swipeRefresh.isRefreshing = true
                    }

                    is LoadState.NotLoading -> {
                        swipeRefresh.isRefreshing = false
                    }

                    is LoadState.Error -> {
                        swipeRefresh.isRefreshing = false
                        if (!suppressErrorToast) {
                            // Shows the error's localized message, or empty text when there is
                            // none.
                            requireActivity().showToast(refreshState.error.localizedMessage ?: "")
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The filter selection loads concurrently while the label and the FAB permission are
            // set.
            val filterAsync = async { gridShiftsViewModel.fetchFilterSelection() }

            with(binding!!) {
                filterLabel.text = gridShiftsViewModel.getFilterLabel(requireActivity())
                // Stored before the first fetch so that applyAdditionalFab sees it when the first
                // calculation arrives.
                setAdditionalFabEnabled(
                    gridShiftsViewModel.canCreateShifts()
                )

                try {
                    // If the await throws, a toast is shown and the coroutine returns. The filter
                    // click, filter list, swipe listener, first fetch and change observer are then
                    // never set up for this view, and the spinner set earlier stays on.
                    val filterId = filterAsync.await()
                    setSelectedFilterId(filterId)
                    // Share selected filter id to view model
                    gridShiftsViewModel.reportViewMode(selectedFilterId)
                } catch (e: Throwable) {
                    requireActivity().showToast(e.message ?: "")
                    return@launch
                }

                filterView.filterHolder.setOnClickListener {
                    openFilterMenu()
                }
                fetchFilterList()

                swipeRefresh.setOnRefreshListener { resetAndFetch() }
                // The first shift fetch happens only here, after the filter id is known.
                fetchShifts(reload = true, isRefresh = true)
                // Change notifications are observed only after the first fetch has been requested,
                // and each one goes to onChangeReceived.
                viewLifecycleOwner.lifecycle.addObserver(
                    ChangeObserver(
                        changeMediator,
                        3
                    ) { onChangeReceived(it) }
                )
            }
        }

    }

    // endregion

    // region Public methods

    fun requireBinding(): GridShiftsBinding = binding!!

    // endregion

    // region Private methods

    private fun openFilterMenu() {
        // Without edit permission the custom filter screen opens directly and no popup appears.
        // With permission, a popup built by the view model is anchored to the filter holder.
        if (!shiftsUseCase.canEditShifts(permissionHandler)) {
            val intent = gridShiftsViewModel.createCustomFilterIntent(requireActivity())
            scheduleLauncher.launch(intent)
        } else {
            val popupMenu = gridShiftsViewModel.showFilterMenu(
                requireContext(),
                binding!!.filterView.filterHolder,
                selectedFilterId
            )
            popupMenu.setOnMenuItemClickListener { item ->
                humanityCalendar.updateRange(selectedDay)
                // Custom filter opens the setup screen and manage filters opens the filter
                // management screen. Any other item is treated as a filter choice.
                if (item.itemId == ResourceIds.customFilterItem) {
                    val intent = gridShiftsViewModel.createCustomFilterIntent(requireActivity())
                    scheduleLauncher.launch(intent)
                } else if (item.itemId == ResourceIds.manageFiltersItem) {
                    // Collects every popup entry except the one titled as manage filters, matched
                    // by title text, and pairs each with its mapped filter value for the setup
                    // screen.
                    val filters = ArrayList<ShiftsPresenter.ShiftFilterOption>()
                    var i = 0
                    while (i < popupMenu.menu.size()) {
                        val menuItem = popupMenu.menu.getItem(i)
                        if (menuItem.title.toString() != getString(ResourceIds2.manageFiltersTitle)) {
                            val filter = ShiftsPresenter.ShiftFilterOption(
                                ShiftsPresenter.getFilterForMenuItem(menuItem.itemId),
                                menuItem.title.toString()
                            )
                            filters.add(filter)
                        }
                        ++i
                    }
                    // The setup screen receives the saved selection from preferences, which can
                    // differ from selectedFilterId when the popup changed it without saving.
                    val filterId = AppPrefs.getInt("prefs:filter_selection")
                    val intent = CustomFilterSetupActivity
                        .createIntent(requireActivity(), filterId, filters)
                    filterLauncher.launch(intent)
                } else {
                    val id = ShiftsPresenter.getFilterForMenuItem(item.itemId)
                    // A mapped id of 0 means the item has no filter, so the current selection
                    // stays as it is.
                    if (id != 0) {
                        selectedFilterId = id
                        fetchShifts(reload = true, isRefresh = false)
                        fetchFilterList()
                    }
                }
                // Returning true marks the click as handled.
                true
            }
            popupMenu.show()
        }
    }

    private fun onAcknowledgeResult(result: ActivityResult) {
        handleActivityResult(result) {
            // A successful acknowledgement requests a reload of the current week and filter.
            fetchShifts(reload = true, isRefresh = false)
        }
    }

    private fun onCreateShiftResult(result: ActivityResult) {
        handleActivityResult(result, true) { intent ->
            if (intent?.getParcelableExtra<Shift>("shift_result") != null) {
                // The shift is fetched only when a shift came back in the result. reload is false
                // here, so shouldRefetch alone decides whether data is fetched again.
                fetchShifts(reload = false, isRefresh = false)
            }
        }
    }

    private fun onScheduleResult(result: ActivityResult) {
        handleActivityResult(result) {
            // After a successful result from the custom filter screen, the selection is set to
            // filter id 4, and the filter list and shifts are refreshed with reload requested.
            selectedFilterId = 4
            fetchFilterList()
            val shouldReload = true
            fetchShifts(reload = shouldReload, isRefresh = false)
        }
    }

    private fun onFilterResult(result: ActivityResult) {
        handleActivityResult(result) {
            // A missing extra or missing data gives 0, which keeps the current filter and saves
            // nothing to preferences.
            val filterId = it?.getIntExtra("key:selected_id", 0) ?: 0
            if (filterId != 0) {
                selectedFilterId = filterId
                AppPrefs.saveInt("prefs:filter_selection", selectedFilterId)
            }
            fetchFilterList()
            // shouldRefetch is first asked with reload false. Its answer then becomes the reload
            // argument to fetchShifts, which asks shouldRefetch again with that value.
            val shouldReload = gridShiftsViewModel.shouldRefetch(
                false,
                selectedFilterId,
                selectedDay
            )
            fetchShifts(reload = shouldReload, isRefresh = false)
        }
    }

    private fun onDetailsResult(result: ActivityResult) {
        handleActivityResult(result, true) { intent ->
            if (intent?.getBooleanExtra("shift_modified", false) == true) {
                // Refetches only when the details screen reports a modified shift, again leaving
                // the reload decision to shouldRefetch.
                fetchShifts(reload = false, isRefresh = false)
            }
        }
    }

    /**
     * When the flag is set, the filter adapter is notified whatever the result code. The calendar
     * range update and the callback run only for RESULT_OK, in that order.
     */
    private fun handleActivityResult(
        result: ActivityResult,
        notifyFilterAdapter: Boolean = false,
        resultCallback: (intent: Intent?) -> Unit
    ) {
        if (notifyFilterAdapter) filterAdapter?.notifyDataSetChanged()
        if (result.resultCode == Activity.RESULT_OK) {
            updateCalendarSelection()
            resultCallback(result.data)
        }
    }

    private fun updateCalendarSelection() {
        // This check keeps a result that arrives before onViewCreated has built the calendar from
        // throwing.
        if (::humanityCalendar.isInitialized) {
            humanityCalendar.updateRange(selectedDay)
        }
    }

    private fun fetchShifts(reload: Boolean, isRefresh: Boolean) {
        // The view model decides from the reload flag, filter and week whether data must be
        // fetched again. isRefresh only affects the spinner.
        val needsRefresh = gridShiftsViewModel
            .shouldRefetch(
                reload,
                selectedFilterId,
                selectedDay
            )
        // The spinner shows when either flag is true. Example: reload false, isRefresh true and
        // shouldRefetch false show the spinner, but fetchAndCalculate gets reloadData false.
        if (needsRefresh or isRefresh) {
            binding!!.swipeRefresh.isRefreshing = true
        }
        gridShiftsViewModel.fetchAndCalculate(
            requireActivity(),
            selectedFilterId,
            selectedDay,
            reloadData = needsRefresh
        )
    }

    private fun reloadShiftsFlag(value: Boolean) {
        fetchShifts(value, isRefresh = false)
    }

    private fun setupGridLayout(employeeItemPositions: List<Int>) {
        if (gridLayoutManager == null) {
            // Seven spans with orientation 1, which is RecyclerView.VERTICAL, and no reversed
            // layout.
            gridLayoutManager = GridLayoutManager(requireContext(), 7, 1, false)
        }
        // The lookup is replaced on each calculation. Example: with positions [0, 8], positions 0
        // and 8 each fill a full row and positions 1 to 7 take one column each.
        gridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (employeeItemPositions.contains(position)) 7 else 1
            }
        }

        // The adapter and layout manager are attached only once per view, when the recycler has no
        // adapter yet.
        if (binding!!.gridRecycler.adapter == null) {
            with(binding!!.gridRecycler) {
                setHasFixedSize(true)
                adapter = gridShiftsAdapter
                layoutManager = gridLayoutManager
            }
            // Resets grid view access, then asks the host activity, when it is a
            // BottomNavigationMainActivity, to open shifts with false and 2.
            binding!!.emptyAction.setOnClickListener {
                gridShiftsViewModel.resetGridViewAccess()
                (context as? BottomNavigationMainActivity)?.openShifts(false, 2)
            }
        } else {
            binding!!.gridRecycler.layoutManager = gridLayoutManager
        }
    }

    private fun refreshFilterList() {
        val recyclerView = binding!!.filterRecycler
        // The presenter reports back through the ItemListView callbacks below. Each item replaces
        // the adapter, and an error hides the filter row.
        customFilterPresenter.loadFilterSummary(
            requireActivity(),
            selectedFilterId,
            true,
            true,
            object : ItemListView {
                override fun refresh() {
                }

                override fun addItem(item: ItemGroup) {
                    // Checked before any binding!! access, since the callback can come after the
                    // view is gone.
                    if (isFragmentUnavailable()) return
                    // A new adapter holding only this one group replaces any earlier adapter, so
                    // the row shows a single group.
                    filterAdapter = GroupieAdapter().apply {
                        add(item)
                    }
                    with(recyclerView) {
                        layoutManager = LinearLayoutManager(
                            this@GridShiftsFragment.activity,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                        // Tapping any chip in the row opens the same filter menu as the filter
                        // holder.
                        filterAdapter!!.setOnItemClickListener(object : OnItemClickListener {
                            override fun onItemClick(item: Item<*>, view: View) {
                                openFilterMenu()
                            }
                        })

                        adapter = filterAdapter
                        visibility = View.VISIBLE
                    }
                    binding!!.filterView.showActiveFilter()
                }

                override fun error(error: String) {
                    if (isFragmentUnavailable()) return
                    // Set to null so later result handling skips the notify on a list that is no
                    // longer shown.
                    filterAdapter = null
                    requireActivity().showToast(error)
                    recyclerView.visibility = View.GONE
                    binding!!.filterView.showInactiveFilter()
                }
            }
        )
    }

    private fun fetchFilterList() {
        refreshFilterList()
    }

    private fun setSelectedFilterId(id: Int) {
        selectedFilterId = id
    }

    private fun setAdditionalFabEnabled(enabled: Boolean) {
        additionalFabEnabled = enabled
    }

    private fun applyAdditionalFab(publishData: PublishDataBuilder.PublishData?) {
        // Without create permission the menu is never built, and floatingActionMenu stays null.
        if (!additionalFabEnabled) return
        // Every call builds a new FabMenu for the same additionalFab view and replaces
        // floatingActionMenu.
        val builder = FabMenu.FabMenuBuilder(
            requireActivity(),
            binding!!.additionalFab,
            1,
            object : FabMenu.FabActionListener {
                override fun onActionSelected(actionId: Int) {
                    when (actionId) {
                        // Action 2 opens publishing for the current week with both id lists copied
                        // into ArrayLists, but only when publish data exists.
                        2 -> {
                            if (publishData != null) {
                                val intent = PublishActivity.createIntent(
                                    activity,
                                    selectedDay,
                                    publishData.publishIds.toCollection(ArrayList()),
                                    publishData.republishIds.toCollection(ArrayList()),
                                    true
                                )
                                startActivity(intent)
                            }
                        }

                        // Action 1 opens shift creation through the launcher, so a returned shift
                        // triggers a refetch.
                        1 -> {
                            val activity = requireActivity()
                            val intent = ShiftCreateActivity.createIntent(activity)
                            createShiftLauncher.launch(intent)
                        }

                        else -> {}
                    }
                }
            }
        )
        // The publish and create items are added only when publish data is present. Otherwise the
        // menu is built with its main FAB and no added items.
        if (publishData != null) {
            val label = getString(ResourceIds2.publishLabel)
            builder.addItem(label, StyleIds.publishIcon, 2)
            val createLabel = getString(ResourceIds2.createShiftLabel)
            builder.addItem(createLabel, StyleIds.createShiftIcon, 1)
        }
        val fabMenu = builder.build()
        floatingActionMenu = fabMenu
        fabMenu.showMainFab()
    }

    private fun resetAndFetch() {
        // Swipe-to-refresh closes the sheet and forces a reload, just as a week change does.
        bottomSheet.collapse()
        fetchShifts(reload = true, isRefresh = true)
    }

    // region Callbacks for paged grid adapter

    private fun onGridItemAction(item: PagedItem) {
        // Branches on the item's viewType. Types without a branch are ignored.
        when (item.viewType) {
            1 -> {
                // Shift cells load their details into the bottom sheet through
                // bottomSheetLiveData.
                if (item is PagedGridShiftItem) {
                    val activity = requireActivity()
                    gridShiftsViewModel.loadBottomSheetItem(
                        activity,
                        item.id.toLong(),
                        item.shiftId,
                        true
                    )
                }
            }

            2 -> {
                bottomSheet.collapse()
                // Staff details open only when canManagePosition allows it for this employee.
                val employeeId = item.id!!.toLong()
                // check if management has permissions for this employee
                if (gridShiftsViewModel.canManagePosition(employeeId)) {
                    startActivity(StaffDetailsActivity.newIntent(activity, employeeId))
                }
            }

            3 -> {
                // When collapse returns true, the tap only closes the sheet. Otherwise an enabled
                // add cell opens shift creation for that employee and position.
                val bottomSheetOpened = bottomSheet.collapse()
                if (bottomSheetOpened) return
                if ((item as PagedGridAddItem).enabled) {
                    val activity = requireActivity()
                    val intent =
                        ShiftCreateActivity.createIntentWithEmployee(activity, item.itemId, item.position)
                    createShiftLauncher.launch(intent)
                }
            }

            4 -> {
                // Taps on these cells only collapse the sheet.
                bottomSheet.collapse()
            }

            5 -> {
                if (item is PagedGridLeaveItem) {
                    // The leave preview gets its time text before it is shown, and its callback
                    // does nothing.
                    val leaveItem =
                        LeavePreviewItem(item.leave, item.employeeItem, item.leaveId)
                    leaveItem.updateTimeText(requireContext(), item.leave)
                    bottomSheet.previewItem(leaveItem) {}
                }
            }

            6 -> {
                if (item is PagedGridAvailabilityItem) {
                    // The availability preview is built the same way as the leave preview, with a
                    // no-op callback.
                    val availabilityItem = AvailabilityPreviewItem(
                        item.availability,
                        item.employeeItem,
                        item.dataId
                    )
                    availabilityItem.updateTimeText(requireContext(), item.availability)
                    bottomSheet.previewItem(availabilityItem) {}
                }
            }

            else -> {
                // Not applicable for this fragment
            }
        }
    }

    // endregion

    /** Callback for change mediator  */
    private fun onChangeReceived(state: RefreshState) {
        // A single decision drives both arguments, so a change that needs a reload also shows the
        // spinner, and any other change recalculates without reloading or showing it.
        val reload = RefreshState.shouldRefresh(state)
        fetchShifts(reload, reload)
    }

    // endregion
}
