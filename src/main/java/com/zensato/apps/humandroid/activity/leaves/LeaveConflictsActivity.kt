/*
 * Lists the shifts that clash with a leave, taken from the Leave.Conflicts passed in the intent
 * under LEAVE_CONFLICTS_KEY. onCreate reads that extra, attaches a GroupieAdapter to the
 * RecyclerView and calls loadShifts. loadShifts gathers the shift ids and asks ShiftsViewModel, in
 * a coroutine, for a group of items to append. A progress dialog covers the load and is dismissed
 * on success or failure. Tapping a CustomShiftItem opens ShiftDetailsActivity.
 */
package com.zensato.apps.humandroid.activity.leaves

import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensato.app.core.model.Leave
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.databinding.ActivityLeaveConflictsBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.leave.ShiftsViewModel
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch

class LeaveConflictsActivity : BaseActivity() {
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var leaveConflictsViewModel: ShiftsViewModel

    /**
     * Set once in onCreate; loadShifts asserts it is non-null, so the activity needs the
     * LEAVE_CONFLICTS_KEY extra.
     */
    private var conflicts: Leave.Conflicts? = null

    private lateinit var binding: ActivityLeaveConflictsBinding

    /**
     * Created with the activity, so the groups added in onCreate and loadShifts and the click
     * listener all belong to one adapter.
     */
    private val adapter = GroupieAdapter()
    private var progressDialog: ProgressDialog? = null

    companion object {
        const val LEAVE_CONFLICTS_KEY = "key_conflicts"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLeaveConflictsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        leaveConflictsViewModel =
            ViewModelProvider(this, humanityViewModelFactory).get("javaClass", ShiftsViewModel::class.java)
        val intent = intent
        conflicts = intent.getParcelableExtraCompat(LEAVE_CONFLICTS_KEY, Leave.Conflicts::class.java)

        // Toolbar
        setupToolbar(binding.toolbar)

        // This group is added before the loaded one, so it stays first in the list.
        val leaveItemGroup = ItemGroup()
        adapter.add(leaveItemGroup)

        // Recycler
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        loadShifts()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this@LeaveConflictsActivity)
    }

    /**
     * dismissProgress clears the reference when the dialog is showing, so a visible dialog is
     * replaced by a new one while a hidden one is reused.
     */
    private fun showProgress() {
        dismissProgress()
        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(
                this,
                getString(ResourceIds2.loadingShiftsMessage)
            )
        }
        progressDialog!!.show()
    }

    private fun dismissProgress() {
        // While isActivityFinishing is true, nothing is dismissed and the reference is kept.
        if (isActivityFinishing) return
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    fun loadShifts() {
        showProgress()

        // Collects the id of each conflicting shift in order; for example, shifts with ids 7 and 9
        // give [7, 9].
        val ids: ArrayList<Long> = ArrayList()
        var i = 0
        val size: Int = conflicts!!.shifts.size
        while (i < size) {
            ids.add(conflicts!!.shifts.get(i).id)
            i++
        }

        lifecycleScope.launch {
            try {
                val groupItem = leaveConflictsViewModel.loadShifts(
                    this@LeaveConflictsActivity,
                    1,
                    ids
                )

                // Appended after the first group; a failed load leaves only that group in the
                // adapter.
                adapter.add(groupItem)

                // The listener is set only after a successful load, and taps on any item that is
                // not a CustomShiftItem do nothing.
                adapter.setOnItemClickListener { item, _ ->
                    if (item is CustomShiftItem) {
                        val intent = ShiftDetailsActivity.newInstance(
                            this@LeaveConflictsActivity, item, "Leave Conflicts"
                        )
                        startActivity(intent)
                    }
                }

                binding.recyclerView.adapter = adapter

                dismissProgress()
            } catch (throwable : Throwable) {

                // Any error thrown by the load ends here: the progress dialog is closed and a
                // generic load-error message is shown.
                dismissProgress()
                this@LeaveConflictsActivity.showToast(getString(ResourceIds2.loadShiftsError))
            }
        }
    }
}
