/*
 * Exercises leave work against the stub server through LeaveManager and LeavesViewModel, then
 * checks either the view model's output or the leave records the server keeps. Tests sign in as
 * the seed employee and, where a manager must act, sign in again as the owner within the same test
 * before the manager call. Dates are built relative to today through day(offset), so the ranges
 * and requested days move with the date the tests run.
 */
package com.zensato.apps.humandroid.viewmodels.leave

import com.google.gson.JsonObject
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.xwray.groupie.ExpandableGroup
import com.zensato.app.core.manager.LeaveManager
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.SignedInTest
import com.zensato.apps.humandroid.adapter.items.LeaveBalanceItem
import com.zensato.apps.humandroid.adapter.items.LeaveRequestItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

/** Leave jobs (own leave and balances, request, manager approval) through the leave view model and manager against the stub server. */
class LeaveJobsTest : SignedInTest() {

    /**
     * LocalDate.toString gives an ISO yyyy-MM-dd string, for example the date thirty days after
     * today for offset 30.
     */
    private fun day(offset: Long) = LocalDate.now().plusDays(offset).toString()

    private fun leaves() = server.store().all("leaves")

    @Test
    fun myLeaveListAndBalancesShowWhatTheServerHolds() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val manager = LeaveManager(service, database)
        val viewModel = LeavesViewModel(database, PermissionsManager(database), manager)
        // Leave types are fetched through the manager before the view model is asked for balances;
        // both balance tests keep this order.
        call { manager.getLeaveTypes(context) }

        val balances = call { viewModel.getEmployeeLeaveBalance(context) } as SuccessResult<*>
        @Suppress("UNCHECKED_CAST")
        val names = (balances.value as List<LeaveBalanceItem>).map { it.leaveTypeName }
        // Balances come back as one item per leave type, and their names are compared in the order
        // the view model returns them.
        assertEquals(listOf("Sick", "Vacation"), names)

        val from = LocalDate.now().minusDays(30)
        val to = LocalDate.now().plusDays(60)
        val result = call {
            viewModel.getMyLeaves(context, from.toString(), to.toString(),
                from.toEpochDay() * 86400, to.toEpochDay() * 86400)
        } as SuccessResult<*>
        @Suppress("UNCHECKED_CAST")
        val groups = result.value as List<ExpandableGroup>
        // Position 0 of each group is skipped and items 1 up to itemCount minus 1 are read as
        // LeaveRequestItem, so a group with a single item adds nothing.
        val shown = groups.flatMap { g -> (1 until g.itemCount).map { (g.getItem(it) as LeaveRequestItem).leave } }
        assertTrue(shown.isNotEmpty())
        // Every shown leave must belong to employee 2, and leave 2 must be among them.
        assertTrue(shown.all { it.leaveEmployeeId == 2L })
        assertTrue(shown.any { it.id == 2L })
    }

    /** A balance of whole days left reads in days. */
    @Test
    fun remainingBalancesReadInDays() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val manager = LeaveManager(service, database)
        call { manager.getLeaveTypes(context) }
        val balances = call { LeavesViewModel(database, PermissionsManager(database), manager).getEmployeeLeaveBalance(context) } as SuccessResult<*>
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("5 days", "12 days"), (balances.value as List<LeaveBalanceItem>).map { it.amountText })
    }

    @Test
    fun requestedLeaveIsKeptAndTheManagerApprovesIt() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val created = call {
            // The leave spans day(30) to day(31) with the comment Trip; the server keeps it at
            // status 0 until a manager answers.
            LeaveManager(service, database).createLeave(context, 2, 1, day(30), day(31), false, "Trip", "", "")
        }
        val stored: JsonObject = leaves().first { it.get("id").asLong == created.id }
        assertEquals(0L, stored.get("status").asLong)
        assertEquals("Trip", stored.get("comments").asString)

        signIn(OWNER, OWNER_PASSWORD)
        // The owner answers the same leave id with 1, after which its stored status reads 1.
        call { LeaveManager(service, database).approveOrRejectLeave(context, created.id, 1, "") }
        assertEquals(1L, leaves().first { it.get("id").asLong == created.id }.get("status").asLong)
    }

    @Test
    fun leaveDetailsNameTheConflictingShiftAndTheEmployeeCancels() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val manager = LeaveManager(service, database)
        // The seed employee works shift 11 five days from now.
        val created = call { manager.createLeave(context, 2, 1, day(5), day(5), false, "", "", "") }
        val details = call { manager.getLeave(context, created.id, true) }
        // The one conflict counted is the seed shift on the leave day.
        assertEquals(1L, details.conflicts.count)

        // The employee's own rejection leaves the stored status at -2.
        call { manager.rejectLeave(context, created.id) }
        assertEquals(-2L, leaves().first { it.get("id").asLong == created.id }.get("status").asLong)
    }
}
