package com.selvavik.apps.tcp_employee.viewmodels.hours

import com.selvavik.apps.tcp_employee_core.content.response_data.hours.EmployeeHours

internal class GetHoursSuccessHandler(
    private val viewModel: HoursViewModel
) {
    suspend operator fun invoke(hours: EmployeeHours) {
        viewModel.run {
            // Success state is set before the hours are stored; analytics runs last.
            uiState.setState(successState())
            setEmployeeHours(hours)
            analytics.trackHoursModuleLoaded()
        }
    }
}
