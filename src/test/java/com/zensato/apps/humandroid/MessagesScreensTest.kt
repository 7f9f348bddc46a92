package com.zensato.apps.humandroid

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity
import com.zensato.apps.humandroid.testing.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Messaging and push jobs (JOBS.md J1-J6, N1, N2, N5) driven from their screens. */
class MessagesScreensTest : ScreenTest() {

    /** Signs in and opens the Messages tab as the bottom bar does. */
    private fun messages(): Activity {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        (main as BottomNavigationMainActivity).onIconSelected(main.resources.getIdentifier("navigation_inbox", "id", main.packageName))
        idle()
        return main
    }

    /** Waits for the text, then taps the view that shows it (or its nearest clickable parent). */
    private fun tap(screen: Activity, text: String) {
        waitUntil(text) { shows(screen, text) }
        var view: View? = shown(screen.window.decorView, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        (view ?: throw AssertionError("nothing to tap on $text")).performClick()
        idle()
    }

    private fun shown(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString().contains(text)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) shown(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the positive button of the dialog the screen shows. */
    private fun confirm() {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: throw AssertionError("no dialog")
        ((dialog as? androidx.appcompat.app.AlertDialog)?.getButton(Dialog.BUTTON_POSITIVE)
            ?: (dialog as android.app.AlertDialog).getButton(Dialog.BUTTON_POSITIVE)).performClick()
        idle()
    }

    private fun messagesOf(conversation: Long): List<JsonObject> =
        server.store().all("messages").filter { it.get("conversation").asLong == conversation }

    @Test
    fun wallAndInboxShowTheirPosts() {
        val main = messages()
        // J1: the wall page shows the seed's post and its comment.
        waitUntil("wall post") { shows(main, "The autumn menu starts on Monday") && shows(main, "Can't wait!") }
        // J3: the inbox page shows the thread the employee was sent.
        find<TabLayout>(main, "tab_layout").getTabAt(1)!!.select()
        waitUntil("inbox") { shows(main, "Eric, can you cover Saturday morning?") }
    }
}
