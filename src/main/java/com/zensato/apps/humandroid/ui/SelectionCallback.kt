package com.zensato.apps.humandroid.ui

import com.zensato.app.core.interfaces.VoidCallback

/**
 * The screen that hosts the break rows: it reloads the rows' breaks when asked, then tells the
 * listener, and rechecks the shift's break conflicts after a break changes.
 */
interface SelectionCallback {

    fun setSelectionListener(listener: VoidCallback)

    fun refreshConflicts()
}
