/*
 * Pairs one custom shift item with the item group of its requesters as plain value data.
 */
package com.zensato.apps.humandroid.use_cases.shifts.requests

import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup

data class OpenRequestsResultData(
    val customShiftItem: CustomShiftItem,
    val requesters: ItemGroup
)
