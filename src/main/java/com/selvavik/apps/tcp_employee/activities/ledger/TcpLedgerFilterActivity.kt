/*
 * Shows and edits a ledger filter: two radio options pick the period mode, and the second option
 * reveals start date, end date and period rows. initialize reads the LedgerFilterData extra, marks
 * the matching option and fills the rows, passes the values to LedgerFilterViewModel, wires the
 * clicks and then subscribes to the view model's LiveData. After that, row texts, the loading
 * state, errors and completion all come from the view model. A session check runs on every resume
 * and on each home event, and when it fails a dialog offers to close the screen.
 */
package com.selvavik.apps.tcp_employee.activities.ledger

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.setButtonEnabled
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.tcp_common.extensions.formatDate
import com.selvavik.apps.tcp_employee.DrawableIds
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.activities.BaseActivity
import com.selvavik.apps.tcp_employee.databinding.SelectionFormBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.extensions.handleSelectedId
import com.selvavik.apps.tcp_employee.ui.ActionDialog
import com.selvavik.apps.tcp_employee.ui.DialogActionListener
import com.selvavik.apps.tcp_employee.ui.pickers.PickerTags
import com.selvavik.apps.tcp_employee.viewmodels.ledger.LedgerFilterViewModel
import com.selvavik.apps.tcp_employee_core.content.response.ledger.LedgerFilterData

class TcpLedgerFilterActivity : BaseActivity() {

    //ui
    lateinit var binding: SelectionFormBinding

    //data
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var viewModel: LedgerFilterViewModel

    /**
     * Acts only when the clicked view is a RadioButton that is now checked, so an unchecked state
     * does nothing. The first button sets period index 0 and hides contentLayout, and the second
     * sets index 1 and shows it. Any other id falls through both branches.
     */
    private fun onPeriodOptionChanged(v: View){
        if (v is RadioButton){
            val isSelected = v.isChecked
            when(v.id){
                binding.firstRadioButton.id->{
                    when{
                        isSelected->{
                            viewModel.setPeriodIndex(0)
                            binding.contentLayout.visibility = View.GONE
                        }
                    }
                }
                binding.secondRadioButton.id->{
                    when{
                        isSelected->{
                            viewModel.setPeriodIndex(1)
                            binding.contentLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * humanityViewModelFactory is lateinit and is read in onCreate, so this injection has to run
     * before then or that read throws UninitializedPropertyAccessException.
     */
    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectionFormBinding.inflate(layoutInflater)
        // The view model is stored under this class's name as the key, so the same instance comes
        // back from the activity's ViewModelStore after a configuration change.
        viewModel = ViewModelProvider(
            this,
            this.humanityViewModelFactory
        )[TcpLedgerFilterActivity::class.java.name, LedgerFilterViewModel::class.java]
        setContentView(binding.root)
        initialize()
    }

    private fun initialize(){
        setupToolbar(binding.appBar.toolbar)
        title = ""
        binding.appBar.title.setText(getString(ResourceIds.filterTitle))
        binding.swipeRefreshLayout.disableRefresh()
        // If the extra is absent, filterData is null and the whole block is skipped: no option is
        // checked, the rows stay empty and viewModel.initialize is never called. The click
        // listeners below are still attached.
        val filterData = intent.getParcelableExtraCompat("key_filter_data", LedgerFilterData::class.java)
        filterData?.let {
            when {
                // An option value of exactly 0 selects the first button and hides the date rows.
                // Any other value, for example 1 or 5, selects the second button and shows them.
                it.selectedPeriodOptionValue == 0->{
                    binding.firstRadioButton.setChecked(true)
                    binding.contentLayout.visibility = View.GONE
                }
                else->{
                    binding.secondRadioButton.setChecked(true)
                    binding.contentLayout.visibility = View.VISIBLE
                }
            }
            // The selected period is converted with toString before it is handed over, while the
            // option value stays an Int.
            viewModel.initialize(
                it.id,
                it.startDate,
                it.endDate,
                it.selectedPeriod.toString(),
                it.selectedPeriodOptionValue,
                it.description
            )
            binding.firstSelectionView.apply {
                setTextDrawable(DrawableIds.dateIcon)
                setText(getString(ResourceIds.startDate))
                setValueText(it.startDate.formatDate())
                setListener { onStartDateClick() }
            }
            binding.secondSelectionView.apply {
                setTextDrawable(DrawableIds.dateIcon)
                setText(getString(ResourceIds.endDate))
                setValueText(it.endDate.formatDate())
                setListener {onEndDateClick() }
            }
            binding.thirdSelectionView.apply {
                setText(getString(ResourceIds.period))
                setValueText(it.description)
                setListener { launchSelectionScreen() }
            }
        }
        // Both radio listeners lead to onPeriodOptionChanged, which tells them apart by view id.
        binding.firstRadioButton.setOnClickListener { onFirstPeriodClick(it) }
        binding.secondRadioButton.setOnClickListener { onSecondPeriodClick(it) }
        binding.actionButton.setOnClickListener { onUpdateClick(it) }
        observeViewModel()
    }

    private fun observeViewModel(){
        // Each LiveData update replaces the matching row's value text, so values chosen in a
        // picker reach the screen through these observers.
        viewModel.filterStartDateText.observe(this){
            binding.firstSelectionView.setValueText(it)
        }
        viewModel.filterEndDateText.observe(this){
            binding.secondSelectionView.setValueText(it)
        }
        viewModel.periodDescriptionText.observe(this){
            binding.thirdSelectionView.setValueText(it)
        }
        // When doneEvent emits, the screen returns RESULT_OK to its caller and closes.
        viewModel.doneEvent.observe(this){
            setResult(RESULT_OK)
            finish()
        }
        // While loading is true, the refresh spinner shows, all three rows are disabled and the
        // action button is turned off. When it becomes false, each of these is reversed.
        viewModel.loading.observe(this){
            binding.swipeRefreshLayout.setRefreshing(it)
            binding.firstSelectionView.setAllDisabled(it)
            binding.secondSelectionView.setAllDisabled(it)
            binding.thirdSelectionView.setAllDisabled(it)
            binding.actionButton.setButtonEnabled(!it)
        }
        viewModel.homeEvent.observe(this){
            // The session check runs only when consume() yields a non-null value.
            it.consume()?.let {
                showErrorDialog()
            }
        }
        viewModel.errorMessage.observe(this){
            showToast(it)
        }
    }

    private fun onUpdateClick(v: View){
        viewModel.onUpdate(this)
    }

    private fun onStartDateClick(){
        // The start date passes 0 to createDatePicker, while the end date relies on the call's
        // default argument. Both pickers are shown under the same PickerTags.TAG.
        viewModel.createDatePicker(0).show(supportFragmentManager, PickerTags.TAG)
    }

    private fun onEndDateClick(){
        viewModel.createDatePicker().show(supportFragmentManager, PickerTags.TAG)
    }

    private fun onFirstPeriodClick(v: View){
        onPeriodOptionChanged(v)
    }

    private fun onSecondPeriodClick(v: View){
        onPeriodOptionChanged(v)
    }

    private fun launchSelectionScreen(){
        // The intent comes from the view model, and the result comes back through resultLauncher
        // to onSelectionResult.
        resultLauncher.launch(viewModel.createPeriodPickerIntent(this))
    }

    private fun onSelectionResult(result: ActivityResult){
        // Whatever id handleSelectedId delivers from the result is forwarded to onPeriodSelected,
        // which the period description observer then reflects.
        result.handleSelectedId {
            viewModel.onPeriodSelected(it)
        }
    }

    /**
     * Registration happens in the property initializer, while the activity is being constructed,
     * because registerForActivityResult must be called before the activity is started.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onSelectionResult(it)
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            // The toolbar's home arrow goes through the back dispatcher, so it behaves the same as
            // a back press.
            android.R.id.home->{
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else->super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The session is checked again each time the screen returns to the foreground, not only
        // when it is first created.
        showErrorDialog()
    }

    // Shows a dialog that closes the screen when the view model's access check fails
    private fun showErrorDialog(){
        when (viewModel.authUseCase.isSessionValid()) {
            // A valid session does nothing. An invalid one shows a dialog whose only button sets
            // RESULT_OK and finishes the activity.
            true -> {}
            false -> {
                ActionDialog {
                    setMessage(getString(ResourceIds.unavailableMessage))
                    setPositive {
                        label = getString(ResourceIds.okLabel)
                        listener = DialogActionListener {
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                }.create8(this).show()
            }
        }
    }

    /**
     * Builds the launch intent. The extra key must stay identical to the one initialize reads, or
     * the screen opens without its data.
     */
    companion object {
        /**
         * Function used to create the intent used to launch this activity.
         *
         * @param context The context to generate the intent from
         * @param filterData The object containing the pre existing filter data from the previous screen. To initialize the fields of this screen.
         * */
        fun createIntent(context: Context, filterData: LedgerFilterData): Intent{
            return Intent(context, TcpLedgerFilterActivity::class.java).apply {
                putExtra("key_filter_data", filterData)
            }
        }
    }
}
