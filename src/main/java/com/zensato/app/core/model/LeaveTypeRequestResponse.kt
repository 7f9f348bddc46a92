/*
 * Leave type nested in a leave request, of which toLeave keeps only the name.
 */
package com.zensato.app.core.model

data class LeaveTypeRequestResponse (
    val id: Long,
    val name: String
)
