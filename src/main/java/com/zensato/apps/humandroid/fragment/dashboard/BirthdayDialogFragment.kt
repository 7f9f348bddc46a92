/*
 * Shows a bottom sheet that lists birthday items passed in through the fragment arguments.
 * newInstance puts the list in a Bundle, and onCreate injects dependencies from the application
 * component. onCreateDialog inflates the layout and captures the sheet behavior. onStart then
 * reads the list, and showItems builds the adapter and switches between the list and an
 * empty-state view. onPause clears the adapter and dismisses the sheet, and onDestroyView drops
 * the binding.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.ItemClickListener
import com.zensato.apps.humandroid.adapter.items.dashboard.BirthdayItem
import com.zensato.apps.humandroid.databinding.ListProgressBinding
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class BirthdayDialogFragment : BottomSheetDialogFragment() {
    private var adapter: GroupieAdapter? = null
    private lateinit var behavior: BottomSheetBehavior<*>
    @Inject lateinit var permissions: PermissionsManager

    private var _binding: ListProgressBinding? = null
    /**
     * Valid only between onCreateDialog and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Handed to every item in showItems, so it must be set before onStart runs for the items to
     * receive it.
     */
    private var itemListener: ItemClickListener<BirthdayItem>? = null

    private fun dismissDialog() {
        dialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    fun setItemListener(listener: ItemClickListener<BirthdayItem>?) {
        itemListener = listener
    }

    private fun onCloseClick(v: View?) {
        dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HumanityApplication.getInstance(requireActivity())
            .appComponent
            .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        _binding = ListProgressBinding.inflate(layoutInflater, null, false)
        dialog.setContentView(binding.root)

        // The behavior is attached to the sheet container, which is the parent of the content
        // view. It is lateinit and read in showItems, so onCreateDialog must run before onStart.
        behavior = BottomSheetBehavior.from(binding.root.parent as View)

        binding.headerImage.setOnClickListener {
            onCloseClick(it)
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Emptying the adapter here means the next onStart builds a fresh one from the arguments.
        adapter?.clear()
        dismissDialog()
    }

    override fun onStart() {
        super.onStart()
        arguments?.let {
            // The non-null assertion throws if the arguments lack this key; newInstance always
            // writes it.
            val list: ArrayList<BirthdayItem> = it.getParcelableArrayList(BORDAD_ITEMS_KEY)!!
            showItems(list)
        }
    }

    private fun showItems(list: ArrayList<BirthdayItem>) {
        val listAdapter = GroupieAdapter()
        // The listener is set on each item before the items reach the adapter, so every row has it
        // when it first binds.
        list.onEach { it.setListener(itemListener) }
        listAdapter.addAll(list)

        adapter = listAdapter

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
            statusText.text = getString(R.string.birthdays_title)
            when (list.size) {
                // An empty list hides the recycler and shows the info layout with a "no birthdays"
                // message and a grey-tinted calendar icon.
                0 -> {
                    infoLayout.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                    nameText.text = getString(R.string.no_birthdays)
                    val infoDrawable =
                        VectorDrawableCompat.create(resources, R.drawable.calendar_2_info, null)!!
                    infoDrawable.setTint(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.md_grey_400
                        )
                    )
                    avatarImage.setImageDrawable(infoDrawable)
                }

                else -> {
                    infoLayout.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
            }
        }

        // Long lists open the sheet fully expanded
        if (listAdapter.itemCount > 7) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            // Seven or fewer items, including an empty list, leave the sheet collapsed; eight is
            // the first count that expands it.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    companion object {
        val TAG: String = BirthdayDialogFragment::class.java.name

        private const val BORDAD_ITEMS_KEY = "key_birthday_items"

        /**
         * The list goes through the arguments Bundle so that onStart can read it back from the
         * fragment's arguments.
         */
        fun newInstance(items: ArrayList<BirthdayItem>): BirthdayDialogFragment {
            val fragment = BirthdayDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(BORDAD_ITEMS_KEY, items)
            fragment.arguments = bundle
            return fragment
        }
    }
}
