/*
 * Shows a bottom-sheet dialog listing the shift items passed in its arguments, with
 * DashboardShiftsBottomSheetViewModel building the sections and reporting errors. The factories
 * reduce an ItemGroup to its CustomShiftItem entries in the arguments bundle. onStart hands these
 * to the view model and rebuilds the sections, and the shiftListLiveData observer then fills a
 * fresh adapter and sizes the sheet. Tapping a shift opens its details and sets itemClicked so
 * onPause keeps the sheet; any other pause clears the list and the view model's items and
 * dismisses the sheet.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.adapter.SelectableGroupieAdapter
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.HintItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.databinding.ListProgressBinding
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.shifts.DashboardShiftsBottomSheetViewModel
import com.jay.widget.StickyHeadersLinearLayoutManager
import com.selvavik.apps.common.extensions.showToast
import javax.inject.Inject

class ShiftItemsBottomSheet : BottomSheetDialogFragment() {

    private var _binding: ListProgressBinding? = null
    /**
     * Valid only between onCreateDialog and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    lateinit var behavior: BottomSheetBehavior<*>
    lateinit var layoutManager: StickyHeadersLinearLayoutManager<SelectableGroupieAdapter>
    lateinit var adapter: SelectableGroupieAdapter

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    internal lateinit var bottomSheetViewModel: DashboardShiftsBottomSheetViewModel

    /**
     * Set by a tap on a CustomShiftItem, read by onPause to skip clearing and dismissing, and
     * reset in onResume.
     */
    private var itemClicked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HumanityApplication.getInstance(requireActivity()).appComponent.inject(this)

        bottomSheetViewModel = ViewModelProvider(this, humanityViewModelFactory)
            .get(ShiftItemsBottomSheet::class.java.name, DashboardShiftsBottomSheetViewModel::class.java)

        // The fragment itself is the owner, so updates arrive only while it is at least started;
        // each one hides the spinner and rebuilds the list.
        bottomSheetViewModel.shiftListLiveData.observe(this) {
            hideProgress()

            populateItems(it)
        }

        bottomSheetViewModel.errorLiveData.observe(this) {
            hideProgress()
            requireActivity().showToast(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Inflated without a parent because setContentView attaches it; its parent is then the
        // sheet container that BottomSheetBehavior.from reads the behavior from.
        _binding = ListProgressBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)
        val parent = binding.root.parent as View
        behavior = BottomSheetBehavior.from(parent)

        // Kept in a field so populateItems can reuse it and read the scroll position before each
        // rebuild.
        layoutManager = StickyHeadersLinearLayoutManager(activity)
        binding.apply {
            recyclerView.layoutManager = layoutManager
            headerImage.setOnClickListener { dismissDialog() }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Cleared so a later pause without a shift tap dismisses the sheet again.
        itemClicked = false

        // The spinner is shown only when the reload reports true; the LiveData observers hide it.
        if (bottomSheetViewModel.reloadSelectedShift(requireActivity())) {
            showProgress()
        }
    }

    override fun onStart() {
        super.onStart()

        // Without arguments nothing is loaded; a missing list key gives an empty list.
        arguments?.let {
            val shiftItems: ArrayList<CustomShiftItem> =
                it.getParcelableArrayList(KEY_SHIFT_ITEMS) ?: ArrayList()
            val offlineMode = it.getBoolean(KEY_OFFLINE_MODE, false)

            binding.statusText.text = getString(ResourceIds.shiftItemsTitle)


            // Items are appended before the sections are rebuilt, and onStart repeats this on each
            // return to the started state.
            bottomSheetViewModel.appendShiftItems(offlineMode, shiftItems)
            bottomSheetViewModel.rebuildShiftSections()
        }
    }


    override fun onPause() {
        super.onPause()

        // Leaving for a shift's details keeps the sheet and its items
        if (itemClicked) {
            return
        }

        // Clears the shown list, then the view model's items, then closes the sheet.
        adapter.clear()
        bottomSheetViewModel.clearShiftItems()
        dismissDialog()
    }

    private fun populateItems(items: ItemGroup) {
        // Restores the first visible row plus one after the rebuild: first visible 3 scrolls to 4;
        // with nothing visible the call returns -1, giving 0, the top.
        val saveIndex = layoutManager.findFirstVisibleItemPosition() + 1

        binding.recyclerView.layoutManager = layoutManager

        // A new adapter is built for every emission instead of updating the old one.
        adapter = SelectableGroupieAdapter()
        adapter.add(items)

        binding.recyclerView.adapter = adapter
        layoutManager.scrollToPosition(saveIndex)

        // A CustomShiftItem sets the flag before its details screen starts, so the pause that
        // follows keeps the sheet; a HintItem shows progress and asks for more shifts; other items
        // only reset the flag.
        adapter.setOnItemClickListener { item, view ->

            if (item is CustomShiftItem) {
                itemClicked = true

                startActivity(bottomSheetViewModel.createShiftDetailsIntent(requireActivity(), item))
            } else {
                itemClicked = false
                if (item is HintItem) {
                    showProgress()
                    bottomSheetViewModel.loadSeeMoreShifts(requireActivity())
                }
            }
        }

        // Counts every item in the group: 8 items open the sheet fully, 7 or fewer leave it
        // collapsed.
        if (items.itemCount > 7)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        else
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Dismisses only an existing, showing dialog, so a second call does nothing.
     */
    private fun dismissDialog() {
        dialog?.run {
            if (isShowing) dismiss()
        }
    }

    companion object {
        private const val KEY_SHIFT_ITEMS = "key_shift_items"
        private const val KEY_OFFLINE_MODE = "offline_mode"

        val TAG = ShiftItemsBottomSheet::class.java.name

        fun newInstance(items: ItemGroup): ShiftItemsBottomSheet {
            val selectedShiftsSheet = ShiftItemsBottomSheet()
            val bundle = buildArguments(items)
            selectedShiftsSheet.arguments = bundle
            return selectedShiftsSheet
        }

        /**
         * Same arguments as newInstance plus the offline flag; newInstance leaves the key out, so
         * onStart reads false.
         */
        fun newOfflineInstance(items: ItemGroup, offline: Boolean): ShiftItemsBottomSheet {
            val selectedShiftsSheet = ShiftItemsBottomSheet()
            val bundle = buildArguments(items)
            bundle.putBoolean(KEY_OFFLINE_MODE, offline)
            selectedShiftsSheet.arguments = bundle
            return selectedShiftsSheet
        }

        /**
         * Keeps only CustomShiftItem entries, dropping headers and hints: a group of one header
         * and three shifts yields a list of three.
         */
        private fun buildArguments(itemGroup: ItemGroup): Bundle {
            val bundle = Bundle()
            val shiftItems: ArrayList<CustomShiftItem> = arrayListOf()
            for (i in 0 until itemGroup.itemCount) {
                val item = itemGroup.getItem(i)

                if (item is CustomShiftItem) {
                    shiftItems.add(item)
                }
            }
            bundle.putParcelableArrayList(KEY_SHIFT_ITEMS, shiftItems)
            return bundle
        }
    }
}
