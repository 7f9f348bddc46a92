/*
 * A ResultState holding a message, which isError and onError both match.
 */
package com.selvavik.apps.common.viewmodels.result

class ErrorMessageResult(val message: String) : ResultState()
