/*
 * Shows the most recent clock punch as a read-only list of eight labelled rows. A caller builds
 * the launch intent with createIntent. onCreate then passes the status extras to
 * LastPunchViewModel, labels the rows and asks the view model to load the punch. Observers copy
 * the view model's LiveData into the header title, a toast, the refresh spinner and the rows. Rows
 * four to eight appear only when the punch has a non-null value for them.
 */
package com.selvavik.apps.tcp_employee.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.getStringExtraOrEmpty
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.databinding.ItemSelectionFormBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.ui.custom_views.ItemSelectionView
import com.selvavik.apps.tcp_employee.viewmodels.LastPunchViewModel
import javax.inject.Inject

class TcpLastPunchActivity : BaseActivity() {

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    companion object {
        /**
         * The two extra keys must match the ones onCreate reads; a missing status id comes back as
         * 0.
         */
        fun createIntent(context: Context, status: String, currentStatusId: Int) =
            Intent(context, TcpLastPunchActivity::class.java).apply {
                putExtra("key:status_text", status)
                putExtra("key:current_clock_status", currentStatusId)
            }

        @JvmField
        val defaultTextColor = R.color.item_value_text
    }

    private lateinit var binding: ItemSelectionFormBinding
    private lateinit var viewModel: LastPunchViewModel

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ItemSelectionFormBinding.inflate(layoutInflater)
        // The view model is stored under the activity's class name as its key, so the same
        // instance comes back after a configuration change such as rotation.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(TcpLastPunchActivity::class.java.name, LastPunchViewModel::class.java)

        setContentView(binding.root)
        setupToolbar(binding.commonHeader.toolbar)
        // Clears the default activity title; the visible title comes from titleLiveData into the
        // header's own text view.
        title = ""

        viewModel.updateStatus(intent.getStringExtraOrEmpty("key:status_text"), intent.getIntExtra("key:current_clock_status", 0))

        // The swipe gesture is turned off, but the layout's spinner is still driven by
        // loadingLiveData as a busy indicator.
        binding.pullToRefreshLayout.disableRefresh()

        // Row five is labelled as status but is filled with the punch's cost code; rows six to
        // eight hold the three tracked fields.
        setItemLabel(binding.itemSelectorOne, getString(R.string.emp_out_punch))
        setItemLabel(binding.itemSelectorTwo, getString(R.string.emp_in_jobname))
        setItemLabel(binding.itemSelectorThree, getString(R.string.emp_out_jobname))
        setItemLabel(binding.itemSelectorFour, getString(R.string.emp_job_code))
        setItemLabel(binding.itemSelectorFive, getString(R.string.emp_status))
        setItemLabel(binding.itemSelectorSix, getString(R.string.emp_non_biometric_tracked_1))
        setItemLabel(binding.itemSelectorSeven, getString(R.string.emp_non_biometric_tracked_2))
        setItemLabel(binding.itemSelectorEight, getString(R.string.emp_non_biometric_tracked_3))

        // Loading starts before the observers attach. LiveData hands its latest value to an
        // observer once it becomes active, so a result posted early is still shown.
        viewModel.getLastPunch(this)

        observeViewModel()
    }

    /**
     * Sets a row's label, resets its value colour and turns off all-caps; because of apply it
     * returns the view itself.
     */
    fun setItemLabel(view: ItemSelectionView, text: String) = view.apply {
        setText(text)
        setValueTextColor(defaultTextColor)
        disableAllCaps()
    }

    private fun observeViewModel() {
        viewModel.errorMessageLiveData.observe(this) { text -> showToast(text) }

        viewModel.loadingLiveData.observe(this) { loading -> binding.pullToRefreshLayout.isRefreshing = loading }

        viewModel.titleLiveData.observe(this) { text -> binding.commonHeader.title.text = text }

        // Rows one to three are always filled. Each later row's container is made visible only
        // when its getter returns non-null, so a punch with no job code shows no job-code row.
        viewModel.punchLiveData.observe(this) { punch ->
            binding.containerOne.visibility = View.VISIBLE

            binding.itemSelectorOne.setValueText(punch.getStatusValue())
            // The value colour comes from the punch type, not from defaultTextColor.
            binding.itemSelectorOne.setValueTextColor(punch.getPunchType())
            binding.itemSelectorTwo.setValueText(punch.getTimeIn())
            binding.itemSelectorThree.setValueText(punch.getTimeOut())

            punch.getJobCode()?.let { jobCode ->
                binding.itemSelectorFour.setValueText(jobCode)
                binding.containerTwo.visibility = View.VISIBLE
            }

            punch.getCostCode()?.let { statusValue ->
                binding.itemSelectorFive.setValueText(statusValue)
                binding.containerThree.visibility = View.VISIBLE
            }

            punch.getTrack1()?.let { track1 ->
                binding.itemSelectorSix.setValueText(track1)
                binding.containerFour.visibility = View.VISIBLE
            }

            punch.getTrack2()?.let { track2 ->
                binding.itemSelectorSeven.setValueText(track2)
                binding.containerFive.visibility = View.VISIBLE
            }

            punch.getTrack3()?.let { track3 ->
                binding.itemSelectorEight.setValueText(track3)
                binding.containerSix.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The toolbar up arrow goes through the back dispatcher, so any registered back callbacks run;
     * other items fall back to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
}
