/*
 * Groups employees into fifteen named lists of EmployeeInfo, one per conflict or availability
 * category. Every list is mutable and required at construction.
 */
package com.zensato.app.core.deserialization.employee

/**
 * As a data class, equals and copy cover all fifteen lists, compared element by element.
 */
data class EmployeeConflicts (
    var overlappingShifts: List<EmployeeInfo>,
    var dailyOvertime: List<EmployeeInfo>,
    var weeklyOvertime: List<EmployeeInfo>,
    var monthlyOvertime: List<EmployeeInfo>,
    var minimumTimeBetweenShifts: List<EmployeeInfo>,
    var isOnLeave: List<EmployeeInfo>,
    var isPendingLeave: List<EmployeeInfo>,
    var maxDaysInARow: List<EmployeeInfo>,
    var disabledEmployee: List<EmployeeInfo>,
    var scheduledThatDay: List<EmployeeInfo>,
    var availableEmployees: List<EmployeeInfo>,
    var unavailable: List<EmployeeInfo>,
    var negativeTag: List<EmployeeInfo>,
    var contaminations: List<EmployeeInfo>,
    var customRuleConflicts: List<EmployeeInfo>
)
