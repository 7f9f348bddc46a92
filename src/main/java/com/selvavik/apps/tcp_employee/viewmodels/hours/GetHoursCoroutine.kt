/*
 * Fetches hours info through the view model's hours manager and applies the outcome to the view
 * model. On success the Boolean value goes to updateLoading. On error the joined message is shown
 * and the loading flag is cleared. The response from that chain is returned to the caller.
 */
package com.selvavik.apps.tcp_employee.viewmodels.hours

import android.content.Context

import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.alsoIfSuccess
import com.selvavik.apps.common.content.response.onError

import kotlinx.coroutines.CoroutineScope

internal class GetHoursCoroutine(
    private val viewModel: HoursViewModel,
    private val context: Context
) {
    private suspend inline fun ApiResponse2<Boolean>.handleResponse(): ApiResponse2<Boolean> {
        return alsoIfSuccess {
            viewModel.updateLoading(it)
        }.onError {
            viewModel.run {
                errorMessage.value = it.joinedMessage
                loading.value = false
            }
        }
    }

    suspend operator fun invoke(scope: CoroutineScope): ApiResponse2<Boolean> {
        return viewModel.hoursManager.getHoursInfo(context).handleResponse()
    }
}
