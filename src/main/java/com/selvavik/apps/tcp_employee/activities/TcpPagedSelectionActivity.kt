/*
 * Shows a selection screen configured by a StateConfiguration passed in the intent. It offers a
 * primary list of view-model items and, on a second tab, a searchable paged list. onCreate wires
 * the binding, view model, search bar and observers, then hands the intent state to the view model
 * and resets the search. Each search result from the view model restarts a coroutine that feeds
 * paged data into tcpAdapter, whose load states toggle the empty text and refresh spinner. Both
 * lists share one click listener, so a tap in either list reaches viewModel.submit through
 * onItemSelected.
 */
package com.selvavik.apps.tcp_employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.tcp_employee.adapter.custom_adapters.PagedSelectionAdapter as SelectionListAdapter
import com.selvavik.apps.tcp_employee.adapter.listeners.ItemListener
import com.selvavik.apps.tcp_employee.adapter.paging_adapter.PagedSelectionAdapter
import com.selvavik.apps.tcp_employee.databinding.TabbedListBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.applyRefreshColors
import com.selvavik.apps.tcp_employee.extensions.setupSearch
import com.selvavik.apps.tcp_employee.viewmodels.TcpPagedSelectionViewModel
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TcpPagedSelectionActivity : TcpErrorActivity() {

    /**
     * Read by the ViewModelProvider lookup in onCreate, so injection must have run before that
     * point.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var viewModel: TcpPagedSelectionViewModel
    private lateinit var binding: TabbedListBinding
    private lateinit var tcpAdapter: PagedSelectionAdapter
    /**
     * Holds the coroutine collecting the current query's pages. It is cancelled on every new
     * search result so that only one query feeds tcpAdapter.
     */
    private var searchJob: Job? = null

    /**
     * Shared by the primary list adapter and the paged adapter, so ids from both lists end up in
     * the same submit call.
     */
    private val itemClickListener = ItemListener<Long> {
        onItemSelected(it)
    }

    private fun observeViewModel() {
        viewModel.observeSearchResults().observe(this) { searchResult ->
            searchJob?.cancel()
            searchJob = lifecycleScope.launch {
                // collectLatest abandons submitting a PagingData once a newer one arrives from the
                // same flow.
                viewModel.pagedResults(this@TcpPagedSelectionActivity, searchResult.text).collectLatest {
                    tcpAdapter.submitData(it)
                }
            }
        }
        // A non-empty list shows the primary list with tabs. An empty list leaves only the search
        // bar and paged list, with the tabs hidden.
        viewModel.items.observe(this) { itemsList ->
            if (itemsList.isNotEmpty()) {
                // A new adapter is built on every non-empty emission rather than updating the old
                // one.
                binding.primaryList.adapter = SelectionListAdapter(
                    itemsList, itemClickListener
                )
                binding.secondaryList.visibility = View.GONE
                binding.primaryList.visibility = View.VISIBLE
                // Besides repeating the two visibility settings above, this disables
                // pull-to-refresh and hides the search bar and empty text, which is the tab-0
                // layout.
                resetListView()
                initTabs()
            } else {
                binding.secondaryList.visibility = View.VISIBLE
                binding.primaryList.visibility = View.GONE
                binding.includedBar.root.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Behaviour that the adapter of the secondary list must implement.
     */
    interface AdapterBehavior {
        /**
         * Resets the adapter's state.
         */
        fun reset()
    }

    /**
     * Requires the secondary list's adapter, tcpAdapter, to implement AdapterBehavior; otherwise
     * the cast throws ClassCastException.
     */
    override fun onContentLoaded(appErrorObject: AppError) {
        super.onContentLoaded(appErrorObject)
        (binding.secondaryList.adapter as AdapterBehavior).reset()
    }

    /**
     * Layout for tab 0, the primary list. The paged list, search bar and refresh gesture are all
     * off.
     */
    private fun resetListView() {
        binding.refreshLayout.isEnabled = false
        binding.includedBar.root.visibility = View.GONE
        binding.primaryList.visibility = View.VISIBLE
        binding.secondaryList.visibility = View.GONE
        binding.emptyText.visibility = View.GONE
    }

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    /**
     * Returns a lateinit field, so calling this before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun getViewModel(): TcpPagedSelectionViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabbedListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        title = ""
        // The explicit key is the class name, so the same ViewModelStore entry is reused across
        // recreations.
        viewModel = ViewModelProvider(
            this, humanityViewModelFactory
        )[TcpPagedSelectionViewModel::class.java.name, TcpPagedSelectionViewModel::class.java]
        binding.refreshLayout.applyRefreshColors()
        initSearch()
        observeViewModel()
        // When the extra is absent, the footer title and the view model state update are both
        // skipped.
        intent.getParcelableExtraCompat(
            "key:paged_selection_state", StateConfiguration::class.java
        )?.run {
            binding.footerText.text = stateConfigurationOptions.title
            viewModel.updateFromState(this@TcpPagedSelectionActivity, this)
        }
        // LiveData observers registered above only fire once the activity is started, so
        // tcpAdapter is assigned here before their first callback uses it.
        initAdapters()
        viewModel.resetSearch()
        // onBack turns the refresh spinner on and onDismiss turns it off.
        listener = object : NavigationListener {
            override fun onDismiss() {
                binding.refreshLayout.isRefreshing = false
            }

            override fun onBack() {
                binding.refreshLayout.isRefreshing = true
            }
        }
    }

    private fun onItemSelected(id: Long) {
        viewModel.submit(
            this@TcpPagedSelectionActivity, id, this@TcpPagedSelectionActivity
        )
    }

    private fun initAdapters() {
        tcpAdapter = PagedSelectionAdapter(itemClickListener)
        lifecycleScope.launch {
            tcpAdapter.loadStateFlow.collectLatest {
                // While tab 0 is showing, load-state changes are ignored so they do not reveal the
                // paged list over the primary one.
                if (binding.tabLayout.visibility == View.VISIBLE && binding.tabLayout.selectedTabPosition == 0) {
                    return@collectLatest
                }
                // For example, a finished refresh with 0 items shows the empty text, while 1 or
                // more items shows the paged list.
                if (tcpAdapter.itemCount < 1) {
                    binding.emptyText.visibility = View.VISIBLE
                    binding.secondaryList.visibility = View.GONE
                } else {
                    binding.emptyText.visibility = View.GONE
                    binding.secondaryList.visibility = View.VISIBLE
                }
                // Only the refresh state drives the spinner; append and prepend loads do not
                // affect it.
                binding.refreshLayout.isRefreshing = when (it.refresh) {
                    is LoadState.Loading -> true
                    is LoadState.Error -> false
                    is LoadState.NotLoading -> false
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh re-runs the current search text through the same debounced path as
            // typing.
            viewModel.searchWithDebounce(binding.includedBar.searchView.query.toString())
        }
        binding.secondaryList.apply {
            adapter = tcpAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Reacts only at the start of a drag, not on settling or fling, so the
                    // keyboard is hidden once per gesture.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val inputManager =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        val view: View? = this@TcpPagedSelectionActivity.currentFocus

                        // Hide the keyboard and drop the focus once the user starts dragging the list
                        if (view != null) {
                            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
                            view.clearFocus()
                        }
                    }
                }
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow takes the same path as a back press.
        if (item.itemId == android.R.id.home) {
            handleBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initSearch() {
        binding.includedBar.root.visibility = View.VISIBLE
        binding.includedBar.setupSearch(this) { s -> viewModel.searchWithDebounce(s) }
    }

    private fun initTabs() {
        binding.tabLayout.visibility = View.VISIBLE
        // initTabs runs on every non-empty items emission, so clearing first keeps exactly one
        // listener attached.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The non-null assertion throws if TabLayout ever passes a null tab.
                val selectedPosition = tab!!.position
                hideKeyboard(binding.tabLayout)
                // Position 0 is the primary list. Any other position shows the paged list, enables
                // refresh and shows the search bar.
                if (selectedPosition == 0) {
                    resetListView()
                } else {
                    binding.refreshLayout.isEnabled = true
                    binding.includedBar.root.visibility = View.VISIBLE
                    binding.primaryList.visibility = View.GONE
                    // Uses the same item-count rule as the load-state collector, since that
                    // collector skipped its updates while tab 0 was showing.
                    if (tcpAdapter.itemCount > 0) {
                        binding.secondaryList.visibility = View.VISIBLE
                        binding.emptyText.visibility = View.GONE
                    } else {
                        binding.secondaryList.visibility = View.GONE
                        binding.emptyText.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
    }

    /**
     * Only hides the soft keyboard and leaves focus unchanged, unlike the scroll listener, which
     * also clears focus.
     */
    private fun hideKeyboard(view: View) {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {

        fun createIntent(
            context: Context, tcpState: StateConfiguration
        ): Intent {
            // The extra key must match the one read in onCreate, or the screen starts without its
            // state.
            return Intent(context, TcpPagedSelectionActivity::class.java).apply {
                putExtra("key:paged_selection_state", tcpState)
            }
        }
    }
}
