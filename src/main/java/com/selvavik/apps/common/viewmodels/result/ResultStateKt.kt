@file:JvmName("ResultStateKt")

package com.selvavik.apps.common.viewmodels.result

/**
 * NOT equal to is not effective when passing a valueOrNull, as the this is not taking the value of "value" into account,
 * it is just checking the wrapper is a SuccessResult
 */
val ResultState.isSuccess: Boolean
    get() = this is SuccessResult<*>

/**
 * Null for any result that is not a SuccessResult. The cast to T is unchecked because T is erased.
 */
fun <T> ResultState.valueOrNull(): T? = (this as? SuccessResult<*>)?.value as? T

/**
 * NOT equal to is not effective when passing into overloaded function parameters, as the this is not taking the value of "value" into account,
 * it is just checking the wrapper is a ErrorMessageResult
 */
val ResultState.isError: Boolean
    get() = this is ErrorMessageResult

/**
 * If the current result state is a success result, will execute the given function
 *
 * Returns this result so that listeners can be chained together
 */
suspend fun <T> ResultState.onSuccess(hasResult: suspend (result: T) -> Unit): ResultState = also {
    (this as? SuccessResult<*>)?.let { hasResult(it.value as T) }
}

/**
 * If the current result state is an error result, will execute the given function
 *
 * Returns this result so that listeners can be chained together
 */
suspend fun ResultState.onError(hasResult: suspend (message: String) -> Unit): ResultState = also {
    (this as? ErrorMessageResult)?.let { hasResult(it.message) }
}
