/*
 * Binding helpers for the filter bar and employee rows. The active and inactive filter helpers set
 * the matching icon and then make the holder visible. setFilterActive picks between them, and
 * hideFilter removes the holder with GONE. bindEmployee fills the avatar, name and position, shows
 * the action area only for non-blank text, and makes the row clickable only when a listener is
 * passed.
 */
package com.zensato.apps.humandroid.ui.extensions

import android.content.Context
import android.view.View
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.adapter.items.EmployeeListItem
import com.zensato.apps.humandroid.databinding.EmployeeBinding
import com.zensato.apps.humandroid.databinding.FilterBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.selvavik.apps.common.extensions.disableInteraction
import com.selvavik.apps.common.extensions.enableInteraction

fun FilterBinding.showActiveFilter() {
    icon.setImageResource(StyleIds.filterActiveIcon)
    showFilter()
}

fun EmployeeBinding.bindEmployee(
    context: Context,
    item: EmployeeListItem,
    actionText: String = "",
    listener: View.OnClickListener? = null
) {
    // The avatar placeholder is tinted with the item's first position colour, resolved through the
    // given context.
    val placeholderColor = ColorResolver.resolveColor(context, item.employeeItem.firstPositionColor)

    UiHelper.loadImageWithPlaceholder(context, item.imageUrl2, item.employeeName, avatar, placeholderColor)

    employeeName.text = item.employeeName
    position.text = item.position

    // Blank text, including the empty default, uses GONE so the action area takes no layout space.
    if (actionText.isNotBlank()) {
        actionContainer.visibility = View.VISIBLE
        actionLabel.text = actionText
    } else {
        actionContainer.visibility = View.GONE
    }

    // With no listener passed, the row is made non-interactive instead of getting a click handler.
    if (listener != null) {
        employeeHolder.setOnClickListener(listener)
        employeeHolder.enableInteraction()
    } else {
        employeeHolder.disableInteraction()
    }
}

fun FilterBinding.hideFilter() {
    filterHolder.visibility = View.GONE
}

/**
 * Shows the inactive (not filtered) state of the filter.
 */
fun FilterBinding.showInactiveFilter() {
    icon.setImageResource(StyleIds.filterInactiveIcon)
    showFilter()
}

@Synchronized
fun FilterBinding.showFilter() {
    // Visibility is written only when the holder is not already VISIBLE.
    if (filterHolder.visibility != View.VISIBLE) {
        filterHolder.visibility = View.VISIBLE
    }
}

fun FilterBinding.setFilterActive(active: Boolean) {
    if (active) {
        showActiveFilter()
    } else {
        showInactiveFilter()
    }
}
