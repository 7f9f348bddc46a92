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
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardBirthdayEmployee
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardBirthdayItem
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardMessageWallItem
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardPlaceholderItem
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardShiftClockItem
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardShiftItem
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardTimeAttendanceItem
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardTimecoWidgetItem
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardTrainingItem
import com.zensato.apps.humandroid.adapter.items.dashboard.RateUsItem
import com.zensato.apps.humandroid.adapter.items.dashboard.ShiftTask
import com.zensato.apps.humandroid.adapter.items.dashboard.ShiftTasksItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.change_mediator.ChangeObserver
import com.zensato.apps.humandroid.change_mediator.RefreshState
import com.zensato.apps.humandroid.databinding.SwipeListBinding
import com.zensato.apps.humandroid.extensions.findItem
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.notifications.NotificationCenterActivity
import com.zensato.apps.humandroid.ui.ActionDialog
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.UiHelpers
import com.zensato.apps.humandroid.ui.dialog_builders.ErrorDialogBuilder
import com.zensato.apps.humandroid.ui.dialog_builders.ErrorDialogHost
import com.zensato.apps.humandroid.ui.interfaces.OnActionListener
import com.zensato.apps.humandroid.viewmodels.DashboardViewModel
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.extensions.showMessage
import com.selvavik.apps.tcp_employee.activities.TcpQrScannerActivity
import com.selvavik.apps.tcp_employee.adapter.items.dashboard.DashboardTcpClockItem
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.setup.AppSetup
import com.selvavik.apps.tcp_employee.setup.change_mediator.TcpChangeListener
import com.selvavik.apps.tcp_employee.ui.TcpActionDialog
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockState
import com.xwray.groupie.GroupieAdapter
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.launch

class DashboardFragment : BaseFragment(), AppPrefs.NotificationDotListener {

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    @Inject
    lateinit var permissionHandler: PermissionsManager

    @Inject
    lateinit var changeMediator: ChangeMediator

    lateinit var adapter: GroupieAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager

    private lateinit var numberOfTasks: AtomicInteger

    private var binding: SwipeListBinding? = null

    private var viewModel: DashboardViewModel? = null

    /**
     * Result launchers must be registered while the fragment is being created. That is why they
     * are property initializers rather than set up in onViewCreated.
     */
    private val attendanceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Section 2 is the time and attendance widget, per makeDashboardPlaceHolders.
                refreshDashboardWith(arrayListOf(2))
            }
        }

    private val attendanceDetailsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                refreshDashboardWith(arrayListOf(2))
            }
        }

    private val clockActionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Refreshes the clock (9), upcoming shifts (0) and time and attendance (2).
                refreshDashboardWith(arrayListOf(9, 0, 2))
            }
        }

    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onPermissionsResult(permissions)
        }

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openQrScanner()
            } else {
                showSnackbar(getString(R.string.camera_permission_required))
            }
        }

    private val shiftClockListener = DashboardShiftClockItem.ClockActionListener { action, clock ->
        onClockAction(action, clock)
    }

    private val shiftTaskListener = ItemClickListener<ShiftTask> { task ->
        onShiftTaskClick(task)
    }

    private val tcpClockListener = object : DashboardTcpClockItem.ClockActionListener {
        override fun onClockAction(stateId: Int) {
            // The spinner stays on until a navigation callback calls finishClockOperation or a
            // ClockState result arrives.
            swipeRefreshLayout().isRefreshing = true

            viewModel?.performTcpClockOperation(
                requireActivity(),
                stateId
            )
        }
    }

    private val refreshListener = RefreshLocationAction(this)

    private val leaveListener = LeaveActionListener(this)

    private val wallListener = DashboardMessageWallItem.OnOpenListener { openMessageWall() }

    private val trainingListener = DashboardTrainingItem.OnOpenListener { openTraining() }

    private val clairListener = object : OnActionListener {
        override fun onAction() {
            viewModel?.trackClairOpened()
            startActivity(Intent(activity, ClairActivity::class.java))
        }
    }

    private val itemAdapterListener = ItemsSelectionCallback { position, whoIsOnLeaveList, searchableTitle ->
        addFragmentOnce("${WhoIsOnLeaveSheet.TAG}$position") {
            WhoIsOnLeaveSheet(whoIsOnLeaveList, searchableTitle, position)
        }
    }

    private val announcementListener = AnnouncementItem.OnDismissListener { id ->
        onAnnouncementDismissed(id)
    }

    private val rateUsListener = RateUsItem.OnCloseListener { onRateUsClosed() }

    private val shiftListener = object : DashboardShiftItem.OpenShiftListener {
        override fun onShiftClick(item: CustomShiftItem) {
            val intent = ShiftDetailsActivity.newInstance(context, item, "Dashboard")
            startActivity(intent)
        }

        override fun onActionClick(
            type: Int,
            id: Long
        ) {
            if (isFragmentUnavailable()) {
                return
            }

            // Type 1 is the open-shifts widget, whose action opens shift pickup; any other type
            // reloads shifts.
            if (type == 1) {
                startActivity(
                    PickupShiftsActivity.newIntent(
                        requireActivity(),
                        id
                    )
                )
            } else {
                swipeRefreshLayout().isRefreshing = true
                viewModel?.reloadShifts(requireActivity(), 0)
            }
        }
    }

    private val birthdayListener = object : DashboardBirthdayItem.Listener {
        override fun onBirthdayEmployeeClick(employeeId: Long) {
            viewModel?.onBirthdayEmployeeClick(requireActivity(), employeeId)
        }

        override fun onShowAllBirthdays(birthdayEmployees: ArrayList<DashboardBirthdayEmployee>) {
            addFragmentOnce(BirthdayEmployeesSheet.TAG) {
                BirthdayEmployeesSheet.newInstance(birthdayEmployees)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SwipeListBinding.inflate(inflater, container, false)
        // Null when the host activity is not a DashboardViewModelProvider; every viewModel call is
        // then a no-op.
        viewModel = (requireActivity() as? DashboardViewModelProvider)?.getDashboardViewModel()
        // Forwards TCP changes into the change mediator. This listener is cleared in
        // onDestroyView.
        AppSetup.setChangeListener(object : TcpChangeListener {
            override fun onChange() {
                changeMediator.getTcpChangeNotifier().notifyChange()
            }
        })
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        AppPrefs.removeNotificationDotListener()
        // Stops updates on the first clock item found, whichever of the two kinds is present.
        findItem(adapter) { it is DashboardShiftClockItem || it is DashboardTcpClockItem }?.let { indexedItem ->
            when (val item = indexedItem.item) {
                is DashboardShiftClockItem -> item.stopUpdates()
                is DashboardTcpClockItem -> item.stopUpdates()
            }
        }

        // The view model comes from the activity and can outlive this view, so its listeners are
        // cleared before the binding is released.
        viewModel?.setAttendanceListener(null)
        viewModel?.setLocationListener(null)
        viewModel?.setLeaveListener(null)
        viewModel = null
        binding = null

        AppSetup.clearChangeListener()
    }

    override fun onResume() {
        super.onResume()
        updateVisibilities()
    }

    override fun getViewBinding(): ViewBinding? = binding

    override fun getRoot(): View? {
        return binding?.toolbar
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity)
            .appComponent
            .inject(this)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        requireBinding().toolbar.title = ""
        (activity as BottomNavigationMainActivity).setSupportActionBar(requireBinding().toolbar)

        DateViewUtils.setupSwipeRefresh(requireBinding().dashboardSwipeRefresh)

        viewModel?.setTcpRouter(tcpNavigation)

        requireBinding().dashboardSwipeRefresh.setOnRefreshListener {
            refreshDashboard(true)
        }

        AppPrefs.setNotificationDotListener(this)

        linearLayoutManager = LinearLayoutManager(activity)

        requireBinding().recyclerView.apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
        }

        viewModel?.initialize(requireActivity())

        // Placeholders must exist before observeAll, which reads adapter.itemCount and would throw
        // on an uninitialized adapter. They must also exist before loading, because each observer
        // updates its widget only by finding its item in the current adapter. A state whose widget
        // has no item is dropped.
        makeDashboardPlaceHolders()
        observeAll()
        refreshDashboard(viewModel?.shouldForceRefresh() ?: false)

        requireBinding().also {
            it.widgetSettingsButton.setOnClickListener {
                openWidgetSettings()
            }
            it.emptyWidgetSettingsButton.setOnClickListener {
                openWidgetSettings()
            }
            it.notificationsButton.setOnClickListener {
                openNotifications()
            }
        }

        viewLifecycleOwner.lifecycle.addObserver(
            ChangeObserver(changeMediator, 1, false) { onChangeAction(it) }
        )
    }

    private fun onChangeAction(action: RefreshState) {
        with(RefreshState) {
            when {
                requiresFullRefresh(action) -> refreshDashboard(true)
                // Three pending states for two calls. The shift and open-shift loads must deliver
                // three handled states between them before the spinner stops.
                isShiftAction(action) || isShiftTradeAction(action) -> startLoadingWithCount(3) {
                    viewModel?.loadShifts(requireActivity(), true)
                    viewModel?.loadOpenShifts(requireContext(), true)
                }
                isOpenShiftAction(action) -> startLoadingWithCount {
                    viewModel?.loadOpenShifts(requireContext(), true)
                }
                isMessageAction(action) -> startLoadingWithCount {
                    viewModel?.loadMessageWall(requireActivity(), true)
                }
                isTrainingAction(action) -> startLoadingWithCount {
                    viewModel?.loadTraining(requireActivity(), true)
                }
                // Two pending states for the single loadShifts call.
                isClockInAction(action) || isClockOutAction(action) -> startLoadingWithCount(2) {
                    viewModel?.loadShifts(requireActivity(), true)
                }
                isTaskAction(action) -> startLoadingWithCount {
                    viewModel?.loadShiftTasks(requireActivity(), true)
                }
            }
        }
    }

    /**
     * The count must equal the number of states the calls deliver to handleStateError. Each
     * delivered state decrements it once, so a wrong count stops the spinner early or leaves it
     * running.
     */
    private fun startLoadingWithCount(
        tasks: Int = 1,
        doOn: () -> Unit
    ) {
        requireBinding().dashboardSwipeRefresh.isRefreshing = true
        numberOfTasks.set(tasks)
        doOn.invoke()
    }

    @Synchronized
    fun makeDashboardPlaceHolders() {
        adapter = GroupieAdapter()
        requireBinding().recyclerView.adapter = adapter

        val itemGroup = ItemGroup()
        for (section in getSelectedSections()) {
            when (section) {
                // Type 2 is the upcoming shifts widget and type 1 open shifts. The shift observers
                // find each item by this type.
                0 -> itemGroup.addItem(DashboardShiftItem(2, shiftListener))
                1 -> itemGroup.addItem(DashboardPlaceholderItem.create())
                2 -> itemGroup.addItem(DashboardTimeAttendanceItem())
                3 -> itemGroup.addItem(DashboardShiftItem(1, shiftListener))
                4 -> itemGroup.addItem(DashboardMessageWallItem(wallListener))
                5 -> itemGroup.addItem(DashboardTrainingItem(trainingListener))
                6 -> itemGroup.addItem(DashboardBirthdayItem(birthdayListener))
                7 -> itemGroup.addItem(ClairPromptItem(permissionHandler, clairListener))
                8 -> itemGroup.addItem(RateUsItem(analyticsReporter, rateUsListener))
                // The clock item depends on the clock provider and is added asynchronously
                9 -> lifecycleScope.launch {
                    // Provider 1 adds the shift clock, 2 the TCP clock and 3 the Timeco widget;
                    // any other value adds nothing. If getClockProvider suspends, the item is
                    // appended after the group is already in the adapter and after addLeaveItems
                    // has run.
                    when (viewModel?.getClockProvider()) {
                        1 -> {
                            val clockItem = DashboardShiftClockItem(permissionHandler)
                            clockItem.setClockActionListener(shiftClockListener)
                            itemGroup.addItem(clockItem)
                        }
                        2 -> {
                            val tcpClockItem = DashboardTcpClockItem()
                            tcpClockItem.setClockActionListener(tcpClockListener)
                            itemGroup.addItem(tcpClockItem)
                        }
                        3 -> {
                            val widgetItem = DashboardTimecoWidgetItem()
                            widgetItem.setOnWidgetClickListener { widget ->
                                requireActivity().startActivity(
                                    TimecoWebWidgetActivity.newIntent(requireActivity(), widget!!)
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

        // Announcements are inserted only directly after a DashboardShiftClockItem. When no such
        // item is in the list at this point, none are shown.
        addLeaveItems()
    }

    private fun refreshDashboardWith(widgetTypes: ArrayList<Int>) {
        numberOfTasks = AtomicInteger(widgetTypes.size)
        swipeRefreshLayout().isRefreshing = true
        loadSections(widgetTypes)
    }

    fun loadSections(sections: ArrayList<Int>, forceRefresh: Boolean = false) {
        viewModel?.prepareLoading(requireActivity())

        // Widgets 7 and 8 load nothing, nor does 9 for Timeco users
        val filteredSections = ArrayList<Int>().apply {
            sections.forEach {
                if (it != 7 && it != 8 && (!AppPrefs.isTimecoUser() || it != 9)) {
                    add(it)
                }
            }
        }

        // With nothing loadable selected, no state will arrive to decrement the counter, so the
        // spinner is stopped here directly.
        if (filteredSections.isEmpty()) {
            swipeRefreshLayout().isRefreshing = false
            if (adapter.itemCount == 0) {
                showEmptyState()
            }
            return
        }

        // The count comes from the filtered list. For example, [9, 0, 2] for a non-Timeco user
        // gives 3 pending states, while only loadShifts and loadTimeAttendance are called.
        numberOfTasks = AtomicInteger(filteredSections.size)

        // Sections 0 and 9 share one loadShifts request. The flag keeps a selection holding both
        // from loading shifts twice.
        var shiftsRequested = false
        sections.forEach {
            when (it) {
                0, 9 -> {
                    if (!shiftsRequested) {
                        viewModel?.loadShifts(requireActivity(), true)
                        shiftsRequested = true
                    }
                }
                1 -> viewModel?.loadPlaceholderContent(
                    requireActivity(),
                    forceRefresh
                )
                2 -> viewModel?.loadTimeAttendance(
                    requireActivity(),
                    itemAdapterListener,
                    refreshListener,
                    leaveListener
                )
                3 -> viewModel?.loadOpenShifts(
                    requireContext(),
                    forceRefresh
                )
                4 -> viewModel?.loadMessageWall(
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
                10 -> viewModel?.loadShiftTasks(
                    requireActivity(),
                    forceRefresh
                )
            }
        }
    }

    fun refreshDashboard(
        forceRefresh: Boolean
    ) {
        viewModel?.onRefreshStarted()

        // The list is rebuilt only when the widget selection changed, and before loading, so newly
        // selected sections have items for their states to land in.
        if (forceRefresh) {
            viewModel?.let {
                if (it.haveWidgetsChanged(requireActivity())) {
                    makeDashboardPlaceHolders()
                }
            }
        }

        // An empty selection shows the empty layout and loads nothing.
        if (getSelectedSections().size == 0) {
            showEmptyState()
            requireBinding().dashboardSwipeRefresh.isRefreshing = false
            return
        }

        requireBinding().also {
            it.recyclerView.visibility = View.VISIBLE
            it.emptyLayout.visibility = View.GONE
            it.dashboardSwipeRefresh.isRefreshing = true
        }

        loadSections(getSelectedSections(), forceRefresh)
    }

    fun showEmptyState() {
        requireBinding().also {
            it.recyclerView.visibility = View.GONE
            it.emptyLayout.visibility = View.VISIBLE
        }
    }

    fun updateVisibilities() {
        requireBinding().also {
            it.notificationsButton.visibility =
                if (AppPrefs.isNotificationCenterEnabled()) View.VISIBLE else View.GONE
            // progressBar serves as the unread-notifications indicator and is also shown by
            // onNotificationDotSet.
            it.progressBar.visibility =
                if (AppPrefs.hasUnreadNotifications()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Throws between onDestroyView and the next onCreateView.
     */
    fun requireBinding(): SwipeListBinding = binding!!

    private fun swipeRefreshLayout(): SwipeRefreshLayout = requireBinding().dashboardSwipeRefresh

    fun getSelectedSections(): ArrayList<Int> {
        return viewModel?.getSelectedWidgets() ?: ArrayList()
    }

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

    fun observeShiftClock() {
        viewModel?.getShiftClockData()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val clockItem = state.clockItem
                findItem(adapter) { it is DashboardShiftClockItem }
                    ?.let {
                        (it.item as DashboardShiftClockItem).update(requireActivity(), clockItem)
                        adapter.notifyItemChanged(it.index)
                    }
            }

        viewModel?.getOpenShiftsData()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val shiftItems = state.shiftItems
                findItem(adapter) { it is DashboardShiftItem && it.type == 1 }
                    ?.let {
                        (it.item as DashboardShiftItem).setShiftItems(shiftItems)
                        adapter.notifyItemChanged(it.index)
                    }
            }

        viewModel?.getItemGroupSheetData()
            ?.observe(viewLifecycleOwner) { group ->
                swipeRefreshLayout().isRefreshing = false
                addFragmentOnce(ItemGroupSheet.TAG) {
                    ItemGroupSheet.newInstance(group)
                }
            }

        viewModel?.getMessageData()
            ?.observe(viewLifecycleOwner) { message ->
                requireActivity().showMessage(message!!)
            }
    }

    fun observeShiftTasks() {
        viewModel?.getShiftTasksData()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                findItem(adapter) { it is ShiftTasksItem }
                    ?.let {
                        (it.item as? ShiftTasksItem)?.setTasks(state.tasks)
                        adapter.notifyItemChanged(it.index)
                    }
            }
    }

    fun observeTcpClock() {
        viewModel?.let { model ->
            model.getTcpClockData()
                .observe(viewLifecycleOwner) { state ->
                    if (handleStateError(state)) {
                        return@observe
                    }

                    val clockState = state.clockState
                    findItem(adapter) { it is DashboardTcpClockItem }
                        ?.let {
                            val tcpClockItem = it.item as DashboardTcpClockItem
                            if (clockState != null) {
                                tcpClockItem.updateState(clockState)
                            }
                            adapter.notifyItemChanged(it.index)
                        }
                }

            viewModel?.getScanQrCodeEvent()
                ?.observe(viewLifecycleOwner) {
                    // The TCP operation is closed out, with the spinner off and the clock item
                    // redrawn, before the camera permission flow starts.
                    finishClockOperation()
                    requestCameraPermission()
                }

            viewModel?.getTcpOperationFinishedEvent()
                ?.observe(viewLifecycleOwner) {
                    finishClockOperation()
                }
        }
    }

    fun observeTimeAttendance() {
        viewModel?.getTimeAttendanceData()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state, state?.isLoaded != true)) {
                    return@observe
                }

                findItem(adapter) { it is DashboardTimeAttendanceItem }
                    ?.let {
                        val attendanceItem = it.item as DashboardTimeAttendanceItem
                        attendanceItem.setClockData(state.clockData)
                        attendanceItem.setSummary(state.summary)
                        adapter.notifyItemChanged(it.index)
                    }
            }
    }

    fun observeLeave() {
        viewModel?.getLeaveData()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                findItem(adapter) { it is DashboardTimeAttendanceItem }
                    ?.let {
                        (it.item as DashboardTimeAttendanceItem).setLeaveData(state.leaveData)
                        adapter.notifyItemChanged(it.index)
                    }
            }
    }

    fun observePlaceholderContent() {
        viewModel?.getPlaceholderContentData()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val newAdapter = GroupieAdapter()
                var contentAdded = false

                for (position in 0 until adapter.itemCount) {
                    val item = adapter.getItem(position)

                    if (item is DashboardPlaceholderItem) {
                        // Only the first placeholder receives the loaded group. Any other
                        // placeholders are dropped from the list, and so are all of them when the
                        // group is empty.
                        if (state.group.itemCount > 0 && !contentAdded) {
                            newAdapter.add(state.group)
                            contentAdded = true
                        }
                    } else {
                        newAdapter.add(item)
                    }
                }

                // Reassigned so later lookups see the list that includes the placeholder content.
                adapter = newAdapter
                requireBinding().recyclerView.swapAdapter(newAdapter, true)
            }
    }

    fun observeBirthdays() {
        viewModel?.getBirthdaysData()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val birthdayEmployees = state.birthdayEmployees
                findItem(adapter) { it is DashboardBirthdayItem }
                    ?.let {
                        (it.item as DashboardBirthdayItem).setBirthdayEmployees(birthdayEmployees)
                        adapter.notifyItemChanged(it.index)
                    }
            }
    }

    fun observeTraining() {
        viewModel?.getTrainingData()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val indexedItem = findItem(adapter) { it is DashboardTrainingItem }
                // With nothing pending or overdue, the training item is removed from the list. A
                // later non-zero count finds no item to update until the placeholders are rebuilt.
                if (state.pendingCount == 0 && state.overdueCount == 0) {
                    if (indexedItem != null) {
                        removeItemAt(indexedItem.index)
                    }
                    return@observe
                }

                if (indexedItem != null) {
                    val trainingItem = indexedItem.item as DashboardTrainingItem
                    trainingItem.setPendingCount(state.pendingCount)
                    trainingItem.setOverdueCount(state.overdueCount)
                    adapter.notifyItemChanged(indexedItem.index)
                }
            }
    }

    fun observeMessageWall() {
        viewModel?.getMessageWallData()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val wallPosts = state.wallPosts
                findItem(adapter) { it is DashboardMessageWallItem }
                    ?.let {
                        (it.item as DashboardMessageWallItem).setWallPosts(wallPosts)
                        adapter.notifyItemChanged(it.index)
                    }
            }
    }

    fun observeShifts() {
        viewModel?.getShiftsData()
            ?.observe(viewLifecycleOwner) { state ->
                if (handleStateError(state)) {
                    return@observe
                }

                val shiftItems = state.shiftItems
                findItem(adapter) { it is DashboardShiftItem && it.type == 2 }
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
    fun handleStateError(state: DashboardViewModel.WidgetState?, countTask: Boolean = true): Boolean {
        if (isFragmentUnavailable()) {
            return true
        }

        // The counter is decremented before the status check, so a failed or null state still
        // counts toward finishing the refresh.
        if (countTask) {
            checkTasks()
        }

        var shouldSkip = true
        // A status of -1 marks a failed load. Only then is errorType read, and only type 2 shows
        // the dialog, and only when the host activity is an ErrorDialogHost.
        if (state != null && state.status != -1) {
            shouldSkip = false
        } else if (state != null && state.errorType == 2) {
            val dialogHost = requireActivity() as? ErrorDialogHost
            if (dialogHost != null) {
                val dialog = ErrorDialogBuilder(requireActivity(), dialogHost)
                    .setMessage(getString(R.string.shift_data_error))
                    .setAnalytics(analyticsReporter, "shift_data")
                    .build()
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }

        return shouldSkip
    }

    private val tcpNavigation = object : ClockOperationsListener {
        override fun onError(appErrorObject: AppError) {
            finishClockOperation()
            val dialog = UiHelpers.createErrorDialog(requireActivity(), appErrorObject.errorMessage)
            viewModel?.onTcpError(requireActivity(), appErrorObject)
            dialog.show()
        }

        override fun onStateResult(location: String?, tcpState: StateConfiguration?) {
            // Only a ClockState stops the spinner; other state types leave it running.
            if (tcpState != null && tcpState is ClockState) {
                findItem(adapter) { it is DashboardTcpClockItem }
                    ?.let {
                        (it.item as DashboardTcpClockItem).updateState(tcpState)
                        adapter.notifyItemChanged(it.index)
                    }

                swipeRefreshLayout().isRefreshing = false
            }
        }

        override fun onConfirmationRequired(
            builder: TcpActionDialog,
            positiveButton: String,
            tcpState: StateConfiguration
        ) {
            finishClockOperation()
            builder.setActions(
                requireContext(),
                {
                    viewModel?.confirmTcpOperation(requireActivity(), tcpState)
                },
                {
                    viewModel?.cancelTcpOperation(requireActivity())
                }
            )
            builder.create(requireContext()).show()
        }

        override fun onPermissionRequired(reason: Int) {
            finishClockOperation()
            when (reason) {
                1 -> {
                    permissionsLauncher.launch(getLocationPermissions())
                }
                2 -> {
                    ActionDialog {
                        setMessage(getString(R.string.location_permission_required))
                        setPositiveButton(requireContext(), { openAppSettings() })
                    }
                        .create(requireContext())
                        .show()
                }
            }
        }

        override fun onOpenIntent(intent: Intent) {
            finishClockOperation()
            requireActivity().startActivity(intent)
        }
    }

    private fun onClockAction(action: Int, clock: TimeClock) {
        viewModel?.performClockAction(
            requireActivity(), action, clock,
            { intent -> clockActionLauncher.launch(intent) },
            { intent -> attendanceLauncher.launch(intent) },
            { intent -> attendanceDetailsLauncher.launch(intent) },
            { swipeRefreshLayout().isRefreshing = false },
            { checkTasks() }
        )
    }

    private fun onShiftTaskClick(task: ShiftTask?) {
        viewModel?.onShiftTaskClick(requireActivity(), task!!) {
            // After a task action, only the shift tasks section (10) is reloaded.
            refreshDashboardWith(arrayListOf(10))
        }
    }

    fun addLeaveItems() {
        if (isFragmentUnavailable()) {
            return
        }

        // Ids of announcements already in the list are handed to the builder with the dismiss
        // listener.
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

        if ((items?.itemCount ?: 0) > 0) {
            val newAdapter = GroupieAdapter()

            // The list is rebuilt item by item, with the announcement group placed after each
            // shift clock item.
            for (position in 0 until adapter.itemCount) {
                val item = adapter.getItem(position)
                newAdapter.add(item)

                if (item is DashboardShiftClockItem) {
                    newAdapter.add(items!!)
                }
            }

            // Every rebuild must reassign adapter, since all observers and findItem lookups go
            // through this field. swapAdapter with true also recycles the old views.
            adapter = newAdapter
            requireBinding().recyclerView.swapAdapter(newAdapter, true)
        }
    }

    private fun openMessageWall() {
        (requireActivity() as BottomNavigationMainActivity).showMessageWall(-1L, false)
    }

    private fun openTraining() {
        (requireActivity() as BottomNavigationMainActivity).showTraining()
    }

    private fun openNotifications() {
        startActivity(Intent(activity, NotificationCenterActivity::class.java))
        // Finishes the host activity once the notification center is started.
        activity?.finish()
    }

    private fun <T : Fragment> addFragmentOnce(tag: String, fragmentFactory: () -> T) {
        if (isFragmentUnavailable()) return

        val existing = parentFragmentManager.findFragmentByTag(tag)
        // A sheet already added or visible is left alone. One found by tag but not added is
        // re-added rather than recreated.
        if (existing != null && (existing.isAdded || existing.isVisible)) return

        val fragment = existing ?: fragmentFactory()

        // commitAllowingStateLoss lets this run after state is saved, at the cost of the
        // transaction being lost if the activity is restored.
        parentFragmentManager.beginTransaction()
            .add(fragment, tag)
            .commitAllowingStateLoss()
    }

    fun checkTasks() {
        // States decrement the counter only once numberOfTasks has been set and the adapter holds
        // items. States arriving before the first load, or into an empty list, do not count.
        if (::numberOfTasks.isInitialized && ::adapter.isInitialized && adapter.itemCount != 0) {
            if (::adapter.isInitialized && adapter.itemCount == 0) {
                showEmptyState()
                return
            }

            // decrementAndGet reaches zero once per count. Later states push it below zero and
            // never stop the spinner or report to the view model again until a new count is set.
            if (numberOfTasks.decrementAndGet() == 0) {
                viewModel?.onAllWidgetsLoaded(getSelectedSections().size)
                swipeRefreshLayout().isRefreshing = false

                if (::adapter.isInitialized && adapter.itemCount == 0) {
                    showEmptyState()
                }
            }
        }
    }

    private fun finishClockOperation() {
        findItem(adapter) { it is DashboardTcpClockItem }?.let {
            adapter.notifyItemChanged(it.index)
        }
        swipeRefreshLayout().isRefreshing = false
    }

    fun removeItemAt(removeAt: Int) {
        // -1 means the item was not found and leaves the list unchanged. removeAt is a flat item
        // position, not a group index.
        if (removeAt != -1) {
            val itemAdapter = GroupieAdapter()

            for (it in 0 until adapter.itemCount) {
                if (it != removeAt) {
                    itemAdapter.add(adapter.getItem(it))
                }
            }

            // Reassigned so later lookups and removals use the rebuilt list.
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
            findItem(adapter) { it is AnnouncementItem && it.announcementId == id }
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
            findItem(adapter) { it is RateUsItem }
                ?.let {
                    removeItemAt(it.index)
                }
        }
    }

    private fun onPermissionsResult(permissions: Map<String, @JvmSuppressWildcards Boolean>) {
        // return leaves onPermissionsResult itself. A single snackbar is shown for the first
        // denied permission, and nothing is shown when all are granted.
        permissions.forEach { entry ->
            if (!entry.value) {
                showSnackbar(getString(R.string.location_permission_required))
                return
            }
        }
    }

    fun showSnackbar(string: String) {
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
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                openQrScanner()
            }
            // Shows an explanation dialog before asking, whenever the system reports that a
            // rationale should be shown.
            ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                Manifest.permission.CAMERA
            ) -> {
                ActionDialog {
                    setTitle(getString(R.string.camera_permission_title))
                    setMessage(getString(R.string.camera_permission_message))
                    setPositiveButton(requireContext(), {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    })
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
        // The update runs later on the main thread, by which time the view may be gone, hence the
        // check inside the posted block.
        Handler(Looper.getMainLooper()).post {
            if (isFragmentUnavailable()) {
                return@post
            }

            requireBinding().progressBar.visibility = View.VISIBLE
        }
    }
}
