/*
 * After a successful approval, passes the returned hours to the view model's setEmployeeHours,
 * with no analytics call.
 */
package com.selvavik.apps.tcp_employee.viewmodels.hours

import com.selvavik.apps.tcp_employee_core.content.response_data.hours.EmployeeHours

internal class ApproveHoursSuccessHandler(
    private val viewModel: HoursViewModel
) {
    suspend operator fun invoke(hours: EmployeeHours) {
        viewModel.run {
            setEmployeeHours(hours)
        }
    }
}
