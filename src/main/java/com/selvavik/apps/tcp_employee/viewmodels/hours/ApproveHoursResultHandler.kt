/*
 * On a failed approval, shows the error's joined message and clears the loading flag on the hours
 * view model.
 */
package com.selvavik.apps.tcp_employee.viewmodels.hours

import com.selvavik.apps.common.content.AppError

internal class ApproveHoursResultHandler(
    private val viewModel: HoursViewModel
) {
    suspend operator fun invoke(error: AppError) {
        viewModel.run {
            errorMessage.value = error.joinedMessage
            loading.value = false
        }
    }
}
