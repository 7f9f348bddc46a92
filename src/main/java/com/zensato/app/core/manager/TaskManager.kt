/*
 * Wraps the staff controller's task endpoints: each public method starts an asynchronous Retrofit
 * call and hands it a private callback that turns the outcome into a call on the caller's
 * listener. The two list fetches deliver tasks through ListCallback, and the shift update reports
 * plain success through VoidCallback. On failure, each callback passes the AppError's joined
 * message to the listener's onError. No state is kept between calls beyond the injected context
 * and service.
 */
package com.zensato.app.core.manager

import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonElement
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.model.Task
import com.selvavik.apps.common.content.AppError
import retrofit2.Call
import retrofit2.Response

class TaskManager(
    private val context: Context,
    private val service: RetrofitService
) {

    fun fetchTasks(listener: ListCallback<Task>) {
        service.staffController.getTasks().enqueue(TasksCallback(listener, context))
    }

    fun fetchTasksForShift(shiftId: Long, listener: ListCallback<Task>) {
        service.staffController.getTasksForShift(shiftId).enqueue(ShiftTasksCallback(listener, context))
    }

    /**
     * Ids are joined with a pipe, so [3, 7] is sent as "3|7" and an empty list as an empty string,
     * and both strings go in one request.
     */
    fun updateShiftTasks(shiftId: Long, taskIdsToAssign: List<Long?>, taskIdsToUnassign: List<Long?>, listener: VoidCallback) {
        val tasksToAssign = TextUtils.join("|", taskIdsToAssign)
        val tasksToUnassign = TextUtils.join("|", taskIdsToUnassign)
        service.staffController.updateShiftTask(shiftId, tasksToAssign, tasksToUnassign).enqueue(UpdateShiftTasksCallback(listener, context))
    }

    /**
     *  Callback for [.fetchTasks].
     */
    private class TasksCallback(private val listener: ListCallback<Task>, context: Context) : AppCallback<LegacyAPIResponse<List<Task>>>(context) {
        override fun onError(apiErrorObject: AppError) {
            listener.onError(apiErrorObject.joinedMessage)
        }

        override fun onSuccess(call: Call<LegacyAPIResponse<List<Task>>>, response: Response<LegacyAPIResponse<List<Task>>>) {
            // When the body is null, neither onLoaded nor onError is called.
            val apiResponse = response.body()
            apiResponse?.let {
                // The data is cast without checking, so element types are not verified here.
                @Suppress("UNCHECKED_CAST")
                val tasks = it.data as List<Task>
                listener.onLoaded(tasks)
            }
        }

    }

    /**
     *  Callback for [.fetchTasksForShift].
     */
    private class ShiftTasksCallback(private val listener: ListCallback<Task>, context: Context) : AppCallback<LegacyAPIResponse<List<Task>>>(context) {
        override fun onError(apiErrorObject: AppError) {
            listener.onError(apiErrorObject.joinedMessage)
        }

        override fun onSuccess(call: Call<LegacyAPIResponse<List<Task>>>, response: Response<LegacyAPIResponse<List<Task>>>) {
            // As in TasksCallback, a null body leads to no listener call.
            val apiResponse = response.body()
            apiResponse?.let {
                @Suppress("UNCHECKED_CAST")
                val tasks = it.data as List<Task>
                listener.onLoaded(tasks)
            }
        }

    }

    /**
     *  Callback for [.updateShiftTasks].
     */
    private class UpdateShiftTasksCallback(private val listener: VoidCallback, context: Context) : AppCallback<LegacyAPIResponse<JsonElement>>(context) {
        override fun onError(apiErrorObject: AppError) {
            listener.onError(apiErrorObject.joinedMessage)
        }

        override fun onSuccess(call: Call<LegacyAPIResponse<JsonElement>>, response: Response<LegacyAPIResponse<JsonElement>>) {
            // The response body is not read, so any response that reaches onSuccess counts as
            // done.
            listener.onSuccess()
        }

    }


}
