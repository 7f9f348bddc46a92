/*
 * Shows a selectable list for the TcpState passed in the launching intent, using either a fixed
 * selection list with tabs or a paged list fed by the view model. onCreate wires search and view
 * model observers first, then seeds the view model from the intent, builds the paged adapter and
 * calls load; LiveData only delivers once the activity is started, so tcpAdapter exists before any
 * observer touches it. Search text goes to the view model, and each view model event restarts
 * paging collection into the adapter. Clicks from both lists end in viewModel.selectItem.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState

import com.google.android.material.tabs.TabLayout
import com.zensato.app.common.content.AppErrorObject
import com.zensato.app.common.extensions.parcelableExtra
import com.zensato.app.tcp.state.TcpState
import com.zensato.apps.humandroid.ColorResources
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.PagedTcpAdapter
import com.zensato.apps.humandroid.adapter.SelectionListAdapter
import com.zensato.apps.humandroid.databinding.ActivityTcpPagedSelectionBinding
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.TcpPagedViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TCPPagedSelectionActivity : BaseActivity() {

    /**
     * onAppError casts the paged list's adapter to this interface, so whatever adapter is attached
     * to pagedList is expected to implement it.
     */
    interface AdapterBehavior {
        fun refreshAdapter()
    }

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var viewModel: TcpPagedViewModel
    private lateinit var binding: ActivityTcpPagedSelectionBinding

    private lateinit var tcpAdapter: PagedTcpAdapter

    /**
     * Holds the single running paging collection so a new event can cancel it before starting
     * another, keeping only one PagingData stream feeding tcpAdapter.
     */
    private var pagingJob: Job? = null

    /**
     * One listener is shared by the paged adapter and every SelectionListAdapter, so both lists
     * route the clicked id through onItemSelected.
     */
    private val itemClickListener = ItemClickListener<Long> { id ->
        onItemSelected(id)
    }

    override val activityViewModel: TcpPagedViewModel
        get() = viewModel

    override fun injectDependencies() {
        HumanityApplication.from(this).appComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTcpPagedSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        // The explicit key is the class name, so the same view model instance comes back for this
        // activity across configuration changes.
        viewModel = ViewModelProvider(this, humanityViewModelFactory)
                .get(TcpPagedViewModel::class.java.name, TcpPagedViewModel::class.java)

        ViewUtils.styleSwipeRefresh(binding.swipeRefresh)
        setupSearchView()

        observeViewModel()

        // With no state extra the title stays unset and initState is skipped, but adapters are
        // still built and load still runs.
        val state = intent.parcelableExtra(EXTRA_STATE, TcpState::class.java)
        if (state != null) {
            binding.titleText.text = state.stateConfigurationOptions
                .title
            viewModel.initState(this, state)
        }

        initAdapters()
        viewModel.load()

        // Ties the base class's loading notifications to the pull-to-refresh spinner.
        addLoadingCallback(object : BaseActivity.LoadingCallback {
            override fun onLoadingStarted() {
                binding.swipeRefresh.isRefreshing = true
            }

            override fun onLoadingFinished() {
                binding.swipeRefresh.isRefreshing = false
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)

        }
    }

    private fun initAdapters() {
        tcpAdapter = PagedTcpAdapter(itemClickListener)

        lifecycleScope.launch {
            // collectLatest drops handling of an older load state when a newer one arrives, so
            // visibility always reflects the latest adapter contents.
            tcpAdapter.loadStateFlow.collectLatest { loadState ->
                // The default tab shows the selection list, so the paged list is left alone there
                if (binding.tabLayout.isVisible && binding.tabLayout.selectedTabPosition == 0) {
                    return@collectLatest
                }
                // For example, after a refresh that returns no rows itemCount is 0, so the empty
                // view is shown and the paged list hidden.
                val isListEmpty = tcpAdapter.itemCount < 1
                binding.emptyView.isVisible = isListEmpty
                binding.pagedList.isVisible = !isListEmpty

                // Only the refresh state drives the spinner, so appending further pages does not
                // show it.
                binding.swipeRefresh.isRefreshing = loadState.refresh is LoadState.Loading
            }
        }

        binding.swipeRefresh.setOnRefreshListener { onRefreshRequested() }
        binding.pagedList.adapter = tcpAdapter
        // The touch counts as consumed whenever hiding the keyboard reports true, since that
        // result is returned to the touch system.
        binding.pagedList.setOnTouchListener { view, _ -> onTouchHideKeyboard(view) }
    }

    /**
     * Sets up Search View and associated listeners
     */
    private fun setupSearchView() {
        binding.searchBar.root.isVisible = true
        val searchView = binding.searchBar.searchView

        //theming
        ViewUtils.setSearchIconColor(searchView, ContextCompat.getColor(this, ColorResources.searchIconColor))
        ViewUtils.setSearchTextColor(searchView, ContextCompat.getColor(this, ColorResources.searchTextColor))
        //end theming

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling; the query
                // has already been applied on every text change.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every keystroke, including clearing to an empty string, is sent to the view
                // model as the new query.
                viewModel.setSearchQuery(newText)
                return true
            }
        })
    }

    /**
     * Shows the tabs and adds a listener that switches between
     * the selection list and the paged list when a tab is selected
     */
    private fun setupTabs() {
        binding.tabLayout.isVisible = true
        // items() can emit more than once and calls this each time it is non-empty, so old
        // listeners are cleared to avoid stacking duplicates.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab is assumed non-null here; the position alone decides which list to show.
                val position = tab!!.position

                hideKeyboard(binding.tabLayout)

                // Tab 0 is the selection list; any other position switches to the paged list with
                // search and refresh enabled.
                if (position == 0) {
                    showList()
                } else {
                    binding.swipeRefresh.isEnabled = true
                    binding.searchBar.root.isVisible = true
                    binding.selectionList.isVisible = false

                    // Visibility is decided from the current itemCount because the load state
                    // collector skips its updates while tab 0 is showing.
                    if (tcpAdapter.itemCount > 0) {
                        binding.pagedList.isVisible = true
                        binding.emptyView.isVisible = false
                    } else {
                        binding.pagedList.isVisible = false
                        binding.emptyView.isVisible = true
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Handle select events from the lists
     */
    private fun onItemSelected(id: Long) {
        viewModel.selectItem(this, id, this)
    }

    /**
     * Reload the search query on refresh.
     */
    private fun onRefreshRequested() {
        // Refresh works by resubmitting the search bar's current text to the view model.
        viewModel.setSearchQuery(binding.searchBar.searchView.query.toString())
    }

    /**
     * Show the list for the default tab of this selection.
     */
    private fun showList() {
        // Pull-to-refresh and search only apply to the paged list, so both are turned off for the
        // default tab.
        binding.swipeRefresh.isEnabled = false
        binding.searchBar.root.isVisible = false
        binding.selectionList.isVisible = true
        binding.pagedList.isVisible = false
        binding.emptyView.isVisible = false
    }

    /**
     * Specialised touch listener so the keyboard will be hidden
     * when a click is registered outside the keyboard and within
     * the adapter itself.
     */
    private fun onTouchHideKeyboard(view: View): Boolean {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Hide the soft keyboard
     */
    private fun hideKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun observeViewModel() {
        // Each event cancels the previous collection and starts a new one for event.key; inside,
        // collectLatest abandons an unfinished submitData when a newer PagingData arrives.
        viewModel.events().observe(this) { event ->
            pagingJob?.cancel()
            pagingJob = lifecycleScope.launch {
                viewModel.pagingDataFor(this@TCPPagedSelectionActivity, event.key)
                    .collectLatest {
                        tcpAdapter.submitData(it)
                    }
            }
        }

        viewModel.items().observe(this) {
            // A non-empty list shows the selection list with tabs; an empty one leaves only the
            // paged list with search and hides the tabs.
            if (it.isNotEmpty()) {
                binding.selectionList.adapter = SelectionListAdapter(it, itemClickListener)
                binding.pagedList.isVisible = false
                binding.selectionList.isVisible = true
                // showList runs before setupTabs so the default tab's layout is applied before the
                // tab listener is attached.
                showList()
                setupTabs()
            } else {
                binding.pagedList.isVisible = true
                binding.selectionList.isVisible = false
                binding.searchBar.root.isVisible = true
                binding.tabLayout.isVisible = false
            }
        }
    }

    override fun onAppError(appErrorObject: AppErrorObject) {
        super.onAppError(appErrorObject)
        (binding.pagedList.adapter as AdapterBehavior).refreshAdapter()
    }

    companion object {
        private const val EXTRA_STATE = "key:paged_selection_state"

        /**
         * Packs the state under EXTRA_STATE, the same key onCreate reads it back from.
         */
        fun newIntent(context: Context, tcpState: TcpState): Intent {
            val intent = Intent(context, TCPPagedSelectionActivity::class.java)
            intent.putExtra(EXTRA_STATE, tcpState)
            return intent
        }
    }
}
