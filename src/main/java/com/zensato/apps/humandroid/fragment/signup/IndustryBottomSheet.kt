/*
 * Shows a bottom sheet listing industries from a string array resource and reports the chosen
 * entry to mListener. Before showing, the caller may set mLastSelectedId. On the first onStart
 * that value is converted once into an array index, the list is rebuilt with that entry marked,
 * and the sheet is expanded. Tapping an entry calls onItemSelected, which stores the new index and
 * closes the sheet through onCloseClicked. That method passes mLastSelectedId to mListener and
 * dismisses the dialog.
 */
package com.zensato.apps.humandroid.fragment.signup

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.RecyclerItem
import com.zensato.apps.humandroid.adapter.items.SelectableTextItem
import com.zensato.apps.humandroid.ui.SelectionListener
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

import java.util.HashSet

@Instrumented
class IndustryBottomSheet : BottomSheetDialogFragment(), SelectionListener {

    @BindView(R.id.industry_list)
    lateinit var mIndustries: RecyclerView

    private lateinit var mAdapter: GroupAdapter<GroupieViewHolder>
    private lateinit var mBehavior: BottomSheetBehavior<View>

    private lateinit var mUnbinder: Unbinder
    /**
     * Keeps the id conversion in onStart from running again, because onStart repeats each time the
     * fragment becomes visible.
     */
    private var mIdMapped = false
    /**
     * -1 means nothing is selected; after the first onStart it holds an index into the industry
     * array.
     */
    var mLastSelectedId = -1L
    var mListener: SelectionListener? = null

    companion object {

        const val TAG = "IndustryBottomSheet"

        fun newInstance(): IndustryBottomSheet = IndustryBottomSheet()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = View.inflate(context, R.layout.bottom_sheet_industry, null)
        dialog.setContentView(view)

        mUnbinder = ButterKnife.bind(this, view)

        // The inflated view sits inside the sheet container, and BottomSheetBehavior.from needs
        // that parent, which carries the behavior.
        mBehavior = BottomSheetBehavior.from(view.parent as View)

        return dialog
    }

    override fun onStart() {
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()

        val industries = resources.getStringArray(R.array.industry_list)
        // Stored 99 maps to the last entry, so a 12-entry array gives 11; any other stored id n
        // becomes n - 1, so 3 becomes 2; -1 stays -1.
        if (mIdMapped) {
            // The id was already mapped on an earlier start.
        } else if (mLastSelectedId.toInt() == 99) {
            mLastSelectedId = industries.size - 1L
        } else if (mLastSelectedId != -1L) {
            mLastSelectedId -= 1 // Map the stored id onto the array index.
        } else {
            mLastSelectedId = -1L
        }
        // Set after the mapping so a later restart does not subtract 1 again.
        mIdMapped = true

        // A fresh adapter is built on every start, so the list always reflects the current
        // mLastSelectedId.
        mAdapter = GroupAdapter()

        // All industry items go into one RecyclerItem, which is added to the adapter as a single
        // entry.
        val recyclerItem = RecyclerItem()
        val size = industries.size
        for (i in 0 until size) {
            val industryTitle = industries[i]
            val item = SelectableTextItem()
            item.label = industryTitle
            if (mLastSelectedId != -1L && mLastSelectedId == i.toLong()) {
                item.isSelected = true
            }
            // Each item reports taps back to this sheet through onItemSelected.
            item.listener = this
            recyclerItem.addItem(item)
        }

        mAdapter.add(recyclerItem)

        mIndustries.setLayoutManager(LinearLayoutManager(activity))
        mIndustries.setAdapter(mAdapter)

        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    @OnClick(R.id.close_button)
    fun onCloseClicked() {
        // Reports on every close, including the close button, so a close with no choice made
        // passes -1 or the earlier selection.
        mListener?.onItemSelected(mLastSelectedId)
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Clears the old selection flag, stores the new id and refreshes the list. It then closes at
     * once, so one tap both selects and dismisses.
     */
    override fun onItemSelected(itemId: Long) {
        if (mLastSelectedId != -1L) {
            val lastItem = mAdapter.getItem(mLastSelectedId.toInt())
            if (lastItem is SelectableTextItem) {
                lastItem.isSelected = false
            }
        }
        mLastSelectedId = itemId
        mAdapter.notifyDataSetChanged()
        onCloseClicked()
    }

    override fun onItemsSelected(selectedItemIds: HashSet<Long>) {
        super<SelectionListener>.onItemsSelected(selectedItemIds)
    }

    override fun onItemUnselected(id: Long) {
        super<SelectionListener>.onItemUnselected(id)
    }

    /**
     * Pairs with the activityStarted call in onStart, so the monitor sees this sheet start and
     * stop.
     */
    override fun onStop() {
        super.onStop()

        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
