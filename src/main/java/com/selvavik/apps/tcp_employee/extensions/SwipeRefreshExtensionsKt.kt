/*
 * Styles pull-to-refresh layouts with four refresh colors, and can turn off the pull gesture while
 * still applying those colors.
 */
package com.selvavik.apps.tcp_employee.extensions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selvavik.apps.tcp_employee.R

fun SwipeRefreshLayout.disableRefresh() {
    apply {
        isEnabled = false
        applyRefreshColors()
    }
}

fun SwipeRefreshLayout.applyRefreshColors() {
    setColorSchemeResources(
        R.color.refresh_primary,
        R.color.refresh_secondary,
        R.color.refresh_tertiary,
        R.color.refresh_quaternary
    )
}
