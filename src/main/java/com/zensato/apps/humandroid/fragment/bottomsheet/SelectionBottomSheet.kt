/*
 * Shows a single-choice list in a bottom sheet, built from a Long-to-String map in the fragment
 * arguments, and reports the chosen id to a listener. newInstance packs the title, map,
 * preselected id and sort mode into a Bundle. onCreateDialog inflates and binds the views, then
 * onStart reads the arguments, optionally sorts them and builds the Groupie rows in populateItems.
 * A row tap calls back into onItemSelected, which clears the old tick and stores the id, then goes
 * through onCloseClicked, so selecting and closing share one path to the listener and dismissal.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.RecyclerItem
import com.zensato.apps.humandroid.databinding.SelectableTextItemBinding
import com.zensato.apps.humandroid.ui.SelectionListener
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * Bottom Sheet Dialog fragment that displays a single choice list of selectable items
 **/
@Instrumented
class SelectionBottomSheet : BottomSheetDialogFragment(), SelectionListener, TraceFieldInterface {
    /**
     * Holds the trace passed to _nr_setTrace, as TraceFieldInterface requires; nothing else in
     * this class reads it.
     */
    @JvmField
    var _nr_trace: Trace? = null
    @BindView(R.id.selection_list)
    lateinit var selectionList: RecyclerView
    @BindView(R.id.toolbar_title)
    lateinit var toolbarTitle: TextView
    private lateinit var unbinder: Unbinder
    /**
     * Set in onCreateDialog and used by populateItems, so the dialog must be created before
     * onStart runs.
     */
    private lateinit var behavior: BottomSheetBehavior<View>
    private lateinit var adapter: GroupAdapter<GroupieViewHolder>

    /**
     * Row order follows this map's iteration order: hash order for the passed HashMap, or sorted
     * order after toMap in the alphabetical branch.
     */
    private var map: Map<Long, String> = HashMap()
    /**
     * -1 means no selection; both populateItems and onItemSelected test for it.
     */
    private var selectedId: Long = -1
    /**
     * Called with an id both when a row is picked and when the sheet is closed.
     */
    var listener: SelectionListener? = null

    override fun _nr_setTrace(trace: Trace?) {
        _nr_trace = trace
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView = View.inflate(context, R.layout.bottom_sheet_selection, null)
        dialog.setContentView(contentView)
        unbinder = ButterKnife.bind(this, contentView)
        // The content view's parent is the sheet container that carries the BottomSheetBehavior.
        behavior = BottomSheetBehavior.from(contentView.parent as View)
        return dialog
    }

    override fun onStart() {
        // Paired with activityStopped in onStop.
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        val arguments = arguments
        if (arguments != null) {
            val title = arguments.getString(TITLE)
            toolbarTitle.text = title
            var m: Map<Long, String> = arguments.getSerializable(MAP) as HashMap<Long, String>

            // Any value other than SORT_ALPHABETICAL keeps the map's own order.
            val sortMode = arguments.getInt(SORT_MODE, SORT_NONE)

            when (sortMode) {
                SORT_ALPHABETICAL -> {
                    // Sort alphabetically by label, keeping the "other" option last.
                    val sorted = m.toList().sortedBy { (_, value) -> value }.toMutableList()
                    // For example, {1:"Tea", 2:"Other", 3:"Coffee"} sorts to Coffee, Other, Tea
                    // and then, if "Other" equals the other_option string, becomes Coffee, Tea,
                    // Other. Only the first match is moved.
                    val other = sorted.firstOrNull { it.second == getString(R.string.other_option) }
                    if (other != null) {
                        sorted.remove(other)
                        sorted.add(other)
                    }
                    // toMap builds an order-keeping map from the pairs, so the sorted order
                    // survives.
                    m = sorted.toMap()
                }
            }
            map = m

            // Bundle.getLong returns 0 when the key is absent.
            selectedId = arguments.getLong(SELECTED_ID)
            populateItems()
        }
    }

    @OnClick(R.id.close_button)
    fun onCloseClicked() {
        // Closing reports the current selectedId, which may be unchanged or -1.
        if (null != listener) {
            listener?.onItemSelected(selectedId)
        }
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    private fun populateItems() {
        // Expand the sheet fully if there are more than MAX_MODAL_ITEMS options
        if (map.size > MAX_MODAL_ITEMS) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // A new adapter is built on each onStart, so the ticks are rebuilt from selectedId.
        adapter = GroupAdapter()
        val selectionSection = RecyclerItem()

        for ((key, value) in map) {
            val item = SelectableItem(key, value, this)
            if (selectedId != -1L && key == selectedId) {
                item.isSelected = true
            }
            selectionSection.addItem(item)
        }

        adapter.add(selectionSection)
        selectionList.adapter = adapter
    }

    override fun onItemSelected(itemId: Long) {
        // Make sure we update the item that was previously selected
        if (selectedId != -1L) {
            // The tapped row already set its own flag before this call, so only the old row needs
            // clearing and redrawing.
            for (i in 0 until adapter.itemCount) {
                val o = adapter.getItem(i)
                if (o is SelectableItem && o.itemId == selectedId) {
                    o.isSelected = false
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        }
        selectedId = itemId
        // Selecting reuses the close path, so the listener gets the new id and the sheet
        // dismisses.
        onCloseClicked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ButterKnife bindings made in onCreateDialog.
        unbinder.unbind()
    }

    private class SelectableItem(val itemId: Long, val label: String, var listener: SelectionListener)
        : Item<SelectableTextItemBinding>() {
        var isSelected = false

        override fun bind(viewBinding: SelectableTextItemBinding, position: Int) {
            viewBinding.textLabel.text = label

            // INVISIBLE keeps the tick's space, so labels stay aligned whether or not a row is
            // selected.
            viewBinding.select.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

            viewBinding.root.setOnClickListener {
                // Tapping the row that is already selected does nothing: no callback is made and
                // the sheet stays open.
                if (isSelected)
                    return@setOnClickListener
                isSelected = !isSelected
                listener.onItemSelected(itemId)
            }
        }

        override fun getLayout(): Int {
            return R.layout.selectable_text_item
        }
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    companion object {
        private const val TITLE = "key_title"
        private const val MAP = "key_map"
        private const val SELECTED_ID = "key_selected_id"
        private const val SORT_MODE = "key_sort_mode"

        /**
         * Above this many options the sheet opens fully expanded.
         */
        private const val MAX_MODAL_ITEMS = 7

        /**
         * JvmField exposes these as static int fields to Java callers.
         */
        @JvmField
        val SORT_NONE = 1
        @JvmField
        val SORT_ALPHABETICAL = 2

        @JvmStatic
        fun newInstance(title: String, map: HashMap<Long, String>, selectedId: Long): SelectionBottomSheet {
            return newInstance(title, map, selectedId, SORT_NONE)
        }

        @JvmStatic
        fun newInstance(title: String, map: HashMap<Long, String>, selectedId: Long, sortMode: Int): SelectionBottomSheet {
            val args = Bundle()
            args.putString(TITLE, title)
            // The map is stored as Serializable, and onStart casts it back to HashMap.
            args.putSerializable(MAP, map)
            args.putLong(SELECTED_ID, selectedId)
            args.putInt(SORT_MODE, sortMode)
            val sheet = SelectionBottomSheet()
            sheet.arguments = args
            return sheet
        }
    }
}
