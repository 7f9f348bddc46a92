/*
 * Shows one leave request and lets the viewer cancel it or, in manage mode, approve, reject or
 * unapprove it. onCreate reads the mode flags and either uses the LeaveRequestItem passed in the
 * intent or fetches it by id through reloadLeaveDetails. Both paths end in initUI, which fills
 * every section from leaveItem and picks the visible actions in updateActionVisibility. leaveItem
 * and leaveId are shared state that initUI, the status text and the approval handlers read with
 * !!, so they must be set before those run. Action outcomes come back through
 * LeaveDetailsViewModel: actionResult for approvals, and direct results for loading and
 * cancelling.
 */
package com.zensato.apps.humandroid.activity.leaves

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Leave
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.adapter.items.LeaveRequestItem
import com.zensato.apps.humandroid.databinding.CoordinatorFormBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.dialog_builders.InputDialogBuilder
import com.zensato.apps.humandroid.ui.dialog_builders.InputListener
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.leave.LeaveDetailsViewModel
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.isSameDay
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Results go back to the caller with RESULT_OK; returnLeave also attaches the updated Leave under
 * KEY_LEAVE.
 */
class LeaveRequestDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Input flag: when true, the approve and reject controls and the conflicts row are shown
         * instead of the cancel button.
         */
        const val KEY_MANAGE = "key_manage"
        /**
         * Used both ways: as input it holds a LeaveRequestItem, and in the result intent it holds
         * a plain Leave.
         */
        const val KEY_LEAVE = "key_leave"
        /**
         * Read only when no KEY_LEAVE item was passed; if missing it defaults to 0.
         */
        const val KEY_LEAVE_ID = "key_leave_id"
        /**
         * Extra key under which openConflicts passes the leave's conflicts to
         * LeaveConflictsActivity.
         */
        const val KEY_CONFLICTS = "key_conflicts"
        /**
         * Input flag that overrides KEY_MANAGE and hides every action button.
         */
        const val KEY_READ_ONLY = "key_read_only"
    }

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var leaveRequestDetailsViewModel: LeaveDetailsViewModel

    private lateinit var binding: CoordinatorFormBinding

    /**
     * Stays null until it is passed in the intent or a reload succeeds; it is replaced on each
     * successful reload.
     */
    private var leaveItem: LeaveRequestItem? = null
    private var manage = false
    private var readOnly = false
    /**
     * Id used by reload and cancel; it is kept in sync with leaveItem after each load.
     */
    private var leaveId: Long = 0L

    /**
     * Read once when the activity is constructed; its calendar sets the time zone for the same-day
     * check in initUI.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoordinatorFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        // humanityViewModelFactory must already be set here, because reading an unset lateinit
        // property throws.
        leaveRequestDetailsViewModel = ViewModelProvider(this, humanityViewModelFactory)[LeaveDetailsViewModel::class.java]

        manage = intent.getBooleanExtra(KEY_MANAGE, false)
        readOnly = intent.getBooleanExtra(KEY_READ_ONLY, false)

        // readOnly wins, so a caller that sets both flags gets no approval controls.
        if (readOnly)
            manage = false

        binding.leftItem.cHSubTitle.text = getString(R.string.approver_note)
        binding.rightItem.cHSubTitle.text = getString(R.string.reason_text)

        // A passed item is shown at once with no network load; otherwise the screen stays blank
        // until reloadLeaveDetails finishes.
        leaveItem = intent.getParcelableExtraCompat(KEY_LEAVE, LeaveRequestItem::class.java)

        if (leaveItem == null) {
            leaveId = intent.getLongExtra(KEY_LEAVE_ID, 0)
            reloadLeaveDetails()
        } else {
            leaveId = leaveItem!!.leaveId
            initUI()
        }

        // Initialize listeners
        DateViewUtils.setRefreshColors(binding.refreshLayout)
        // Pull-to-refresh always fetches again by leaveId, even when the item came from the
        // intent.
        binding.refreshLayout.setOnRefreshListener { reloadLeaveDetails() }

        // saveButton starts the cancel-request flow, not a save.
        binding.saveButton.setOnClickListener { onCancelRequest() }
        binding.contentLayout.setOnClickListener { openConflicts() }

        // cancelButton approves (true) and deleteButton rejects or unapproves (false), whatever
        // their ids suggest.
        binding.cancelButton.setOnClickListener { changeApproval(true) }
        binding.deleteButton.setOnClickListener { changeApproval(false) }

        // Every action result shows its text and sets RESULT_OK without a data intent; the screen
        // closes only when the result asks for it.
        leaveRequestDetailsViewModel.actionResult.observe(this, {
            this.showToast(it.text)
            setResult(Activity.RESULT_OK)
            if (it.finish)
                finish()
        })
    }

    /**
     * Toolbar home closes the screen; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Builds this activity's dependencies from the application component.
     */
    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    /**
     * Requires leaveItem to be non-null; it can run again after each reload and reassigns every
     * field, visibility and listener-independent text.
     */
    private fun initUI() {
        binding.detailsLayout.visibility = View.VISIBLE

        val leave = leaveItem!!.leave

        // Hourly leaves show a compact duration built from hourlyDuration in seconds. For example,
        // 93780 s with totalDays 0 gives 26 hours, so 1 day, 2 remaining hours and 180 s or 3
        // minutes: "1d 2h 3m ". If totalDays is above 0, the day part comes from totalDays and the
        // days from the duration are skipped.
        if (leave.isHourly) {
            val d = leave.hourlyDuration
            var totalText = ""

            if (leave.totalDays > 0)
                totalText = leave.totalDays.toString() + resources.getString(R.string.lbl_d) + " "

            val hours = (d / 3600 / 24).toInt()
            if (leave.totalDays == 0 && hours > 0)
                totalText += hours.toString() + resources.getString(R.string.lbl_d) + " "

            val remHours = (d / 3600 % 24).toInt()
            if (remHours > 0)
                totalText += remHours.toString() + resources.getString(R.string.lbl_h) + " "

            val mins = (d % 3600 / 60).toInt()
            if (mins > 0)
                totalText += mins.toString() + resources.getString(R.string.lbl_m) + " "

            // A duration under one minute leaves the text empty, so it falls back to zero minutes.
            if (TextUtils.isEmpty(totalText))
                totalText = "0" + resources.getString(R.string.lbl_m)

            binding.summaryText.text = totalText
        } else {
            // Whole-day leaves use the plural resource, with totalDays as both the count and the
            // argument.
            binding.summaryText.text = resources.getQuantityString(R.plurals.leave_total_days, leave.totalDays, leave.totalDays)
        }

        // Runs asynchronously, so the avatar and name may appear after the rest of the screen.
        loadEmployee(leave.leaveEmployeeId)

        val detailItem = binding.detailItem
        // Only hourly leaves show the time row; valueText gets the start time and titleText gets
        // the end time.
        if (leave.isHourly) {
            detailItem.contentLayout.visibility = View.VISIBLE
            binding.bottomDivider.visibility = View.VISIBLE
            detailItem.valueText.text = DateViewUtils.formatTimeInContext(this, leave.startTStamp)
            detailItem.titleText.text = DateViewUtils.formatTimeInContext(this, leave.endTStamp)
        } else {
            detailItem.contentLayout.visibility = View.GONE
            binding.bottomDivider.visibility = View.GONE
        }

        // Only approved or rejected leaves have an approver to fetch, from updatedBy. The status
        // text is set only when that load succeeds; on error only a toast appears.
        if (leave.isRejected || leave.isApproved) {
            lifecycleScope.launch {
                when (val result = leaveRequestDetailsViewModel.loadApprover(this@LeaveRequestDetailsActivity, leave.updatedBy)) {
                    is SuccessResult<*> -> showApprovalStatus(leave, result.value as Employee)
                    is ErrorMessageResult -> this@LeaveRequestDetailsActivity.showToast(result.message)
                }
            }
        } else {
            showApprovalStatus(leave, null)
        }

        val headerItem = binding.dateView
        // Start and end times are in seconds, hence the multiplication by 1000 for the calendars.
        headerItem.startWeekdayText.text = DateViewUtils.formatWeekdayInUserZone(leaveItem!!.startTime)
        headerItem.startDateText.text = DateViewUtils.formatDate(leaveItem!!.startTime)

        val startCal = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        startCal.timeInMillis = leaveItem!!.startTime * 1000L

        val endCal = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        endCal.timeInMillis = leaveItem!!.endTime * 1000L

        // The same-day check uses the current employee's calendar, so a leave ending after
        // midnight in that zone shows a date range.
        val isSameDay = startCal.isSameDay(endCal)
        if (!isSameDay) {
            headerItem.endWeekdayText.text = DateViewUtils.formatWeekdayInUserZone(leaveItem!!.endTime)
            headerItem.endDateText.text = DateViewUtils.formatDate(leaveItem!!.endTime)
        }

        val sameDayVisibility = if (isSameDay) View.GONE else View.VISIBLE
        headerItem.endWeekdayText.visibility = sameDayVisibility
        headerItem.endDateText.visibility = sameDayVisibility
        headerItem.rangeSeparator.visibility = sameDayVisibility

        // dateText shows the leave type name, not a date.
        binding.dateText.text = leave.leaveTypeName

        val commentItem = binding.leftItem
        // The comment is trimmed, so a null or whitespace-only comment hides the approver note
        // section and its separator.
        val comment = leave.comments?.trim()
        if (TextUtils.isEmpty(comment)) {
            commentItem.cHLayout.visibility = View.GONE
            binding.separator.visibility = View.GONE
        } else {
            commentItem.cHLayout.visibility = View.VISIBLE
            commentItem.cHSTitle.text = comment
            binding.separator.visibility = View.VISIBLE
        }

        updateActionVisibility(leave)

        val reasonItem = binding.rightItem
        // The reason is not trimmed, so whitespace alone still shows the section.
        if (TextUtils.isEmpty(leave.reason)) {
            reasonItem.cHLayout.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else {
            reasonItem.cHLayout.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            reasonItem.cHSTitle.text = leave.reason
        }

        // Conflicts appear only in manage mode. With null or zero conflicts the row is green and
        // not clickable, which keeps openConflicts from opening an empty list; otherwise it shows
        // the count in red.
        if (manage) {
            binding.contentLayout.visibility = View.VISIBLE

            val conflicts = leave.conflicts
            if (conflicts == null || conflicts.count == 0L) {
                binding.titleText.text = getString(R.string.no_conflicts)
                binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.light_green))
                binding.contentLayout.isEnabled = false
            } else {
                binding.contentLayout.isEnabled = true
                binding.titleText.text = conflicts.count.toString()
                binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.light_red))
            }
        } else {
            binding.contentLayout.visibility = View.GONE
        }
    }

    /**
     * Fetches the leave by id, with the manage flag passed to the view model. On success it stops
     * the refresh spinner, stores the item and rebuilds the UI.
     */
    private fun reloadLeaveDetails() {
        lifecycleScope.launch {
            when (val result = leaveRequestDetailsViewModel.reloadLeave(this@LeaveRequestDetailsActivity, leaveId, manage)) {
                is SuccessResult<*> -> {
                    val leaveItem = result.value as LeaveRequestItem
                    binding.refreshLayout.isRefreshing = false
                    // On the first load, or when the new Leave is not equal to the current one,
                    // the caller gets the new leave as this screen's result.
                    if (this@LeaveRequestDetailsActivity.leaveItem == null || this@LeaveRequestDetailsActivity.leaveItem!!.leave != leaveItem.leave)
                        returnLeave(leaveItem.leave)
                    this@LeaveRequestDetailsActivity.leaveItem = leaveItem
                    leaveId = this@LeaveRequestDetailsActivity.leaveItem!!.leaveId
                    initUI()
                }
                is ErrorMessageResult -> {
                    binding.refreshLayout.isRefreshing = false
                    // The error dialog cannot be dismissed by back or an outside tap. OK opens
                    // BottomNavigationMainActivity and closes this screen, so a failed load never
                    // leaves a blank details page open.
                    AlertDialog.Builder(ContextThemeWrapper(this@LeaveRequestDetailsActivity, R.style.AlertDialogCustom))
                        .setMessage(result.message)
                        .setCancelable(false)
                        .setTitle(getString(R.string.error))
                        .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                            dialog.dismiss()
                            startActivity(Intent(this@LeaveRequestDetailsActivity, BottomNavigationMainActivity::class.java))
                            finish()
                        }
                        .create()
                        .show()
                }
            }
        }
    }

    // Actions

    private fun loadEmployee(employeeId: Long) {
        // Loads the employee who owns the leave. The avatar falls back to a placeholder built from
        // the name and the first position's color, and the item's note fills the role line.
        lifecycleScope.launch {
            val item = leaveRequestDetailsViewModel.loadEmployeeItem(this@LeaveRequestDetailsActivity, employeeId)
            val summaryItem = binding.summaryItem
            UiHelper.loadImageWithPlaceholder(this@LeaveRequestDetailsActivity, item.item.imageUrl, item.item.employee.employeeFirstLastName,
                    summaryItem.avatar, ColorResolver.resolveColor(this@LeaveRequestDetailsActivity, item.item.firstPositionColor.toLong()))
            summaryItem.userName.text = item.item.employee.displayFirstLast
            summaryItem.eRHIRole.text = item.note
        }
    }

    /**
     * Asks for confirmation first; only a confirmed dialog calls cancelLeave. Success opens the
     * canceled dialog, which returns the leave and closes the screen; failure only shows a toast.
     */
    private fun onCancelRequest() {
        DateViewUtils
                .createTitledConfirmDialog(
                        this,
                        getString(R.string.ok),
                        getString(R.string.lbl_cancel_leave),
                        getString(R.string.yes),
                        {
                            lifecycleScope.launch {
                                when (val result = leaveRequestDetailsViewModel.cancelLeave(this@LeaveRequestDetailsActivity, leaveId)) {
                                    is SuccessResult<*> -> showCanceledDialog(result.value as Leave)
                                    is ErrorMessageResult -> this@LeaveRequestDetailsActivity.showToast(result.message)
                                }
                            }
                        }
                )
                .show()
    }

    /**
     * Chooses the actions for three modes: manage, read-only and the owner's own view.
     */
    private fun updateActionVisibility(leave: Leave) {
        if (manage) {
            binding.saveButton.visibility = View.GONE
            binding.actionsLayout.visibility = View.VISIBLE
            // Approval is disabled once the leave is approved or canceled. The reject button is
            // relabeled for approved leaves, and a rejected leave hides every action.
            if (leave.isApproved || leave.isCanceled) {
                binding.cancelButton.disableButton()
            } else {
                binding.cancelButton.enableButton()
            }
            if (leave.isApproved)
                binding.deleteButton.text = getString(R.string.lbl_unapprove)
            if (leave.isRejected) {
                binding.saveButton.visibility = View.GONE
                binding.actionsLayout.visibility = View.GONE
            }
        } else if (readOnly) {
            binding.saveButton.visibility = View.GONE
        } else {
            // started compares the current time in seconds with the leave start. The cancel button
            // is shown only when canEditLeave returns false for this leave and flag.
            val started = System.currentTimeMillis() / 1000 > leave.startTStamp
            binding.saveButton.visibility = if(leaveRequestDetailsViewModel.canEditLeave(leave, started)) View.GONE else View.VISIBLE
        }
    }

    /**
     * Returns early when nothing is loaded yet; the row is only enabled when conflicts exist.
     */
    private fun openConflicts() {
        if (leaveItem == null) return
        startActivity(
                Intent(this, LeaveConflictsActivity::class.java)
                        .apply {
                            putExtra(KEY_CONFLICTS, leaveItem!!.leave.conflicts)
                        }
        )
    }

    // Action responses

    private fun returnLeave(leave: Leave) {
        // Sets the result without finishing, so a later setResult call can still replace it.
        val result = Intent().apply {
            putExtra(KEY_LEAVE, leave)
        }
        setResult(Activity.RESULT_OK, result)
    }

    /**
     * When isLeaveApproved holds for this request, it calls approveUnApproveLeave with false and
     * no note, with no dialog. Otherwise it asks for an optional note first.
     */
    private fun changeApproval(approve: Boolean) {
        if (leaveRequestDetailsViewModel.isLeaveApproved(approve, leaveItem)) {
            leaveRequestDetailsViewModel.approveUnApproveLeave(this@LeaveRequestDetailsActivity, false, leaveItem)
            return
        }

        var yesText = getString(R.string.ok)
        var message = ""
        // Rejecting a leave that is not approved shows an explanatory message and a reject button.
        // Every other case uses an empty message and the OK label.
        val isResignLeave = !approve && !leaveItem!!.leave.isApproved

        if (isResignLeave) {
            message = getString(R.string.lbl_unapprove_leave)
            yesText = getString(R.string.lbl_reject)
        }

        val title = if (approve) getString(R.string.approve_request) else getString(R.string.title_reject_leave)

        InputDialogBuilder(this, object : InputListener {
            override fun submit(text: String) {
                // The typed note, which may be empty, is sent with the approve flag; the outcome
                // arrives through actionResult.
                leaveRequestDetailsViewModel.approveUnApproveLeave(this@LeaveRequestDetailsActivity, approve, leaveItem, text)
            }
        })
                .setPositiveButton(yesText)
                .setTitle(title)
                .setMessage(message)
                .setTextHint(getString(R.string.optional_reason))
                .create()
                .show()
    }

    /**
     * Builds the colored status line, adding "by <name>" only for approved or rejected leaves
     * whose approver was loaded.
     */
    private fun showApprovalStatus(leave: Leave, approver: Employee?) {
        val statusBuilder = StringBuilder(getString(R.string.leave_approval_status))
        statusBuilder.append(" ")

        // An approver id of 0 has no employee name to show
        val approverName = if (!leave.isApproved && !leave.isRejected || approver == null) "" else
                if (approver.id != 0L) {
                    approver.displayFirstLast
                } else {
                    getString(R.string.lbl_system)
                }

        @ColorRes val statusColor: Int
        // The checks run in order, so approved beats rejected, then canceled, then unapproved.
        // Anything else is shown as pending in orange.
        if (leave.isApproved) {
            statusColor = R.color.green
            statusBuilder.append(getString(R.string.leave_approved_status))
        } else if (leaveItem!!.leave.isRejected) {
            statusColor = R.color.red
            statusBuilder.append(getString(R.string.leave_rejected_status))
        } else if (leaveItem!!.leave.isCanceled) {
            statusColor = R.color.red
            statusBuilder.append(getString(R.string.lbl_cancelled))
        } else if (leaveItem!!.leave.isUnapproved) {
            statusColor = R.color.red
            statusBuilder.append(getString(R.string.lbl_unapproved))
        } else {
            statusColor = R.color.orange
            statusBuilder.append(getString(R.string.leave_pending_status))
        }

        val fullStatus = statusBuilder.toString()
        var spannableStatus: SpannableString
        // Without a name, the whole line takes the status color.
        if (TextUtils.isEmpty(approverName)) {
            spannableStatus = SpannableString(fullStatus)
            spannableStatus.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, statusColor)),
                    0,
                    spannableStatus.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // With a name, the status part is colored and bold, "by" stays plain and the name is
            // bold. For example, a status of length 16, "by" of length 2 and a name of length 7
            // give a text length of 27. The bold name span runs from 19 to 27, so it also covers
            // the space before the name.
            val byText = getString(R.string.by)
            val fullText = String.format("%s %s %s", fullStatus, byText, approverName)
            spannableStatus = SpannableString(fullText)
            spannableStatus.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, statusColor)),
                    0,
                    fullStatus.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStatus.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    fullStatus.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStatus.setSpan(
                    StyleSpan(Typeface.BOLD),
                    fullStatus.length + byText.length + 1,
                    fullText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.noteText.text = spannableStatus
    }

    /**
     * The dialog cannot be dismissed without OK, which returns the canceled leave to the caller
     * before closing.
     */
    private fun showCanceledDialog(leave: Leave) {
        AlertDialog.Builder(ContextThemeWrapper(this, R.style.AlertDialogCustom))
                .setMessage(getString(R.string.lbl_leave_canceled))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    returnLeave(leave)
                    finish()
                }
                .create()
                .show()
    }
}
