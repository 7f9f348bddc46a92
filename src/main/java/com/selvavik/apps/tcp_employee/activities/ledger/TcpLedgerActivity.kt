/*
 * Shows a ledger for the id passed in its intent, as a summary list and an entry list filled from
 * the view model's state. onCreate wires the views first, then the observers, then sets the ledger
 * id and fetches. Each state emission replaces both list adapters and reveals the filter icon.
 * Tapping that icon opens the filter screen with the view model's current filter data, and a
 * RESULT_OK return triggers a ledger status fetch. The loading flag drives the refresh indicator,
 * and each error event shows as a toast.
 */
package com.selvavik.apps.tcp_employee.activities.ledger

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.getStringExtraOrEmpty
import com.selvavik.apps.common.extensions.setClickListener
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.viewmodels.OneTimeEvent
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.activities.BaseActivity
import com.selvavik.apps.tcp_employee.databinding.ToolbarListBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.viewmodels.ledger.LedgerViewModel
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

class TcpLedgerActivity : BaseActivity() {
    companion object {
        private const val KEY_ID = "key:id"

        /**
         * The id is stored under KEY_ID and read back in onCreate through getStringExtraOrEmpty.
         */
        fun createIntent(context: Context, id: String): Intent {
            return Intent(
                context,
                TcpLedgerActivity::class.java
            )
                .apply {
                    putExtra(KEY_ID, id)
                }
        }
    }

    lateinit var binding: ToolbarListBinding

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var viewModel: LedgerViewModel

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ::onFilterResult)

    /**
     * Any result code other than RESULT_OK leaves the shown data untouched; an OK result refetches
     * only the ledger status, not the whole ledger.
     */
    private fun onFilterResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.fetchLedgerStatus(this)
        }
    }

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarListBinding.inflate(layoutInflater)
        // Keyed by this class's name, so the same LedgerViewModel instance comes back from this
        // activity's store across configuration changes.
        viewModel = ViewModelProvider(
            this,
            humanityViewModelFactory
        ).get(
            TcpLedgerActivity::class.java.name,
            LedgerViewModel::class.java
        )
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        // Clears the framework title so that only the custom toolbar title text is visible.
        title = ""
        binding.toolbarTitle.text = getString(ResourceIds.ledger_title)
        // With pull-to-refresh disabled, the layout serves only as a loading indicator that
        // RefreshObserver toggles.
        binding.swipeRefreshLayout.disableRefresh()
        binding.imageView.setClickListener {
            // While filterData is null, a tap on the icon does nothing.
            viewModel.filterData?.let { filterData ->
                filterLauncher.launch(TcpLedgerFilterActivity.createIntent(this@TcpLedgerActivity, filterData))
            }
        }
        observeViewModel()

        // The id is set before fetchLedger so that the fetch uses it.
        viewModel.setLedgerId(intent.getStringExtraOrEmpty(KEY_ID))
        viewModel.fetchLedger(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The observers are tied to this activity's lifecycle, so they receive updates only while it
     * is active.
     */
    private fun observeViewModel() {
        viewModel.summaryLiveData.observe(this, ListObserver())
        viewModel.errorLiveData.observe(this, MessageObserver())
        viewModel.loadingLiveData.observe(this, RefreshObserver())
    }

    private inner class RefreshObserver : (Boolean) -> Unit {
        override fun invoke(loading: Boolean) {
            showRefreshing(loading)
        }

        private fun showRefreshing(loading: Boolean) {
            binding.swipeRefreshLayout.isRefreshing = loading
        }
    }

    private inner class MessageObserver : (OneTimeEvent<String>) -> Unit {
        override fun invoke(value: OneTimeEvent<String>) {
            showMessage(value)
        }

        /**
         * A toast appears only when consume() returns a non-null message; a null result is
         * skipped.
         */
        private fun showMessage(value: OneTimeEvent<String>) {
            value.consume()?.let { message ->
                this@TcpLedgerActivity.showToast(message)
            }
        }
    }

    private inner class ListObserver : (LedgerViewModel.UIState) -> Unit {
        override fun invoke(s: LedgerViewModel.UIState) {
            bind(s)
        }

        /**
         * Each emission installs fresh adapters instead of updating the old ones, so both lists
         * are fully replaced every time.
         */
        private fun bind(state: LedgerViewModel.UIState) {
            binding.secondaryRecyclerView.adapter = GroupieAdapter().apply {
                add(state.summaryItems)
            }
            binding.recyclerView.adapter = GroupieAdapter().apply {
                add(state.ledgerItems)
            }
            // The filter icon stays hidden until the first state has been bound.
            binding.imageView.visibility = View.VISIBLE
        }
    }
}
