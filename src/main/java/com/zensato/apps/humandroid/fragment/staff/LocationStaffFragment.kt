/*
 * Shows a list of locations fed by a StaffLocationsViewModel and lets the user filter it from the
 * action bar search box. onCreate gets the view model scoped to the activity. onViewCreated reads
 * the offline flag, sets up pull-to-refresh and observes the view state, and most emitted states
 * rebuild the GroupieAdapter held in the adapter field. Filtering never changes that field: it
 * builds a separate adapter from the full list, adds a section header where the location type
 * changes and swaps it in, while an empty query puts the full adapter back. Tapping a location
 * saves the scroll position before opening details, and the next result restores it.
 */
package com.zensato.apps.humandroid.fragment.staff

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
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.SectionHeaderItem
import com.zensato.apps.humandroid.adapter.items.LocationItem
import com.zensato.apps.humandroid.databinding.FragmentLocationStaffBinding
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.presenter.LocationPresenter
import com.zensato.apps.humandroid.ui.CustomVerticalLayoutManager
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.staff.StaffLocationsViewModel
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import java.util.Locale
import javax.inject.Inject

class LocationStaffFragment : BaseFragment() {

    companion object LocationStaffFragmentFactory {
        /**
         * Puts the offline flag in the arguments bundle, which the framework keeps across
         * recreation; onViewCreated reads it back under the same key.
         */
        fun newInstance(offlineMode: Boolean): LocationStaffFragment {
            val bundle = Bundle().apply {
                putBoolean("key_offline_mode", offlineMode)
            }
            return LocationStaffFragment().apply { arguments = bundle }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentLocationStaffBinding? = null

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var locationsPositionsViewModel: StaffLocationsViewModel

    @Inject
    lateinit var locationPresenter: LocationPresenter

    /**
     * Read from arguments in onViewCreated; it turns off pull-to-refresh and is handed to the
     * presenter when building the details intent.
     */
    private var offlineMode = false

    val binding: FragmentLocationStaffBinding get() = _binding!!

    override fun getViewBinding(): ViewBinding? {
        return _binding
    }

    override fun getContentRoot(): View? {
        return _binding?.recyclerView
    }

    override fun injectDependencies() {
        HumanityApplication.get(activity).appComponent.inject(this)
    }

    /**
     * Holds the full, unfiltered list from the latest view state; filterLocations reads from it
     * and puts it back on an empty query.
     */
    var adapter = GroupieAdapter()
    /**
     * Assigned in onViewCreated; item taps save its scroll position and each result restores it.
     */
    lateinit var layoutManager: CustomVerticalLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity and keyed by this class name, so the view model and its loaded
        // state outlive a rebuild of this fragment's view.
        val viewModelProvider = ViewModelProvider(requireActivity(), humanityViewModelFactory)
        locationsPositionsViewModel = viewModelProvider[LocationStaffFragment::class.java.name, StaffLocationsViewModel::class.java]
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
                // Filters on every keystroke; returning false leaves SearchView's default handling
                // in place.
                filterLocations(newText)
                return false
            }
        })

        // Returning true from both callbacks lets the search action view expand and collapse.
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
        _binding = FragmentLocationStaffBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so nothing holds the destroyed view; binding must not be read
        // after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        offlineMode = arguments?.getBoolean("key_offline_mode", false) ?: false

        locationsPositionsViewModel.setFirstLoad(!offlineMode)

        val swipe = binding.swipeRefresh
        // Offline, the swipe gesture is disabled and no refresh listener is attached.
        if (offlineMode) {
            swipe.isEnabled = false
        } else {
            swipe.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.refresh_progress_1))
            swipe.setOnRefreshListener { refreshLocations() }
        }

        binding.recyclerView.setHasFixedSize(true)

        layoutManager = CustomVerticalLayoutManager(requireActivity())
        binding.recyclerView.layoutManager = layoutManager

        // Observing with viewLifecycleOwner stops delivery after onDestroyView, so
        // onLocationsResult is not called while the binding is null.
        locationsPositionsViewModel.getViewState().observe(
            viewLifecycleOwner
        ) { viewState: StaffLocationsViewModel.StaffLocationsViewState? ->
            onLocationsResult(viewState)
        }
        // The first load passes true; onResume follows with loadData(false), so opening the screen
        // makes both calls in that order.
        locationsPositionsViewModel.loadData(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, for example when coming back from the details
        // activity.
        locationsPositionsViewModel.loadData(false)
    }

    private fun refreshLocations() {
        locationsPositionsViewModel.refresh()
    }

    /**
     * Renders one view state: stops the spinner unless still loading, shows a snackbar and keeps
     * the current list on error, switches to the empty view for -2, and otherwise replaces the
     * adapter with the state's items.
     */
    private fun onLocationsResult(viewState: StaffLocationsViewModel.StaffLocationsViewState?) {
        if (isFragmentUnavailable) return

        val status = viewState?.source
        // status 0 means the data is still loading
        if (status == null || status.status != 0) {
            if (binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.isRefreshing = false
            }
        }
        // status -1 means an error with a message, -2 means there are no locations
        if (status != null && status.status == -1) {
            // On error the early return leaves the current adapter and list in place.
            Snackbar.make(binding.recyclerView, status.message.toString(), Snackbar.LENGTH_LONG).show()
            return
        } else if (status!!.status == -2) {
            // After showing the empty view the method still goes on to install an adapter with the
            // state's items.
            binding.emptyState.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else if (status.status == -1) {
            requireActivity().showToast(status.message.toString())
        } else if (binding.emptyState.visibility == View.VISIBLE) {
            binding.emptyState.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        val data = viewState!!.items
        // A new adapter per result replaces the field that filtering reads, so a query already
        // typed is not applied again to the new items.
        adapter = GroupieAdapter()
        setItemClickListener(adapter)
        adapter.add(data)

        binding.recyclerView.adapter = adapter
        // Restores the position saved by the click listener before it opened details.
        layoutManager.restoreScrollPosition()
    }

    /**
     * Builds a filtered copy rather than changing the adapter field, so clearing the query can
     * reinstate the full list.
     */
    private fun filterLocations(text: String) {
        if (TextUtils.isEmpty(text)) {
            binding.recyclerView.adapter = adapter
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyState.visibility = View.GONE
            return
        }

        // Both sides are lowercased with the default locale so matching ignores case; the query
        // "Main" matches the display text "main office" or an address containing "main".
        val lowerCaseText = text.lowercase(Locale.getDefault())

        // This local adapter shadows the field; this.adapter is the source list being scanned.
        val adapter = GroupieAdapter()
        //check every item for if it contains text, add to new adapter if so
        for (i in 0 until this.adapter.itemCount) {
            val item = this.adapter.getItem(i)
            // Only LocationItem rows are tested, so headers in the source are skipped and rebuilt
            // below.
            if (item is LocationItem) {
                if ((item.location.displayText
                        .lowercase(Locale.getDefault())
                            .contains(lowerCaseText) || item.location.address
                        .lowercase(Locale.getDefault()).contains(lowerCaseText))
                ) {
                    // A header goes in at index 0 before the first match and before any later
                    // match whose type differs from the last added item; matches of types A, A, B
                    // give header, A, A, header, B.
                    val size = adapter.itemCount
                    if (size == 0) {
                        addSectionHeader(0, adapter, item)
                    } else {
                        val prevItem = adapter.getItem(size - 1)
                        if (prevItem is LocationItem
                            && prevItem.location.type != item.location.type
                        ) {
                            addSectionHeader(size, adapter, item)
                        }
                    }

                    adapter.add(item)
                }
            }
        }

        setItemClickListener(adapter)
        // Passing true discards the old adapter's item views instead of reusing them.
        binding.recyclerView.swapAdapter(adapter, true)
        if (adapter.itemCount == 0) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyState.visibility = View.VISIBLE
            binding.emptyText.text = getString(R.string.txt_no_matching_locations)
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyState.visibility = View.GONE
        }
    }

    /**
     * Chooses the header text by the location's kind, checking default first, then regular,
     * otherwise custom, and inserts it at pos.
     */
    fun addSectionHeader(pos: Int, adapter: GroupieAdapter, locationItem: LocationItem) {
        val header: SectionHeaderItem = SectionHeaderItem()
        val location = locationItem.location
        header.setCount(
            if (location.isDefaultLocation()) R.string.txt_default_locations
            else if (location.isRegular()) R.string.txt_regular_position
            else R.string.txt_custom_position
        )
        adapter.add(pos, header)
    }

    fun setItemClickListener(adapter: GroupieAdapter) {
        adapter.setOnItemClickListener { item: Item<*>, view: View ->
            if (item is LocationItem) {
                // Saved before leaving so onLocationsResult can restore it when the list is
                // rebuilt.
                layoutManager.saveScrollPosition()
                startActivity(locationPresenter.createLocationDetailsIntent(requireActivity(), item, offlineMode))
            }
        }
    }

}
