/*
 * Shows a leave filter screen that gets its starting TCPFilterData from the launching intent and
 * hands it to TCPFilterLeaveViewModel. The screen renders four status options, a message, the
 * refresh state and toasts from that view model. Choosing a filter item opens another activity for
 * a result, and the returned data goes back to the view model. Pressing apply asks the view model
 * for the final data; when filterResult emits, the activity returns that data to its caller and
 * finishes.
 */
package com.zensato.apps.humandroid.activity.tcp.leave

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.zensato.app.common.extensions.getParcelableCompat
import com.zensato.app.common.extensions.setEnabledState
import com.zensato.app.common.extensions.showToast
import com.zensato.apps.humandroid.AppStrings
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.tcp.TCPBaseActivity
import com.zensato.apps.humandroid.databinding.ActivityTcpFilterLeaveBinding
import com.zensato.apps.humandroid.extensions.handleResult
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.ui.extensions.bindOption
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.leave.TCPFilterData
import com.zensato.apps.humandroid.viewmodels.tcp.leave.TCPFilterLeaveViewModel
import javax.inject.Inject

class TCPFilterLeaveActivity : TCPBaseActivity() {

    private lateinit var binding: ActivityTcpFilterLeaveBinding

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var viewModel: TCPFilterLeaveViewModel

    fun onApplyClicked(view: View) {
        viewModel.applyFilter(this)
    }

    fun onSelectFilterClicked(view: View) {
        val intent = viewModel.getFilterIntent(this)
        filterLauncher.launch(intent)
    }

    /**
     * Being a property initializer, the registration runs while the activity is constructed,
     * before it is started, as the result API requires.
     */
    private val filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onFilterResult(it) }

    private fun onFilterResult(result: ActivityResult) {
        result.handleResult { data ->
            viewModel.onItemSelected(data)
        }
    }

    private fun observeViewModel() {

        // Each emission rebinds all four options with their current checked state, and each toggle
        // reports back to the view model with that option's identifier.
        viewModel.options.observe(this) { tcpTypeOptions ->
            binding.approvedOption.bindOption(tcpTypeOptions.approved.item, tcpTypeOptions.approved.isChecked) { checked ->
                viewModel.setOptionChecked(tcpTypeOptions.approved.option, checked)
            }
            binding.canceledOption.bindOption(tcpTypeOptions.canceled.item, tcpTypeOptions.canceled.isChecked) { checked ->
                viewModel.setOptionChecked(tcpTypeOptions.canceled.option, checked)
            }
            binding.deniedOption.bindOption(tcpTypeOptions.denied.item, tcpTypeOptions.denied.isChecked) { checked ->
                viewModel.setOptionChecked(tcpTypeOptions.denied.option, checked)
            }
            binding.pendingOption.bindOption(tcpTypeOptions.pending.item, tcpTypeOptions.pending.isChecked) { checked ->
                viewModel.setOptionChecked(tcpTypeOptions.pending.option, checked)
            }
        }

        viewModel.message.observe(this) { message ->
            binding.messageText.text = message
        }

        // Emitting filter data ends the screen: the data is returned with RESULT_OK under the same
        // key createIntent uses, so the caller reads it back with that key.
        viewModel.filterResult.observe(this) { data ->
            val intent = Intent().apply {
                putExtra("key:filter_data", data)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // The apply button is disabled while refreshing, so applyFilter cannot be started again
        // during a load.
        viewModel.refreshing.observe(this) { refreshing ->
            binding.swipeRefresh.isRefreshing = refreshing
            binding.applyLeaveFilter.setEnabledState(!refreshing)
        }

        viewModel.toast.observe(this) { message ->
            showToast(message)
        }
    }

    override fun injectDependencies() {
        HumanityApplication.get(this).appComponent().inject(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTcpFilterLeaveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar)
        ViewUtils.setupRefresh(binding.swipeRefresh)
        // The swipe layout only shows progress; pull-to-refresh is turned off, and isRefreshing is
        // set only by the view model.
        binding.swipeRefresh.isEnabled = false

        binding.toolbarLayout.title.text = getString(AppStrings.filter_title)

        // The key is the activity class name, so the same view model comes back after a
        // configuration change.
        viewModel = ViewModelProvider(this, humanityViewModelFactory)
            .get(TCPFilterLeaveActivity::class.java.name, TCPFilterLeaveViewModel::class.java)

        // The extra is required, and the !! throws if it is missing, so this screen must be opened
        // through createIntent.
        val filterData = intent.getParcelableCompat("key:filter_data", TCPFilterData::class.java)!!
        viewModel.setFilterData(filterData)

        observeViewModel()

        binding.applyLeaveFilter.setOnClickListener { onApplyClicked(it) }
        binding.selectFilter.setOnClickListener { onSelectFilterClicked(it) }

        // start is called last, after the filter data has been set and the observers have been
        // registered.
        viewModel.start(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Leaving by the up button finishes without calling setResult, so the caller receives
        // RESULT_CANCELED and no filter data.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Stores filterData under the key that onCreate requires.
         */
        fun createIntent(context: Context, filterData: TCPFilterData): Intent {
            return Intent(context, TCPFilterLeaveActivity::class.java).apply {
                putExtra("key:filter_data", filterData)
            }
        }
    }
}
