/*
 * Contract for cancelling all actions through a listener and reloading break conflicts.
 */
package com.zensato.apps.humandroid.ui

import com.zensato.app.core.interfaces.BaseActionListener

interface BreaksAddHelper {

    fun cancelAllActions(listener: BaseActionListener)

    fun reloadBreakConflicts()
}
