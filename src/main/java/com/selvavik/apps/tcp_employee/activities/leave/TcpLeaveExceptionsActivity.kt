/*
 * Shows a list of leave exceptions handed over in an intent, with search filtering and optional
 * confirm and cancel buttons. createIntent packs the list, the button flag and the title. onCreate
 * unpacks them, passes the list to the view model and asks it to build items. Two LiveData streams
 * then drive the RecyclerView: full items build the main adapter, and search results either
 * restore it or swap in a filtered adapter. Only confirm reports RESULT_OK; every other exit just
 * finishes.
 */
package com.selvavik.apps.tcp_employee.activities.leave

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvavik.apps.common.extensions.getParcelableArrayListExtraCompat
import com.selvavik.apps.common.extensions.setVisible
import com.selvavik.apps.tcp_employee.activities.BaseActivity
import com.selvavik.apps.tcp_employee.databinding.ActivityLeaveExceptionsBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.setupSearch
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveExceptionsViewModel
import com.selvavik.apps.tcp_employee_core.content.response.leave.LeaveException
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class TcpLeaveExceptionsActivity : BaseActivity() {
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var binding: ActivityLeaveExceptionsBinding
    private lateinit var viewModel: LeaveExceptionsViewModel

    /**
     * Adapter over the full item list, rebuilt on each itemsLiveData emission and put back when a
     * search is cleared.
     */
    private var exceptionsAdapter: GroupieAdapter? = null
    /**
     * Adapter for the current search results; null while no filter is active.
     */
    private var filteredAdapter: GroupieAdapter? = null

    companion object IntentFactory {

        const val KEY_SCREEN_TITLE = "key:screen_title"
        const val KEY_SHOW_ACTION_BUTTONS = "key:show_action_buttons"
        const val KEY_EXCEPTIONS = "key:exceptions"

        fun createIntent(context: Context, leaveExceptions: List<LeaveException>, showActionButtons: Boolean, screenTitle: String): Intent {
            val intent = Intent(context, TcpLeaveExceptionsActivity::class.java)
            // The list is copied into a new ArrayList because putParcelableArrayListExtra accepts
            // only an ArrayList.
            intent.putParcelableArrayListExtra(KEY_EXCEPTIONS, ArrayList<LeaveException>().apply { addAll(leaveExceptions) })
            intent.putExtra(KEY_SHOW_ACTION_BUTTONS, showActionButtons)
            intent.putExtra(KEY_SCREEN_TITLE, screenTitle)
            return intent
        }
    }

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLeaveExceptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbarLayout.toolbar)
        // Clears the default activity title so that only the toolbar's own titleText shows the
        // screen title.
        title = ""

        // Keyed by the activity class name, so the same view model instance comes back from this
        // activity's ViewModelStore.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(TcpLeaveExceptionsActivity::class.java.name, LeaveExceptionsViewModel::class.java)

        val exceptions = intent.getParcelableArrayListExtraCompat(KEY_EXCEPTIONS, LeaveException::class.java)
        viewModel.addExceptions(exceptions)
        viewModel.loadExceptionItems()

        // A missing extra defaults to false, which hides the button holder.
        val showActionButtons = intent.getBooleanExtra(KEY_SHOW_ACTION_BUTTONS, false)
        val title = intent.getStringExtra(KEY_SCREEN_TITLE)

        binding.apply {
            toolbarLayout.titleText.text = title
            buttonHolder.setVisible(showActionButtons)
            confirmButton.setOnClickListener { onConfirmClick(it) }
            cancelButton.setOnClickListener { onCancelClick(it) }

            searchLayout.setupSearch(this@TcpLeaveExceptionsActivity) { viewModel.filterItems(it) }
        }

        // Each emission creates a new adapter and layout manager and attaches them, replacing
        // whatever adapter was attached, including a filtered one.
        viewModel.itemsLiveData.observe(this, { items ->
            val adapter = GroupieAdapter().apply { addAll(items) }

            exceptionsAdapter = adapter
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@TcpLeaveExceptionsActivity)
                this.adapter = exceptionsAdapter
            }
        })

        viewModel.searchResultsLiveData.observe(this, { filteredItems ->
            if (filteredItems == null) {
                filteredAdapter = null
                binding.emptyView.isVisible = false
                binding.recyclerView.adapter = exceptionsAdapter
                binding.recyclerView.isVisible = true
            } else {
                val adapter = GroupieAdapter().apply { addAll(filteredItems) }.also { filteredAdapter = it }
                // swapAdapter with true removes and recycles the views of the previous adapter.
                binding.recyclerView.swapAdapter(adapter, true)

                // An empty result hides the list and shows the empty view. For example, a query
                // matching 0 of 5 items gives itemCount 0.
                if (adapter.itemCount == 0) {
                    binding.recyclerView.isVisible = false
                    binding.emptyView.isVisible = true
                } else {
                    binding.recyclerView.isVisible = true
                    binding.emptyView.isVisible = false
                }
            }
        })
    }

    private fun onConfirmClick(view: View) {
        // Cancel, back and the toolbar home button finish without a result, so the caller gets
        // Android's default RESULT_CANCELED.
        setResult(RESULT_OK)
        finish()
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's up arrow. It closes the screen in the same way as
        // cancel.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
