/*
 * Shows a staff list with pull-to-refresh and name search, fed by an activity-scoped
 * StaffViewModel. onViewCreated reads the offline flag, starts the spinner, observes the view
 * state and triggers the first load, and each non-error state replaces the SectionedFilterAdapter
 * with one built from its items. Taps go through KtStaffPresenter, which either returns a message
 * to show or an id to open in the details activity with request code 1001. An OK result from that
 * activity, or a refreshList call through StaffMainListener, reloads the list after saving the
 * first visible position so onStaffResult can scroll back to it once.
 */
package com.zensato.apps.humandroid.fragment.staff

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.adapter.SectionedFilterAdapter
import com.zensato.apps.humandroid.adapter.items.EmployeeListItem
import com.zensato.apps.humandroid.databinding.FastScrollListBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.EmployeePresenter
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.presenter.SelectionListener
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.staff.StaffViewModel
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.Item
import com.zensato.apps.humandroid.fragment.staff.StaffMainFragment.StaffMainListener
import javax.inject.Inject

class StaffListFragment : BaseFragment(), StaffMainListener {

    companion object StaffListFragmentFactory {
        /**
         * Puts the offline flag in the arguments bundle; onViewCreated reads it back under the
         * same key.
         */
        fun newInstance(offlineMode: Boolean): StaffListFragment {
            val bundle = Bundle().apply {
                putBoolean("key_offline_mode", offlineMode)
            }
            return StaffListFragment().apply { arguments = bundle }
        }
    }

    private var _binding: FastScrollListBinding? = null

    private var offlineMode: Boolean = false

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var staffViewModel: StaffViewModel

    @Inject
    lateinit var staffPresenter: EmployeePresenter

    @Inject
    lateinit var ktStaffPresenter: KtStaffPresenter

    /**
     * Replaced on every result; filterStaff narrows it in place and restoreAll undoes that.
     */
    private var adapter = SectionedFilterAdapter()

    /**
     * -1 means nothing to restore; refreshStaffList sets it and onStaffResult applies it once,
     * then resets it.
     */
    private var scrollPosition = -1
    val binding: FastScrollListBinding get() = _binding!!

    override fun getViewBinding(): ViewBinding? {
        return _binding
    }

    override fun getContentRoot(): View? {
        return _binding?.scrollList
    }

    override fun injectDependencies() {
        HumanityApplication.get(activity).appComponent.inject(this)
    }

    /**
     * Called through StaffMainListener; it goes through refreshStaffList so the scroll position is
     * kept.
     */
    override fun refreshList() {
        refreshStaffList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelProvider = ViewModelProvider(requireActivity(), humanityViewModelFactory)
        // Activity scope with this class name as key keeps the loaded state across rebuilds of
        // this fragment's view.
        staffViewModel = viewModelProvider[StaffListFragment::class.java.name, StaffViewModel::class.java]
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isFragmentUnavailable) return
        requireActivity().menuInflater.inflate(R.menu.menu_list_view, menu)
        val item = menu.findItem(R.id.menu_search)

        val searchView = item.actionView as SearchView
        searchView.queryHint = getString(R.string.search)

        DateViewUtils.setTextColor(
            searchView,
            ContextCompat.getColor(requireActivity(), R.color.actionbarTextColor)
        )

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                filterStaff(newText)
                return false
            }
        })

        menu.findItem(R.id.menu_search).setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                return true
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FastScrollListBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        offlineMode = arguments?.getBoolean("key_offline_mode", false) ?: false

        if (!offlineMode) {
            // Skill loading is skipped in offline mode.
            staffPresenter.loadSkills(null)
        }

        val swipe = binding.swipeRefresh
        // Offline only disables the gesture; the refresh listener below is still attached, and
        // filterStaff turns the gesture back on only when online.
        if (offlineMode) {
            swipe.isEnabled = false
        }

        // The spinner stays on until onStaffResult gets a state whose status is not 0.
        swipe.setRefreshing(true)
        swipe.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.refresh_progress_1))
        swipe.setOnRefreshListener { refreshStaff() }

        staffViewModel.getViewState().observe(
            viewLifecycleOwner
        ) { viewState: StaffViewModel.StaffViewState? -> onStaffResult(viewState) }
        // The second argument is true only when online.
        staffViewModel.load(requireActivity(), !offlineMode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads only for an OK result under request code 1001, the code used when opening staff
        // details below.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            refreshStaffList()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun refreshStaff() {
        // Empties the visible list at once while the view model refreshes.
        adapter.clear()
        staffViewModel.refresh(requireActivity())
    }

    private fun onStaffResult(viewState: StaffViewModel.StaffViewState?) {
        val status = viewState?.source
        // status 0 means the data is still loading
        if (status == null || status.status != 0) {
            if (binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.isRefreshing = false
            }
        }
        // status -1 means an error with a message
        if (status != null && status.status == -1) {
            requireActivity().showToast(status.message.toString())
            return
        }
        val items = viewState!!.items
        binding.scrollList.setHasFixedSize(true)
        // A new adapter drops any filter applied by filterStaff, so the new items show unfiltered.
        adapter = SectionedFilterAdapter()
        adapter.add(items)
        adapter.setOnItemClickListener { item: Item<*>, view: View? ->
            if (item is EmployeeListItem) {
                // The presenter decides access: onStringSelected shows its text as a toast,
                // onIdSelected opens details for that id.
                ktStaffPresenter.checkEmployeeAccess(item.employeeItem, object : SelectionListener {
                    override fun onStringSelected(text: String) {
                        requireActivity().showToast(text)
                    }

                    override fun onIdSelected(id: Long) {
                        val intent = StaffDetailsActivity.newIntentWithMode(requireActivity(), id, offlineMode)
                        // Request code 1001 matches the check in onActivityResult, which reloads
                        // the list on an OK result.
                        startActivityForResult(intent, 1001)
                    }
                })
            }
        }
        // A new layout manager per result starts at the top unless a saved position is applied
        // below.
        val layoutManager = LinearLayoutManager(activity)
        binding.scrollList.layoutManager = layoutManager
        binding.scrollList.adapter = adapter
        if (scrollPosition != -1) {
            layoutManager.scrollToPositionWithOffset(scrollPosition, 0)
            scrollPosition = -1
        }
    }

    fun refreshStaffList() {
        // Shows the spinner right away; onStaffResult hides it when the load finishes.
        binding.swipeRefresh.isRefreshing = true

        val layoutManager = binding.scrollList.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            // If row 12 is the first visible row, the reloaded list scrolls to row 12 with offset
            // 0.
            scrollPosition = layoutManager.findFirstVisibleItemPosition()
        }
        // Passes false as the second argument, unlike the first load when online.
        staffViewModel.load(requireActivity(), false)
    }

    private fun filterStaff(filterText: String) {
        if (isFragmentUnavailable) return
        // An empty query restores every item and turns swipe refresh back on only when online.
        if (TextUtils.isEmpty(filterText)) {
            adapter.restoreAll()
            if (!offlineMode) {
                binding.swipeRefresh.isEnabled = true
            }
            binding.listContainer.visibility = View.GONE
            binding.swipeRefresh.visibility = View.VISIBLE
            return
        }

        // Pull-to-refresh stays off while a query is active.
        binding.swipeRefresh.isEnabled = false
        adapter.filterByName(filterText)
        // listContainer is shown in place of the list only when the filter leaves no rows.
        if (adapter.itemCount == 0) {
            binding.listContainer.visibility = View.VISIBLE
            binding.swipeRefresh.visibility = View.GONE
        } else {
            binding.listContainer.visibility = View.GONE
            binding.swipeRefresh.visibility = View.VISIBLE
        }
    }

}
