/*
 * Hosts AccrualsFragment in the layout's container and passes it true along with the origin string
 * from the launch intent. The back callback closes the activity. The home button goes through the
 * same dispatcher, so both routes end in finish().
 */
package com.zensato.apps.humandroid.activity.tcp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.zensato.app.core.util.FragmentNavigator
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.TcpAccrualsBinding
import com.zensato.apps.humandroid.fragment.tcp.AccrualsFragment
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import javax.inject.Inject

/**
 * Wraps the Accruals Fragment
 */

class TcpAccrualsActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: HumanityViewModelFactory
    private lateinit var binding: TcpAccrualsBinding

    override fun inject() {
        HumanityApplication.from(this).getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TcpAccrualsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getStringExtra returns null when the intent has no origin, so the fragment can receive a
        // null origin.
        val fragment = AccrualsFragment.newInstance(
            true,
            intent.getStringExtra(ORIGIN_KEY)
        )

        // The fragment is placed in the layout's container under AccrualsFragment.TAG.
        FragmentNavigator.replaceFragment(
            fragmentManager = supportFragmentManager,
            fragment = fragment,
            containerId = binding.fragmentContainer.id,
            fragmentTag = AccrualsFragment.TAG
        )
        // Registering with this activity as lifecycle owner keeps the callback active only while
        // the activity is at least started, and removes it when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Sending home through the dispatcher makes it reach backPressedCallback, so it
                // behaves exactly like a system back press.
                onBackPressedDispatcher.onBackPressed()
                true
            } else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Created enabled, so it takes every back press while registered; as a property it exists
     * before onCreate registers it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Close the activity
            finish()
        }
    }

    companion object IntentBuilder {
        private const val ORIGIN_KEY = "key:origin"
        /**
         * The origin is stored under ORIGIN_KEY and read back in onCreate for the fragment.
         */
        fun createIntent(context: Context, origin: String): Intent {
            return Intent(context, TcpAccrualsActivity::class.java).apply {
                putExtra(ORIGIN_KEY, origin)
            }
        }
    }
}
