package com.selvavik.apps.tcp_common.session

import android.content.Context
import com.selvavik.apps.common.content.response.ApiResponse2

/**
 * Static holder for the app-specific session refresher.
 * Falls back to a default response when no refresher is set or it returns none.
 */
class SessionRefreshExecutorHolder {

    companion object {

        var refresher: SessionRefresher? = null

        suspend fun refreshSession(context: Context, token: String): ApiResponse2<Unit> {
            // The refresher's result is returned as is; ApiResponse2.create(context) is used only
            // while refresher is null.
            return refresher?.refreshSession(context, token) ?: ApiResponse2.create(context)
        }
    }
}
