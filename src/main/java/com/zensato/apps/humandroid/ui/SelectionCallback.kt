/*
 * Contract for components that accept a selection listener and can refresh their selection.
 */
package com.zensato.apps.humandroid.ui

import com.zensato.app.core.interfaces.VoidCallback

interface SelectionCallback {

    fun setSelectionListener(listener: VoidCallback?)

    fun refreshSelection()
}
