package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.adapter.items.ShiftItemsGroup

class ShiftItemsSheetProvider(private val group: ShiftItemsGroup) : () -> ShiftItemsBottomSheet {

    override fun invoke(): ShiftItemsBottomSheet {
        // Builds a new sheet from the captured group on each call.
        return ShiftItemsBottomSheet.factory.newInstance(group)
    }

}
