/*
 * Shows a pickable list built from the SelectionScreenData passed in the launching intent and
 * hands the chosen id back to the caller. onCreate reads that extra, creates the view model,
 * registers every observer, optionally wires search, and calls attach last. After that, LiveData
 * from the view model drives the screen: the full list, selection changes, filter results,
 * loading, errors and a final result that closes the activity. Two adapter references are kept so
 * the full list can be put back when a filter is cleared.
 */
package com.selvavik.apps.tcp_employee.activities.pickers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.tcp_employee.activities.BaseActivity
import com.selvavik.apps.tcp_employee.adapter.custom_adapters.SelectionAdapter as SelectableItemsGroupAdapter
import com.selvavik.apps.tcp_employee.databinding.RecyclerListBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.extensions.setupSearch
import com.selvavik.apps.tcp_employee.viewmodels.pickers.ListSelectionViewModel
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class ListSelectionActivity : BaseActivity() {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    companion object {

        fun createIntent(
            context: Context,
            selectionScreenData: ListSelectionViewModel.SelectionScreenData
        ): Intent {
            val intent = Intent(context, ListSelectionActivity::class.java)
            // This key must match the one read in onCreate, or the screen crashes on the non-null
            // assertion there.
            intent.putExtra("key:selection_data", selectionScreenData)
            return intent
        }
    }

    lateinit var binding: RecyclerListBinding

    lateinit var viewModel: ListSelectionViewModel

    var itemsAdapter: SelectableItemsGroupAdapter? = null
    var groupieAdapter: GroupieAdapter? = null

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolBar(binding.headerSection.toolbar)

        // The !! means starting this activity without the extra from createIntent throws here.
        val selectionData =
            intent.getParcelableExtraCompat(
                "key:selection_data",
                ListSelectionViewModel.SelectionScreenData::class.java
            )!!

        binding.refreshLayout.disableRefresh()

        binding.headerSection.title.text = selectionData.title

        // The explicit key ties the view model to this activity's store, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProvider(
            this,
            humanityViewModelFactory
        )[ListSelectionActivity::class.java.name, ListSelectionViewModel::class.java]
        viewModel.setup(selectionData)
        observeViewModel()

        if (selectionData.searchable) {
            binding.footerSection.searchView.visibility = View.VISIBLE
            binding.footerSection.setupSearch(this) { viewModel.updateSearch(it) }
        } else {
            binding.footerSection.searchView.visibility = View.GONE
        }

        // Runs after observers and search are in place, so anything attach triggers is seen by a
        // fully wired screen.
        viewModel.attach(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Casts whatever adapter the list currently holds, so while a search result is shown this is
     * the filtered adapter, not itemsAdapter.
     */
    val recyclerItemsAdapter: SelectableItemsGroupAdapter
        get() = binding.listView.adapter as SelectableItemsGroupAdapter

    private fun observeViewModel() {
        // Every emission builds a new adapter and layout manager, replacing any earlier list.
        viewModel.items().observe(this) { items ->
            itemsAdapter = SelectableItemsGroupAdapter(items!!)
            binding.listView.layoutManager = LinearLayoutManager(this)
            binding.listView.adapter = itemsAdapter
        }

        viewModel.selectionState().observe(this) { state ->
            recyclerItemsAdapter.deselectOthers(state.value)
            if (state.selected) {
                recyclerItemsAdapter.selectMatching(state.value)
            }
        }

        viewModel.result().observe(this) { value ->
            binding.refreshLayout.isRefreshing = false
            // The caller reads the choice under "key:selected_id"; the activity finishes right
            // after setting it.
            setResult(Activity.RESULT_OK, Intent().putExtra("key:selected_id", value))
            finish()
        }

        viewModel.filteredItems().observe(this) { items ->
            // No filter result: show the full list again
            if (items == null) {
                groupieAdapter = null
                binding.emptyText.visibility = View.GONE
                // Reattaches the same full-list instance kept in itemsAdapter, so its selection
                // state comes back with it.
                binding.listView.adapter = itemsAdapter
                binding.listView.visibility = View.VISIBLE
            } else {
                groupieAdapter = SelectableItemsGroupAdapter(items)
                // Passing true lets the list drop and recycle the views of the previous adapter.
                binding.listView.swapAdapter(groupieAdapter, true)
                // A filter matching nothing hides the list and shows the empty text instead.
                when (groupieAdapter!!.itemCount) {
                    0 -> {
                        binding.listView.visibility = View.GONE
                        binding.emptyText.visibility = View.VISIBLE
                    }

                    else -> {
                        binding.listView.visibility = View.VISIBLE
                        binding.emptyText.visibility = View.GONE
                    }
                }
            }
        }

        viewModel.errorMessage().observe(this) { error ->
            recyclerItemsAdapter.setAllEnabled(true)
            showToast(error!!)
            binding.refreshLayout.isRefreshing = false
        }

        // The emitted value is ignored; any emission locks the items and shows the refresh spinner
        // until a result or error arrives.
        viewModel.loading().observe(this) {
            recyclerItemsAdapter.setAllEnabled(false)
            binding.refreshLayout.isRefreshing = true
        }
    }
}
