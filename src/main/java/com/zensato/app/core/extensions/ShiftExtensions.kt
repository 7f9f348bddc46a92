/*
 * Decides shift visibility: company-open shifts always, position-open ones only for matching
 * positions.
 */
package com.zensato.app.core.extensions

import com.zensato.app.core.model.Shift

fun Shift.isVisibleToEmployee(employeePositions : Collection<Long>) : Boolean =
    employeePositions.contains(position) && isPositionOpenType() || isCompanyOpenType()
