/*
 * Hosts the leave screens as tabs in a view pager, built only after the view model reports
 * success, with the tabs chosen from the user's view, edit and admin permissions. Two
 * activity-result launchers carry data back: a chosen filter goes to whichever page is the current
 * filter listener, and a newly created leave goes to every page that implements
 * LeaveChangeListener. Tab selection decides whether the filter bar shows and which preference key
 * the filter activity gets. The floating action button is shrunk away or restored through
 * onSuccess and onFailure, and isAnimating stops a new animation from starting while one runs.
 */
package com.zensato.apps.humandroid.fragment.leaves

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.zensato.app.core.client.preferences.filter.LeavesFilter
import com.zensato.app.core.model.Leave
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.leaves.FilterLeaveActivity
import com.zensato.apps.humandroid.activity.leaves.NewLeaveActivity
import com.zensato.apps.humandroid.adapter.custom_adapter.TabFragmentAdapter
import com.zensato.apps.humandroid.databinding.FilterBinding
import com.zensato.apps.humandroid.databinding.TabbedPagerBinding3
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.ui.ContentCallback
import com.zensato.apps.humandroid.ui.extensions.hideFilter
import com.zensato.apps.humandroid.ui.extensions.showActiveFilter
import com.zensato.apps.humandroid.ui.extensions.showFilter
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.leave.LeavesMainViewModel
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.handleResultData
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Child pages are given this fragment as their animator, selection and mover callbacks, so they
 * report back here rather than to each other.
 */
class LeavesMainFragment :
    BaseFragment(),
    ContentCallback,
    OnLeaveSelectedListener,
    TabLayout.OnTabSelectedListener,
    OnTextEnteredListener {

    /**
     * The application's [HumanityViewModelFactory] instance.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    override fun getViewBinding(): ViewBinding? = _binding

    /**
     * Null before onCreateView and after onDestroyView, because it reads the nullable binding.
     */
    override fun getContentRoot(): View? = _binding?.toolbar

    private var _binding: TabbedPagerBinding3? = null
    /**
     * Throws outside the span between onCreateView and onDestroyView, because the backing field is
     * null there.
     */
    val binding: TabbedPagerBinding3
        get() = _binding!!
    lateinit var leavesMainViewModel: LeavesMainViewModel
    private lateinit var adapter: TabFragmentAdapter
    private var isAnimating = false
    private var filterListener: LeavesFilterChangeListener? = null
    /**
     * Assigned only in onTabSelected for positions above 0 or in setupViewPager for admins, and it
     * must be set before openFilter runs, or reading it throws.
     */
    private lateinit var filterKey: String

    /**
     * Refilled in setupViewPager with the adapter pages that implement LeaveChangeListener, in
     * page order.
     */
    private val leaveListeners = ArrayList<LeaveChangeListener>()
    private val filterBinding: FilterBinding
        get() = binding.filterLayout
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. A result
     * with no "extra:selected_filter" parcel is ignored, and a filter is dropped if no page is the
     * filter listener.
     */
    private val filterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.handleResultData { intent ->
            val selectedFilter = intent.getParcelableExtraCompat(
                "extra:selected_filter",
                LeavesFilter::class.java,
            )
            if (selectedFilter != null) {
                filterListener?.onFilterChanged(selectedFilter)
            }
        }
    }

    /**
     * Only a RESULT_OK result carrying a "leave" parcel reaches the pages, so a cancelled creation
     * changes nothing.
     */
    private val newLeaveLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                data.getParcelableExtraCompat<Leave>("leave", Leave::class.java)?.let {
                    notifyLeaveListeners(it)
                }
            }
        }
    }

    /**
     * Fills humanityViewModelFactory, which onCreate reads, so it has to run before that read or
     * the lateinit access throws.
     */
    override fun injectDependencies() {
        HumanityApplication.getInstance(activity)
            .appComponent
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requested from this fragment's own store under MODEL_KEY, so the same view model
        // instance outlives view recreation.
        leavesMainViewModel = ViewModelProvider(this, humanityViewModelFactory).get(MODEL_KEY, LeavesMainViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = TabbedPagerBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the destroyed view hierarchy be collected while the fragment
        // lives on.
        _binding = null
    }

    override fun onPause() {
        super.onPause()

        // The tab listener is attached only while resumed, so tab changes made while paused do not
        // run onTabSelected.
        binding.tabLayout.removeOnTabSelectedListener(this)
    }

    override fun onResume() {
        super.onResume()

        binding.tabLayout.addOnTabSelectedListener(this)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // do nothing
    }

    /**
     * Position 0 hides the filter and leaves filterKey as it was. With all three tabs, selecting
     * position 2 sets the manage key and shows the filter bar.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        val position = tab.position
        when {
            position == 0 -> {
                filterBinding.hideFilter()
            }

            position == 1 -> {
                filterKey = "prefs:all_leaves_filter"
                filterBinding.showFilter()
            }

            else -> {
                filterKey = "prefs:manage_leave_filter"
                filterBinding.showFilter()
            }
        }

        // A permitted user whose button was shrunk away by onSuccess gets it back when switching
        // tabs.
        if (leavesMainViewModel.hasLeaveViewPermission() && binding.floatingActionButton.visibility == View.GONE) {
            // Show it
            this.onFailure()
        }
        // Becomes null when the selected page does not implement the interface, so filter results
        // only reach the visible page.
        filterListener = adapter.getItem(position) as? LeavesFilterChangeListener
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // do nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = ""
        // The host must be BottomNavigationMainActivity; any other host makes this cast throw.
        val activity = requireActivity() as BottomNavigationMainActivity
        activity.setSupportActionBar(binding.toolbar)

        // Observing starts before initializeFilters, so the view model's result can trigger
        // setupViewPager.
        observeViewModelResults()
        leavesMainViewModel.initializeFilters()
        if (!leavesMainViewModel.hasLeaveViewPermission()) {
            binding.floatingActionButton.visibility = View.GONE
        }

        binding.floatingActionButton.setOnClickListener {
            val intent = Intent(this@LeavesMainFragment.activity, NewLeaveActivity::class.java)
            newLeaveLauncher.launch(intent)
        }

        filterBinding.filterButton.setOnClickListener {
            openFilter()
        }
    }

    /**
     * Hides the button by animating scale and alpha to zero. Visibility becomes GONE only when the
     * animation ends, so a cancelled hide leaves the button present but invisible.
     */
    override fun onSuccess() {
        if (isAnimating) return
        ViewCompat.animate(binding.floatingActionButton)
            .scaleX(0.0f)
            .scaleY(0.0f)
            .alpha(0.0f)
            .setInterpolator(INTERPOLATOR)
            .withLayer()
            .setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(view: View) {
                    isAnimating = true
                }

                override fun onAnimationEnd(view: View) {
                    isAnimating = false
                    view.visibility = View.GONE
                }

                override fun onAnimationCancel(view: View) {
                    isAnimating = false
                }
            }).start()
    }

    override fun onFailure() {
        if (isAnimating) return
        // Visibility has to be restored first, or the grow animation would run on a view that is
        // not drawn.
        binding.floatingActionButton.visibility = View.VISIBLE
        ViewCompat.animate(binding.floatingActionButton)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .alpha(1.0f)
            .setInterpolator(INTERPOLATOR)
            .withLayer()
            .setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationStart(view: View) {
                    isAnimating = true
                }

                override fun onAnimationEnd(view: View) {
                    isAnimating = false
                }

                override fun onAnimationCancel(view: View) {
                    isAnimating = false
                }
            }).start()
    }

    /**
     * Pages are told in adapter order, and only the pages collected during the last setupViewPager
     * call are told.
     */
    fun notifyLeaveListeners(leave: Leave) {
        for (listener in leaveListeners) {
            listener.onLeaveAdded(leave)
        }
    }

    fun openFilter() {
        filterLauncher.launch(
            FilterLeaveActivity.createIntent(
                activity,
                filterKey,
            ),
        )
    }

    override fun onTextEntered(text: String) {
        // The guard keeps requireActivity from throwing once the fragment is detached.
        if (isFragmentGone) return

        requireActivity().showToast(text)
    }

    override fun onLeaveSelected(leave: Leave) {
        if (isFragmentGone) return

        notifyLeaveListeners(leave)
    }

    /**
     * Page order is fixed: the personal list is always at index 0, all leaves follows with edit
     * permission, and manage comes last with admin permission. For example, edit plus admin gives
     * indices 0, 1 and 2.
     */
    fun setupViewPager() {
        adapter = TabFragmentAdapter(childFragmentManager)

        val leavesFragment = LeavesFragment.newInstance()
        leavesFragment.scrollListener = this
        leavesFragment.changeLeavesListener = this
        leavesFragment.moverListener = this
        adapter.addFragment(leavesFragment, getString(ResourceIds2.leaves_tab_title))

        if (leavesMainViewModel.hasLeaveEditPermission()) {
            val allLeavesFragment = AllLeavesFragment.create()
            allLeavesFragment.setCalendarAnimator(this)
            allLeavesFragment.setChangeLeavesListener(this)
            allLeavesFragment.setMoverListener(this)
            adapter.addFragment(allLeavesFragment, getString(ResourceIds2.all_leaves_tab_title))
        }

        if (leavesMainViewModel.hasLeaveAdminPermission()) {
            filterBinding.showActiveFilter()
            val manageFragment = ManageLeavesFragment.create()
            manageFragment.setAnimator(this)
            manageFragment.setChangeLeavesListener(this)
            manageFragment.setRefreshEnabled(true)
            manageFragment.setMoverListener(this)
            // Admins start with the manage page as filter target, before any tab has been
            // selected.
            filterListener = manageFragment
            adapter.addFragment(manageFragment, getString(ResourceIds2.manage_leaves_tab_title))
        }

        binding.viewPager.adapter = adapter
        // A limit of two keeps all three possible pages alive when the first or last one is shown.
        binding.viewPager.setOffscreenPageLimit(2)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        if (leavesMainViewModel.hasLeaveAdminPermission()) {
            filterBinding.showActiveFilter()
            filterKey = "prefs:manage_leave_filter"
            // Index 2 is the manage page only when all three pages exist; the non-null assertion
            // throws if there is no third tab.
            binding.tabLayout.getTabAt(2)!!.select()
        }

        // Without edit permission there is only the personal page, so the tab bar is hidden.
        binding.tabLayout.visibility = if (leavesMainViewModel.hasLeaveEditPermission()) View.VISIBLE else View.GONE

        // Refresh entitlement/leave types list
        lifecycleScope.launch {
            // Runs in the fragment's lifecycle scope, and the pages told about a refresh are those
            // held in leaveListeners when the result arrives.
            when (val result = leavesMainViewModel.getLeaveTypes(requireContext())) {
                is SuccessResult<*> -> {
                    // notify the change listeners that we have refreshed to pick up new list
                    for (listener in leaveListeners) {
                        listener.onDataRefreshed()
                    }
                }

                is ErrorMessageResult -> {
                    requireActivity().showToast(result.message)
                }
                else -> {}
            }
        }

        // Add to the internal leave change listeners
        leaveListeners.clear()
        // The list is cleared first, so a repeated setup does not notify the same page twice.
        for (i in 0 until adapter.count) {
            (adapter.getItem(i) as? LeaveChangeListener)?.let {
                leaveListeners.add(it)
            }
        }
    }

    private fun observeViewModelResults() {
        // Tied to the view lifecycle, so results arrive only while the view exists. Every success
        // rebuilds the pager and its adapter.
        leavesMainViewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is SuccessResult<*> -> {
                    setupViewPager()
                }

                is ErrorMessageResult -> {
                    // Errors appear as a toast through the same guarded path that child pages use.
                    onTextEntered(result.message)
                }
            }
        }
    }

    /**
     * Pages that implement this get each created or selected leave, and a notice when leave types
     * are reloaded.
     */
    interface LeaveChangeListener {
        fun onDataRefreshed()

        fun onLeaveAdded(leave: Leave)
    }

    /**
     * The filter activity's choice arrives here, for the page currently set as filterListener.
     */
    interface LeavesFilterChangeListener {
        fun onFilterChanged(filter: LeavesFilter?)
    }

    companion object {
        /**
         * Key for the view model store entry that onCreate uses.
         */
        const val MODEL_KEY = "javaClass"

        @JvmField
        val INTERPOLATOR: Interpolator = FastOutSlowInInterpolator()

        /**
         * Passes an empty arguments bundle, so the fragment reads no arguments.
         */
        fun newInstance(): LeavesMainFragment {
            val bundle = Bundle()
            return LeavesMainFragment().apply {
                arguments = bundle
            }
        }
    }
}
