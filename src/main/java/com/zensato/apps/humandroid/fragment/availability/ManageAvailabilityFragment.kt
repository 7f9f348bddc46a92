/*
 * Shows a paged list of availability requests under an optional filter header, with
 * pull-to-refresh, and tells an outside listener about tab and scroll changes. onCreate gets the
 * view model, and onViewCreated reads the saved filter, builds the header through the presenter,
 * starts the paged list and calls setupList to observe list and load state. Three launched screens
 * report back through onActivityResult by request code: 1001 submit, 1002 filter and 1003 details.
 * scrollPosition is saved before details open and is used once on the next list delivery.
 * manageFilter is set in onViewCreated and must be set before onAddClicked or a filter result
 * reads it.
 */
package com.zensato.apps.humandroid.fragment.availability

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.client.preferences.filter.ManageAvailabilityFilter
import com.zensato.app.core.model.AvailabilityRequest
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityRequestDetailsActivity
import com.zensato.apps.humandroid.activity.availability_v2.ManageAvailabilityFilterActivity
import com.zensato.apps.humandroid.activity.availability_v2.SubmitAvailabilityActivity
import com.zensato.apps.humandroid.adapter.ListItemAdapter
import com.zensato.apps.humandroid.adapter.PagedManageAvailabilityItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.FragmentManageAvailabilityBinding
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.zensato.apps.humandroid.presenter.interfaces.ItemListView
import com.zensato.apps.humandroid.ui.ContentCallback
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.availability.AvailabilityListViewModel
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import java.util.Date

class ManageAvailabilityFragment : BaseFragment(), AvailabilityTabsFragment.TabPageCallbacks {

    /**
     * Filled in by injectDependencies through the application component; humanityViewModelFactory
     * must be set by the time onCreate runs.
     */
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    lateinit var ktAvailabilityPresenter: KtAvailabilityPresenter
    lateinit var analyticsReporter: AnalyticsTracker

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentManageAvailabilityBinding? = null

    /**
     * Throws if read while binding is null, for example after onDestroyView.
     */
    private val bindingOf: FragmentManageAvailabilityBinding
        get() = binding!!

    /**
     * Both listeners are set from outside; while null, their notifications are dropped.
     */
    private var tabChangesListener: AvailabilityView? = null
    private var scrollCallback: ContentCallback? = null
    private lateinit var manageFilter: ManageAvailabilityFilter
    private lateinit var manageViewModel: AvailabilityListViewModel
    /**
     * Stays 0 until onViewCreated sets it, so setViewMode before that would base its date on the
     * epoch.
     */
    private var timeOffset: Long = 0
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * -1 means no position to restore; saveScrollPosition sets it and scrollToSavedPosition clears
     * it.
     */
    private var scrollPosition = -1

    companion object {
        /**
         * Get a new instance of the fragment.
         *
         * @return Fragment instance
         */
        fun newInstance(): ManageAvailabilityFragment {
            val bundle = Bundle()
            val fragment = ManageAvailabilityFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRootView(): View? = binding?.availabilityList

    override fun getViewBinding(): ViewBinding? = binding

    override fun setViewMode(viewMode: Int) {
        // Starts the submit screen at one day past the employee's time: 1000*60*60*24 = 86,400,000
        // ms. The result comes back as request 1001.
        val intent = SubmitAvailabilityActivity.createIntent(requireContext(), true, viewMode, Date(timeOffset + 1000 * 60 * 60 * 24))
        startActivityForResult(intent, 1001)
    }

    /**
     * enabled is not read. With a saved position above 0 (say 12), loadPage(12) reloads around
     * that item; otherwise the whole source is invalidated.
     */
    override fun setFilterEnabled(enabled: Boolean) {
        if (scrollPosition > 0) {
            manageViewModel.loadPage(scrollPosition)
        } else {
            manageViewModel.invalidateDataSource()
        }
    }

    override fun onAddClicked() {
        // Needs manageFilter from onViewCreated. The new filter comes back as request 1002.
        val intent = ManageAvailabilityFilterActivity.createIntent(activity as Context, manageFilter)
        startActivityForResult(intent, 1002)
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    override fun onTabDeselected() {
        // Same rule as loadFilteredPresenter: a visible header maps to onPrevious and a hidden one
        // to onNext.
        if (bindingOf.manageAvailabilityFilter.visibility == View.VISIBLE) {
            tabChangesListener?.onPrevious()
        } else {
            tabChangesListener?.onNext()
        }
    }

    fun resetScrollPosition() {
        scrollPosition = -1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only RESULT_OK is handled, but super is called for every result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                // Without an intent or the extra, this forwards false.
                tabChangesListener?.setChildrenFiltered(intent?.getBooleanExtra("key:series_submitted", false)
                        ?: false)
            } else if (requestCode == 1002 && intent != null) {
                // The !! throws if key_filter is missing; an equal filter causes no reload.
                val newFilter = intent.getParcelableExtra<ManageAvailabilityFilter>("key_filter")!!

                if (newFilter != manageFilter) {
                    manageFilter = newFilter
                    manageViewModel.applyFilter(manageFilter)
                    loadFilteredPresenter()
                    setFilterEnabled(false)
                }
            } else if (requestCode == 1003) {
                // When a request comes back, setFilterEnabled reloads whatever isSeries is, since
                // it ignores its argument.
                val request = intent?.getParcelableExtra<AvailabilityRequest?>("key:availability_request")
                request?.let {
                    setFilterEnabled(it.isSeries)
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyed by class name, so this fragment always gets the same view model instance from its
        // own store.
        val factory = ViewModelProvider(this, humanityViewModelFactory)
        manageViewModel = factory.get(ManageAvailabilityFragment::class.java.name, AvailabilityListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached here; the fragment manager adds the returned root.
        binding = FragmentManageAvailabilityBinding.inflate(inflater, container, false)
        return bindingOf.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds none after its view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DateViewUtils.setRefreshColors(bindingOf.swipeRefreshLayout)
        val emp = AppPrefs.getCurrentEmployee()
        // Whole seconds of the employee's current time, in the milliseconds that Date expects.
        timeOffset = DateTimeUtils.getEmployeeCalendar(emp).timeInMillis / 1000 * 1000

        bindingOf.swipeRefreshLayout.setOnRefreshListener(::onRefresh)
        // The !! throws if the presenter has no saved filter.
        manageFilter = ktAvailabilityPresenter.getSavedFilter()!!

        // Both calls read manageFilter, so it must be assigned first.
        loadFilteredPresenter()
        manageViewModel.initPagedList(requireContext(), manageFilter)

        setupList()

        analyticsReporter.trackManageTabEntered()
    }

    fun loadFilteredPresenter() {
        // The presenter calls back once the header is built: refresh means no header item, addItem
        // gives one to show, and error reports a failure.
        ktAvailabilityPresenter.generateManageFilterItem(requireContext(), lifecycleScope, manageFilter, object : ItemListView {
            override fun refresh() {
                bindingOf.manageAvailabilityFilter.visibility = View.GONE
                tabChangesListener?.onNext()
            }

            override fun addItem(item: ItemGroup) {
                // A new adapter each time, holding just this item; tapping it reopens the filter
                // screen.
                val adapter = GroupieAdapter()
                adapter.add(item)
                adapter.setOnItemClickListener { _, _ -> onAddClicked() }

                bindingOf.manageAvailabilityFilter.visibility = View.VISIBLE
                bindingOf.manageAvailabilityFilter.adapter = adapter

                tabChangesListener?.onPrevious()
            }

            override fun error(error: String) {
                // Hides the header and shows the error text as a toast.
                bindingOf.manageAvailabilityFilter.visibility = View.GONE
                requireActivity().showToast(error)
            }
        })
    }

    private fun onRefresh() {
        // Swipe-to-refresh reloads the list from the start.
        manageViewModel.invalidateDataSource()
    }

    fun setupList() {
        if (isFragmentGone) {
            return
        }

        // The spinner stays on until onLoadStateChanged gets a status other than 0.
        bindingOf.swipeRefreshLayout.isRefreshing = true
        bindingOf.emptyView.visibility = View.GONE
        bindingOf.availabilityList.visibility = View.VISIBLE
        layoutManager = LinearLayoutManager(activity)
        bindingOf.availabilityList.layoutManager = layoutManager

        val adapter = ListItemAdapter { openRequestDetails(it) }
        bindingOf.availabilityList.setHasFixedSize(true)

        // Observers are tied to viewLifecycleOwner, so they are removed with the view; both feed
        // the same adapter.
        manageViewModel.pagedList.observe(viewLifecycleOwner, Observer { onPagedListChanged(adapter, it) })

        bindingOf.availabilityList.adapter = adapter

        manageViewModel.getDataSourceLiveData().observe(viewLifecycleOwner, Observer { onLoadStateChanged(adapter, it) })

        bindingOf.availabilityList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Scrolling down (dy > 0) calls onSuccess and scrolling up calls onFailure; dy of 0
            // calls neither.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    scrollCallback?.onSuccess()
                } else if (dy < 0) {
                    scrollCallback?.onFailure()
                }
            }
        })
    }

    private fun openRequestDetails(item: PagedManageAvailabilityItem) {
        // Recorded first so the list can come back to the same item after the details screen
        // returns as request 1003.
        saveScrollPosition()
        val intent = AvailabilityRequestDetailsActivity.newIntent(requireContext(), item.availabilityRequest)
        startActivityForResult(intent, 1003)
    }

    private fun onPagedListChanged(adapter: ListItemAdapter, list: PagedList<PagedManageAvailabilityItem>?) {
        if (isFragmentGone) {
            return
        }

        adapter.submitList(list)
        // Runs 350 ms later on the main thread, for every new list; it does nothing unless a
        // position was saved.
        Handler(Looper.getMainLooper()).postDelayed({ scrollToSavedPosition() }, 350L)
    }

    private fun scrollToSavedPosition() {
        // Example: saved 12 puts item 12 at the top with offset 0, then resets to -1 so later
        // lists don't jump.
        if (scrollPosition >= 0) {
            layoutManager.scrollToPositionWithOffset(scrollPosition, 0)
            resetScrollPosition()
        }
    }

    private fun onLoadStateChanged(adapter: ListItemAdapter, loadingState: LoadingState?) {
        if (isFragmentGone) {
            return
        }

        // Status 0 keeps the refresh indicator, -2 shows the empty view, -1 shows the message
        if ((loadingState == null || loadingState.status != 0) && bindingOf.swipeRefreshLayout.isRefreshing) {
            // Any state other than status 0, null included, stops the indicator.
            bindingOf.swipeRefreshLayout.isRefreshing = false
        }

        // Passes null while the indicator shows; otherwise the status, or 1 when the state is
        // null.
        adapter.setFooterState(if (!bindingOf.swipeRefreshLayout.isRefreshing) loadingState?.status
                ?: 1 else null)

        // Status -2 swaps the list for the empty view.
        if (loadingState != null && loadingState.status == -2) {
            bindingOf.emptyView.visibility = View.VISIBLE
            bindingOf.availabilityList.visibility = View.GONE
        } else if (loadingState != null && loadingState.status == -1) {
            requireContext().showToast("${loadingState.message}")
        } else if (bindingOf.emptyView.visibility == View.VISIBLE) {
            // Any other state brings the list back if the empty view was showing.
            bindingOf.emptyView.visibility = View.GONE
            bindingOf.availabilityList.visibility = View.VISIBLE
        }
    }

    fun saveScrollPosition() {
        // RecyclerView.NO_POSITION (-1) when nothing is visible, which scrollToSavedPosition
        // treats as nothing saved.
        scrollPosition = layoutManager.findFirstVisibleItemPosition()
    }

    fun setScrollCallback(animator: ContentCallback) {
        scrollCallback = animator
    }

    fun setTabChangesListener(availabilityTabChangesListener: AvailabilityView) {
        tabChangesListener = availabilityTabChangesListener
    }
}
