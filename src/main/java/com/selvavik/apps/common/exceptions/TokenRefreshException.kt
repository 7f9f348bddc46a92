/*
 * A CodedException fixed to code 1, built from a message alone.
 */
package com.selvavik.apps.common.exceptions

class TokenRefreshException(message: String) : CodedException(1, message)
