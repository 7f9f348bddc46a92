/*
 * An error handler that ignores every AppError it is given, wherever an (AppError) -> Unit is
 * expected.
 */
package com.zensato.app.core.manager

import com.selvavik.apps.common.content.AppError

object EmptyErrorHandler : (AppError) -> Unit {
    fun ignoreError(error: AppError) {
    }

    override operator fun invoke(error: AppError) = ignoreError(error)
}
