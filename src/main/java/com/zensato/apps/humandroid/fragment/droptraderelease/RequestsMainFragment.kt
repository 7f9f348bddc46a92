/*
 * Hosts a tab pager of request lists whose tabs are built only after the presenter's checkFilters
 * callback succeeds. setupTabs adds a detail tab for everyone and a list tab for managers only. It
 * then tracks which tab's RequestsLoadListener is current and which filter screen the filter
 * button opens. A filter result from onActivityResult only sets needsRefresh, and the reload runs
 * in the next onResume on the current listener. Child fragments report counts through
 * onTradeReleased, which passes each count to every tab. binding exists only between onCreateView
 * and onDestroyView, so requireBinding and filterBinding work only in that window.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.activity.droptraderelese.FilterIncomingRequestsActivity
import com.zensato.apps.humandroid.activity.droptraderelese.FilterRequestsActivity
import com.zensato.apps.humandroid.adapter.custom_adapter.TabFragmentAdapter
import com.zensato.apps.humandroid.databinding.FilterBinding
import com.zensato.apps.humandroid.databinding.TradeReleaseBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.fragment.leaves.OnTextEnteredListener
import com.zensato.apps.humandroid.presenter.RequestsPresenter
import com.zensato.apps.humandroid.ui.extensions.setFilterActive
import com.zensato.apps.humandroid.ui.extensions.showFilter
import com.selvavik.apps.common.extensions.showToast
import javax.inject.Inject

class RequestsMainFragment : BaseFragment(),
    OnTradeReleasedListener,
    OnTextEnteredListener {

    private var binding: TradeReleaseBinding? = null
    /**
     * Reads binding on each access, so it must not be touched before onCreateView has run.
     */
    private val filterBinding: FilterBinding get() = requireBinding().filterLayout
    /**
     * The tab whose requests are reloaded after filtering and whose isFilterActive drives the
     * filter indicator; it is null when the selected page's fragment does not implement
     * RequestsLoadListener.
     */
    private var currentListener: RequestsLoadListener? = null
    /**
     * Assigned only in setupTabs, which runs after checkFilters succeeds, so onTradeReleased
     * checks isInitialized before using it.
     */
    private lateinit var adapter: TabFragmentAdapter
    private var isManager = false
    private var forceManage = false
    /**
     * Set by onActivityResult and cleared by onResume, so a filter change causes exactly one
     * reload.
     */
    private var needsRefresh = false
    /**
     * Holds the TAG of the selected tab's fragment class, or empty until setupTabs runs; it picks
     * the filter activity and gates updateFilterIfTagMatches.
     */
    private var currentFilterTag: String = ""

    @Inject
    lateinit var dtrPresenter: RequestsPresenter

    interface RequestsLoadListener {
        fun reloadRequests()
        fun isFilterActive(): Boolean
        fun setRequestCount(count: Long)
    }

    companion object {
        private const val FILTER_REQUEST_CODE = 1002

        @JvmField
        val TAG: String = RequestsMainFragment::class.java.name

        /**
         * The flag is read back in onViewCreated and only matters when the current employee has
         * manager permission.
         */
        fun newInstance(isManageRequests: Boolean): RequestsMainFragment {
            return RequestsMainFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("force_manage", isManageRequests)
                }
            }
        }
    }

    /**
     * Passes the same count to every tab that implements RequestsLoadListener, and does nothing
     * before the tabs exist.
     */
    override fun onTradeReleased(tabCount: Long) {
        if (!this::adapter.isInitialized) return
        for (i in 0 until adapter.count) {
            val fragment = adapter.getItem(i)
            if (fragment is RequestsLoadListener) {
                fragment.setRequestCount(tabCount)
            }
        }
    }

    override fun onTextEntered(text: String) {
        requireActivity().showToast(text)
    }

    override fun getViewBinding(): ViewBinding? = binding

    override fun getContentRoot(): View? = binding?.toolbar

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    /**
     * Lets a child fragment update the filter button only while its tab is selected; for example,
     * a report tagged with the list fragment's TAG is ignored while the detail tab is showing.
     */
    fun updateFilterIfTagMatches(fragmentTag: String, active: Boolean) {
        if (currentFilterTag == fragmentTag) filterBinding.setFilterActive(active)
    }

    fun requireBinding(): TradeReleaseBinding = binding!!

    /**
     * Only an OK result carrying data from the filter screen counts; the reload is deferred to
     * onResume, which runs once this fragment is visible again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == FILTER_REQUEST_CODE) {
            if (data != null) needsRefresh = true
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TradeReleaseBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            currentListener?.reloadRequests()
            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().toolbar.title = ""

        if (requireActivity() is BottomNavigationMainActivity) {
            (requireActivity() as BottomNavigationMainActivity)
                .setSupportActionBar(requireBinding().toolbar)
        }

        // Comparing with true turns missing arguments into false.
        forceManage = arguments?.getBoolean("force_manage", false) == true
        val currentEmployee = AppPrefs.getCurrentEmployee()
        isManager = Employee.checkForManagerPermission(currentEmployee)

        // The tabs are built only on success; on error just a toast is shown and no pager is set
        // up, and both callbacks bail out if the fragment is already gone.
        dtrPresenter.checkFilters(isManager, object : RequestsPresenter.FilterCallback {
            override fun onSuccess() {
                if (isFragmentGone) return
                setupTabs()
            }

            override fun onError(message: String) {
                if (isFragmentGone) return
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            }
        })

        filterBinding.filterButton.setOnClickListener { onFilterButtonClicked() }
        filterBinding.showFilter()
    }

    /**
     * The detail tag opens the incoming-requests filter, and any other tag, including the empty
     * one before setup, opens the general filter.
     */
    fun onFilterButtonClicked() {
        val intent = Intent(
            activity,
            if (currentFilterTag == DropTradeReleaseDetailFragment.TAG) {
                FilterIncomingRequestsActivity::class.java
            } else {
                FilterRequestsActivity::class.java
            }
        )
        startActivityForResult(intent, FILTER_REQUEST_CODE)
    }

    fun updateFilterTagFromTab() {
        // Position 0 is always the detail tab, so any other position means the list tab, which
        // exists only for managers.
        currentFilterTag = if (requireBinding().tabLayout.selectedTabPosition == 0) {
            DropTradeReleaseDetailFragment.TAG
        } else {
            DropTradeReleaseListFragment.TAG
        }
    }

    private fun setupTabs() {
        adapter = TabFragmentAdapter(childFragmentManager)

        val detail = DropTradeReleaseDetailFragment.newInstance()
        detail.setCallback(this)
        adapter.addFragment(detail, getString(ResourceIds2.requests_tab))
        detail.setListener(this)

        // The second tab is only available to managers
        if (isManager) {
            requireBinding().tabLayout.visibility = View.VISIBLE
            val list = DropTradeReleaseListFragment.newInstance()
            list.setCallback(this)
            adapter.addFragment(list, getString(ResourceIds2.manage_requests_tab))
            list.setListener(this)
            // forceManage makes the list the starting listener, which matches the pager being
            // moved to page 1 below.
            currentListener = if (forceManage) list else detail
        } else {
            currentListener = detail
            requireBinding().tabLayout.visibility = View.GONE
        }

        requireBinding().viewPager.adapter = adapter

        if (isManager && forceManage) requireBinding().viewPager.currentItem = 1
        // With at most two pages, a limit of 2 keeps both tab fragments alive when switching
        // between them.
        requireBinding().viewPager.offscreenPageLimit = 2

        requireBinding().tabLayout.setupWithViewPager(requireBinding().viewPager)
        requireBinding().tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}

            // On each selection the current listener, the filter tag and the filter indicator are
            // recomputed together, so the button always reflects the visible tab.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (isFragmentGone) return
                val pos = tab.position
                currentListener =
                    if (adapter.getItem(pos) is RequestsLoadListener) {
                        adapter.getItem(pos) as RequestsLoadListener
                    } else {
                        null
                    }
                updateFilterTagFromTab()
                filterBinding.setFilterActive(
                    currentListener?.isFilterActive() == true
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })

        // Sets the tag for the initial selection; for example, a manager opened with forceManage
        // starts on page 1 and gets the list tag.
        updateFilterTagFromTab()
    }
}
