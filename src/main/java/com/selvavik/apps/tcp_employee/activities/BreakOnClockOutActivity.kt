/*
 * Hosts one fragment page at a time for gathering break details on clock-out, driven by a
 * GatherBreakOnClockOutState passed in the launching intent. onCreate inflates the layout, gets
 * the view model, starts observing its page content and only then hands it the state. Each emitted
 * page replaces the content container's fragment, using the page title as the tag. That tag is
 * saved across recreation, so the same fragment can be shown again instead of asking the view
 * model for a new page.
 */
package com.selvavik.apps.tcp_employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.replaceFragment
import com.selvavik.apps.tcp_employee.databinding.LinearAppBarBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.viewmodels.BreakOnClockOutViewModel
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.GatherBreakOnClockOutState
import javax.inject.Inject

class BreakOnClockOutActivity : TcpErrorActivity() {
    private lateinit var binding: LinearAppBarBinding
    /**
     * Tag of the fragment last shown by the page observer; it is written to the saved-state
     * bundle.
     */
    private var savedFragmentTag: String? = null

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var viewModel: BreakOnClockOutViewModel

    override fun getViewModel() = viewModel

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LinearAppBarBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val toolbar = binding.toolbar
        setupToolbar(toolbar)
        title = ""

        // The fixed key means recreations of this activity get the same view model back.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(
            BreakOnClockOutActivity::class.java.name,
            BreakOnClockOutViewModel::class.java
        )

        observeViewModel()
        // If the extra is missing, no title, state or page is set.
        intent.getParcelableExtraCompat(
            EXTRA_GATHER_BREAK_ON_CLOCK_OUT_STATE,
            GatherBreakOnClockOutState::class.java
        )?.let { state ->
            binding.title.text = state.stateConfigurationOptions.title
            viewModel.setBreakStateData(state)
            // On first creation the view model picks the page. After recreation the fragment is
            // looked up by its saved tag and is shown only if the fragment manager still has it.
            savedInstanceState?.let { bundle ->
                val tag = bundle.getString(KEY_SAVED_INSTANCE)
                val fragment = supportFragmentManager.findFragmentByTag(tag)
                if (fragment != null) {
                    showFragment(fragment, tag)
                }
            } ?: viewModel.showPageForState()
        }
    }

    fun observeViewModel() {
        // A page with a null fragment throws here.
        viewModel.pageContent().observe(this) { page ->
            showFragment(page.fragment!!, page.title)
            val currentFragment = supportFragmentManager.findFragmentByTag(page.title)
            // This is null when the fragment manager has nothing under the page title at this
            // point.
            savedFragmentTag = currentFragment?.tag
        }
    }

    private fun showFragment(fragment: Fragment, tag: String?) {
        supportFragmentManager.replaceFragment(fragment, binding.content.id, tag)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SAVED_INSTANCE, savedFragmentTag)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button goes through handleBack rather than the default navigation.
        if (item.itemId == android.R.id.home) {
            handleBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_GATHER_BREAK_ON_CLOCK_OUT_STATE =
            "key_break_state"

        fun createIntent(context: Context, breakState: GatherBreakOnClockOutState): Intent {
            val intent = Intent(context, BreakOnClockOutActivity::class.java)
            intent.putExtra(EXTRA_GATHER_BREAK_ON_CLOCK_OUT_STATE, breakState)
            return intent
        }

        private const val KEY_SAVED_INSTANCE = "key_saved_instance"
    }
}
