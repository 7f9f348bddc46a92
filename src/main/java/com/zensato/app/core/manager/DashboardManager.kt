/*
 * Loads the dashboard's request counters, birthdays, training progress, leaves and who-is-on-now
 * data through the controllers of the injected RetrofitService. The suspend methods pass each call
 * through handleLegacyAPIResult and reshape a success with transformIfSuccess into an
 * ApiResponse2. The listener methods enqueue the same calls and report to the nested callback
 * interfaces. Only the suspend request counters are gated by PermissionsManager, and the class
 * keeps no state beyond its two constructor arguments.
 */
package com.zensato.app.core.manager

import android.content.Context
import com.google.gson.JsonElement
import com.zensato.app.core.content.CustomCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.handleLegacyAPIResult
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.model.Birthday
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.TrainingProgress
import com.zensato.app.core.model.WhoIsOnNow
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.DateTimeUtils
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.transformIfSuccess
import com.selvavik.apps.common.content.response.valueOrNull
import java.util.Calendar
import retrofit2.Call
import retrofit2.Response

class DashboardManager(
    private val service: RetrofitService,
    private val permissionHandler: PermissionsManager
) {

    /**
     * Builds the counters from the notifications map. Shift trades are never gated, while
     * messages, leave and availability fall to 0 without the matching permission; for example, 5
     * new messages without canViewMessages gives messages = 0.
     */
    suspend fun fetchDashboardRequests(context: Context): ApiResponse2<DashboardRequestData> {
        val result = service.dashboardController.getDashboardNotifications(1L).handleLegacyAPIResult(
            context, {}, {}
        )
        return result.transformIfSuccess { notificationsMap ->
            val shiftTrades = notificationsMap["shift_trades"]?.asInt ?: 0
            val messages = notificationsMap["new_conversation_messages"].parseIntOrZero(
                permissionHandler.employeeResolver.canViewMessages()
            )
            val leave = notificationsMap["vacation_approval"].parseIntOrZero(
                permissionHandler.timesheetResolver.canApproveLeave()
            )
            val beAm = notificationsMap["trades_approval_before_after"]
            val bePm = notificationsMap["shift_pickups_approval"]
            val availAmount = notificationsMap["availability_requests"].parseIntOrZero(
                permissionHandler.shiftResolver.canManageAvailability()
            )
            // Since && binds tighter than ||, this is true when the before/after trades value is
            // exactly 1 or the pickups value is above 0; trades 2 with pickups 0 gives false.
            val canManageTrades = beAm != null && beAm.asInt == 1 || bePm != null && bePm.asInt > 0
            DashboardRequestData(shiftTrades, messages, leave, canManageTrades, availAmount)
        }
    }

    /**
     * On success, keeps only the birthdays list from the response.
     */
    suspend fun getDashboardBirthdays(context: Context): ApiResponse2<List<Birthday>> {
        return service.dashboardController.getBirthdays().handleLegacyAPIResult(context, {}, {}).transformIfSuccess { it.birthdays }
    }

    /**
     * Never returns a failure: a failed call or an employee id missing from the map both yield
     * Success with TrainingProgress(0, 0).
     */
    suspend fun getUserProgress(context: Context, employeeId: Long): ApiResponse2<TrainingProgress> {
        val response = service.trainingController.getTrainingProgress(employeeId).handleLegacyAPIResult(context, {}, {})
        val progress = response.transformIfSuccess { it[employeeId] }.valueOrNull()
        return ApiResponse2.Success(progress ?: TrainingProgress(0, 0))
    }

    /**
     * Builds the request window from DateTimeUtils' start and end of the current day. The epoch
     * seconds are multiplied by 1000 before dateFormat formats them.
     */
    suspend fun getWhoIsOnLeave(context: Context, user: Employee) = Calendar.getInstance().let { now ->
        val startDate = DateTimeUtils.dateFormat.format(DateTimeUtils.startOfDayEpochSeconds(now) * 1000)
        val endDate = DateTimeUtils.dateFormat.format(DateTimeUtils.endOfDayEpochSeconds(now) * 1000 + 24 * 3600)
        service.leaveController.getLeaves(startDate, endDate).handleLegacyAPIResult(context, {}, {}).transformIfSuccess { leaves ->
            val today = DateTimeUtils.getEmployeeCalendar(user).timeInMillis / 1000
            // Runs on every leave before the filter reads its flags.
            leaves.forEach { it.setDeserializedValues() }
            // Keeps approved leaves that started before now, dropping hourly leaves already in the
            // past.
            leaves.filter { today > it.startTStamp && !(it.isHourly && it.isInPast) && it.isApproved }
        }
    }

    /**
     * Hands back the converted who-is-on-now result without reshaping it.
     */
    suspend fun getWhoIsOnNow2(context: Context) =
        service.dashboardController.getWhoIsOnNow(1).handleLegacyAPIResult(context, {}, {})

    /**
     * Listener form of the request counters: shift trades, messages and leave approvals, and
     * whether trades or pickups wait for approval. A missing key counts as zero.
     */
    fun fetchNotifications(listener: NotificationsListener) {
        service.dashboardController.getDashboardNotifications(1L).enqueue(object : CustomCallback<LegacyAPIResponse<HashMap<String, JsonElement>>>() {
            override fun onSuccess(call: Call<LegacyAPIResponse<HashMap<String, JsonElement>>>, response: Response<LegacyAPIResponse<HashMap<String, JsonElement>>>) {
                // A missing body or missing data reports onError. Unlike fetchDashboardRequests,
                // these counters ignore permissions.
                val map = response.body()?.data ?: return listener.onError()
                val trades = map["trades_approval_before_after"]
                val pickups = map["shift_pickups_approval"]
                listener.sendNotification(
                    map["shift_trades"]?.asInt ?: 0,
                    map["new_conversation_messages"]?.asInt ?: 0,
                    map["vacation_approval"]?.asInt ?: 0,
                    trades != null && trades.asInt == 1 || pickups != null && pickups.asInt > 0
                )
            }

            override fun onError(call: Call<LegacyAPIResponse<HashMap<String, JsonElement>>>, throwable: Throwable) = listener.onError()
        })
    }

    /**
     * Listener form of who is on now; a body without data is handed on as null.
     */
    fun getWhoIsOnNow(listener: WhoIsOnNowListener) {
        service.dashboardController.getWhoIsOnNow(1).enqueue(object : CustomCallback<LegacyAPIResponse<List<WhoIsOnNow>>>() {
            override fun onSuccess(call: Call<LegacyAPIResponse<List<WhoIsOnNow>>>, response: Response<LegacyAPIResponse<List<WhoIsOnNow>>>) {
                // Only a missing body is an error; a body with null data reaches sendWhoIsOnNow as
                // null.
                val body = response.body() ?: return listener.onError()
                listener.sendWhoIsOnNow(body.data)
            }

            override fun onError(call: Call<LegacyAPIResponse<List<WhoIsOnNow>>>, throwable: Throwable) = listener.onError()
        })
    }

    /**
     * Listener form of the training progress; an employee missing from the answer gets null.
     */
    fun getUserProgress(employeeId: Long, listener: TrainingProgressListener) {
        service.trainingController.getTrainingProgress(employeeId).enqueue(object : CustomCallback<LegacyAPIResponse<HashMap<Long, TrainingProgress>>>() {
            override fun onSuccess(call: Call<LegacyAPIResponse<HashMap<Long, TrainingProgress>>>, response: Response<LegacyAPIResponse<HashMap<Long, TrainingProgress>>>) {
                // A missing body or data reports onError; otherwise the employee's entry is passed
                // on, null when absent.
                val map = response.body()?.data ?: return listener.onError()
                listener.onSuccess(map[employeeId])
            }

            override fun onError(call: Call<LegacyAPIResponse<HashMap<Long, TrainingProgress>>>, throwable: Throwable) = listener.onError()
        })
    }

    interface NotificationsListener {
        fun sendNotification(shiftUpdatesCount: Int, messageCount: Int, vactionCount: Int, needsApproval: Boolean)
        fun onError()
    }

    interface WhoIsOnNowListener {
        fun sendWhoIsOnNow(whoIsOnNows: List<WhoIsOnNow>?)
        fun onError()
    }

    interface TrainingProgressListener {
        fun onSuccess(trainingProgress: TrainingProgress?)
        fun onError()
    }

    /**
     * Holds the result of fetchDashboardRequests. pending holds the shift_trades count, and
     * manageAvailability is a count of availability requests, not a flag.
     */
    data class DashboardRequestData(
        val pending: Int,
        val messages: Int,
        val leave: Int,
        val manageTrades: Boolean,
        val manageAvailability: Int
    )

    companion object {
        /**
         * Yields 0 when the key is absent or the permission is false; otherwise it reads the
         * element as an Int.
         */
        private fun JsonElement?.parseIntOrZero(permission: Boolean) =
            if (this != null && permission) asInt else 0
    }
}
