package com.zensato.apps.humandroid

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.fragment.EmployeeActionSheet
import com.zensato.apps.humandroid.testing.ScreenTest
import org.junit.Test

/** Issue 10: drop/trade/release requests and leave, driven from their screens. */
class RequestsLeaveScreensTest : ScreenTest() {

    /** F1: the requests screen lists the trade offered to the employee. */
    @Test
    fun requestsListShowsTradeOffer() {
        // The seeded trade goes from the owner to this employee, so it is one of their requests.
        val trade = server.store().get("trades", 1)
        trade.addProperty("initiator", 1)
        trade.getAsJsonArray("users")[0].asJsonObject.addProperty("employee", 2)
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        more(main, "action_timesheets")
        waitUntil("the request rows") { rows(main, "requests_list") > 0 }
    }

    /** Taps an action of the main screen's More sheet (the sheet hands its id to the screen). */
    private fun more(main: Activity, action: String) {
        (main as EmployeeActionSheet.OnItemClickListener2)
            .onIconSelected(main.resources.getIdentifier(action, "id", main.packageName))
        idle()
    }

    private fun rows(screen: Activity, list: String): Int =
        find<RecyclerView>(screen, list)?.adapter?.itemCount ?: 0
}
