/*
 * Lets the user edit a ledger filter that arrives as an intent extra, and hands each edit to a
 * TcpLedgerViewModel. onCreate reads the filter, sets the period radio buttons, seeds the view
 * model and wires the start date, end date and description rows. From then on the rows show only
 * what the view model's LiveData emits. When the view model signals finishEvent, the screen
 * returns RESULT_OK and closes. The connection is checked on every resume and on each
 * refreshEvent, and going offline ends the screen through a dialog.
 */
package com.zensato.apps.humandroid.activity.tcp.ledger

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.zensato.app.common.extensions.getExtra
import com.zensato.app.common.extensions.setVisible
import com.zensato.app.common.extensions.showToast
import com.zensato.app.tcp.content.response.ledger.LedgerFilterData
import com.zensato.apps.humandroid.AppIcons
import com.zensato.apps.humandroid.AppStrings
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.TcpLedgerFilterBinding
import com.zensato.apps.humandroid.extensions.handleResult
import com.zensato.apps.humandroid.fragment.DateAndTimePickerDialog
import com.zensato.apps.humandroid.ui.DialogBuilder
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.ledger.TcpLedgerViewModel
import com.selvavik.apps.tcp_common.extensions.formatDate
import javax.inject.Inject

class TcpLedgerFilterActivity : BaseActivity() {
    lateinit var binding: TcpLedgerFilterBinding
    private lateinit var viewModel: TcpLedgerViewModel
    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    /**
     * The launcher is created as a field so that it is registered before the activity starts. A
     * result from the description screen goes through handleResult, whose callback passes the
     * returned data to viewModel.onItemSelected.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.handleResult { data -> viewModel.onItemSelected(data) }
        }

    companion object {
        /**
         * The extra key must be the same one onCreate reads back with getExtra, or the screen
         * opens with no filter data.
         */
        fun newIntent(context: Context, filterData: LedgerFilterData): Intent {
            val intent = Intent(context, TcpLedgerFilterActivity::class.java)
            intent.putExtra("key_filter_data", filterData)

            return intent
        }
    }

    /**
     * This fills humanityViewModelFactory. It has to run before onCreate builds the view model, or
     * reading the lateinit property throws.
     */
    override fun inject() {
        HumanityApplication.get(this).appComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TcpLedgerFilterBinding.inflate(layoutInflater)

        // The view model is stored under this class's name as its key, so the same instance is
        // returned for that key when the activity is recreated.
        viewModel = ViewModelProvider(
            this,
            humanityViewModelFactory
        )[TcpLedgerFilterActivity::class.java.name, TcpLedgerViewModel::class.java]

        setContentView(binding.root)

        setupToolbar(binding.toolbarLayout.toolbar)

        binding.toolbarLayout.title.text = getString(AppStrings.TITLE_FILTER)
        // Pull-to-refresh is turned off, so the swipe view acts only as a spinner driven by
        // isLoading.
        binding.swipeRefreshView.isEnabled = false
        ViewUtils.setupRefresh(binding.swipeRefreshView)

        // When the extra is missing, the view model is never initialized and the rows get no text
        // or listeners. The radio buttons, the update button and the observers are still wired
        // below.
        val data = intent.getExtra("key_filter_data", LedgerFilterData::class.java)

        if (data != null) {
            binding.apply {
                // Only an option value of 0 checks the first button and hides the custom dates.
                // Any other value, for example 2, checks radioPeriodTwo and shows them.
                if (data.getSelectedPeriodOptionValue() == 0) {
                    radioPeriodOne.isChecked = true
                    customPeriodContainer.visibility = View.GONE
                } else {
                    radioPeriodTwo.isChecked = true
                    customPeriodContainer.visibility = View.VISIBLE
                }
            }

            //Initializing view model params
            viewModel.initialize(
                data.getId(),
                data.getStartDate(),
                data.getEndDate(),
                data.getSelectedPeriod().toString(),
                data.getSelectedPeriodOptionValue(),
                data.getDescription()
            )

            //Start Date
            binding.startDateView.apply {
                setTextDrawable(AppIcons.FILTER)
                setText(getString(AppStrings.START_DATE))
                setValueText(data.getStartDate().formatDate())
                setListener {
                    // The start row passes 0 explicitly, while the end row uses the parameter's
                    // default. That argument is the only difference between the two picker calls.
                    viewModel.createDatePickerDialog(0)
                        .show(supportFragmentManager, DateAndTimePickerDialog.tag)
                }
            }

            //End Date
            binding.endDateView.apply {
                setTextDrawable(AppIcons.FILTER)
                setText(getString(AppStrings.END_DATE))
                setValueText(data.getEndDate().formatDate())
                setListener {
                    viewModel.createDatePickerDialog()
                        .show(supportFragmentManager, DateAndTimePickerDialog.tag)
                }
            }

            //Description
            binding.descriptionView.apply {
                setText(getString(AppStrings.DESCRIPTION))
                setValueText(data.getDescription())
                setListener {
                    // The new description does not come back from this call. It reaches the row
                    // through the result callback, onItemSelected, and then the descriptionText
                    // observer.
                    activityLauncher.launch(viewModel.createDescriptionIntent(this@TcpLedgerFilterActivity))
                }
            }
        }

        //Filter Type
        binding.radioPeriodOne.setOnClickListener { onFilterTypeChanged(it) }
        binding.radioPeriodTwo.setOnClickListener { onFilterTypeChanged(it) }

        // The screen does not close here. It closes only when the view model emits finishEvent.
        binding.updateButton.setOnClickListener {
            viewModel.applyFilter(this)
        }

        //ViewModel Observers
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.startDateText.observe(this) { text ->
            binding.startDateView.setValueText(text)
        }
        viewModel.endDateText.observe(this) { text ->
            binding.endDateView.setValueText(text)
        }
        viewModel.descriptionText.observe(this) { text ->
            binding.descriptionView.setValueText(text)
        }

        // The result carries no data, so the caller learns only that the screen ended with
        // RESULT_OK.
        viewModel.finishEvent.observe(this) {
            setResult(RESULT_OK)
            finish()
        }

        // While loading, the rows are put into their loading state and the update button is
        // hidden, so applyFilter cannot be started again until isLoading turns false.
        viewModel.isLoading.observe(this) { isLoading ->
            val swipeView = binding.swipeRefreshView
            swipeView.isRefreshing = isLoading

            binding.startDateView.setLoading(isLoading)
            binding.endDateView.setLoading(isLoading)
            binding.descriptionView.setLoading(isLoading)
            binding.updateButton.setVisible(!isLoading)
        }

        viewModel.refreshEvent.observe(this) {
            // contentIfNotHandled gives the event to only one consumer. An event that is delivered
            // again, for example after recreation, does not trigger a second check.
            it.contentIfNotHandled?.let {
                checkConnection()
            }
        }

        viewModel.errorMessage.observe(this) { message ->
            showToast(message)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow follows the same path as system back, and no result is
                // set before it.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        checkConnection()
    }

    /**
     * The handler acts only when the clicked button ends up checked. Its mapping matches onCreate:
     * the first button sets option 0 and hides the custom dates, and the second sets option 1 and
     * shows them.
     */
    fun onFilterTypeChanged(view: View) {
        if (view is RadioButton) {
            val checked = view.isChecked
            when (view.id) {
                binding.radioPeriodOne.id -> {
                    if (checked) {
                        viewModel.setPeriodOption(0)
                        binding.customPeriodContainer.visibility = View.GONE
                    }
                }

                binding.radioPeriodTwo.id -> {
                    if (checked) {
                        viewModel.setPeriodOption(1)
                        binding.customPeriodContainer.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun checkConnection() {
        // isOnline returns a function, which is called right away. This runs on every onResume and
        // every refreshEvent, so the offline dialog can appear more than once. Confirming it
        // returns RESULT_OK and closes the screen.
        if (!viewModel.isOnline()()) {
            DialogBuilder {
                title = getString(AppStrings.OFFLINE_MESSAGE)
                positive {
                    text = getString(AppStrings.OK)
                    action {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }.create(this).show()
        }
    }
}
