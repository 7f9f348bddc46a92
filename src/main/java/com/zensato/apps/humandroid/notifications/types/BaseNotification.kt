package com.zensato.apps.humandroid.notifications.types

/**
 * BaseNotification is created and populated from the data received in the push
 * notification payload.
 */
open class BaseNotification (var title:String = "", var body:String = "", var type:Int = 0) {

    /**
     * Title and body default to empty; a missing or non-numeric type throws NumberFormatException.
     */
    constructor(keys: Map<String, String>) : this() {
        title = keys[TITLE] ?: ""
        body = keys[BODY] ?: ""
        type = Integer.parseInt(keys[TYPE])
    }

    companion object {
        const val TITLE = "title"
        const val BODY = "body"
        const val TYPE = "type"
    }
}
