/*
 * A RuntimeException that carries a numeric code beside its message.
 */
package com.selvavik.apps.common.exceptions

open class CodedException(val code: Int, override val message: String) : RuntimeException(message)
