/*
 * Turns a Retrofit callback for creating a shift request into a suspended coroutine result. An
 * error resumes the continuation with an exception. A success turns the response data into a
 * ShiftRequest for the shift, stores it through the shift request repository, and then resumes
 * with it.
 */
package com.zensato.app.core.manager

import android.content.Context
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.response.AdvancedAPIResponse
import com.zensato.app.core.deserialization.shift.NewShiftRequestResponse
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftRequest
import com.selvavik.apps.common.content.AppError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Response

internal class CreateShiftRequestCallback(
    context: Context,
    private val shift: Shift,
    private val shiftsManager: ShiftsManager,
    private val continuation: Continuation<ShiftRequest>,
) : AppCallback<AdvancedAPIResponse<NewShiftRequestResponse>>(context) {
    /**
     * Receive a call error.
     * @param apiErrorObject an error object.
     */
    override fun onError(apiErrorObject: AppError) {
        continuation.resumeWithException(apiErrorObject.toThrowable())
    }

    /**
     * Receive a call success.
     * @param call             a call.
     * @param apiResponse the response.
     */
    override fun onSuccess(
        call: Call<AdvancedAPIResponse<NewShiftRequestResponse>>,
        apiResponse: Response<AdvancedAPIResponse<NewShiftRequestResponse>>
    ) {
        // Both the body and its data are asserted non-null, so a success with no data throws here
        // before anything is stored or resumed.
        val newShiftRequestResponse = apiResponse.body()!!.data!!

        val shiftRequest = newShiftRequestResponse.toShiftRequest(shift)
        // The request is stored before resuming, so code after the caller's suspension point
        // already finds it stored.
        shiftsManager.persistence
            .shiftRequestRepository
            .replaceShiftRequests(shift, listOf(shiftRequest))
        continuation.resume(shiftRequest)
    }
}
