package com.zensato.apps.humandroid

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zensato.apps.humandroid.fragment.leaves.BalanceSheetFragment
import com.zensato.apps.humandroid.fragment.leaves.LeavesFragment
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

    /** G1: the Leave tab lists the employee's own leave and opens their balances. */
    @Test
    fun leaveTabShowsMyLeaveAndBalances() {
        // The employee's seeded leave starts now, so it falls in the year the tab shows first.
        val now = System.currentTimeMillis() / 1000
        server.store().get("leaves", 2).apply { addProperty("start", now); addProperty("end", now + 86_400) }
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        more(main, "navigation_leave")
        waitUntil("the leave tab") { fragment<LeavesFragment>(main)?.view != null }
        val mine = fragment<LeavesFragment>(main)!!.requireView()
        waitUntil("my leave rows") { rows(mine, "recycler_view") > 0 }
        waitUntil("my leave") { shows(main, "Vacation") && shows(main, "Pending") }
        mine.findViewById<View>(id(main, "leave_balance_button"))!!.performClick()
        idle()
        val sheet = fragment<BalanceSheetFragment>(main) ?: throw AssertionError("no balance sheet")
        // One balance row per leave type of the company.
        waitUntil("the balances") { rows(sheet.dialog!!.window!!.decorView, "recyclerList") == 2 }
    }

    /** Taps an action of the main screen's More sheet (the sheet hands its id to the screen). */
    private fun more(main: Activity, action: String) {
        (main as EmployeeActionSheet.OnItemClickListener2)
            .onIconSelected(main.resources.getIdentifier(action, "id", main.packageName))
        idle()
    }

    private fun rows(screen: Activity, list: String): Int =
        find<RecyclerView>(screen, list)?.adapter?.itemCount ?: 0

    /** Rows of the list under the given view (a fragment's own, not the first one in the screen). */
    private fun rows(under: View, list: String): Int =
        under.findViewById<RecyclerView>(id(under.context, list))?.adapter?.itemCount ?: 0

    private fun id(context: android.content.Context, name: String) =
        context.resources.getIdentifier(name, "id", context.packageName)

    /** The screen's shown fragment of the given class, however deeply nested. */
    private inline fun <reified T : Fragment> fragment(screen: Activity): T? =
        all((screen as FragmentActivity).supportFragmentManager.fragments).firstOrNull { it is T && it.isAdded } as T?

    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
}
