/*
 * Hosts a tabbed availability screen whose layout depends on the employee's permissions. After the
 * view is created, the fragment reads the current employee from AppPrefs and asks the presenter to
 * check permissions. The presenter's callback then builds either just the availability tab or also
 * a manage tab, and decides whether a floating action menu exists and whether the filter shows.
 * setupTabs creates the child pages and records them in tabListeners, so that filter changes go to
 * every page and add or view-mode actions go to the selected page. The binding exists only between
 * onCreateView and onDestroyView, and requireBinding and filterBinding throw outside that window.
 */
package com.zensato.apps.humandroid.fragment.availability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.manager.EmployeePermissionManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.adapter.custom_adapter.TabFragmentAdapter
import com.zensato.apps.humandroid.databinding.FragmentAvailabilityBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.zensato.apps.humandroid.ui.ContentCallback
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.extensions.hideFilter
import com.zensato.apps.humandroid.ui.extensions.showActiveFilter
import com.zensato.apps.humandroid.ui.extensions.showFilter
import com.zensato.apps.humandroid.ui.extensions.showInactiveFilter
import com.zensato.apps.humandroid.ui.fab.Expandable
import com.zensato.apps.humandroid.ui.fab.FabMenu
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject

/**
 * Fragment for displaying availability lists in tabs.
 */
class AvailabilityTabsFragment : BaseFragment(), AvailabilityView, ContentCallback, Expandable {

    /**
     * Supplied by injectDependencies through the application component; it must not be used before
     * that injection runs.
     */
    @Inject
    lateinit var ktAvailabilityPresenter: KtAvailabilityPresenter

    @Inject
    lateinit var coreManager: EmployeePermissionManager

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * hierarchy after it is destroyed.
     */
    private var binding: FragmentAvailabilityBinding? = null

    /**
     * Resolved from the current binding on each use. It must not be touched before onCreateView has
     * inflated the binding.
     */
    private val filterBinding
        get() = requireBinding().filterBar

    /**
     * Filled in onViewCreated from AppPrefs; reading it earlier throws because it is lateinit.
     */
    lateinit var employee: Employee
    lateinit var businessResponse: AdminBusinessResponse

    /**
     * Stays null unless setupTabs was called with showAddFab true, so every use goes through a
     * safe call.
     */
    private var fabMenu: FabMenu? = null

    /**
     * Holds the pages of the current adapter; setupTabs clears it before adding pages, so
     * rebuilding does not leave stale pages registered.
     */
    private val tabListeners: ArrayList<TabPageCallbacks> = arrayListOf()

    private var loaded: Boolean = true

    override fun getViewBinding(): ViewBinding? = binding

    override fun getContentRoot(): View? = binding?.contentLayout

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    /**
     * This is true only when a fab menu exists and its collapseIfOpen call returns true; without a
     * fab menu it is false.
     */
    override val isReady: Boolean
        get() = fabMenu?.collapseIfOpen() ?: false

    /**
     * Throws if called before onCreateView or after onDestroyView, because binding is null then.
     */
    private fun requireBinding(): FragmentAvailabilityBinding {
        return binding!!
    }

    /**
     * Sends the flag to each page registered by the last setupTabs call; it does nothing before
     * any tabs are built.
     */
    override fun setChildrenFiltered(filtered: Boolean) {
        tabListeners.forEach { it.setFilterEnabled(filtered) }
    }

    override fun closeFabMenu() {
        fabMenu?.showMainFab()
    }

    companion object Factory {
        private const val KEY_OPEN_MANAGE = "key:open_manage"
        private const val KEY_START_DATE = "key:availability_start_scroll_date"

        /**
         * Both values travel in the arguments bundle, so they are still there when the system
         * recreates the fragment; startDate may be null.
         */
        fun newInstance(showManage: Boolean, startDate: Date?): AvailabilityTabsFragment {
            val args = Bundle().apply {
                putBoolean(KEY_OPEN_MANAGE, showManage)
                putSerializable(KEY_START_DATE, startDate)
            }
            return AvailabilityTabsFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Gives the filter bar its active look; onNext gives it the inactive look.
     */
    override fun onPrevious() {
        filterBinding.showActiveFilter()
    }

    override fun onNext() {
        filterBinding.showInactiveFilter()
    }

    /**
     * Requires setupTabs to have set the pager adapter, because the cast fails on a missing
     * adapter. It returns null when the selected page does not implement TabPageCallbacks.
     */
    private fun getCurrentTabFragment(): TabPageCallbacks? {
        val position = requireBinding().tabLayout.selectedTabPosition
        val adapter = requireBinding().viewPager.adapter as TabFragmentAdapter
        return adapter.getItem(position) as? TabPageCallbacks
    }

    private fun showErrorDialog() {
        DateViewUtils.createMessageDialog(
            activity, getString(ResourceIds2.availabilityInfoMessage),
            getString(ResourceIds2.availabilityInfoAction)
        ).apply {
            setTitle(getString(ResourceIds2.availabilityInfoTitle))
            show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAvailabilityBinding.inflate(inflater, container, false)
        // The binding was just assigned, so requireBinding cannot fail here.
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        employee = AppPrefs.getCurrentEmployee()
        businessResponse = AppPrefs.getBusinessPrefs()

        // The add button acts on whichever tab is selected at click time, not on the tab that was
        // selected when the listener was set.
        filterBinding.addButton.setOnClickListener {
            getCurrentTabFragment()?.onAddClicked()
        }

        requireBinding().infoButton.setOnClickListener {
            showErrorDialog()
        }

        // The callback is tied to the view lifecycle scope, so work started here is scoped to this
        // view instance rather than to the fragment.
        ktAvailabilityPresenter.checkPermissionsAndSetupFilters(
            viewLifecycleOwner.lifecycleScope,
            employee,
            object : KtAvailabilityPresenter.PermissionCallback {

                override fun onFilterPermissions(
                    isLoaded: Boolean,
                    showAddFab: Boolean,
                    filterVisible: Boolean
                ) {
                    if (isViewReady()) return

                    // With restricted permissions, only the availability tab is built, and the fab
                    // menu appears only if the presenter allows it.
                    this@AvailabilityTabsFragment.loaded = isLoaded
                    setupTabs(
                        showManage = false,
                        showAddFab = showAddFab,
                        filterVisible = filterVisible
                    )
                }

                override fun onDefaultPermissions(
                    isLoaded: Boolean,
                    filterVisible: Boolean
                ) {
                    if (isViewReady()) return

                    this@AvailabilityTabsFragment.loaded = isLoaded
                    // The manage header set here stays, because setupTabs with showManage true
                    // builds two tabs and never switches to the single-tab header.
                    requireBinding().headerText.let {
                        it.text = getString(ResourceIds2.availabilityManageHeader)
                    }

                    setupTabs(
                        showManage = true,
                        showAddFab = true,
                        filterVisible = filterVisible
                    )
                }
            }
        )
    }

    override fun onSuccess() {
        fabMenu?.markMainFabDisabled()
    }

    /**
     * Re-enables the main fab before clicking it, so the click acts on an enabled button.
     */
    override fun refreshAvailability() {
        onFailure()
        fabMenu?.clickMainFab()
    }

    override fun onFailure() {
        fabMenu?.markMainFabEnabled()
    }

    private fun setupTabs(showManage: Boolean, showAddFab: Boolean, filterVisible: Boolean) {
        // A new adapter is created on each call, so calling again replaces every page instead of
        // adding to the old ones.
        val adapter = TabFragmentAdapter(childFragmentManager)
        tabListeners.clear()
        // Both values default when arguments are missing: false for the manage flag and null for
        // the start date.
        val openInManageTab: Boolean = arguments?.getBoolean(KEY_OPEN_MANAGE, false) ?: false
        val startDate: Date? = arguments?.getSerializable(KEY_START_DATE) as Date?

        val fragment = AvailabilityFragment.newInstance(startDate, showAddFab, filterVisible).also { fragment ->
            fragment.setTabChangesListener(this@AvailabilityTabsFragment)
            fragment.setAnimator(this@AvailabilityTabsFragment)
            tabListeners.add(fragment)
        }

        adapter.addFragment(
            fragment,
            getString(ResourceIds2.availabilityTabTitle)
        )

        if (showManage) {
            // With two pages, a limit of 2 keeps both pages alive when switching tabs.
            requireBinding().viewPager.offscreenPageLimit = 2
            adapter.addFragment(
                ManageAvailabilityFragment.newInstance().also {
                    it.setTabChangesListener(this@AvailabilityTabsFragment)
                    it.setScrollCallback(this@AvailabilityTabsFragment)
                    tabListeners.add(it)
                },
                getString(ResourceIds2.manageAvailabilityTabTitle)
            )
        }

        if (showAddFab) {
            // Action ids 1 and 2 given to addItem map directly to view modes. For example,
            // selecting action 2 calls setViewMode(2), and any id other than 1 also gives 2.
            fabMenu = FabMenu.FabMenuBuilder(
                requireActivity(),
                requireBinding().additionalFab,
                1,
                object : FabMenu.FabActionListener {
                    override fun onActionSelected(action: Int) {
                        getCurrentTabFragment()?.setViewMode(
                            if (action == 1) {
                                1
                            } else {
                                2
                            }
                        )
                    }
                }).apply {
                // Without admin rights, the menu is built with no option items.
                if (ktAvailabilityPresenter.canAdminister()) {
                    addItem(getString(ResourceIds2.fabOptionPrimary), StyleIds.fabOptionPrimaryIcon, 1)
                    addItem(getString(ResourceIds2.fabOptionSecondary), StyleIds.fabOptionSecondaryIcon, 2)
                }
            }.build()
        }

        // The adapter must be attached before setupWithViewPager, so the tab strip can take its
        // tab titles from it.
        requireBinding().viewPager.adapter = adapter
        requireBinding().tabLayout.setupWithViewPager(requireBinding().viewPager)

        // Index 1 exists only when the manage tab was added. It is selected only when the manage
        // tab was added and openInManageTab is set; otherwise the first tab stays selected.
        if (showManage && openInManageTab) {
            requireBinding().tabLayout.getTabAt(1)?.select()
        }

        // A count of 1 means only the availability tab was added. In that case the single header
        // is used, the tab strip is hidden and the main fab is hidden.
        if (adapter.count == 1) {
            requireBinding().headerText.text = getString(ResourceIds2.availabilitySingleHeader)
            requireBinding().tabLayout.visibility = View.GONE
            fabMenu?.hideMainFab()
        } else {
            requireBinding().tabLayout.visibility = View.VISIBLE
        }

        requireBinding().tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The page is looked up from the tab layout's selected position at the time of the
            // callback. The filter is then re-evaluated for that position, using the filterVisible
            // value captured when the tabs were built.
            override fun onTabSelected(tab: TabLayout.Tab) {
                getCurrentTabFragment()?.onTabDeselected()
                updateFilterVisibility(filterVisible)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Not used
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Not used
            }
        })

        // Sets the initial filter state for the tab selected above, because selecting that tab may
        // happen before this listener is added.
        updateFilterVisibility(filterVisible)
    }

    /**
     * On the first tab, the info button shows only when filterVisible is true. The filter shows
     * only when the presenter allows managing availabilities. Any other tab always shows the
     * filter; for example, tab 1 shows it regardless of permissions.
     */
    private fun updateFilterVisibility(filterVisible: Boolean) {
        val currentTab = requireBinding().tabLayout.selectedTabPosition

        requireBinding().infoButton.isVisible = (filterVisible && currentTab == 0)

        if (currentTab == 0) {
            if (ktAvailabilityPresenter.canManageAvailabilities()) {
                filterBinding.showFilter()

            } else {
                filterBinding.hideFilter()
            }
        } else {
            filterBinding.showFilter()
        }
    }

    /**
     * Defines the interface for communication between the availability tabs and this fragment.
     */
    interface TabPageCallbacks {
        /**
         * Receives 1 or 2 from the fab menu's action mapping in setupTabs.
         */
        fun setViewMode(viewMode: Int)
        fun onAddClicked()
        /**
         * Receives the flag that setChildrenFiltered forwards to every registered tab.
         */
        fun setFilterEnabled(filterEnabled: Boolean)
        fun onTabDeselected()
    }

}
