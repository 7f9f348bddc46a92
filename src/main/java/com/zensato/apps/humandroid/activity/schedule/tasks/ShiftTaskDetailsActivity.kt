/*
 * Shows one shift task as a refreshable list and lets the user start or finish it. The launching
 * intent carries the task and an edit flag. onCreate sets up the views and observers, then hands
 * both values to ShiftTaskDetailsViewModel and asks it to load data. From then on the view model
 * drives the screen through LiveData: each UI state picks which of the two buttons is visible and
 * replaces the list items. Separate streams deliver toasts, dialogs, a loading flag and a refresh
 * signal that sets the activity result.
 */
package com.zensato.apps.humandroid.activity.schedule.tasks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.zensato.app.core.model.ShiftTask
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.IncludedListBinding
import com.zensato.apps.humandroid.extensions.addDivider
import com.zensato.apps.humandroid.extensions.setRefreshListener
import com.zensato.apps.humandroid.use_cases.shifts.shift_tasks.ShiftTaskState
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.shifts.tasks.ShiftTaskDetailsViewModel
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.hide
import com.selvavik.apps.common.extensions.setButtonEnabled
import com.selvavik.apps.common.extensions.show
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class ShiftTaskDetailsActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads back.
         */
        fun createIntent(context: Context, shiftTask: ShiftTask, canEdit: Boolean): Intent {
            return Intent(context, ShiftTaskDetailsActivity::class.java).apply {
                putExtra("key:shift_task", shiftTask)
                putExtra("key:can_edit", canEdit)
            }
        }
    }

    /**
     * This must be injected before viewModel is first read, because the lazy viewModels delegate
     * uses this factory to build the view model.
     */
    @Inject lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var binding: IncludedListBinding

    private val viewModel: ShiftTaskDetailsViewModel by viewModels { humanityViewModelFactory }

    private lateinit var groupieAdapter: GroupieAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IncludedListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.searchItem.toolbar)
        title = ""
        binding.searchItem.title.setText(getString(ResourceIds2.shiftTaskDetailsTitle))

        binding.refreshLayout.setRefreshListener { viewModel.refresh(this) }

        groupieAdapter = GroupieAdapter()
        binding.recyclerView.adapter = groupieAdapter
        binding.recyclerView.addDivider()

        // The layout's add button starts the task and its cancel button finishes it.
        binding.addButton.setOnClickListener { viewModel.startTask(this) }
        binding.cancelButton.setOnClickListener { viewModel.finishTask(this) }

        observeViewModel()

        // The !! throws if the intent has no task, so the screen needs an intent built like
        // createIntent's; canEdit falls back to false when its extra is absent.
        val shiftTask = intent.getParcelableExtraCompat("key:shift_task", ShiftTask::class.java)!!
        val canEdit = intent.getBooleanExtra("key:can_edit", false)
        viewModel.bindTask(shiftTask, canEdit)
        viewModel.getShiftAndLoadData(this)
    }

    private fun observeViewModel() {
        viewModel.uiStateLiveData.observe(this) {
            // Only CAN_START and IN_PROGRESS show a button, and never both; any other status hides
            // both.
            when (it.status) {
                ShiftTaskState.CAN_START -> {
                    binding.addButton.show()
                    binding.cancelButton.hide()
                }
                ShiftTaskState.IN_PROGRESS -> {
                    binding.cancelButton.show()
                    binding.addButton.hide()
                }
                else -> {
                    binding.addButton.hide()
                    binding.cancelButton.hide()
                }
            }

            // The list is cleared and refilled on every state, so each emission must carry the
            // full item list.
            groupieAdapter.clear()
            groupieAdapter.addAll(it.items)
        }

        viewModel.messageLiveData.observe(this) { event ->
            event.consume()?.let { showToast(it) }
        }

        viewModel.dialogLiveData.observe(this) { it.show() }

        // Buttons are disabled while a request is running
        viewModel.loadingLiveData.observe(this) {
            binding.refreshLayout.isRefreshing = it
            binding.addButton.setButtonEnabled(!it)
            binding.cancelButton.setButtonEnabled(!it)
        }

        // The result intent carries no extras, so the caller learns only that RESULT_OK was set.
        viewModel.refreshEventLiveData.observe(this) { setResult(RESULT_OK, Intent()) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes the screen. The result stays RESULT_CANCELED unless a
            // refresh event already set RESULT_OK.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun injectDependencies() {
        // This fills humanityViewModelFactory from the application's component.
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }
}
