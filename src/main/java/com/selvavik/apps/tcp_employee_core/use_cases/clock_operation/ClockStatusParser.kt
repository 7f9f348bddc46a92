/*
 * Parses a clock-status JSON object into the ClockState shown on the clock screen. Top-level
 * header menu items are matched by command name, and each matched action becomes ActionData
 * holding its command and text, or null when it is absent. Whether clock-in/out or
 * return-from-break items are present sets the two indexes. The parsed status also seeds
 * StateConfigurationOptions.
 */
package com.selvavik.apps.tcp_employee_core.use_cases.clock_operation

import com.google.gson.JsonObject
import com.selvavik.apps.common.extensions.parseObjectWithAdapter
import com.selvavik.apps.tcp_common.content.adapters.TcpDateAdapter
import com.selvavik.apps.tcp_employee_core.content.response.configuration.ClockStatusObject
import com.selvavik.apps.tcp_employee_core.content.response.configuration.HeaderMenuItem
import com.selvavik.apps.tcp_employee_core.state.ActionData
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockState
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class ClockStatusParser {

    fun parseClockStatus(responseObject: JsonObject): ClockState {
        val clockStatus = responseObject.parseObjectWithAdapter(ClockStatusObject::class.java, TcpDateAdapter())

        // Nested children are not examined. A missing header menu gives an empty list, so every
        // lookup below returns null.
        val menuItems = clockStatus.headerMenu?.headerMenuItems.orEmpty()

        // 0 when no clock in/out action is offered
        var clockInIndex = 0
        var clockOutIndex = 0

        // The first item whose command is ClockIn or ClockOut is the one used.
        val clockInOutMenuItem = menuItems.findMenuItem(::isClockAction)
        if (clockInOutMenuItem != null) {
            // An actionKey of ClockIn gives clock-in index 1 and clock-out index 2; any other
            // value swaps them.
            if (clockInOutMenuItem.actionKey == "ClockIn") {
                clockInIndex = 1
                clockOutIndex = 2
            } else {
                clockInIndex = 2
                clockOutIndex = 1
            }
        }

        val isBreakVisible = menuItems.findMenuItem(::isBreak)
        val isMissedClockInOutVisible = menuItems.findMenuItem(::isMissedClock)
        val isChangeCostVisible = menuItems.findMenuItem(::isChangeCost)
        val isChangeJobVisible = menuItems.findMenuItem(::isChangeJob)
        val isReturnFromBreakVisible = menuItems.findMenuItem(::isReturnFromBreak)
        // Return from break uses index 3 for both
        if (isReturnFromBreakVisible != null) {
            // This runs after the clock-in/out indexes are set, so it overrides them. For example,
            // a menu with ClockOut and ReturnFromBreak yields 3 and 3 instead of 2 and 1.
            clockInIndex = 3
            clockOutIndex = 3
        }

        val isQrVisible = menuItems.findMenuItem(::isQrScanner)

        // This is null when the status carries no break start.
        val breakStart = clockStatus.breakStart?.time

        val configuration = StateConfigurationOptions(clockStatus)

        // The arguments are positional, so their order must match the ClockState constructor.
        return ClockState(clockInIndex, clockOutIndex, clockStatus.clockStatus, clockInOutMenuItem, isBreakVisible, isMissedClockInOutVisible, isChangeCostVisible, isChangeJobVisible, isReturnFromBreakVisible, isQrVisible, breakStart, configuration)
    }

    /**
     * Returns the first matching item, converted to ActionData built from its command and menu
     * text, or null when nothing matches.
     */
    private fun List<HeaderMenuItem>.findMenuItem(predicate: (HeaderMenuItem) -> Boolean): ActionData? {
        return this.find(predicate)?.let { ActionData(it.menuCommand, it.menuText) }
    }

    private fun isClockAction(headerMenuItem: HeaderMenuItem): Boolean {
        return headerMenuItem.menuCommand == "ClockIn" || headerMenuItem.menuCommand == "ClockOut"
    }

    private fun isBreak(headerMenuItem: HeaderMenuItem): Boolean {
        return headerMenuItem.menuCommand == "Break"
    }

    private fun isMissedClock(headerMenuItem: HeaderMenuItem): Boolean {
        // Either missed-clock command matches; when both appear, the earlier one in the list wins.
        return headerMenuItem.menuCommand == "MissedClockIn" || headerMenuItem.menuCommand == "MissedClockOut"
    }

    private fun isChangeCost(headerMenuItem: HeaderMenuItem): Boolean {
        return headerMenuItem.menuCommand == "ChangeCost"
    }

    private fun isChangeJob(headerMenuItem: HeaderMenuItem): Boolean {
        return headerMenuItem.menuCommand == "ChangeJob"
    }

    private fun isReturnFromBreak(headerMenuItem: HeaderMenuItem): Boolean {
        return headerMenuItem.menuCommand == "ReturnFromBreak"
    }

    private fun isQrScanner(headerMenuItem: HeaderMenuItem): Boolean {
        return headerMenuItem.menuCommand == "QrScanner"
    }
}
