/*
 * Extension that wraps a Boolean in BlnValueBody for the leave request bodies.
 */
package com.selvavik.apps.tcp_employee_core.content.request.leave

import com.selvavik.apps.tcp_employee_core.content.request.BlnValueBody

internal fun Boolean.toBlnValue(): BlnValueBody = BlnValueBody(this)
