/*
 * Defines the string keys, each prefixed "prefs:", for the stored TCP login, session ID and
 * cookies, refresh time, access token, configuration, attestation-check timestamp and
 * no-configuration-error flag.
 */
package com.zensato.app.common.prefs

class TCPPrefConst {
    companion object {
        const val TCP_USER_LOGIN = "prefs:tcp_user_login"
        const val SESSION_ID = "prefs:session_id"
        const val SESSION_COOKIES = "prefs:session_cookies"
        const val REFRESH_TIME = "prefs:refresh_time"
        const val ACCESS_TOKEN = "prefs:access_token"
        const val CONFIGURATION = "prefs:configuration"
        const val LOGIN_ATTESTATION_CHECK_TS = "prefs:login_attestation_check_ts"
        const val SHOW_NO_CONFIGURATION_ERROR = "prefs:show_no_configuration_error"
    }
}
