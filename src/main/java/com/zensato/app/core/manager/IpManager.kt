/*
 * Sends a GET request for the "utility.getIP" resource through the controller from
 * getvOneController. The call is passed to handleLegacyAPIResult, whose result is returned as an
 * ApiResponse2<String>.
 */
package com.zensato.app.core.manager

import android.content.Context
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.handleLegacyAPIResult
import com.zensato.app.core.content.requests.ApiRequest
import com.zensato.app.core.content.requests.RequestData
import com.zensato.app.core.database.DatabaseManager
import com.selvavik.apps.common.content.response.ApiResponse2

class IpManager(
    private val service: RetrofitService,
    private val persistence: DatabaseManager,
) {

    suspend fun fetchIpAddress(context: Context): ApiResponse2<String> {

        val response = service.getvOneController().getIP(ApiRequest.generateRequest(RequestData("GET" , "utility.getIP")))
        // Both hooks are empty, so nothing runs besides building the returned result.
        return handleLegacyAPIResult(response,context, {

        },{

        })
    }


    }
