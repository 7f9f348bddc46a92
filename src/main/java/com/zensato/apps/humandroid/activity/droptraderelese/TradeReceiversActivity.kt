/*
 * Lists the receivers of a trade or release request and opens details for a tapped entry. The
 * request object arrives in the intent built by newIntent and picks the toolbar title. It is then
 * passed to the presenter, whose result callback fills the list and attaches a click handler.
 * Tapping a shift item opens shift details for a trade. For a release it opens staff details, but
 * only when the employee id is non-zero and the role resolver allows viewing that employee.
 */
package com.zensato.apps.humandroid.activity.droptraderelese

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.databinding.ActivityTradeReceiversBinding
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import javax.inject.Inject

class TradeReceiversActivity : BaseActivity() {

    @Inject lateinit var ktShiftsPresenter: ShiftsPresenter
    @Inject lateinit var permissionHandler: PermissionsManager

    /**
     * Required request object, read in onCreate under the same key newIntent writes.
     */
    private lateinit var dtrObject: DTRObject
    private lateinit var binding: ActivityTradeReceiversBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTradeReceiversBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar's own title is blanked; the visible title text goes into txtToolbarTitle
        // below.
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)

        val ab = supportActionBar
        ab?.setHomeAsUpIndicator(StyleIds.home_as_up_icon)
        ab?.setDisplayHomeAsUpEnabled(true)

        // The !! throws when the extra is absent, so the activity must be launched with an intent
        // carrying this key, as newIntent builds.
        dtrObject = intent.getParcelableExtra("key:dtr_object")!!
        binding.txtToolbarTitle.text = getString(if (dtrObject.isTrade) ResourceIds2.trade_receivers_title else ResourceIds2.release_receivers_title)

        // Layout manager and adapter are set only once results arrive; on error only a toast is
        // shown and the list stays empty.
        ktShiftsPresenter.loadTradeItems(this, dtrObject, object : ResultCallback<ItemGroup> {
            override fun onResult(itemGroup: ItemGroup) {
                val adapter = GroupieAdapter()
                adapter.add(itemGroup)
                adapter.setOnItemClickListener { item, view ->
                    onItemClick(this@TradeReceiversActivity, item, view)
                }

                binding.recyclerView.layoutManager = LinearLayoutManager(this@TradeReceiversActivity)
                binding.recyclerView.adapter = adapter
            }

            override fun onError(errorMessage: String) {
                this@TradeReceiversActivity.showToast(errorMessage)
            }
        })
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation behaves the same as the back key.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only CustomShiftItem taps react; every other item type is ignored.
     */
    private fun onItemClick(activity: TradeReceiversActivity, item: Item<*>, view: View) {
        if (item is CustomShiftItem) {
            val itemId = item.itemId
            // For trades itemId is used as a shift id; for releases the same field is treated as
            // an employee id.
            if (activity.dtrObject.isTrade) {
                val detailsIntent = ShiftDetailsActivity.newInstance(activity, itemId, "Shift Details")
                activity.startActivity(detailsIntent)
            } else {
                // An id of 0 gets an error toast instead of opening staff details.
                if (itemId == 0L) {
                    activity.showToast(activity.getString(ResourceIds2.missing_employee_error))
                    return
                }

                // Without permission to view this employee, the tap does nothing.
                if (activity.permissionHandler.getRoleResolver().canViewEmployee(itemId)) {
                    val staffIntent = StaffDetailsActivity.newIntent(activity, itemId)
                    activity.startActivity(staffIntent)
                }
            }
        }
    }

    companion object {
        /**
         * Builds the launch intent, putting the request under the key onCreate reads.
         */
        fun newIntent(context: Context, dtrObject: DTRObject): Intent {
            val intent = Intent(context, TradeReceiversActivity::class.java)
            intent.putExtra("key:dtr_object", dtrObject)
            return intent
        }
    }
}
