/*
 * A CodedException fixed to code 2, built from a message alone.
 */
package com.selvavik.apps.common.exceptions

class TokenExpiredException(message: String) : CodedException(2, message)
