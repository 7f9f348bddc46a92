/*
 * Base type extended by SuccessResult, ErrorMessageResult and AppErrorResult.
 */
package com.selvavik.apps.common.viewmodels.result

open class ResultState
