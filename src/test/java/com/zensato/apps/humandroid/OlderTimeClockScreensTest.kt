package com.zensato.apps.humandroid

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.fragment.timeclock.ManageTimeClockFragment
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragmentTheSecond
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockMainFragment
import com.zensato.apps.humandroid.fragment.timeclock.TimesheetsFragment
import com.zensato.apps.humandroid.testing.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The older time-clock tab (TimeClockMainFragment and its pages), which nothing in the build starts: hosted as the main screen hosts its tabs. */
class OlderTimeClockScreensTest : ScreenTest() {

    private fun paid() = server.store().all("companies")[0]["business"].asJsonObject
        .apply { addProperty("paid_until", System.currentTimeMillis() / 1000 + 365 * 86_400); addProperty("paid_until_date", "2099-12-31") }

    /** Signs in and puts the older time-clock tab into the main screen's container, as the screen does with its tabs. */
    private fun openOlderTab(email: String, password: String): Pair<BottomNavigationMainActivity, ViewPager> {
        val main = signIn(email, password) as BottomNavigationMainActivity
        main.supportFragmentManager.beginTransaction()
            .replace(R.id.dashboard_container, TimeClockMainFragment.newInstance(), TimeClockMainFragment.TAG).commitNow()
        idle()
        return main to find(main, "time_clock_viewpager")
    }

    private fun <T> page(pager: ViewPager, type: Class<T>): T =
        (0 until pager.adapter!!.count).map { (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(it) }.filterIsInstance(type).single()

    /** The employee's pages: the time clock shows the open entry (clocked in), my timesheets list it; no manage page. */
    @Test
    fun employeePagesShowTheStubsTimeClock() {
        seededEntryThisWeek().addProperty("out", 0)
        val (_, pager) = openOlderTab(EMPLOYEE, EMPLOYEE_PASSWORD)
        assertEquals(2, pager.adapter!!.count)
        val clock = page(pager, TimeClockFragmentTheSecond::class.java)
        waitUntil("the time clock shows the open entry") { clock.requireView().findViewById<View>(R.id.clock_out_button)!!.isShown }
        pager.currentItem = 1
        val sheets = page(pager, TimesheetsFragment::class.java)
        val list = sheets.requireView().findViewById<RecyclerView>(R.id.timesheets_recycler)!!
        waitUntil("my timesheets list the entry") { list.adapter?.itemCount == 1 }
    }

    /** A manager's manage page lists the team's unapproved entry; its approve button approves it on the server. */
    @Test
    fun managerApprovesATimeClockFromTheManagePage() {
        seededEntryThisWeek()
        paid()
        val (_, pager) = openOlderTab(OWNER, OWNER_PASSWORD)
        assertEquals(2, pager.currentItem)
        val manage = page(pager, ManageTimeClockFragment::class.java)
        val list = manage.requireView().findViewById<RecyclerView>(R.id.manage_time_clock_list)!!
        waitUntil("the team's entry lists") { list.adapter?.itemCount == 1 }
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(row, 0)
        row.itemView.findViewById<View>(R.id.one_button_to_rule_them_all)!!.performClick()
        waitUntil("the entry is approved on the server") { server.store().get("timeclocks", 1)["approved"].asLong > 0 }
    }
}
