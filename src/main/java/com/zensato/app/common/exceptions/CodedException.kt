/*
 * Base runtime exception that carries an integer error code with its message.
 */
package com.zensato.app.common.exceptions

open class CodedException(val errorCode: Int, override val message: String) : RuntimeException(message)
