/*
 * Shows a bottom sheet of shifts and opens the task list for the one tapped. newInstance stores
 * the group's CustomShiftItem entries in the arguments. onStart passes them to
 * DashboardTasksBottomSheetViewModel and asks it to publish, and the observers registered in
 * onCreate rebuild the list, toast errors and toggle the progress bar. Unlike
 * ShiftItemsBottomSheet, it has no pause handling, so the sheet stays open while a task list is
 * shown.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.databinding.ListProgressBinding
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.shifts.DashboardTasksBottomSheetViewModel
import com.selvavik.apps.common.extensions.getParcelableArrayListOrEmpty
import com.selvavik.apps.common.extensions.setVisible
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class ShiftPickerBottomSheet : BottomSheetDialogFragment() {

    private var _binding: ListProgressBinding? = null
    /**
     * Valid only between onCreateDialog and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    lateinit var behavior: BottomSheetBehavior<*>
    lateinit var adapter: GroupieAdapter

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    lateinit var viewModel: DashboardTasksBottomSheetViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        HumanityApplication.getInstance(requireActivity()).appComponent.inject(this)
        // The view model is stored under its own class name in this fragment's store.
        viewModel = ViewModelProvider(this, humanityViewModelFactory)
            .get(DashboardTasksBottomSheetViewModel::class.java.name, DashboardTasksBottomSheetViewModel::class.java)

        observeViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        _binding = ListProgressBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)

        // The inflated root's parent is the sheet container that BottomSheetBehavior.from reads
        // the behavior from.
        val parent = binding.root.parent as View
        behavior = BottomSheetBehavior.from(parent)

        binding.apply {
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

        // Runs on every resume, including the first, which follows onStart's publish.
        viewModel.reFetchItem(requireActivity())
    }

    override fun onStart() {
        super.onStart()

        // The title is set on each start; without arguments the sheet shows only the title and no
        // items.
        binding.statusText.text = getString(ResourceIds.shiftPickerTitle)

        arguments?.let {
            val shiftItems = it.getParcelableArrayListOrEmpty(KEY_SHIFT_ITEMS,
                CustomShiftItem::class.java)
            viewModel.setShiftItems(shiftItems)
            viewModel.publishItems(requireActivity())
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // The fragment is the owner, so each list update arrives while it is at least started
            // and replaces the whole list.
            listLiveData.observe(this@ShiftPickerBottomSheet) {
                populateItems(it)
            }

            errorLiveData.observe(this@ShiftPickerBottomSheet) {
                // Only a non-null result of consume() is shown as a toast.
                it.consume()?.let { msg ->
                    requireActivity().showToast(msg)
                }
            }

            loadingLiveData.observe(this@ShiftPickerBottomSheet) {
                binding.progressBar.setVisible(it)
            }
        }
    }

    private fun populateItems(list: ItemGroup) {
        // A new adapter and layout manager are made for each emission, so the scroll position is
        // not kept.
        adapter = GroupieAdapter()
        adapter.add(list)

        adapter.setOnItemClickListener { item, _ ->
            startActivity(viewModel.createTaskListIntent(requireActivity(), item as CustomShiftItem))
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())

        // 8 or more items open the sheet fully; 7 or fewer leave it collapsed.
        if (list.itemCount > 7)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        else
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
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
        const val KEY_SHIFT_ITEMS = "key_shift_items"

        val TAG: String = ShiftPickerBottomSheet::class.java.name

        fun newInstance(items: ItemGroup): ShiftPickerBottomSheet {
            val media = ShiftPickerBottomSheet()
            val bundle = Bundle()

            // filterIsInstance drops every item that is not a CustomShiftItem, and the result is
            // copied into an ArrayList because putParcelableArrayList takes that type.
            val shiftItems = items.items.filterIsInstance<CustomShiftItem>()
            bundle.putParcelableArrayList(KEY_SHIFT_ITEMS, ArrayList<CustomShiftItem>(shiftItems))
            media.arguments = bundle
            return media
        }
    }
}
