/*
 * Points the Retrofit service at the base URL from the login data and reports whether it did so.
 */
package com.selvavik.apps.tcp_employee_core.use_cases.auth

import com.selvavik.apps.common.prefs.prefs_data.tcp.TcpLoginData
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService

class SetBaseUrlUseCase(private val tcpRetrofitService: TcpRetrofitService) {
    fun configureBaseUrl(tcpLoginData: TcpLoginData, isC5: Boolean = false): Boolean {
        // An empty URL leaves the service untouched and returns false.
        if (tcpLoginData.baseUrl.isEmpty()) return false

        // The port and the isC5 flag are passed through unchanged.
        tcpRetrofitService.setupBaseUrl(tcpLoginData.baseUrl, tcpLoginData.port, isC5)

        return true
    }
}
