/*
 * Shows a clock question carried in the launch intent and sends the user's yes or no answer,
 * together with that question, to AnswerViewModel. onCreate reads the ClockQuestion extra written
 * by createIntent, shows its title and question text, and binds the secondary button to yes and
 * the primary button to no. Each click disables both buttons before calling submitAnswer. When
 * TcpErrorActivity asks for a dialog, showDialog gives it a positive action that calls
 * dialogContinue with the state configuration it was given, so the flow continues through the
 * ViewModel. The NavigationListener enables the buttons on dismiss and disables them on back.
 */
package com.selvavik.apps.tcp_employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.databinding.ToolbarRefreshBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee.ui.DialogActionListener
import com.selvavik.apps.tcp_employee.viewmodels.AnswerViewModel
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockQuestion
import javax.inject.Inject

class QuestionActivity : TcpErrorActivity() {

    /**
     * Set by the app component in injectDependencies; onCreate reads it to build the ViewModel, so
     * injection must have run by then.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    // View binding and ViewModel
    private lateinit var binding: ToolbarRefreshBinding
    private lateinit var viewModel: AnswerViewModel

    override fun getViewModel() = viewModel

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarRefreshBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        title = ""
        binding.swipeRefresh.disableRefresh()
        listener = object : NavigationListener {
            override fun onDismiss() {
                setLoadingState(true)
            }
            override fun onBack() {
                setLoadingState(false)
            }
        }
        // Keyed by this class name, so the same AnswerViewModel is returned after a configuration
        // change and is kept apart from other entries in the store.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(QuestionActivity::class.java.name, AnswerViewModel::class.java)
        // Expects the extra written by createIntent; the !! below throws if it is missing.
        val questionState = intent.getParcelableExtraCompat(QUESTION_STATE, ClockQuestion::class.java)
        binding.subtitleText.text = questionState!!.stateConfigurationOptions.title
        binding.emptyText.text = questionState.question
        // The secondary button answers yes and the primary button answers no; the captured
        // questionState is sent with either answer.
        binding.secondaryButton.setOnClickListener { onYesClicked(it, questionState) }
        binding.primaryButton.setOnClickListener { onNoClicked(it, questionState) }
    }

    private fun onYesClicked(view: View, questionState: ClockQuestion) {
        setLoadingState(false)
        viewModel.submitAnswer(this, true, questionState, this)
    }

    private fun onNoClicked(view: View, questionState: ClockQuestion) {
        setLoadingState(false)
        viewModel.submitAnswer(this, false, questionState, this)
    }

    /**
     * Adds a positive action to the given builder whose tap calls dialogContinue with tcpState and
     * this activity as context and callback target; create8 then builds the dialog for this
     * activity and shows it.
     */
    override fun showDialog(builder: ActionDialog, positiveButton: String, tcpState: StateConfiguration) {
        builder.setPositive {
            label = getString(ResourceIds.positiveButtonLabel)
            // Inside the setPositive block the implicit receiver is the builder's option object,
            // so this@QuestionActivity is needed to pass the activity itself.
            listener = DialogActionListener { viewModel.dialogContinue(this@QuestionActivity, tcpState, this@QuestionActivity) }
        }
        builder.create8(this).show()
    }

    /**
     * isLoading is applied as is: true stops the spinner and enables both buttons, and false
     * starts it and disables them.
     */
    private fun setLoadingState(isLoading: Boolean) {
        binding.swipeRefresh.isRefreshing = !isLoading
        buttons.forEach { button ->
            if (isLoading) button.enableButton() else button.disableButton()
        }
    }

    /**
     * Rebuilt from binding on each access, so it is only usable after onCreate.
     */
    private val buttons: List<MaterialButton>
        get() = listOf(binding.secondaryButton, binding.primaryButton)

    /**
     * Up goes through handleBack from TcpErrorActivity; other items get the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            android.R.id.home -> {
                handleBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Companion Object
    companion object QuestionLauncher {

        /**
         * Shared by createIntent and onCreate; both sides must use the same value or the extra is
         * not found.
         */
        private const val QUESTION_STATE: String = "key:question_state"
        fun createIntent(context: Context, questionState: ClockQuestion): Intent {
            return Intent(context, QuestionActivity::class.java).apply {
                putExtra(QUESTION_STATE, questionState)
            }
        }
    }
}
