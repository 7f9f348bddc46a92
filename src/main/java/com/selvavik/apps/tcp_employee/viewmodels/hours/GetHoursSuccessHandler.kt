package com.selvavik.apps.tcp_employee.viewmodels.hours

import com.selvavik.apps.tcp_employee_core.content.response_data.hours.EmployeeHours

internal class GetHoursSuccessHandler(
    private val viewModel: HoursViewModel
) {
    suspend operator fun invoke(hours: EmployeeHours) {
        viewModel.run {
            // The hours are stored, which sets the success state; analytics runs last.
            setEmployeeHours(hours)
            analytics.trackHoursModuleLoaded()
        }
    }
}
