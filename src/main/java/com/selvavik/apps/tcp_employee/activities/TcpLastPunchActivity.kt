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
         * The extra keys here must match the ones read in onCreate. If only one side is renamed,
         * the screen silently gets an empty status and id 0.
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
        // The keyed get ties this ViewModel to this activity's class name, so it is kept across
        // configuration changes of this screen.
        viewModel = ViewModelProvider(this, humanityViewModelFactory).get(TcpLastPunchActivity::class.java.name, LastPunchViewModel::class.java)

        setContentView(binding.root)
        setupToolbar(binding.header.toolbar)

        // Missing extras give an empty status text and status id 0 rather than an error.
        viewModel.updateStatus(intent.getStringExtraOrEmpty("key:status_text"), intent.getIntExtra("key:current_clock_status", 0))

        // Pull-to-refresh is turned off, so the spinner only reflects loadingLiveData.
        binding.refreshLayout.disableRefresh()

        setItemLabel(binding.status, getString(R.string.emp_out_punch))
        setItemLabel(binding.timeIn, getString(R.string.emp_in_jobname))
        setItemLabel(binding.timeOut, getString(R.string.emp_out_jobname))
        setItemLabel(binding.jobCode, getString(R.string.emp_job_code))
        setItemLabel(binding.costCode, getString(R.string.emp_status))
        setItemLabel(binding.track1, getString(R.string.emp_non_biometric_tracked_1))
        setItemLabel(binding.track2, getString(R.string.emp_non_biometric_tracked_2))
        setItemLabel(binding.track3, getString(R.string.emp_non_biometric_tracked_3))

        // The load starts before the observers are attached. LiveData hands the latest value to a
        // new observer, so a result set in between is still shown.
        viewModel.loadLastPunch(this)

        observeViewModel()
    }

    /**
     * Each label resets its value colour to the default. The status row is recoloured afterwards
     * from the punch type.
     */
    fun setItemLabel(view: ItemSelectionView, text: String) = view.apply {
        setText(text)
        setValueTextColor(defaultTextColor)
        disableAllCaps()
    }

    private fun observeViewModel() {
        viewModel.errorMessageLiveData.observe(this) { text -> showToast(this, text) }

        viewModel.loadingLiveData.observe(this) { loading -> binding.refreshLayout.isRefreshing = loading }

        viewModel.titleLiveData.observe(this) { text -> binding.header.title.setText(text) }

        viewModel.punchLiveData.observe(this) { punch ->
            binding.secondSection.visibility = View.VISIBLE

            // secondSection is shown for every punch. The other sections appear only when their
            // field is non-null. This block only ever makes sections visible.
            binding.status.setValueText(punch.statusValue2)
            // punchType goes to the same setter that setItemLabel feeds with defaultTextColor.
            binding.status.setValueTextColor(punch.punchType)
            binding.timeIn.setValueText(punch.timeIn)
            binding.timeOut.setValueText(punch.timeOut)

            punch.jobCode?.let { jobCode ->
                binding.jobCode.setValueText(jobCode)
                binding.thirdSection.visibility = View.VISIBLE
            }

            punch.statusValue?.let { statusValue ->
                binding.costCode.setValueText(statusValue)
                binding.firstSection.visibility = View.VISIBLE
            }

            punch.track1?.let { track1 ->
                binding.track1.setValueText(track1)
                binding.eighthSection.visibility = View.VISIBLE
            }

            punch.track2?.let { track2 ->
                binding.track2.setValueText(track2)
                binding.ninthSection.visibility = View.VISIBLE
            }

            punch.track3?.let { track3 ->
                binding.track3.setValueText(track3)
                binding.tenthSection.visibility = View.VISIBLE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            // Up navigation goes through the back dispatcher, so it behaves like the system back
            // action.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
}
