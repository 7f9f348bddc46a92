package com.zensato.apps.humandroid.notifications.types

import com.selvavik.apps.common.extensions.getIntOrZero

/**
 * Base model class for notification data parsed from a key map.
 */
open class Notification2(
    var title: String = "",
    var body: String = "",
    var type: Int = 0
) {

    /**
     * A missing title or body becomes an empty string. type comes from getIntOrZero.
     */
    constructor(keys: Map<String, String>) : this() {
        title = keys["title"] ?: ""
        body = keys["body"] ?: ""
        type = keys.getIntOrZero("type")
    }
}
