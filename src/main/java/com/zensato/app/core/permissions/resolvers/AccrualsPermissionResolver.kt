/*
 * Reads the TCPConfiguration stored through TcpPrefHelper and reports whether the menu entry keyed
 * VIEW_ACCRUALS is marked visible.
 */
package com.zensato.app.core.permissions.resolvers

import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.prefs.prefs_data.tcp.TCPConfiguration

class AccrualsPermissionResolver {

    fun isAccrualsVisible(): Boolean {
        val configuration: TCPConfiguration? = TcpPrefHelper.getObject(PREFS_CONFIGURATION, TCPConfiguration::class.java)
        // If there is no stored configuration, no menu map or no entry, the result is false.
        return configuration?.menuItemMap?.get(VIEW_ACCRUALS)?.isVisible ?: false
    }

    companion object {
        const val PREFS_CONFIGURATION = "prefs:configuration"
        const val VIEW_ACCRUALS = "ViewAccruals"
    }
}
