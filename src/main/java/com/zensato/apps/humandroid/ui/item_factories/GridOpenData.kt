package com.zensato.apps.humandroid.ui.item_factories

import android.content.res.ColorStateList

/**
 * Open slot data for a shift
 */
data class GridOpenData(
    val openText: String,
    val backgroundColor: Int,
    val textColor: Int,
    val iconTintList: ColorStateList
)
