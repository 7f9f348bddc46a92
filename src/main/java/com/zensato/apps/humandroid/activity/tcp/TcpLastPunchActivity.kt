/*
 * Shows the details of the latest punch for a status passed in the launching intent. createIntent
 * stores the status under KEY_STATUS, and onCreate reads it back, hands it to the view model,
 * labels the eight detail rows, asks the view model to load the punch and then subscribes to its
 * outputs. From then on the view model drives what is shown: messages, the loading spinner, the
 * toolbar title and the punch data, whose optional fields reveal their rows only when they have a
 * value.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zensato.app.common.extensions.requireStringExtra
import com.zensato.app.common.extensions.showMessage
import com.zensato.apps.humandroid.AppStrings
import com.zensato.apps.humandroid.ColorResources
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.ActivityTcpLastPunchBinding
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.ui.custom_views.ItemSelectionView
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.TcpLastPunchViewModel
import javax.inject.Inject

class TcpLastPunchActivity : BaseActivity() {
    /**
     * Must be filled by injectDependencies before onCreate reads it, because reading an unset
     * lateinit throws.
     */
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    lateinit var binding: ActivityTcpLastPunchBinding

    private lateinit var viewModel: TcpLastPunchViewModel

    /**
     * Applied to every row's value text in setupItem. The status row's colour is later replaced by
     * the punch's statusColor.
     */
    private val labelColor = ColorResources.itemValueText

    companion object {
        private const val KEY_STATUS = "key:status"

        /**
         * This is the only shown way to supply the status extra. onCreate reads it with
         * requireStringExtra, so the extra must be present.
         */
        fun createIntent(context: Context, status: String): Intent {
            val intent = Intent(context, TcpLastPunchActivity::class.java)
            intent.putExtra(KEY_STATUS, status)
            return intent
        }
    }

    override fun injectDependencies() {
        HumanityApplication.from(this).appComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTcpLastPunchBinding.inflate(layoutInflater)
        // The store key is this activity's class name, so the same view model instance comes back
        // for this screen across configuration changes.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(TcpLastPunchActivity::class.java.name, TcpLastPunchViewModel::class.java)

        setContentView(binding.root)

        val toolbar = binding.appBar.toolbar
        setUpToolbar(toolbar)

        val status: String = intent.requireStringExtra(KEY_STATUS)

        viewModel.initStatus(status)

        // Pull-to-refresh is turned off, so this layout only shows the spinner driven by
        // viewModel.loading.
        binding.swipeRefresh.apply {
            isEnabled = false
            ViewUtils.styleRefreshLayout(this)
        }

        setupItem(binding.status, getString(AppStrings.statusLabel))
        setupItem(binding.timeIn, getString(AppStrings.timeInLabel))
        setupItem(binding.timeOut, getString(AppStrings.timeOutLabel))
        setupItem(binding.jobCode, getString(AppStrings.jobCodeLabel))
        setupItem(binding.costCode, getString(AppStrings.costCodeLabel))
        setupItem(binding.track1, getString(AppStrings.track1Label))
        setupItem(binding.track2, getString(AppStrings.track2Label))
        setupItem(binding.track3, getString(AppStrings.track3Label))

        viewModel.loadLastPunch(this)
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through the back dispatcher, so any registered back
        // callbacks run, as they would for a back press.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun observeViewModel() {
        // show messages
        viewModel.message.observe(this) { message -> showMessage(this, message) }

        // observe refreshing state
        viewModel.loading.observe(this) { binding.swipeRefresh.isRefreshing = it }

        // observe toolbar title
        viewModel.title.observe(this) { binding.appBar.toolbarTitle.text = it }

        // observe data
        viewModel.lastPunch.observe(this) { data ->
            binding.detailsContainer.visibility = View.VISIBLE

            // Status is the only row whose value colour comes from the data, overriding the
            // labelColor set in setupItem.
            binding.status.apply {
                this.setValueText(data.statusText)
                this.setValueTextColor(data.statusColor)
            }
            binding.timeIn.setValueText(data.timeIn)
            binding.timeOut.setValueText(data.timeOut)
            // A null optional field leaves its container's visibility unchanged, so a row becomes
            // visible only once a value for it has been delivered.
            data.jobCode?.let {
                binding.jobCode.setValueText(it)
                binding.jobCodeContainer.visibility = View.VISIBLE
            }
            data.costCode?.let {
                binding.costCode.setValueText(it)
                binding.costCodeContainer.visibility = View.VISIBLE
            }
            data.track1?.let {
                binding.track1.setValueText(it)
                binding.track1Container.visibility = View.VISIBLE
            }
            data.track2?.let {
                binding.track2.setValueText(it)
                binding.track2Container.visibility = View.VISIBLE
            }
            data.track3?.let {
                binding.track3.setValueText(it)
                binding.track3Container.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets the label text, the value colour and the style on the given view and returns that view;
     * onCreate ignores the return value.
     */
    private fun setupItem(view: ItemSelectionView, label: String): ItemSelectionView = view.apply {
        text = label
        setValueTextColor(labelColor)
        applyStyle()
    }
}
