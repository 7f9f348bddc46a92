/*
 * Keys for entries in the employee store that TCPPrefHelper opens, each written as a plain string
 * with a prefs: prefix.
 */
package com.zensato.app.common.prefs

class TCPEmployeePrefConst {
    companion object {
        const val ACCESS_TOKEN = "prefs:access_token"
        const val TCP_USER_LOGIN = "prefs:tcp_user_login_data"
        const val CONFIGURATION = "prefs:configuration"
        const val SHOW_NO_CONFIGURATION_ERROR = "prefs:show_no_configuration_error"
        const val LOGIN_ATTESTATION_CHECK_TS = "prefs:login_attestation_check_ts"
    }
}
