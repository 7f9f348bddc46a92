/*
 * Creates a shift on the server and returns it through a coroutine. createShift2 formats start and
 * end in the current employee's time zone, enqueues the Retrofit call and suspends until
 * ShiftCreateCallback resumes the continuation. On success the shift's values are filled in and it
 * is saved to the local database before resuming. On error the AppError is thrown as an exception
 * from the suspend call.
 */
package com.zensato.app.core.manager

import android.content.Context
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.response.AdvancedAPIResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Shift
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Response

class ShiftManager(
    private val service: RetrofitService,
    private val persistence: DatabaseManager
) {
    suspend fun createShift2(
        context: Context?,
        start: Date?,
        end: Date?,
        position: Long,
        location: Long
    ): Shift {
        // suspendCoroutine must be resumed exactly once from the callback; a second resume throws
        // IllegalStateException.
        return suspendCoroutine { continuation ->
            val employee = AppPrefs.getCurrentEmployee()

            // Each instant is sent as a separate date part in yyyy-MM-dd and a 12-hour time in
            // h:mm a, rendered in the employee's zone rather than the device's.
            val call = service.shiftsController.createShift(
                DateTimeUtils.formatInEmployeeZone(employee, start, "yyyy-MM-dd"),
                DateTimeUtils.formatInEmployeeZone(employee, start, "h:mm a"),
                DateTimeUtils.formatInEmployeeZone(employee, end, "yyyy-MM-dd"),
                DateTimeUtils.formatInEmployeeZone(employee, end, "h:mm a"),
                position,
                location
            )

            call.enqueue(ShiftCreateCallback(context, this, continuation))
        }
    }

    class ShiftCreateCallback(
        context: Context?,
        private val manager: ShiftManager,
        private val continuation: Continuation<Shift>
    ) : AppCallback<AdvancedAPIResponse<Shift>>(context!!) {
        override fun onSuccess(
            call: Call<AdvancedAPIResponse<Shift>>,
            response: Response<AdvancedAPIResponse<Shift>>
        ) {
            val shift = response.body()!!.data!!
            // setDeserializedValues is called before saving, so the stored object and the returned
            // object are in the same state.
            shift.setDeserializedValues()

            // A database failure is only logged; the caller still receives the shift, which may
            // then exist on the server but not locally.
            try {
                manager.persistence.shiftRepository.saveShift(manager.persistence, shift)
            } catch (e: SQLException) {
                Logger.logError("Database corrupt. Cannot store values: " + e.message)
            }

            continuation.resume(shift)
        }

        override fun onError(apiErrorObject: AppError) {
            continuation.resumeWithException(apiErrorObject.toThrowable())
        }
    }
}
