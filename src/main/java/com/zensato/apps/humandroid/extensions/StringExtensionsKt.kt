package com.zensato.apps.humandroid.extensions

/**
 * Parses String to Int. If the String isn't parsable to an Int, default value of 0 is returned.
 *
 * @return Parsed Int or 0 if the String couldn't be parsed to Int.
 */
fun String?.parseIntOrZero(): Int {
    // A null receiver, or an out-of-range value such as "3000000000", also gives 0.
    return this?.toIntOrNull() ?: 0
}

/**
 * Parses String to Long. If the String isn't parsable to Long a default value of 0 is returned.
 *
 * @return Parsed Long or 0 if the String couldn't be parsed to Long.
 */
fun String?.parseLongOrZero(): Long {
    // A null receiver, or a value beyond the Long range, also gives 0.
    return this?.toLongOrNull() ?: 0
}
