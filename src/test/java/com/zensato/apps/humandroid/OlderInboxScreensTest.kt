/*
 * Drives the older inbox fragment and the dashboard's pending items inside the signed-in main
 * activity, checking each outcome against the stub server's store. The inbox test swaps
 * InboxMainFragment into the dashboard container and cycles its lifecycle. It then presses list
 * rows with synthetic touch events sent to the enclosing RecyclerView: a short press opens a
 * thread, and a held one selects the row for deletion. The dashboard test binds a new pending item
 * of each type, clicks it, and checks which fragment the container then holds.
 */
package com.zensato.apps.humandroid

import android.app.Dialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zensato.apps.humandroid.adapter.items.DashboardPendingRequestsItem
import com.zensato.apps.humandroid.databinding.DashboardPendingRequestsItemBinding
import com.zensato.apps.humandroid.fragment.conversations.ConversationsFragment
import com.zensato.apps.humandroid.fragment.droptraderelease.RequestsMainFragment
import com.zensato.apps.humandroid.fragment.leaves.LeavesMainFragment
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.fragment.conversations.InboxMainFragment
import com.zensato.apps.humandroid.testing.ScreenTest
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zensato.apps.humandroid.activity.conversations.ConversationListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The older messages screens (InboxMainFragment with its wall, inbox and sent box pages), hosted as the main screen would. */
@Config(qualifiers = "w360dp-h1600dp")
class OlderInboxScreensTest : ScreenTest() {

    /**
     * Depth-first search for the first shown TextView whose text contains the string; a hidden
     * view returns null before its children are visited, so whole hidden subtrees are skipped.
     */
    private fun textView(view: View, text: String): TextView? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString().contains(text)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) textView(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Presses the list row that shows the text, holding it for the given time. */
    private fun press(main: BottomNavigationMainActivity, text: String, holdMs: Long) {
        // Climbs from the matched text to the row that is a direct child of the RecyclerView,
        // since a row's left and top are relative to that list and give the touch point in its
        // coordinates.
        var row: View = textView(main.window.decorView, text)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        val list = row.parent as RecyclerView
        // Both events share this down time; the up event's time is read after the clock moves, so
        // the gesture lasts holdMs: 0 gives a tap, 1000 outlasts the long-press timeout.
        val now = SystemClock.uptimeMillis()
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // Advances the paused main looper's clock, running any callbacks posted for that span,
        // such as the long-press check queued on ACTION_DOWN.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs))
        list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun inboxListsConversationsAndDeletesOne() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD) as BottomNavigationMainActivity
        main.supportFragmentManager.beginTransaction()
            .replace(R.id.dashboard_container, InboxMainFragment.newInstance(false, InboxMainFragment.NO_MESSAGE), "InboxMainFragment")
            .commitNow()
        // The wall page, the inbox (the thread the employee was sent) and the sent box (their reply).
        waitUntil("wall post") { shows(main, "The autumn menu starts on Monday") }
        waitUntil("inbox and sent box") { shows(main, "Eric, can you cover Saturday morning?") && shows(main, "Yes, no problem.") }
        // The host pauses and resumes the screen: the pages load again, and a tap on the inbox row
        // opens its thread, once.
        val inbox = main.supportFragmentManager.findFragmentByTag("InboxMainFragment")!!
        // Capping the fragment at STARTED pauses it and raising the cap back to RESUMED resumes
        // it; commitNow applies each step before the next.
        main.supportFragmentManager.beginTransaction().setMaxLifecycle(inbox, Lifecycle.State.STARTED).commitNow()
        main.supportFragmentManager.beginTransaction().setMaxLifecycle(inbox, Lifecycle.State.RESUMED).commitNow()
        // Waits for the refresh spinner to stop so the press hits rows of the reloaded list.
        waitUntil("inbox loaded again") { !find<SwipeRefreshLayout>(main, "inbox_outbox_refresh").isRefreshing }
        press(main, "Eric, can you cover Saturday morning?", 0)
        val thread = awaitStarted(main)!!
        assertEquals(ConversationListActivity::class.java.name, thread.component!!.className)
        assertEquals(1L, thread.getLongExtra("key_conversation_id", 0))
        // Drains every intent still queued as started; a count of 0 means the tap opened the
        // thread only once.
        val more = generateSequence { shadowOf(main).nextStartedActivity }
        assertEquals(0, more.count { it.component?.className == ConversationListActivity::class.java.name })
        // A long press selects the inbox row; Delete, confirmed, deletes the thread for the employee.
        press(main, "Eric, can you cover Saturday morning?", 1000)
        tap(main, "Delete")
        // The confirmation may be an AppCompat or a platform AlertDialog, so the AppCompat cast is
        // tried first.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        ((dialog as? androidx.appcompat.app.AlertDialog)?.getButton(Dialog.BUTTON_POSITIVE)
            ?: (dialog as android.app.AlertDialog).getButton(Dialog.BUTTON_POSITIVE)).performClick()
        // If conversation 1 had no messages, this `all` would hold at once.
        waitUntil("thread deleted in the stub") {
            server.store().all("messages").filter { it.get("conversation").asLong == 1L }
                .all { m -> m.getAsJsonArray("deleted_by").any { it.asLong == 2L } }
        }
        waitUntil("row gone") { !shows(main, "Eric, can you cover Saturday morning?") }
        assertTrue(shows(main, "Your inbox is empty."))
    }

    @Test
    fun dashboardPendingItemsOpenTheirScreens() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD) as BottomNavigationMainActivity
        // Binds a pending item of the given type, with a count of 2, to a binding that no list
        // holds, then clicks its root; the item itself navigates the main activity.
        fun tapItem(type: Int) {
            val binding = DashboardPendingRequestsItemBinding.inflate(main.layoutInflater)
            DashboardPendingRequestsItem().apply { setType(type); setNumberOfPendingRequests(2) }.bind(binding, 0)
            binding.root.performClick()
            idle()
        }
        // Whichever fragment currently fills the dashboard container.
        fun shown() = main.supportFragmentManager.findFragmentById(R.id.dashboard_container)
        // Pending messages open the Messages tab on its inbox page.
        tapItem(DashboardPendingRequestsItem.TYPE_MESSAGES)
        assertTrue(shown() is ConversationsFragment)
        // Tab 1 is the inbox page; the safe call lets the wait retry until the tab layout exists.
        waitUntil("inbox page") { find<TabLayout>(main, "tab_layout")?.selectedTabPosition == 1 }
        tapItem(DashboardPendingRequestsItem.TYPE_MANAGE_REQUESTS)
        assertTrue(shown() is RequestsMainFragment)
        assertEquals(true, shown()!!.requireArguments().getBoolean("force_manage"))
        tapItem(DashboardPendingRequestsItem.TYPE_PENDING_LEAVE)
        assertTrue(shown() is LeavesMainFragment)
    }
}
