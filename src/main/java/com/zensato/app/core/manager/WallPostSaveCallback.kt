/*
 * Adapts the result of a wall post save or reply request to an ApiCompletionListener: an AppError
 * from AppCallback's onError is forwarded unchanged, and success calls onComplete without
 * inspecting the response body, so the listener receives no data.
 */
package com.zensato.app.core.manager

import android.content.Context
import com.google.gson.JsonElement
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.selvavik.apps.common.content.AppError
import retrofit2.Call
import retrofit2.Response

class WallPostSaveCallback(
    private val listener: ApiCompletionListener,
    context: Context
) : AppCallback<LegacyAPIResponse<JsonElement>>(context) {

    override fun onError(apiErrorObject: AppError) {
        listener.onError(apiErrorObject)
    }

    override fun onSuccess(
        call: Call<LegacyAPIResponse<JsonElement>>,
        response: Response<LegacyAPIResponse<JsonElement>>
    ) {
        listener.onComplete()
    }
}
