/*
 * A coded exception fixed to error code 2 for an expired token.
 */
package com.zensato.app.common.exceptions

class TokenExpiredException(message: String) : CodedException(2, message)
