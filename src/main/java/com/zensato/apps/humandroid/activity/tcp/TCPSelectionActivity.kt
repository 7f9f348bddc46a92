/*
 * Shows a selectable list for a TcpState passed in the launch intent, with an optional search box.
 * onCreate reads the state and hands it to the view model, then observes the view model's
 * LiveData. Item lists build a CustomFieldAdapter, refresh events start the spinner, loading flags
 * go to that adapter, and grouped items swap the RecyclerView to a Groupie adapter or back. A
 * loading callback registered with the base class stops the spinner and clears the loading flag on
 * both success and failure. createIntent sets both extras, and search is enabled only for a
 * SearchableState.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensato.app.common.extensions.getParcelableCompat
import com.zensato.app.tcp.state.TcpState
import com.zensato.app.tcp.state.state_results.clock_operation.SearchableState
import com.zensato.apps.humandroid.ColorResources
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.adapter.custom_adapter.CustomFieldAdapter
import com.zensato.apps.humandroid.databinding.TcpSelectionBinding
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.TcpSelectionViewModel
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class TCPSelectionActivity : TcpBaseActivity() {

    /**
     * Filled by inject() through the app component; it is read when the view model is created in
     * onCreate, so injection must have run by then.
     */
    @Inject lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var binding: TcpSelectionBinding
    private lateinit var viewModel: TcpSelectionViewModel
    /**
     * Null until the first items emission; it is kept so that loading updates and the ungrouped
     * case can reuse it.
     */
    private var adapter: CustomFieldAdapter? = null
    /**
     * Non-null only while grouped items are shown; it is reset to null when the grouped value
     * becomes null.
     */
    private var groupieAdapter: GroupieAdapter? = null

    override fun inject() {
        HumanityApplication.from(this).getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TcpSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar
        setupToolbar(toolbar)

        ViewUtils.styleSwipeRefresh(binding.swipeRefresh)
        // Pull-to-refresh is turned off, so the spinner is driven only from code: refreshStarted
        // turns it on and the loading callback turns it off.
        binding.swipeRefresh.isEnabled = false

        // Success and failure do the same thing: stop the spinner and post false, which the
        // loadingState observer forwards to the adapter; postValue works from any thread.
        setLoadingCallback(object : TcpBaseActivity.LoadingCallback {
            override fun onSuccess() {
                binding.swipeRefresh.isRefreshing = false
                viewModel.loadingState().postValue(false)
            }

            override fun onFailure() {
                binding.swipeRefresh.isRefreshing = false
                viewModel.loadingState().postValue(false)
            }
        })

        // Keyed by the activity class name, so this activity gets back the same view model
        // instance across configuration changes.
        viewModel = ViewModelProvider(this, humanityViewModelFactory)[
            TCPSelectionActivity::class.java.name,
            TcpSelectionViewModel::class.java
        ]

        // The `!!` makes a launch without this extra throw; createIntent always supplies it.
        val state = intent.getParcelableCompat(KEY_SELECTION_STATE, TcpState::class.java)!!

        // Defaults to false, so an intent without the flag hides the search container.
        if (intent.getBooleanExtra(KEY_SEARCH_ENABLED, false)) {
            setupSearchView()
        } else {
            binding.searchContainer.root.visibility = View.GONE
        }

        binding.titleText.text = state.stateConfigurationOptions.title

        // The state is given to the view model before any of its LiveData is observed below.
        viewModel.setSelectionState(state)

        // Each emission replaces both the adapter and the layout manager; a null list would throw
        // because of the `!!`.
        viewModel.itemsFor(this, this).observe(this) { selectionTypeItems ->
            adapter = CustomFieldAdapter(selectionTypeItems!!)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
        }

        // The emitted value is ignored: any emission shows the spinner, and only the loading
        // callback hides it again.
        viewModel.refreshStarted().observe(this) { started ->
            binding.swipeRefresh.isRefreshing = true
        }

        // The safe call drops loading updates that arrive before the first items emission has
        // created the adapter.
        viewModel.loadingState().observe(this) { isLoading ->
            adapter?.setLoading(isLoading!!)
        }

        viewModel.groupieItems().observe(this) { groupedItems ->
            if (groupedItems == null) {
                groupieAdapter = null
                binding.emptyView.visibility = View.GONE
                binding.recyclerView.adapter = adapter
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                val adapter = GroupieAdapter().also {
                    it.addAll(groupedItems)
                }.also { groupieAdapter = it }
                // swapAdapter with true removes and recycles the existing item views instead of
                // reusing them under the new adapter.
                binding.recyclerView.swapAdapter(adapter, true)
                // For example, an empty grouped list gives itemCount 0, so the list is hidden and
                // the empty view shown.
                if (groupieAdapter!!.itemCount == 0) {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupSearchView() {
        binding.searchContainer.root.visibility = View.VISIBLE
        val searchView = binding.searchContainer.searchView
        ViewUtils.setSearchTextColor(searchView, ContextCompat.getColor(this, ColorResources.searchText))
        ViewUtils.setSearchHintColor(searchView, ContextCompat.getColor(this, ColorResources.searchHint))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; filtering
            // already happens on every text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Every edit, including clearing the box, is forwarded, and true marks the change
                // as handled.
                viewModel.setSearchQuery(newText)
                return true
            }
        })
    }

    /**
     * Gives the base class access to this activity's view model.
     */
    override fun getTcpViewModel(): TcpSelectionViewModel {
        return viewModel
    }

    companion object IntentBuilder {

        const val KEY_SEARCH_ENABLED = "key:search_enabled"
        const val KEY_SELECTION_STATE = "key:selection_state"

        fun createIntent(context: Context, state: TcpState): Intent {
            return Intent(context, TCPSelectionActivity::class.java).apply {
                putExtra(KEY_SELECTION_STATE, state)
                // The flag comes from the state's type, so passing a SearchableState makes
                // onCreate call setupSearchView.
                putExtra(KEY_SEARCH_ENABLED, state is SearchableState)
            }
        }
    }
}
