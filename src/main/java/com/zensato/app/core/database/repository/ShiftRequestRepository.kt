/*
 * Manages shift requests stored through ORMLite, looked up by shift_id, employee_id and
 * request_id. A request counts as pending while its rejected column is false, and the pending
 * deletes and lookups all add that filter. replaceShiftRequests ties these together: it clears a
 * shift's pending requests, then saves the incoming ones that pass a status check.
 * deletePendingForShiftsInBatches splits large shift lists before deleting.
 */
package com.zensato.app.core.database.repository

import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.util.AppPrefs
import com.j256.ormlite.dao.Dao

class ShiftRequestRepository(
    modelDao: Dao<ShiftRequest, Long>
) : BaseRepository2<ShiftRequest, Long>(modelDao) {

    fun deletePendingByShiftId(shiftId: Long) {
        val builder = dao.deleteBuilder()
        builder.where().run {
            eq("shift_id", shiftId)
            and()
            eq("rejected", false)
        }
        builder.delete()
    }

    fun deletePendingForShifts(shifts: List<Shift>) {
        val shiftIds = shifts.map { it.id }
        val builder = dao.deleteBuilder()
        builder.where().run {
            `in`("shift_id", shiftIds)
            and()
            eq("rejected", false)
        }
        builder.delete()
    }

    fun findPendingByShiftId(shiftId: Long): List<ShiftRequest> {
        val queryBuilder = dao.queryBuilder()
            .orderBy("request_id", true)

        queryBuilder.where().run {
            eq("shift_id", shiftId)
            and()
            eq("rejected", false)
        }

        return queryBuilder.query()
    }

    fun findByRequestId(requestId: Long): ShiftRequest? {
        val builder = dao.queryBuilder().where()
        builder.eq("request_id", requestId)
        return builder.queryForFirst()
    }

    fun deleteByShiftAndEmployee(employee: Employee, shift: Shift) {
        val builder = dao.deleteBuilder()
        builder.where().run {
            eq("shift_id", shift.id)
            and()
            eq("employee_id", employee.id)
        }
        builder.delete()
    }

    fun findByShiftAndEmployee(shift: Shift, employee: Employee): ShiftRequest? {
        val queryBuilder = dao.queryBuilder()
        queryBuilder.where().run {
            eq("shift_id", shift.id)
            and()
            eq("employee_id", employee.id)
        }

        return queryBuilder.queryForFirst()
    }

    fun findByShiftIdsAndEmployee(shiftIds: List<Long>, employee: Employee): List<ShiftRequest> {
        val queryBuilder = dao.queryBuilder()
        // When buildWhereIn yields null, the method returns an empty list without running a query.
        val shiftWhere = buildWhereIn("shift_id", shiftIds) ?: return ArrayList()
        shiftWhere.and()
        shiftWhere.eq("employee_id", employee.id)
        queryBuilder.setWhere(shiftWhere)
        return queryBuilder.query()
    }


    fun deletePendingForShiftsInBatches(shifts: List<Shift>) {
        // Lists under 500 shifts go out as one delete; larger ones are cut into chunks of at most
        // 500 ids per IN clause.
        if (shifts.size < 500) {
            deletePendingForShifts(shifts)
        }
        else {
            // Ceiling division: 1200 shifts gives 1200 % 500 = 200, so batchCount = 2 + 1 = 3,
            // covering indexes 0-500, 500-1000 and 1000-1200; exactly 1000 shifts gives 2.
            val batchCount =
                if (shifts.size % 500 == 0) shifts.size / 500 else shifts.size / 500 + 1
            for (i in 0 until batchCount) {
                val startIndex = i * 500
                val endIndex = minOf(startIndex + 500, shifts.size)
                deletePendingForShifts(shifts.subList(startIndex, endIndex))
            }
        }
    }

    /**
     * Updates shift request records in the database
     */
    fun replaceShiftRequests(shift: Shift, shiftRequests: List<ShiftRequest>) {
        // Pending rows are removed even when shiftRequests is empty, so an empty list clears the
        // shift's pending requests; rejected rows stay.
        deletePendingByShiftId(shift.id)
        val employee = AppPrefs.getCurrentEmployee()

        if (shiftRequests.isEmpty()) return

        shiftRequests.toList().forEach { shiftRequest ->
            val status = shiftRequest.status
            // Only status 0 requests, plus status 99 requests belonging to the current employee,
            // are stored; requests with any other status are skipped.
            if (status == 0 || (status == 99 && employee.id == shiftRequest.employeeId)) {

                // Status 99 rows are saved with isRejected true, so later pending queries and
                // pending deletes leave them out.
                shiftRequest.isRejected = status == 99

                if (shiftRequest.shiftId == 0L) {
                    // Connect the request to the shift
                    shiftRequest.shift = shift
                }

                // Avoid extra spaces
                shiftRequest.requesterNote = shiftRequest.requesterNote.trim()
                saveOrUpdate(shiftRequest)
            }
        }
    }

    fun getPendingRequestsForShift(shiftId: Long): List<ShiftRequest> = findPendingByShiftId(shiftId)

    fun getEmployeeShiftRequests(shift: Shift, employee: Employee): ShiftRequest? = findByShiftAndEmployee(shift, employee)
}
