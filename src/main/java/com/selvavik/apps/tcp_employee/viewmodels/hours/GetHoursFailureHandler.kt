/*
 * When loading hours fails, shows the joined error message, clears loading, and reports the error
 * to analytics as the module-load result.
 */
package com.selvavik.apps.tcp_employee.viewmodels.hours

import com.selvavik.apps.common.content.AppError

internal class GetHoursFailureHandler(
    private val viewModel: HoursViewModel
) {
    suspend operator fun invoke(error: AppError) {
        viewModel.run {
            errorMessage.value = error.joinedMessage
            loading.value = false
            analytics.trackHoursModuleLoaded(error)
        }
    }
}
