/*
 * Builds the stored TCP configuration from a three-element JSON array response and saves it to
 * preferences. Element 1 supplies the date periods. Element 2 is a clock status whose header menu
 * decides which view entries are visible and whether requests are available, and whose status text
 * decides whether punches are allowed. Element 0 is never read.
 */
package com.selvavik.apps.tcp_employee_core.use_cases

import com.google.gson.JsonArray
import com.selvavik.apps.common.extensions.parseObjectWithAdapter
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.prefs.prefs_data.tcp.DatePeriodData
import com.selvavik.apps.common.prefs.prefs_data.tcp.MenuItem
import com.selvavik.apps.common.prefs.prefs_data.tcp.TCPConfiguration
import com.selvavik.apps.tcp_common.content.adapters.TcpDateAdapter
import com.selvavik.apps.tcp_employee_core.content.response.configuration.ClockStatusObject
import com.selvavik.apps.tcp_employee_core.content.response.configuration.DatePeriodObject

class SaveConfigurationUseCase {
    fun saveConfiguration(array: JsonArray) {

        // The array needs at least three elements, and elements 1 and 2 must be JSON objects, or
        // asJsonObject throws.
        val objectJson = array[1].asJsonObject
        val objectClockStatus = array[2].asJsonObject

        val objectDatePeriod = objectJson.parseObjectWithAdapter(DatePeriodObject::class.java, TcpDateAdapter())

        // Each period is copied with endDate passed as the first constructor argument and
        // startDate as the second.
        val ranges = objectDatePeriod.datePeriods.map {
            DatePeriodData(it.endDate, it.startDate, it.period, it.description)
        }

        val clockStatus = objectClockStatus.parseObjectWithAdapter(ClockStatusObject::class.java, TcpDateAdapter())

        // Only top-level header items are searched. A missing header menu or a missing "Requests"
        // item gives null, and so false.
        val requestsMenuItem = clockStatus.headerMenu?.headerMenuItems?.find { it.menuCommand == "Requests" }
        val isRequestAvailable = requestsMenuItem != null
        // This is a substring check: any status text containing the licensing message turns
        // punching off.
        val canMakePunchables = !clockStatus.clockStatus.contains("This company is not licensed to access ")

        // Only the children of the top-level "View" item count; when there is no such item, the
        // list is empty.
        val viewMenuItems = clockStatus.headerMenu?.headerMenuItems?.find { it.menuCommand == "View" }?.headerMenuItems.orEmpty()

        val menu = listOf("ViewAccruals", "ViewLastPunch", "ViewHours")
        val convertedMenuItems = menu.associateWith { MenuItem(it) }

        // Only the entries listed under the "View" menu become visible
        viewMenuItems.forEach {
            // For example, View children ViewHours and Other set only ViewHours visible; Other is
            // not a key in the map, so it is ignored.
            convertedMenuItems[it.menuCommand]?.isVisible = true
        }

        val configuration = TCPConfiguration(convertedMenuItems, isRequestAvailable, canMakePunchables, ranges)
        // Readers must use this same key to load the configuration back.
        TcpPrefHelper.saveObject("prefs:configuration", configuration)
    }
}
