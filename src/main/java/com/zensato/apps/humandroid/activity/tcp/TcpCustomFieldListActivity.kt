/*
 * Shows a searchable list of custom fields for a TcpState handed over in the launching intent,
 * with a TcpViewModel holding the list data and state. onCreate builds the views, wires the
 * loading callback, gets the view model, registers a finish receiver, attaches LiveData observers
 * and only then passes the state to the view model. Search text goes to viewModel.filter and the
 * submit button to viewModel.submit. The adapter exists only after initialItems emits, so until
 * then filtered items and enabled flags have no effect on the list.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zensato.app.common.extensions.getParcelableExtraCompat
import com.zensato.app.tcp.state.TcpState
import com.zensato.apps.humandroid.ColorResources
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.adapter.custom_adapter.CustomFieldAdapter
import com.zensato.apps.humandroid.databinding.TcpCustomFieldListBinding
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.ui.extensions.registerActionReceiver
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.TcpViewModel
import javax.inject.Inject

class TcpCustomFieldListActivity : BaseActivity() {
    companion object {
        /**
         * Puts the state under "key:state", the same key onCreate reads it back from.
         */
        fun createIntent(context: Context, state: TcpState): Intent {
            return Intent(context, TcpCustomFieldListActivity::class.java).apply {
                putExtra("key:state", state)
            }
        }
    }

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    lateinit var binding: TcpCustomFieldListBinding
    lateinit var viewModel: TcpViewModel
    private var adapter: CustomFieldAdapter? = null

    /**
     * Closes the screen whenever it receives an intent; onCreate registers it for
     * "key:action_finish" and onDestroy must unregister it.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * Reading this before onCreate assigns viewModel throws, because the property is lateinit.
     */
    override fun getTcpViewModel(): TcpViewModel {
        return viewModel
    }

    /**
     * onCreate reads humanityViewModelFactory, so this injection must have run before then.
     */
    override fun inject() {
        HumanityApplication.getInstance(this).getComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TcpCustomFieldListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbarLayout.toolbar
        setupToolbar(toolbar)

        // The refresh layout only shows loading progress; the user cannot pull to refresh
        ViewUtils.styleRefreshLayout(binding.swipeRefresh)
        binding.swipeRefresh.isEnabled = false

        // Both outcomes stop the spinner; the postValue result reaches the adapter through the
        // itemsEnabled observer, enabling items on success and disabling them on error.
        setLoadingCallback(object : BaseActivity.LoadingCallback {
            override fun onSuccess() {
                binding.swipeRefresh.isRefreshing = false
                viewModel.itemsEnabled().postValue(true)
            }

            override fun onError() {
                binding.swipeRefresh.isRefreshing = false
                viewModel.itemsEnabled().postValue(false)
            }
        })

        val viewModelProviders = ViewModelProvider(this, humanityViewModelFactory)
        // The class name is the key, so this screen gets its own TcpViewModel instance in this
        // activity's store.
        viewModel = viewModelProviders[TcpCustomFieldListActivity::class.java.name, TcpViewModel::class.java]

        registerActionReceiver(finishReceiver, "key:action_finish")

        observeViewModel()

        // If the extra is missing, the title keeps its layout value and the view model is never
        // given a state.
        intent.getParcelableExtraCompat("key:state", TcpState::class.java)?.let {
            binding.toolbarLayout.toolbarTitle.text = it.stateConfigurationOptions.title
            viewModel.setState(it)
        }

        val searchView = binding.searchLayout.searchView
        ViewUtils.setSearchTextColor(searchView, ContextCompat.getColor(this, ColorResources.searchText))
        ViewUtils.setSearchHintColor(searchView, ContextCompat.getColor(this, ColorResources.searchHint))
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default, since filtering already
            // runs on each text change.
            override fun onQueryTextSubmit(newText: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.filter(newText)
                return true
            }
        })

        binding.recyclerView.setOnTouchListener { view, event ->
            hideKeyboardOnTouch(view, event)
        }

        binding.submitButton.setOnClickListener {
            onAddClicked(it)
        }
    }

    /**
     * When the keyboard was showing, hideSoftInputFromWindow returns true and the listener
     * consumes that touch, so the list does not receive it.
     */
    private fun hideKeyboardOnTouch(view: View, event: MotionEvent): Boolean {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    private fun onAddClicked(view: View) {
        viewModel.submit(this, this)
    }

    override fun onDestroy() {
        // Unregistered before super so the receiver does not outlive the activity.
        unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem):Boolean {
        return if (item.itemId == android.R.id.home) {
            navigateBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun observeViewModel() {
        viewModel.headerText().observe(this) {
            binding.headerText.text = it
        }

        // Each emission builds a new adapter, dropping any items that filtering had added.
        viewModel.initialItems().observe(this) {
            adapter = CustomFieldAdapter(it)
            binding.recyclerView.adapter = adapter
        }

        viewModel.loadingStarted().observe(this) {
            binding.swipeRefresh.isRefreshing = true
        }

        viewModel.itemsEnabled().observe(this) {
            adapter?.setItemsEnabled(it)
        }

        // Clears and refills the adapter with the filtered result, then swaps between the list and
        // the empty view.
        viewModel.filteredItems().observe(this) {
            adapter?.clear()
            adapter?.addAll(it)

            // With no adapter yet, the null count is not 0, so the list stays visible.
            if (adapter?.itemCount == 0) {
                binding.recyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            }
        }

        // The emitted value is ignored: any emission shows the button and sets its listener, and
        // nothing here hides it again.
        viewModel.showAddButton().observe(this) {
            binding.addButton.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    openEditor(this@TcpCustomFieldListActivity, viewModel, it)
                }
            }
        }

        // Rebinds every row, for changes the view model reports without a new list.
        viewModel.itemsChanged().observe(this) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The add screen's intent comes from the view model, which decides what it carries.
     */
    private fun openEditor(activity: TcpCustomFieldListActivity, viewModel: TcpViewModel, v: View) {
        activity.startActivity(viewModel.createAddIntent(activity))
    }
}
