/*
 * Returns an SQLException's message, or an empty string when it is null.
 */
package com.zensato.app.core.extensions

import java.sql.SQLException

fun SQLException.getMessageOrEmpty(): String {
    return this.message ?: ""
}
