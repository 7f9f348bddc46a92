/*
 * Hosts the offline dashboard: onCreate inflates the offline layout and puts an
 * OfflineDashboardFragment into the main container. It then registers a receiver that closes the
 * screen when the switch-to-online broadcast arrives. The header action button hands control to
 * offlineModeController.openStartup and then finishes. openStaffScreen opens OfflineStaffActivity
 * on top. The receiver registered in onCreate is unregistered in onDestroy, so the two calls have
 * to stay paired.
 */
package com.zensato.apps.humandroid.activity.offline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.OfflineNavigationBinding
import com.zensato.apps.humandroid.fragment.offline.OfflineDashboardFragment
import com.zensato.apps.humandroid.ui.extensions.registerReceiver

class OfflineNavigationMainActivity : BaseActivity() {

    private lateinit var binding: OfflineNavigationBinding

    /**
     * Finishes the activity on any broadcast it gets; which action reaches it is decided by the
     * registration in onCreate.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OfflineNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // commitAllowingStateLoss lets the transaction run even if the activity state has already
        // been saved, instead of throwing.
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds.mainContainer, OfflineDashboardFragment(), "OfflineDashboardFragment")
            .commitAllowingStateLoss()

        // Close the offline screen once the app switches back to online mode
        registerReceiver(receiver, "humanity.appwidget.action.SWITCHING_TO_ONLINE")

        // Leaves offline mode by calling openStartup and then finishing, so this screen does not
        // stay in the back stack.
        binding.header.actionButton.setOnClickListener {
            offlineModeController.openStartup(this)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the receiver from finishing an activity that is already destroyed.
        unregisterReceiver(receiver)
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    /**
     * Each call starts a new OfflineStaffActivity above this one; this screen is not finished and
     * stays beneath it.
     */
    fun openStaffScreen() {
        val intent = Intent(this, OfflineStaffActivity::class.java)
        startActivity(intent)
    }
}
