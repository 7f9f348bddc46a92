/*
 * Shows the details of one availability request passed in through the launching Intent, and lets
 * the user approve or reject it. onCreate inflates the layout and reads the request, then init
 * fills the date, time, repeat, note and status views and starts the employee lookups through the
 * two presenters. The request is sent to the presenter either from the confirmation dialog
 * (approve) or from the note dialog (reject). Each outcome arrives through a VoidCallback inner
 * class: on success the activity returns the request with RESULT_OK and finishes, and on error it
 * shows a toast and stays open.
 */
package com.zensato.apps.humandroid.activity.availability_v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.zensato.app.core.interfaces.ValueCallback2
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.model.AvailabilityRequest
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.AvailabilityDetailsViewBinding
import com.zensato.apps.humandroid.databinding.AvailabilityRequestDetailsBinding
import com.zensato.apps.humandroid.databinding.AvailabilityStatusBinding
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.dialog_builders.InputDialogBuilder
import com.zensato.apps.humandroid.ui.dialog_builders.InputListener
import com.zensato.apps.humandroid.ui.extensions.bindEmployee
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.isSameDay
import com.selvavik.apps.common.extensions.showToast

import java.util.Locale
import javax.inject.Inject

class AvailabilityRequestDetailsActivity : BaseActivity() {

    @Inject
    lateinit var ktAvailabilityPresenter: KtAvailabilityPresenter
    @Inject
    lateinit var ktStaffPresenter: KtStaffPresenter
    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    /**
     * Read once when the activity is constructed. Its calendar settings decide whether start and
     * end fall on the same day in init.
     */
    private var currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    private lateinit var binding: AvailabilityRequestDetailsBinding
    private lateinit var detailsBinding: AvailabilityDetailsViewBinding
    private lateinit var availabilityRequest: AvailabilityRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // detailsBinding is a sub-binding of binding, so it can only be taken after inflation.
        binding = AvailabilityRequestDetailsBinding.inflate(layoutInflater)
        detailsBinding = binding.availabilityDetailsView
        setContentView(binding.root)
        val toolbar: Toolbar = binding.toolbar
        setupToolbar(toolbar)

        detailsBinding.noteSection.labelText.text = getString(ResourceIds2.noteLabel)
        detailsBinding.rejectedNoteSection.labelText.text = getString(ResourceIds2.rejectedNoteLabel)

        DateViewUtils.setRefreshColors(binding.swipeRefresh)
        // Pull-to-refresh is turned off. The view serves only as a progress indicator through
        // setRefreshing in the approve and reject paths.
        binding.swipeRefresh.setEnabled(false)

        val intent = intent
        // If the extra is missing, onCreate returns here, so init and the analytics event are
        // skipped. The button listeners are then never attached, which means no click can read the
        // uninitialized lateinit request.
        availabilityRequest = intent.getParcelableExtraCompat(
            "key:availability_request",
            AvailabilityRequest::class.java
        ) ?: return

        init()
        analyticsReporter.trackRequestDetailsOpened()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    /**
     * An empty status, which is also the default, hides both the label and the text, so calling
     * this with no argument clears the status row.
     */
    private fun setAvailabilityStatus(status: SpannableString = SpannableString("")) {
        val availabilityStatusListBinding: AvailabilityStatusBinding = binding.availabilityStatusView

        if (status.isNotEmpty()) {
            availabilityStatusListBinding.statusText.text = status
            availabilityStatusListBinding.statusLabel.visibility = View.VISIBLE
            availabilityStatusListBinding.statusText.visibility = View.VISIBLE
        } else {
            availabilityStatusListBinding.statusLabel.visibility = View.GONE
            availabilityStatusListBinding.statusText.visibility = View.GONE
        }
    }

    private fun loadEmployee(employeeId: Long) {
        // The presenter is given lifecycleScope, so the lookup is tied to this activity's
        // lifecycle. Tapping the bound employee card opens EmployeeAvailabilityActivity for that
        // same employee item.
        ktStaffPresenter.loadAdvancedStaffItem(lifecycleScope, employeeId) { employeeItem ->
            binding.employeeInfo.bindEmployee(this, employeeItem, getString(ResourceIds2.employeeInfoLabel)) {
                startActivity(
                    EmployeeAvailabilityActivity.createIntent(
                        this,
                        employeeItem
                    )
                )
            }
        }
    }

    /**
     * Called only for requests with status 1 or 2, after the employee in updated_by has loaded.
     * The header is built from request.isApproved and that employee.
     */
    private fun bindRequest(request: AvailabilityRequest, employee: Employee) {
        setAvailabilityStatus(ktAvailabilityPresenter.buildEmployeeHeader(this, request.isApproved, employee))

        // The rejection note and its divider are shown only when the note is non-empty, and both
        // are hidden otherwise.
        if (!TextUtils.isEmpty(request.rejectedNote)) {
            detailsBinding.rejectedNoteSection.root.visibility = View.VISIBLE
            detailsBinding.rejectedNoteDivider.visibility = View.VISIBLE
            detailsBinding.rejectedNoteSection.valueText.text = request.rejectedNote
        } else {
            detailsBinding.rejectedNoteSection.root.visibility = View.GONE
            detailsBinding.rejectedNoteDivider.visibility = View.GONE
        }
    }

    private fun init() {
        // Integer division converts milliseconds to seconds for DateViewUtils and drops any
        // fraction. For example, 1500 ms becomes 1 s, so the later multiplication by 1000 in the
        // same-day check gives back 1000 ms, not 1500.
        val startTimeInSeconds = availabilityRequest.startTimeInMillis / 1000
        val endTimeInSeconds = availabilityRequest.endTimeInMillis / 1000
        // A null rule hides the repeat row and its label. A non-null rule is turned into display
        // text by the presenter.
        val repeatRRuleString = availabilityRequest.rRule
        if (repeatRRuleString != null) {
            detailsBinding.repeatRow.visibility = View.VISIBLE
            detailsBinding.repeatLabel.visibility = View.VISIBLE
            val displayText = ktAvailabilityPresenter.formatRecurrence(this, repeatRRuleString)
            detailsBinding.repeatText.text = displayText
        } else {
            detailsBinding.repeatRow.visibility = View.GONE
            detailsBinding.repeatLabel.visibility = View.GONE
        }
        detailsBinding.dateView.startDayText.text = DateViewUtils.formatWeekdayInUserZone(startTimeInSeconds)
        detailsBinding.dateView.startDateText.text = DateViewUtils.formatDate(startTimeInSeconds)

        val startTime = DateViewUtils.formatTimeInContext(this@AvailabilityRequestDetailsActivity, startTimeInSeconds)
        val endTime = DateViewUtils.formatTimeInContext(this@AvailabilityRequestDetailsActivity, endTimeInSeconds)

        // The check is made on the two formatted time strings, not on the raw timestamps. When it
        // reports overlap, the leading and trailing time rows are shown, and the end-time
        // container, separator and end-date views are hidden.
        val timeOverlap = KtAvailabilityPresenter.TimeOverlapHelper.overlaps(startTime, endTime)
        val timeRowsVisibility: Int
        val endDateVisibility: Int
        val endTimeVisibility: Int
        if (timeOverlap) {
            timeRowsVisibility = View.VISIBLE
            endDateVisibility = View.GONE
            endTimeVisibility = View.GONE
        } else {
            timeRowsVisibility = View.GONE
            // In this branch valueText holds the start time and labelText holds the end time.
            detailsBinding.timeView.valueText.text = startTime
            detailsBinding.timeView.labelText.text = endTime

            // Both instants are placed in calendars from the current employee's settings, so "same
            // day" is judged in that employee's calendar. The end date and weekday are filled in
            // only when the two days differ.
            val isSameDay = DateTimeUtils.getEmployeeCalendar(currentEmployee).also {
                it.timeInMillis = startTimeInSeconds * 1000
            }.isSameDay(DateTimeUtils.getEmployeeCalendar(currentEmployee).also {
                it.timeInMillis = endTimeInSeconds * 1000
            })
            endDateVisibility = if (isSameDay) View.GONE else View.VISIBLE
            if (!isSameDay) {
                detailsBinding.dateView.endDayText.text =
                    DateViewUtils.formatWeekdayInUserZone(endTimeInSeconds)
                detailsBinding.dateView.endDateText.text =
                    DateViewUtils.formatDate(endTimeInSeconds)
            }
            endTimeVisibility = View.VISIBLE
        }
        // Visibility is applied in one place after both branches, so each view gets exactly one of
        // the values chosen above.
        detailsBinding.timeRowLeading.visibility = timeRowsVisibility
        detailsBinding.timeRowTrailing.visibility = timeRowsVisibility
        detailsBinding.timeView.timeContainer.visibility = endTimeVisibility
        detailsBinding.timeRowSeparator.visibility = endTimeVisibility
        detailsBinding.dateView.endDateText.visibility = endDateVisibility
        detailsBinding.dateView.endDayLabel.visibility = endDateVisibility
        detailsBinding.dateView.endDateLabel.visibility = endDateVisibility
        if (!TextUtils.isEmpty(availabilityRequest.note)) {
            detailsBinding.noteSection.root.visibility = View.VISIBLE
            detailsBinding.noteDivider.visibility = View.VISIBLE
            detailsBinding.noteSection.valueText.text = availabilityRequest.note
        } else {
            detailsBinding.noteSection.root.visibility = View.GONE
            detailsBinding.noteDivider.visibility = View.GONE
        }

        // When the presenter reports that the user cannot act on the request, only the status row
        // is cleared, and the rejected-note views keep their layout defaults.
        if (ktAvailabilityPresenter.canActOnRequest(availabilityRequest)) {
            when (availabilityRequest.status) {
                // Statuses 1 and 2 first load the employee whose id is in updated_by,
                // asynchronously. bindRequest then runs only if the activity is still alive when
                // the result arrives.
                1, 2 -> {
                    ktAvailabilityPresenter.loadEmployeeAsync(
                        this,
                        availabilityRequest.updated_by,
                        object : ValueCallback2<Employee> {
                            override fun onValue(entity: Employee) {
                                if (isFinishingOrDestroyed) return
                                bindRequest(availabilityRequest, entity)
                            }
                        }
                    )
                }
                // Status 0 hides the rejection note and shows the presenter's header for this
                // status. Any other status hides the note and clears the status row.
                0 -> {
                    detailsBinding.rejectedNoteSection.root.visibility = View.GONE
                    detailsBinding.rejectedNoteDivider.visibility = View.GONE
                    setAvailabilityStatus(ktAvailabilityPresenter.buildNoneHeader(this))
                }
                else -> {
                    detailsBinding.rejectedNoteSection.root.visibility = View.GONE
                    detailsBinding.rejectedNoteDivider.visibility = View.GONE
                    setAvailabilityStatus()
                }
            }
        } else {
            setAvailabilityStatus()
        }

        // The employee card is loaded for every request, whatever its status or whether the user
        // can act on it.
        loadEmployee(availabilityRequest.employeeId)
        binding.cancelButton.setOnClickListener { showCancelConfirmation() }
        binding.noteButton.setOnClickListener { showNoteDialog() }
    }

    private fun showCancelConfirmation() {
        // The dialog message depends on isSeries. Confirming the dialog runs refreshRequest.
        val message = getString(if (availabilityRequest.isSeries) ResourceIds2.confirmSeriesMessage else ResourceIds2.confirmSingleMessage)
        val builder = DateViewUtils.createConfirmDialog(
            this,
            getString(ResourceIds2.confirmTitle).uppercase(Locale.getDefault()),
            message
        ) {
            refreshRequest()
        }
        builder.show()
    }

    private fun refreshRequest() {
        // The spinner is started before the presenter call. ApproveCallback stops it on both
        // success and error.
        binding.swipeRefresh.setRefreshing(true)
        ktAvailabilityPresenter.approveRequest(availabilityRequest, ApproveCallback())
    }

    private fun showNoteDialog() {
        val title = getString(ResourceIds2.noteDialogTitle)
        // As with the confirmation dialog, the message wording depends on whether the request is a
        // series.
        val message = getString(if (availabilityRequest.isSeries) ResourceIds2.noteDialogSeriesMessage else ResourceIds2.noteDialogSingleMessage)
        val dialogCoordinator = InputDialogBuilder(
            this,
            object : InputListener {
                // The entered text is passed to rejectRequest as the note. The spinner runs until
                // DeclineCallback reports back.
                override fun submit(text: String) {
                    binding.swipeRefresh.setRefreshing(true)
                    ktAvailabilityPresenter.rejectRequest(availabilityRequest, text, DeclineCallback())
                }
            }
        )
            .setPositiveButton(getString(ResourceIds2.noteDialogPositive))
            .setMessage(message)
            .setTitle(title)
            .setTextHint(getString(ResourceIds2.noteDialogHint))
        dialogCoordinator.create().show()
    }

    /**
     * Both methods return early once the activity is finishing or destroyed, so a late presenter
     * response touches no views and sets no result.
     */
    private inner class ApproveCallback : VoidCallback {

        override fun onSuccess() {
            if (isFinishingOrDestroyed) return
            // On success the activity reports analytics, stops the spinner, and returns the
            // request under the same key used for launch with RESULT_OK. The caller gets the same
            // result code for approve and reject.
            analyticsReporter.trackRequestApproval("Availability", isUserApproved = true)
            analyticsReporter.trackAvailabilityApproved(availabilityRequest)
            binding.swipeRefresh.setRefreshing(false)
            val intent = Intent()
            intent.putExtra("key:availability_request", availabilityRequest)
            setResult(RESULT_OK, intent)
            finish()
        }

        /**
         * On error the activity stays open with the request unchanged, so the user can try the
         * action again.
         */
        override fun onError(message: String) {
            if (isFinishingOrDestroyed) return
            binding.swipeRefresh.setRefreshing(false)
            this@AvailabilityRequestDetailsActivity.showToast(message)
        }
    }

    /**
     * Mirrors ApproveCallback, with isUserApproved set to false and the declined event tracked
     * instead.
     */
    private inner class DeclineCallback : VoidCallback {

        override fun onSuccess() {
            if (isFinishingOrDestroyed) return
            analyticsReporter.trackRequestApproval("Availability", isUserApproved = false)
            analyticsReporter.trackAvailabilityDeclined(availabilityRequest)
            binding.swipeRefresh.setRefreshing(false)
            val intent = Intent()
            intent.putExtra("key:availability_request", availabilityRequest)
            setResult(RESULT_OK, intent)
            finish()
        }

        /**
         * The failure message from the presenter is shown as a toast, and the spinner is cleared
         * so the screen is usable again.
         */
        override fun onError(message: String) {
            if (isFinishingOrDestroyed) return
            binding.swipeRefresh.setRefreshing(false)
            this@AvailabilityRequestDetailsActivity.showToast(message)
        }
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate. Otherwise onCreate returns early and
         * the screen stays empty.
         */
        fun newIntent(
            context: Context,
            availabilityRequest: AvailabilityRequest
        ) = Intent(context, AvailabilityRequestDetailsActivity::class.java).also {
            it.putExtra("key:availability_request", availabilityRequest)
        }
    }
}
