/*
 * A coded exception fixed to error code 1 when a token refresh fails.
 */
package com.zensato.app.common.exceptions

class TokenRefreshException(message: String) : CodedException(1, message)
