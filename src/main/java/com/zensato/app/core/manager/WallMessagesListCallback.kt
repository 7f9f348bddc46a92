/*
 * Delivers the outcome of a wall post list request to an ApiListListener on the Android main
 * thread. Both onError and onSuccess post to a Handler bound to the main Looper, so the listener
 * runs on the UI thread whichever thread invoked the callback; the private notify helpers make the
 * actual listener call.
 */
package com.zensato.app.core.manager

import android.content.Context
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.model.WallPost
import com.selvavik.apps.common.content.AppError
import retrofit2.Call
import retrofit2.Response

class WallMessagesListCallback(
    private val listener: ApiListListener<WallPost>,
    context: Context
) : AppCallback<LegacyAPIResponse<List<WallPost>>>(context) {

    override fun onError(apiErrorObject: AppError) {
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            notifyListenerError(
                listener,
                apiErrorObject
            )
        }
    }

    override fun onSuccess(
        call: Call<LegacyAPIResponse<List<WallPost>>>,
        response: Response<LegacyAPIResponse<List<WallPost>>>
    ) {
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            notifyListenerSuccess(
                listener,
                response
            )
        }
    }

    private fun notifyListenerError(listener: ApiListListener<WallPost>, apiErrorObject: AppError) {
        listener.onError(apiErrorObject)
    }

    private fun notifyListenerSuccess(
        listener: ApiListListener<WallPost>,
        response: Response<LegacyAPIResponse<List<WallPost>>>
    ) {
        // The !! assertions mean a missing body or a null data field throws a
        // NullPointerException, raised inside the posted runnable on the main thread.
        listener.onListLoaded(response.body()!!.data!!)
    }
}
