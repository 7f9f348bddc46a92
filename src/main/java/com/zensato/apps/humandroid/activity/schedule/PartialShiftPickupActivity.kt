/*
 * Shows a screen where the user picks up a shift, or gives part of it away when a request exists,
 * by choosing a start or end mode, setting times and adding a note. createIntent packs the shift
 * item, request id and origin; onCreate reads them back, initializes the view model and wires the
 * toggle group, time holders, note editor and action button. The view model's LiveData then drives
 * the UI, and loadRequest starts it. The action button stays disabled until timesLiveData enables
 * it and while the confirm dialog is open.
 */
package com.zensato.apps.humandroid.activity.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.databinding.AppBarToggleBinding
import com.zensato.apps.humandroid.extensions.applyColorScheme
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.shifts.PartialShiftPickupViewModel
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.disableInteraction
import com.selvavik.apps.common.extensions.dimLabel
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.enableInteraction
import com.selvavik.apps.common.extensions.enableLabel
import com.selvavik.apps.common.extensions.getStringExtraOrEmpty
import com.selvavik.apps.common.extensions.handleResultData
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

class PartialShiftPickupActivity : BaseActivity() {

    private lateinit var partialShiftPickupViewModel: PartialShiftPickupViewModel

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var binding: AppBarToggleBinding

    /**
     * Lazy because binding is only assigned in onCreate; touching this before inflation would
     * fail.
     */
    private val timeBinding by lazy { binding.toolbarItem }

    /**
     * Registered as a field initializer so it exists before the activity starts; the edited note
     * comes back under "extra:text" and goes to setNote.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {result ->
        result.handleResultData { intent ->
            partialShiftPickupViewModel.setNote(intent.getStringExtra("extra:text"))
        }
    }

    /**
     * The second button means start mode and any other id means end mode. The listener also fires
     * when a button is unchecked, which re-enables that mode's holder, but only a check calls
     * applyPickupMode.
     */
    private val checkedListener = MaterialButtonToggleGroup.OnButtonCheckedListener { _, checkedId, isChecked ->
        val isStart = checkedId == binding.secondButton.id
        updateTimeHolders(isStart, isChecked)

        if (isChecked) {
            partialShiftPickupViewModel.applyPickupMode(this, isStart)
        }
    }

    /**
     * Locks the holder of the checked mode and unlocks it when unchecked. For example,
     * isStart=true and isChecked=true disable the start holder and dim its label.
     */
    private fun updateTimeHolders(isStart: Boolean, isChecked: Boolean) {
        val holder = if (isStart) timeBinding.startHolder else timeBinding.endHolder
        val label = if (isStart) timeBinding.startTime else timeBinding.endTime
        // The holder of the selected mode is locked, the other one stays editable
        holder.setHolderVisibility(!isChecked, label)
    }

    private fun View.setHolderVisibility(isVisible: Boolean, label: TextView) {
        if (isVisible) {
            enableInteraction()
            label.enableLabel()
        } else {
            disableInteraction()
            label.dimLabel()
        }
    }

    /**
     * The button is disabled first so repeated taps can't stack dialogs. If the view model returns
     * no dialog, the action is requested at once and the button stays disabled here.
     */
    private fun showPartialDialog() {
        binding.thirdButton.disableButton()
        val dialog = partialShiftPickupViewModel.createConfirmDialog(this) { partialShiftPickupViewModel.requestAction(this) }
        if (dialog != null) {
            dialog.apply {
                setOnDismissListener {
                    binding.thirdButton.enableButton()
                }
                show()
            }
        } else {
            partialShiftPickupViewModel.requestAction(this)
        }
    }

    private fun showTimeDialog() {
        // Both holders open the same picker under this fragment tag.
        partialShiftPickupViewModel.createTimePicker(this).show(supportFragmentManager, "PartialTimeDialog")
    }

    /**
     * Back does not return to the previous screen; it opens the details screen and closes this
     * one.
     */
    override fun onBackPressed() {
        startActivity(partialShiftPickupViewModel.createDetailsIntent(this))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves exactly like back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fills humanityViewModelFactory, which onCreate needs before creating the view model.
     */
    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AppBarToggleBinding.inflate(layoutInflater).also { vb ->
            setContentView(vb.root)
        }

        partialShiftPickupViewModel = ViewModelProvider(this, humanityViewModelFactory)["javaClass", PartialShiftPickupViewModel::class.java]

        setupToolbar(binding.toolbar)

        // Intents built by createIntent always carry the shift item; without it this throws. A
        // missing request id becomes 0 and a missing origin becomes empty.
        val customShiftItem = intent.getParcelableExtra<CustomShiftItem>(KEY_CUSTOM_SHIFT_ITEM)!!
        val requestId = intent.getLongExtra(KEY_REQUEST_ID, 0L)
        val openedFrom = intent.getStringExtraOrEmpty(KEY_OPENED_FROM)
        partialShiftPickupViewModel.initialize(customShiftItem, requestId, openedFrom)

        val adapter: GroupAdapter<GroupieViewHolder> = GroupieAdapter()

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@PartialShiftPickupActivity, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }

        // The item's label type is removed before it is shown as the only row in the list.
        customShiftItem.run {
            removeLabelType()
            adapter.add(customShiftItem)
        }

        // Starts disabled; only timesLiveData turns it on.
        binding.thirdButton.disableButton()

        // The spinner shows until the first mode or result arrives. Pull-to-refresh is disabled
        // when there is no request, and otherwise reloads with the flag set to true.
        binding.refreshLayout.run {
            applyColorScheme()

            isRefreshing = true

            if (partialShiftPickupViewModel.hasNoRequest) {
                isEnabled = false
            }

            setOnRefreshListener {
                partialShiftPickupViewModel.loadRequest(this@PartialShiftPickupActivity, true)
            }
        }

        timeBinding.run {
            startHolder.setOnClickListener { showTimeDialog() }
            endHolder.setOnClickListener { showTimeDialog() }
        }

        binding.thirdButton.setOnClickListener { showPartialDialog() }

        // Single, required selection keeps exactly one mode checked once any is chosen.
        binding.toggleGroup.run {
            isSingleSelection = true
            isSelectionRequired = true
            addOnButtonCheckedListener(checkedListener)
        }

        binding.run {
            firstButton.maxLines = maxLines
            secondButton.maxLines = maxLines

            contentLayout.setOnClickListener {
                val intent = partialShiftPickupViewModel.createTextEditIntent(this@PartialShiftPickupActivity)
                resultLauncher.launch(intent)
            }

            // The subtitle and button text depend on whether a request exists: pick up without
            // one, give away with one.
            if (partialShiftPickupViewModel.hasNoRequest) {
                subtitleText.text = getString(R.string.your_message_can_be_read_by_anyone_incoming_shift)
                thirdButton.text = getString(R.string.pick_up)
            } else {
                subtitleText.text = getString(R.string.the_employee_who_made_the_request_will_be_notified)
                thirdButton.text = getString(R.string.give_away)
            }
        }

        // Mode 2 selects start (second button); any other value selects end. The listener is
        // detached so setting isChecked does not call applyPickupMode again. Because of that, both
        // holders are updated here by hand: for 2, the start holder is locked and the end holder
        // is editable.
        partialShiftPickupViewModel.pickupModeLiveData.observe(this) {
            binding.toggleGroup.removeOnButtonCheckedListener(checkedListener)

            val isStart = it == 2
            if (isStart) {
                binding.secondButton.isChecked = true
            } else {
                binding.firstButton.isChecked = true
            }
            updateTimeHolders(isStart, true)
            updateTimeHolders(!isStart, false)

            binding.refreshLayout.isRefreshing = false
            binding.toggleGroup.addOnButtonCheckedListener(checkedListener)
        }

        // Times and button state arrive together, so the button is enabled or disabled on every
        // update.
        partialShiftPickupViewModel.timesLiveData.observe(this) {
            if (it.buttonEnabled) {
                binding.thirdButton.enableButton()
            } else {
                binding.thirdButton.disableButton()
            }

            timeBinding.run {
                startTime.text = it.startTime
                endTime.text = it.endTime
            }
        }

        partialShiftPickupViewModel.textLiveData.observe(this) {
            binding.emptyText.text = it
        }

        // Any result stops the spinner and shows its message.
        partialShiftPickupViewModel.resultLiveData.observe(this) {
            binding.refreshLayout.isRefreshing = false
            showToast(it.message)
        }

        // Called last, after every observer is attached, so the first emissions are rendered.
        partialShiftPickupViewModel.loadRequest(this)
    }

    companion object {

        private const val KEY_CUSTOM_SHIFT_ITEM = "key:custom_shift_item"
        private const val KEY_REQUEST_ID = "key:request_id"
        private const val KEY_OPENED_FROM = "key:opened_from"

        /**
         * Caps both toggle button labels at two lines.
         */
        private const val maxLines = 2

        /**
         * Uses the same keys that onCreate reads, so both must change together.
         */
        fun createIntent(context: Context, customShiftItem: CustomShiftItem, requestId: Long, openedFrom: String): Intent = Intent(context, PartialShiftPickupActivity::class.java).apply {
            putExtra(KEY_CUSTOM_SHIFT_ITEM, customShiftItem)
            putExtra(KEY_REQUEST_ID, requestId)
            putExtra(KEY_OPENED_FROM, openedFrom)
        }
    }
}
