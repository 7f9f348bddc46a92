/*
 * Key names for the session entries that TcpSessionPrefs reads and writes.
 */
package com.zensato.app.common.prefs

internal class TCPSessionPrefConst {
    companion object {
        const val SESSION_COOKIES = "prefs:session_cookies"
        const val SESSION_ID = "prefs:session_id"
        const val REFRESH_TIME = "prefs:refresh_time"
    }
}
