/*
 * Hosts the dashboard, a swipe-to-refresh list of widget sections whose order comes from the view
 * model's widget type ids. makeDashboardPlaceHolders builds one empty item per section code,
 * loadSections asks the view model to load each section, and the observe methods fill the matching
 * item when a result arrives. numberOfTasks counts outstanding loads; each result passes through
 * handleStateError, whose checkTasks call decrements the count and stops the spinner at zero.
 * Several paths replace the adapter field with a rebuilt GroupieAdapter, so code always reads the
 * field afresh instead of keeping a reference. Change-mediator events, activity results and clock
 * callbacks feed back into refreshDashboard or into narrower section reloads.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.zensato.app.core.model.TimeClock
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.TimecoWebWidgetActivity
import com.zensato.apps.humandroid.activity.clair.ClairActivity
import com.zensato.apps.humandroid.activity.schedule.PickupShiftsActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.activity.settings.WidgetSettingsActivity
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.ItemsSelectionCallback
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.dashboard.AnnouncementItem
import com.zensato.apps.humandroid.adapter.items.dashboard.ClairPromptItem
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardShiftItem
import com.zensato.apps.humandroid.adapter.items.dashboard.RateUsItem
import com.zensato.apps.humandroid.adapter.items.dashboard.BirthdayEmployeesItem
import com.zensato.apps.humandroid.adapter.items.dashboard.BirthdayItem
import com.zensato.apps.humandroid.adapter.items.dashboard.CountItem
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardShiftTasksItemData
import com.zensato.apps.humandroid.adapter.items.dashboard.EmployeePostItem
import com.zensato.apps.humandroid.adapter.items.dashboard.PunchTimecardItem
import com.zensato.apps.humandroid.adapter.items.dashboard.ShiftTasksItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.change_mediator.ChangeListener
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.change_mediator.ChangeObserver
import com.zensato.apps.humandroid.change_mediator.RefreshState
import com.zensato.apps.humandroid.databinding.SwipeListBinding
import com.zensato.apps.humandroid.extensions.findItem
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.notifications.NotificationCenterActivity
import com.zensato.apps.humandroid.ui.ActionDialog
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.ui.dialog_builders.MissingDataDialogBuilder
import com.zensato.apps.humandroid.ui.dialog_builders.MissingDataListener
import com.zensato.apps.humandroid.ui.interfaces.ActionCallback
import com.zensato.apps.humandroid.adapter.ParcelableItem
import com.zensato.apps.humandroid.viewmodels.DashboardViewModel
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.tcp_employee.activities.TcpQrScannerActivity
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.setup.AppSetup
import com.selvavik.apps.tcp_employee.setup.change_mediator.ChangeListener as TcpChangeListener
import com.selvavik.apps.tcp_employee.ui.ActionDialog as TcpActionDialog
import com.selvavik.apps.tcp_employee.ui.DialogActionListener
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockState
import com.xwray.groupie.GroupieAdapter
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.zensato.app.core.model.Leave
import com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivity
import com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity
import com.zensato.apps.humandroid.adapter.items.LeaveRequestItem
import com.zensato.apps.humandroid.adapter.items.dashboard.HorizontalItemsItem
import com.zensato.apps.humandroid.adapter.items.dashboard.ProgressItem
import com.zensato.apps.humandroid.adapter.items.dashboard.ShiftClockItem
import com.selvavik.apps.tcp_employee.adapter.items.dashboard.ClockDashboardItem

class DashboardFragment : BaseFragment(), AppPrefs.NotificationDotListener {

    /**
     * Predicates of this shape are passed to adapter.findItem, which returns the first matching
     * item together with its index.
     */
    object TcpItemFilter: (com.xwray.groupie.Item<*>) -> Boolean {
        override fun invoke(item: com.xwray.groupie.Item<*>): Boolean {
            return item is ClockDashboardItem
        }
    }

    /**
     * Matches either clock variant, so onDestroyView can stop the timers of whichever clock item
     * section 9 inserted.
     */
    object DashboardHeaderOrTcpItemFilter: (com.xwray.groupie.Item<*>) -> Boolean {
        override fun invoke(item: com.xwray.groupie.Item<*>): Boolean {
            return item is ShiftClockItem || item is ClockDashboardItem
        }
    }

    /**
     * Does nothing when the view model is null; requireActivity() throws if the fragment is
     * no longer attached when this runs.
     */
    class ReloadDashboardAction(private val fragment: DashboardFragment): () -> Unit {
        override fun invoke() {
            fragment.viewModel?.let { viewModel ->
                viewModel.refreshCurrentEmployee()
                fragment.refreshDashboard(true)
            }
        }
    }

    object DashboardPendingItemFilter: (com.xwray.groupie.Item<*>) -> Boolean {
        override fun invoke(item: com.xwray.groupie.Item<*>): Boolean {
            return item is HorizontalItemsItem
        }
    }

    object DashboardPendingItemFilterAlt: (com.xwray.groupie.Item<*>) -> Boolean {
        override fun invoke(item: com.xwray.groupie.Item<*>): Boolean {
            return item is HorizontalItemsItem
        }
    }

    object DashboardTcpItemFilter: (com.xwray.groupie.Item<*>) -> Boolean {
        override fun invoke(item: com.xwray.groupie.Item<*>): Boolean {
            return item is ClockDashboardItem
        }
    }

    object DashboardLeaveItemFilter: (com.xwray.groupie.Item<*>) -> Boolean {
        override fun invoke(item: com.xwray.groupie.Item<*>): Boolean {
            return item is ProgressItem
        }
    }

    /**
     * Forces a full dashboard refresh, but only when the fragment still holds a view model.
     */
    class RefreshLocationAction(private val fragment: DashboardFragment): () -> Unit {
        override fun invoke() {
            // Skipped entirely without a view model.
            fragment.viewModel?.apply {
                fragment.refreshDashboard(true)
            }
        }
    }

    /**
     * Fills an ActionDialog with the location title and message, plus one action that opens the
     * system location settings screen.
     */
    class LocationDialogBuilder(private val fragment: DashboardFragment) {

        fun configureLocationDialog(dialog: ActionDialog) {
            dialog.setTitle(fragment.getString(R.string.location_dialog_title))
            dialog.setMessage(fragment.getString(R.string.location_dialog_message))
            dialog.setActions(fragment.requireContext(), LocationSettingsDialogAction(fragment)::configureLocationDialogButtons)
        }

        class LocationSettingsDialogAction(private val fragment: DashboardFragment) {
            fun configureLocationDialogButtons(action: ActionDialog.Action) {
                action.label = fragment.getString(R.string.location_settings)
                action.listener = com.zensato.apps.humandroid.ui.ActionCallback { openLocationSettings(fragment) }
            }

            companion object {
                private fun openLocationSettings(fragment: DashboardFragment) {
                    fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
        }
    }

    /**
     * Opens the time clock details screen with the clock id, its color and manage set to true. It
     * launches through attendanceDetailsLauncher, so an OK result reloads section 2.
     */
    class TimeClockActionListener(private val fragment: DashboardFragment): DashboardViewModel.WhoIsOnNowListener {
        override fun onTimeClickClick(timeClock: Long, color: Long) {
            fragment.attendanceDetailsLauncher.launch(Intent(fragment.activity, TimeClockDetailsActivity::class.java).apply {
                putExtra(
                    "extra:time_clock",
                    timeClock
                )
                putExtra(
                    "extra:color",
                    color
                )
                putExtra(
                    "extra:manage",
                    true
                )
            })
        }
    }

    /**
     * Wraps the leave in a LeaveRequestItem for the details screen. An OK result from that screen
     * reloads section 2 through attendanceLauncher.
     */
    class LeaveActionListener(private val fragment: DashboardFragment): DashboardViewModel.LeaveListener {
        override fun onLeaveResult(leave: Leave, manage: Boolean) {
            fragment.attendanceLauncher.launch(Intent(fragment.activity, LeaveRequestDetailsActivity::class.java).apply {
                putExtra(
                    "key_leave",
                    LeaveRequestItem().apply {
                        setLeave(fragment.activity, leave)
                    }
                )
                putExtra("key_manage", manage)
            })
        }
    }


    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    @Inject
    lateinit var permissionHandler: PermissionsManager

    @Inject
    lateinit var changeMediator: ChangeMediator

    lateinit var adapter: GroupieAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Number of section results still expected before the spinner stops. Each refresh path
     * replaces it with a new counter rather than adding to the old one.
     */
    private lateinit var numberOfTasks: AtomicInteger

    private var binding: SwipeListBinding? = null

    /**
     * Taken from the host activity in onCreateView and nulled in onDestroyView. Every use goes
     * through a safe call.
     */
    var viewModel: DashboardViewModel? = null

    /**
     * The launchers are registered as fields because the Activity Result API needs registration
     * before the fragment is started.
     */
    val attendanceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                refreshDashboardWith(arrayListOf(2))
            }
        }

    val attendanceDetailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                refreshDashboardWith(arrayListOf(2))
            }
        }

    val timeClockLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Reloads sections 9, 0 and 2. loadSections then resets the counter to the
                // filtered count; for example, when AppPrefs.isTimecoEnabled() is true, 9 is
                // dropped and the count becomes 2.
                refreshDashboardWith(arrayListOf(9, 0, 2))
            }
        }

    /**
     * Location permission results are only checked for denials here; the clock action is not
     * retried.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onPermissionsResult(permissions)
        }

    /**
     * A granted camera permission opens the QR scanner. A denial shows the indefinite snackbar
     * that links to app settings.
     */
    internal val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openQrScanner()
            } else {
                showSnackbar(getString(R.string.camera_permission_required))
            }
        }

    private val shiftClockListener = object : ShiftClockItem.ClockActionListener {
        override fun onClockAction(actionCode: Int, timeClock: TimeClock?) {
            this@DashboardFragment.onClockAction(actionCode, timeClock)
        }
    }

    private val shiftTaskListener = ItemClickListener<DashboardShiftTasksItemData> { task ->
        onShiftTaskClick(task)
    }

    /**
     * The spinner is turned on before the action. finishClockOperation turns it off when the view
     * model answers through unitResults, unitSupplierLiveData or tcpNavigation.
     */
    private val tcpClockListener = object : ClockDashboardItem.ClockActionListener {
        override fun onAction(action: Int) {
            swipeRefreshLayout().isRefreshing = true

            viewModel?.tcpClockAction(
                requireActivity(),
                action
            )
        }
    }

    private val refreshListener = TimeClockActionListener(this)

    private val leaveListener = LeaveActionListener(this)

    private val wallListener = object : EmployeePostItem.PostListener {
        override fun onClicked() = openMessageWall()
    }

    private val trainingListener = object : ProgressItem.Listener {
        override fun onAction() = openTraining()
    }

    private val clairListener = ActionCallback {
        viewModel?.trackDashboardOpen()
        startActivity(Intent(activity, ClairActivity::class.java))
    }

    /**
     * The tag includes the position, so each position can have its own sheet, each added at most
     * once. Null entries are dropped before the list is handed over.
     */
    private val itemAdapterListener = object : ItemsSelectionCallback {
        override fun onItemsSelected(position: Int, items: List<ParcelableItem?>?, text: String) {
            addFragmentOnce("${DashboardBottomSheetFragment.TAG}$position",
                DashboardBottomSheetProvider(items?.filterNotNull() ?: emptyList(), text, position))
        }
    }

    private val announcementListener = object : AnnouncementItem.AnnouncementListener {
        override fun onAnnouncementDismissed(id: Long) {
            this@DashboardFragment.onAnnouncementDismissed(id)
        }
    }

    private val rateUsListener = object : RateUsItem.DismissListener {
        override fun onDismiss() = onRateUsClosed()
    }

    private val countListener = ItemClickListener<Int> { type -> onCountClicked(type) }

    private val shiftListener = object : DashboardShiftItem.OpenShiftListener {
        override fun onShiftSelected(customShiftItem: CustomShiftItem) {
            val intent = ShiftDetailsActivity.newInstance(context, customShiftItem, "Dashboard")
            startActivity(intent)
        }

        // Type 1 opens the pickup screen for the given id. Any other type loads more upcoming
        // shifts, and that result arrives through dashboardItemsResults, which opens the shift
        // items sheet.
        override fun onOpenShiftRequested(
            type: Int,
            id: Long
        ) {
            if (isFragmentUnavailable()) {
                return
            }

            if (type == 1) {
                startActivity(
                    PickupShiftsActivity.createIntent(
                        requireActivity(),
                        id
                    )
                )
            } else {
                swipeRefreshLayout().isRefreshing = true
                viewModel?.loadUpcomingSeeMore(requireActivity(), 0)
            }
        }
    }

    private val birthdayListener = object : BirthdayEmployeesItem.BirthdayListener {
        override fun onEmployeeSelected(employeeId: Long) {
            viewModel?.openStaffDetails(requireActivity(), employeeId)
        }

        override fun onSeeAll(birthdays: ArrayList<BirthdayItem>) {
            addFragmentOnce(BirthdayDialogFragment::class.java.name, BirthdayDialogProvider(this@DashboardFragment, birthdays))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SwipeListBinding.inflate(inflater, container, false)
        // Null when the host activity is not a ViewModelHost; every viewModel call is then a
        // no-op.
        viewModel = (requireActivity() as? ViewModelHost)?.viewModel
        // TCP module changes are forwarded as a refresh of the mediator's targetSeven. The
        // listener is cleared again in onDestroyView.
        AppSetup.setChangeListener(object : TcpChangeListener {
            override fun onChanged() {
                changeMediator.targetSeven.refresh()
            }
        })
        return requireBinding().root
    }

    /**
     * Stops the running clock item's ticking or timers before the view goes away, then detaches
     * the clock listener, the view model and the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        AppPrefs.clearListener()
        adapter.findItem(DashboardHeaderOrTcpItemFilter)?.let { indexedItem ->
            when (val item = indexedItem.item) {
                is ShiftClockItem -> item.stopTicking()
                is ClockDashboardItem -> item.cancelTimers()
            }
        }

        viewModel?.setClockOperationsListener(null)
        viewModel = null
        binding = null

        AppSetup.clearChangeListener()
    }

    override fun onResume() {
        super.onResume()
        updateVisibilities()
    }

    override fun getViewBinding(): ViewBinding? = binding

    override fun getRootView(): View? {
        return binding?.toolbar
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity)
            .appComponent
            .inject(this)
    }

    /**
     * Placeholders are built before observeAll and the first refresh, because both read the
     * adapter. The first refresh is forced only when consumeFirstLoad returns true; without a view
     * model it is not forced.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        requireBinding().toolbar.title = ""
        (activity as BottomNavigationMainActivity).setSupportActionBar(requireBinding().toolbar)

        DateViewUtils.setRefreshColors(requireBinding().swipeRefresh)

        viewModel?.setClockOperationsListener(tcpNavigation)

        requireBinding().swipeRefresh.setOnRefreshListener {
            refreshDashboard(true)
        }

        AppPrefs.setListener(this)

        linearLayoutManager = LinearLayoutManager(activity)

        requireBinding().recyclerView.apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
        }

        viewModel?.updateWidgetIds(requireActivity())

        makeDashboardPlaceHolders()
        observeAll()
        refreshDashboard(viewModel?.consumeFirstLoad() ?: false)

        requireBinding().also {
            it.iconImage.setOnClickListener {
                openWidgetSettings()
            }
            it.actionButton.setOnClickListener {
                openWidgetSettings()
            }
            it.closeImage.setOnClickListener {
                openNotifications()
            }
        }

        // Registered on the view lifecycle, so the observer's lifetime follows the view and not
        // the fragment. Each change it reports is passed to onChangeAction.
        viewLifecycleOwner.lifecycle.addObserver(
            ChangeObserver(changeMediator, 1, false, object : ChangeListener {
                override fun onChange(state: RefreshState) = onChangeAction(state)
            })
        )
    }

    /**
     * Only the first matching branch runs. The task counts are set per branch: target 7 makes one
     * call but counts 2, so checkTasks must be reached twice before the spinner stops.
     */
    private fun onChangeAction(action: RefreshState) {
        with(RefreshState) {
            when {
                action.isFullWithNoTargets() -> refreshDashboard(true)
                action.refreshesTarget1() -> startLoadingWithCount(3) {
                    viewModel?.loadShiftClockAndUpcomingShifts(requireActivity(), true)
                    viewModel?.loadOpenShifts(requireContext(), true)
                }
                action.refreshesTarget4() -> startLoadingWithCount {
                    viewModel?.loadOpenShifts(requireContext(), true)
                }
                action.refreshesTarget2() || action.refreshesTarget3() -> startLoadingWithCount {
                    viewModel?.loadMessages(requireActivity(), true)
                }
                action.refreshesTarget5() -> startLoadingWithCount {
                    viewModel?.loadTraining(requireActivity(), true)
                }
                action.refreshesTarget7() -> startLoadingWithCount(2) {
                    viewModel?.loadShiftClockAndUpcomingShifts(requireActivity(), true)
                }
            }
        }
    }

    /**
     * The counter is set before doOn runs, so any result that doOn triggers decrements the new
     * count and not an older one.
     */
    private fun startLoadingWithCount(
        tasks: Int = 1,
        doOn: () -> Unit
    ) {
        requireBinding().swipeRefresh.isRefreshing = true
        numberOfTasks = AtomicInteger(tasks)
        doOn.invoke()
    }

    /**
     * Each call builds a new adapter and one group with one placeholder per selected section code,
     * in the selected order. Codes outside 0 to 10 add nothing.
     */
    @Synchronized
    fun makeDashboardPlaceHolders() {
        adapter = GroupieAdapter()
        requireBinding().recyclerView.adapter = adapter

        val itemGroup = ItemGroup()
        for (section in getSelectedSections()) {
            when (section) {
                0 -> itemGroup.addItem(DashboardShiftItem(2, shiftListener))
                1 -> itemGroup.addItem(CountItem.create())
                2 -> itemGroup.addItem(HorizontalItemsItem())
                3 -> itemGroup.addItem(DashboardShiftItem(1, shiftListener))
                4 -> itemGroup.addItem(EmployeePostItem(wallListener))
                5 -> itemGroup.addItem(ProgressItem(trainingListener))
                6 -> itemGroup.addItem(BirthdayEmployeesItem(birthdayListener))
                7 -> itemGroup.addItem(ClairPromptItem(permissionHandler, clairListener))
                8 -> itemGroup.addItem(RateUsItem(analyticsReporter, rateUsListener))
                // The clock item depends on the clock provider and is added asynchronously
                9 -> lifecycleScope.launch {
                    // The clock item is appended to a group that is already in the adapter, once
                    // the suspend call returns. A permission level other than 1, 2 or 3 adds no
                    // clock item.
                    when (viewModel?.getWidgetPermissionLevel()) {
                        1 -> {
                            val clockItem = ShiftClockItem(permissionHandler)
                            clockItem.setListener(shiftClockListener)
                            itemGroup.addItem(clockItem)
                        }
                        2 -> {
                            val tcpClockItem = ClockDashboardItem()
                            tcpClockItem.setListener(tcpClockListener)
                            itemGroup.addItem(tcpClockItem)
                        }
                        3 -> {
                            val widgetItem = PunchTimecardItem()
                            // Tapping a punch-timecard widget opens it in the web widget screen;
                            // the widget value is asserted non-null.
                            widgetItem.listener = ItemClickListener { widget ->
                                requireActivity().startActivity(
                                    TimecoWebWidgetActivity.createIntent(requireActivity(), widget!!)
                                )
                            }
                            itemGroup.addItem(widgetItem)
                        }
                    }
                }
                10 -> itemGroup.addItem(ShiftTasksItem(shiftTaskListener))
            }
        }
        adapter.add(itemGroup)

        // Announcements are inserted only directly after a ShiftClockItem. When no such
        // item is in the list at this point, none are shown.
        addLeaveItems()
    }

    /**
     * Sets the count and spinner, then loads only the given section codes without forcing a
     * refresh.
     */
    fun refreshDashboardWith(widgetTypes: ArrayList<Int>) {
        numberOfTasks = AtomicInteger(widgetTypes.size)
        swipeRefreshLayout().isRefreshing = true
        loadSections(widgetTypes)
    }

    /**
     * The counter counts the filtered sections, but the loop runs over the list as given. For
     * example, [0, 9, 7] gives a count of 2, a single shift load for both 0 and 9, and nothing for
     * 7.
     */
    fun loadSections(sections: ArrayList<Int>, forceRefresh: Boolean = false) {
        viewModel?.showConfigurationError(requireActivity())

        // Widgets 7 and 8 load nothing, nor does 9 for Timeco users
        val filteredSections = ArrayList<Int>().apply {
            sections.forEach {
                if (it != 7 && it != 8 && (!AppPrefs.isTimecoEnabled() || it != 9)) {
                    add(it)
                }
            }
        }

        // With nothing to load, the spinner stops here, and the empty state is shown only when the
        // list has no items at all.
        if (filteredSections.isEmpty()) {
            swipeRefreshLayout().isRefreshing = false
            if (adapter.itemCount == 0) {
                showEmptyState()
            }
            return
        }

        numberOfTasks = AtomicInteger(filteredSections.size)

        var shiftsRequested = false
        sections.forEach {
            when (it) {
                // Codes 0 and 9 share one loadShiftClockAndUpcomingShifts call per pass, tracked
                // by shiftsRequested.
                0, 9 -> {
                    if (!shiftsRequested) {
                        viewModel?.loadShiftClockAndUpcomingShifts(requireActivity(), true)
                        shiftsRequested = true
                    }
                }
                1 -> viewModel?.loadRequests(
                    requireActivity(),
                    forceRefresh,
                    countListener
                )
                2 -> viewModel?.showWhoIsOn(
                    requireActivity(),
                    itemAdapterListener,
                    refreshListener,
                    leaveListener,
                    forceRefresh
                )
                3 -> viewModel?.loadOpenShifts(
                    requireContext(),
                    forceRefresh
                )
                4 -> viewModel?.loadMessages(
                    requireActivity(),
                    forceRefresh
                )
                5 -> viewModel?.loadTraining(
                    requireActivity(),
                    forceRefresh
                )
                6 -> viewModel?.loadBirthdays(
                    requireActivity(),
                    forceRefresh
                )
                10 -> viewModel?.loadShiftTasksWidget(
                    requireActivity(),
                    forceRefresh
                )
            }
        }
    }

    /**
     * A forced refresh rebuilds the placeholders only when checkWidgets reports a change. An empty
     * selection shows the empty state and stops the spinner without loading anything.
     */
    fun refreshDashboard(
        forceRefresh: Boolean
    ) {
        viewModel?.resetRefreshing()

        if (forceRefresh) {
            viewModel?.let {
                if (it.checkWidgets(requireActivity())) {
                    makeDashboardPlaceHolders()
                }
            }
        }

        if (getSelectedSections().size == 0) {
            showEmptyState()
            requireBinding().swipeRefresh.isRefreshing = false
            return
        }

        requireBinding().also {
            it.recyclerView.visibility = View.VISIBLE
            it.emptyLayout.visibility = View.GONE
            it.swipeRefresh.isRefreshing = true
        }

        loadSections(getSelectedSections(), forceRefresh)
    }

    fun showEmptyState() {
        requireBinding().also {
            it.recyclerView.visibility = View.GONE
            it.emptyLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on every resume, so notification settings changed on other screens apply on return.
     */
    fun updateVisibilities() {
        requireBinding().also {
            it.closeImage.visibility =
                if (AppPrefs.isPushNotificationStoreEnabled()) View.VISIBLE else View.GONE
            // dividerView serves as the unread-notifications indicator and is also shown by
            // onNotificationDotSet.
            it.dividerView.visibility =
                if (AppPrefs.isPushNotificationDot()) View.VISIBLE else View.GONE
        }
    }

    fun requireBinding(): SwipeListBinding = binding!!

    private fun swipeRefreshLayout(): SwipeRefreshLayout = requireBinding().swipeRefresh

    /**
     * Without a view model this is an empty list, which every caller treats as no sections
     * selected.
     */
    fun getSelectedSections(): ArrayList<Int> {
        return viewModel?.widgetTypeIds ?: ArrayList()
    }

    /**
     * Each call adds a new set of observers on viewLifecycleOwner, so it runs once per view, from
     * onViewCreated.
     */
    fun observeAll() {
        observeShiftClock()
        observeShiftTasks()
        observeTcpClock()
        observeTimeAttendance()
        observeLeave()
        observePlaceholderContent()
        observeBirthdays()
        observeTraining()
        observeMessageWall()
        observeShifts()

        if (getSelectedSections().size == 0) {
            swipeRefreshLayout().isRefreshing = false
            if (adapter.itemCount == 0) showEmptyState()
        }
    }

    /**
     * Each result is written into the matching placeholder in place, and only that index is
     * notified. If the section is not in the list, nothing changes, but the result is still
     * counted.
     */
    fun observeShiftClock() {
        viewModel?.shiftAndTimeClockResults()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val clockItem = state.shiftClockItem
                adapter.findItem { it is ShiftClockItem }
                    ?.let {
                        (it.item as ShiftClockItem).copyFrom(requireActivity(), clockItem)
                        adapter.notifyItemChanged(it.index)
                    }
            }

        viewModel?.openShiftsResults()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val shiftItems = state.items
                adapter.findItem { it is DashboardShiftItem && it.shiftType == 1 }
                    ?.let {
                        (it.item as DashboardShiftItem).setShiftItems(shiftItems)
                        adapter.notifyItemChanged(it.index)
                    }
            }

        // Sheet results bypass handleStateError, so they do not count as tasks. They stop the
        // spinner and open the shift items sheet at most once.
        viewModel?.dashboardItemsResults()
            ?.observe(viewLifecycleOwner) { group ->
                swipeRefreshLayout().isRefreshing = false
                addFragmentOnce(ShiftItemsBottomSheet.TAG, ShiftItemsSheetProvider(group))
            }

        viewModel?.errorMessageResults()
            ?.observe(viewLifecycleOwner) { message ->
                requireActivity().showToast(message!!)
            }
    }

    fun observeShiftTasks() {
        viewModel?.shiftTasksResults()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                adapter.findItem { it is ShiftTasksItem }
                    ?.let {
                        (it.item as? ShiftTasksItem)?.data = state.data
                        adapter.notifyItemChanged(it.index)
                    }
            }
    }

    fun observeTcpClock() {
        viewModel?.let { model ->
            model.tcpClockResults()
                .observe(viewLifecycleOwner) { state ->
                    if (handleStateError(state)) {
                        return@observe
                    }

                    // A null clock state keeps the item's previous state, but the item is still
                    // redrawn.
                    val clockState = state.clockState
                    adapter.findItem { it is ClockDashboardItem }
                        ?.let {
                            val tcpClockItem = it.item as ClockDashboardItem
                            if (clockState != null) {
                                tcpClockItem.setClockState(clockState)
                            }
                            adapter.notifyItemChanged(it.index)
                        }
                }

            viewModel?.unitResults()
                ?.observe(viewLifecycleOwner) {
                    // A unit result ends the clock operation and then starts the camera permission
                    // flow that leads to the QR scanner.
                    finishClockOperation()
                    requestCameraPermission()
                }

            viewModel?.unitSupplierLiveData()
                ?.observe(viewLifecycleOwner) {
                    finishClockOperation()
                }

            viewModel?.locationErrorResults()
                ?.observe(viewLifecycleOwner) { reason ->
                    onPermissionRequired(reason)
                }
        }
    }

    fun observeTimeAttendance() {
        viewModel?.whoIsOnNowResults()
            ?.observe(viewLifecycleOwner) { state ->
                // When leave follows, the leave state counts for the section instead.
                if (handleStateError(state, viewModel?.isLeaveEnabled() != true)) {
                    return@observe
                }

                adapter.findItem { it is HorizontalItemsItem }
                    ?.let {
                        val attendanceItem = it.item as HorizontalItemsItem
                        attendanceItem.firstItem = state.items
                        attendanceItem.secondItem = state.otherItems
                        adapter.notifyItemChanged(it.index)
                    }
            }
    }

    fun observeLeave() {
        viewModel?.leaveResults()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                adapter.findItem { it is HorizontalItemsItem }
                    ?.let {
                        (it.item as HorizontalItemsItem).thirdItem = state.items
                        adapter.notifyItemChanged(it.index)
                    }
            }
    }

    /**
     * Rebuilds the adapter, putting the request items in place of the first type-0 CountItem and
     * dropping every type-0 CountItem when there are no items. For example, [A, Count0, B] with an
     * empty result becomes [A, B].
     */
    fun observePlaceholderContent() {
        viewModel?.requestsResults()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val newAdapter = GroupieAdapter()
                var contentAdded = false

                for (position in 0 until adapter.itemCount) {
                    val item = adapter.getItem(position)

                    if (item is CountItem && item.type == 0) {
                        if (state.items.itemCount > 0 && !contentAdded) {
                            newAdapter.add(state.items)
                            contentAdded = true
                        }
                    } else {
                        newAdapter.add(item)
                    }
                }

                adapter = newAdapter
                // swapAdapter is called with true, so the views of the old adapter are removed and
                // recycled instead of being reused.
                requireBinding().recyclerView.swapAdapter(newAdapter, true)
            }
    }

    fun observeBirthdays() {
        viewModel?.birthdaysResult()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val birthdayEmployees = state.birthdays
                adapter.findItem { it is BirthdayEmployeesItem }
                    ?.let {
                        (it.item as BirthdayEmployeesItem).birthdayEmployees = birthdayEmployees
                        adapter.notifyItemChanged(it.index)
                    }
            }
    }

    fun observeTraining() {
        viewModel?.trainingResults()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val indexedItem = adapter.findItem { it is ProgressItem }
                // With nothing completed or assigned, the training item is removed from the list. A
                // later non-zero count finds no item to update until the placeholders are rebuilt.
                if (state.progress == 0 && state.total == 0) {
                    if (indexedItem != null) {
                        removeItemAt(indexedItem.index)
                    }
                    return@observe
                }

                if (indexedItem != null) {
                    val trainingItem = indexedItem.item as ProgressItem
                    trainingItem.setCurrent(state.progress)
                    trainingItem.setTotal(state.total)
                    adapter.notifyItemChanged(indexedItem.index)
                }
            }
    }

    fun observeMessageWall() {
        viewModel?.messagesResults()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val wallPosts = state.items
                adapter.findItem { it is EmployeePostItem }
                    ?.let {
                        (it.item as EmployeePostItem).item = wallPosts
                        adapter.notifyItemChanged(it.index)
                    }
            }
    }

    fun observeShifts() {
        viewModel?.upcomingShiftResults()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val shiftItems = state.items
                adapter.findItem { it is DashboardShiftItem && it.shiftType == 2 }
                    ?.let {
                        (it.item as DashboardShiftItem).setShiftItems(shiftItems)
                        adapter.notifyItemChanged(it.index)
                    }
            }
    }

    /**
     * Returns true when the state must not be applied to the widgets; an error
     * of type 2 additionally shows an error dialog.
     */
    fun handleStateError(state: DashboardViewModel.DashboardResult?, countTask: Boolean = true): Boolean {
        // The fragment is checked before counting, so results that arrive after it leaves do not
        // change the counter.
        if (isFragmentUnavailable()) {
            return true
        }

        if (countTask) {
            // Failed loads are counted as well, so an error still moves the spinner toward
            // stopping.
            checkTasks()
        }

        var shouldSkip = true
        // An error code of -1 marks a failed load. Only then is errorState read, and only state 2
        // shows the dialog, and only when the host activity is a MissingDataListener.
        if (state != null && state.errorCode != -1) {
            shouldSkip = false
        } else if (state != null && state.errorState == 2) {
            val dialogHost = requireActivity() as? MissingDataListener
            if (dialogHost != null) {
                val dialog = MissingDataDialogBuilder(requireActivity(), dialogHost)
                    .setMessage(getString(R.string.shift_data_error))
                    .setAnalyticsReporter(analyticsReporter, "shift_data")
                    .create()
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }

        return shouldSkip
    }

    /**
     * Every callback except showError ends the clock operation before acting. showError only
     * updates the clock item, and only when the state is a ClockState.
     */
    private val tcpNavigation = object : ClockOperationsListener {
        override fun onContentLoaded(content: AppError) {
            finishClockOperation()
            val dialog = UiUtils.createMessageDialog(requireActivity(), content.joinedMessage)
            viewModel?.handleError(requireActivity(), content)
            dialog.show()
        }

        override fun showError(error: String?, state: StateConfiguration?) {
            if (state != null && state is ClockState) {
                adapter.findItem { it is ClockDashboardItem }
                    ?.let {
                        (it.item as ClockDashboardItem).setClockState(state)
                        adapter.notifyItemChanged(it.index)
                    }

                swipeRefreshLayout().isRefreshing = false
            }
        }

        override fun showDialog(
            dialog: TcpActionDialog,
            error: String,
            state: StateConfiguration
        ) {
            finishClockOperation()
            // The positive action is labeled with the error text and continues with the given
            // state. The second listener cancels through the view model.
            dialog.setPositiveAction(
                requireContext(),
                {
                    label = error
                    listener = object : DialogActionListener {
                        override fun onAction() {
                            viewModel?.dialogContinue(requireActivity(), state)
                        }
                    }
                },
                object : DialogActionListener {
                    override fun onAction() {
                        viewModel?.dialogCancel(requireActivity())
                    }
                }
            )
            dialog.create8(requireContext()).show()
        }

        override fun showMessage(msg: Int) {
            finishClockOperation()
            requireActivity().showToast(getString(msg))
        }

        override fun startActivity2(intent: Intent) {
            finishClockOperation()
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Reason 1 requests the location permissions at runtime, and reason 2 offers a shortcut to the
     * app settings. Any other reason only ends the clock operation.
     */
    private fun onPermissionRequired(reason: Int) {
        finishClockOperation()
        when (reason) {
            1 -> {
                permissionsLauncher.launch(getLocationPermissions())
            }
            2 -> {
                ActionDialog {
                    setMessage(getString(R.string.location_permission_required))
                    setActions(requireContext(), {
                        label = getString(R.string.settings)
                        listener = com.zensato.apps.humandroid.ui.ActionCallback { openAppSettings() }
                    })
                }
                    .create(requireContext())
                    .show()
            }
        }
    }

    /**
     * The slider action runs only when a clock is present; each other outcome is handled by its
     * own action object bound to this fragment.
     */
    private fun onClockAction(action: Int, clock: TimeClock?) {
        viewModel?.processShiftClockItemAction(
            requireActivity(), action, clock,
            ClockUpdateHandler(this, action),
            OpenTimeClockInAction(this),
            { clock?.let { OpenTimeClockSliderAction(this, it).invoke() } },
            ShowIpErrorAction(this),
            ShowErrorAction(this)
        )
    }

    private fun onShiftTaskClick(task: DashboardShiftTasksItemData?) {
        // The task is asserted non-null before it is passed to the view model.
        viewModel?.handleShiftTasksItemClicked(requireActivity(), task!!, DashboardTasksListenerImpl(this))
    }

    /**
     * A request count opens the screen where those requests are handled.
     */
    private fun onCountClicked(type: Int) {
        val activity = requireActivity() as BottomNavigationMainActivity
        // 1 opens availability, 5 opens messages and 4 opens leave. Every other value, including
        // 0, switches to the drop and trade tab.
        when (type) {
            1 -> activity.openAvailability(false, true, null)
            5 -> activity.openMessages(-1L, false)
            4 -> activity.openLeave()
            else -> activity.onIconSelected(R.id.navigation_drop_trade)
        }
    }

    /**
     * Collects the ids of the announcements already in the list and passes them to the view model.
     * The returned group is inserted after each ShiftClockItem in a rebuilt adapter.
     */
    fun addLeaveItems() {
        if (isFragmentUnavailable()) {
            return
        }

        val leaveIds = HashSet<Long>()

        for (position in 0 until adapter.itemCount) {
            val item = adapter.getItem(position)

            if (item is AnnouncementItem) {
                leaveIds.add(item.announcementId)
            }
        }

        val items = viewModel?.buildAnnouncementItems(
            requireActivity(),
            leaveIds,
            announcementListener
        )

        // A missing or empty group leaves the adapter untouched.
        if ((items?.itemCount ?: 0) > 0) {
            val newAdapter = GroupieAdapter()

            for (position in 0 until adapter.itemCount) {
                val item = adapter.getItem(position)
                newAdapter.add(item)

                if (item is ShiftClockItem) {
                    newAdapter.add(items!!)
                }
            }

            adapter = newAdapter
            requireBinding().recyclerView.swapAdapter(newAdapter, true)
        }
    }

    private fun openMessageWall() {
        (requireActivity() as BottomNavigationMainActivity).openMessages(-1L, false)
    }

    private fun openTraining() {
        (requireActivity() as BottomNavigationMainActivity).openTraining()
    }

    private fun openNotifications() {
        startActivity(Intent(activity, NotificationCenterActivity::class.java))
        activity?.finish()
    }

    /**
     * Nothing is added when a fragment with this tag is already added or visible. A found but
     * detached instance is reused; otherwise the factory creates one. commitAllowingStateLoss lets
     * this run even after state has been saved.
     */
    fun <T : Fragment> addFragmentOnce(tag: String, fragmentFactory: () -> T) {
        if (isFragmentUnavailable()) return

        val existing = parentFragmentManager.findFragmentByTag(tag)
        if (existing != null && (existing.isAdded || existing.isVisible)) return

        val fragment = existing ?: fragmentFactory()

        parentFragmentManager.beginTransaction()
            .add(fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * Decrements only once both lateinit fields are set and the list has items. On reaching zero,
     * it reports the selected widget count and stops the spinner.
     */
    fun checkTasks() {
        if (::numberOfTasks.isInitialized && ::adapter.isInitialized && adapter.itemCount != 0) {
            if (::adapter.isInitialized && adapter.itemCount == 0) {
                showEmptyState()
                return
            }

            if (numberOfTasks.decrementAndGet() == 0) {
                viewModel?.trackWidgets(getSelectedSections().size)
                swipeRefreshLayout().isRefreshing = false

                if (::adapter.isInitialized && adapter.itemCount == 0) {
                    showEmptyState()
                }
            }
        }
    }

    /**
     * Redraws the TCP clock item, if present, and stops the spinner.
     */
    private fun finishClockOperation() {
        adapter.findItem { it is ClockDashboardItem }?.let {
            adapter.notifyItemChanged(it.index)
        }
        swipeRefreshLayout().isRefreshing = false
    }

    /**
     * Index -1 is ignored. Otherwise the adapter is rebuilt without that position; for example, 4
     * items with removeAt 1 leaves 3. An empty result shows the empty state.
     */
    fun removeItemAt(removeAt: Int) {
        if (removeAt != -1) {
            val itemAdapter = GroupieAdapter()

            for (it in 0 until adapter.itemCount) {
                if (it != removeAt) {
                    itemAdapter.add(adapter.getItem(it))
                }
            }

            adapter = itemAdapter
            requireBinding().recyclerView.swapAdapter(itemAdapter, true)

            if (adapter.itemCount == 0) {
                showEmptyState()
            }
        }
    }

    private fun onAnnouncementDismissed(id: Long) {
        if (isFragmentUnavailable()) {
            return
        }

        if (::adapter.isInitialized) {
            // Removes only the announcement with the dismissed id, found by type and id.
            adapter.findItem { it is AnnouncementItem && it.announcementId == id }
                ?.let {
                    removeItemAt(it.index)
                }
        }
    }

    private fun onRateUsClosed() {
        if (isFragmentUnavailable()) {
            return
        }

        if (::adapter.isInitialized) {
            adapter.findItem { it is RateUsItem }
                ?.let {
                    removeItemAt(it.index)
                }
        }
    }

    /**
     * Only the first denied permission is acted on: it shows one snackbar and stops. When all are
     * granted, nothing happens here.
     */
    private fun onPermissionsResult(permissions: Map<String, @JvmSuppressWildcards Boolean>) {
        permissions.forEach { entry ->
            if (!entry.value) {
                showSnackbar(getString(R.string.location_permission_required))
                return
            }
        }
    }

    fun showSnackbar(string: String) {
        // The snackbar stays until it is dismissed or replaced, and its action opens this app's
        // settings page.
        Snackbar.make(
            requireBinding().root,
            string,
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(R.string.settings) {
                openAppSettings()
            }
            .show()
    }

    private fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }
        startActivity(intent)
    }

    private fun requestCameraPermission() {
        // Already granted opens the scanner directly. When a rationale is due, a dialog explains
        // first. Otherwise the system permission prompt is launched.
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                openQrScanner()
            }
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.CAMERA
            ) -> {
                ActionDialog {
                    setTitle(getString(R.string.camera_permission_title))
                    setMessage(getString(R.string.camera_permission_message))
                    setActions(requireContext(), CameraPermissionDialogConfig(this@DashboardFragment))
                }
                    .create(requireContext())
                    .show()
            }
            else -> {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    fun openQrScanner() {
        startActivity(Intent(requireContext(), TcpQrScannerActivity::class.java))
    }

    fun openWidgetSettings() {
        startActivity(Intent(activity, WidgetSettingsActivity::class.java))
    }

    companion object {
        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        fun getLocationPermissions(): Array<String> {
            return LOCATION_PERMISSIONS
        }

        fun newInstance(): DashboardFragment {
            return DashboardFragment()
        }
    }

    override fun onNotificationDotSet() {
        // Posted to the main looper so the view change runs on the UI thread. The fragment check
        // runs when the post executes, because the view may be gone by then.
        Handler(Looper.getMainLooper()).post {
            if (isFragmentUnavailable()) {
                return@post
            }

            requireBinding().dividerView.visibility = View.VISIBLE
        }
    }
}
