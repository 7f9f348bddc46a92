/*
 * Lets the user pick a slot count, up to a maximum, and optionally open the shift to all, then
 * returns the choice to the caller. createIntent writes the max, the current selection and the
 * open type under the same keys that onCreate reads back, and submitSelection returns the
 * selection and open type under those keys. The open type is 0 when no slot is selected, 2 when
 * slots are selected and the switch is on, and 1 otherwise. ShiftsPresenter supplies the slot
 * items and reports each new selection through onRejected, which updates selectedSlot.
 * selectedSlot in turn controls whether the open-to-all switch is usable and what is submitted.
 */
package com.zensato.apps.humandroid.activity.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isVisible
import com.zensato.app.core.interfaces.ValueCallback2
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.SelectableItem
import com.zensato.apps.humandroid.databinding.RecyclerLayoutBinding
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.ValueCallback
import com.selvavik.apps.common.extensions.dimLabel
import com.selvavik.apps.common.extensions.dimText
import com.selvavik.apps.common.extensions.enableLabel
import com.selvavik.apps.common.extensions.enableText
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter

class OpenSlotsActivity : BaseActivity() {

    lateinit var ktShiftPresenter: ShiftsPresenter

    private lateinit var binding: RecyclerLayoutBinding
    private lateinit var slotAdapter: GroupieAdapter
    /**
     * Read once when the activity is constructed. When false, the open-to-all row stays hidden and
     * updateOpenToAllVisibility does nothing.
     */
    private val coverShiftsEnabled = AppPrefs.getBusinessPrefs().coverShiftsEnabled()
    private var selectedSlot = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = ""

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The refresh layout serves only as a loading spinner: pulling is disabled, and it spins
        // until the slot items arrive in onValue.
        binding.refreshLayout.run {
            DateViewUtils.setRefreshColors(this)
            isEnabled = false
            isRefreshing = true
        }

        val maxSlots = intent.getIntExtra("key_max_slots", 0)
        selectedSlot = intent.getIntExtra("key_selected", 0)
        val openType = intent.getIntExtra("key_open_type", 0)
        // The switch starts checked only for an incoming open type of 2.
        binding.openToAllSwitch.isChecked = openType == 2

        binding.contentLayout.isVisible = coverShiftsEnabled
        updateOpenToAllVisibility()

        ktShiftPresenter.loadSelectionItems(
            maxSlots,
            selectedSlot,
            object : ValueCallback2<ItemGroup> {
                override fun onValue(entity: ItemGroup) {
                    // The items can arrive after the activity is finishing, and then nothing is
                    // touched.
                    if (isFinishingOrDestroyed()) return
                    binding.refreshLayout.isRefreshing = false
                    slotAdapter = GroupieAdapter()
                    slotAdapter.add(entity)
                    binding.recyclerView.adapter = slotAdapter
                }
            },
            object : ValueCallback<Int> {
                // Keeps a single selection by clearing the first other selected row, then storing
                // the new value. For example, with slot 3 selected and value 5, row 3 is
                // deselected and selectedSlot becomes 5.
                override fun onRejected(value: Int) {
                    for (i in 0 until slotAdapter.itemCount) {
                        if (slotAdapter.getItem(i) is SelectableItem<*>) {
                            val item = slotAdapter.getItem(i) as SelectableItem<*>
                            if (item.isSelected() && item.item != value) {
                                item.setSelected(false)
                                slotAdapter.notifyItemChanged(i)
                                break
                            }
                        }
                    }
                    selectedSlot = value
                    updateOpenToAllVisibility()
                }

                // Leaves the accepted case to the interface's default behaviour.
                override fun onAccepted(value: Int) {
                    super.onAccepted(value)
                }
            }
        )

        // Taps on the whole row go through toggleOpenToAll, so a disabled switch gives feedback
        // instead of silently ignoring the tap.
        binding.contentLayout.setOnClickListener { v -> toggleOpenToAll() }

        binding.actionButton.setOnClickListener { v -> submitSelection() }
    }

    override fun injectDependencies() {
        HumanityApplication.getInstance(this)
            .appComponent.inject(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With no slot selected, the row is dimmed and the switch is unchecked, so open-to-all cannot
     * stay on for zero slots.
     */
    private fun updateOpenToAllVisibility() {
        if (!coverShiftsEnabled) {
            return
        }
        if (selectedSlot > 0) {
            binding.openToAllText.enableLabel()
            binding.openToAllSwitch.enableText()
        } else {
            binding.openToAllText.dimLabel()
            binding.openToAllSwitch.dimText()
            binding.openToAllSwitch.isChecked = false
        }
    }

    private fun toggleOpenToAll() {
        // A disabled switch is never toggled here; the user only sees the restriction toast.
        if (!binding.openToAllSwitch.isEnabled) {
            showToast(getString(R.string.error_open_shifts_restricted))
            return
        }
        binding.openToAllSwitch.isChecked = !binding.openToAllSwitch.isChecked
    }

    private fun submitSelection() {
        // For example, 3 slots with the switch on gives 2, 3 slots with it off gives 1, and 0
        // slots gives 0 whatever the switch shows.
        val openType: Int = if (selectedSlot > 0) if (binding.openToAllSwitch.isChecked) 2 else 1 else 0
        val intent = Intent().apply {
            putExtra("key_selected", selectedSlot)
            putExtra("key_open_type", openType)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {

        /**
         * The extra keys match those read in onCreate and written in submitSelection, so the
         * caller reads the result under the same keys it sent.
         */
        @JvmStatic
        fun createIntent(context: Context, maxSlots: Int, selected: Int, openType: Int): Intent {
            return Intent(context, OpenSlotsActivity::class.java).apply {
                putExtra("key_max_slots", maxSlots)
                putExtra("key_selected", selected)
                putExtra("key_open_type", openType)
            }
        }
    }
}
