/*
 * Contract for a list screen: redraw, append one item group, or show an error text.
 */
package com.zensato.apps.humandroid.presenter.interfaces

import com.zensato.apps.humandroid.adapter.items.ItemGroup

interface ItemListView {

    fun refresh()

    fun addItem(item: ItemGroup)

    fun error(errorMsg: String)

}
