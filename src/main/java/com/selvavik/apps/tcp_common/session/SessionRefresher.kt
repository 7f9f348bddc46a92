/*
 * Contract an app implements so SessionRefreshExecutorHolder can refresh a session from a token.
 */
package com.selvavik.apps.tcp_common.session

import android.content.Context
import com.selvavik.apps.common.content.response.ApiResponse2

interface SessionRefresher {
    suspend fun refreshSession(context: Context, token: String): ApiResponse2<Unit>
}
