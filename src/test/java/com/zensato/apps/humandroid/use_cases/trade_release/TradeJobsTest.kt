/*
 * Drives trade jobs against the stub server through the app's own managers, then reads the
 * server's stored trades and shifts to see what the calls changed. One test signs in as the seed
 * employee, releases shift 11 to receiver 4 with a reason, finds the trade in the local database
 * and cancels it through CancelTradeUseCase; the other signs in as the owner and approves trade 1.
 * signIn, waitFor, call, server, service, database and context are inherited from SignedInTest.
 */
package com.zensato.apps.humandroid.use_cases.trade_release

import com.google.gson.JsonObject
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.zensato.app.core.manager.ShiftSyncManager
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.manager.TradeManager
import com.zensato.app.core.manager.TradeRequestManager
import com.zensato.app.core.performance.PerformanceTracker
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.SignedInTest
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** Release, answer and manager-approval request jobs through the trade managers and use cases against the stub server. */
class TradeJobsTest : SignedInTest() {

    private fun trades() = server.store().all("trades")

    /**
     * ShiftSyncManager is built first because both ShiftsManager and TradeManager take it, and one
     * PermissionsManager and PerformanceTracker are shared by all three managers.
     */
    private fun tradeManager(): TradeManager {
        val permissions = PermissionsManager(database)
        val performance = PerformanceTracker(false)
        val sync = ShiftSyncManager(context, service, database, performance, permissions)
        return TradeManager(context, service, database, sync, ShiftsManager(service, database, performance, sync, permissions), permissions)
    }

    @Test
    fun releasedShiftIsKeptAndTheSenderCancelsIt() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        // done stays null until a listener callback runs, so waitFor can tell no answer yet from
        // an answer; true means onSuccess and false onFailure.
        var done: Boolean? = null
        // Reason, then receivers: the order the release screen hands them to the presenter.
        tradeManager().createReleaseOrTrade(true, 11, "Dentist", "4", object : TradeManager.ActionListener {
            override fun onSuccess() { done = true }
            override fun onFailure() { done = false }
        })
        waitFor("the release") { done != null }
        assertEquals(true, done)
        // The release is read back as the last trade record in the server's store.
        val created: JsonObject = trades().last()
        assertEquals(11L, created.get("shift").asLong)
        assertEquals("Dentist", created.get("reason").asString)
        assertEquals(4L, created.getAsJsonArray("users")[0].asJsonObject.get("employee").asLong)
        // The server's trade id is looked up in the local database, showing the release was also
        // kept locally; the cancel call below needs that local object.
        val local = database.dtrObjectHelper.getById(created.get("id").asLong)
        assertNotNull(local)

        val result = call { CancelTradeUseCase(TradeRequestManager(context, service, database), ChangeMediator()).cancelTrade(context, local!!) }
        assertEquals(true, result is SuccessResult<*>)
        // After the cancel, the newest trade's status reads -2.
        assertEquals(-2L, trades().last().get("status").asLong)
    }

    @Test
    fun managerApprovesATradeAndTheShiftChangesHands() {
        signIn(OWNER, OWNER_PASSWORD)
        // Trade 1 is approved for the set holding 1001; afterwards trade 1 has status 1 and shift
        // 4 lists employee 3 first.
        call { TradeRequestManager(context, service, database).approveRequest(1, hashSetOf(1001L)) }
        assertEquals(1L, server.store().get("trades", 1).get("status").asLong)
        assertEquals(3L, server.store().get("shifts", 4).getAsJsonArray("employees")[0].asLong)
    }
}
