/*
 * Builds a single-choice list from the ObjectData set by setItems, pre-selecting the entry with a
 * given id. getRecyclerItems creates the items on an IO coroutine, wraps them in an ItemGroup and
 * posts it, while a pick posts the chosen item's id to selectedIndexLiveData.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.tcp_employee.adapter.items.ItemGroup
import com.selvavik.apps.tcp_employee.adapter.items.SelectableItem
import com.selvavik.apps.tcp_employee.adapter.items.SelectionListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ObjectData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TcpSingleSelectionViewModel(private val tcpRouter: ClockOperationsTracker) : TCPClockViewModel() {
    val selectedIndexLiveData by lazy { MutableLiveData<Int>() }
    /**
     * Must be set through setItems before getRecyclerItems, whose coroutine reads it.
     */
    private lateinit var listOfItems: ArrayList<ObjectData>

    override fun getRouter() = tcpRouter

    fun getRecyclerItems(selectedId: Int): MutableLiveData<ItemGroup> {
        val items = ArrayList<SelectableItem<Int>>()
        val data = MutableLiveData<ItemGroup>()
        viewModelScope.launch(Dispatchers.IO) {
            for (objectData in listOfItems) {
                val item = SelectableItem(objectData.id, objectData.name, object : SelectionListener<Int> {
                    // Posts the item's id, not its position in the list.
                    override fun onSelected(selection: Int) {
                        selectedIndexLiveData.postValue(selection)
                    }

                    override fun onDeselected(selection: Int) {}
                })

                // If no id equals selectedId, nothing starts selected; duplicate ids are each
                // selected.
                if (objectData.id == selectedId) {
                    item.setSelected(true)
                }

                items.add(item)
            }

            val group = ItemGroup()
            items.forEach {
                group.addItem(it)
            }
            data.postValue(group)
        }

        return data
    }

    fun setItems(items: ArrayList<ObjectData>) {
        listOfItems = items
    }
}
