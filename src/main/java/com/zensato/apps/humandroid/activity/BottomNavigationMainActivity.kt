/*
 * Runs the app's main screen: a bottom navigation bar whose entries swap fragments into
 * R.id.dashboard_container, each fragment found or created under a string tag. currentTag
 * remembers the shown tag, and getBinding uses it to keep the checked bar item in step with the
 * fragment on screen. onCreate must build both view models and the bottom bar before anything
 * routes, because populateMenu, handleIntent and the LiveData observers all use them. Intents,
 * back presses, the More action sheet and view-model results all go through handleMenuItem or
 * handleIntent. A pending database migration can finish the activity early in onCreate or
 * onResume.
 */
package com.zensato.apps.humandroid.activity

import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zensato.app.core.client.bus.BusProvider
import com.zensato.app.core.manager.LoginManager
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isGroupOrOwner
import com.zensato.app.core.permissions.isNotGroupRestricted
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.settings.SettingsActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.appwidget.AppWidgetHelper
import com.zensato.apps.humandroid.databinding.MainNavBinding
import com.zensato.apps.humandroid.fragment.availability.AvailabilityTabsFragment
import com.zensato.apps.humandroid.fragment.availability.AvailabilityManageFragment
import com.zensato.apps.humandroid.fragment.conversations.ConversationsFragment
import com.zensato.apps.humandroid.fragment.dashboard.DashboardFragment
import com.zensato.apps.humandroid.fragment.dashboard.ViewModelHost
import com.zensato.apps.humandroid.fragment.droptraderelease.RequestsMainFragment
import com.zensato.apps.humandroid.fragment.EmployeeActionSheet
import com.zensato.apps.humandroid.fragment.files.FilesFragment
import com.zensato.apps.humandroid.fragment.leaves.LeavesMainFragment
import com.zensato.apps.humandroid.fragment.shifts.GridShiftsFragment
import com.zensato.apps.humandroid.fragment.shifts.ShiftFragment
import com.zensato.apps.humandroid.fragment.staff.StaffMainFragment
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockTabsFragment
import com.zensato.apps.humandroid.fragment.training.SectionListFragment
import com.zensato.apps.humandroid.routing.AppRouter
import com.zensato.apps.humandroid.routing.NavigationRoute
import com.zensato.apps.humandroid.ui.dialog_builders.MissingDataListener
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.fab.Expandable
import com.zensato.apps.humandroid.use_cases.availability.AvailabilityStateResolver
import com.zensato.apps.humandroid.use_cases.availability.isFirstTimeUser
import com.zensato.apps.humandroid.use_cases.availability.isReturningUser
import com.zensato.apps.humandroid.use_cases.bottom_navigation.ClockModeResolver
import com.zensato.apps.humandroid.use_cases.bottom_navigation.isHumanityMode
import com.zensato.apps.humandroid.use_cases.bottom_navigation.isTcpMode
import com.zensato.apps.humandroid.viewmodels.BottomNavigationViewModel
import com.zensato.apps.humandroid.viewmodels.DashboardViewModel
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.squareup.otto.Subscribe
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.tcp_employee.fragments.AccrualsFragment
import com.selvavik.apps.tcp_employee.fragments.hours.TcpHoursFragment
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class BottomNavigationMainActivity : BaseActivity(),
    EmployeeActionSheet.OnItemClickListener2,
    ViewModelHost,
    MissingDataListener,
    NavigationRoute {

    /**
     * Set in onCreate; any access before that throws.
     */
    private lateinit var binding: MainNavBinding
    private val availabilityHelper = AvailabilityStateResolver()
    private val bottomNavigationUseCase = ClockModeResolver()
    /**
     * Filled by the currentItemLiveData observer; while it is null the More sheet cannot open.
     */
    private var employeeItem: EmployeeItem? = null
    private lateinit var dashboardViewModel: DashboardViewModel
    /**
     * Read only from intents that are not null; when true, back press finishes instead of
     * navigating.
     */
    private var openFromNotification = false
    /**
     * Holds the itemIds passed to populateMenu plus the marker 11; it is cleared together with the
     * menu and handed to the More sheet.
     */
    private val menuIds = HashSet<Int>()
    /**
     * Lazy, so the dialog is first built when refreshDashboard shows it or the result observer
     * checks isShowing.
     */
    private val progressDialog: ProgressDialog by lazy {
        DateViewUtils.createProgressDialog(this, getString(R.string.generic_loading_message))
    }
    private lateinit var bottomNavigationViewModel: BottomNavigationViewModel

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    @Inject
    lateinit var applicationRouter: AppRouter

    @Inject
    lateinit var permissionHandler: PermissionsManager

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    // Adds a menu entry; the "more" entry follows the third one (or the first for group owners).
    // Returns true once the bar holds four entries.
    private fun populateMenu(
        menu: Menu,
        menuId: Int,
        title: String,
        itemId: Int,
        iconRes: Int
    ): Boolean {
        menu.add(Menu.NONE, menuId, Menu.NONE, title)
            .setIcon(VectorDrawableCompat.create(resources, iconRes, null))
        menuIds.add(itemId)
        // The view model also records itemId, and getBinding later asks it for the menu id of a
        // fragment tag.
        bottomNavigationViewModel.registerFragmentKeys(itemId)

        // menuIds is a set, so an itemId already present does not grow the count. Id 11 is stored
        // for the "more" entry, which is added under R.id.navigation_more.
        if (!menuIds.contains(11) && (menuIds.size == 3 || menuIds.size == 1 && permissionHandler.getPermissionResult().isGroupOrOwner())) {
            menu.add(
                Menu.NONE,
                R.id.navigation_more,
                Menu.NONE,
                getString(R.string.more)
            )
                .setIcon(
                    VectorDrawableCompat.create(
                        resources,
                        R.drawable.ic_more,
                        null
                    )
                )
            menuIds.add(11)
        }

        // Trace for a user who is not a group owner: entries 1 and 2 give sizes 1 and 2; entry 3
        // gives size 3, More is added and size becomes 4, so it returns true. For an owner, entry
        // 1 gives size 1 and More is added at once (size 2); entry 2 gives size 3; entry 3 gives
        // size 4 and returns true.
        return menuIds.size == 4
    }

    /**
     * Empty until the first fragment is shown. showFragment ignores a request for this same tag,
     * so tapping the current tab again does nothing, except on the dashboard.
     */
    private var currentTag: String = ""
    private val migrationStarted = AtomicBoolean(false)

    /**
     * Empty tag means nothing is shown yet. findItem gives null when the mapped id is not in the
     * current menu, and the safe call then skips the check.
     */
    private fun getBinding() {
        if (currentTag.isEmpty()) {
            return
        }
        binding.bottomNavigation.menu.findItem(bottomNavigationViewModel.getMenuIdForFragment(currentTag))?.isChecked =
            true
    }

    private fun refreshDashboard() {
        dashboardViewModel.refreshCurrentEmployee()
        // The resultLiveData observer dismisses this dialog when refreshData posts its result.
        progressDialog.show()
        bottomNavigationViewModel.refreshData(this)
    }

    override fun contactSupport() {
        openSupport2()
    }

    override fun openTraining() {
        showFragment(SectionListFragment.TAG) { SectionListFragment.newInstance() }
    }

    override fun openTimeClock(isUserAction: Boolean, tag: Int) {
        showFragment(TimeClockTabsFragment.TAG) {
            TimeClockTabsFragment.newInstance(isUserAction, tag)
        }
    }

    private fun showFiles() = showFragment(FilesFragment.TAG) { FilesFragment.newInstance() }

    private fun showShifts(b: Boolean, i: Int) =
        showFragment("KtShiftFragment::class") { ShiftFragment.newInstance(b, i) }

    override fun openMessages(id: Long, isCreate: Boolean) {
        showFragment("InboxMainFragment") { ConversationsFragment.newInstance(isCreate, id) }
    }

    /**
     * Returning true lets the bar mark the tapped item as selected. Unknown ids return false, so
     * the selection stays where it was.
     */
    private fun handleMenuItem(itemId: Int): Boolean {
        when (itemId) {
            // Bar entries carry the ids the view model builds them with; the More sheet reports the
            // ids of its actions.
            R.id.navigation_dashboard -> showDashboard()
            // openShifts with isUserAction false shows the grid when the grid-view preference is
            // on.
            R.id.navigation_schedule -> openShifts(false, 2)
            R.id.navigation_hours -> showHours()
            R.id.navigation_inbox, R.id.action_request -> openMessages(-1, false)
            R.id.navigation_leave, R.id.action_leave -> openLeave()
            R.id.navigation_leave_balance, R.id.action_schedule -> showAccruals()
            R.id.navigation_drop_trade, R.id.action_timesheets -> showDropTradeRelease(true)
            R.id.navigation_staff, R.id.action_clock_time -> showStaff()
            R.id.navigation_files, R.id.action_add_tip -> showFiles()
            R.id.navigation_training, R.id.action_forum -> openTraining()
            R.id.navigation_availability, R.id.action_availability -> openAvailability(false, true, null)
            // Tapping More opens the action sheet; getBinding then moves the check back to the
            // current fragment's item.
            R.id.navigation_more -> showDeleteShiftConfirmation()
            R.id.action_pay_rate -> openSupport2()
            R.id.action_hourly_rate -> openSettings()
            R.id.action_job_rate -> refreshDashboard()
            R.id.action_notes -> showLogoutConfirmation()
            else -> return false
        }
        return true
    }

    override fun logout() =
        showLogoutConfirmation()

    override fun onIconSelected(resourceId: Int) {
        // The sheet reports action ids; the Boolean result is not needed here.
        handleMenuItem(resourceId)
    }

    override fun onCancelled() {
        // The sheet closed with no choice, so the checked item goes back from More to the current
        // fragment.
        getBinding()
    }

    /**
     * Returns true when the caller must stop. No upgrade needed: the flag resets and it returns
     * false. Upgrade needed and not yet started: starts MigrationActivity, finishes, and returns
     * true. Already started: returns true without starting it again.
     */
    @Synchronized
    private fun checkMigration(): Boolean {
        if (!AppPrefs.isDatabaseUpgradeNeeded()) {
            migrationStarted.set(false)
        } else if (!migrationStarted.get()) {
            migrationStarted.set(true)
            startActivity(Intent(this, MigrationActivity::class.java))
            finish()
        }
        return migrationStarted.get()
    }

    private fun setupBottomNavigation() {
        // Clearing the menu and menuIds together lets a rebuild after a view-model result start
        // again from an empty set, so the More marker 11 is added afresh and entries are not
        // doubled.
        binding.bottomNavigation.menu.clear()
        menuIds.clear()

        binding.bottomNavigation.setOnItemSelectedListener { item -> handleMenuItem(item.itemId) }

        bottomNavigationViewModel.addBottomNavigationItems(
            this,
            binding.bottomNavigation.menu,
            ::populateMenu
        )
    }

    /**
     * Opens the More action sheet with menuIds, so the sheet knows which entries the bar already
     * holds.
     */
    private fun showDeleteShiftConfirmation() {
        val currentItem = employeeItem ?: return
        val existingActionSheet: EmployeeActionSheet? =
            supportFragmentManager.findFragmentByTag("MoreBottomSheet") as EmployeeActionSheet?

        val actionSheet = existingActionSheet
            ?: EmployeeActionSheet.newInstance(currentItem, menuIds)
        // Reusing the sheet found by tag and returning when it is already added keeps a second
        // copy from stacking on repeated taps.
        if (actionSheet.isAdded || actionSheet.isVisible) return

        actionSheet.setOnItemClickListener(this)
        supportFragmentManager
            .beginTransaction()
            .add(actionSheet, "MoreBottomSheet")
            .commitAllowingStateLoss()
        getBinding()
    }

    /**
     * Only calls factory when the fragment manager has no fragment under tag. currentTag changes
     * before the transaction, so a later call with the same tag returns early.
     */
    private fun <T> showFragment(tag: String, factory: () -> T) where T : Fragment {
        if (isFinishingOrDestroyed()) return
        if (currentTag == tag) return
        currentTag = tag

        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = factory()
        }
        // An already added fragment needs no transaction; replace removes whatever the container
        // held before.
        if (!fragment.isAdded) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.dashboard_container, fragment, tag)
                .commitAllowingStateLoss()
        }

        getBinding()
    }

    /**
     * isUserAction true shows the list. isUserAction false shows the grid when the preference is
     * on, and the list when it is off.
     */
    override fun openShifts(isUserAction: Boolean, tag: Int) {
        val gridViewAccess = AppPrefs.getBooleanDefaultFalse("prefs:grid_view_access")
        if (isUserAction || !gridViewAccess) {
            showShifts(isUserAction, tag)
        } else {
            showShiftOptions()
        }
    }

    fun showLogoutConfirmation() {
        DateViewUtils.createConfirmDialog(
            this,
            getString(R.string.logout),
            getString(R.string.logout_confirmation)
        ) {
            // The full logout runs only when the dialog is confirmed.
            bottomNavigationViewModel.fullLogout(this)
        }.show()
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts,
     * which the Activity Result API requires; onCreate launches it.
     */
    private val permissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ ->
            // The result is not used.
        }

    private fun showAccruals() =
        showFragment(AccrualsFragment.TAG) { AccrualsFragment.newInstance() }

    /**
     * Unlike showFragment, a repeat request for the shown dashboard refreshes it instead of being
     * ignored. The tag string must match the one onBackPressed compares against.
     */
    private fun showDashboard() {
        if (isFinishingOrDestroyed()) return
        val tag = "DashboardFragment::class"
        val dashboard = supportFragmentManager.findFragmentByTag(tag) as DashboardFragment?
        if (tag == currentTag && dashboard != null) {
            dashboard.refreshDashboard(true)
            return
        }
        currentTag = tag
        val fragment = dashboard ?: DashboardFragment.newInstance()
        if (!fragment.isAdded) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.dashboard_container, fragment, tag)
                .commitAllowingStateLoss()
        }
        getBinding()
    }

    override fun openLeave() {
        // The view model supplies the fragment; it is stored under LeavesMainFragment.MODEL_KEY.
        showFragment(LeavesMainFragment.MODEL_KEY) {
            bottomNavigationViewModel.getLeaveRequestFragment()
        }
    }

    private fun showShiftOptions() = showFragment("GridShiftsFragment") { GridShiftsFragment.newInstance() }

    fun showDropTradeRelease(isTabsState: Boolean) =
        showFragment(RequestsMainFragment.TAG) { RequestsMainFragment.newInstance(isTabsState) }

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            openFromNotification =
                it.getBooleanExtra("key_open_from_notification_center", false)
            // A positive key_route hands the whole intent to the router and skips the default
            // screen.
            if (it.getIntExtra("key_route", 0) > 0) {
                applicationRouter.dispatchRoute(intent, this)
                return
            }

        }

        // Default screen, also reached with a null intent: the dashboard unless the user is group
        // restricted, otherwise the shifts screen.
        if (permissionHandler.getPermissionResult().isNotGroupRestricted()) {
            showDashboard()
        } else {
            openShifts(false, 2)
        }
    }

    private fun openSettings() {
        startActivity(SettingsActivity.newIntent(this))
    }

    private fun showStaff() =
        showFragment(StaffMainFragment.TAG) { StaffMainFragment.newInstance() }

    private fun openSupport2() =
        startActivity(SupportActivity.createIntent(this))

    private fun showHours() {
        val mode =
            bottomNavigationUseCase.resolveClockMode(permissionHandler)
        // When the resolved mode is neither of these, nothing is shown.
        when {
            mode.isHumanityMode() -> openTimeClock(false, 2)
            mode.isTcpMode() -> showFragment("TCPHoursFragment") {
                TcpHoursFragment.newInstance()
            }
        }
    }

    /**
     * Checks run in this order: opened from a notification finishes; an Expandable fragment that
     * is ready consumes the press; a group owner finishes; others finish only from the dashboard
     * and are sent to the default screen from anywhere else.
     */
    override fun onBackPressed() {
        if (openFromNotification) {
            finish()
            return
        }
        val fragment = supportFragmentManager.findFragmentByTag(currentTag)
        if (fragment is Expandable && fragment.isReady) return
        if (permissionHandler.getPermissionResult().isGroupOrOwner()) {
            finish()
        } else {
            if ("DashboardFragment::class" == currentTag) {
                finish()
            } else {
                handleIntent(null)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainNavBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Named keys keep the two view models apart in the same store and survive configuration
        // changes.
        bottomNavigationViewModel =
            ViewModelProvider(this, humanityViewModelFactory).get(
                "${BottomNavigationMainActivity::class.java.name}_$TAG_MAIN",
                BottomNavigationViewModel::class.java
            )

        dashboardViewModel = ViewModelProvider(
            this,
            humanityViewModelFactory
        ).get("${BottomNavigationMainActivity::class.java.name}_$TAG_DASHBOARD", DashboardViewModel::class.java)

        // The bus is registered before the migration check, so the unregister in onDestroy still
        // matches when onCreate returns early.
        BusProvider.getBus().register(this)

        // On true the activity is already finishing, so the rest of the setup is skipped.
        if (checkMigration()) return
        permissionHandler.ensureSetup()

        // Of these callbacks, only startActivity2 does anything: it forwards to this activity.
        bottomNavigationViewModel.routingHandler = object : ClockOperationsListener {
            override fun showDialog(dialog: ActionDialog, error: String, state: StateConfiguration) {
            }

            override fun showError(error: String?, state: StateConfiguration?) {
            }

            override fun showMessage(msg: Int) {
            }

            override fun onContentLoaded(content: AppError) {
            }

            override fun startActivity2(intent: Intent) {
                startActivity(intent)
            }
        }

        val permissions = mutableListOf<String>()

        // The notification permission is requested at runtime only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Location is requested only for widget permission level 2 when the view model reports
        // missing permissions.
        if (dashboardViewModel.getWidgetPermissionLevel() == 2 && !dashboardViewModel.hasPermissions(this)) {
            permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
            permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        permissionsLauncher.launch(permissions.toTypedArray())

        applicationRouter.getShortcutPublisher().publishShortcuts(this, permissionHandler)

        // The menu is built before handleIntent, so getBinding finds the item to check for the
        // first screen.
        setupBottomNavigation()
        handleIntent(intent)
        AppWidgetHelper.scheduleUpdate(this, application)

        bottomNavigationViewModel.currentItemLiveData.observe(this) { state ->
            employeeItem = state.currentItem
        }

        // Any result dismisses the loading dialog. An error shows a toast; any other result
        // rebuilds the bar and returns to the default screen.
        bottomNavigationViewModel.resultLiveData.observe(this) { resultState ->

            if (progressDialog.isShowing) progressDialog.dismiss()

            when (resultState) {
                is ErrorMessageResult ->
                    showToast(resultState.message)
                else ->
                {
                    setupBottomNavigation()
                    handleIntent(null)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BusProvider.getBus().unregister(this)
    }

    /**
     * Reroutes on each new intent and refreshes openFromNotification from its extra.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button opens the More action sheet.
        if (item.itemId == android.R.id.home) {
            showDeleteShiftConfirmation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        bottomNavigationViewModel.unregisterPushToken()

        // If the trial-expired screen is shown, or a migration starts, the current item is not
        // reloaded.
        if (bottomNavigationViewModel.showTrialExpiredIfNeeded(this)) return
        if (checkMigration()) return

        // The reload feeds employeeItem through currentItemLiveData.
        bottomNavigationViewModel.loadCurrentItem(this)
        getBinding()
        bottomNavigationViewModel.checkTcpAttestation(this)
    }

    override fun onStart() {
        super.onStart()
        analyticsReporter.flushLoggedEvents(this, true)
    }

    @Subscribe
    fun onTokenError(event: LoginManager.LogoutEvent?) {
        if (isFinishing) return
        bottomNavigationViewModel.fullLogout(this)
    }

    override fun refresh() {
        refreshDashboard()
    }

    /**
     * Serves ViewModelHost. It is valid only after onCreate, because dashboardViewModel is
     * lateinit.
     */
    override val viewModel: DashboardViewModel
        get() = dashboardViewModel

    /**
     * First-time users get the tabs fragment, with the opening tracked only when coming from the
     * dashboard. Returning users get the manage fragment. Any other state shows nothing.
     */
    override fun openAvailability(forceUpdate: Boolean, isFromDashboard: Boolean, date: Date?) {
        val state = availabilityHelper.resolveState(permissionHandler)
        when {
            state.isFirstTimeUser() -> {
                if (isFromDashboard) analyticsReporter.trackAvailabilityOpened()
                showFragment("main_new_availability_fragment") {
                    AvailabilityTabsFragment.newInstance(
                        forceUpdate,
                        date
                    )
                }
            }

            state.isReturningUser() -> showFragment(AvailabilityManageFragment.TAG) {
                AvailabilityManageFragment.newInstance(forceUpdate)
            }
        }
    }

    companion object {
        /**
         * Suffixes for the view model keys used in onCreate.
         */
        private const val TAG_DASHBOARD = "dashboard"
        private const val TAG_MAIN = "main"
    }
}
