/*
 * Base API listener that receives an AppError when a request fails.
 */
package com.zensato.app.core.interfaces.api

import com.selvavik.apps.common.content.AppError

interface ApiErrorListener {
    fun onError(error: AppError)
}
