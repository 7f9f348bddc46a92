/*
 * Keys inside the employee preference file that TcpPrefHelper uses for the access token,
 * configuration, login data and related flags.
 */
package com.selvavik.apps.common.prefs

class TCPEmployeePrefConst
    {
    companion object
        {

        const val ACCESS_TOKEN                          : String     = "prefs:access_token"
        const val CONFIGURATION                         : String     = "prefs:configuration"
        const val LOGIN_ATTESTATION_CHECK_TS            : String     = "prefs:login_attestation_check_ts"
        // Set to true by TcpPrefHelper.saveConfiguration whenever the saved configuration has
        // clockEnabled.
        const val SHOW_NO_CONFIGURATION_ERROR           : String     = "prefs:show_no_configuration_error"
        const val TCP_USER_LOGIN                        : String     = "prefs:tcp_user_login_data"
        }
    }
