/*
 * Reports whether a logged event's type code equals 2.
 */
package com.selvavik.apps.tcp_employee_core.extensions

import com.selvavik.apps.common.prefs.prefs_data.LoggedEvent

val LoggedEvent.isTypeTwoEvent: Boolean
    get() = eventType == 2
