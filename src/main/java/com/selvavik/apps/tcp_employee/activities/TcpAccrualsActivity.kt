/*
 * Hosts AccrualsFragment in a single frame and closes itself on back or Up. onCreate passes the
 * origin string from the launch intent to the fragment and installs it with replaceFragment under
 * AccrualsFragment.TAG. A BackPressCallback registered with this activity finishes it, and the
 * toolbar Up item is routed through the same back dispatcher rather than calling finish directly.
 */
package com.selvavik.apps.tcp_employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.selvavik.apps.common.extensions.replaceFragment
import com.selvavik.apps.tcp_employee.databinding.FrameContainerBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.fragments.AccrualsFragment
import javax.inject.Inject

class TcpAccrualsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: HumanityViewModelFactory

    // View binding and back-press handling
    private lateinit var binding: FrameContainerBinding
    private val backPressCallback = BackPressCallback()

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameContainerBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // getStringExtra returns null when no ORIGIN extra was set, and that value is passed to
        // newInstance as is, with the first argument fixed to true.
        val fragment = AccrualsFragment.newInstance(true, intent.getStringExtra(ORIGIN))
        supportFragmentManager.replaceFragment(fragment, binding.contentFrame.id, AccrualsFragment.TAG)
        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            android.R.id.home -> {
                // Dispatching instead of calling finish lets Up and the system back gesture run
                // the same back callbacks.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Created enabled, so while registered it takes every back press and ends the activity.
     */
    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = finish()
    }

    // Companion Object
    companion object TcpAccrualsLauncher {

        /**
         * Written by createIntent and read in onCreate; both must use this same key.
         */
        private const val ORIGIN = "key:origin"

        fun createIntent(context: Context, origin: String): Intent {
            return Intent(context, TcpAccrualsActivity::class.java).apply {
                putExtra(ORIGIN, origin)
            }
        }
    }
}
