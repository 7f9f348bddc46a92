package com.selvavik.apps.tcp_employee.adapter.custom_adapters

import com.selvavik.apps.tcp_employee.adapter.items.ItemGroup
import com.selvavik.apps.tcp_employee.adapter.items.SelectableItem
import com.xwray.groupie.GroupieAdapter

/**
 * Adapter for managing a group of [SelectableItem] instances within a RecyclerView.
 *
 * Encapsulates a [ItemGroup] and provides additional helper methods to:
 * - Deselect a selected item that wraps a different `value`
 * - Search for a specific item by its wrapped `value` and select it
 * - Programmatically enable/disable all selectable items
 *
 * Usage:
 * ```
 * val adapter = SelectionAdapter(items)
 * recyclerView.adapter = adapter
 *
 * adapter.deselectOthers("A")
 * adapter.selectMatching("B")
 * adapter.setAllEnabled(false)
 * ```
 */
class SelectionAdapter(
    selectableItems: List<SelectableItem<*>>
) : GroupieAdapter() {

    init {
        val group = ItemGroup()

        selectableItems.forEach {
            group.addItem(it)
        }

        this.add(group)
    }

    /**
     * Deselects the first selected item that does not wrap [value].
     */
    fun <T> deselectOthers(value: T) {
        // Stops after the first deselection, so at most one item changes per call and any further
        // selected items with other values stay selected.
        for (i in 0 until itemCount) {
            val item = getItem(i)

            if (item !is SelectableItem<*>)
                continue

            // The cast to T is unchecked, so T is never verified; a value of another type fails
            // the equals comparison and counts as not matching.
            val selectableItem = item as SelectableItem<T>

            if (!selectableItem.isSelected())
                continue

            if (selectableItem.value != value) {
                deselectItem(i, selectableItem)
                break
            }
        }
    }

    /**
     * Selects the item wrapping [value], if found.
     */
    fun <T> selectMatching(value: T) {
        for (i in 0 until itemCount) {
            val item = getItem(i)

            if (item !is SelectableItem<*>)
                continue

            val selectableItem = item as SelectableItem<T>

            // An already selected item is skipped even when it wraps value, so a second unselected
            // item with the same value would still be selected.
            if (selectableItem.isSelected())
                continue

            if (selectableItem.value != value)
                continue

            selectItem(i, selectableItem)
            return
        }
    }

    /**
     * Sets the enabled state on all child [SelectableItem]s.
     */
    fun setAllEnabled(newValue: Boolean) {
        for (i in 0 until itemCount) {
            // Every item is cast without a check, so every item must be a SelectableItem here or
            // this throws ClassCastException.
            val selectable = getItem(i) as SelectableItem<*>
            // No rebind is needed because enabled is only read when a click arrives, not when
            // binding.
            selectable.setEnabled(newValue)
        }
    }

    /**
     * notifyItemChanged makes the row rebind so its check icon matches the new flag.
     */
    private fun selectItem(position: Int, item: SelectableItem<*>) {
        item.setSelected(true)
        notifyItemChanged(position)
    }

    private fun deselectItem(position: Int, item: SelectableItem<*>) {
        item.setSelected(false)
        notifyItemChanged(position)
    }
}
