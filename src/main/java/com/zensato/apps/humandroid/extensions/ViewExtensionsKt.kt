/*
 * Styles list widgets with a vertical divider taken from a styled drawable and a shared
 * four-colour refresh spinner scheme. The refresh helpers either disable pull-to-refresh or attach
 * a listener, and both apply the colours.
 */
package com.zensato.apps.humandroid.extensions

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.StyleIds

/**
 * Adds a divider to RecyclerView items
 */
fun RecyclerView.addDivider() {
    // If the drawable resolves to null, no divider is added.
    ContextCompat.getDrawable(context, StyleIds.listDivider)?.let { drawable ->
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                drawable
            )
        }
        addItemDecoration(decoration)
    }
}

fun SwipeRefreshLayout.disableRefresh() {
    // Only the pull gesture is disabled. The colours are still set for any refresh shown by
    // setting the refreshing state.
    isEnabled = false
    applyColorScheme()
}

fun SwipeRefreshLayout.applyColorScheme() {
    // The spinner cycles through these four colours in this order.
    setColorSchemeResources(
        ColorIds.refreshPrimary,
        ColorIds.refreshSecondary,
        ColorIds.refreshTertiary,
        ColorIds.refreshQuaternary
    )
}

fun SwipeRefreshLayout.setRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener) {
    this.applyColorScheme()
    setOnRefreshListener(listener)
}
