/*
 * Shows a list of parcelable items in a bottom sheet dialog, with a search box that filters them
 * by key. newInstance packs the items, a title and a type code into the fragment arguments.
 * onCreateDialog inflates the layout, wires the search view, reads those arguments back and calls
 * showItems. showItems either shows an empty-state message chosen by the type code, or builds a
 * Groupie adapter and expands the sheet to the display height. After that, filterItems rebuilds
 * the adapter contents from the stored list on each query change.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.ParcelableItem
import com.xwray.groupie.Item
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.databinding.SearchListBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class DashboardBottomSheetFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var permissions: PermissionsManager
    /**
     * Taken in onCreateDialog from the sheet container. showItems sets its state, so the behavior
     * must exist before showItems runs.
     */
    lateinit var behavior: BottomSheetBehavior<*>
    private var binding: SearchListBinding? = null

    /**
     * Stays null when the list was empty at first display, and filterItems then returns at once
     * without filtering.
     */
    private var adapter: GroupieAdapter? = null
    private var items: ArrayList<ParcelableItem>? = null
    /**
     * Chooses the empty-state text and image. Codes 0 and 1 use the starred image; every other
     * value uses the messages image.
     */
    private var type = 0

    private fun onCloseButtonClick(v: View) {
        dismissDialog()
    }

    private fun dismissDialog() {
        val dialog = dialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * A non-null list with no items shows the empty container. A null list falls to the else
     * branch and shows an empty recycler, because the loop over items is skipped.
     */
    private fun showItems(items: ArrayList<ParcelableItem>?) {
        if (items != null && items.size == 0) {
            binding!!.container.visibility = View.VISIBLE
            binding!!.recyclerView.visibility = View.GONE
            when (type) {
                0 -> {
                    binding!!.labelText.text = getString(R.string.empty_list_type_0)
                    binding!!.secondImage.setImageResource(R.drawable.ic_null_starred)
                }
                1 -> {
                    binding!!.labelText.text = getString(R.string.empty_list_type_1)
                    binding!!.secondImage.setImageResource(R.drawable.ic_null_starred)
                }
                else -> {
                    binding!!.labelText.text = getString(R.string.empty_list_default)
                    binding!!.secondImage.setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.ic_null_messages, null))
                }
            }
        } else {
            binding!!.container.visibility = View.GONE
            binding!!.recyclerView.visibility = View.VISIBLE
            val group = ItemGroup()
            if (items != null) {
                for (i in items.indices) {
                    val item = items[i]
                    group.addItem(item as Item<*>)
                }
            }
            // A new adapter holding one group is created on every call, and filterItems later
            // clears and refills this same adapter.
            adapter = GroupieAdapter().also { it.add(group) }
            binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
            binding!!.recyclerView.setHasFixedSize(true)
            binding!!.recyclerView.adapter = adapter
            // The sheet content is sized to the full display height in pixels (for example 2400 on
            // a 2400-pixel-tall display) and then expanded, so the list opens at full height
            // instead of peeking.
            val layoutParams = binding!!.innerRoot.layoutParams
            if (layoutParams != null) {
                layoutParams.height = displayHeight
            }
            binding!!.innerRoot.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Matches by case-insensitive substring on each item's key, with a null key treated as empty.
     * For example, the query "an" keeps a key of "Banana". An empty query keeps every item,
     * because every string contains the empty string.
     */
    fun filterItems(search: String) {
        if (adapter == null) {
            return
        }
        val filtered = ArrayList<ParcelableItem>()
        for (i in items!!.indices) {
            if (items!![i].key.orEmpty().lowercase()
                    .contains(search.lowercase(), ignoreCase = false)
            ) {
                filtered.add(items!![i])
            }
        }
        // When no item matches, the list is hidden and the no-results text is shown, with the
        // image chosen by type in the same way as showItems.
        if (filtered.size == 0) {
            binding!!.container.visibility = View.VISIBLE
            binding!!.recyclerView.visibility = View.GONE
            binding!!.labelText.text = getString(R.string.no_search_results)
            if (type == 0 || type == 1) {
                binding!!.secondImage.setImageResource(R.drawable.ic_null_starred)
            } else {
                binding!!.secondImage.setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.ic_null_messages, null))
            }
        } else {
            val group = ItemGroup()
            for (i in filtered.indices) {
                val item = filtered[i]
                group.addItem(item as Item<*>)
            }
            // Clears the adapter before adding the new group, so only the matching items remain in
            // it.
            adapter?.clear()
            adapter?.add(group)
            binding!!.container.visibility = View.GONE
            binding!!.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the default display's metrics through the host's window manager, so the fragment's
     * context must be an Activity when this is read.
     */
    val displayHeight: Int
        get() {
            val displayMetrics = DisplayMetrics()
            val windowmanager = (context as Activity?)!!.windowManager
            val d = windowmanager.defaultDisplay

            d.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }

    /**
     * Each text change re-filters the list. Returning false from both callbacks leaves the search
     * view's own default handling in place.
     */
    fun setupSearchView() {
        binding!!.searchView.queryHint = getString(R.string.search_hint)
        DateViewUtils.setTextColor(binding!!.searchView, ContextCompat.getColor(requireActivity(), R.color.TEXT_BLUE))
        binding!!.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                filterItems(newText)
                return false
            }
        })
        val searchBinding = binding!!
        // Opening the search hides the title and the close image so the expanded field has room.
        // Closing shows them again and returns false, so the view still collapses normally.
        searchBinding.searchView.setOnSearchClickListener { onSearchOpened(searchBinding, it) }
        searchBinding.searchView.setOnCloseListener { onSearchClosed(searchBinding) }
    }

    private fun onSearchOpened(binding: SearchListBinding, v: View) {
        binding.titleText.visibility = View.INVISIBLE
        binding.firstImage.visibility = View.INVISIBLE
    }

    private fun onSearchClosed(binding: SearchListBinding): Boolean {
        binding.titleText.visibility = View.VISIBLE
        binding.firstImage.visibility = View.VISIBLE
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here because onCreate runs before onCreateDialog, so the injected
        // fields are set by the time the dialog is built.
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val dialog1 = dialog as BottomSheetDialog

        // The binding is inflated here, not in onCreateView, because the content view is set
        // directly on the bottom sheet dialog.
        binding = SearchListBinding.inflate(layoutInflater, null, false)
        dialog1.setContentView(binding!!.root)
        // The sheet container is the parent of the content root only after setContentView, so this
        // line must follow it.
        val parent = binding!!.root.parent as View
        behavior = BottomSheetBehavior.from(parent)
        val arguments = arguments
        // The search view is wired before any list is shown. Without arguments nothing is shown,
        // and items stays null.
        setupSearchView()
        if (arguments != null) {
            items = arguments.getParcelableArrayList(KEY_ITEMS)
            binding!!.titleText.text = arguments.getString(KEY_TITLE)
            type = arguments.getInt(KEY_TYPE)
            showItems(items)
        }

        binding!!.firstImage.setOnClickListener { v: View -> onCloseButtonClick(v) }
        return dialog1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The sheet is dismissed whenever the fragment pauses, so it is not shown again when the user
     * returns.
     */
    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    companion object {
        /**
         * Tag under which callers add this fragment.
         */
        val TAG: String = DashboardBottomSheetFragment::class.java.name

        private const val KEY_ITEMS = "key_items"
        private const val KEY_TITLE = "key_title"
        private const val KEY_TYPE = "key_type"

        /**
         * Stores the list, title and type code in the arguments bundle, so onCreateDialog can read
         * them back when it builds the dialog.
         */
        fun newInstance(
            items: ArrayList<ParcelableItem>,
            title: String?,
            type: Int
        ): DashboardBottomSheetFragment {
            val arguments = Bundle()
            arguments.putParcelableArrayList(
                KEY_ITEMS,
                items
            )
            arguments.putString(
                KEY_TITLE,
                title
            )
            arguments.putInt(
                KEY_TYPE,
                type
            )
            val fragment = DashboardBottomSheetFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
