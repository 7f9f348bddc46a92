/*
 * Shows a bottom sheet that lists companies by name and reports the domain of the one the user
 * taps. onCreateDialog inflates the layout and captures the sheet behavior. Then onStart reads the
 * company list from the arguments built by newInstance and calls populateItems, which sizes the
 * sheet and builds the list adapter. A tap stores the domain, forwards it to the registered
 * listener through onRejected and closes the dialog. Tapping the title only closes the dialog and
 * does not notify the listener.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zensato.app.core.model.CompanyData
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.SelectableItem
import com.zensato.apps.humandroid.databinding.ToolbarListBinding2
import com.zensato.apps.humandroid.ui.ValueCallback
import com.selvavik.apps.common.extensions.getParcelableArrayListOrEmpty
import com.xwray.groupie.GroupieAdapter

/**
 * Bottom sheet used to select a company from a list.
 */
class CompanyPickerSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView; outside that window requiredBinding
     * throws a NullPointerException.
     */
    private var binding: ToolbarListBinding2? = null
    val requiredBinding: ToolbarListBinding2 get() = binding!!
    /**
     * Behavior of the sheet container that wraps the inflated root. populateItems reads it, so
     * onCreateDialog must run first or the lateinit access throws.
     */
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var adapter: GroupieAdapter
    private var companies: ArrayList<CompanyData> = arrayListOf()
    /**
     * Domain of the last tapped company; stays empty until a tap.
     */
    private var selectedDomain: String = ""
    private var listener: ValueCallback<String>? = null

    private fun dismissIfShowing() {
        dialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    fun getListener(): ValueCallback<String>? = listener

    fun populateItems() {
        // More than seven entries open the sheet fully: 8 companies give STATE_EXPANDED, while 7
        // or fewer give STATE_COLLAPSED.
        behavior.state = if (companies.size > 7) {
            BottomSheetBehavior.STATE_EXPANDED
        } else {
            BottomSheetBehavior.STATE_COLLAPSED
        }

        val group = ItemGroup()

        for (data in companies) {
            // Each item uses the domain as its id and the company name as its label, and its
            // callback receives that domain when tapped.
            val item = SelectableItem(data.domain, data.companyName, object: ValueCallback<String> {
                override fun onRejected(itemId: String) {
                    selectedDomain = itemId
                    // The listener is read at tap time, so a listener set after the sheet is shown
                    // still receives the result.
                    getListener()?.onRejected(selectedDomain)
                    dismissIfShowing()
                }

            })

            group.addItem(item)
        }

        // A new adapter is built on every call, so each onStart replaces the list instead of
        // appending to it.
        adapter = GroupieAdapter()
        adapter.add(group)
        requiredBinding.recyclerView.adapter = adapter
    }

    fun setListener(listener: ValueCallback<String>?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        this.binding = ToolbarListBinding2.inflate(layoutInflater, null, false)

        dialog.setContentView(requiredBinding.root)

        behavior = BottomSheetBehavior.from(requiredBinding.root.parent as View)
        requiredBinding.titleText.setOnClickListener { dismissIfShowing() }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onStart() {
        super.onStart()

        val args = arguments
        requiredBinding.subtitleText.text = getString(ResourceIds.companyPickerTitle)
        requiredBinding.appBar.isVisible = true

        // Without arguments the list is never populated and the sheet shows only its header.
        args?.let {
            companies = it.getParcelableArrayListOrEmpty(KEY_ITEMS, CompanyData::class.java)
            populateItems()
        }
    }

    companion object {
        private const val KEY_ITEMS = "key_items"

        /**
         * The list is passed as a parcelable argument, so it is kept with the fragment's arguments
         * when the fragment is recreated.
         */
        fun newInstance(items: ArrayList<CompanyData>): CompanyPickerSheet {
            val bundle = Bundle().apply {
                putParcelableArrayList(KEY_ITEMS, items)
            }
            return CompanyPickerSheet().apply { arguments = bundle }
        }
    }

}
