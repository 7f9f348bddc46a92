/*
 * Hosts the time clock screen as a tabbed pager with a summary tab, a punch tab and, only for
 * employees passing the manager permission check, a third tab listing time clocks. onViewCreated
 * loads the current employee first, because setupPager uses it to decide whether to add the third
 * tab and which tab to open. Tab selection toggles the filter bar, reports analytics and turns the
 * loading indicators on only for the visible tab. TimeClockUpdate bus events are forwarded to the
 * summary and punch tabs while the view exists, and callbacks from child tabs reload the punch or
 * list tab.
 */
package com.zensato.apps.humandroid.fragment.timeclock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zensato.app.core.client.bus.BusProvider
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.adapter.custom_adapter.TabFragmentAdapter
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.FilterBinding
import com.zensato.apps.humandroid.databinding.TimeClockBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2
import com.zensato.apps.humandroid.ui.Refreshable
import com.zensato.apps.humandroid.ui.extensions.hideFilter
import com.zensato.apps.humandroid.ui.extensions.showActiveFilter
import com.zensato.apps.humandroid.ui.extensions.showFilter
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.timeclock.TimeClockAnalyticsViewModel
import com.squareup.otto.Subscribe
import javax.inject.Inject

class TimeClockTabsFragment : BaseFragment(), TimeClockSummaryFragment.TimeClockListener,
    Refreshable {

    @Inject
    lateinit var timeClockPresenter: TimeClockPresenter2

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: TimeClockBinding? = null
    val binding: TimeClockBinding
        get() = _binding!!
    private val filterBinding: FilterBinding
        get() = binding.filter

    private val viewModel: TimeClockAnalyticsViewModel by viewModels {
        humanityViewModelFactory
    }

    /**
     * Assigned in onViewCreated before setupPager runs; calling refresh or refreshManagerTab
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var current: Employee
    /**
     * Tab indexes are fixed by the order in setupPager: 0 is summary, 1 is punch, and 2 is the
     * list for managers only. Every getItem lookup in this class relies on that order.
     */
    private lateinit var adapter: TabFragmentAdapter

    /**
     * Event object posted on the bus; built with only a mode, its timestamp stays 0.
     */
    class TimeClockUpdate {

        var timestamp: Long = 0
        var mode = 0

        constructor(ts: Long, mode: Int) {
            this.timestamp = ts
            this.mode = mode
        }

        constructor(mode: Int) {
            this.mode = mode
        }
    }

    override fun onBreakStopped() {
    }

    override fun onBreakStarted() {
    }

    override fun onClockInState() {
    }

    /**
     * Returns early once the fragment is gone; otherwise reloads only the manager list tab, so for
     * non-managers it does nothing.
     */
    override fun refresh() {
        if (isFragmentGone) {
            return
        }

        if (Employee.checkForManagerPermission(current)) {
            val managerView = adapter.getItem(2)
            if (managerView is TimeClockListFragment) {
                managerView.loadTimeClocks()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TimeClockBinding.inflate(inflater, container, false)

        // Registering here and unregistering in onDestroyView means bus events arrive only while
        // binding is valid, which onTimeClockUpdated depends on.
        BusProvider.bus.register(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BusProvider.bus.unregister(this)
        _binding = null
    }

    @Subscribe
    fun onTimeClockUpdated(event: TimeClockUpdate?) {
        val myAdapter = binding.timeClockViewpager.adapter as TabFragmentAdapter?
        val dashBoardView = myAdapter!!.getItem(0)
        if (dashBoardView is TimeClockSummaryFragment) {
            dashBoardView.onRefreshEvent(event)
        }
        val mAdapter = binding.timeClockViewpager.adapter as TabFragmentAdapter?
        val clockView = mAdapter!!.getItem(1)
        if (clockView is TimeClockPunchFragment) {
            clockView.postBusEvent(event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        current = AppPrefs.getCurrentEmployee()
        binding.toolbar.setTitle("")
        (requireActivity() as BottomNavigationMainActivity).setSupportActionBar(binding.toolbar)
        setupPager(binding.timeClockViewpager)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                val pagerAdapter =
                    binding.timeClockViewpager.adapter as FragmentPagerAdapter?
                val current = pagerAdapter!!.getItem(position)
                if (current is TimeClockListFragment) {
                    filterBinding.showFilter()
                } else {
                    filterBinding.hideFilter()
                }
                // Reports the tab layout's selected position rather than tab.position.
                viewModel.reportTabAnalytics(getSelectedTabPosition())
                val count = pagerAdapter.count
                // Only the selected page gets its indicator turned on. Selecting tab 1, for
                // example, disables summary progress and enables punch loading. The list tab is
                // untouched in both branches.
                for (i in 0 until count) {
                    val tab = pagerAdapter.getItem(i)
                    if (position != i) {
                        if (tab is TimeClockSummaryFragment) {
                            tab.setProgressEnabled(false)
                        } else if (tab is TimeClockPunchFragment) {
                            tab.showLoading = (false)
                        }
                    } else {
                        if (tab is TimeClockSummaryFragment) {
                            tab.setProgressEnabled(true)
                        } else if (tab is TimeClockPunchFragment) {
                            tab.showLoading = (true)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The tab listener is added after setupPager has already selected the start tab, so that
        // first selection is reported here by hand, and the filter hidden unless it is the manage tab.
        viewModel.reportTabAnalytics(getSelectedTabPosition())
        // Hides the filter unless the start tab is the list.
        if (adapter.getItem(getSelectedTabPosition()) !is TimeClockListFragment) filterBinding.hideFilter()
        timeClockPresenter.initDefaultFilter()

        // For managers, the filter button opens the manage view of the list tab; for others,
        // tapping it does nothing.
        filterBinding.filterButton.setOnClickListener { refreshManagerTab() }
    }

    private fun refreshManagerTab() {
        if (Employee.checkForManagerPermission(current)) {
            val managerView = adapter.getItem(2)
            if (managerView is TimeClockListFragment) {
                managerView.openManageTimeClocks()
            }
        }
    }

    fun getSelectedTabPosition(): Int {
        return binding.tabLayout.selectedTabPosition
    }

    private fun setupPager(pager: ViewPager) {
        adapter = TabFragmentAdapter(childFragmentManager)
        // A limit of 2 keeps up to two pages on each side of the visible one attached, so with at
        // most three tabs none are torn down while swiping.
        pager.offscreenPageLimit = 2

        // Dashboard tab
        val dashboardFragment: Fragment =
            TimeClockSummaryFragment.newInstance()
        (dashboardFragment as TimeClockSummaryFragment).setListener(this)
        adapter.addFragment(
            dashboardFragment,
            getString(R.string.timeclock_summary_title)
        )
        val clockFragment: Fragment =
            TimeClockPunchFragment.newInstance()
        (clockFragment as TimeClockPunchFragment).setParentListener(this)
        adapter.addFragment(
            clockFragment,
            getString(R.string.timeclock_punch_title)
        )


        //Add manage time clock tab for managers and above
        if (Employee.checkForManagerPermission(current)) {
            val listFragment: Fragment =
                TimeClockListFragment.newInstance()
            (listFragment as TimeClockListFragment).setListener(this)
            adapter.addFragment(
                listFragment,
                getString(R.string.manage_time_clocks)
            )
        }
        pager.adapter = adapter
        // Builds the tabs from the adapter's titles, so it must follow the pager.adapter
        // assignment.
        binding.tabLayout.setupWithViewPager(binding.timeClockViewpager)


        // Picks the start tab. If opened from a notification with mode 2 (also the default when
        // the key is missing), it opens tab 0. Any other mode sends managers to tab 2 with the
        // active filter shown, and everyone else to tab 0. Without the notification flag or
        // without arguments, managers start on tab 2 and others stay on the first tab.
        val bundle = arguments
        if (bundle != null) {
            val openFromNotification = bundle.getBoolean("key_open_from_notification", false)
            val openMode = bundle.getInt("key_open_mode", 2)
            if (openFromNotification) {
                if (openMode == 2) {
                    binding.tabLayout.getTabAt(0)!!.select()
                } else {
                    if (Employee.checkForManagerPermission(current)) {
                        val tab = binding.tabLayout.getTabAt(2)!!
                        tab.select()
                        filterBinding.showActiveFilter()
                    } else {
                        binding.tabLayout.getTabAt(0)!!.select()
                    }
                }
            } else {
                if (Employee.checkForManagerPermission(current)) {
                    val tab = binding.tabLayout.getTabAt(2)
                    tab!!.select()
                    filterBinding.showActiveFilter()
                }
            }
        } else {
            if (Employee.checkForManagerPermission(current)) {
                val tab = binding.tabLayout.getTabAt(2)
                tab!!.select()
                filterBinding.showActiveFilter()
            }
        }
    }

    /**
     * Returns null once the view is destroyed, unlike binding, which would throw.
     */
    override fun getViewBinding(): ViewBinding? = _binding
    val toolbar: View?
        get() = _binding?.toolbar

    /**
     * Child tab callback: a clock change reloads the punch tab.
     */
    override fun onClockChanged() {
        //Punch UI: make time clock fragment to refresh data
        val punchView = adapter.getItem(1)
        if (punchView is TimeClockPunchFragment) {
            punchView.reload()
        }
    }

    override fun injectDependencies() {
        // Must run before the injected presenter, analytics tracker or view model factory is used.
        HumanityApplication.getInstance(activity).getAppComponent().inject(this)
    }

    companion object {
        val TAG = TimeClockTabsFragment::class.java.name

        /**
         * The bundle keys must match the ones setupPager reads, or the defaults (false and 2)
         * apply.
         */
        fun newInstance(openFromNotification: Boolean, openMode: Int): TimeClockTabsFragment {
            val bundle = Bundle()
            bundle.putBoolean("key_open_from_notification", openFromNotification)
            bundle.putInt("key_open_mode", openMode)
            val fragment = TimeClockTabsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
