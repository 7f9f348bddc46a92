/*
 * Narrows shifts and their shift-employee rows by the filter's shift type code: 2 keeps shifts
 * with open slots, 3 keeps shifts with an on-call employee, 4 keeps never-published shifts, and 5
 * keeps shifts edited after publishing. Each branch first picks the matching shifts, then keeps
 * only the shift employees whose shiftId matches one of them, so both lists stay consistent. A
 * null filter or type 1 yields null, meaning no filtering; any other code returns both lists
 * unchanged.
 */
package com.zensato.apps.humandroid.use_cases.shifts

import com.zensato.app.core.client.preferences.filter.CustomFilter
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftEmployee

class ShiftTypeFilter {

    /**
     * Filter data based on the filter's shift type.
     *
     * Returns null when there is no filter or the filter selects all shift types.
     */
    operator fun invoke(
        filter: CustomFilter?,
        shifts: List<Shift>,
        shiftEmployees: List<ShiftEmployee>
    ): GridFilterShiftTypeData? {
        if (filter == null || filter.shiftType == 1) {
            // nothing to filter
            return null
        }

        return when (filter.shiftType) {
            // shifts with open slots
            2 -> {
                /* Grab unfilled shift */
                val unfilledShift =
                    shifts.filter { it.openSlots > 0 }
                // The id match scans the picked shifts once per shift employee, so the cost grows
                // with shifts times shift employees.
                GridFilterShiftTypeData(unfilledShift, shiftEmployees.filter { shiftEmployee ->
                    unfilledShift.any {
                        it.id == shiftEmployee.shiftId
                    }
                })
            }

            // shifts that have an on-call employee
            3 -> {
                // Example: rows (shift 7, on call) and (shift 7, not on call) give [7]. Shift 7 is
                // kept, and both of its rows survive the second filter, not just the on-call one.
                val onCallEmployeeId =
                    shiftEmployees.filter { it.isOnCallEmployee }.map { it.shiftId }
                val onCallShift =
                    shifts.filter { shift -> onCallEmployeeId.contains(shift.id) }
                GridFilterShiftTypeData(onCallShift, shiftEmployees.filter { shiftEmployee ->
                    onCallShift.any {
                        it.id == shiftEmployee.shiftId
                    }
                })
            }

            // shifts that were never published
            4 -> {
                val unpublishedShifts =
                    shifts.filter { it.published == 0L }
                GridFilterShiftTypeData(
                    unpublishedShifts,
                    shiftEmployees.filter { shiftEmployee ->
                        unpublishedShifts.any {
                            it.id == shiftEmployee.shiftId
                        }
                    }
                )
            }

            // published shifts edited after publishing
            5 -> {
                // A published value of 0 means never published, so those shifts fall under type 4
                // and not here.
                val unpublishedShifts =
                    shifts.filter { it.published > 0 && it.edited > it.published }
                GridFilterShiftTypeData(
                    unpublishedShifts,
                    shiftEmployees.filter { shiftEmployee ->
                        unpublishedShifts.any {
                            it.id == shiftEmployee.shiftId
                        }
                    }
                )
            }

            else -> {
                /* Other case, just return the shifts  */
                GridFilterShiftTypeData(
                    shifts, shiftEmployees
                )
            }
        }
    }

    data class GridFilterShiftTypeData(
        val shifts: List<Shift>,
        val shiftEmployees: List<ShiftEmployee>
    )

}
