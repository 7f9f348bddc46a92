/*
 * Shows a pageable list of leaves for one date range that the user picks on a calendar, with a row
 * above it that summarises the current leave filter. onCreate builds the LeaveViewModel with the
 * injected factory. onViewCreated then builds the calendar, reads the saved filter, asks the view
 * model for the first range and fills the filter row. The parent fragment later calls
 * onDataRefreshed, which attaches the list and state observers. Calendar selections and filter
 * changes feed new ranges and filters back into the view model. A tapped leave is checked for
 * permission, its details screen opens, and a returned leave goes to changeLeavesListener.
 */
package com.zensato.apps.humandroid.fragment.leaves

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.client.preferences.filter.LeavesFilter
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Leave
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivity
import com.xwray.groupie.Group
import com.zensato.apps.humandroid.adapter.items.LeaveRequestItem
import com.zensato.apps.humandroid.adapter.PageLeaveAdapter
import com.zensato.apps.humandroid.adapter.LeaveItem
import com.zensato.apps.humandroid.databinding.CalendarListBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.ui.CalendarPicker
import com.zensato.apps.humandroid.ui.ContentCallback
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.leave.LeaveViewModel
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch

class AllLeavesFragment : BaseFragment(), LeavesMainFragment.LeaveChangeListener,
    LeavesMainFragment.LeavesFilterChangeListener, CalendarPicker.SelectionListener {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var humanityCalendar: CalendarPicker
    private var calendarAnimator: ContentCallback? = null
    private var changeLeavesListener: OnLeaveSelectedListener? = null
    private var moverListener: OnTextEnteredListener? = null

    /**
     * Read once when the fragment is constructed; both the calendar and the range calculations use
     * this same employee.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    /**
     * Registered in a property initializer so registration happens before the fragment is started,
     * as the Activity Result API requires. Only a RESULT_OK result that carries a non-null
     * "key_leave" parcelable reaches the listener; cancelled results and missing extras are
     * dropped.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val leave = result.data?.getParcelableExtraCompat("key_leave", Leave::class.java)
                if (leave != null) {
                    changeLeavesListener?.onLeaveSelected(leave)
                }
            }
        }

    /**
     * Range bounds for the current index; they stay 0 until onViewCreated computes them.
     */
    private var rangeStart: Long = 0
    private var rangeEnd: Long = 0
    /**
     * Offset passed to DateTimeUtils.startOfWeekForEmployee; onSelected updates it from the
     * calendar selection.
     */
    private var currentMonthIndex: Int = 0

    private lateinit var leaveViewModel: LeaveViewModel

    private var layoutManager: LinearLayoutManager? = null

    private var binding: CalendarListBinding? = null

    private var filter: LeavesFilter? = null

    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun getViewBinding(): ViewBinding? {
        return binding
    }

    override fun getContentRoot(): View? {
        return binding?.secondaryList
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    /**
     * Recomputed on every read from currentMonthIndex, and reads leaveViewModel, so it must not be
     * used before onCreate has assigned the view model.
     */
    private val currentMonth: Long
        get() {
            return DateTimeUtils.startOfWeekForEmployee(
                currentEmployee,
                leaveViewModel.getDefaultPageSize(),
                currentMonthIndex
            )
        }

    /**
     * Same computation one index later, so rangeEnd is always the bound that follows rangeStart.
     */
    private val nextMonth: Long
        get() {
            return DateTimeUtils.startOfWeekForEmployee(
                currentEmployee,
                leaveViewModel.getDefaultPageSize(),
                currentMonthIndex + 1
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Make sure this uses a custom view model factory
        val viewModelProvider = ViewModelProvider(this, humanityViewModelFactory)
        // Keyed by the class name, so this fragment gets the same LeaveViewModel instance back
        // after a configuration change.
        leaveViewModel = viewModelProvider.get(AllLeavesFragment::class.java.name, LeaveViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View? {
        // Inflating through a themed context gives these views AppTheme whatever theme the host
        // activity uses.
        val wrapper = ContextThemeWrapper(activity, R.style.AppTheme)
        val localInflater = inflater.cloneInContext(wrapper)

        binding = CalendarListBinding.inflate(localInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep views past their lifetime; the coroutine in
        // setFilterView checks for null before touching the binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DateViewUtils.setRefreshColors(binding!!.refreshLayout)

        // A pull-to-refresh only invalidates the data source; the state observer in setupLeaveList
        // turns the spinner off.
        binding!!.refreshLayout.setOnRefreshListener { leaveViewModel.invalidateDataSource() }

        // Calendar setup
        humanityCalendar = CalendarPicker.CalendarPickerBuilder(
            activity as Context, binding!!.calendarView, binding!!.contentLayout, currentEmployee, this
        )
            .setStartDay(leaveViewModel.getDefaultPageSize())
            .build()
        humanityCalendar.setVisibility(View.VISIBLE)

        layoutManager = LinearLayoutManager(activity)

        binding!!.emptyText.text = getString(R.string.no_all_leaves)

        // The filter read from this preference key may be null, and a null filter is passed on as
        // it is.
        filter = leaveViewModel.parseFilter("prefs:all_leaves_filter")

        rangeStart = currentMonth
        rangeEnd = nextMonth

        // Loading starts here, but nothing observes the list until onDataRefreshed calls
        // setupLeaveList.
        leaveViewModel.loadLeavesForRange(requireContext(), filter, rangeStart, rangeEnd)

        setFilterView()

        binding!!.footerLayout.setOnClickListener {
            notifyParentFragment()
        }
    }

    private fun setFilterView() {
        // A fresh adapter on every call, so a filter change replaces the old summary row instead
        // of adding another one.
        val adapter = GroupieAdapter()

        // Translate the leave list result to GroupieAdapter items
        lifecycleScope.launch {
            val result = leaveViewModel.generateLeaveFilterItem(requireActivity(), filter)
            // The view may have been destroyed while generateLeaveFilterItem was suspended;
            // returning here keeps binding!! from failing.
            if (binding == null) return@launch

            if (result is SuccessResult<*>) {
                adapter.add(result.value as Group)

                adapter.setOnItemClickListener { _, _ ->
                    notifyParentFragment()
                }

                binding!!.primaryList.visibility = View.VISIBLE
                binding!!.primaryList.adapter = adapter

            } else if (result is ErrorMessageResult) {
                // An error hides the row; any other result type leaves its visibility unchanged.
                binding!!.primaryList.visibility = View.GONE
            }
        }

    }

    private fun notifyParentFragment() {
        // If no fragment has the MODEL_KEY tag in the activity's fragment manager, or the activity
        // is gone, the click does nothing.
        val parent = activity?.supportFragmentManager?.findFragmentByTag(LeavesMainFragment.MODEL_KEY) as LeavesMainFragment?
        parent?.setupViewPager()
    }

    private fun setupLeaveList() {
        if (requireActiveHost()) return

        binding!!.refreshLayout.isRefreshing = true
        binding!!.headerLayout.visibility = View.GONE
        binding!!.secondaryList.visibility = View.VISIBLE

        val leaveAdapter = PageLeaveAdapter { item -> onLeaveItemClick(item) }
        binding!!.secondaryList.setHasFixedSize(true)

        // Existing observers are removed first because this method runs again on each refresh, and
        // it would otherwise stack duplicate observers.
        leaveViewModel.pagedList.removeObservers(viewLifecycleOwner)
        leaveViewModel.pagedList.observe(viewLifecycleOwner) { leaveAdapter.submitList(it) }
        binding!!.secondaryList.adapter = leaveAdapter

        leaveViewModel.getDataSourceState().removeObservers(viewLifecycleOwner)
        leaveViewModel.getDataSourceState().observe(viewLifecycleOwner) { state ->
            if (requireActiveHost()) return@observe

            val refreshLayout = binding!!.refreshLayout
            // A null state, or any status other than 0, stops the refresh spinner; status 0 leaves
            // it running.
            if ((state == null || state.status != 0) && refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
            }

            // The footer shows the loading status only while the list is not being refreshed
            leaveAdapter.setFooterState(if (!binding!!.refreshLayout.isRefreshing) state?.status ?: 1 else null)

            // Status -2 swaps the list for the header, -1 passes the message to moverListener, and
            // any other state brings the list back if the header is showing.
            if (state != null && state.status == -2) {
                binding!!.headerLayout.visibility = View.VISIBLE
                binding!!.secondaryList.visibility = View.GONE
            } else if (state != null && state.status == -1) {
                moverListener?.onTextEntered(state.message)
            } else if (binding!!.headerLayout.visibility == View.VISIBLE) {
                binding!!.headerLayout.visibility = View.GONE
                binding!!.secondaryList.visibility = View.VISIBLE
            }
        }

        // Let the calendar animator react to the scroll direction of the list
        scrollListener?.let { binding!!.secondaryList.removeOnScrollListener(it) }
        // The previous listener is removed first, so exactly one is attached. Scrolling down (dy >
        // 0) calls onSuccess, scrolling up calls onFailure, and dy of 0 calls neither.
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    calendarAnimator?.onSuccess()
                } else if (dy < 0) {
                    calendarAnimator?.onFailure()
                }
            }
        }
        binding!!.secondaryList.addOnScrollListener(scrollListener!!)
    }

    private fun onLeaveItemClick(item: LeaveItem) {
        lifecycleScope.launch {
            // This is a suspend call, so the dialog or the navigation happens only after the
            // permission check finishes.
            val result = leaveViewModel.checkLeavePermission(
                item.employeeItem.employee.id, item.leave
            )

            // Access level 1 opens the details screen with manage set to true, 2 opens it with
            // manage false, 3 shows a no-permission dialog, and any other value does nothing.
            when (result.accessLevel) {
                1 -> openLeaveDetails(item, true)
                2 -> openLeaveDetails(item, false)
                3 -> {
                    DateViewUtils.createMessageDialog(
                        activity,
                        getString(R.string.error_title_failed_to_update),
                        getString(R.string.no_permission)
                    ).show()
                }
            }
        }
    }

    private fun openLeaveDetails(item: LeaveItem, manage: Boolean) {
        // LeaveRequestItem is used here only to get the leave id that goes into the intent.
        val leaveItem = LeaveRequestItem()
        leaveItem.setLeave(activity, item.leave)

        val intent = Intent(activity, LeaveRequestDetailsActivity::class.java)
        intent.putExtra("key_leave_id", leaveItem.getLeaveId())
        intent.putExtra("key_manage", manage)

        // The result comes back through resultLauncher's callback, not through onActivityResult.
        resultLauncher.launch(intent)
    }

    fun setCalendarAnimator(animator: ContentCallback) {
        this.calendarAnimator = animator
    }

    /**
     * The field is updated and the row rebuilt even when the filter is null, but applyFilter runs
     * only for a non-null filter, so a null filter leaves the view model's current filter in
     * place.
     */
    override fun onFilterChanged(filter: LeavesFilter?) {
        this.filter = filter
        setFilterView()
        if (filter != null) {
            leaveViewModel.applyFilter(filter)
        }
    }

    override fun onDataRefreshed() {
        setupLeaveList()
    }

    override fun onLeaveAdded(leave: Leave) {
        val start = leave.startTStamp
        // The check includes both bounds. For example, with rangeStart 1000 and rangeEnd 2000, a
        // start of 2000 invalidates the data source and a start of 2001 does not.
        if (start in rangeStart..rangeEnd) {
            leaveViewModel.invalidateDataSource()
        }
    }

    fun setMoverListener(mMoverListener: OnTextEnteredListener) {
        moverListener = mMoverListener
    }

    fun setChangeLeavesListener(mChangeLeavesListener: OnLeaveSelectedListener) {
        changeLeavesListener = mChangeLeavesListener
    }

    override fun onSelected() {
        val date = humanityCalendar.getSelectedDate()
        // The new index is the number of weeks between the selected date and the calendar's first
        // day of week.
        val index = DateTimeUtils.weeksBetween(date, humanityCalendar.getFirstDayOfWeek())

        // Selecting another date that gives the same index does not trigger a reload.
        if (currentMonthIndex == index) return

        currentMonthIndex = index
        rangeStart = currentMonth
        rangeEnd = nextMonth

        // The new bounds also replace the ones onLeaveAdded checks against.
        leaveViewModel.setDateRange(rangeStart, rangeEnd)
    }

    companion object {
        /**
         * Attaches an empty arguments bundle; the fragment reads nothing from it.
         */
        fun create(): AllLeavesFragment {
            val args = Bundle()

            val fragment = AllLeavesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
