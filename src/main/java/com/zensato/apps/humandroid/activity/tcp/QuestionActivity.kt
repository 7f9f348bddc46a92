/*
 * Shows a yes/no question carried in a QuestionState extra and forwards the user's answer to
 * QuestionViewModel. onCreate reads the state, fills in the title and question text, and wires
 * accept and decline to answerQuestion with true or false. While a request runs, both buttons are
 * hidden and the pull-to-refresh spinner is shown. The base class can then ask for a confirm
 * dialog whose positive button continues with the returned TcpState.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.zensato.app.common.extensions.getParcelableExtraCompat
import com.zensato.app.common.extensions.hide
import com.zensato.app.common.extensions.show
import com.zensato.app.tcp.state.TcpState
import com.zensato.app.tcp.state.state_results.clock_operation.QuestionState
import com.zensato.apps.humandroid.AppStrings
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.databinding.ActivityQuestionBinding
import com.zensato.apps.humandroid.ui.DialogBuilder
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.QuestionViewModel
import javax.inject.Inject

class QuestionActivity: BaseActivity() {

    private lateinit var binding: ActivityQuestionBinding

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var viewModel: QuestionViewModel

    override fun injectDependencies() {
        HumanityApplication.from(this).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.run {
            setSupportActionBar(this)
        }

        binding.swipeRefresh.run {
            ViewUtils.styleSwipeRefresh(this)
            // The swipe layout is used only as a spinner, and disabling it stops the user from
            // starting a refresh by pulling.
            isEnabled = false
        }

        // The arguments look reversed but match setLoading, where false means busy: starting a
        // load hides the buttons and shows the spinner, and finishing restores them.
        setLoadingCallback(object : LoadingCallback {
            override fun onLoadingStarted() {
                setLoading(false)
            }

            override fun onLoadingFinished() {
                setLoading(true)
            }
        })
        
        // Keying by the activity class name returns the same ViewModel instance for this activity
        // across configuration changes.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(QuestionActivity::class.java.name, QuestionViewModel::class.java)

        // The non-null assertion throws if the extra is absent, so launches must go through
        // newIntent.
        val questionState =
            getParcelableExtraCompat(
                intent,
                EXTRA_KEY_QUESTION_STATE,
                QuestionState::class.java
            )!!

        binding.title.text = questionState.stateConfigurationOptions.title
        binding.question.text = questionState.question

        // The buttons are hidden before the call, so a second tap cannot send another answer while
        // this one is pending.
        binding.accept.setOnClickListener {
            setLoading(false)
            viewModel.answerQuestion(
                this,
                true,
                questionState,
                this
            )
        }

        binding.decline.setOnClickListener {
            setLoading(false)
            viewModel.answerQuestion(
                this,
                false,
                questionState,
                this
            )
        }
    }

    override fun showConfirmDialog(
        builder: DialogBuilder,
        positiveButton: String,
        tcpState: TcpState
    ) {
        builder.apply {
            positive {
                setMessage(getString(AppStrings.dialog_positive_button))
                // Choosing the positive button hands the TcpState passed to this method back to
                // the ViewModel to move on.
                setPositiveButton {
                    viewModel.continueWithState(this@QuestionActivity, tcpState, this@QuestionActivity)
                }
            }
            build(this@QuestionActivity).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onHomeSelected()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getViewModel(): QuestionViewModel {
        return viewModel
    }

    /**
     * isLoading true means idle, with the spinner off and both buttons visible. false shows the
     * spinner and hides the buttons.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.swipeRefresh.isRefreshing = !isLoading

        buttons.forEach {
            if(isLoading) {
                it.show()
            } else {
                it.hide()
            }
        }
    }

    /**
     * The list is built fresh on each access from binding, so it may be read only after onCreate
     * has inflated the layout.
     */
    private val buttons: List<MaterialButton>
        get() = listOf(
            binding.accept,
            binding.decline
        )

    companion object Launcher {

        private const val EXTRA_KEY_QUESTION_STATE = "key:question_state"

        // Packs the question state as a Parcelable extra under the private key that onCreate reads
        // back.
        fun newIntent(context: Context, state: QuestionState): Intent {
            val intent = Intent(context, QuestionActivity::class.java)
            intent.putExtra(EXTRA_KEY_QUESTION_STATE, state)
            return intent
        }
    }
}
