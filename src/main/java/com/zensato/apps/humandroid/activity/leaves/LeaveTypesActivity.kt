/*
 * Shows the leave types available to one employee and returns the one the user picks to the
 * caller. A caller builds the launch intent with createIntent, passing an optional current choice
 * and an employee id. onCreate reads both extras, asks LeaveTypesViewModel for the types inside a
 * coroutine, marks the matching item as selected and fills the RecyclerView. onItemClicked moves
 * the selection mark and hands a result intent to finishWithOKDelayed. selectedLeaveType is the
 * state shared between loading and clicks.
 */
package com.zensato.apps.humandroid.activity.leaves

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.LeaveTypeItem
import com.zensato.apps.humandroid.databinding.LeaveTypesBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.extensions.finishWithOKDelayed
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.leave.LeaveTypesViewModel
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import javax.inject.Inject
import kotlinx.coroutines.launch

class LeaveTypesActivity : BaseActivity() {

    /**
     * Filled by injectDependencies; it must be set before onCreate builds the ViewModelProvider.
     */
    @Inject lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var binding: LeaveTypesBinding
    private lateinit var leaveTypesViewModel: LeaveTypesViewModel
    private var selectedLeaveType: LeaveTypeItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LeaveTypesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)

        // The key is the fixed text "javaClass", not a class name, so every get with this key and
        // class from this activity's store yields the same instance.
        leaveTypesViewModel = ViewModelProvider(this, humanityViewModelFactory)
            .get("javaClass", LeaveTypesViewModel::class.java)
        DateViewUtils.setRefreshColors(binding.swipeRefresh)
        // The pull gesture is off, and the spinner serves only as a loading indicator. Both result
        // branches below switch it off.
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.isRefreshing = true

        selectedLeaveType = intent.getParcelableExtraCompat(EXTRA_SELECTED_LEAVE_TYPE, LeaveTypeItem::class.java)
        // A missing extra gives -1, so nothing is loaded and the spinner keeps running.
        val employeeId = intent.getLongExtra(EXTRA_EMPLOYEE_ID, -1L)

        if (employeeId != -1L) {

            lifecycleScope.launch {
                val result = leaveTypesViewModel.getLeaveTypes(this@LeaveTypesActivity,
                    employeeId)
                if (result is SuccessResult<*>) {

                    // The success value is taken to be a list of LeaveTypeItem.
                    val items = result.value as ArrayList<LeaveTypeItem>
                    val adapter = GroupieAdapter()
                    val itemGroup = ItemGroup()
                    for (item in items) {

                        // This uses equals, so the copy restored from the intent matches a loaded
                        // item only if LeaveTypeItem's equals treats them as equal.
                        if (item == selectedLeaveType) {
                            item.isSelected = true
                        }

                        itemGroup.addItem(item)
                    }

                    adapter.add(itemGroup)
                    adapter.setOnItemClickListener { item, view ->
                        onItemClicked(adapter, item, view)
                    }

                    binding.recyclerView.layoutManager =
                            LinearLayoutManager(this@LeaveTypesActivity, RecyclerView.VERTICAL, false)
                    binding.recyclerView.adapter = adapter
                    binding.swipeRefresh.isRefreshing = false

                } else if (result is ErrorMessageResult) {

                    this@LeaveTypesActivity.showToast(result.message)
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }
    }

    private fun onItemClicked(adapter: GroupieAdapter, item: Item<*>, view: View) {
        when (item) {
            is LeaveTypeItem -> {

                /** Don't re-select the same item **/
                if (item == selectedLeaveType) {
                    // Tapping the current choice closes the screen without setting a result.
                    finish()
                    return
                }

                /** De-select the previously selected item **/
                for (i in 0 until adapter.itemCount) {
                    val adapterItem = adapter.getItem(i)
                    if (adapterItem is LeaveTypeItem) {
                        if (adapterItem.isSelected) {
                            adapterItem.isSelected = false
                            adapter.notifyItemChanged(i)
                            break
                        }
                    }
                }

                selectedLeaveType = item
                item.isSelected = true
                // getAdapterPosition finds the tapped item's flat position so that only that row
                // is rebound.
                adapter.notifyItemChanged(adapter.getAdapterPosition(item))

                val returnIntent = Intent()
                returnIntent.putExtra(EXTRA_SELECTED_LEAVE_TYPE, selectedLeaveType)
                // The result uses the same key as the launch extra, so the caller reads it back
                // under EXTRA_SELECTED_LEAVE_TYPE.
                finishWithOKDelayed(returnIntent)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home button reports a cancel, so the caller sees no selection.
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun injectDependencies() {
        // Populates the @Inject fields from the application's component.
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    companion object {

        /**
         * This key is shared by the launch extra and the returned result.
         */
        private const val EXTRA_SELECTED_LEAVE_TYPE = "selected_leave_type"
        private const val EXTRA_EMPLOYEE_ID = "employee_id"

        /**
         * Despite its name, selectedLeaveTypeId carries the whole item. Null means nothing is
         * preselected.
         */
        fun createIntent(context: Context, selectedLeaveTypeId: LeaveTypeItem?, employeeId: Long) : Intent {
            val intent = Intent(context, LeaveTypesActivity::class.java)
            intent.putExtra(EXTRA_SELECTED_LEAVE_TYPE, selectedLeaveTypeId)
            intent.putExtra(EXTRA_EMPLOYEE_ID, employeeId)
            return intent
        }
    }
}
