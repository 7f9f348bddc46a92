/*
 * A ResultState holding an AppError; isError and onError do not match it.
 */
package com.selvavik.apps.common.viewmodels.result

import com.selvavik.apps.common.content.AppError

class AppErrorResult(val appError: AppError) : ResultState() {
}
