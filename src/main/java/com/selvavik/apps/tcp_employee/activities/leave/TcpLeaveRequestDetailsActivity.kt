/*
 * Shows one employee leave request and lets the user edit, delete or cancel it. The calling screen
 * packs the leave and the available leave calendars into the intent through createIntent, and
 * onCreate reads them back and passes them to the view model. The activity then starts observing
 * and asks the view model to build its UI state. Each uiState emission redraws the whole screen,
 * while separate LiveData streams drive toasts, error and confirmation dialogs, and closing the
 * screen. An OK result from the edit screen or a successEvent sets RESULT_OK so the caller can
 * react.
 */
package com.selvavik.apps.tcp_employee.activities.leave

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.getParcelableArrayListExtraCompat
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.isResultOk
import com.selvavik.apps.common.extensions.setTextOrHide
import com.selvavik.apps.common.extensions.setVisible
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.util.ViewHelper
import com.selvavik.apps.tcp_employee.AppColors
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.activities.AuthGuardActivity
import com.selvavik.apps.tcp_employee.databinding.ActivityTcpLeaveRequestDetailsBinding
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee.ui.DialogActionListener
import com.selvavik.apps.tcp_employee.viewmodels.leave.TcpLeaveRequestDetailsViewModel
import com.selvavik.apps.tcp_employee_core.content.response.leave.LeaveCalendar
import com.selvavik.apps.tcp_employee_core.content.response_data.leave.EmployeeLeave
import java.util.ArrayList
import javax.inject.Inject

class TcpLeaveRequestDetailsActivity : AuthGuardActivity() {

    companion object {

        /**
         * The list is copied into a new ArrayList because putParcelableArrayListExtra accepts only
         * an ArrayList, so any List implementation can be passed in; an empty list is sent as an
         * empty ArrayList.
         */
        fun createIntent(
            context: Context,
            employeeLeave: EmployeeLeave,
            availableCalendars: List<LeaveCalendar>,
        ): Intent {
            val intent = Intent(context, TcpLeaveRequestDetailsActivity::class.java)
            intent.putParcelableArrayListExtra(
                EXTRA_AVAILABLE_CALENDARS,
                ArrayList<LeaveCalendar>().apply { addAll(availableCalendars) }
            )
            intent.putExtra(EXTRA_LEAVE, employeeLeave)
            return intent
        }

        /**
         * These keys must match the ones read back in onCreate, or the leave lookup there fails.
         */
        private const val EXTRA_LEAVE = "key:employee_leave"
        private const val EXTRA_AVAILABLE_CALENDARS = "key:available_calendars"
    }

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var binding: ActivityTcpLeaveRequestDetailsBinding
    private lateinit var viewModel: TcpLeaveRequestDetailsViewModel

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onEditResult(it)
    }

    private fun onEditClick(view: View) {
        val intent = viewModel.createEditIntent(this)
        resultLauncher.launch(intent)
    }

    private fun onDeleteClick(view: View) {
        viewModel.deleteRequest(this)
    }

    private fun onCancelClick(view: View) {
        viewModel.cancelRequest(this)
    }

    /**
     * Only an OK result from the edit screen matters; a cancelled edit leaves both the screen and
     * the result untouched. Setting RESULT_OK here means the caller still sees a change even if
     * the user then leaves with back.
     */
    private fun onEditResult(result: ActivityResult) {
        if (result.isResultOk()) {
            setResult(RESULT_OK)
            viewModel.refreshLeave(this)
        }
    }

    private fun observeViewModel() {
        // The state is applied in full on every emission, so each field is set or hidden every
        // time rather than only when it changes.
        viewModel.uiState.observe(this) { state ->
            binding.editLeave.setVisible(state.canEdit)
            binding.deleteLeave.setVisible(state.canDelete)
            binding.cancelLeave.setVisible(state.canCancel)

            binding.dateRequested.text = state.dateRequested
            binding.mainStatusView.text = state.mainStatus.text
            binding.mainStatusView.setTextColor(
                ContextCompat.getColor(this, state.mainStatus.color)
            )

            ViewHelper.loadImage(
                context = this,
                url = "",
                displayName = state.employeeName,
                view = binding.employeeHeader.avatar,
                color = ContextCompat.getColor(
                    this,
                    AppColors.avatarDefault,
                ),
            )
            binding.employeeHeader.nameText.text = state.employeeName
            // The subtitle line of the shared employee header is always hidden on this screen.
            binding.employeeHeader.subtitleView.visibility = View.GONE

            binding.startTimeView.text = state.startTime
            binding.durationView.text = state.duration
            binding.leaveTypeView.text = state.leaveType
            binding.noticeDaysView.text = state.noticeDays

            // Old level views are removed before the new ones are added, so repeated emissions
            // don't stack duplicates, and views from an earlier pass are detached before they
            // could be added again.
            if (binding.levelStatusContainer.childCount > 0) {
                binding.levelStatusContainer.removeAllViews()
            }
            state.levelStatusViews.forEach { item ->
                binding.levelStatusContainer.addView(item)
            }

            binding.dateSubmittedView.text = state.dateSubmitted
            // The holder, including its label, is hidden when the text is empty; setTextOrHide
            // handles only the text view itself.
            binding.descriptionHolder.setVisible(state.description.isNotEmpty())
            binding.description.setTextOrHide(state.description)
            binding.responseHolder.setVisible(state.response.isNotEmpty())
            binding.response.setTextOrHide(state.response)
        }
        viewModel.message.observe(this) { message -> showToast(message) }
        viewModel.errorMessage.observe(this) { message ->
            val actionDialog = ActionDialog {
                setInfo(this@TcpLeaveRequestDetailsActivity, message)
            }
            actionDialog.create8(this).show()
        }
        // Deleting is two steps: this dialog shows the view model's message, and the request is
        // deleted only when the positive action calls confirmDelete.
        viewModel.deleteMessage.observe(this) { message ->
            val actionDialog = ActionDialog {
                setTitle(getString(ResourceIds.deleteLeaveTitle))
                setMessage(message)
                setPositiveAction(this@TcpLeaveRequestDetailsActivity, {
                    label = getString(ResourceIds.confirmLabel)
                    listener = DialogActionListener { viewModel.confirmDelete(this@TcpLeaveRequestDetailsActivity) }
                })
            }
            actionDialog.create8(this).show()
        }
        // Cancelling follows the same confirm-first pattern as deleting, through confirmCancel.
        viewModel.cancelMessage.observe(this) { message ->
            val actionDialog = ActionDialog {
                setTitle(getString(ResourceIds.cancelLeaveTitle))
                setMessage(message)
                setPositiveAction(this@TcpLeaveRequestDetailsActivity, {
                    label = getString(ResourceIds.confirmLabel)
                    listener = DialogActionListener { viewModel.confirmCancel(this@TcpLeaveRequestDetailsActivity) }
                })
            }
            actionDialog.create8(this).show()
        }
        // Marks the caller's result as changed and closes this screen.
        viewModel.successEvent.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
        // The swipe layout only shows a loading spinner, because pull-to-refresh is turned off in
        // onCreate.
        viewModel.loading.observe(this) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }
    }

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTcpLeaveRequestDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)

        binding.swipeRefresh.disableRefresh()

        // Uses the activity class name as the key, so this screen always gets the same view model
        // instance from its store.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(
            TcpLeaveRequestDetailsActivity::class.java.name,
            TcpLeaveRequestDetailsViewModel::class.java
        )
        // This screen must be started with createIntent; without the leave extra, the non-null
        // assertion throws.
        val leave = intent.getParcelableExtraCompat(EXTRA_LEAVE, EmployeeLeave::class.java)!!
        val availableCalendars =
            intent.getParcelableArrayListExtraCompat(EXTRA_AVAILABLE_CALENDARS, LeaveCalendar::class.java)
        // The leave has to be loaded before populateUiState runs, because the state is built from
        // it.
        viewModel.loadLeave(leave, availableCalendars)
        // Observers are attached before the first state is populated, so that state is drawn when
        // it is set.
        observeViewModel()
        viewModel.populateUiState(this)

        binding.deleteLeave.setOnClickListener { onDeleteClick(it) }
        binding.cancelLeave.setOnClickListener { onCancelClick(it) }
        binding.editLeave.setOnClickListener { onEditClick(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow just closes this screen and keeps any result already set.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
