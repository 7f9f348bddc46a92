/*
 * Creates a new ShiftItemsBottomSheet for the stored ItemGroup on every invocation.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.adapter.items.ItemGroup

class ShiftItemsSheetProvider(private val group: ItemGroup) : () -> ShiftItemsBottomSheet {

    override fun invoke(): ShiftItemsBottomSheet {
        return ShiftItemsBottomSheet.newInstance(group)
    }

}
