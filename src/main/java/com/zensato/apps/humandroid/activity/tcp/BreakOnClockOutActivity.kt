/*
 * Runs a break step of a clock operation from the ClockOperationState passed in the launching
 * intent, and does nothing if that extra is missing. The view model emits fragment events. Each
 * one is committed into the container and its tag is remembered, and that tag is written to the
 * saved instance state. On recreation the fragment with the saved tag is committed again instead
 * of starting the break over. The view model must be created and observed before setBreakState and
 * startBreak are called, so that no event is emitted before a listener exists.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zensato.app.common.extensions.getParcelableExtraCompat
import com.zensato.app.core.util.FragmentNavigator
import com.zensato.app.tcp.state.state_results.clock_operation.ClockOperationState
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.databinding.ActivityBreakOnClockOutBinding
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.BreakOnClockOutViewModel
import javax.inject.Inject

class BreakOnClockOutActivity : BaseActivity() {

    companion object {
        /**
         * The state is put under the same key that onCreate reads, so both must change together.
         */
        fun createIntent(context: Context, breakState: ClockOperationState): Intent {
            val intent = Intent(context, BreakOnClockOutActivity::class.java)
            intent.putExtra("key_break_state", breakState)
            return intent
        }
    }

    private lateinit var binding: ActivityBreakOnClockOutBinding
    private lateinit var viewModel: BreakOnClockOutViewModel

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    override fun injectDependencies() = HumanityApplication.getInstance(this).component().inject(this)
    override fun getViewModel() = viewModel

    private var savedFragmentTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBreakOnClockOutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar)

        // The explicit string key ties this view model instance to this activity class within the
        // provider's store.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(BreakOnClockOutActivity::class.java.name, BreakOnClockOutViewModel::class.java)
        observeViewModel()

        intent.getParcelableExtraCompat("key_break_state", ClockOperationState::class.java)?.let {
            binding.title.text = it.stateConfigurationOptions.title
            viewModel.setBreakState(it)

            // A non-null bundle means the activity is being recreated. startBreak runs only on
            // first creation, so a rotation does not start the break a second time.
            if (savedInstanceState != null) {
                val tag = savedInstanceState.getString("key_saved_instance")
                // If no fragment carries the saved tag, nothing is committed and the container
                // stays empty.
                supportFragmentManager.findFragmentByTag(tag)?.let { existingFragment ->
                    commitFragment(existingFragment, tag)
                }
            } else {
                viewModel.startBreak()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.getFragmentEvents().observe(this) { event ->
            commitFragment(event.fragment, event.tag)
            // The tag is read back from the manager, so it stays null whenever no fragment with
            // event.tag is found there at this point.
            savedFragmentTag = supportFragmentManager.findFragmentByTag(event.tag)?.tag
        }
    }

    private fun commitFragment(fragment: Fragment, tag: String?) {
        FragmentNavigator.replace(supportFragmentManager, fragment, binding.container.id, tag)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes to navigateUp instead of the back handling.
        return if (item.itemId == android.R.id.home) {
            navigateUp()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // This can store null if no fragment event arrived before the state was saved.
        outState.putString("key_saved_instance", savedFragmentTag)
    }
}
