/*
 * Loads one file's data by id through the files controller asynchronously and relays the outcome
 * to an ApiValueListener. An AppError from AppCallback is forwarded unchanged to onError; on
 * success, the data inside the response body goes to onValue.
 */
package com.zensato.app.core.manager

import android.content.Context
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.deserialization.ContentFileResponse
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.selvavik.apps.common.content.AppError
import retrofit2.Call
import retrofit2.Response

class ContentFileManager(val service: RetrofitService) {

    fun loadFileData(context: Context, fileId: Long, listener: ApiValueListener<ContentFileResponse>) {
        service.filesController.getFileData(fileId).enqueue(object : AppCallback<LegacyAPIResponse<ContentFileResponse>>(context) {
            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }

            override fun onSuccess(call: Call<LegacyAPIResponse<ContentFileResponse>>, response: Response<LegacyAPIResponse<ContentFileResponse>>) {
                // Both the body and its data are asserted non-null, so a successful response
                // without data throws instead of reaching the listener.
                listener.onValue(response.body()!!.data!!)
            }

        })
    }
}
