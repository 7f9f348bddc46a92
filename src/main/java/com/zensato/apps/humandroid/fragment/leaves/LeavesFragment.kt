/*
 * Shows the current employee's leave requests for one calendar year, with pull-to-refresh,
 * previous/next-year buttons and a leave-balance sheet. The shared calendar and the
 * startDate/endDate pair it produces define the range; onViewCreated and shiftYear write them, and
 * loadLeaves and onLeaveAdded read them. loadLeaves fetches balances first and requests leaves
 * only if that succeeds, then populateLeaveList builds a fresh adapter each time. Tapping a
 * request opens its details screen, and a returned leave is passed on to changeLeavesListener.
 */
package com.zensato.apps.humandroid.fragment.leaves

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Leave
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivity
import com.zensato.apps.humandroid.adapter.items.LeaveBalanceItem
import com.zensato.apps.humandroid.adapter.items.LeaveRequestItem
import com.zensato.apps.humandroid.databinding.LeavesFragmentBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.ui.ContentCallback
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.leave.LeavesViewModel
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.setToEndOfDay
import com.selvavik.apps.common.extensions.setToStartOfDay
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupieAdapter
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Gets onDataRefreshed and onLeaveAdded callbacks from a LeavesMainFragment and reloads the list
 * in response.
 */
class LeavesFragment : BaseFragment(), LeavesMainFragment.LeaveChangeListener {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    lateinit var leavesViewModel: LeavesViewModel

    private var _binding: LeavesFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the non-null
     * assertion throws.
     */
    val binding: LeavesFragmentBinding
        get() = _binding!!
    /**
     * Both dates bound the displayed year; they are first assigned in onViewCreated and replaced
     * by shiftYear.
     */
    lateinit var startDate: Date
    lateinit var endDate: Date
    var scrollListener: ContentCallback? = null

    /**
     * Cached from the last successful balance fetch and null until then; showLeaveBalanceDialog
     * reads it.
     */
    private var leaveBalanceItems: ArrayList<LeaveBalanceItem>? = null
    /**
     * Remembered so that each rebuild of the list can remove the previous scroll listener before
     * adding a new one, instead of stacking them.
     */
    private var leaveScrollListener: RecyclerView.OnScrollListener? = null
    var changeLeavesListener: OnLeaveSelectedListener? = null
    var moverListener: OnTextEnteredListener? = null

    /**
     * Read once when the fragment is constructed; the calendar is built from it.
     */
    private var employee: Employee = AppPrefs.getCurrentEmployee()
    /**
     * Used as mutable scratch space: onViewCreated and shiftYear both move it and then copy out
     * startDate and endDate.
     */
    val calendar: Calendar = DateTimeUtils.getEmployeeCalendar(employee)

    /**
     * Registered while fields are initialised, so registration happens before the fragment is
     * created, as the result API requires.
     */
    private val leaveDetailsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // Uses the same "key_leave" extra that populateLeaveList puts on the launch
                // intent.
                val updatedLeave = data?.getParcelableExtraCompat("key_leave", Leave::class.java)
                if (updatedLeave != null) {
                    // Cancelled results and results without a leave are ignored.
                    changeLeavesListener?.onLeaveSelected(updatedLeave)
                }
            }
        }

    /**
     * Supplies humanityViewModelFactory, which onCreate needs in order to build the view model.
     */
    override fun injectDependencies() = HumanityApplication.getInstance(requireActivity()).appComponent.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is stored under the fixed key "javaClass" for this fragment, so later
        // lookups with that key return the same view model.
        leavesViewModel = ViewModelProvider(this, humanityViewModelFactory).get("javaClass", LeavesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = LeavesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held after teardown; stopRefreshing checks _binding
        // for this reason.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            DateViewUtils.setRefreshColors(listRefresh)
            // The list and the empty state each have their own refresh layout, and both trigger
            // the same reload.
            listRefresh.setOnRefreshListener { loadLeaves() }
            DateViewUtils.setRefreshColors(emptyRefresh)
            emptyRefresh.setOnRefreshListener { loadLeaves() }

            // Sets the range to the whole year the calendar is in, e.g. year 2024 gives Jan 1 2024
            // 00:00 through Dec 31 2024 end of day.
            calendar[Calendar.MONTH] = 0
            calendar[Calendar.DAY_OF_MONTH] = 1
            calendar.setToStartOfDay()
            startDate = calendar.time
            calendar[Calendar.MONTH] = 11
            calendar[Calendar.DAY_OF_MONTH] = 31
            calendar.setToEndOfDay()
            endDate = calendar.time

            // formatDate takes seconds, which is why each timestamp in milliseconds is divided by
            // 1000.
            dateRangeText.text = StringBuffer()
                .append(DateViewUtils.formatDate(startDate.time / 1000))
                .append(" - ")
                .append(DateViewUtils.formatDate(endDate.time / 1000))
                .toString()
            // No load starts here; data arrives through onDataRefreshed, a swipe or a year change.
            listRefresh.visibility = View.VISIBLE

            leaveBalanceButton.setOnClickListener { showLeaveBalanceDialog() }
            previousYearButton.setOnClickListener { shiftYear(true) }
            nextYearButton.setOnClickListener { shiftYear(false) }
        }
    }

    override fun onDataRefreshed() {
        loadLeaves()
    }

    override fun onLeaveAdded(leave: Leave) {
        // Reloads only for the current employee's leaves that start inside the shown year,
        // comparing in seconds; a leave starting on Jan 1 of the next year is skipped.
        if (leave.leaveEmployeeId == employee.id &&
            startDate.time / 1000 <= leave.startTStamp &&
            leave.startTStamp <= endDate.time / 1000
        ) {
            loadLeaves()
        }
    }

    override fun getViewBinding(): ViewBinding? = _binding
    override fun getContentRoot(): View? = _binding?.recyclerView

    private fun loadLeaves() {
        binding.apply {
            // Both spinners are set because either layout may be the one on screen.
            listRefresh.isRefreshing = true
            emptyRefresh.isRefreshing = true
        }

        lifecycleScope.launch {
            // The two calls run in sequence; when the balance call fails, leaves are not requested
            // and the message goes to moverListener instead of a toast.
            when (val leaveBalanceResult = leavesViewModel.getEmployeeLeaveBalance(requireActivity())) {
                is SuccessResult<*> -> {
                    leaveBalanceItems = leaveBalanceResult.value as ArrayList<LeaveBalanceItem>
                    // Get leaves
                    when (
                        val leaveResult = leavesViewModel.getMyLeaves(
                            requireActivity(),
                            DateTimeUtils.dateFormat.format(startDate),
                            DateTimeUtils.dateFormat.format(endDate),
                            startDate.time / 1000,
                            endDate.time / 1000
                        )
                    ) {
                        is SuccessResult<*> -> populateLeaveList(leaveResult.value as ArrayList<ExpandableGroup>)
                        is ErrorMessageResult -> {
                            // A failure to fetch leaves still keeps the balances cached above, so
                            // the balance sheet stays usable.
                            stopRefreshing()
                            requireActivity().showToast(leaveResult.message)
                        }
                    }
                }

                is ErrorMessageResult -> {
                    stopRefreshing()
                    moverListener?.onTextEntered(leaveBalanceResult.message)
                }
            }
        }
    }

    /**
     * Reads _binding so that it does nothing when the view was destroyed while a request was
     * running.
     */
    private fun stopRefreshing() {
        _binding?.apply {
            listRefresh.isRefreshing = false
            emptyRefresh.isRefreshing = false
        }
    }

    private fun populateLeaveList(groups: ArrayList<ExpandableGroup>) {
        // Returns before binding is touched whenever isFragmentUnavailable reports true.
        if (isFragmentUnavailable()) return

        binding.apply {
            listRefresh.isRefreshing = false
            emptyRefresh.isRefreshing = false

            // Update requests
            val adapter = GroupieAdapter()
            adapter.spanCount = 1

            groups.forEach { adapter.add(it) }
            // Only LeaveRequestItem rows open details; the item itself goes into the intent as the
            // parcelable leave.
            adapter.setOnItemClickListener { item, _ ->
                if (item is LeaveRequestItem) {
                    val intent = Intent(activity, LeaveRequestDetailsActivity::class.java)
                    intent.putExtra("key_leave", item as Parcelable)
                    leaveDetailsLauncher.launch(intent)
                }
            }
            recyclerView.adapter = adapter

            // An empty result switches to the empty-state layout so pull-to-refresh stays
            // available.
            updateEmptyView(adapter.itemCount)

            leaveScrollListener?.let { recyclerView.removeOnScrollListener(it) }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Without leave permission, scrolling never reaches scrollListener.
                    if (!leavesViewModel.hasLeavePermission) {
                        return
                    }

                    scrollListener?.let {
                        // Downward scroll (dy > 0) calls onSuccess; upward scroll or dy of 0 calls
                        // onFailure.
                        if (dy > 0)
                            it.onSuccess()
                        else it.onFailure()
                    }
                }
            }.also { leaveScrollListener = it })
        }
    }

    private fun updateEmptyView(itemCount: Int) {
        binding.apply {
            if (itemCount == 0) {
                listRefresh.visibility = View.GONE
                emptyRefresh.visibility = View.VISIBLE
            } else {
                emptyRefresh.visibility = View.GONE
                listRefresh.visibility = View.VISIBLE
            }
        }
    }

    private fun shiftYear(decrement: Boolean) {
        // Starts again from startDate rather than from the calendar's last state, which was left
        // at Dec 31.
        calendar.time = startDate
        calendar.apply {
            set(Calendar.MONTH, 0)
            set(Calendar.DAY_OF_MONTH, 1)
            setToStartOfDay()
            // The year moves only after the date is set to Jan 1, so no day clamping happens; e.g.
            // a 2024 range with decrement becomes Jan 1 to Dec 31 2023.
            add(Calendar.YEAR, (if (decrement) -1 else 1))
        }
        startDate = calendar.time

        calendar[Calendar.MONTH] = 11
        calendar[Calendar.DAY_OF_MONTH] = 31
        calendar.setToEndOfDay()
        endDate = calendar.time

        binding.dateRangeText.text = StringBuffer()
            .append(DateViewUtils.formatDate(startDate.time / 1000))
            .append(" - ")
            .append(DateViewUtils.formatDate(endDate.time / 1000))
            .toString()

        // The old year's list stays on screen until the new load completes.
        loadLeaves()
    }

    private fun showLeaveBalanceDialog() {
        // Covers the cases where balances have not loaded yet, where the balance call failed, and
        // where the list came back empty.
        if (leaveBalanceItems.isNullOrEmpty()) {
            requireActivity().showToast(getString(ResourceIds2.no_leave_balances))
            return
        }

        val fm: FragmentManager = parentFragmentManager
        val fragmentByTag: Fragment? = fm.findFragmentByTag(BalanceSheetFragment.TAG)
        // Reuses a sheet already registered under the tag; otherwise it creates one from the
        // cached balances.
        val fragment: BalanceSheetFragment = fragmentByTag as BalanceSheetFragment?
            ?: BalanceSheetFragment.newInstance(leaveBalanceItems!!)

        // A reused sheet is already added, so this stops a second copy from being shown.
        if (fragment.isAdded || fragment.isVisible) {
            return
        }

        // commitAllowingStateLoss lets the sheet open after state has been saved, but the
        // transaction may then be lost on restore.
        fm.beginTransaction()
            .add(fragment, BalanceSheetFragment.TAG)
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * Gives the fragment an empty arguments bundle, so arguments is never null.
         */
        fun newInstance() = LeavesFragment().apply {
            arguments = Bundle()
        }
    }
}
