/*
 * Shows a bottom sheet of id-to-label options, with an optional title and optional alphabetical
 * order, and reports the id the user picks. The companion factories pack the title, map,
 * preselected id and sort mode into arguments. onStart unpacks them, applies the sort and calls
 * populateItems, which sizes the sheet and marks the preselected item. A tap on an item or a click
 * on emptyText goes through notifyAndDismiss, which sends selectedId to the listener via
 * onRejected and closes the dialog. selectedId is shared state: onStart seeds it and an item tap
 * overwrites it before it is reported.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.SelectableItem
import com.zensato.apps.humandroid.databinding.RecyclerAppBarBinding
import com.zensato.apps.humandroid.ui.ValueCallback
import com.xwray.groupie.GroupieAdapter

/**
 * Generic bottom sheet to pick an item from a list of options.
 */
class OptionPickerSheet : BottomSheetDialogFragment() {

    private var binding: RecyclerAppBarBinding? = null
    val requiredBinding: RecyclerAppBarBinding get() = binding!!
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var adapter: GroupieAdapter
    private var listener: ValueCallback<Long>? = null
    private var options: Map<Long, String> = hashMapOf()
    /**
     * -1 means nothing is preselected, and populateItems then marks no item.
     */
    private var selectedId: Long = -1L

    /**
     * Reports whatever selectedId holds, so a click on emptyText with no item tapped sends the
     * preselected id, or -1.
     */
    private fun notifyAndDismiss() {
        listener?.onRejected(selectedId)

        dialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    private fun populateItems() {
        behavior.state = if (options.size > 7) {
            BottomSheetBehavior.STATE_EXPANDED
        } else {
            BottomSheetBehavior.STATE_COLLAPSED
        }

        adapter = GroupieAdapter()
        val group = ItemGroup()

        // Items appear in the map's iteration order. An unsorted HashMap has no defined order; the
        // alphabetical path in onStart produces an ordered map.
        for ((key, value) in options) {
            val item = SelectableItem(key, value, object: ValueCallback<Long> {
                override fun onRejected(id: Long) {
                    selectedId = id
                    notifyAndDismiss()
                }

            })

            // Only the item whose key equals the preselected id is marked. For example, selectedId
            // 3 with keys 1, 3 and 5 marks the item for key 3.
            if (selectedId != -1L && selectedId == key) {
                item.setSelected(true)
            }

            group.addItem(item)
        }

        adapter.add(group)
        requiredBinding.recyclerView.adapter = adapter
    }

    fun setListener(listener: ValueCallback<Long>?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        this.binding = RecyclerAppBarBinding.inflate(layoutInflater, null, false)

        dialog.setContentView(requiredBinding.root)

        behavior = BottomSheetBehavior.from(requiredBinding.root.parent as View)
        requiredBinding.emptyText.setOnClickListener { notifyAndDismiss() }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onStart() {
        super.onStart()

        val args = arguments
        args?.let { bundle ->
            val title = bundle.getString(KEY_TITLE, "")

            // An empty title, as passed by newInstanceWithoutTitle, hides the whole app bar.
            if (title.isNotEmpty()) {
                requiredBinding.titleText.text = title
                requiredBinding.appBar.isVisible = true
            }
            else {
                requiredBinding.appBar.isVisible = false
            }

            @Suppress("UNCHECKED_CAST")
            var map: Map<Long, String> = bundle.getSerializable(KEY_MAP) as HashMap<Long, String>

            // A missing sort mode counts as none, which keeps the deserialized map order.
            val sortMode = bundle.getInt(KEY_SORT_MODE, SORT_MODE_NONE)
            if (sortMode == SORT_MODE_ALPHABETICAL) {
                // Sort by label, then move the entry matching the last-option label to the end
                val entries = map.toList().sortedBy { entry -> entry.second }.toMutableList()
                // Only the first entry with that label moves to the end; any duplicates stay where
                // sorting put them.
                val lastEntry = entries.firstOrNull { entry -> entry.second == getString(
                    ResourceIds.lastOptionLabel
                ) }

                if (lastEntry != null) {
                    entries.remove(lastEntry)
                    entries.add(lastEntry)
                }

                // toMap keeps list order, so the sorted sequence carries over into the resulting
                // map.
                map = entries.toMap()
            }

            options = map
            // Read without a default. The factories always store this value, and a missing key
            // would give 0.
            selectedId = bundle.getLong(KEY_SELECTED_ID)

            populateItems()
        }
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_MAP = "key_map"
        private const val KEY_SELECTED_ID = "key_selected_id"
        private const val KEY_SORT_MODE = "key_sort_mode"
        /**
         * Sort mode values passed through newInstanceWithSortMode; any value other than 2 leaves
         * the order unsorted.
         */
        private const val SORT_MODE_NONE = 1
        private const val SORT_MODE_ALPHABETICAL = 2

        fun newInstance(title: String, items: HashMap<Long, String>, selectedId: Long): OptionPickerSheet = newInstanceWithSortMode(title, items, selectedId, SORT_MODE_NONE)

        fun newInstanceWithSortMode(title: String, items: HashMap<Long, String>, selectedId: Long, sortMode: Int): OptionPickerSheet {
            val bundle = Bundle().apply {
                putString(KEY_TITLE, title)
                putSerializable(KEY_MAP, items)
                putLong(KEY_SELECTED_ID, selectedId)
                putInt(KEY_SORT_MODE, sortMode)
            }
            return OptionPickerSheet().apply { arguments = bundle }
        }

        fun newInstanceWithoutTitle(items: HashMap<Long, String>, selectedId: Long): OptionPickerSheet = newInstanceWithSortMode("", items, selectedId, SORT_MODE_NONE)
    }

}
