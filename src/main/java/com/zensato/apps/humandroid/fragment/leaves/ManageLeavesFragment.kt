/*
 * Shows a paged list of leave requests with a filter row above it, pull-to-refresh and an
 * empty-state header. onCreate obtains LeaveViewModel from the injected factory. onViewCreated
 * then reads the saved filter, initialises the manage list and builds the filter row, so the view
 * model must exist before the view is created. The list is wired up only when onDataRefreshed
 * calls setupList, which observes the view model's paged list and loading state. Pull-to-refresh,
 * added leaves, filter changes and change-mediator events all invalidate or re-filter that data.
 * Tapping a row opens LeaveRequestDetailsActivity, and an updated Leave returned from it goes to
 * the OnLeaveSelectedListener.
 */
package com.zensato.apps.humandroid.fragment.leaves

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.client.preferences.filter.LeavesFilter
import com.zensato.app.core.model.Leave
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivity
import com.zensato.apps.humandroid.adapter.PageLeaveAdapter
import com.zensato.apps.humandroid.adapter.LeaveItem
import com.zensato.apps.humandroid.adapter.ListItem
import com.zensato.apps.humandroid.adapter.items.LeaveRequestItem
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.change_mediator.ChangeObserver
import com.zensato.apps.humandroid.change_mediator.RefreshState
import com.zensato.apps.humandroid.databinding.CalendarListBinding
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.ui.ContentCallback
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.leave.LeaveViewModel
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements both LeavesMainFragment listener interfaces, so the parent screen can push added
 * leaves, refresh notices and filter changes into this list.
 */
class ManageLeavesFragment : BaseFragment(), LeavesMainFragment.LeaveChangeListener,
    LeavesMainFragment.LeavesFilterChangeListener {
    /**
     * Both injected fields are filled by injectDependencies through the application component; the
     * factory is read in onCreate, so it must be set before then.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    @Inject
    lateinit var changeMediator: ChangeMediator

    /**
     * Non-null only between onCreateView and onDestroyView; code that may run outside that window
     * reads it with safe calls instead of through binding.
     */
    private var _binding: CalendarListBinding? = null

    private var animator: ContentCallback? = null
    /**
     * First read from saved preferences in onViewCreated, then replaced by onFilterChanged; other
     * classes can read it but not assign it.
     */
    var filter: LeavesFilter? = null
        private set
    private var changeLeavesListener: OnLeaveSelectedListener? = null
    private var refreshEnabled = true
    private var moverListener: OnTextEnteredListener? = null
    /**
     * Kept so setupList can remove the listener it added last time before adding a new one;
     * without this, every call would stack another listener.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private lateinit var leaveViewModel: LeaveViewModel

    // Create Callback
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(result)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with a dark theme wrapper, so the inflated layout uses that theme
        // whatever the host activity's theme is.
        _binding = CalendarListBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    activity,
                    R.style.Theme_Humanity_Base_Dark
                )
            ),
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DateViewUtils.setRefreshColors(binding.refreshLayout)
        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        binding.emptyText.text = getString(R.string.no_requested_time_off)

        // Reads the stored filter before initManageList so the first load already uses it;
        // setFilterView then draws the row for the same value.
        filter = leaveViewModel.parseFilter("prefs:manage_leave_filter")
        leaveViewModel.initManageList(requireContext(), filter)
        setFilterView()

        binding.footerLayout.setOnClickListener {
            onFilterButtonClick(it)
        }
        // Registered on the view lifecycle rather than the fragment's own; each delivered change
        // goes to onChangeAction, which invalidates only when RefreshState.requiresRefresh accepts
        // it.
        viewLifecycleOwner.lifecycle.addObserver(
            ChangeObserver(
                changeMediator,
                4
            ) {
                onChangeAction(it)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelProvider =
            ViewModelProvider(this, humanityViewModelFactory)
        // Must be assigned here because onViewCreated uses leaveViewModel straight away; reading
        // the lateinit field earlier would throw.
        leaveViewModel =
            viewModelProvider[ManageLeavesFragment::class.java.name, LeaveViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Both overrides return null outside the view lifecycle instead of throwing as the binding
     * getter does.
     */
    override fun getViewBinding(): ViewBinding? = _binding

    override fun getContentRoot(): View? = _binding?.secondaryList

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity)!!.appComponent.inject(this)
    }

    fun modifyDataOnRefresh() {
        // Shared by pull-to-refresh, onLeaveAdded and change events; the reloaded data reaches the
        // screen through the observers set up in setupList.
        leaveViewModel.invalidateDataSource()
    }

    /**
     * A null filter still clears the stored filter and redraws the row, but the view model keeps
     * its previous filter because applyFilter runs only for non-null values.
     */
    override fun onFilterChanged(filter: LeavesFilter?) {
        this.filter = filter
        setFilterView()
        filter?.let {
            leaveViewModel.applyFilter(it)
        }
    }

    private fun showFilterDialog() {
        // Looks up the parent screen by tag in the activity's fragment manager; if no fragment is
        // found under LeavesMainFragment.MODEL_KEY, the tap does nothing.
        val next = activity?.supportFragmentManager
            ?.findFragmentByTag(LeavesMainFragment.MODEL_KEY) as LeavesMainFragment?
        next?.openFilter()
    }

    private fun onFilterButtonClick(view: View?) {
        showFilterDialog()
    }

    private fun onChangeAction(change: RefreshState) {
        if (RefreshState.requiresRefresh(change)) {
            modifyDataOnRefresh()
        }
    }

    private fun setFilterView() {
        // A fresh adapter is built on each call and replaces whatever adapter primaryList had
        // before.
        val filterAdapter = GroupieAdapter()
        // Runs in the fragment's lifecycleScope, which can outlive the view, so the result is
        // applied through _binding safe calls and skipped once the view is gone.
        lifecycleScope.launch {
            when (val result =
                leaveViewModel.generateLeaveFilterItem(requireActivity(), filter)
            ) {
                is SuccessResult<*> -> {
                    // The cast throws if the success value is not a Group; result types other than
                    // these two branches leave the row unchanged.
                    filterAdapter.add(result.value as Group)
                    filterAdapter.setOnItemClickListener { _, _ ->
                        onFilterRowClicked()
                    }
                    _binding?.primaryList?.apply {
                        visibility = View.VISIBLE
                        adapter = filterAdapter
                    }
                }

                is ErrorMessageResult -> {
                    _binding?.primaryList?.visibility = View.GONE
                }
            }
        }
    }

    private fun onFilterRowClicked() {
        showFilterDialog()
    }

    fun setAnimator(animator: ContentCallback) {
        this.animator = animator
    }

    fun setChangeLeavesListener(changeLeavesListener: OnLeaveSelectedListener) {
        this.changeLeavesListener = changeLeavesListener
    }

    override fun onLeaveAdded(leave: Leave) {
        modifyDataOnRefresh()
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabled = enabled
    }

    override fun onDataRefreshed() {
        setupList()
    }

    fun setMoverListener(listener: OnTextEnteredListener) {
        moverListener = listener
    }

    private val binding: CalendarListBinding
        get() = _binding!!

    private fun setupList() {

        // if fragment is not added to the window then return
        if (isFragmentNotAdded()) return

        // Show loading
        // Hide error;
        binding.refreshLayout.isRefreshing = true
        // Starts with the list shown and the empty header hidden; onLoadStateChanged swaps them
        // again if a load reports the empty status.
        binding.headerLayout.visibility = View.GONE
        binding.secondaryList.visibility = View.VISIBLE

        // Create Adapter
        val leaveAdapter = PageLeaveAdapter { leaveItem: LeaveItem ->
            launchLeaveDetails(leaveItem)
        }
        binding.secondaryList!!.setHasFixedSize(true)
        // Handle list
        leaveViewModel.pagedList.removeObservers(this)
        // Each new PagedList is submitted to this call's adapter; the removeObservers call just
        // above keeps repeated setupList calls from leaving observers that feed older adapters.
        leaveViewModel.pagedList.observe(
            this
        ) { leaves: PagedList<ListItem>? ->
            onLeavesChanged(
                leaveAdapter,
                leaves
            )
        }
        binding.secondaryList!!.adapter = leaveAdapter

        // Handle loading states
        leaveViewModel.getDataSourceState().removeObservers(this)
        leaveViewModel.getDataSourceState().observe(
            this
        ) { networkState: LoadingState? ->
            onLoadStateChanged(
                leaveAdapter,
                networkState
            )
        }

        // Notify the animator of the scroll direction
        scrollListener?.let { binding.secondaryList!!.removeOnScrollListener(it) }
        // A positive dy calls onSuccess and a negative dy calls onFailure; a dy of 0 triggers
        // neither.
        binding.secondaryList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (animator != null) {
                    if (dy > 0) animator!!.onSuccess()
                    else if (dy < 0) animator!!.onFailure()
                }
            }
        }.also { scrollListener = it })
    }

    private fun launchLeaveDetails(leaveItem: LeaveItem) {
        val leaveItemRequest = LeaveRequestItem()
        // The leave is wrapped in a LeaveRequestItem and sent with key_manage set to true; the
        // activity's result comes back through activityResultLauncher to onActivityResult.
        leaveItemRequest.setLeave(activity, leaveItem.leave)
        activityResultLauncher.launch(
            Intent(
                activity,
                LeaveRequestDetailsActivity::class.java
            ).putExtra("key_leave", leaveItemRequest)
                .putExtra("key_manage", true)
        )
    }

    private fun onLeavesChanged(
        leaveAdapter: PageLeaveAdapter,
        peopleList: PagedList<ListItem>?
    ) {

        if (isFragmentNotAdded()) return
        leaveAdapter.submitList(peopleList)
    }

    private fun onLoadStateChanged(
        leaveAdapter: PageLeaveAdapter, networkState: LoadingState?
    ) {
        if (isFragmentNotAdded()) return
        // Any state other than status 0, including a null state, stops the refresh spinner.
        if (networkState == null || networkState.status != 0) {
            if (binding.refreshLayout.isRefreshing) {
                // Load completed
                binding.refreshLayout.isRefreshing = false
            }
        }
        // While still refreshing, the footer gets null; otherwise it gets the state's status, or 1
        // when the state is null. Example: status 0 during a pull keeps isRefreshing true, so the
        // footer receives null.
        leaveAdapter.setFooterState(
            if (binding.refreshLayout.isRefreshing) null else networkState
                ?.status ?: 1
        )
        // Status -2 replaces the list with the header, and -1 hands its message to moverListener
        // without touching visibility. Any other state brings the list back if the header was
        // showing.
        if (networkState != null && networkState.status == -2) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.secondaryList!!.visibility = View.GONE
        } else if (networkState != null && networkState.status == -1) {
            moverListener?.onTextEntered(networkState.message)
        } else {
            if (binding.headerLayout.visibility == View.VISIBLE) {
                binding.headerLayout.visibility = View.GONE
                binding.secondaryList.visibility = View.VISIBLE
            }
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            var updatedLeave: Leave? = null
            // Only RESULT_OK with a Leave under key_leave reaches the listener; a cancelled
            // result, missing data or a missing extra is ignored.
            result.data?.let {
                updatedLeave =
                    (it.getParcelableExtraCompat(
                        "key_leave",
                        Leave::class.java
                    ))
            }
            updatedLeave?.let { changeLeavesListener?.onLeaveSelected(it) }
        }
    }

    private fun onRefresh() {
        modifyDataOnRefresh()
    }

    companion object {
        fun create(): ManageLeavesFragment {
            // The bundle is empty; setting it only makes arguments non-null.
            val args = Bundle()
            val fragment = ManageLeavesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
