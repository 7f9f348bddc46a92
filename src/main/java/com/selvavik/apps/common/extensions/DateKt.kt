/*
 * Truncates milliseconds toward zero, so 1999 ms gives 1 second and -1500 ms gives -1.
 */
package com.selvavik.apps.common.extensions

import java.util.Date

fun Date.toEpochSeconds(): Long = this.time / 1000
