/*
 * Shows the availability slots named in a notification, either as a plain overview or as rejected
 * slots with the rejecting employee and the note. onCreate picks the mode from the bundle's
 * notification type. It asks KtAvailabilityPresenter to load the employee for the rejection label
 * and to fetch the slots as one ItemGroup, which it shows in a new GroupieAdapter. The activity is
 * passed to the presenter as the AvailabilityListener, so selecting a slot comes back to
 * onAvailabilitySelected, which opens that slot's details.
 */
package com.zensato.apps.humandroid.notifications

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.ValueCallback2
import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityDetailsActivity
import com.zensato.apps.humandroid.adapter.AvailabilityListener
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.databinding.RecyclerToolbarBinding
import com.zensato.apps.humandroid.notifications.types.RejectedSlotsNotification
import com.zensato.apps.humandroid.notifications.types.SlotListNotification
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import java.util.Date

class MultipleUnavailabilityOverviewActivity : BaseActivity(), AvailabilityListener {

    lateinit var availabilityPresenter: KtAvailabilityPresenter
    private lateinit var binding: RecyclerToolbarBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = RecyclerToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        val notificationData = intent.getBundleExtra("key_notification_data")

        if (notificationData == null) {
            UiHelper.showMessageDialog(this, getString(ResourceIds2.notification_data_missing))
            return
        }

        // A missing type falls back to 1, the plain overview; any value other than 1 is treated as
        // a rejection, not only the 2 set by createRejectedArguments.
        val notificationType = notificationData.getInt("notification_type", 1)

        if (notificationType == 1) {
            binding.emptyText.visibility = View.GONE
            binding.subtitleText.visibility =  View.GONE
            binding.footerText.text = getString(ResourceIds2.unavailability_overview_text)
        } else {
            val rejectNote = notificationData.getString("reject_note")
            // getLong yields 0 when the key is absent.
            val rejectedBy = notificationData.getLong("rejected_by")
            binding.footerText.text = getString(ResourceIds2.unavailability_rejected_text)

            // The note and rejected-by labels become visible only after the employee arrives, and
            // only when a note exists; otherwise both are hidden at once.
            if (!TextUtils.isEmpty(rejectNote)) {
                availabilityPresenter.loadEmployeeAsync(this, rejectedBy, object : ValueCallback2<Employee> {
                    override fun onValue(employee: Employee) {
                        binding.emptyText.visibility = View.VISIBLE
                        binding.subtitleText.visibility = View.VISIBLE
                        binding.subtitleText.text = rejectNote
                        // If the employee id is 0, the fallback string is used; otherwise the
                        // first name is used if it is non-empty, else displayFirstLast. For
                        // example, an employee with id 12 and an empty first name is shown by
                        // displayFirstLast.
                        binding.emptyText.text = String.format(
                            getString(ResourceIds2.rejected_by_format), if (employee.id != 0L) if (!TextUtils.isEmpty(
                                    employee.firstName
                                )
                            ) employee.firstName else employee.displayFirstLast else getString(ResourceIds2.employee_fallback_name))
                    }
                })
            } else {
                binding.emptyText.visibility = View.GONE
                binding.subtitleText.visibility = View.GONE
            }
        }

        val slots = notificationData.getStringArrayList("slots")

        // Without slot ids nothing is fetched and the recycler view gets no adapter.
        if (slots != null) {
            availabilityPresenter.fetchSlotAvailabilities(this, slots, this, object : ResultCallback<ItemGroup> {
                override fun onResult(itemGroup: ItemGroup) {
                    // The callbacks can arrive after the activity has started finishing, so they
                    // return before touching views or showing a toast.
                    if (isActivityFinishing()) return

                    // Each result replaces the adapter with a fresh one holding just this group.
                    val adapter = GroupieAdapter()
                    adapter.add(itemGroup)
                    binding.recyclerView.adapter = adapter
                }

                override fun onError(error: String) {
                    if (isActivityFinishing()) return

                    showToast(error)
                }
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up button finishes the activity but still falls through to the superclass, whose
            // return value is returned.
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onAvailabilitySelected(availability: Availability?) {
        // A null availability throws here because of !!; its id selects which availability the
        // details screen opens.
        val intent = AvailabilityDetailsActivity.createIntent(this, availability!!.id, true)
        startActivity(intent)
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onDateSelected2(date: Date) {
        // The super<AvailabilityListener> qualifier runs the interface's default body for this
        // callback and for onCancel.
        super<AvailabilityListener>.onDateSelected2(date)
    }

    override fun onCancel() {
        super<AvailabilityListener>.onCancel()
    }

    companion object {
        /**
         * Both builders use the keys onCreate reads; this one sets type 1 and carries no rejection
         * data, so onCreate hides the note labels for it.
         */
        fun createSlotsArguments(slotListNotification: SlotListNotification): Bundle {
            val arguments = Bundle()
            arguments.putStringArrayList("slots", slotListNotification.getSlotIds())
            arguments.putInt("notification_type", 1)
            return arguments
        }

        fun createRejectedArguments(rejectedSlotsNotification: RejectedSlotsNotification): Bundle {
            val arguments = Bundle()
            arguments.putStringArrayList("slots", rejectedSlotsNotification.getSlotIds())
            arguments.putString("reject_note", rejectedSlotsNotification.getRejectNote())
            arguments.putInt("notification_type", 2)
            arguments.putLong("rejected_by", rejectedSlotsNotification.getRejectedBy())
            return arguments
        }
    }
}
