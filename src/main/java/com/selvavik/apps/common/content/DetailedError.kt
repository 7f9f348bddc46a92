/*
 * Pairs an error code with its text, and the code defaults to -1.
 */
package com.selvavik.apps.common.content

data class DetailedError(val code: Int, val errorDetail: String) {
    constructor(errorDetail: String) : this( -1, errorDetail)
}
