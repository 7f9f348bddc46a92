/*
 * Maps an employee's integration metadata code to a ClairStatus, defaulting to NOT_REGISTERED, and
 * treats PENDING as unregistered too.
 */
package com.zensato.app.core.extensions.model

import com.zensato.app.core.model.Employee

fun Employee.getClairStatus2(): ClairStatus =
    integrationsMetadata?.clairStatus?.let { ClairStatus.lookup.findByCode(it) }
        ?: ClairStatus.NOT_REGISTERED

fun ClairStatus.isUnregistered() : Boolean {
    return this == ClairStatus.NOT_REGISTERED || this == ClairStatus.PENDING
}
