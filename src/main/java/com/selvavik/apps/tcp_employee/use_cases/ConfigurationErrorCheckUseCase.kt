/*
 * Decides from stored preferences whether a configuration error should be shown, consuming a
 * one-shot preference flag when the answer is false.
 */
package com.selvavik.apps.tcp_employee.use_cases

import com.selvavik.apps.common.prefs.TcpPrefHelper

class ConfigurationErrorCheckUseCase {

    fun shouldShowConfigurationError(): Boolean {
        var configError = true // just a default
        with(TcpPrefHelper) {
            if (currentLoginData.userExists() &&
                    getBoolean("prefs:show_no_configuration_error") &&
                    !configuration.clockEnabled) {
                // Clearing the flag means later calls return true until something sets the flag
                // again.
                saveBoolean("prefs:show_no_configuration_error", false)
                configError = false
            }
        }
        return configError
    }
}
