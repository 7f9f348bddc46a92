/*
 * Lets the user reorder widget rows by dragging, switch each one on or off, and save the list as
 * JSON. WidgetOrderProvider supplies the starting list, and WidgetAdapter copies it.
 * ItemMoveCallback turns long-press drags into onItemMoved calls, and each row's switch writes
 * straight into its WidgetOrder. Saving renumbers the rows from 1, stores the Gson JSON under
 * "prefs:widget_settings", calls changeMediator.resetTargetOne() and closes the screen. The up
 * arrow closes the screen without writing anything to AppPrefs.
 */
package com.zensato.apps.humandroid.activity.settings

import android.view.LayoutInflater
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.client.preferences.WidgetOrder
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.adapter.ItemEventListener
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.databinding.ToolbarButtonRecyclerBinding
import com.zensato.apps.humandroid.use_cases.widgets.WidgetOrderProvider
import com.selvavik.apps.common.content.GsonProvider
import java.util.Collections
import javax.inject.Inject

class WidgetSettingsActivity : BaseActivity() {

    @Inject lateinit var permissionHandler: PermissionsManager
    @Inject lateinit var changeMediator: ChangeMediator

    private lateinit var adapter: WidgetAdapter
    private lateinit var binding: ToolbarButtonRecyclerBinding

    private val saveClickListener = View.OnClickListener { onSaveClicked(it) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarButtonRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)

        // The adapter copies these entries into its own list, but the WidgetOrder objects
        // themselves are shared, so switch changes edit them in place.
        val widgetOrders = WidgetOrderProvider(permissionHandler).getWidgetOrders(this)
        adapter = WidgetAdapter(widgetOrders)
        val callback = ItemMoveCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.adapter = adapter

        binding.actionButton.setOnClickListener(saveClickListener)
    }

    private fun onSaveClicked(v: View?) {
        // orderedItems rewrites each item's index to its 1-based row number before returning, so
        // the JSON records the order shown on screen.
        val widgetOrders = adapter.orderedItems
        val json = GsonProvider.getInstance().gson.toJson(widgetOrders)
        AppPrefs.saveString("prefs:widget_settings", json)
        // Runs after the JSON is stored and before the screen closes.
        changeMediator.resetTargetOne()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Leaves the stored JSON untouched, although switch changes are already set on the
            // WidgetOrder objects.
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun injectDependencies() {
        HumanityApplication.get(this).appComponent.inject(this)
    }

    /**
     * Bridges ItemTouchHelper gestures to any ItemEventListener; drags start on long press, and
     * user swipe gestures are disabled.
     */
    class ItemMoveCallback(
        private val mAdapter: ItemEventListener
    ) : ItemTouchHelper.Callback() {
        override fun isLongPressDragEnabled(): Boolean = true
        override fun isItemViewSwipeEnabled(): Boolean = false
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // The first row stays fixed in place
            return if (viewHolder.absoluteAdapterPosition == 0) {
                0
            } else {
                // Vertical drags are allowed. Swipe directions are declared too, but with
                // isItemViewSwipeEnabled false, a user gesture never starts a swipe.
                makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                    ItemTouchHelper.START or ItemTouchHelper.END
                )
            }
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Called each time the dragged row crosses another; returning true tells
            // ItemTouchHelper the move took place.
            mAdapter.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Removes the row from the adapter's list, so it is also left out of the saved JSON.
            mAdapter.onItemRemoved(viewHolder.adapterPosition)
        }
    }

    class WidgetAdapter(
        list: List<WidgetOrder>
    ) : RecyclerView.Adapter<WidgetAdapter.WidgetViewHolder>(), ItemEventListener {
        /**
         * The adapter's own copy of the list; its order is what gets saved.
         */
        private val mItems = ArrayList<WidgetOrder>()

        init {
            mItems.addAll(list)
        }

        override fun onItemRemoved(position: Int) {
            mItems.removeAt(position)
            notifyItemRemoved(position)
        }

        override fun onItemMoved(fromPosition: Int, toPosition: Int) {
            // A drop onto the first slot is ignored, which keeps the fixed first row in place when
            // dragging from either direction.
            if (toPosition == 0) {
                return
            }
            // Adjacent swaps shift the rows in between by one. Moving from 1 to 3 swaps 1↔2 and
            // then 2↔3, so [A,B,C,D] becomes [A,C,D,B]. Moving from 3 to 1 swaps 3↔2 and then 2↔1,
            // giving [A,D,B,C].
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(mItems, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(mItems, i, i - 1)
                }
            }
            notifyItemMoved(fromPosition, toPosition)
        }

        /**
         * Reading this property changes every item's index as a side effect; for three rows the
         * indexes become 1, 2 and 3. It returns the adapter's live list, not a copy.
         */
        val orderedItems: ArrayList<WidgetOrder>
            get() {
                for ((index, value) in mItems.withIndex()) {
                    value.index = index + 1
                }
                return mItems
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.settings_item, parent, false)

            return WidgetViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
            val context = holder.itemView.context
            val widgetOrder = mItems[position]
            val isOn = widgetOrder.isWidgetOn
            // Cleared first because a recycled holder still carries the previous row's listener.
            // Setting isChecked would otherwise fire it and write into that other WidgetOrder.
            holder.switchView.setOnCheckedChangeListener(null)
            holder.switchView.isChecked = isOn
            holder.titleView.text = widgetOrder.widgetName
            // The icon is hidden, while still taking up its space, only for the row whose title
            // equals the feeds_view_title string.
            holder.iconView.visibility = if (holder.titleView.text == context.getString(R.string.feeds_view_title)) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            holder.switchView.setOnCheckedChangeListener { button, checked ->
                onWidgetToggled(widgetOrder, button, checked)
            }
        }

        override fun getItemCount(): Int {
            return mItems.size
        }

        class WidgetViewHolder constructor(view: View) :
            RecyclerView.ViewHolder(view) {
            /**
             * The !! makes holder creation throw if settings_item lacks any of these ids.
             */
            val switchView: SwitchCompat = view.findViewById<SwitchCompat>(R.id.adapter_switch)!!
            val iconView: ImageView = view.findViewById<ImageView>(R.id.adapter_icon)!!
            val titleView: TextView = view.findViewById<TextView>(R.id.widget_title)!!
        }

        companion object {
            /**
             * Writes the switch state onto the bound WidgetOrder; the button argument is unused.
             */
            private fun onWidgetToggled(widgetOrder: WidgetOrder, button: CompoundButton, isOn: Boolean) {
                widgetOrder.isWidgetOn = isOn
            }
        }
    }
}
