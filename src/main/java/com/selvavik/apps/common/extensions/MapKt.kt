/*
 * Reads string values as numbers, giving zero for a missing key or an unparsable value such as
 * "12a".
 */
package com.selvavik.apps.common.extensions

fun Map<*, String>.getIntOrZero(key: Any): Int {
    return get(key)?.toIntOrNull() ?: 0
}

fun Map<*, String>.getLongOrZero(key: Any): Long {
    return get(key)?.toLongOrNull() ?: 0L
}
