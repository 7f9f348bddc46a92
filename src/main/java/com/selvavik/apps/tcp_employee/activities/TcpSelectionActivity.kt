/*
 * Shows a list of choices described by a StateConfiguration passed in the start intent, with an
 * optional search box that swaps the full list for filtered results. onCreate reads the intent,
 * hands the configuration to TcpSelectionViewModel and then reacts to its LiveData: the loaded
 * list builds a SelectionAdapter, loading turns the refresh spinner on, enabled flags toggle every
 * row, and filter results replace the list adapter. The NavigationListener callbacks turn the
 * spinner off again and re-enable or disable the rows, so they pair with the loading signal.
 */
package com.selvavik.apps.tcp_employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.tcp_employee.adapter.custom_adapters.SelectionAdapter
import com.selvavik.apps.tcp_employee.databinding.SelectionBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.extensions.setupSearch
import com.selvavik.apps.tcp_employee.viewmodels.TcpSelectionViewModel
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.TimezoneState
import com.xwray.groupie.GroupieAdapter

class TcpSelectionActivity : TcpErrorActivity() {

    private lateinit var binding: SelectionBinding
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private var selectionAdapter: SelectionAdapter? = null
    private var groupieAdapter: GroupieAdapter? = null
    private lateinit var viewModel: TcpSelectionViewModel

    /**
     * Search is offered only when the configuration is a TimezoneState; every other configuration
     * gets the search layout hidden.
     */
    companion object {
        fun createIntent(context: Context, stateConfiguration: StateConfiguration): Intent {
            val intent = Intent(context, TcpSelectionActivity::class.java)
            intent.putExtra("key:selection_state", stateConfiguration)
            intent.putExtra("key:search_enabled", stateConfiguration is TimezoneState)
            return intent
        }
    }

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.toolbar)
        title = ""
        binding.selectionRefresh.disableRefresh()
        // Loading only ever sets the spinner on, so these callbacks are what stop it; onBack
        // leaves the rows clickable again, while onDismiss keeps them disabled.
        listener = object : NavigationListener {
            override fun onBack() {
                binding.selectionRefresh.isRefreshing = false
                viewModel.enabledLiveData.postValue(true)
            }

            override fun onDismiss() {
                binding.selectionRefresh.isRefreshing = false
                viewModel.enabledLiveData.postValue(false)
            }
        }
        // The ViewModel is stored under this activity's class name, so it survives configuration
        // changes for this screen.
        viewModel = ViewModelProvider(
            this,
            humanityViewModelFactory
        )[TcpSelectionActivity::class.java.name, TcpSelectionViewModel::class.java]
        // Assumes the activity was started through createIntent; without the configuration extra
        // this line throws.
        val configuration =
            intent.getParcelableExtraCompat("key:selection_state", StateConfiguration::class.java)!!
        if (intent.getBooleanExtra("key:search_enabled", false)) {
            initSearchView()
        } else {
            binding.searchLayout.root.visibility = View.GONE
        }
        binding.selectionTitle.text = configuration.stateConfigurationOptions.title
        viewModel.setState(configuration)
        // Each emission builds a new SelectionAdapter, which also becomes the adapter restored
        // when a search is cleared.
        viewModel.loadSelectionList(this, this).observe(this) { data ->
            selectionAdapter = SelectionAdapter(data!!)
            binding.selectionList.layoutManager =
                LinearLayoutManager(this)
            binding.selectionList.adapter = selectionAdapter
        }
        viewModel.loadingSignal.observe(this) { binding.selectionRefresh.isRefreshing = true }
        // Emissions before the first list arrives find no adapter and are dropped.
        viewModel.enabledLiveData.observe(this) { data ->
            selectionAdapter?.setAllEnabled(data!!)
        }
        // A null result means no filter is active, so the full SelectionAdapter is put back and
        // the empty view hidden.
        viewModel.filteredItemsLiveData.observe(this) { data ->
            if (data === null) {
                groupieAdapter = null
                binding.emptyView.visibility = View.GONE
                binding.selectionList.adapter = selectionAdapter
                binding.selectionList.visibility = View.VISIBLE
                return@observe
            }
            groupieAdapter = GroupieAdapter().apply {
                addAll(data)
            }
            // Passing true discards the views of the previous adapter instead of reusing them for
            // the filtered rows.
            binding.selectionList.swapAdapter(groupieAdapter, true)
            // An empty filter result hides the list and shows the empty view instead.
            if (groupieAdapter!!.itemCount == 0) {
                binding.selectionList.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.selectionList.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            }
        }
    }

    private fun initSearchView() {
        binding.searchLayout.root.visibility = View.VISIBLE
        // Every query typed is forwarded to the ViewModel, whose result arrives through
        // filteredItemsLiveData.
        binding.searchLayout.setupSearch(this) { query: String -> viewModel.filterItems(query) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
