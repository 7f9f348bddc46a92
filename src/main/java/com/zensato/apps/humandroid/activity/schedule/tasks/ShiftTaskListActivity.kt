/*
 * Shows the task list for one shift passed in through the launching intent, rendering the view
 * model's items in a Groupie adapter. onCreate reads the shift and origin extras, hands them to
 * the view model, attaches observers and then requests a refresh. From then on the view model
 * drives the screen through LiveData: list items, the loading flag, toast messages, intents to
 * launch and dialogs to show. Results from launched activities trigger a reload from the local
 * database.
 */
package com.zensato.apps.humandroid.activity.schedule.tasks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.zensato.app.core.model.Shift
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.ShiftTaskListBinding
import com.zensato.apps.humandroid.extensions.addDivider
import com.zensato.apps.humandroid.extensions.setRefreshListener
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.shifts.tasks.ShiftTaskListViewModel
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.handleResultData
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class ShiftTaskListActivity : BaseActivity() {

    companion object {
        /**
         * Both extras are required, because onCreate reads them with !! and crashes if either is
         * missing.
         */
        fun createIntent(context: Context, shift: Shift, origin: String): Intent {
            val intent = Intent(context, ShiftTaskListActivity::class.java)
            intent.putExtra("key:shift", shift)
            intent.putExtra("key:origin", origin)
            return intent
        }
    }

    private lateinit var binding: ShiftTaskListBinding
    private lateinit var adapter: GroupieAdapter

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private val viewModel: ShiftTaskListViewModel by viewModels {
        humanityViewModelFactory
    }

    /**
     * Registered in a property initializer, so registration happens before the activity starts, as
     * the activity result API requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultData: ActivityResult ->
            resultData.handleResultData { intent ->
                viewModel.reloadDataFromDb(this)
            }
        }

    private fun observeViewModel() {
        viewModel.uiStateLiveData.observe(this) {
            // Each emission replaces the whole list instead of diffing it, so the adapter always
            // mirrors the latest state.
            adapter.clear()
            adapter.addAll(it.items)
        }


        viewModel.loadingLiveData.observe(this){
            // Short delay before updating the refresh indicator
            lifecycleScope.launch {
                delay(350)
                binding.taskRefresh.isRefreshing = it
            }
        }

        viewModel.stringLiveData.observe(
            this
        ) { event ->
            event.consume()?.let { showToast(it) }
        }

        viewModel.intentLiveData.observe(this) { event ->
            activityLauncher.launch(event!!)
        }

        viewModel.dialogLiveData.observe(this) { event ->
            event?.create(this)?.show()
        }


    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShiftTaskListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.toolbarLayout.toolbar)
        title = ""
        binding.toolbarLayout.title.text = getString(ResourceIds2.shiftTaskListTitle)
        // Pull-to-refresh calls reloadShiftTasks, while the first load in onCreate calls
        // refreshShiftTasks.
        binding.taskRefresh.setRefreshListener { viewModel.reloadShiftTasks(this) }
        adapter = GroupieAdapter()
        binding.taskList.adapter = adapter
        binding.taskList.addDivider()
        // Runs before observeViewModel and refreshShiftTasks, so the view model has its shift and
        // origin before the first load is requested.
        intent.getParcelableExtraCompat("key:shift", Shift::class.java)!!.also {
            val origin = intent.getStringExtra("key:origin")!!
            viewModel.setShift(it, origin)
        }
        // Observers are attached only after the adapter exists, because the list observer writes
        // into it.
        observeViewModel()

        viewModel.refreshShiftTasks(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow simply closes this screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The viewModels delegate is lazy, so humanityViewModelFactory is only read when viewModel is
     * first accessed.
     */
    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }


}
