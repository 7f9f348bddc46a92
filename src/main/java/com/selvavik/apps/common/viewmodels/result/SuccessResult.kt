package com.selvavik.apps.common.viewmodels.result

/**
 * Used to return a [ResultState] within viewmodel, specifically ones that emit a listenable instead of [this] specific class
 *
 * Using only this class with nothing assumes that a success has been met without errors
 *
 * If data is needed to be passed after a success, the additional result classes will alleviate that
 */
open class SuccessResult<T>(val value: T) : ResultState()
