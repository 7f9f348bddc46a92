/*
 * Failure result whose errorCode defaults to 1 and whose message defaults to an empty string.
 */
package com.zensato.apps.humandroid.use_cases.trade_release

import com.selvavik.apps.common.viewmodels.result.ResultState

data class ReloadedRequestDataError(
    val errorCode: Int = 1,
    val message: String = ""
) : ResultState()
