/*
 * Backs the main bottom-navigation screen: it decides which tabs to add from the permission
 * checks, maps fragment keys back to tab ids, and picks the leave screen for the current leave
 * module. It also holds the signed-in employee and business read from AppPrefs. These are loaded
 * in init and again after a successful refreshData, and refresh and current-item results are
 * exposed through LiveData. Other actions run on viewModelScope: the hourly attestation check and
 * a one-time logout that returns to the login screen. The trial-expired check reads
 * businessResponse, so it depends on loadSessionData having run.
 */
package com.zensato.apps.humandroid.viewmodels

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.manager.PushTokenManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.permissions.LeaveModuleType
import com.zensato.app.core.permissions.PermissionBase
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.isNotGroupRestricted
import com.zensato.app.core.permissions.isPrimaryOrLimited
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.TrialExpiredActivity
import com.zensato.apps.humandroid.activity.login.LoginActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper
import com.zensato.apps.humandroid.fragment.TimecoWebWidgetFragment
import com.zensato.apps.humandroid.fragment.availability.AvailabilityManageFragment
import com.zensato.apps.humandroid.fragment.droptraderelease.RequestsMainFragment
import com.zensato.apps.humandroid.fragment.files.FilesFragment
import com.zensato.apps.humandroid.fragment.leaves.LeavesMainFragment
import com.zensato.apps.humandroid.fragment.staff.StaffMainFragment
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockTabsFragment
import com.zensato.apps.humandroid.fragment.training.SectionListFragment
import com.zensato.apps.humandroid.ui.item_factories.EmployeeItemFactory
import com.zensato.apps.humandroid.use_cases.LogoutUserUseCase
import com.zensato.apps.humandroid.use_cases.bottom_navigation.AvailabilityVisibleCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.BasicFeatureCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.ClockFeatureCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.ClockLabelResolver
import com.zensato.apps.humandroid.use_cases.bottom_navigation.ComplexFeatureCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.ExtraPermissionCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.FeatureFlagCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.LeaveEligibilityCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.LeaveLabelResolver
import com.zensato.apps.humandroid.use_cases.bottom_navigation.PrimaryFeatureCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.ScheduleAccessCheck
import com.zensato.apps.humandroid.use_cases.bottom_navigation.SecondaryFeatureCheck
import com.zensato.apps.humandroid.use_cases.startup.BootstrapUseCase
import com.selvavik.apps.common.extensions.setToStartOfDay
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.viewmodels.result.AppErrorResult
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.selvavik.apps.common.viewmodels.result.onSuccess
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.fragments.AccrualsFragment
import com.selvavik.apps.tcp_employee.fragments.LeavesFragment
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Takes its collaborators through the constructor; bootstrapHandler is only used to build
 * startupUseCase and is not kept as a field.
 */
class BottomNavigationViewModel(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val tokenRegisterManager: PushTokenManager,
    private val analyticsReporter: AnalyticsTracker,
    private val ktAccountManager: AccountManager,
    private val crashlyticsHelper: CrashLogger,
    bootstrapHandler: AppBootstrapper
) : ViewModel() {

    /**
     * Built once per ViewModel and reused by every refreshData call.
     */
    private val startupUseCase = BootstrapUseCase(
        bootstrapHandler,
        crashlyticsHelper,
        analyticsReporter
    )

    /**
     * Wraps the built employee item as a success result, so observers of currentItemLiveData
     * receive it as a ResultState.
     */
    data class CurrentItemResultState(val currentItem: EmployeeItem) :
        SuccessResult<EmployeeItem>(currentItem)

    /**
     * Assigned by loadSessionData, which init calls, so it is set before any method can read it;
     * refreshData replaces it after a successful bootstrap.
     */
    lateinit var current: Employee
    lateinit var businessResponse: AdminBusinessResponse
    /**
     * Read inside checkTcpAttestation's coroutine; while it is null the attestation check is
     * skipped.
     */
    var routingHandler: ClockOperationsListener? = null

    /**
     * Filled by registerFragmentKeys and read by getMenuIdForFragment; several keys can point to
     * one menu id, as the schedule, hours and availability pages do.
     */
    private val fragmentIdMap = HashMap<String, Int>()
    /**
     * Set on the first fullLogout call and not cleared anywhere in this class, so it lets one
     * logout through per ViewModel.
     */
    private val logoutInProgress = AtomicBoolean(false)

    /**
     * Created on first access; loadCurrentItem posts to it from a background coroutine.
     */
    val currentItemLiveData: MutableLiveData<CurrentItemResultState> by lazy {
        MutableLiveData<CurrentItemResultState>()
    }

    /**
     * Receives the outcome of refreshData: either a SuccessResult with the reloaded employee or an
     * ErrorMessageResult.
     */
    val resultLiveData: MutableLiveData<ResultState> by lazy {
        MutableLiveData<ResultState>()
    }

    /**
     * Runs after the property initializers above it and fills current and businessResponse from
     * AppPrefs.
     */
    init {
        loadSessionData()
    }

    /**
     * Re-read from the permissions manager on every access rather than cached, so
     * showTrialExpiredIfNeeded fetches it twice.
     */
    val permissionSet: PermissionBase
        get() = permissionHandler.getPermissionResult()

    /** Maps the fragment keys of the given page to its bottom navigation menu id. */
    fun registerFragmentKeys(pageIndex: Int) {
        // pageIndex matches the order value given to the same item in addBottomNavigationItems,
        // from 0 for dashboard to 10 for training. An index outside 0..10 adds nothing, and
        // registering a page again only rewrites the same entries.
        when (pageIndex) {
            0 -> fragmentIdMap["DashboardFragment::class"] = R.id.navigation_dashboard
            1 -> {
                fragmentIdMap["KtShiftFragment::class"] = R.id.navigation_schedule
                fragmentIdMap["GridShiftsFragment"] = R.id.navigation_schedule
            }
            2 -> {
                fragmentIdMap["TCPHoursFragment"] = R.id.navigation_hours
                fragmentIdMap[TimeClockTabsFragment.TAG] = R.id.navigation_hours
            }
            3 -> {
                fragmentIdMap[AvailabilityManageFragment.TAG] = R.id.navigation_availability
                fragmentIdMap["main_new_availability_fragment"] = R.id.navigation_availability
            }
            4 -> fragmentIdMap["InboxMainFragment"] = R.id.navigation_inbox
            5 -> fragmentIdMap[LeavesMainFragment.MODEL_KEY] = R.id.navigation_leave
            6 -> fragmentIdMap[AccrualsFragment.TAG] = R.id.navigation_leave_balance
            7 -> fragmentIdMap[RequestsMainFragment.TAG] = R.id.navigation_drop_trade
            8 -> fragmentIdMap[StaffMainFragment.TAG] = R.id.navigation_staff
            9 -> fragmentIdMap[FilesFragment.TAG] = R.id.navigation_files
            10 -> fragmentIdMap[SectionListFragment.TAG] = R.id.navigation_training
        }
    }

    /**
     * addNewItem receives the menu, item id, title, order and icon for one tab, and its Boolean
     * result tells this method whether to keep going.
     */
    fun addBottomNavigationItems(
        context: Context,
        menu: Menu,
        addNewItem: (
            menu: Menu,
            itemId: Int,
            title: String,
            order: Int,
            iconResId: Int
        ) -> Boolean
    ) {
        // Every check is a new object over the same permissions manager, created on each call.
        val primaryFeatureCheck = PrimaryFeatureCheck(permissionHandler)
        val clockFeatureCheck = ClockFeatureCheck(permissionHandler)
        val extraPermissionCheck = ExtraPermissionCheck(permissionHandler)
        val leaveEligibilityCheck = LeaveEligibilityCheck(permissionHandler)
        val scheduleAccessCheck = ScheduleAccessCheck(permissionHandler)
        val complexFeatureCheck = ComplexFeatureCheck(permissionHandler)
        val availabilityVisibleCheck = AvailabilityVisibleCheck(permissionHandler)
        val basicFeatureCheck = BasicFeatureCheck(permissionHandler)
        val secondaryFeatureCheck = SecondaryFeatureCheck(permissionHandler)
        val featureFlagCheck = FeatureFlagCheck(permissionHandler)
        val clockLabelResolver = ClockLabelResolver(permissionHandler)
        val leaveLabelResolver = LeaveLabelResolver(permissionHandler)

        // The results of the dashboard (order 0) and schedule (order 1) calls are ignored, so
        // neither can end the sequence; the schedule tab is added for every user.
        if (primaryFeatureCheck.isPrimaryFeatureEnabled()) {
            addNewItem(
                menu,
                R.id.navigation_dashboard,
                context.getString(R.string.dashboard_title),
                0,
                R.drawable.ic_dashboard
            )
        }

        addNewItem(
            menu,
            R.id.navigation_schedule,
            context.getString(R.string.page_schedule_title),
            1,
            R.drawable.ic_calendar
        )

        // Items are added in order; adding stops as soon as addNewItem returns true
        val clockFeatureEnabled = clockFeatureCheck.isClockFeatureEnabled()
        // The hours tab's title comes from ClockLabelResolver instead of a fixed string resource;
        // && short-circuits, so addNewItem is only called when the clock check passes.
        if (clockFeatureEnabled &&
            addNewItem(
                menu,
                R.id.navigation_hours,
                clockLabelResolver.getClockLabel(context),
                2,
                R.drawable.ic_clock
            )
        ) return

        val availabilityVisible = availabilityVisibleCheck.isAvailabilityVisible()
        if (availabilityVisible) {
            if (addNewItem(
                    menu,
                    R.id.navigation_availability,
                    context.getString(R.string.availability_title),
                    3,
                    R.drawable.ic_availability
                )
            ) return
        }

        // Example: if addNewItem returns true for the inbox tab, the leave, leave balance, drop
        // trade, staff, files and training checks are never consulted.
        val hasInboxPermission = extraPermissionCheck.isExtraPermissionGranted()
        if (hasInboxPermission) {
            if (addNewItem(
                    menu,
                    R.id.navigation_inbox,
                    context.getString(R.string.title_inbox),
                    4,
                    R.drawable.ic_inbox
                )
            ) return
        }

        // Like the clock tab, the leave tab's title is resolved at run time, by
        // LeaveLabelResolver.
        val leaveEnabled = leaveEligibilityCheck.isLeaveEligible()
        if (leaveEnabled &&
            addNewItem(
                menu,
                R.id.navigation_leave,
                leaveLabelResolver.getLeaveLabel(context),
                5,
                R.drawable.ic_celebration
            )
        ) return

        // The leave balance tab (order 6) is gated by the schedule access check, not by a leave
        // check.
        val schedulesAllowed = scheduleAccessCheck.isScheduleAllowed()
        if (schedulesAllowed) {
            if (addNewItem(
                    menu,
                    R.id.navigation_leave_balance,
                    context.getString(R.string.leave_balance_page_title),
                    6,
                    R.drawable.ic_leave_balance
                )
            ) return
        }

        val dropTradeEnabled = basicFeatureCheck.isBasicFeatureEnabled()
        if (dropTradeEnabled) {
            if (addNewItem(
                    menu,
                    R.id.navigation_drop_trade,
                    context.getString(R.string.drop_trade_title),
                    7,
                    R.drawable.ic_swap
                )
            ) return
        }

        if (complexFeatureCheck.isComplexFeatureEnabled()) {
            if (addNewItem(
                    menu,
                    R.id.navigation_staff,
                    context.getString(R.string.staff_title),
                    8,
                    R.drawable.ic_employees
                )
            ) return
        }
        if (secondaryFeatureCheck.isSecondaryFeatureEnabled()) {
            if (addNewItem(
                    menu,
                    R.id.navigation_files,
                    context.getString(R.string.page_files_title),
                    9,
                    R.drawable.ic_document
                )
            ) return
        }
        // Training is the last item, so its result is not checked.
        if (featureFlagCheck.isFeatureFlagEnabled()) {
            addNewItem(
                menu,
                R.id.navigation_training,
                context.getString(R.string.page_training_title),
                10,
                R.drawable.ic_training
            )
        }
    }

    /** Runs the TCP login attestation check at most once per hour. */
    fun checkTcpAttestation(context: Context) {
        // Stored in epoch milliseconds, as it is later saved from System.currentTimeMillis; a
        // stored 0 is treated as never checked.
        val lastTime = TcpPrefHelper.getLong("prefs:login_attestation_check_ts")
        val currentTime = System.currentTimeMillis()
        val currentUser = TcpPrefHelper.getCurrentLoginData()

        // Example: with a last check at 1,000,000 ms, the next one runs once currentTime reaches
        // 4,600,000, since 60 * 60 * 1000 is 3,600,000 ms. A userId of 0 skips the check entirely.
        if (permissionHandler.timesheetResolver.hasTcpLogin() &&
            currentUser.userId != 0L &&
            (lastTime == 0L || lastTime + 60 * 60 * 1000 <= currentTime)
        ) {
            viewModelScope.launch {
                AppComponentHolder.getRoutingController(context).router
                    .checkForLoginAttestation(context, routingHandler ?: return@launch)
                // Saved after the router call, using the time captured before launch. If
                // routingHandler was null the coroutine returned early, nothing is saved, and the
                // next call tries again.
                TcpPrefHelper.saveLong("prefs:login_attestation_check_ts", currentTime)
            }
        }
    }

    /** Logs out once and, on success, returns to the login screen. */
    fun fullLogout(activity: Activity) {
        // Reads the flag and then sets it; only a call that saw false goes on to log out.
        val wasInProgress = logoutInProgress.get()
        logoutInProgress.set(true)

        if (wasInProgress) return

        viewModelScope.launch {
            LogoutUserUseCase(
                analyticsReporter,
                ktAccountManager,
                crashlyticsHelper
            )(activity, 1)
                .onSuccess<Unit> {
                    // Runs only when the use case succeeds; delay suspends the coroutine without
                    // blocking the main thread, then this activity is finished and LoginActivity
                    // is opened. On failure no navigation happens.
                    delay(500)
                    activity.finish()
                    val loginIntent = Intent(activity, LoginActivity::class.java)
                    activity.startActivity(loginIntent)
                }
        }
    }

    /**
     * Picks the screen from the leave module type: each of the two named modules gets its own
     * fragment, and any other type falls back to the web widget for leave requests.
     */
    fun getLeaveRequestFragment(): Fragment {
        val leaveType = permissionHandler.leaveResolver.getLeaveType().moduleType

        return when (leaveType) {
            LeaveModuleType.HUMANITY_LEAVE -> LeavesMainFragment.newInstance()
            LeaveModuleType.TCP_LEAVE -> LeavesFragment.newInstance()
            else -> TimecoWebWidgetFragment.newInstance(WidgetType.LEAVE_REQUEST)
        }
    }

    /**
     * Keys that registerFragmentKeys never stored map to the More tab.
     */
    fun getMenuIdForFragment(fragmentKey: String): Int {
        return fragmentIdMap[fragmentKey] ?: R.id.navigation_more
    }

    fun unregisterPushToken() {
        tokenRegisterManager.fetchTokenIfNeeded()
    }

    fun loadCurrentItem(context: Context) {
        // Builds the item for current.id off the main thread; postValue hands the result to
        // observers on the main thread, so this can be called from the UI.
        viewModelScope.launch(Dispatchers.IO) {
            val employeeItem =
                EmployeeItemFactory.createForEmployee(
                    1, persistence,
                    current.id, true, false
                ).buildItem(
                    context, current.id, null
                )

            withContext(Dispatchers.IO) {
                currentItemLiveData.postValue(CurrentItemResultState(employeeItem.employeeItem))
            }
        }
    }

    fun refreshData(context: Context) {
        // Refresh timestamps are reset before the bootstrap runs with the current employee.
        AppPrefs.resetRefreshTimestamps()
        viewModelScope.launch {
            val result = startupUseCase(
                context,
                current,
                true,
                false
            )
            // loadSessionData runs before posting, so the SuccessResult carries the employee just
            // reloaded from AppPrefs, not the one passed to the bootstrap.
            if (result is SuccessResult<*>) {
                loadSessionData()
                resultLiveData.postValue(SuccessResult(current))
            } else {
                // Assumes every result that is not a success is an AppErrorResult. Any other
                // type throws ClassCastException here.
                val error = result as AppErrorResult
                resultLiveData.postValue(ErrorMessageResult(error.appError.joinedMessage))
            }
        }
    }

    /**
     * Overwrites both fields from AppPrefs; called by init and after each successful refresh.
     */
    fun loadSessionData() {
        current = AppPrefs.getCurrentEmployee()
        businessResponse = AppPrefs.getBusinessPrefs()
    }

    /**
     * Returns true only when it has started TrialExpiredActivity. A missing permission or any
     * exemption below returns false; the permission test requires a user who is not group
     * restricted and is primary or limited.
     */
    fun showTrialExpiredIfNeeded(context: Context): Boolean {
        val notGroupRestricted = permissionSet.isNotGroupRestricted()

        if (notGroupRestricted && permissionSet.isPrimaryOrLimited()) {
            // A null trial expiration means there is no trial to expire.
            val trialExpirationDate = businessResponse.trialExpiration ?: return false

            // Adds one day of grace (86,400,000 ms). Example: a trial ending at midnight on day 10
            // only triggers the screen once now is later than midnight on day 11.
            trialExpirationDate.time = trialExpirationDate.time + 24 * 60 * 60 * 1000
            val paidUntilDate = businessResponse.paidUntilDate
            // The same Calendar is reused for three dates, so currentDate must be taken before the
            // calendar is changed.
            val currentTime = Calendar.getInstance()
            val currentDate = Date(currentTime.timeInMillis)

            // Builds a fixed cutoff at the start of its day, in the device's default time zone.
            currentTime.set(Calendar.DAY_OF_MONTH, 1)
            currentTime.set(Calendar.MONTH, 0)
            currentTime.set(Calendar.YEAR, 2019)
            currentTime.setToStartOfDay()
            val lastVersionDate = Date(currentTime.timeInMillis)

            // created holds seconds, hence the multiplication by 1000 to get milliseconds.
            currentTime.timeInMillis = businessResponse.created * 1000
            val createdDate = Date(currentTime.timeInMillis)

            // Any true clause exempts the business: created before the cutoff, non-profit, a price
            // of 99, or a non-empty paid-until value. The master clause also exempts it only when
            // master is set and differs from companyId, since && binds tighter than ||. The last
            // clause exempts a trial that, with its grace day, has not yet passed.
            if (createdDate.before(lastVersionDate) ||
                businessResponse.nonProfit != 0 ||
                businessResponse.price == 99 ||
                businessResponse.master != 0 && businessResponse.master.toLong() != businessResponse.companyId ||
                !TextUtils.isEmpty(paidUntilDate) ||
                !trialExpirationDate.before(currentDate)
            ) {
                return false
            }

            context.startActivity(Intent(context, TrialExpiredActivity::class.java))
            return true
        }
        return false
    }

}
