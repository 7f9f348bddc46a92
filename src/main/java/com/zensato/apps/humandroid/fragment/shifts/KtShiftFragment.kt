/*
 * Hosts a weekly shift schedule screen that pairs a calendar with a list of shifts, split into
 * tabs for the user's own shifts, open shifts and other people's shifts. The calendar's selected
 * date sets a week offset, and every load passes that offset to ShiftsPresenter. Loaded items come
 * back through onItemsLoaded, which rebuilds the Groupie adapter and keeps the list and the
 * calendar scrolled to the same day. Filter choices, activity results and the floating-action sub
 * menu all feed back into the same reload path. The calendar must be built in onViewCreated before
 * setupTabs runs, because the tab listener and mode checks read it.
 */
package com.zensato.apps.humandroid.fragment.shifts

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.manager.PermissionManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.util.DateUtil
import com.zensato.app.core.util.PrefHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.droptraderelese.RequestsActivity
import com.zensato.apps.humandroid.activity.schedule.PublishActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftAcknowledgeActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftEditActivity
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.RecyclerItem
import com.zensato.apps.humandroid.analytics.AnalyticsReporter
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.CustomFilterPresenter
import com.zensato.apps.humandroid.presenter.KtShiftsPresenter
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter
import com.zensato.apps.humandroid.presenter.PositionPresenter
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.HumanityCalendar
import com.zensato.apps.humandroid.ui.KtUiUtils
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.HashSet

import javax.inject.Inject

import kotlin.jvm.JvmStatic

/**
 * Fragment that acts as listener for ShiftsPresenter results, for HumanityCalendar date changes
 * and for calendar analytics events.
 */
class KtShiftFragment : BaseFragment(), ShiftsPresenter.ShiftsPresenterListener, HumanityCalendar.CalendarActionCallback, HumanityCalendar.AnalyticsEventCallback {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.tab_layout)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.my_calendar_wrapper)
    lateinit var mCalendarWrapper: ViewGroup

    @BindView(R.id.my_shift_calendar_view)
    lateinit var mCalendar: MaterialCalendarView

    @BindView(R.id.open_filter)
    lateinit var mOpenFilter: LinearLayout

    @BindView(R.id.shifts_list)
    lateinit var mShiftList: RecyclerView
    /**
     * Holds the one scroll listener added by onItemsLoaded so it can be removed before the next
     * one is added; otherwise every reload would stack another listener on the list.
     */
    private var shiftScrollListener: RecyclerView.OnScrollListener? = null

    @BindView(R.id.pending_button)
    lateinit var mPending: Button

    @BindView(R.id.empty_shifts_linear)
    lateinit var mEmptyShiftLinear: ViewGroup

    @BindView(R.id.empty_shifts_message)
    lateinit var mEmptyShiftsMessage: TextView

    @BindView(R.id.shift_swipe_refresh)
    lateinit var mShiftsSwipe: SwipeRefreshLayout

    @BindView(R.id.filter_icon)
    lateinit var mFilterIcon: ImageView

    @BindView(R.id.filter_recycler)
    lateinit var mFilterIndicator: RecyclerView

    @BindView(R.id.total_scheduled_hours)
    lateinit var mTotalScheduledHours: TextView

    @BindView(R.id.scheduled_hours)
    lateinit var mScheduledHoursHolder: ViewGroup

    @BindView(R.id.create_shift_holder)
    lateinit var mCreateHolder: ViewGroup

    @BindView(R.id.publish_holder)
    lateinit var mPublishHolder: ViewGroup

    @BindView(R.id.publish_fab)
    lateinit var mPublishFab: FloatingActionButton

    @BindView(R.id.additional_fab_holder)
    lateinit var mFabAdditional: ViewGroup

    @BindView(R.id.main_fab)
    lateinit var mMainFab: FloatingActionButton

    @Inject
    lateinit var mShiftsPresenter: ShiftsPresenter
    @Inject
    lateinit var mPermissionManager: PermissionManager
    @Inject
    lateinit var mPositionPresenter: PositionPresenter
    @Inject
    lateinit var mPositionEmployeePresenter: PositionEmployeePresenter
    @Inject
    lateinit var mKtShiftsPresenter: KtShiftsPresenter
    @Inject
    lateinit var mCustomFilterPresenter: CustomFilterPresenter
    @Inject
    lateinit var analyticsReporter: AnalyticsReporter

    lateinit var mCurrentEmployee: Employee

    /**
     * Chosen filter: 1 all shifts, 2 my positions, 3 my location, 4 custom filter, 5 positions for
     * manage. 0 means none chosen yet, and filterClicked then reads the saved preference.
     */
    var mSelectedFilter: Int = 0
    lateinit var mUnbinder: Unbinder
    lateinit var mAdminBusinessResponse: AdminBusinessResponse

    /**
     * Last shift returned by onItemsLoaded, passed back unchanged into every following presenter
     * load.
     */
    private var mNextShift: Shift? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Week offset of the loaded week, computed by DateUtil.getWeekOffset from the calendar's
     * selected date; every fetch, dot query and calendar range uses it.
     */
    private var mLoadingOffset: Int = 0
    private var mLoadingStarted: Boolean = false
    /**
     * Set at once by openSubMenu and closeSubMenu, even though the view change runs 100 ms later,
     * so quick repeated taps already see the new state.
     */
    private var mSubMenuOpen: Boolean = false
    /**
     * Copied from the hasUnpublished flag of the last load; onMainFab opens the publish sub menu
     * only when it is true on tab 2.
     */
    private var mPublishNeeded: Boolean = false
    var mHasPositionsForManage: Boolean = false

    /**
     * Null until the first non-empty load or the first filter pick; onItemsLoaded replaces it with
     * a new adapter each time, so clicks and scrolling always read the current list.
     */
    private var mGroupAdapter: GroupAdapter<GroupieViewHolder>? = null
    lateinit var mLinearLayoutManager: LinearLayoutManager

    lateinit var humanityCalendar: HumanityCalendar

    override fun injectFragment() {
        HumanityApplication.get(activity).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Window.setStatusBarColor exists only from API 21, hence the version check; the cast
        // requires the host activity to be BottomNavigationMainActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = (activity as BottomNavigationMainActivity).window
            window?.statusBarColor = ContextCompat.getColor(activity as BottomNavigationMainActivity, R.color.schedule_color)
        }

        val v: View = inflater.inflate(R.layout.fragment_kt_shifts, container, false)
        // Binding here, before onViewCreated, makes every @BindView lateinit field usable from
        // then on; the Unbinder is kept in mUnbinder.
        mUnbinder = ButterKnife.bind(this, v)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.title = ""
        (activity as BottomNavigationMainActivity).setSupportActionBar(toolbar)

        // Employee and business settings are read from preferences once per view creation and used
        // by all later permission and tab checks.
        mCurrentEmployee = PrefHelper.getCurrentEmployee()

        mAdminBusinessResponse = PrefHelper.getBusinessPrefs()
        mCustomFilterPresenter.makeFuckingArtificialIntelligenceAKADefaultFilter(ShiftFilterSetupListener(this))
        // The calendar is built before any tab setup because the tab listener, getIntoMode callers
        // and updateUI all read its selected date and first day of week.
        humanityCalendar = HumanityCalendar.HumanityCalendarBuilder(activity as Context,
                mCalendar, mCalendarWrapper, mCurrentEmployee, this)
                .weekStart(mAdminBusinessResponse)
                .analyticsCallback(this)
                .build()

        mLinearLayoutManager = LinearLayoutManager(activity)
        mShiftList.layoutManager = mLinearLayoutManager

        // Registers this fragment so that loads started with getShiftsWithOffset or
        // loadFromDatabase report back through onItemsLoaded.
        mShiftsPresenter.setListener(this)

        DateViewUtils.setRefreshColors(mShiftsSwipe)

        // Pull to refresh takes the full path, including the trade update, for every mode except
        // open shifts.
        mShiftsSwipe.setOnRefreshListener { refreshTradesAndShifts(true) }
    }

    override fun onResume() {
        super.onResume()

        mShiftsSwipe.isRefreshing = false

        // Only the full-refresh flag is cleared here, before refreshing, so the next resume does
        // not repeat a network refresh; otherwise shifts are reloaded from the database.
        if (PrefHelper.isShouldRefreshShifts()) {
            if (PrefHelper.isShouldRefreshFullShifts()) {
                PrefHelper.putBoolean("flag:refresh_full_shift_data", false)
                refreshTradesAndShifts(true)
            } else  {
                refreshShiftsFromDatabase()
            }
        }
    }

    /**
     * Adds the tabs for the current employee, selects the start tab from arguments and
     * permissions, then installs the tab listener, which starts the first load.
     */
    internal fun setupTabs() {
        // Restricted accounts get no My or Open tab, so for them the only tab sits at index 0 and
        // indices 1 and 2 do not exist.
        if (!Employee.restrictAccount(mCurrentEmployee)) {
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.my_shifts_label)))
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.open_shifts_label)))
        }

        // The third tab is added for managers or those with positions to manage, or for others who
        // may view other people's shifts and have positions; a restricted account gets it too but
        // with the tab bar hidden and the filter shown.
        if (!mHasPositionsForManage
                && !Employee.checkForManagerPermission(mCurrentEmployee)) {
            if (mAdminBusinessResponse.canViewOtherPeoplesShifts() && mCurrentEmployee.hasPositionsAssigned()) {
                tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.other_shifts_label)))
            } else if (Employee.restrictAccount(mCurrentEmployee)) {
                tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.other_shifts_label)))
                tabLayout.visibility = View.GONE
                mOpenFilter.visibility = View.VISIBLE
            }
        } else {
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.other_shifts_label)))
        }

        // Get Params
        if (arguments == null) {
            // A null arguments bundle differs from an empty one: newInstance() always sets a
            // bundle, so that path lands in the else branch below. getTabAt(2) returns null when
            // only two tabs were added, so the filter icon changes only if a third tab exists.
            if (Employee.checkModifyOrSupervise(mCurrentEmployee)) {
                val tab = tabLayout.getTabAt(2)
                if (tab != null) {
                    tab.select()
                    mFilterIcon.setImageResource(R.drawable.filter_full)
                    mOpenFilter.visibility = View.VISIBLE
                }
            }
        } else {
            // Without a notification flag the mode defaults to MODE_OPEN_EMPLOYEE, which selects
            // tab 0.
            val openFromNotif = arguments!!.getBoolean(KEY_OPEN_FROM_NOTIFICATION, false)
            val mode = arguments!!.getInt(KEY_OPEN_MODE, MODE_OPEN_EMPLOYEE)
            // MODE_OPEN_OPEN selects tab 1 and MODE_OPEN_EMPLOYEE tab 0; any other value,
            // MODE_OPEN_ALL included, selects tab 2 if it exists.
            if (openFromNotif) {
                when (mode) {
                    MODE_OPEN_OPEN -> tabLayout.getTabAt(1)?.select()
                    MODE_OPEN_EMPLOYEE -> tabLayout.getTabAt(0)?.select()
                    else -> {
                        tabLayout.getTabAt(2)?.select()
                    }
                }
                mFilterIcon.setImageResource(R.drawable.filter_full)
                mOpenFilter.visibility = View.GONE
            } else {
                if (Employee.checkForManagerPermission(mCurrentEmployee)) {
                    tabLayout.getTabAt(2)?.select()
                    mFilterIcon.setImageResource(R.drawable.filter_full)
                    mOpenFilter.visibility = View.VISIBLE
                }
            }
        }
        // Selections made above happen before the listener is attached, so they trigger no load;
        // the listener setup then starts one refresh itself.
        setupTabsListener()

    }

    private fun setupTabsListener() {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Drops tab events that arrive before the views are bound or when failActivity
                // reports the host unusable.
                if (::mOpenFilter.isInitialized && !failActivity(mOpenFilter) && tab != null) {

                    val date = humanityCalendar.selectedDate
                    // The offset is recomputed from the calendar on each tab change, so switching
                    // tabs keeps the week the user is looking at.
                    mLoadingOffset = DateUtil.getWeekOffset(date, humanityCalendar.firstDayOfTheWeek)

                    if (mGroupAdapter != null) {
                        // Clearing the old items first keeps the previous tab's shifts from
                        // showing while the new load runs.
                        mGroupAdapter!!.clear()
                    }

                    mLoadingStarted = true
                    humanityCalendar.setMinAndMaxDaysInOffset(mLoadingOffset)
                    createDots()
                    showProgressDialog()

                    // Tab 0 loads with false and list type 0, tab 1 with true and list type 1, and
                    // tab 2 with true and the list type mapped from mSelectedFilter; only tab 2
                    // shows the filter bar.
                    if (tab.position == 0) {
                        mOpenFilter.visibility = View.GONE
                        mFilterIndicator.visibility = View.GONE
                        mShiftsPresenter.getShiftsWithOffset(activity, mLoadingOffset, mLoadingOffset,
                                null, false, mNextShift, 0)
                    } else if (tab.position == 2) {
                        mOpenFilter.visibility = View.VISIBLE
                        mShiftsPresenter.getShiftsWithOffset(activity, mLoadingOffset, mLoadingOffset,
                                null, true, mNextShift, ShiftsPresenter.getListTypeForFilter(mSelectedFilter))
                        loadCustomFilterInUI()
                    } else if (tab.position == 1) {
                        mOpenFilter.visibility = View.GONE
                        mFilterIndicator.visibility = View.GONE
                        mShiftsPresenter.getShiftsWithOffset(activity, mLoadingOffset, mLoadingOffset,
                                null, true, mNextShift, 1)
                    }

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // First load after tab setup: shows the dialog and runs the full refresh, trades included.
        showProgressDialog()
        refreshTradesAndShifts(true)
    }

    /**
     * Reloads the current week from the local database with the list type of the current tab,
     * without touching the network.
     */
    private fun refreshShiftsFromDatabase() {
        val mode = getIntoMode()
        mShiftsPresenter.loadFromDatabase(mLoadingOffset, mLoadingOffset, mNextShift, mode)
    }

    /**
     * Runs fetchAdditionalData for the current week, then, through its listener, either opens the
     * acknowledge screen, loads the shifts, or shows an error in a Snackbar.
     */
    private fun refreshTradesAndShifts(isNeededToUpdateTrades: Boolean) {
        createDots()
        val mode = getIntoMode()

        // Trades are updated only when asked and the mode is not 1; for example tab 0 gives mode
        // 0, so refreshTradesAndShifts(true) passes true, while tab 1 always passes false.
        mKtShiftsPresenter.fetchAdditionalData(mAdminBusinessResponse, mCurrentEmployee, mLoadingOffset,
                mode != 1 && isNeededToUpdateTrades, object : KtShiftsPresenter.AdditionalShiftsDataListener {
            override fun onAcknowledgeNeeded() {
                if (::toolbar.isInitialized && !failActivity(toolbar)) {
                    startActivityForResult(ShiftAcknowledgeActivity.createIntent(activity, mLoadingOffset), START_ACKNOWLEDGE)
                }
            }

            override fun onShowShifts() {
                if (::toolbar.isInitialized && !failActivity(toolbar)) {
                    humanityCalendar.setMinAndMaxDaysInOffset(mLoadingOffset)
                    // The boolean is mode != 0, so tab 0 passes false and every other mode passes
                    // true.
                    mShiftsPresenter.getShiftsWithOffset(activity, mLoadingOffset, mLoadingOffset,
                            null, mode != 0, mNextShift, mode)
                }
            }

            override fun onError(error: String) {
                if (::toolbar.isInitialized && !failActivity(toolbar)) {
                    closeDialog()
                    Snackbar.make(toolbar, error, Snackbar.LENGTH_LONG).show()
                }
            }
        })

    }

    /**
     * Maps the current view to a list type: 5 for restricted accounts whatever the tab, 1 for tab
     * 1, the filter's list type for tab 2, and 0 for tab 0 or a hidden tab bar. The tab 2 branch
     * also refreshes the filter bar as a side effect.
     */
    private fun getIntoMode(): Int {
        return when {
            Employee.restrictAccount(mCurrentEmployee) -> 5
            tabLayout.visibility == View.VISIBLE -> when (tabLayout.selectedTabPosition) {
                1 -> {
                    1
                }
                2 -> {
                    loadCustomFilterInUI()
                    ShiftsPresenter.getListTypeForFilter(mSelectedFilter)
                }
                else -> 0
            }
            else -> 0
        }
    }

    /**
     * Event dots are requested only for tab 0; other tabs get an empty set so dots from My shifts
     * do not linger.
     */
    private fun createDots() {
        if (tabLayout.selectedTabPosition == 0) {
            mShiftsPresenter.createEventDots(mLoadingOffset, object : ShiftsPresenter.CalendarDaysListener {
                override fun onSuccess(dates: HashSet<CalendarDay>) {
                    if (::toolbar.isInitialized && !failActivity(toolbar)
                            && tabLayout.selectedTabPosition == 0) {
                        humanityCalendar.replaceEventDecorators(dates)
                    }
                }

                override fun onError() {
                }
            })
        } else {
            humanityCalendar.replaceEventDecorators(HashSet())
        }

    }

    /**
     * Result callback for every shift load: stores the next shift and publish flag, ends the
     * loading state, then either shows the empty message or builds a new adapter, attaches click
     * handling and keeps the calendar in step with the list.
     */
    override fun onItemsLoaded(items: RecyclerItem, shift: Shift?, hasUnpublished: Boolean, totalHours: Float) {
        if (::toolbar.isInitialized && !failActivity(toolbar)) {
            closeDialog()
            mNextShift = shift
            mPublishNeeded = hasUnpublished
            mLoadingStarted = false
            mShiftsSwipe.isRefreshing = false

            when (mSelectedFilter) {
                1 -> getString(R.string.all_shifts)
                2 -> getString(R.string.clear_shifts_label)
                3 -> getString(R.string.shifts_on_my_location)
            }

            // Total hours appear only on the My tab of an unrestricted account.
            if (tabLayout.selectedTabPosition == 0 && !Employee.restrictAccount(mCurrentEmployee) ) {
                mScheduledHoursHolder.visibility = View.VISIBLE
                // The pattern keeps at most two decimals and drops trailing zeros: 37.5 shows as
                // 37.5, 40.0 as 40 and 7.333 as 7.33.
                mTotalScheduledHours.text = DecimalFormat("##.##").format(totalHours)
            } else {
                mScheduledHoursHolder.visibility = View.GONE
            }

            // An empty result returns early, so no new adapter is set and the click and scroll
            // listeners from the last load stay attached.
            if (items.itemCount == 0) {
                setVisibilities(0)
                return
            } else {
                setVisibilities(items.itemCount)
                // Forcing the list visible here keeps the new items shown.
                mShiftList.visibility = View.VISIBLE
            }

            // A fresh adapter per load replaces the one the tab listener may have cleared;
            // spanCount 1 gives a single column.
            mGroupAdapter = GroupAdapter()
            mGroupAdapter!!.spanCount = 1
            mGroupAdapter!!.add(items as Group)
            mShiftList.adapter = mGroupAdapter
            mGroupAdapter!!.notifyDataSetChanged()

            // Restricted accounts get no item click handling, so they cannot open shift details
            // from the list.
            if (!Employee.restrictAccount(mCurrentEmployee)) {
                mGroupAdapter!!.setOnItemClickListener { item, view ->
                    if (item is CustomShiftItem) {
                        startActivityForResult(ShiftDetailsActivity.newInstance(activity, item, "Schedule"), KtShiftFragment.OPEN_SHIFT)
                    }
                }
            }

            scrollToTodayOrSelectedDay()

            // Removing the previous listener before adding a new one keeps exactly one scroll
            // listener on the list.
            shiftScrollListener?.let { mShiftList.removeOnScrollListener(it) }
            mShiftList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val firstItem = mLinearLayoutManager.findFirstVisibleItemPosition()
                    // Only the first visible item drives the calendar, and only when it is a shift
                    // item rather than another row type.
                    if (firstItem >= 0 && mGroupAdapter != null && firstItem <= mGroupAdapter!!.itemCount && ::toolbar.isInitialized) {
                        val item = mGroupAdapter!!.getItem(firstItem)
                        if (item is CustomShiftItem) {
                            // The shift start is stored in seconds, so multiplying by 1000 gives
                            // the milliseconds Calendar expects; for example 1,700,000,000 becomes
                            // 1,700,000,000,000.
                            var timeStampInMills: Long = item.shift.startTStamp * 1000

                            val calendarInEmployeeTimeZone = DateUtil.getCalendarInEmployeeTimeZone(mCurrentEmployee)
                            calendarInEmployeeTimeZone.timeInMillis = timeStampInMills
                            // Cutting the time to midnight in the employee's own time zone means
                            // the calendar moves to the day the shift falls on for that employee,
                            // not for the device.
                            calendarInEmployeeTimeZone.set(Calendar.HOUR_OF_DAY, 0)
                            calendarInEmployeeTimeZone.set(Calendar.MINUTE, 0)
                            calendarInEmployeeTimeZone.set(Calendar.SECOND, 0)
                            calendarInEmployeeTimeZone.set(Calendar.MILLISECOND, 0)

                            val date = CalendarDay.from(calendarInEmployeeTimeZone)
                            humanityCalendar.scrollCalendarToNewDay(date)
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // As soon as the user starts dragging the list, an expanded month calendar
                    // collapses to week mode to make room.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (humanityCalendar.mode == CalendarMode.MONTHS) {
                            humanityCalendar.mode = CalendarMode.WEEKS
                        }
                    }
                }
            }.also { shiftScrollListener = it })
        }
    }

    /**
     * Toggles between the list and the empty view; with a count of 0 it also picks the empty
     * message.
     */
    private fun setVisibilities(itemCount: Int) {
        if (itemCount == 0) {
            var emptyShiftMessage: String
            emptyShiftMessage = if (resolveAreMyShifts()) {
                getString(R.string.empty_my_shifts_message)
            } else {
                getString(R.string.empty_shift_message)
            }

            // The open shifts message on tab 1 takes precedence over the two chosen above.
            if (tabLayout.selectedTabPosition == 1) {
                emptyShiftMessage = getString(R.string.empty_open_shifts_message)
            }

            mEmptyShiftsMessage.text = emptyShiftMessage
            mShiftList.visibility = View.GONE
            mEmptyShiftLinear.visibility = View.VISIBLE
        } else {
            mShiftList.visibility = View.VISIBLE
            mEmptyShiftLinear.visibility = View.GONE
        }
    }

    /**
     * True only on tab 0 for unrestricted accounts; callers negate it to get the boolean for
     * getShiftsWithOffset.
     */
    private fun resolveAreMyShifts(): Boolean {
        return !Employee.restrictAccount(mCurrentEmployee) && tabLayout.selectedTabPosition == 0
    }

    override fun onError(error: String?) {
    }


    @OnClick(R.id.pending_button)
    fun onPendingRequestButtonClicked() {
        val pendingRequestActivity = Intent(activity, RequestsActivity::class.java)
        // A shift id of -1 is sent in place of a real shift id.
        pendingRequestActivity.putExtra("key_shift_id", -1L)
        startActivityForResult(pendingRequestActivity, START_REQUEST_ACTIVITY)
    }

    override fun calendarEvent(analyticsEvent: Int) {
        // Restricted accounts are always reported as the All tab; for example a restricted user on
        // tab index 0 is logged as "All", while an unrestricted one there is logged as "My".
        val tabPosition = if (!Employee.restrictAccount(mCurrentEmployee)) tabLayout.selectedTabPosition else 2

        val tabLabel = when (tabPosition) {
            0 -> "My"
            1 -> "Pick Up"
            2 -> "All"
            else -> ""
        }

        analyticsReporter.monthViewTapped(if (humanityCalendar.mode == CalendarMode.MONTHS) "Open" else "Close", tabLabel)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results reload anything; cancelled screens just reach the super call.
        if (resultCode == Activity.RESULT_OK) {

            // The calendar range is reset to the current week before any reload; the isInitialized
            // check covers results that arrive before the view is set up.
            if (::humanityCalendar.isInitialized) {
                humanityCalendar.setMinAndMaxDaysInOffset(mLoadingOffset)
            }

            when (requestCode) {
                START_ACKNOWLEDGE -> {
                    showProgressDialog()
                    mShiftsPresenter.getShiftsWithOffset(activity, mLoadingOffset,
                            mLoadingOffset, null, !resolveAreMyShifts(), mNextShift, getIntoMode())
                }
                START_REQUEST_ACTIVITY -> {
                    refreshShiftsFromDatabase()
                }
                // Shift details always lead to a database reload, whatever extras come back.
                OPEN_SHIFT -> {
                    if (data != null && data.getBooleanExtra("request_modified", false)
                            || data != null && data.getBooleanExtra("shift_modified", false)) {
                        refreshShiftsFromDatabase()
                    }

                    refreshShiftsFromDatabase()
                }
                CREATE_SHIFT -> {
                    // After creating a shift, the network load runs only when a shift was returned
                    // in the result.
                    val shift = data?.getParcelableExtra<Shift>("shift_result")

                    if (shift != null) {
                        mShiftsPresenter.getShiftsWithOffset(activity, mLoadingOffset, mLoadingOffset,
                                null, !resolveAreMyShifts(), mNextShift, getIntoMode())
                    }
                }
                // Coming back from the custom filter screen marks the custom filter as selected,
                // refreshes the filter bar and loads list type 5.
                START_CUSTOM_FILTER -> {
                    sendCustomFilterAnalytics()

                    showProgressDialog()
                    loadCustomFilterInUI()
                    mShiftsPresenter.getShiftsWithOffset(activity, mLoadingOffset, mLoadingOffset,
                            null, true, mNextShift, 5)
                }
                else -> refreshShiftsFromDatabase()
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Records a filter change to the custom filter; as a side effect mSelectedFilter becomes 4
     * before anything is reported.
     */
    private fun sendCustomFilterAnalytics() {
        val prevSelectedFilter = mSelectedFilter
        // Analytics are sent only if a saved custom filter exists, with its position count and
        // whether it spans more than one location.
        mSelectedFilter = 4
        val selectedFilter = mSelectedFilter

        val customFilter = mShiftsPresenter.loadCustomFilter()

        if (customFilter != null) {
            val positions = customFilter.positions.size
            val multipleLocations = customFilter.locations.size > 1
            val canViewAllSchedules: Boolean = mAdminBusinessResponse.canViewAllSchedules
            val hasDistinctPositions: Boolean = mAdminBusinessResponse.visibleShiftsSamePosition

            analyticsReporter.filterChangeEvent(prevSelectedFilter, selectedFilter, positions, multipleLocations,
                    canViewAllSchedules, hasDistinctPositions)
        }
    }

    /**
     * Opens the filter choice: certain users go straight to the custom filter screen, everyone
     * else gets a popup of preset filters.
     */
    @OnClick(R.id.open_filter)
    fun filterClicked() {
        // Because && binds tighter than ||, the third case needs positions to manage, group id 5
        // and no right to view other people's shifts all at once.
        if (Employee.checkModifyOrSupervise(mCurrentEmployee)
                || Employee.restrictAccount(mCurrentEmployee)
                || mHasPositionsForManage && mCurrentEmployee.groupId == 5L && !mAdminBusinessResponse.canViewOtherPeoplesShifts()) {
            startActivityForResult(Intent(activity, CustomFilterActivity::class.java), START_CUSTOM_FILTER)
            return
        }

        val popupMenu = PopupMenu(context, mOpenFilter)
        popupMenu.menuInflater.inflate(R.menu.filter_shifts, popupMenu.menu)

        // Check if a user is in a store that has over 50 employees
        if (PrefHelper.getInt("prefs:employee_in_store") > 50) {
            popupMenu.menu.removeItem(R.id.filter_all_shifts)
        }

        // A zero filter falls back to the saved preference, so the popup can bold the last used
        // choice.
        if (mSelectedFilter == 0) {
            mSelectedFilter = PrefHelper.getInt("prefs:filter_selection")
        }

        if (!mAdminBusinessResponse.canViewAllSchedules) {
            if (!Employee.checkForManagerPermission(mCurrentEmployee)
                    && !mHasPositionsForManage) {
                popupMenu.menu.removeItem(R.id.filter_all_shifts)
                popupMenu.menu.removeItem(R.id.filter_on_my_location)

                // If this employee  is not in same position as others don't show the filter
                if (!mAdminBusinessResponse.visibleShiftsSamePosition) {
                    popupMenu.menu.removeItem(R.id.filter_my_positions)
                }
            }
        }

        if (!mHasPositionsForManage) {
            popupMenu.menu.removeItem(R.id.filter_positions_for_manage)
        }

        // Filters 1, 2, 3 and 5 map to their menu items; 0 and 4 both bold the custom filter item.
        // findItem returns null for a removed item, and then nothing is bolded.
        var selectedMenuItem: MenuItem? = null
        when (mSelectedFilter) {
            2 -> {
                selectedMenuItem = popupMenu.menu.findItem(R.id.filter_my_positions)
            }
            1 -> {
                selectedMenuItem = popupMenu.menu.findItem(R.id.filter_all_shifts)
            }
            3 -> {
                selectedMenuItem = popupMenu.menu.findItem(R.id.filter_on_my_location)
            }
            5 -> {
                selectedMenuItem = popupMenu.menu.findItem(R.id.filter_positions_for_manage)
            }
            else -> {
                selectedMenuItem = popupMenu.menu.findItem(R.id.custom_filter_shifts)
            }
        }

        // Bold the selected filter
        for (i in 0 until popupMenu.menu.size()) {
            val menuItem = popupMenu.menu.getItem(i)
            val title = menuItem.title
            val spanString = SpannableString(title)
            if (selectedMenuItem?.itemId == menuItem.itemId) {
                spanString.setSpan(StyleSpan(Typeface.BOLD), 0, spanString.length, 0)
            } else {
                spanString.setSpan(StyleSpan(Typeface.NORMAL), 0, spanString.length, 0)
            }
            popupMenu.menu.getItem(i).title = spanString
        }

        // Each preset sets mSelectedFilter and loads with its own list type: all shifts 1 with
        // type 7, my positions 2 with type 3, my location 3 with type 4, positions for manage 5
        // with type 6.
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {

                // An adapter is created when none exists yet, so the list has one attached before
                // the load returns.
                if (mGroupAdapter == null) {
                    mGroupAdapter = GroupAdapter()
                    mGroupAdapter?.spanCount = 1
                    mShiftList.adapter = mGroupAdapter
                }

                // Checked after the adapter setup, so a failed check still leaves a new empty
                // adapter in place.
                if (!::mShiftsPresenter.isInitialized || failActivity(toolbar)) {
                    return false
                }

                val prevSelectedFilter = mSelectedFilter

                humanityCalendar.setMinAndMaxDaysInOffset(mLoadingOffset)
                // The custom filter item only starts the filter screen and returns early, so it
                // skips the analytics below; that screen's result handling reports the change
                // instead.
                when (item.itemId) {
                    R.id.filter_all_shifts -> {
                        mSelectedFilter = 1
                        showProgressDialog()
                        mShiftsPresenter.getShiftsWithOffset(activity, mLoadingOffset, mLoadingOffset, null,
                                true, mNextShift, 7)

                        loadCustomFilterInUI()
                    }
                    R.id.filter_my_positions -> {
                        mSelectedFilter = 2
                        showProgressDialog()
                        mShiftsPresenter.getShiftsWithOffset(activity, mLoadingOffset, mLoadingOffset, null,
                                true, mNextShift, 3)

                        loadCustomFilterInUI()
                    }
                    R.id.filter_on_my_location -> {
                        mSelectedFilter = 3
                        showProgressDialog()
                        mShiftsPresenter.getShiftsWithOffset(activity, mLoadingOffset, mLoadingOffset, null,
                                true, mNextShift, 4)

                        loadCustomFilterInUI()
                    }
                    R.id.filter_positions_for_manage -> {
                        mSelectedFilter = 5
                        showProgressDialog()
                        mShiftsPresenter.getShiftsWithOffset(activity, mLoadingOffset, mLoadingOffset, null,
                                true, mNextShift, 6)

                        loadCustomFilterInUI()
                    }
                    R.id.custom_filter_shifts -> {
                        val intent = Intent(activity, CustomFilterActivity::class.java)
                        startActivityForResult(intent, START_CUSTOM_FILTER)
                        return true
                    }
                }

                val selectedFilter = mSelectedFilter
                val multipleLocations = false
                val canViewAllSchedules: Boolean = mAdminBusinessResponse.canViewAllSchedules
                val hasDistinctPositions: Boolean = mAdminBusinessResponse.visibleShiftsSamePosition
                analyticsReporter.filterChangeEvent(prevSelectedFilter, selectedFilter, 0, multipleLocations,
                        canViewAllSchedules, hasDistinctPositions)

                // Returns false even after handling a preset.
                return false
            }
        })
        popupMenu.show()
    }

    /**
     * Fills the filter indicator bar for the current mSelectedFilter through the filter presenter.
     */
    private fun loadCustomFilterInUI() {
        mCustomFilterPresenter.loadCustomFilterToAdapter(mSelectedFilter,
                LoadCustomFilterDisplayListener(this))
    }


    /**
     * Any showing dialog is dismissed first; a dialog that exists but is not showing is reused
     * rather than created again.
     */
    private fun showProgressDialog() {
        if (::toolbar.isInitialized && !failActivity(toolbar)) {
            closeDialog()
            if (mProgressDialog == null) {
                mProgressDialog = DateViewUtils.createProgressDialog(activity, getString(R.string.we_are_getting_shifts))
            }
            mProgressDialog?.show()
        }
    }

    /**
     * The dialog reference is cleared only after a dismiss, so the next showProgressDialog builds
     * a new one.
     */
    private fun closeDialog() {
        if (::toolbar.isInitialized && !failActivity(toolbar)) {
            if (mProgressDialog != null && mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
                mProgressDialog = null
            }
        }
    }

    /*
        Helpers
     */

    private fun scrollToTodayOrSelectedDay() {
        // Converts the calendar's selected date to the start of that day and scrolls the list to
        // the first item on it.
        val date = humanityCalendar.selectedDate

        val today = GregorianCalendar()
        today.timeInMillis = date.time

        scrollShiftList(DateUtil.getStartOfDay(today))
    }

    /**
     * KtUiUtils finds the item matching the timestamp in the employee's time zone; -1 means no
     * match, and then the list keeps its position.
     */
    private fun scrollShiftList(timeStamp: Long) {
        val position = KtUiUtils.positionOfElement(mCurrentEmployee.timeZoneId, timeStamp, mGroupAdapter)
        if (position != -1) {
            mLinearLayoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * Calendar callback for a newly selected date: a date in the loaded week only scrolls the
     * list, while a date in another week reloads without the trade update.
     */
    override fun updateUI() {
        val date = humanityCalendar.selectedDate
        val offset = DateUtil.getWeekOffset(date, humanityCalendar.firstDayOfTheWeek)

        // For example, picking a day in the same week keeps offset 0 and just scrolls, while
        // moving to next week gives offset 1 and starts a new fetch.
        if (mLoadingOffset == offset) {
            val calendar = GregorianCalendar()
            calendar.timeInMillis = date.time

            scrollShiftList(DateUtil.getStartOfDay(calendar))
            return
        }

        mLoadingOffset = offset
        showProgressDialog()
        refreshTradesAndShifts(false)
    }

    /*
     UI SETUP
     */

    @OnClick(R.id.additional_fab_holder)
    fun publishHolderAction() {
        // Taps on the dimmed area around the sub menu do nothing unless it is open, and close it
        // if it is.
        if (!mSubMenuOpen) {
            return
        }

        closeSubMenu()
    }


    @OnClick(R.id.main_fab)
    fun onMainFab() {
        // On tab 2 with unpublished shifts the first tap opens the publish and create sub menu;
        // otherwise the main button creates a shift directly, or closes an open sub menu.
        if (tabLayout.selectedTabPosition == 2 && mPublishNeeded) {
            if (!mSubMenuOpen) {
                openSubMenu()
                return
            }
        }

        if (!mSubMenuOpen) {
            startActivityForResult(ShiftEditActivity.createIntent(activity, null), CREATE_SHIFT)
        } else {
            closeSubMenu()
        }

    }


    @OnClick(R.id.create_shift_holder, R.id.create_shift)
    fun onAddNewShift() {
        closeSubMenu()
        startActivityForResult(ShiftEditActivity.createIntent(activity, null), CREATE_SHIFT)
    }

    @OnClick(R.id.publish_fab, R.id.publish_holder)
    fun onPublish() {
        // Walks every loaded item and splits the shifts that need publishing: those whose
        // published value is 0 go into the first list, the rest into the second.
        val unpublishedShifts = ArrayList<Long>()
        val unacknowledgePublishedShifts = ArrayList<Long>()

        val itemCount = if (mGroupAdapter != null) mGroupAdapter!!.itemCount else 0

        for (i in 0 until itemCount) {
            val item = if (mGroupAdapter != null) mGroupAdapter!!.getItem(i) else null
            if (item is CustomShiftItem) {
                if (item.shift.needsPublish()) {
                    if (item.shift.published == 0L) {
                        unpublishedShifts.add(item.shift.id)
                    } else {
                        unacknowledgePublishedShifts.add(item.shift.id)
                    }

                }
            }
        }

        closeSubMenu()
        startActivity(PublishActivity.createIntent(activity, mLoadingOffset, unpublishedShifts,
                unacknowledgePublishedShifts, true))
    }

    private fun openSubMenu() {
        // The view change runs 100 ms later on the main thread through a runnable holding this
        // fragment.
        Handler(Looper.getMainLooper()).postDelayed(OpenSubMenuRunnable(this), 100)
        mSubMenuOpen = true
    }

    private fun closeSubMenu() {
        Handler(Looper.getMainLooper()).postDelayed(CloseSubMenuRunnable(this), 100)
        mSubMenuOpen = false
    }

    /**
     * Returns true only when a sub menu was open and a close was scheduled, so the caller knows
     * the event was handled.
     */
    fun hideSubMenus(): Boolean {
        if (!mSubMenuOpen) {
            return false
        }
        closeSubMenu()
        return true
    }

    override fun onNetworkLoadComplete() {

    }

    /**
     * Request codes are distinct so onActivityResult can route each result; unknown codes fall
     * through to a database reload.
     */
    companion object {
        const val TAG = "KtShiftFragment::class"

        const val MODE_OPEN_OPEN = 1
        const val MODE_OPEN_EMPLOYEE = 2
        const val MODE_OPEN_ALL = 3

        const val KEY_OPEN_FROM_NOTIFICATION = "key_open_from_notification"
        const val KEY_OPEN_MODE = "key_open_mode"

        const val OPEN_SHIFT = 1001
        const val START_ACKNOWLEDGE = 1002
        const val CREATE_SHIFT = 1003

        const val START_CUSTOM_FILTER = 2017
        const val START_REQUEST_ACTIVITY = 2018

        /**
         * Sets an empty but non-null bundle, so setupTabs takes the arguments branch: managers
         * start on tab 2 and others on the first tab.
         */
        fun newInstance(): KtShiftFragment {

            val args = Bundle()
            val shiftFragment = KtShiftFragment()
            shiftFragment.arguments = args
            return shiftFragment
        }

        /**
         * Builds the fragment for a notification open, where mode picks the start tab as setupTabs
         * maps it.
         */
        @JvmStatic
        fun newInstance(openFrompNotification: Boolean, mode: Int): KtShiftFragment {

            val args = Bundle()
            args.putBoolean(KEY_OPEN_FROM_NOTIFICATION, openFrompNotification)
            args.putInt(KEY_OPEN_MODE, mode)
            val shiftFragment = KtShiftFragment()
            shiftFragment.arguments = args
            return shiftFragment
        }
    }

}
