/*
 * Wraps one employee reference, a KtInnerObject typed by Long.
 */
package com.zensato.app.core.deserialization.employee

import com.zensato.app.core.deserialization.KtInnerObject

data class EmployeeInfo (
    var employee: KtInnerObject<Long>
)
