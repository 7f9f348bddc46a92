/*
 * Shows an employee's messages on a screen with a toolbar. onCreate reads an EmployeeMessagesState
 * from the launching intent, puts its configured title in the toolbar text and passes its messages
 * to the view model. It then places each fragment the view model emits through fragmentLiveData
 * into the content layout. createIntent writes the extra under the key that onCreate requires.
 */
package com.selvavik.apps.tcp_employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.replaceFragment
import com.selvavik.apps.tcp_employee.databinding.ToolbarLayoutBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.viewmodels.TcpEmployeeMessagesViewModel
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeMessagesState
import javax.inject.Inject

class TcpEmployeeMessagesActivity : TcpErrorActivity() {

    private lateinit var binding: ToolbarLayoutBinding
    private lateinit var viewModel: TcpEmployeeMessagesViewModel

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    /**
     * Returns the field set in onCreate. Calling it earlier throws, because the lateinit property
     * is still unassigned.
     */
    override fun getViewModel(): TcpEmployeeMessagesViewModel {
        return viewModel
    }

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar
        setupToolbar(toolbar)
        title = ""

        // The view model is stored under the activity's class name in this activity's
        // ViewModelStore, so a recreated activity gets the same instance back.
        viewModel = ViewModelProvider(this, humanityViewModelFactory)[TcpEmployeeMessagesActivity::class.java.name, TcpEmployeeMessagesViewModel::class.java]

        val tcpMessagesState =
            intent.getParcelableExtraCompat("key_messages_state", EmployeeMessagesState::class.java)!!
        binding.titleText.text = tcpMessagesState.configurationOptions.title

        viewModel.fragmentLiveData.observe(this) { fragment ->
            supportFragmentManager.replaceFragment(
                fragment,
                binding.contentLayout.id,
                "TcpEmployeeMessagesFragment"
            )
        }

        viewModel.setMessages(employeeMessages = tcpMessagesState.employeeMessages)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home button is consumed here and passed to handleBack from the base
            // class.
            android.R.id.home -> {
                handleBack()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


    companion object {
        fun createIntent(
            context: Context,
            employeeMessagesListState: EmployeeMessagesState
        ): Intent {
            val intent = Intent(context, TcpEmployeeMessagesActivity::class.java)
            intent.putExtra("key_messages_state", employeeMessagesListState)
            return intent
        }
    }

}
