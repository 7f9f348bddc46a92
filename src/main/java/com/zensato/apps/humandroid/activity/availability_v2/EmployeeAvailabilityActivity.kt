/*
 * Shows one employee's availability. onCreate reads an EmployeeListItem from the intent and fills
 * the header with the avatar, name and position. It then hosts AvailabilityFragment for that
 * employee and records an analytics event. Home and back both finish directly. createIntent stores
 * the item under the key that onCreate reads.
 */
package com.zensato.apps.humandroid.activity.availability_v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.EmployeeListItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.ActivityEmployeeAvailabilityBinding
import com.zensato.apps.humandroid.fragment.availability.AvailabilityFragment
import com.zensato.apps.humandroid.ui.ColorResolver
import javax.inject.Inject

class EmployeeAvailabilityActivity : BaseActivity() {

    @Inject
    lateinit var analyticsReporter: AnalyticsTracker

    private lateinit var binding: ActivityEmployeeAvailabilityBinding

    private var fragmentTag = ""

    private lateinit var advancedStaffItem: EmployeeListItem

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmployeeAvailabilityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbar
        setupToolbar(toolbar)

        // The cast throws if the extra is missing or of another type, so the activity must be
        // started through createIntent.
        advancedStaffItem = intent.getParcelableExtra<Parcelable>("key_staff_item") as EmployeeListItem

        // Loads the avatar from the image URL, with the full name and the first position's
        // resolved color used for the placeholder.
        UiHelper.loadImageWithPlaceholder(
            this,
            advancedStaffItem.employeeItem.imageUrl,
            advancedStaffItem.employeeItem.employee.employeeFirstLastName,
            binding.avatarImage,
            ColorResolver.resolveColor(
                this,
                advancedStaffItem.employeeItem.firstPositionColor.toLong()
            )
        )

        binding.nameText.text = advancedStaffItem.employeeItem.employee.displayFirstLast
        // The position text comes from the list item itself, not from the employee object.
        binding.positionText.text = advancedStaffItem.position

        val employee: Employee = advancedStaffItem.employeeItem.employee

        // The first argument is passed as null; only the employee identifies whose availability is
        // shown.
        val fragment = AvailabilityFragment.newEmployeeInstance(null, employee)
        fragmentTag = "AvailabilityFragment"
        UiHelper.replaceFragment(
            supportFragmentManager,
            fragment,
            ResourceIds.fragmentContainer,
            fragmentTag
        )
        // Runs on every onCreate, so the event is recorded again when the activity is recreated.
        analyticsReporter.trackAvailabilityOpened()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Finishes straight away instead of going through onBackPressed.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        fun createIntent(context: Context, staffItem: EmployeeListItem): Intent {
            val intent = Intent(context, EmployeeAvailabilityActivity::class.java)
            intent.putExtra("key_staff_item", staffItem)
            return intent
        }
    }

    override fun onBackPressed() {
        // Finishes directly without calling super, so the back key always closes the activity and
        // sets no result.
        finish()
    }
}
