/*
 * Decides menu item visibility from the TCP configuration stored in preferences under
 * "prefs:configuration".
 */
package com.zensato.app.core.permissions.resolvers

import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.prefs.prefs_data.tcp.TCPConfiguration

class MenuPermissions {

    fun canViewHours() : Boolean {
        val prefs_configuration =
            TcpPrefHelper.getObject<TCPConfiguration>(
                "prefs:configuration",
                TCPConfiguration::class.java
            )

        // A null anywhere along the chain, including a missing ViewHours entry, makes the result
        // false.
        return prefs_configuration?.menuItemMap?.get("ViewHours")?.isVisible == true
    }

    companion object
}
