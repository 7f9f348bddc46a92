/*
 * In-memory copy of the current login's user id, company id, namespace and domain. loadFromPrefs
 * fills it from TcpPrefHelper.currentLoginData, and reset sets it back to zero and empty strings.
 * Neither method touches analyticsEvents or extras.
 */
package com.selvavik.apps.tcp_employee.setup

import com.selvavik.apps.common.analytics.AnalyticsTracker
import com.selvavik.apps.common.prefs.TcpPrefHelper

object SessionState {
    var userId: Long = 0L
        private set
    var companyId: Int = 0
        private set
    var namespace: String = ""
        private set
    var domain: String = ""
        private set
    var analyticsEvents: MutableList<AnalyticsTracker<*>> = ArrayList()
        private set
    val extras = HashMap<String, Any>()

    fun reset() {
        userId = 0L
        companyId = 0
        namespace = ""
        domain = ""
    }

    fun loadFromPrefs() {
        val loginData = TcpPrefHelper.currentLoginData
        userId = loginData.userId
        companyId = loginData.companyId
        namespace = loginData.namespace
        // First label of the base URL's host
        val base = loginData.baseUrl.substringAfter("//").substringBefore(".")
        domain = base
    }
}
