/*
 * Shows the leaves affected by a deleted leave type, taken from the notification bundle, and fills
 * a list with them one request at a time. onCreate reads the leave ids and the type name, sets the
 * title and count, starts a loading animation and hands a copy of the ids to getAllLeaves. Each
 * coroutine there asks LeaveStatusViewModel for the head id and adds a success to the
 * GroupieAdapter. onLeaveProcessed then drops that head and either starts the next load or stops
 * and hides the animation once the list is empty.
 */
package com.zensato.apps.humandroid.notifications

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.IdIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.LeaveRequestItem
import com.zensato.apps.humandroid.databinding.LeaveTypeDeletedDetailsBinding
import com.zensato.apps.humandroid.notifications.types.LeaveNotification
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.leave.LeaveStatusViewModel
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.launch

class LeaveTypeDeletedDetailsActivity : BaseActivity() {

    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var leaveTypeDeletedDetailsViewModel: LeaveStatusViewModel
    private lateinit var binding: LeaveTypeDeletedDetailsBinding
    lateinit var groupAdapter: GroupieAdapter

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = LeaveTypeDeletedDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        // humanityViewModelFactory is lateinit and read here, so injection must have set it before
        // this line runs.
        leaveTypeDeletedDetailsViewModel =
            ViewModelProvider(this, humanityViewModelFactory).get("javaClass", LeaveStatusViewModel::class.java)

        val notificationData = intent.getBundleExtra("key_notification_data")

        // Without the bundle the activity shows a dialog and stops, leaving the title, list and
        // animation unset.
        if (notificationData == null) {
            UiHelper.showMessageDialog(this, getString(ResourceIds2.notification_data_missing))
            return
        }

        val leaveIds = notificationData.getSerializable("leave_ids") as ArrayList<Long>
        val leaveTypeName = notificationData.getString("leave_type_name")
        binding.titleText.text = String.format(getString(ResourceIds2.leave_type_deleted_title), leaveTypeName)
        // The size is passed both as the plural quantity and as the format argument, so three ids
        // select the plural form and print 3.
        binding.subtitleText.text =
            resources.getQuantityString(IdIds.deleted_leaves_count, leaveIds.size, leaveIds.size)

        groupAdapter = GroupieAdapter()
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = groupAdapter
        binding.recyclerView.visibility = View.VISIBLE

        val drawable = AnimatedVectorDrawableCompat.create(this, StyleIds.loading_animation)
        binding.animationImage.setImageDrawable(drawable)
        binding.animationImage.visibility = View.VISIBLE

        // The drawable is read back from the view and cast so it can be started; the same cast in
        // onLeaveProcessed stops it.
        val animatedDrawable = binding.animationImage.drawable as Animatable
        animatedDrawable.start()

        // A copy is passed because onLeaveProcessed removes entries, so the list read from the
        // bundle stays unchanged; getAllLeaves reads index 0, so the ids must be non-empty.
        getAllLeaves(ArrayList(leaveIds))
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
     * Drops the id just handled: with ids [5, 9], the first call leaves [9] and loads 9, and the
     * second leaves [] and stops and hides the animation.
     */
    private fun onLeaveProcessed(list: ArrayList<Long>){
        list.removeAt(0)
        if(list.size > 0) {
            getAllLeaves(list)
        } else {
            val animatedDrawable = binding.animationImage.drawable as Animatable
            animatedDrawable.stop()

            binding.animationImage.visibility = View.GONE
        }
    }

    // Loads the first leave of the list; onLeaveProcessed continues with the remaining ones
    private fun getAllLeaves(list: ArrayList<Long>) {
        lifecycleScope.launch {
            val leaveId = list[0]
            val result = leaveTypeDeletedDetailsViewModel.updateLeave(this@LeaveTypeDeletedDetailsActivity, leaveId, false)

            // A failed load with an error message still advances to the next id, so one bad leave
            // does not halt the rest; a result of any other type ends the chain with the animation
            // still running.
            if (result is SuccessResult<*>) {
                val item = result.value as LeaveRequestItem
                groupAdapter.add(item)

                onLeaveProcessed(list)
            } else if (result is ErrorMessageResult) {
                onLeaveProcessed(list)
            }
        }
    }

    companion object {
        /**
         * The keys here must match those read in onCreate.
         */
        fun createArguments(leaveTypeDeleted: LeaveNotification): Bundle {
            val arguments = Bundle()
            arguments.putSerializable("leave_ids", leaveTypeDeleted.leaveIds)
            arguments.putString("leave_type_name", leaveTypeDeleted.leaveTypeName)
            return arguments
        }
    }
}
