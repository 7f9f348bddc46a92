package com.zensato.apps.humandroid

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.ShortcutManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RatingBar
import android.content.DialogInterface
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.EventPlugin
import com.segment.analytics.kotlin.core.platform.Plugin
import com.selvavik.apps.common.analytics.SegmentTracker
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.zensato.app.core.model.TimecoLoginData
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.activity.TimecoWebWidgetActivity
import com.zensato.apps.humandroid.activity.clair.ClairActivity
import com.zensato.apps.humandroid.adapter.items.dashboard.BirthdayEmployeesItem
import com.zensato.apps.humandroid.adapter.items.dashboard.CountItem
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardShiftItem
import com.zensato.apps.humandroid.adapter.items.dashboard.HorizontalItemsItem
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.appwidget.HumanityWidgetProvider
import com.zensato.apps.humandroid.appwidget.WidgetService
import com.zensato.apps.humandroid.testing.ScreenTest
import com.zensato.apps.humandroid.viewmodels.WidgetType
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity

/** The main screen's jobs: navigation, the dashboard and its cards, settings. */
class DashboardScreensTest : ScreenTest() {

    private fun shown(screen: Activity, id: String) = find<View>(screen, id)?.isShown == true

    /**
     * The dashboard shows the announcement of the stored version response, and its shift
     * card offers at most one of clock in, clock out and resume shift at a time.
     */
    @Test
    fun dashboardShowsTheAnnouncementAndOneClockAction() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        waitUntil("the announcement") { shows(main, "Welcome to the new app") }
        assertTrue(shows(main, "Your schedule, time clock and messages are all here."))
        val actions = listOf("clock_in_button", "clock_out_button", "resume_shift_button").count { shown(main, it) }
        assertTrue("clock actions shown at once: $actions", actions <= 1)
    }

    /** The dashboard card that shows the item of the given type, scrolled into view as a user would. */
    private fun card(main: Activity, type: String): View? = card(main) { it.javaClass.simpleName == type }

    private fun card(main: Activity, which: (Item<*>) -> Boolean): View? {
        val list = find<RecyclerView>(main, "swipe_list_recycler") ?: return null
        val adapter = list.adapter as GroupieAdapter
        val position = (0 until adapter.itemCount).firstOrNull { which(adapter.getItem(it)) } ?: return null
        list.scrollToPosition(position)
        idle()
        return list.layoutManager?.findViewByPosition(position)
    }

    private fun cardShown(main: Activity, type: String, id: String) =
        card(main, type)?.findViewById<View>(main.resources.getIdentifier(id, "id", main.packageName))?.isShown == true

    private fun clickInCard(main: Activity, type: String, id: String) {
        card(main, type)!!.findViewById<View>(main.resources.getIdentifier(id, "id", main.packageName))!!.performClick()
        idle()
    }

    /** The texts a view shows, its lists' rows scrolled through one by one. */
    private fun texts(view: View?): String = when {
        view == null || view.visibility != View.VISIBLE -> ""
        view is TextView -> "${view.text}\n"
        view is RecyclerView -> (0 until (view.adapter?.itemCount ?: 0)).joinToString("") {
            view.scrollToPosition(it)
            idle()
            texts(view.layoutManager?.findViewByPosition(it))
        }
        view is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    /** The windows of the sheets and dialogs the screen's fragments show. */
    private fun sheets(main: Activity): List<View> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all((main as FragmentActivity).supportFragmentManager).mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
    }

    private fun openClock(employee: Long) = server.store().all("timeclocks")
        .firstOrNull { it["employee"].asLong == employee && it["out"].asLong == 0L }

    /** "on my way", clock in, take a break, resume and clock out from the shift card; each reaches the server. */
    @Test
    fun shiftCardClocksInTakesABreakAndClocksOut() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val clock = "ShiftClockItem"
        waitUntil("the shift card") { cardShown(main, clock, "clock_in_button") && cardShown(main, clock, "on_my_way_button") }

        clickInCard(main, clock, "on_my_way_button")
        waitUntil("on my way") { server.store().get("employees", 2).has("on_my_way") }

        clickInCard(main, clock, "clock_in_button")
        waitUntil("clocked in") { openClock(2) != null && cardShown(main, clock, "clock_out_button") }
        assertFalse(cardShown(main, clock, "clock_in_button") || cardShown(main, clock, "resume_shift_button"))

        clickInCard(main, clock, "break_out_button")
        waitUntil("on break") { cardShown(main, clock, "resume_shift_button") }
        assertEquals(1L, openClock(2)!!["events"].asJsonArray.last().asJsonObject["type"].asLong)
        clickInCard(main, clock, "resume_shift_button")
        waitUntil("back from the break") { cardShown(main, clock, "clock_out_button") }

        clickInCard(main, clock, "clock_out_button")
        waitUntil("clocked out") { openClock(2) == null && cardShown(main, clock, "clock_in_button") }
    }

    /** The dashboard's cards, in list order. */
    private fun cards(main: Activity): List<Item<*>> {
        val adapter = find<RecyclerView>(main, "swipe_list_recycler")?.adapter as? GroupieAdapter ?: return emptyList()
        return (0 until adapter.itemCount).map { adapter.getItem(it) }
    }

    /**
     * The attendance card lists who works now and who is on leave, the birthdays card whose
     * birthday comes (their rows are avatars); see more opens the sheet of who works now, with them in it.
     */
    @Test
    fun cardsShowWhoIsOnNowOnLeaveAndBirthdays() {
        // Tara's leave runs from yesterday's start to tomorrow's (by the calendar, so a 25-hour day in a zone with summer time can't end it before now).
        val day = { offset: Long -> LocalDate.now().plusDays(offset).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() }
        server.store().get("leaves", 1).apply { addProperty("start", day(-1)); addProperty("end", day(1)) }
        server.store().get("timeclocks", 1).addProperty("out", 0)
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val attendance = { cards(main).filterIsInstance<HorizontalItemsItem>().single() }

        waitUntil("who is on now") { attendance().firstItem?.whoIsOnNowList?.map { it.whoIsOnNow.employeeId } == listOf(2L) }
        waitUntil("who is on leave") { attendance().thirdItem?.whoIsOnLeaveList?.map { it.leave.leaveEmployeeId } == listOf(3L) }
        waitUntil("the attendance card's title") { "Who is on now" in texts(card(main, "HorizontalItemsItem")) }
        waitUntil("the birthdays") {
            cards(main).filterIsInstance<BirthdayEmployeesItem>().single().birthdayEmployees.any { it.getEmployee().employeeId == 2L }
        }
        // See more on the card's first page, who is on now.
        val pages = card(main, "HorizontalItemsItem")!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        pages.scrollToPosition(0)
        idle()
        pages.layoutManager!!.findViewByPosition(0)!!.findViewById<View>(R.id.see_more_button)!!.performClick()
        idle()
        waitUntil("the who-is-on sheet") { sheets(main).isNotEmpty() }
        waitUntil("the person on now in the sheet") { "Eric Evans" in texts(sheets(main).single()) }
    }

    /** The shortcut cards show the wall post, training progress, open shift and shift tasks; the request count opens messages. */
    @Test
    fun shortcutCardsShowTheirDataAndTheRequestCountOpensMessages() {
        server.store().get("messages", 1).add("read_by", com.google.gson.JsonArray())
        // The tasks card holds today's shifts whose hours (give or take three) span now, so shift 1 starts now.
        val now = System.currentTimeMillis() / 1000
        server.store().get("shifts", 1).apply { addProperty("start", now); addProperty("end", now + 3600) }
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)

        waitUntil("the latest wall post") { "The autumn menu starts on Monday" in texts(card(main, "EmployeePostItem")) }
        waitUntil("the training progress") { "0%" in texts(card(main, "ProgressItem")) }
        waitUntil("the open shift") { "4:00 PM - 10:00 PM" in texts(card(main) { it is DashboardShiftItem && it.shiftType == 1 }) }
        waitUntil("the shift tasks") { "0/1" in texts(card(main, "ShiftTasksItem")) }
        val unread = { card(main) { it is CountItem && it.type == 5 } }
        val messagesShown = { (main as FragmentActivity).supportFragmentManager.findFragmentByTag("InboxMainFragment") != null }
        waitUntil("the unread message count") { "1 unread message" in texts(unread()) }
        unread()!!.performClick()
        waitUntil("the messages", messagesShown)
        // Back on the dashboard, the count card still opens the messages.
        (main as BottomNavigationMainActivity).onIconSelected(R.id.navigation_dashboard)
        waitUntil("the dashboard again") { !messagesShown() && unread() != null }
        unread()!!.performClick()
        waitUntil("the messages again", messagesShown)
    }

    /** Switching a widget off in the widget settings stores it and takes its card off the dashboard. */
    @Test
    fun widgetSettingsSwitchTheBirthdaysCardOff() {
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        waitUntil("the birthdays card") { card(main, "BirthdayEmployeesItem") != null }
        click(main, "swipe_list_icon")
        val settings = next(main)
        val birthdays = settings.getString(ResourceIds.widget_title_type_6)
        val rows = find<RecyclerView>(settings, "content_recycler_view")!!
        val row = (0 until rows.adapter!!.itemCount).firstNotNullOf { position ->
            rows.scrollToPosition(position)
            idle()
            rows.layoutManager!!.findViewByPosition(position)?.takeIf { "$birthdays\n" in texts(it) }
        }
        row.findViewById<View>(R.id.adapter_switch)!!.performClick()
        click(settings, "primary_button")
        assertTrue(settings.isFinishing)
        assertTrue(AppPrefs.getString("prefs:widget_settings").contains("\"widget_on\":false"))
        // Back on the dashboard, the user pulls it to refresh.
        val refresh = find<SwipeRefreshLayout>(main, "swipe_refresh")!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil("the birthdays card gone") { card(main, "BirthdayEmployeesItem") == null }
    }

    /** The pay-partner screen loads the onboarding page the server hands out for the employee. */
    @Test
    fun payPartnerScreenLoadsTheOnboardingPage() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val clair = start(Intent(app, ClairActivity::class.java))
        val page = find<WebView>(clair, "web_view")!!
        waitUntil("the onboarding page") { shadowOf(page).lastLoadedUrl?.contains("/clair/widget?employee_id=2&inSdk=true") == true }
    }

    /** P2: signing in publishes the launcher shortcuts; "New message" opens the message screen. */
    @Test
    fun signInPublishesTheLauncherShortcuts() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val shortcuts = app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.associateBy { it.id }
        assertEquals(setOf("shortcut_time_clock", "shortcut_new_message", "shortcut_new_conversation"), shortcuts.keys)
        assertEquals("NewMessageActivity", start(shortcuts.getValue("shortcut_new_message").intent!!).javaClass.simpleName)
    }

    /** The partner punch widget loads the page whose URL the partner service hands out for its name. */
    @Test
    fun partnerWidgetLoadsItsPage() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        // What the TCP sign-in stores for the partner service.
        AppPrefs.saveTimecoLoginData(TimecoLoginData("harborcafe", "4321"))
        val widget = start(TimecoWebWidgetActivity.createIntent(app, WidgetType.PUNCH))
        val page = find<WebView>(widget, "web_view")!!
        waitUntil("the punch page") { shadowOf(page).lastLoadedUrl?.contains("timeco/widget/HumanityTimecardWidget?employee=3") == true }
    }

    /** P1: the home-screen widget shows its buttons, and its list holds my next shifts with the tap that opens one. */
    @Test
    fun homeScreenWidgetListsMyNextShifts() {
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(HumanityWidgetProvider::class.java, R.layout.humanity_widget_layout)
        assertTrue(widgets.getViewFor(id).findViewById<View>(R.id.widget_shift_calendar) != null)

        // The launcher binds the list's service and asks its factory for the rows, off the main thread.
        val rows = Robolectric.setupService(WidgetService::class.java).onGetViewFactory(Intent(app, WidgetService::class.java))
        rows.onCreate()
        val load = Thread { rows.onDataSetChanged() }.apply { start() }
        waitUntil("the widget's shifts") { !load.isAlive }
        assertTrue(rows.count > 0)
        val row = rows.getViewAt(0)
        assertTrue("Barista" in texts(row.apply(app, FrameLayout(app))))

        // A tap on the row: the launcher sends the list's template with the row's fill-in intent.
        val template = widgets.getViewFor(id).findViewById<View>(R.id.widget_shift_list)!!.tag as PendingIntent
        fun field(of: Any, name: String) = of.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(of)
        val click = (field(row, "mActions") as List<*>).first { it!!.javaClass.simpleName == "SetOnClickResponse" }!!
        val fillIn = field(field(click, "mResponse"), "mFillIntent") as Intent
        template.send(app, 0, fillIn)
        val details = next(start(shadowOf(app).nextStartedActivity))
        assertEquals("ShiftDetailsActivity", details.javaClass.simpleName)
        assertEquals(fillIn.getLongExtra("key_shift_id", 0), details.intent.getLongExtra("shift_id", -1))
    }

    /** The launch trace the dashboard closes counts the stored locations under its location metric. */
    @Test
    fun launchTraceCountsTheLocations() {
        val component = HumanityApplication.getInstance(app).appComponent
        fun provided(name: String) = (component.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(component) as Provider<*>).get()
        val traces = com.zensato.app.core.performance.PerformanceTracker::class.java.getDeclaredField("traces").apply { isAccessible = true }
            .get(provided("performanceProvider")) as Map<*, *>
        signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        var trace: com.google.firebase.perf.metrics.Trace? = null
        waitUntil("the launch metrics") {
            traces.values.map { it as com.google.firebase.perf.metrics.Trace }.firstOrNull { it.getLongMetric("location_number") > 0 }.also { trace = it } != null
        }
        val locations = com.zensato.apps.humandroid.testing.SignIn.database(app).locationRepository.count()
        assertEquals(locations.toLong(), trace!!.getLongMetric("location_number"))
    }

    /** X1: the widget status the dashboard computes reaches the analytics service, here a plugin in its pipeline. */
    @Test
    fun dashboardWidgetStatusReachesAnalytics() {
        val tracked = CopyOnWriteArrayList<TrackEvent>()
        val component = HumanityApplication.getInstance(app).appComponent
        val provider = component.javaClass.getDeclaredField("analyticsTrackerProvider").apply { isAccessible = true }.get(component)
        val tracker = (provider as Provider<*>).get() as AnalyticsTracker
        val segment = AnalyticsTracker::class.java.getDeclaredField("analyticsSdk").apply { isAccessible = true }.get(tracker) as SegmentTracker
        segment.analytics.add(object : EventPlugin {
            override val type = Plugin.Type.After
            override lateinit var analytics: Analytics
            override fun track(payload: TrackEvent): BaseEvent { tracked.add(payload); return payload }
        })

        // The rate-us card shows once its five days have passed.
        AppPrefs.saveLong("prefs:postpone_show_rate_us_widget", 1L)
        val main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD)
        waitUntil("the widget status event") { tracked.any { it.event == "d_widget_status_and_positioning" } }
        val status = tracked.first { it.event == "d_widget_status_and_positioning" }.properties
        assertEquals("on", status["Birthdays status"]?.jsonPrimitive?.content)
        assertEquals(2L, status["user_id"]?.jsonPrimitive?.content?.toLong())

        // Four stars: the app asks for feedback and reports the days since the first sign-in, today's.
        var ratingBar: RatingBar? = null
        waitUntil("the rate-us card") { card(main, "RateUsItem")?.findViewById<RatingBar>(R.id.ratingCardRatingBar).also { ratingBar = it } != null }
        ratingBar!!.rating = 4f
        idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(R.string.rating_suggest_feedback_positive_button), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        waitUntil("the rating event") { tracked.any { it.event == "d_user_rated_the_app" } }
        val rated = tracked.first { it.event == "d_user_rated_the_app" }.properties
        val days = rated["days_to_rated"]!!.jsonPrimitive.content.toFloat()
        assertTrue("days_to_rated $days", days in 0f..1f)
    }
}
