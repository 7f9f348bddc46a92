/*
 * Creates a new ShiftPickerBottomSheet for the stored ItemGroup on every invocation.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.adapter.items.ItemGroup

class ShiftPickerProvider(private val group: ItemGroup) : () -> ShiftPickerBottomSheet {

    override fun invoke(): ShiftPickerBottomSheet {
        return ShiftPickerBottomSheet.newInstance(group)
    }

}
