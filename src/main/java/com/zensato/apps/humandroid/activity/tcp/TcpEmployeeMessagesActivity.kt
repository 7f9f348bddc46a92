/*
 * Shows the messages carried by an EmployeeMessagesListState passed in the intent. The state
 * supplies the title and the message list handed to the view model, which replies with a fragment
 * placed into the container. The fragment observer is registered before loadMessages, so that
 * reply is handled when it arrives. The extra is required, and onCreate fails when it is absent.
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
import com.zensato.app.tcp.state.state_results.clock_operation.EmployeeMessagesListState
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.databinding.ActivityTcpEmployeeMessagesBinding
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.TcpEmployeeMessagesViewModel
import javax.inject.Inject

class TcpEmployeeMessagesActivity : BaseActivity() {
    companion object {
        fun createIntent(
            context: Context,
            employeeMessagesListState: EmployeeMessagesListState
        ): Intent {
            // The key must match the one read in onCreate, where a missing extra makes the !!
            // throw.
            return Intent(context, TcpEmployeeMessagesActivity::class.java).also {
                it.putExtra("key_messages_state", employeeMessagesListState)
            }
        }
    }

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    override fun getActiveViewModel(): TcpEmployeeMessagesViewModel {
        return viewModel
    }

    /* Initialize variable for ViewModel */
    private lateinit var viewModel: TcpEmployeeMessagesViewModel
    private lateinit var binding: ActivityTcpEmployeeMessagesBinding

    /**
     * Dependency Injection
     */
    override fun injectDependencies() {
        HumanityApplication.from(this).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTcpEmployeeMessagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Unlike the attestation screen, this screen always shows a toolbar.
        setupToolbar(binding.toolbar)

        /* Get our ViewModel. Do not do DI on this.  */
        viewModel = ViewModelProvider(
            this,
            humanityViewModelFactory
        ).get(TcpEmployeeMessagesActivity::class.java.name, TcpEmployeeMessagesViewModel::class.java)

        /* Get a reference of the details necessary
           to run the activity state  */
        val messagesState =
            intent.getParcelableExtraCompat("key_messages_state", EmployeeMessagesListState::class.java)!!

        // The title comes from the state's configuration options, not from the view model.
        binding.titleText.text = messagesState.stateConfigurationOptions.title

        /* Set callbacks to our observables */
        viewModel.fragmentData().observe(
            this,
            MessagesFunctionObserver<Fragment> {
                // Every fragment emission replaces the container's content under one fixed tag, so
                // only the latest fragment is shown.
                FragmentNavigator.replaceFragment(
                    supportFragmentManager,
                    it,
                    binding.fragmentContainer.id,
                    "TcpEmployeeMessagesFragment"
                )
            }
        )

        /* Now that all callbacks are acquired, run setup */
        viewModel.loadMessages(messagesState.employeeMessages)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home always navigates back without asking the view model, unlike the attestation
                // screen.
                this.navigateBack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
