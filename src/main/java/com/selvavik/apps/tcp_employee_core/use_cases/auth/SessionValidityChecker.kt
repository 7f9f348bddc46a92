/*
 * Treats the stored session as valid while the time since its last refresh stays within the
 * expiration window of TcpRetrofitService.
 */
package com.selvavik.apps.tcp_employee_core.use_cases.auth

import com.selvavik.apps.common.prefs.TcpSessionPrefs
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService

class SessionValidityChecker {

    fun isSessionValid(): Boolean {
        val sessionRefreshTime = TcpSessionPrefs.getSessionRefreshTime()
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - sessionRefreshTime
        // The bound is inclusive, so a difference exactly equal to sessionExpirationMillis still
        // counts as valid.
        return (timeDifference) <= TcpRetrofitService.sessionExpirationMillis
    }
}
