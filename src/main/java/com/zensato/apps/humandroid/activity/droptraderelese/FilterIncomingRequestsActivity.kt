/*
 * Edits the incoming-requests filter with two switches: the first controls expired requests, the
 * second controls pending requests. Each switch listener writes straight into requestFilter and
 * then re-checks whether Save should be enabled. Row taps toggle their switch, and the label
 * clears both. Save hands the filter to the presenter and returns RESULT_OK, or just closes if the
 * filter equals the presenter's current one.
 */
package com.zensato.apps.humandroid.activity.droptraderelese

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.zensato.app.core.client.preferences.filter.IncomingRequestsFilter
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.CoordinatorSwitchBinding
import com.zensato.apps.humandroid.presenter.RequestsPresenter
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import javax.inject.Inject

class FilterIncomingRequestsActivity : BaseActivity() {

    @Inject
    lateinit var dtrPresenter: RequestsPresenter

    private lateinit var binding: CoordinatorSwitchBinding
    lateinit var requestFilter: IncomingRequestsFilter

    public override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoordinatorSwitchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val mToolbar = binding.toolbar
        setupToolbar(mToolbar)

        binding.secondSwitch.setOnCheckedChangeListener { _, isChecked ->
            requestFilter.isShowPending = isChecked
            updateApplyButton()
        }

        binding.firstSwitch.setOnCheckedChangeListener { _, isChecked ->
            requestFilter.isShowExpired = isChecked
            updateApplyButton()
        }

        // This must be assigned before the switches are set below, because their listeners write
        // to this lateinit field. When the presenter already has a filter, this is that same
        // object, so switch changes edit it in place.
        requestFilter = if (dtrPresenter.incomingRequestsFilter != null) {
            dtrPresenter.incomingRequestsFilter!!
        } else {
            IncomingRequestsFilter()
        }

        // Setting isChecked fires the listener only when the value changes. A filter with both
        // flags false therefore never calls updateApplyButton here, and Save keeps the state it
        // has in the layout.
        binding.secondSwitch.isChecked = requestFilter.isShowPending
        binding.firstSwitch.isChecked = requestFilter.isShowExpired

        binding.secondRow.setOnClickListener {
            togglePending()
        }

        binding.firstRow.setOnClickListener {
            toggleExpired()
        }

        binding.saveButton.setOnClickListener {
            applyFilter()
        }

        // Turning both switches off goes through the listeners, which disable Save until one is
        // turned back on.
        binding.labelText.setOnClickListener {
            clearFilters()
        }

    }

    // At least one status has to stay selected for the filter to be applied
    private fun updateApplyButton() {
        if (!requestFilter.isShowExpired && !requestFilter.isShowPending) {
            binding.saveButton.disableButton()
        } else {
            binding.saveButton.enableButton()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The result is set to cancelled explicitly, so the caller knows the filter was
                // not applied.
                setResult(RESULT_CANCELED)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun clearFilters() {
        binding.secondSwitch.isChecked = false
        binding.firstSwitch.isChecked = false
    }

    private fun toggleExpired() {
        binding.firstSwitch.isChecked = !binding.firstSwitch.isChecked
    }

    private fun togglePending() {
        binding.secondSwitch.isChecked = !binding.secondSwitch.isChecked
    }

    private fun applyFilter() {
        // == calls IncomingRequestsFilter's equals. When it matches the presenter's filter,
        // nothing is saved and no result is set, so the caller receives RESULT_CANCELED.
        if (requestFilter == dtrPresenter.incomingRequestsFilter) {
            finish()
            return
        }
        dtrPresenter.saveIncomingFilter(requestFilter)
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

}
