/*
 * Turns a Retrofit callback for rejecting a shift into a coroutine continuation. Success resumes
 * with Unit. Any error resumes with a Throwable built from the joined message. When that message
 * says the shift was requested earlier, the current employee's request for the shift is first
 * stored as rejected, either by updating an existing row or by saving a new one.
 */
package com.zensato.app.core.manager

import android.content.Context
import com.google.gson.JsonElement
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Response

internal class RejectShiftCallback(
    context: Context,
    private val continuation: Continuation<Unit>,
    private val shiftsManager: ShiftsManager,
    private val shift: Shift,
) : AppCallback<LegacyAPIResponse<JsonElement>>(context) {
    /**
     * Receive a call error.
     * @param apiErrorObject an error object.
     */
    override fun onError(apiErrorObject: AppError) {
        // The check is an exact string comparison, so any other wording skips the local update.
        if (apiErrorObject.joinedMessage == "You requested this shift previously") {
            // Store the current employee's request for this shift as rejected.
            val repo = shiftsManager.persistence.shiftRequestRepository
            val employee = AppPrefs.getCurrentEmployee()
            try {
                val existingRequest = repo.findByShiftAndEmployee(shift, employee)

                if (existingRequest != null) {
                    existingRequest.isRejected = true
                    repo.saveOrUpdate(existingRequest)
                } else {
                    // No stored request exists yet, so a new one is saved for this employee and
                    // shift with true passed as its third argument.
                    repo.saveOrUpdate(ShiftRequest(employee.id, shift, true))
                }
            } catch (e: SQLException) {
                // A database failure is only logged, so the exception below is still delivered to
                // the caller.
                Logger.logError("Database corrupt. Cannot read values " + e.message)
            }
        }

        continuation.resumeWithException(Throwable(apiErrorObject.joinedMessage))
    }

    /**
     * Receive a call success.
     * @param call             a call.
     * @param apiResponse the response.
     */
    override fun onSuccess(
        call: Call<LegacyAPIResponse<JsonElement>>,
        apiResponse: Response<LegacyAPIResponse<JsonElement>>,
    ) {
        continuation.resume(Unit)
    }
}
