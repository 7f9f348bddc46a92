/*
 * Describes one clock state: an Int key, an Int currentClockStatus, a text, seven nullable
 * ActionData values, a nullable breakStart, and configuration options. It is not Parcelable.
 * Instances are compared by value, with equals and hashCode covering all twelve fields in
 * declaration order.
 */
package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import com.selvavik.apps.tcp_employee_core.state.ActionData
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

class ClockState: StateConfiguration {
    val key: Int
    val currentClockStatus: Int
    val stateText: String
    /**
     * Each action, like breakStart, may be null; a null matches only another null in equals and
     * adds 0 to the hash.
     */
    val clockAction: ActionData?
    val breakAction: ActionData?
    val missedClockAction: ActionData?
    val changeCostCodeAction: ActionData?
    val changeJobCodeAction: ActionData?
    val returnFromBreakAction: ActionData?
    val qrScannerAction: ActionData?
    val breakStart: Long?
    val configurationOptions: StateConfigurationOptions

    /**
     * Only the options reach StateConfiguration; every argument is stored as given in its field,
     * and nulls are accepted for the actions and breakStart.
     */
    constructor(key : Int,
                currentClockStatus: Int,
                stateText: String,
                clockAction: ActionData?,
                breakAction: ActionData?,
                missedClockAction: ActionData?,
                changeCostCodeAction: ActionData?,
                changeJobCodeAction: ActionData?,
                returnFromBreakAction: ActionData?,
                qrScannerAction: ActionData?,
                breakStart: Long?,
                configurationOptions: StateConfigurationOptions): super(configurationOptions) {
        this.key = key
        this.currentClockStatus = currentClockStatus
        this.stateText = stateText
        this.clockAction = clockAction
        this.breakAction = breakAction
        this.missedClockAction = missedClockAction
        this.changeCostCodeAction = changeCostCodeAction
        this.changeJobCodeAction = changeJobCodeAction
        this.returnFromBreakAction = returnFromBreakAction
        this.qrScannerAction = qrScannerAction
        this.breakStart = breakStart
        this.configurationOptions = configurationOptions
    }

    /**
     * Compares fields in declaration order and returns false at the first difference; the nullable
     * fields use ==, so two nulls match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ClockState) return false

        if (key != other.key) return false
        if (currentClockStatus != other.currentClockStatus) return false
        if (stateText != other.stateText) return false
        if (clockAction != other.clockAction) return false
        if (breakAction != other.breakAction) return false
        if (missedClockAction != other.missedClockAction) return false
        if (changeCostCodeAction != other.changeCostCodeAction) return false
        if (changeJobCodeAction != other.changeJobCodeAction) return false
        if (returnFromBreakAction != other.returnFromBreakAction) return false
        if (qrScannerAction != other.qrScannerAction) return false
        if (breakStart != other.breakStart) return false
        if (configurationOptions != other.configurationOptions) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counted as 0. For
        // key 1 and status 2, the first two steps give 31*1+2 = 33 before the text hash is added.
        var result = key.hashCode()
        result = 31 * result + currentClockStatus.hashCode()
        result = 31 * result + stateText.hashCode()
        result = 31 * result + (clockAction?.hashCode() ?: 0)
        result = 31 * result + (breakAction?.hashCode() ?: 0)
        result = 31 * result + (missedClockAction?.hashCode() ?: 0)
        result = 31 * result + (changeCostCodeAction?.hashCode() ?: 0)
        result = 31 * result + (changeJobCodeAction?.hashCode() ?: 0)
        result = 31 * result + (returnFromBreakAction?.hashCode() ?: 0)
        result = 31 * result + (qrScannerAction?.hashCode() ?: 0)
        result = 31 * result + (breakStart?.hashCode() ?: 0)
        result = 31 * result + configurationOptions.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every field, with actions and options shown through their own toString and
        // missing ones shown as null.
        return "ClockState(key=$key, currentClockStatus=$currentClockStatus, stateText=$stateText, clockAction=$clockAction, breakAction=$breakAction, missedClockAction=$missedClockAction, changeCostCodeAction=$changeCostCodeAction, changeJobCodeAction=$changeJobCodeAction, returnFromBreakAction=$returnFromBreakAction, qrScannerAction=$qrScannerAction, breakStart=$breakStart, configurationOptions=$configurationOptions)"
    }
}
