package com.zensato.apps.humandroid

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.model.Shift
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.fragment.shifts.KtShiftFragment
import com.zensato.apps.humandroid.fragment.shifts.ShiftEditFragment
import com.zensato.apps.humandroid.testing.ScreenTest
import com.xwray.groupie.GroupAdapter
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older schedule screens, which nothing in the build starts: each is added to the signed-in main screen as a host would add it. */
@Config(qualifiers = "w411dp-h891dp")
class OlderScheduleScreensTest : ScreenTest() {

    /** The older schedule lists the employee's shifts of the week on its My shifts tab. */
    @Test
    fun olderScheduleListsMyShifts() {
        for (id in listOf(4L, 6L)) server.store().get("shifts", id).getAsJsonObject("acks").addProperty("2", 1)
        // The week starts four days ago, so on any day it holds the seeded shifts of two days ago, today and in two days.
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("pref_startday",
            java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, -4) }.get(java.util.Calendar.DAY_OF_WEEK))
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val schedule = KtShiftFragment.newInstance()
        host(main, schedule)
        waitUntil("the older schedule lists the week's shifts") {
            val list = schedule.mShiftList
            list.adapter?.itemCount == 3 && list.isShown && texts(list).contains("Barista")
        }
    }

    /** The owner narrows the older schedule's team list with a custom filter: the Kitchen shifts leave the list. */
    @Test
    fun olderScheduleAppliesACustomFilter() {
        val business = server.store().get("companies", 1).getAsJsonObject("business")
        business.addProperty("paid_until_date", "2099-01-01")
        // The week starts yesterday, so it holds the Barista and Cashier shifts of today and the Kitchen shifts in three and five days.
        business.addProperty("pref_startday",
            java.util.Calendar.getInstance().apply { add(java.util.Calendar.DATE, -1) }.get(java.util.Calendar.DAY_OF_WEEK))
        val main = signIn(OWNER, OWNER_PASSWORD)
        val schedule = KtShiftFragment.newInstance()
        host(main, schedule)
        // Kitchen is position 3.
        waitUntil("the team's week lists the Kitchen shifts") { positionsListed(schedule) == setOf(1L, 2L, 3L) }
        while (shadowOf(main).nextStartedActivity != null) continue
        click(main, "open_filter")
        val filterIntent = awaitStarted(main) ?: throw AssertionError("no custom filter screen")
        val filter = start(filterIntent)
        click(filter, "positions_layout")
        val pickerIntent = awaitStarted(filter) ?: throw AssertionError("no position picker")
        val picker = start(pickerIntent)
        tap(picker, "Kitchen")
        click(picker, "done_button")
        shadowOf(filter).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        click(filter, "apply_button")
        shadowOf(main).receiveResult(filterIntent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        // The picker starts with every position picked: tapping Kitchen leaves Barista and Cashier, whose shifts stay at any location.
        waitUntil("the list drops the Kitchen shifts") { positionsListed(schedule) == setOf(1L, 2L) }
    }

    /** The owner edits a shift's title in the older editor, goes through its advanced options and saves: the stub keeps the title. */
    @Test
    fun olderEditorSavesATitle() {
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("paid_until_date", "2099-01-01")
        val main = signIn(OWNER, OWNER_PASSWORD)
        host(main, ShiftEditFragment.newInstance(shiftFromServer(main, 3L)))
        waitUntil("the editor shows the shift's times and position") {
            find<TextView>(main, "start_time").text.endsWith("7:00 AM") && find<TextView>(main, "end_time").text.endsWith("3:00 PM") &&
                find<TextView>(main, "position_name").text.toString() == "Barista"
        }
        while (shadowOf(main).nextStartedActivity != null) continue
        click(main, "add_title")
        val titleIntent = awaitStarted(main) ?: throw AssertionError("no title screen")
        val title = start(titleIntent)
        type(title, "edit_text", "Stocktake")
        click(title, "button")
        shadowOf(main).receiveResult(titleIntent, shadowOf(title).resultCode, shadowOf(title).resultIntent)
        waitUntil("the editor shows the title") { find<TextView>(main, "shift_title").text.toString() == "Stocktake" }
        // The advanced options screen hands its draft back to the older form.
        click(main, "advanced_options")
        val advancedIntent = awaitStarted(main) ?: throw AssertionError("no advanced options screen")
        val advanced = start(advancedIntent)
        click(advanced, "done_button")
        shadowOf(main).receiveResult(advancedIntent, shadowOf(advanced).resultCode, shadowOf(advanced).resultIntent)
        click(main, "save_shift")
        waitUntil("the stub keeps the title") { server.store().get("shifts", 3L).get("title").asString == "Stocktake" }
    }

    /** Adds the fragment over the host's content, as a host adds a screen. */
    private fun host(main: Activity, fragment: Fragment) {
        (main as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
    }

    /** The texts shown under a view. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The positions of the shifts the older schedule lists (rows off the screen included). */
    private fun positionsListed(schedule: KtShiftFragment): Set<Long> {
        val adapter = schedule.mShiftList.adapter as? GroupAdapter<*> ?: return emptySet()
        return (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? CustomShiftItem)?.shift?.position }.toSet()
    }

    /** The shift as the app's own shift manager fetches it from the stub. */
    private fun shiftFromServer(main: Activity, id: Long): Shift {
        val presenter = KtShiftFragment().also { HumanityApplication.get(main).appComponent.inject(it) }.mShiftsPresenter
        var loaded: Shift? = null
        presenter.ktShiftsManager.getOneShift(id, object : BaseObjectLoadListener<Shift> {
            override fun onEntityLoaded(loadedObject: Shift) {
                loaded = loadedObject
            }

            override fun onError(message: String) = throw AssertionError(message)
        })
        waitUntil("the shift loads") { loaded != null }
        return loaded!!
    }
}
