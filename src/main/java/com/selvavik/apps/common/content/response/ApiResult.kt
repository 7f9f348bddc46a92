package com.selvavik.apps.common.content.response

/**
 * The result of an API call under the name the older managers use.
 */
typealias ApiResult<T> = ApiResponse2<T>
