/*
 * A ResultState holding a private timestamp, a count that defaults to one and a message that
 * defaults to empty.
 */
package com.zensato.apps.humandroid.use_cases.shifts.requests

import com.selvavik.apps.common.viewmodels.result.ResultState

class OpenRequestsResult(
    private val timestamp: Long,
    val count: Int = 1,
    val message: String = ""
) : ResultState() {

    companion object
}
