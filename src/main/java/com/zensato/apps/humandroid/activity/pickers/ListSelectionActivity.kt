package com.zensato.apps.humandroid.activity.pickers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensato.app.common.extensions.getParcelableCompat
import com.zensato.app.common.extensions.showMessage
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.custom_adapter.SelectableItemsGroupAdapter
import com.zensato.apps.humandroid.databinding.ActivityListSelectionBinding
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.ui.extensions.setupSearch
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.pickers.ListSelectionViewModel
import com.zensato.apps.humandroid.viewmodels.pickers.ListSelectionViewModel.SelectionScreenData
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

/**
 * A generic picker activity that displays a list of string items described by [SelectionScreenData]
 * (see [createIntent]) and returns the chosen item under "key:selected_id".
 */
class ListSelectionActivity : BaseActivity() {

    /**
     * Obtained in onCreate under the activity's class name as key, so the same instance survives
     * configuration changes.
     */
    private lateinit var viewModel: ListSelectionViewModel

    /**
     * Adapter for the full item list; the search observer reattaches it when a search is cleared.
     */
    private var selectableAdapter: SelectableItemsGroupAdapter? = null

    // Adapter holding the current search results, null while no search is active
    private var groupAdapter: GroupieAdapter? = null

    private lateinit var binding: ActivityListSelectionBinding
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    /**
     * Casts whatever adapter is attached right now, so during a search, updates and enable changes
     * go to the search-results adapter. It requires the items observer to have attached an adapter
     * first.
     */
    private fun getRecyclerAdapter(): SelectableItemsGroupAdapter {
        return binding.recyclerView.adapter as SelectableItemsGroupAdapter
    }

    private fun observeViewModel() {
        // Each emission builds a fresh adapter and layout manager, and the `!!` means a null list
        // is not accepted.
        viewModel.items.observe(this) { initialItems ->
            this@ListSelectionActivity.selectableAdapter = SelectableItemsGroupAdapter(initialItems!!)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = this.selectableAdapter
        }

        viewModel.selectionUpdate.observe(this) {
            // The row is always refreshed; it is marked selected only when the update says so, so
            // a deselection just redraws it.
            getRecyclerAdapter().updateItem(it.id)
            if (it.isSelected) {
                getRecyclerAdapter().setSelected(it.id)
            }
        }

        // A chosen item ends the picker: the spinner stops, the id goes back with RESULT_OK and
        // the activity closes.
        viewModel.selectedItem.observe(this) {
            binding.refreshLayout.isRefreshing = false
            val result = Intent()
                    .putExtra("key:selected_id", it)
            this@ListSelectionActivity.setResult(Activity.RESULT_OK, result)
            this@ListSelectionActivity.finish()
        }

        viewModel.searchResults.observe(this) { searchResults ->
            if (searchResults == null) {
                groupAdapter = null
                binding.emptyView.visibility = View.GONE
                binding.recyclerView.adapter = selectableAdapter
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                groupAdapter = SelectableItemsGroupAdapter(searchResults)

                // Passing true makes RecyclerView drop and recycle the old adapter's views instead
                // of reusing them.
                binding.recyclerView.swapAdapter(groupAdapter, true)
                // A query that matches nothing gives itemCount 0, so the list is hidden and the
                // empty view shown.
                if (groupAdapter!!.itemCount == 0) {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }
            }
        }

        viewModel.errorMessage.observe(this) { message ->
            getRecyclerAdapter().setItemsEnabled(true)
            this@ListSelectionActivity.showMessage(message!!)
            binding.refreshLayout.isRefreshing = false
        }

        viewModel.loading.observe(this) {
            // Rows are disabled while work runs so no further picks can start, and the refresh
            // spinner shows progress.
            getRecyclerAdapter().setItemsEnabled(false)
            binding.refreshLayout.isRefreshing = true
        }
    }

    override fun inject() {
        HumanityApplication.get(this)
                .appComponent
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityListSelectionBinding.inflate(this.layoutInflater)
        setContentView(binding.root)


        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar)

        // The `!!` makes an intent built without createIntent crash here.
        val screenData = intent.getParcelableCompat(
            "key:selection_data",
            ListSelectionViewModel.SelectionScreenData::class.java
        )!!

        // Pull-to-refresh is switched off, so the layout serves only as a progress indicator
        // through isRefreshing.
        binding.refreshLayout.isEnabled = false
        ViewUtils.setupRefreshLayout(binding.refreshLayout)

        binding.toolbarLayout.toolbarTitle.text = screenData.title

        val provider = ViewModelProvider(this, humanityViewModelFactory)
        viewModel = provider[ListSelectionActivity::class.java.name, ListSelectionViewModel::class.java]
        // The view model gets the screen data before any observer or load call relies on it.
        viewModel.setup(screenData)

        observeViewModel()

        if (screenData.isSearchable) {
            binding.searchLayout.searchContainer.visibility = View.VISIBLE
            // Each change in the search text is forwarded to the view model, which answers through
            // searchResults.
            binding.searchLayout.setupSearch(this) { newValue -> viewModel.search(newValue) }
        } else {
            binding.searchLayout.searchContainer.visibility = View.GONE
        }

        // Loading starts last, after the observers and search wiring are in place.
        viewModel.loadItems(this)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishing here without setResult hands the caller the default RESULT_CANCELED.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        fun createIntent(context: Context, selectionScreenData: SelectionScreenData): Intent {
            return Intent(context, ListSelectionActivity::class.java).apply {
                // The extra key must match the one onCreate reads.
                putExtra("key:selection_data", selectionScreenData)
            }
        }
    }
}
