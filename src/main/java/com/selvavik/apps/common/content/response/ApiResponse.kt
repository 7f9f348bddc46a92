package com.selvavik.apps.common.content.response

/**
 * The result of an API call under the name the TCP managers use.
 */
typealias ApiResponse<T> = ApiResponse2<T>
