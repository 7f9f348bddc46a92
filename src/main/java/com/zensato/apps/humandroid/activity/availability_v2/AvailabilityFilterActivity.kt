/*
 * Lets the user edit an availability list filter and hands the result back to the caller. The
 * incoming filter stays as oldFilter while every switch edits newFilter, built from it; apply
 * reports both to analytics and returns newFilter with RESULT_OK, while back or the toolbar home
 * returns RESULT_CANCELED. A main status switch and three status switches (approved, pending,
 * rejected) are kept in step: listeners are detached before any switch is set in code and attached
 * again after, so code-driven changes never reach the handlers. The apply button is enabled only
 * while the presenter accepts newFilter.
 */
package com.zensato.apps.humandroid.activity.availability_v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import com.zensato.app.core.util.AvailabilityFilter
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.AvailabilityFilterBinding
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.selvavik.apps.common.extensions.clearCheckedListener
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import javax.inject.Inject

class AvailabilityFilterActivity : BaseActivity() {

    private lateinit var binding: AvailabilityFilterBinding
    /**
     * Filter received from the caller; it is not edited here and serves as the before value for
     * analytics.
     */
    lateinit var oldFilter: AvailabilityFilter
    /**
     * Working filter edited by all switch handlers and returned on apply.
     */
    lateinit var newFilter: AvailabilityFilter

    @Inject
    lateinit var availabilityPresenter: KtAvailabilityPresenter

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AvailabilityFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbar
        setupToolbar(toolbar)

        // Requires the extra written by createIntent; a launch without it throws.
        oldFilter = intent.getParcelableExtra<AvailabilityFilter>(KEY_FILTER)!!
        newFilter = AvailabilityFilter(oldFilter)

        // Status switches show only with manager access, the preferred row only with admin access.
        binding.statusContainer.isVisible = availabilityPresenter.hasManagerAccess()
        binding.preferredRow.isVisible = availabilityPresenter.hasAdminAccess()

        bindFilter(oldFilter)
        // The preferred and main switches are set before their listeners are attached, so this
        // initial state does not run onOptionChanged or onMainSwitchChanged.
        binding.preferredSwitch.isChecked = oldFilter.isPreferred

        binding.statusSwitch.isChecked = oldFilter.hasAnyStatus
        bindMainSwitch()
        bindStatusSwitches()

        binding.preferredSwitch.setOnCheckedChangeListener(::onOptionChanged)

        // Tapping a row toggles its switch, which fires that switch's listener just as tapping the
        // switch does.
        binding.statusRow.setOnClickListener {
            binding.statusSwitch.toggle()
        }

        binding.approvedRow.setOnClickListener {
            binding.approvedSwitch.toggle()
        }

        binding.pendingRow.setOnClickListener {
            binding.pendingSwitch.toggle()
        }

        binding.rejectedRow.setOnClickListener {
            binding.rejectedSwitch.toggle()
        }

        binding.preferredRow.setOnClickListener {
            binding.preferredSwitch.toggle()
        }

        binding.applyButton.setOnClickListener(::onApplyClicked)
    }

    private fun bindMainSwitch() {
        binding.statusSwitch.setOnCheckedChangeListener(::onMainSwitchChanged)
    }

    private fun bindStatusSwitches() {
        binding.approvedSwitch.setOnCheckedChangeListener(::onApprovedChanged)
        binding.pendingSwitch.setOnCheckedChangeListener(::onPendingChanged)
        binding.rejectedSwitch.setOnCheckedChangeListener(::onRejectedChanged)
    }

    private fun applyFilter() {
        // Reports the change as old versus new filter before returning.
        analyticsReporter.trackAvailabilityListFilter(oldFilter, newFilter)

        val intent = Intent()
        // The caller reads the edited filter back under this same key.
        intent.putExtra(KEY_FILTER, newFilter)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets the three status switches from filter with their listeners detached, so the per-status
     * handlers neither write back into newFilter nor resync the main switch; listeners are
     * attached again at the end.
     */
    private fun bindFilter(filter: AvailabilityFilter) {
        showStatusSwitches()
        binding.approvedSwitch.isChecked = filter.isApproved
        binding.pendingSwitch.isChecked = filter.isPending
        binding.rejectedSwitch.isChecked = filter.isRejected
        bindStatusSwitches()
    }

    /**
     * Detaches the checked listeners of the three status switches; it changes no visibility.
     */
    private fun showStatusSwitches() {
        binding.approvedSwitch.clearCheckedListener()
        binding.pendingSwitch.clearCheckedListener()
        binding.rejectedSwitch.clearCheckedListener()
    }

    private fun onApprovedChanged(button: CompoundButton, isChecked: Boolean) {
        // Each status handler writes one field of newFilter, then resyncs the main switch.
        newFilter.isApproved = isChecked
        updateMainSwitchState()
    }

    private fun onPendingChanged(button: CompoundButton, isChecked: Boolean) {
        newFilter.isPending = isChecked
        updateMainSwitchState()
    }

    private fun onRejectedChanged(button: CompoundButton, isChecked: Boolean) {
        newFilter.isRejected = isChecked
        updateMainSwitchState()
    }

    /**
     * Keeps the main switch in line with the status switches. Example: with only approved on,
     * unchecking it leaves no status, so the checked main switch is turned off; checking any
     * status while the main switch is off turns it on. Every branch ends by refreshing the apply
     * button.
     */
    private fun updateMainSwitchState() {
        when {
            !newFilter.hasAnyStatus && binding.statusSwitch.isChecked -> {
                setMainSwitchChecked(false)
                updateApplyButton()
            }

            newFilter.hasAnyStatus && !binding.statusSwitch.isChecked -> {
                setMainSwitchChecked(true)
                updateApplyButton()
            }

            else -> {
                updateApplyButton()
            }
        }
    }

    // Changes the main switch without triggering its listener, then rebinds it.
    private fun setMainSwitchChecked(isChecked: Boolean) {
        // Without detaching, this change would run onMainSwitchChanged, which calls setAll on
        // newFilter and rebinds all three status switches, so one status change would reset the
        // others.
        val statusSwitch = binding.statusSwitch
        statusSwitch.clearCheckedListener()
        statusSwitch.isChecked = isChecked
        bindMainSwitch()
    }

    private fun onOptionChanged(button: CompoundButton, isChecked: Boolean) {
        // The preferred option does not affect the main switch, only the apply button.
        newFilter.isPreferred = isChecked
        updateApplyButton()
    }

    /**
     * Applies setAll to newFilter, then redraws the status switches from it with listeners
     * detached, so they do not call back into updateMainSwitchState.
     */
    private fun onMainSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        newFilter.setAll(isChecked)
        bindFilter(newFilter)
        updateApplyButton()
    }

    private fun onApplyClicked(view: View) {
        applyFilter()
    }

    private fun updateApplyButton() {
        // The presenter decides whether newFilter is acceptable; apply stays disabled otherwise.
        if (availabilityPresenter.isFilterVisible(newFilter)) {
            binding.applyButton.enableButton()
        } else {
            binding.applyButton.disableButton()
        }
    }

    companion object {
        private const val KEY_FILTER = "key_filter"
        /**
         * The filter goes in as a parcelable extra and is read back in onCreate under the same
         * key.
         */
        fun createIntent(context: Context, filter: AvailabilityFilter): Intent = Intent(
            context,
            AvailabilityFilterActivity::class.java
        ).apply {
            putExtra(KEY_FILTER, filter)
        }
    }
}
