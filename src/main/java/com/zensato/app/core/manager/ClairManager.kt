/*
 * Looks up the current employee's id, posts it in a ClairUrlRequestBody to the clair controller,
 * and reduces the handled response to its widgetUrl string.
 */
package com.zensato.app.core.manager

import android.content.Context
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.handleAPIResult
import com.zensato.app.core.content.requests.ClairUrlRequestBody
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.transformIfSuccess

class ClairManager(private val service: RetrofitService) {

    suspend fun getClairUrl(context: Context?): ApiResponse2<String> {
        val employeeId = AppPrefs.getCurrentEmployee().id

        val request = ClairUrlRequestBody(employee_id = employeeId)
        val response = service.clairController.getClairOnboardUrl(postBody = request.requestBody)
        // A null context throws here. The two empty lambdas mean nothing extra runs on success or
        // failure.
        val result = response.handleAPIResult(context!!, {}, {})
        return result.transformIfSuccess { it.widgetUrl }
    }
}
