/*
 * Shows a searchable list of custom-field selections for a StateConfiguration passed in the launch
 * intent, and sends the chosen field through the view model. onCreate builds the view model,
 * subscribes to its LiveData, and then hands it the state. From then on the view model drives the
 * screen: it replaces the adapter, filters rows, enables or disables them, shows progress and
 * reveals an input button. The search box and submit button feed back into it. Errors and onward
 * navigation both finish this screen first.
 */
package com.selvavik.apps.tcp_employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.setSearchTextColor
import com.selvavik.apps.tcp_employee.AppColors
import com.selvavik.apps.tcp_employee.adapter.custom_adapters.SelectionAdapter
import com.selvavik.apps.tcp_employee.databinding.RecyclerScreenBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.viewmodels.TcpCustomFieldListViewModel
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import javax.inject.Inject

class TcpCustomFieldListActivity: TcpErrorActivity() {
    private lateinit var viewModel: TcpCustomFieldListViewModel
    private lateinit var binding: RecyclerScreenBinding
    /**
     * Null until itemList first emits; every later use goes through a safe call, so events that
     * arrive earlier do nothing to the rows.
     */
    private var listAdapter: SelectionAdapter? = null

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    override fun getViewModel(): TcpCustomFieldListViewModel {
        return viewModel
    }

    /**
     * The screen finishes before the base class handles the error, so this list does not stay on
     * the back stack.
     */
    override fun showError(message: String?, state: StateConfiguration?) {
        finish()
        super.showError(message, state)
    }

    /**
     * Same ordering as showError: this screen is finished before the next one starts.
     */
    override fun startActivity2(intent: Intent) {
        finish()
        super.startActivity2(intent)
    }

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerScreenBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.contentBinding.toolbar)
        title = ""
        binding.swipeRefresh.disableRefresh()
        // Both callbacks stop the spinner that sendStatusEvent turns on. Dismissing re-enables
        // sending, which reaches every row through the sendEnabled observer, and going back
        // disables it. They read the lateinit viewModel, so they must not fire before it is
        // assigned below.
        listener = object : TcpErrorActivity.NavigationListener {
            override fun onDismiss() {
                binding.swipeRefresh.isRefreshing = false
                viewModel.sendEnabled.postValue(true)
            }

            override fun onBack() {
                binding.swipeRefresh.isRefreshing = false
                viewModel.sendEnabled.postValue(false)
            }
        }

        // The ViewModelProvider key is this activity's class name, so get returns the same
        // instance for that key from this owner's store.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(TcpCustomFieldListActivity::class.java.name, TcpCustomFieldListViewModel::class.java)
        observeViewModel()

        // The key matches the one createIntent writes. If the extra is missing, the title is left
        // as is and the view model gets no state.
        intent.getParcelableExtraCompat("key:state", StateConfiguration::class.java)?.also {
            binding.contentBinding.title.setText(it.stateConfigurationOptions.title)
            viewModel.updateState(it)
        }

        binding.footerBinding.searchView.setSearchTextColor(
            ContextCompat.getColor(
                this,
                AppColors.searchTextColor
            )
        )
        binding.footerBinding.searchView.setSearchTextColor(
            ContextCompat.getColor(
                this,
                AppColors.searchTextAltColor
            )
        )
        binding.footerBinding.searchView.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling; filtering already
            // happens on every change.
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                // Typing "ab" calls filterItems with "a" and then "ab"; the filtered rows come
                // back through searchResults.
                viewModel.filterItems(s)
                return true
            }
        })

        // Hide the keyboard once the user starts dragging the list
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val imm = this@TcpCustomFieldListActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val view = this@TcpCustomFieldListActivity.currentFocus
                    if (view != null) {
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                        view.clearFocus()
                    }
                }
            }
        })

        // The clicked view is passed along but startSelection never reads it.
        binding.submitButton.setOnClickListener {option ->
            startSelection(option)
        }
    }

    private fun startSelection(option: View?) {
        viewModel.doSendCustomField(this, this)
    }

    private fun observeViewModel() {
        viewModel.selectionLabel.observe(this) { binding.emptyText.text = it }
        viewModel.itemList.observe(this) {
            // Each emission builds a new adapter and drops any rows that searchResults loaded into
            // the previous one.
            listAdapter = SelectionAdapter(it)
            binding.recyclerView.adapter = listAdapter
        }
        viewModel.sendStatusEvent.observe(this) {
            binding.swipeRefresh.isRefreshing = true
        }
        viewModel.sendEnabled.observe(this) {
            listAdapter?.setAllEnabled(it)
        }
        viewModel.searchResults.observe(this) { result ->
            listAdapter?.clear()
            listAdapter?.addAll(result)
            // With no adapter yet, the left side is null, and null == 0 is false, so the else
            // branch shows the empty list and hides titleText.
            if (listAdapter?.itemCount == 0) {
                binding.recyclerView.visibility = View.GONE
                binding.titleText.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
            }
        }
        viewModel.inputRequiredEvent.observe(this) {
            // The button appears only after this event. Tapping it opens the intent built by the
            // view model and finishes this screen.
            binding.floatingActionButton.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    startActivity(viewModel.buildInputIntent(this@TcpCustomFieldListActivity))
                    finish()
                }
            }
        }

        viewModel.itemSelectedEvent.observe(this) {
            // The event carries no position, so every visible row is rebound.
            listAdapter?.notifyDataSetChanged()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow takes the same back path as handleBack in the base class.
        if (item.itemId == android.R.id.home) {
            handleBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * This is the only writer of "key:state" shown here; onCreate reads it back with the same
         * key and type.
         */
        fun createIntent(context: Context, state: StateConfiguration): Intent {
            return Intent(context, TcpCustomFieldListActivity::class.java).apply {
                putExtra("key:state", state)
            }
        }
    }
}
