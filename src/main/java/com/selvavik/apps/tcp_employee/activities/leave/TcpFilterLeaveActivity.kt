/*
 * Shows a screen where the user toggles four leave-status filters and optionally picks a calendar,
 * then returns the edited filter to the screen that opened it. The incoming LeaveFilterData is
 * handed to LeaveFilterViewModel, and the activity only renders what the view model emits and
 * forwards clicks and picker results back to it. Applying the filter ends the activity once the
 * view model publishes the final filter data, which is sent back as a RESULT_OK extra under the
 * same key used on input.
 */
package com.selvavik.apps.tcp_employee.activities.leave

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.hide
import com.selvavik.apps.common.extensions.setButtonEnabled
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.activities.AuthGuardActivity
import com.selvavik.apps.tcp_employee.databinding.CoordinatorScreenBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.extensions.setupSwitch
import com.selvavik.apps.tcp_employee.extensions.handleSelectedId
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveFilterData
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveFilterViewModel
import javax.inject.Inject

class TcpFilterLeaveActivity : AuthGuardActivity() {
    companion object {
        /**
         * Callers should open this screen through this factory because onCreate requires the
         * "key:filter_data" extra and fails without it.
         */
        fun createIntent(context: Context, filterData: LeaveFilterData): Intent {
            val intent = Intent(context, TcpFilterLeaveActivity::class.java)
            intent.putExtra("key:filter_data", filterData)
            return intent
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleResult(result)
    }
    private lateinit var binding: CoordinatorScreenBinding
    private lateinit var viewModel: LeaveFilterViewModel
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private fun handleResult(result: ActivityResult) {
        // Only a result carrying a selected item reaches the view model; other results are dropped
        // by handleSelectedId.
        result.handleSelectedId { selectableItemData ->
            viewModel.onCalendarSelected(selectableItemData)
        }
    }

    private fun observeViewModel() {
        viewModel.uiStateLiveData.observe(this) { data ->
            binding.toolbarInclude.setupSwitch(data.approvedData.label, data.approvedData.checked) {
                viewModel.setFilterOption(data.approvedData.optionId, it)
            }
            binding.titleInclude.setupSwitch(data.canceledData.label, data.canceledData.checked) {
                viewModel.setFilterOption(data.canceledData.optionId, it)
            }
            binding.switchContainer.setupSwitch(data.deniedData.label, data.deniedData.checked) {
                viewModel.setFilterOption(data.deniedData.optionId, it)
            }
            binding.footerRow.setupSwitch(data.pendingData.label, data.pendingData.checked) {
                viewModel.setFilterOption(data.pendingData.optionId, it)
            }
        }
        viewModel.labelLiveData.observe(this) {
            binding.statusSubtitle.setText(it)
        }
        // An emission here means the filter was applied, so the screen returns it to the caller
        // and closes.
        viewModel.filterDataLiveData.observe(this) {
            val intent = Intent()
            intent.putExtra("key:filter_data", it)
            setResult(RESULT_OK, intent)
            finish()
        }
        // While loading, the apply button is disabled so a second apply cannot start mid-request.
        viewModel.loadingLiveData.observe(this) { isLoading ->
            binding.contentRefreshLayout.isRefreshing = isLoading
            binding.actionButton.setButtonEnabled(!isLoading)
        }
        viewModel.messageLiveData.observe(this) { messageData ->
            showToast(messageData)
        }
    }

    private fun onApplyClick(view: View) {
        viewModel.applyFilter(this)
    }

    private fun onPickerClick(view: View) {
        val intent = viewModel.createCalendarPickerIntent(this)
        resultLauncher.launch(intent)
    }

    /**
     * Fills the injected factory field, which onCreate needs before it builds the
     * ViewModelProvider.
     */
    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoordinatorScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.headerInclude.toolbar)
        // The pull gesture is turned off so the refresh layout acts only as the loading indicator.
        binding.contentRefreshLayout.disableRefresh()
        binding.headerInclude.title.text = getString(R.string.leave_request_filter_heading)
        val provider = ViewModelProvider(this, humanityViewModelFactory)
        // A fixed key keeps one LeaveFilterViewModel per activity across configuration changes.
        viewModel = provider.get(TcpFilterLeaveActivity::class.java.name, LeaveFilterViewModel::class.java)
        // The non-null assertion throws if the activity was started without the filter extra.
        val filterData = intent.getParcelableExtraCompat("key:filter_data", LeaveFilterData::class.java)!!
        viewModel.setFilterData(filterData)
        observeViewModel()
        binding.actionButton.setOnClickListener(::onApplyClick)
        val container = binding.contentContainer
        // This check depends on setFilterData having run above; with no calendar selected the
        // picker row is hidden and never clickable.
        if (viewModel.hasCalendarSelected()) {
            container.setOnClickListener(::onPickerClick)
        } else {
            container.hide()
        }
        viewModel.loadFilterItems(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation finishes without setting a result, so the caller receives
            // RESULT_CANCELED and keeps its old filter.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
