package com.selvavik.apps.common.content.response

/**
 * What is kept of the request behind an ApiResponse2: its URL.
 */
data class RequestData(val url: String = "")
