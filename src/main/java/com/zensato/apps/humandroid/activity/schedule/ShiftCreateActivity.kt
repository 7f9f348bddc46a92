/*
 * Hosts the shift-creation screen. The two companion builders pack a start timestamp and an
 * employee id into the intent. onCreate reads them back and passes them to a new
 * ShiftCreateFragment placed in the fragment container. Back and the toolbar home button both just
 * finish the activity.
 */
package com.zensato.apps.humandroid.activity.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.ActivityShiftCreateBinding
import com.zensato.apps.humandroid.fragment.ShiftCreateFragment

class ShiftCreateActivity : BaseActivity() {

    lateinit var binding: ActivityShiftCreateBinding
        private set

    companion object {
        val TAG = ShiftCreateActivity::class.java.name

        /**
         * Uses the current time in whole seconds, so 12,345 ms becomes 12, and uses employee id 0.
         */
        fun createIntent(context: Context) = Intent(
            context,
            ShiftCreateActivity::class.java
        ).apply {
            putExtra("extra:timestamp", System.currentTimeMillis() / 1000)
            putExtra("extra:employee_id", 0L)
        }

        fun createIntentWithEmployee(context: Context, timestamp: Long, employeeId: Long) = Intent(
            context,
            ShiftCreateActivity::class.java
        ).apply {
            putExtra("extra:timestamp", timestamp)
            putExtra("extra:employee_id", employeeId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityShiftCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)

        // Both extras default to 0 when missing, which is the same employee id that createIntent
        // passes.
        val timestamp = intent.getLongExtra("extra:timestamp", 0)
        val employeeId = intent.getLongExtra("extra:employee_id", 0)
        val fragment = ShiftCreateFragment.newInstance(timestamp, employeeId)
        // This runs on every onCreate, including recreation, so the container's fragment is
        // replaced with one built from the intent extras.
        UiHelper.replaceFragment(
            supportFragmentManager,
            fragment,
            ResourceIds.fragmentContainer,
            ShiftCreateFragment.TAG
        )
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes through onBackPressed, so both paths finish the activity
        // the same way.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }
}
