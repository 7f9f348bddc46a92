/*
 * Base editing event: an operation name and string-keyed integer change flags.
 */
package com.zensato.apps.humandroid.analytics.editing

open class EditingEvent(val operation: String = "", val changed: HashMap<String, Int> = HashMap())
