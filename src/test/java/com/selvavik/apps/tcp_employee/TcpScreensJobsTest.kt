package com.selvavik.apps.tcp_employee

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.selvavik.apps.tcp_employee.adapter.items.dashboard.ClockDashboardItem
import com.selvavik.apps.tcp_employee.activities.TcpEmployeeAttestationActivity
import com.selvavik.apps.tcp_employee.activities.TcpLastPunchActivity
import com.selvavik.apps.tcp_employee.activities.TcpLoginActivity
import com.selvavik.apps.tcp_employee.activities.TcpQrScannerActivity
import com.selvavik.apps.tcp_employee.activities.ledger.TcpLedgerActivity
import com.selvavik.apps.tcp_employee.databinding.DetailCardBinding
import com.selvavik.apps.tcp_employee.databinding.FormScreenBinding
import com.selvavik.apps.tcp_employee.fragments.hours.TcpHoursFragment
import com.zensato.apps.humandroid.testing.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder

/** The TCP time-clock module's jobs, driven from the screens after signing in as the TCP employee. */
class TcpScreensJobsTest : ScreenTest() {

    /**
     * T0, T1: sign-in sets the module up with the company's menu; the card clocks in through every step the
     * company turns on (job code, photo, custom field, messages) and out through the break entry and the question.
     */
    @Test
    fun dashboardCardClocksInWithAJobCodeAndOutAnsweringTheQuestion() {
        val main = signInTcp(attested = true)
        val card = card(main)
        waitUntil("the clock-in button") { card.primaryButton.isShown && card.primaryButton.isEnabled }
        print(main)
        assertCardOffers(main, listOf("Clock In", "Missed Clock In", "Last punch"), listOf("Clock Out", "Start Break", "Return From Break", "Action button", "Secondary"))
        card.primaryButton.performClick()
        val jobs = next(main)
        waitUntil("the job codes") { shows(jobs, "Catering") }
        print(jobs)
        clickText(jobs, "Catering")

        val photo = next(jobs) as com.selvavik.apps.tcp_employee.activities.TcpTakePhotoActivity
        print(photo)
        // The camera can't run here: the picture it would hand the screen is set as its capture does.
        photo.getViewModel().setPhoto(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888))
        click(photo, "continue_button")

        val field = next(photo)
        waitUntil("the custom field") { shows(field, "Vehicle plate") }
        print(field)
        findInput(field.window.decorView)!!.setText("AB-123")
        idle()
        binding<com.selvavik.apps.tcp_employee.databinding.RefreshableFormBinding>(field).actionButton.performClick()

        val messages = next(field)
        waitUntil("the message") { shows(messages, "walk-in freezer") }
        print(messages)
        clickText(messages, "walk-in freezer")
        print(messages)
        tap(messages, "Continue")

        val tara = server.store().get("employees", 3).getAsJsonObject("tcp")
        waitUntil("the clock-in on the server") { tara.get("state").asString == "in" }
        val punch = server.store().all("tcp_punches").last()
        assertEquals(12L, punch.get("job").asLong)
        assertTrue(punch.get("photo").asString.startsWith("data:image/png;base64,"))
        assertEquals("AB-123", punch.getAsJsonObject("fields").get("91").asString)
        assertEquals(101L, tara.getAsJsonArray("read_messages")[0].asLong)
        waitUntil("the last step closes") { messages.isFinishing }
        backTo(main)
        waitUntil("the clock-out button") { card(main).secondaryButton.isShown }
        print(main)
        assertCardOffers(main, listOf("Clock Out", "Start Break", "Missed Clock Out", "Change Job"), listOf("Clock In", "Missed Clock In"))

        // She clocks out hours later, and the server proposes a break in the middle of the shift.
        val clockedIn = shiftStart()
        punch.addProperty("in", clockedIn)
        tara.addProperty("since", clockedIn)
        card(main).secondaryButton.performClick()
        val breaks = next(main)
        waitUntil("the break entry") { shows(breaks, "Break type") }
        print(breaks)
        tap(breaks, "Submit")
        val question = next(breaks)
        waitUntil("the question") { shows(question, "breaks you were due") }
        print(question)
        binding<com.selvavik.apps.tcp_employee.databinding.ToolbarRefreshBinding>(question).secondaryButton.performClick()
        waitUntil("the clock-out on the server") { tara.get("state").asString == "out" }
        assertTrue(punch.get("out").asLong > 0)
        assertTrue(punch.getAsJsonArray("answers")[0].asJsonObject.get("answer").asBoolean)
        assertEquals(31L, punch.getAsJsonArray("entered_breaks")[0].asJsonObject.get("type").asLong)
        assertEquals(1800L, punch.get("breaks").asLong)
        waitUntil("the last step closes") { question.isFinishing }
        backTo(main)
        waitUntil("the clock-in button again") { card(main).primaryButton.isShown }
        print(main)
        assertCardOffers(main, listOf("Clock In", "Missed Clock In"), listOf("Clock Out", "Start Break", "Missed Clock Out"))
    }

    /**
     * The company's other custom fields on clock-in (a date, a partial date, a time, a list, a list of dates
     * with entry) are asked from the card, each on its screen; a date before the first allowed day and no birthday
     * are refused, and the answers reach the punch.
     */
    @Test
    fun dashboardCardClocksInAnsweringTheDateTimeAndListFields() {
        customFieldsOnly { it != 91L }
        val today = java.time.LocalDate.now()
        val (_, jobs) = clockInOnCatering()

        val date = next(jobs)
        waitUntil("the date field") { shows(date, "Delivery date") }
        print(date)
        pickDay(date, today.minusDays(1))
        print(date)
        tap(date, "Submit")
        closeRefusal("Enter a valid delivery date")
        pickDay(date, today.plusDays(3))
        print(date)
        tap(date, "Submit")

        val partial = next(date)
        waitUntil("the partial date field") { shows(partial, "Birthday") }
        print(partial)
        tap(partial, "Submit")
        closeRefusal("Enter a valid birthday")
        tap(partial, "Pick a date")
        val dayMonth = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dayMonth.findViewById<android.widget.Spinner>(partial.resources.getIdentifier("second_spinner", "id", partial.packageName))!!.setSelection(2)
        idle()
        dayMonth.findViewById<android.widget.Spinner>(partial.resources.getIdentifier("first_spinner", "id", partial.packageName))!!.setSelection(13)
        idle()
        printDialog(dayMonth)
        dayMonth.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        print(partial)
        tap(partial, "Submit")

        val time = next(partial)
        waitUntil("the time field") { shows(time, "Time you arrived") }
        print(time)
        pickDay(time, today, 7)
        print(time)
        tap(time, "Submit")

        val station = next(time)
        waitUntil("the stations") { shows(station, "Register") }
        print(station)
        clickText(station, "Bar")
        tap(station, "Submit")

        val event = next(station)
        waitUntil("the event dates") { shows(event, "Catering event date") }
        print(event)
        click(event, "floatingActionButton")
        val eventDay = next(event)
        print(eventDay)
        pickDay(eventDay, today.plusDays(10))
        tap(eventDay, "Submit")

        val tara = server.store().get("employees", 3).getAsJsonObject("tcp")
        waitUntil("the clock-in on the server") { tara.get("state").asString == "in" }
        val fields = server.store().all("tcp_punches").last().getAsJsonObject("fields")
        val arrived = today.format(java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy", java.util.Locale.US)) + " 07:30"
        assertEquals(listOf(mdy(today.plusDays(3)), "03/14/${today.year}", arrived, "Bar", mdy(today.plusDays(10))), (92..96).map { fields.get("$it").asString })
    }

    /**
     * T1: back on a custom field opened from the field list goes back to the list and leaves the clock-in going on;
     * back on a field opened alone tells the screen once.
     */
    @Test
    fun backOnTheInputFieldsScreenIsHandledOnce() {
        customFieldsOnly { it == 91L }
        val (_, jobs) = clockInOnCatering()
        val field = next(jobs)
        waitUntil("the custom field") { shows(field, "Vehicle plate") }
        val fromList = start(android.content.Intent(field.intent).putExtra("key:previous_screen_tcp_state",
            field.intent.getParcelableExtra<android.os.Parcelable>("key:tcp_input_state")))
        fromList.onBackPressed()
        assertEquals(com.selvavik.apps.tcp_employee.activities.TcpCustomFieldListActivity::class.java.name,
            shadowOf(fromList).nextStartedActivity.component!!.className)
        idle()
        findInput(field.window.decorView)!!.setText("AB-123")
        idle()
        binding<com.selvavik.apps.tcp_employee.databinding.RefreshableFormBinding>(field).actionButton.performClick()
        waitUntil("the clock-in on the server") { server.store().get("employees", 3).getAsJsonObject("tcp").get("state").asString == "in" }

        val alone = start(field.intent) as com.selvavik.apps.tcp_employee.activities.TcpErrorActivity
        var backs = 0
        alone.listener = object : com.selvavik.apps.tcp_employee.activities.TcpErrorActivity.NavigationListener {
            override fun onDismiss() {}
            override fun onBack() { backs++ }
        }
        alone.onBackPressed()
        assertEquals(1, backs)
    }

    /** T1: back on a date field opened from the field list goes back to the list and leaves the clock-in going on. */
    @Test
    fun backOnTheDateFieldScreenLeavesTheClockInGoingOn() {
        customFieldsOnly { it == 92L }
        val (_, jobs) = clockInOnCatering()
        val date = next(jobs)
        waitUntil("the date field") { shows(date, "Delivery date") }
        val fromList = start(android.content.Intent(date.intent).putExtra("key:previous_screen_tcp_state",
            date.intent.getParcelableExtra<android.os.Parcelable>("key:custom_field_date_time_state")))
        fromList.onBackPressed()
        assertEquals(com.selvavik.apps.tcp_employee.activities.TcpCustomFieldListActivity::class.java.name,
            shadowOf(fromList).nextStartedActivity.component!!.className)
        idle()
        pickDay(date, java.time.LocalDate.now().plusDays(3))
        tap(date, "Submit")
        waitUntil("the clock-in on the server") { server.store().get("employees", 3).getAsJsonObject("tcp").get("state").asString == "in" }
    }

    /** T1: the card starts a break (choosing its type) and returns from it; on the break it offers only the return. */
    @Test
    fun dashboardCardStartsAndEndsABreak() {
        val tara = server.store().get("employees", 3).getAsJsonObject("tcp")
        val now = System.currentTimeMillis() / 1000
        tara.addProperty("state", "in")
        tara.addProperty("since", now - 3600)
        // Her last punch is still open: she clocked in an hour ago.
        server.store().get("tcp_punches", 2).apply { addProperty("in", now - 3600); addProperty("out", 0) }
        val main = signInTcp(attested = true)
        waitUntil("the break button") { card(main).actionButton.isShown }
        card(main).actionButton.performClick()
        val types = next(main)
        waitUntil("the break types") { shows(types, "Rest break") }
        print(types)
        clickText(types, "Rest break")
        waitUntil("the break on the server") { tara.get("state").asString == "break" }
        assertEquals(32L, tara.get("breakType").asLong)
        waitUntil("the last step closes") { types.isFinishing }
        backTo(main)
        waitUntil("the return button") { card(main).cancelButton.isShown }
        print(main)
        assertCardOffers(main, listOf("Return From Break", "On break since"), listOf("Clock Out", "Missed Clock Out", "Start Break", "Clock In"))
        card(main).cancelButton.performClick()
        waitUntil("the return on the server") { tara.get("state").asString == "in" }
        waitUntil("the clock-out button") { card(main).secondaryButton.isShown }

        // Back at work she changes the cost code, which starts a new punch on it.
        card(main).deleteButton.performClick()
        val costs = next(main)
        waitUntil("the cost codes") { shows(costs, "Events") }
        print(costs)
        clickText(costs, "Events")
        waitUntil("the punch on the new cost code") { server.store().all("tcp_punches").last().get("cost").asLong == 22L }
    }

    /** The cost code screen marks her current cost code among the recent ones from the start. */
    @Test
    fun costCodeScreenMarksTheCurrentCodeAmongTheRecentOnes() {
        val now = System.currentTimeMillis() / 1000
        server.store().get("employees", 3).getAsJsonObject("tcp").apply { addProperty("state", "in"); addProperty("since", now - 3600) }
        server.store().get("tcp_punches", 2).apply { addProperty("in", now - 3600); addProperty("out", 0) }
        val main = signInTcp(attested = true)
        waitUntil("the clock-out button") { card(main).secondaryButton.isShown }
        card(main).deleteButton.performClick()
        val costs = next(main)
        val recent = binding<com.selvavik.apps.tcp_employee.databinding.TabbedListBinding>(costs).primaryList
        waitUntil("the recent cost codes") { findText(recent, "Store operations") != null }
        print(costs)
        assertEquals(costs.getColor(AppColors.selectedText), (findText(recent, "Store operations") as android.widget.TextView).currentTextColor)
    }

    /**
     * With the company's time zone, work profile, covered employee, labor standards and tracked values turned on
     * for clock-in, the card clocks in through each of their screens; an amount above its limit is refused, and every
     * answer is kept on the punch.
     */
    @Test
    fun dashboardCardClocksInThroughTheCompanysFurtherSteps() {
        val cfg = tcpConfig()
        cfg.addProperty("photo_on_clock_in", false)
        cfg.add("custom_fields", com.google.gson.JsonArray())
        turnOn("in", "GatherTimeZone", "GatherWorkProfile", "GatherCoveredEmployee", "GatherLaborStandards", "GatherTrackedValues")
        val tara = server.store().get("employees", 3).getAsJsonObject("tcp")
        tara.add("read_messages", com.google.gson.JsonArray().apply { add(101) })
        val (_, jobs) = clockInOnCatering()

        val zones = next(jobs)
        waitUntil("the time zones") { shows(zones, "Eastern Time (US & Canada)") }
        print(zones)
        clickText(zones, "Eastern Time (US & Canada)")
        val profiles = next(zones)
        waitUntil("the work profiles") { shows(profiles, "Standard") }
        print(profiles)
        clickText(profiles, "Standard")
        val coworkers = next(profiles)
        waitUntil("the coworkers") { shows(coworkers, "Eric Evans") }
        print(coworkers)
        clickText(coworkers, "Eric Evans")

        val amounts = next(coworkers)
        waitUntil("the labor standards") { labels(amounts) == listOf("Sandwiches made", "Soup made (litres)") }
        print(amounts)
        println("  labels: " + labels(amounts))
        val form = binding<com.selvavik.apps.tcp_employee.databinding.RefreshableFormBinding>(amounts)
        val (sandwiches, soup) = inputs(amounts.window.decorView)
        sandwiches.setText("250")
        soup.setText("12.5")
        idle()
        print(amounts)
        assertTrue("250 sandwiches is over the limit", !form.actionButton.isEnabled)
        sandwiches.setText("120")
        idle()
        waitUntil("the amounts accepted") { form.actionButton.isEnabled }
        form.actionButton.performClick()

        val tracked = next(amounts)
        waitUntil("the tracked values") { labels(tracked) == listOf("Delivery miles", "Cash tips ($)") }
        print(tracked)
        println("  labels: " + labels(tracked))
        val miles = inputs(tracked.window.decorView)[0]
        val send = binding<com.selvavik.apps.tcp_employee.databinding.RefreshableFormBinding>(tracked).actionButton
        miles.setText("160")
        idle()
        assertTrue("160 miles is over the limit", !send.isEnabled)
        miles.setText("23.5")
        idle()
        waitUntil("the miles accepted") { send.isEnabled }
        send.performClick()

        waitUntil("the clock-in on the server") { tara.get("state").asString == "in" }
        val steps = server.store().all("tcp_punches").last().getAsJsonArray("steps").associate { it.asJsonObject.get("step").asString to it.asJsonObject }
        assertEquals("Eastern Standard Time", steps["SubmitTimeZone"]!!.getAsJsonObject("body").getAsJsonArray("ArrSelectedSelections")[0].asString)
        assertEquals("41", steps["SubmitWorkProfile"]!!.get("id").asString)
        assertEquals("2", steps["SubmitCoveredEmployee"]!!.get("id").asString)
        val standards = steps["SubmitLaborStandards"]!!.getAsJsonObject("body").getAsJsonArray("ArrWorkflowLaborStandards")
        assertEquals(listOf("120.0", "12.5"), standards.map { it.asJsonObject.getAsJsonObject("ObjDecimalInputAmount").get("StrValue").asString })
        val values = steps["SubmitTrackedFields"]!!.getAsJsonObject("body")
        assertEquals("23.5", values.getAsJsonObject("ObjTextInputTrack1").get("StrValue").asString)
        assertEquals("0.00", values.getAsJsonObject("ObjTextInputTrack2").get("StrValue").asString)
    }

    /** T1: from the card, a missed clock-in and then a missed clock-out are confirmed on the missed punch screen and kept as missed punches. */
    @Test
    fun dashboardCardEntersMissedPunches() {
        val main = signInTcp(attested = true)
        waitUntil("the missed clock-in") { card(main).statusText.isShown }
        card(main).statusText.performClick()
        val missedIn = next(main)
        print(missedIn)
        click(missedIn, "saveButton")
        val tara = server.store().get("employees", 3).getAsJsonObject("tcp")
        waitUntil("the missed clock-in on the server") { tara.get("state").asString == "in" }
        val punch = server.store().all("tcp_punches").last()
        assertTrue(punch.get("missed_in").asBoolean)
        waitUntil("the last step closes") { missedIn.isFinishing }
        backTo(main)

        waitUntil("the missed clock-out") { card(main).statusText.isShown && card(main).statusText.text == "Missed Clock Out" }
        card(main).statusText.performClick()
        val missedOut = next(main)
        print(missedOut)
        click(missedOut, "saveButton")
        waitUntil("the missed clock-out on the server") { tara.get("state").asString == "out" }
        assertTrue(punch.get("missed_out").asBoolean && punch.get("out").asLong > punch.get("in").asLong)
    }

    /**
     * Clocking out, the break entry's type is changed on its picker, the meal-break and missed-break
     * questions are answered and the missed break is entered (one that ends before it starts is refused); all reach the punch.
     */
    @Test
    fun dashboardCardClocksOutThroughTheBreakQuestionsAndTheMissedBreak() {
        val tara = server.store().get("employees", 3).getAsJsonObject("tcp")
        val clockedIn = shiftStart()
        tara.addProperty("state", "in")
        tara.addProperty("since", clockedIn)
        val punch = server.store().get("tcp_punches", 2).apply { addProperty("in", clockedIn); addProperty("out", 0) }
        val cfg = tcpConfig()
        cfg.remove("clock_out_question")
        turnOn("out", "GatherQuestionOnMealBreak", "GatherQuestionOnMissedBreakEntry", "GatherBreakInfoForMissedBreak")
        val main = signInTcp(attested = true)
        waitUntil("the clock-out button") { card(main).secondaryButton.isShown }
        card(main).secondaryButton.performClick()
        val breaks = next(main)
        waitUntil("the break entry") { shows(breaks, "Meal break") }
        // Without a break the break's rows go; with one they come back.
        tap(breaks, "I took no break")
        assertTrue(!shows(breaks, "Break type"))
        tap(breaks, "I took a break")
        tap(breaks, "Break type")
        val types = next(breaks)
        waitUntil("the break types") { shows(types, "Rest break") }
        print(types)
        clickText(types, "Rest break")
        shadowOf(breaks).receiveResult(types.intent, shadowOf(types).resultCode, shadowOf(types).resultIntent)
        waitUntil("the chosen type") { shows(breaks, "Rest break") }
        print(breaks)
        tap(breaks, "Submit")

        val meal = next(breaks)
        waitUntil("the meal-break question") { shows(meal, "fifth hour") }
        print(meal)
        binding<com.selvavik.apps.tcp_employee.databinding.ToolbarRefreshBinding>(meal).secondaryButton.performClick()
        val missed = next(meal)
        waitUntil("the missed-break question") { shows(missed, "miss a break") }
        print(missed)
        binding<com.selvavik.apps.tcp_employee.databinding.ToolbarRefreshBinding>(missed).secondaryButton.performClick()
        val entry = next(missed)
        waitUntil("the missed break entry") { shows(entry, "Enter your missed break") }
        print(entry)
        // The break is set to end before it starts: the server refuses it, and the form takes the right end.
        val start = java.time.Instant.ofEpochSecond((clockedIn + System.currentTimeMillis() / 1000) / 2).atZone(java.time.ZoneId.systemDefault()).toLocalTime()
        setTime(entry, "Break end", start.minusMinutes(10).hour, start.minusMinutes(10).minute)
        tap(entry, "Submit")
        val refused = printDialog("the refusal", "must end after it starts")
        assertTrue(refused.findViewById<android.widget.TextView>(android.R.id.message)!!.text.contains("must end after it starts"))
        refused.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val end = start.plusMinutes(20)
        setTime(entry, "Break end", end.hour, end.minute)
        tap(entry, "Submit")

        waitUntil("the clock-out on the server") { tara.get("state").asString == "out" }
        val steps = punch.getAsJsonArray("steps").map { it.asJsonObject }
        assertEquals(listOf("SubmitQuestionOnMealBreak", "SubmitMissedBreakQuestion", "SubmitGatherMissedBreak"), steps.map { it.get("step").asString })
        assertEquals("true", steps[0].getAsJsonObject("query").get("response").asString)
        assertEquals(listOf(32L, 31L), punch.getAsJsonArray("entered_breaks").map { it.asJsonObject.get("type").asLong })
        assertEquals("%02d:%02d".format(end.hour, end.minute), punch.getAsJsonArray("entered_breaks")[1].asJsonObject.get("stop").asString)
    }

    /**
     * A missed clock-in is confirmed and its summary checked in the missed punch screen's dialogs before it
     * is made; a missed clock-out that makes the shift longer than 12 hours is shortened to 12 once confirmed.
     */
    @Test
    fun dashboardCardConfirmsMissedPunchesAndShortensALongOne() {
        val cfg = tcpConfig()
        turnOn("missed_in", "GatherMissedPunchConfirmation", "GatherMissedPunchSummaryConfirmation")
        turnOn("missed_out", "GatherShortenMissedPunch")
        val main = signInTcp(attested = true)
        waitUntil("the missed clock-in") { card(main).statusText.isShown }
        card(main).statusText.performClick()
        val missedIn = next(main)
        click(missedIn, "saveButton")
        val tara = server.store().get("employees", 3).getAsJsonObject("tcp")
        val confirmation = printDialog("the confirmation", "Missed punch: Clock-in")
        assertEquals("out", tara.get("state").asString)
        confirmation.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val summary = printDialog("the summary", "Date in")
        summary.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the missed clock-in on the server") { tara.get("state").asString == "in" }
        val punch = server.store().all("tcp_punches").last()
        assertTrue(punch.get("missed_in").asBoolean)
        assertEquals(listOf("ConfirmMissedPunch", "ConfirmMissedPunchSummary"), punch.getAsJsonArray("steps").map { it.asJsonObject.get("step").asString })
        waitUntil("the last step closes") { missedIn.isFinishing }
        backTo(main)

        // The missed clock-in was 13 hours ago.
        val since = punch.get("in").asLong - 12 * 3600
        punch.addProperty("in", since)
        tara.addProperty("since", since)
        waitUntil("the missed clock-out") { card(main).statusText.isShown && card(main).statusText.text == "Missed Clock Out" }
        card(main).statusText.performClick()
        val missedOut = next(main)
        click(missedOut, "saveButton")
        val shorten = printDialog("the shortening", "cut to 12 hours")
        shorten.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the missed clock-out on the server") { tara.get("state").asString == "out" }
        assertTrue(punch.get("missed_out").asBoolean)
        assertEquals(since + 12 * 3600, punch.get("out").asLong)
    }

    /** T7: the login attestation the server asks for today opens over the main screen and is answered there. */
    @Test
    fun loginAttestationIsAskedOnResumeAndAnswered() {
        val main = signInTcp(attested = false)
        val attestation = next(main)
        assertEquals(TcpEmployeeAttestationActivity::class.java, attestation.javaClass)
        waitUntil("the attestation's options") { find<android.widget.RadioButton>(attestation, "firstRadio")!!.isShown }
        click(attestation, "firstRadio")
        click(attestation, "submitButton")
        waitUntil("the answer on the server") { server.store().all("tcp_attestations").isNotEmpty() }
        val answer = server.store().all("tcp_attestations").last()
        assertEquals(51L, answer.get("attestation").asLong)
        assertEquals(1L, answer.get("response").asLong)
    }

    /** T7: turning the login attestation down shows the manager's message, as plain words, to acknowledge. */
    @Test
    fun rejectedLoginAttestationShowsThePlainMessage() {
        val main = signInTcp(attested = false)
        val attestation = next(main)
        waitUntil("the attestation's options") { find<android.widget.RadioButton>(attestation, "secondRadio")!!.isShown }
        print(attestation)
        click(attestation, "secondRadio")
        click(attestation, "submitButton")
        val acknowledgement = next(attestation)
        val message = find<android.widget.TextView>(acknowledgement, "subtitleText")!!
        waitUntil("the manager's message") { message.isShown }
        print(acknowledgement)
        assertEquals("Your manager will contact you before your shift.", message.text.toString())
        assertEquals(false, find<android.view.View>(acknowledgement, "firstRadio")!!.isShown)
        assertEquals(2L, server.store().all("tcp_attestations").last().get("response").asLong)
    }

    /**
     * With the company's further steps turned on, the card clocks in through the employee confirmation,
     * the photo attestation and the fit-for-duty attestation (turned down, so its message is acknowledged), and
     * out through the question and its acknowledgement; each answer reaches the server and is kept on the punch.
     */
    @Test
    fun dashboardCardConfirmsTheEmployeeAndAsksTheAttestations() {
        val cfg = tcpConfig()
        turnOn("in", "GatherEmployeeConfirmation", "GatherPhotoAttestation", "GatherEmployeeAttestation", "GatherEmployeeAttestationAcknowledgement")
        turnOn("out", "GatherQuestionAcknowledgement")
        cfg.add("custom_fields", com.google.gson.JsonArray())
        cfg.addProperty("break_on_clock_out", false)
        val tara = server.store().get("employees", 3).getAsJsonObject("tcp")
        tara.add("read_messages", com.google.gson.JsonArray().apply { add(101) })
        val (main, jobs) = clockInOnCatering()
        val photo = next(jobs) as com.selvavik.apps.tcp_employee.activities.TcpTakePhotoActivity
        photo.getViewModel().setPhoto(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888))
        click(photo, "continue_button")

        printDialog("the employee confirmation", "Tara Tran").getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val attestPhoto = next(photo)
        waitUntil("the photo attestation") { shows(attestPhoto, "clear picture of you") }
        print(attestPhoto)
        click(attestPhoto, "scrollPrimaryButton")

        val attestation = next(attestPhoto)
        val submit = find<android.widget.Button>(attestation, "submitButton")!!
        waitUntil("the attestation's options") { find<android.widget.RadioButton>(attestation, "secondRadio")!!.isShown }
        print(attestation)
        assertTrue(shadowOf(find<WebView>(attestation, "webView")!!).lastLoadDataWithBaseURL.data.contains("fit to work today"))
        assertEquals("Submit waits for a choice", false, submit.isEnabled)
        click(attestation, "secondRadio")
        click(attestation, "submitButton")
        val acknowledgement = next(attestation)
        waitUntil("the manager's message") { shows(acknowledgement, "Your manager will contact you") }
        print(acknowledgement)
        tap(acknowledgement, "Acknowledge")

        waitUntil("the clock-in on the server") { tara.get("state").asString == "in" }
        val punch = server.store().all("tcp_punches").last()
        val steps = punch.getAsJsonArray("steps").map { it.asJsonObject }
        assertEquals(listOf("ConfirmEmployee", "SubmitPhotoAttestation", "SubmitAttestation", "SubmitAttestationAcknowledgement"), steps.map { it.get("step").asString })
        assertEquals("true", steps[1].getAsJsonObject("query").get("response").asString)
        assertEquals(2L, steps[2].getAsJsonObject("body").get("IntSelectedResponse").asLong)
        waitUntil("the last step closes") { acknowledgement.isFinishing }
        backTo(main)

        waitUntil("the clock-out button") { card(main).secondaryButton.isShown }
        card(main).secondaryButton.performClick()
        val question = next(main)
        waitUntil("the question") { shows(question, "breaks you were due") }
        binding<com.selvavik.apps.tcp_employee.databinding.ToolbarRefreshBinding>(question).primaryButton.performClick()
        printDialog("the answer's acknowledgement", "missed a break").getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the clock-out on the server") { tara.get("state").asString == "out" }
        assertEquals(false, punch.getAsJsonArray("answers")[0].asJsonObject.get("answer").asBoolean)
        assertEquals("SubmitQuestionOnClockOperationAcknowledgement", punch.getAsJsonArray("steps").last().asJsonObject.get("step").asString)
    }

    /** Signs Tara in and starts a clock-in from the card, choosing the Catering job; gives the main screen and the job screen. */
    private fun clockInOnCatering(): Pair<Activity, Activity> {
        val main = signInTcp(attested = true)
        waitUntil("the clock-in button") { card(main).primaryButton.isShown && card(main).primaryButton.isEnabled }
        card(main).primaryButton.performClick()
        val jobs = next(main)
        waitUntil("the job codes") { shows(jobs, "Catering") }
        clickText(jobs, "Catering")
        return main to jobs
    }

    /** Waits for the shown dialog holding the text, prints its texts and returns it. */
    private fun printDialog(what: String, text: String): androidx.appcompat.app.AlertDialog {
        lateinit var dialog: androidx.appcompat.app.AlertDialog
        waitUntil(what) { (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)
            ?.takeIf { it.isShowing && findText(it.window!!.decorView, text) != null }?.also { dialog = it } != null }
        printDialog(dialog)
        return dialog
    }

    /** T4: the time-clock tab shows the week's hours, which the employee approves. */
    @Test
    fun hoursTabApprovesTheWeek() {
        // The segment starts as the week the tab shows starts (the device's week around today), so it is in that week at any hour.
        val week = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.DAY_OF_WEEK, firstDayOfWeek)
            set(java.util.Calendar.HOUR_OF_DAY, 0)
            set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0)
        }.timeInMillis / 1000
        val punch = server.store().get("tcp_punches", 2)
        punch.addProperty("in", week)
        punch.addProperty("out", week + 8 * 3600)
        val main = signInTcp(attested = true)
        find<com.google.android.material.bottomnavigation.BottomNavigationView>(main, "bottom_navigation")!!.selectedItemId =
            main.resources.getIdentifier("navigation_hours", "id", main.packageName)
        lateinit var hours: TcpHoursFragment
        waitUntil("the hours tab") { (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<TcpHoursFragment>().firstOrNull()?.also { hours = it } != null }
        val list = binding<com.selvavik.apps.tcp_employee.databinding.CalendarListBinding>(hours)
        val button = list.actionButton
        waitUntil("the week's segments") { list.recyclerView.childCount > 0 && button.isShown }
        print(main)
        button.performClick()
        waitUntil("the approval on the server") { punch.get("approved").asBoolean }
        // The segment's notes: "+" opens the text screen, and the note typed there is saved on the segment.
        val noteRow = main.resources.getIdentifier("segment_note_holder", "id", main.packageName)
        waitUntil("the segment's notes") { list.recyclerView.findViewById<android.view.View>(noteRow)?.isShown == true }
        list.recyclerView.findViewById<android.view.View>(noteRow)!!.performClick()
        val notes = next(main)
        waitUntil("the add button") { find<android.view.View>(notes, "add_button")?.isShown == true }
        click(notes, "add_button")
        val addIntent = awaitStarted(notes)!!
        val adding = start(addIntent)
        print(adding)
        type(adding, "input_text", "Covered the late delivery")
        click(adding, "submit_button")
        shadowOf(notes).receiveResult(addIntent, shadowOf(adding).resultCode, shadowOf(adding).resultIntent)
        waitUntil("the note on the server") { punch.getAsJsonArray("notes").any { it.asJsonObject["note"].asString == "Covered the late delivery" } }
    }

    /** T8: the direct-credential form logs the employee on to the time-clock server. */
    @Test
    fun directLoginFormLogsOn() {
        val main = signInTcp(attested = true)
        tcpSessions().keys.removeIf { it.startsWith("tcp:") }
        val form = start(TcpLoginActivity.createIntent(main))
        val fields = binding<FormScreenBinding>(form)
        print(form)
        assertEquals("1003", fields.firstEditText.text.toString())
        fields.secondEditText.setText(TcpTest.PIN)
        fields.firstButton.performClick()
        waitUntil("the new session on the server") { tcpSessions().keys.any { it.startsWith("tcp:") } }
    }

    /** T3: tapping the name on the card shows the last punch the server holds. */
    @Test
    fun cardNameOpensTheLastPunch() {
        val main = signInTcp(attested = true)
        waitUntil("the name on the card") { card(main).nameText.isShown }
        card(main).nameText.performClick()
        val last = next(main)
        assertEquals(TcpLastPunchActivity::class.java, last.javaClass)
        waitUntil("the punch's job code") { shows(last, "Front counter") }
        print(last)
        val rows = binding<com.selvavik.apps.tcp_employee.databinding.ItemSelectionFormBinding>(last)
        assertEquals("Cost code", rows.itemSelectorFive.binding.title.text.toString())
        assertEquals("Store operations", rows.itemSelectorFive.binding.subtitle.text.toString())
        assertEquals("Clock in", rows.itemSelectorTwo.binding.title.text.toString())
        assertEquals(false, rows.itemSelectorSix.isShown)
    }

    /**
     * When the company's time-clock partner is the web-widget vendor, the TCP single sign-on keeps the partner's
     * ids for her (PIN and company namespace), and the dashboard's Timecard opens her partner timecard page.
     */
    @Test
    fun partnerTimecardOpensAfterSingleSignOn() {
        server.store().get("vendors", 10).addProperty("id", 12)
        val main = signInTcp(attested = true)
        lateinit var timecard: android.view.View
        waitUntil("the partner card") { find<android.view.View>(main, "timecard_button")?.also { timecard = it }?.isShown == true }
        timecard.performClick()
        val widget = next(main)
        val page = find<WebView>(widget, "web_view") ?: findWebView(widget.window.decorView)!!
        waitUntil("the timecard page") { shadowOf(page).lastLoadedUrl != null }
        val url = shadowOf(page).lastLoadedUrl
        assertEquals(server.baseUrl() + "timeco/widget/TimecardViewWidget?employee=3", url)
        val html = URL(url).openStream().use { String(it.readBytes()) }
        assertTrue(html, html.contains("Tara"))
    }

    /** T2: the card's QR action asks for the camera and opens the scanner. */
    @Test
    fun cardQrActionOpensTheScanner() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val main = signInTcp(attested = true)
        waitUntil("the QR action on the card") { card(main).amountText.isShown }
        card(main).amountText.performClick()
        assertEquals(TcpQrScannerActivity::class.java.name, awaitStarted(main)?.component?.className)
    }

    /** T5: the More sheet's leave balance lists the accrual banks; a bank opens its ledger, whose filter narrows it to a period. */
    @Test
    fun accrualsTabOpensABanksLedger() {
        val main = signInTcp(attested = true)
        val accruals = fromMore<com.selvavik.apps.tcp_employee.fragments.AccrualsFragment>(main, "action_schedule")
        waitUntil("the banks") { shows(main, "Paid time off") }
        print(main)
        clickText(main, "Ledger")
        val ledger = next(main)
        assertEquals(TcpLedgerActivity::class.java, ledger.javaClass)
        val list = binding<com.selvavik.apps.tcp_employee.databinding.ToolbarListBinding>(ledger)
        waitUntil("the ledger records") { (list.recyclerView.adapter?.itemCount ?: 0) >= 2 }
        print(ledger)
        assertTrue(accruals.isAdded)
    }

    /** T6: in a company with time-clock leave (its own leave off), the More sheet's leave lists the employee's requests; one opens its details. */
    @Test
    fun leaveTabListsTheTcpRequests() {
        server.store().get("companies", 1).getAsJsonObject("business").addProperty("pref_leave_enabled", 0)
        // The request falls on the Sunday that starts the week the list shows, so it is in that week at any hour.
        server.store().get("tcp_requests", 1).addProperty("date", java.time.LocalDate.now().with(java.time.temporal.TemporalAdjusters.previousOrSame(
            java.time.DayOfWeek.SUNDAY)).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond())
        val main = signInTcp(attested = true)
        val leaves = binding<com.selvavik.apps.tcp_employee.databinding.CalendarDetailBinding>(
            fromMore<com.selvavik.apps.tcp_employee.fragments.LeavesFragment>(main, "action_leave"))
        waitUntil("the requests") { (leaves.secondListView.adapter?.itemCount ?: 0) > 0 }
        print(main)
        leaves.secondListView.getChildAt(0).performClick()
        val details = next(main)
        assertEquals(com.selvavik.apps.tcp_employee.activities.leave.TcpLeaveRequestDetailsActivity::class.java, details.javaClass)
        idle()
        print(details)
        // Each value row is labelled with what it holds, and the toolbar names the screen.
        val rows = binding<com.selvavik.apps.tcp_employee.databinding.ActivityTcpLeaveRequestDetailsBinding>(details)
        assertEquals("Leave request", rows.toolbar.title.toString())
        mapOf("Date" to rows.dateRequested, "Status" to rows.mainStatusView, "Start time" to rows.startTimeView, "Duration" to rows.durationView,
            "Leave type" to rows.leaveTypeView, "Days of notice" to rows.noticeDaysView, "Submitted" to rows.dateSubmittedView,
            "Description" to rows.description).forEach { (label, value) ->
            val row = value.parent as android.view.ViewGroup
            assertEquals(label, (row.getChildAt(row.indexOfChild(value) - 1) as android.widget.TextView).text.toString())
        }
        // A new request's Description row opens the text screen; the description typed there is on the form.
        leaves.addButton.performClick()
        val form = next(main)
        val fields = binding<com.selvavik.apps.tcp_employee.databinding.CoordinatorBinding>(form)
        waitUntil("the Description row") { fields.lastItemSelection.isShown }
        clickText(form, "Description")
        val noteIntent = awaitStarted(form)!!
        val adding = start(noteIntent)
        print(adding)
        type(adding, "input_text", "Dentist in the morning")
        click(adding, "submit_button")
        shadowOf(form).receiveResult(noteIntent, shadowOf(adding).resultCode, shadowOf(adding).resultIntent)
        waitUntil("the description on the form") { shows(form, "Dentist in the morning") }
    }

    /** T9: after the server has dropped a session, idle (checked before the call) or in use (answered 55), the app logs on again and makes the call. */
    @Test
    fun expiredSessionIsRenewedAndTheCallRetried() {
        val main = signInTcp(attested = true)
        // The app logged on longer ago than a request may take.
        val loggedOnAMinuteAgo = { com.selvavik.apps.tcp_employee_core.session.TcpSessionRefresh::class.java.getDeclaredField("sessionStoredAt")
            .apply { isAccessible = true }.setLong(null, System.currentTimeMillis() - 60_000) }
        loggedOnAMinuteAgo()
        val old = tcpSessions().keys.filter { it.startsWith("tcp:") }
        tcpSessions().keys.removeAll(old.toSet())
        // The app's last request was longer ago than the server keeps a session for.
        com.selvavik.apps.common.prefs.TcpSessionPrefs.saveSessionRefreshTime(System.currentTimeMillis() - 31 * 60_000)
        fromMore<com.selvavik.apps.tcp_employee.fragments.AccrualsFragment>(main, "action_schedule")
        waitUntil("the banks after a new log-on") { shows(main, "Paid time off") }
        val renewed = tcpSessions().keys.filter { it.startsWith("tcp:") }
        assertTrue(renewed.any { it !in old })

        // The server drops the session while the app is in use (its last request recent).
        loggedOnAMinuteAgo()
        tcpSessions().keys.removeAll(renewed.toSet())
        clickText(main, "Ledger")
        val list = binding<com.selvavik.apps.tcp_employee.databinding.ToolbarListBinding>(next(main))
        waitUntil("the ledger after another log-on") { (list.recyclerView.adapter?.itemCount ?: 0) >= 2 }
        assertTrue(tcpSessions().keys.any { it.startsWith("tcp:") && it !in renewed })
    }

    /** Picks the action from the bottom bar's More sheet and returns the screen's fragment once it is added. */
    private inline fun <reified F : androidx.fragment.app.Fragment> fromMore(main: Activity, action: String): F {
        find<com.google.android.material.bottomnavigation.BottomNavigationView>(main, "bottom_navigation")!!.selectedItemId =
            main.resources.getIdentifier("navigation_more", "id", main.packageName)
        val fragments = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager
        lateinit var row: android.view.View
        waitUntil("the More sheet's $action") {
            (fragments.findFragmentByTag("MoreBottomSheet") as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView
                ?.findViewById<android.view.View>(main.resources.getIdentifier(action, "id", main.packageName))?.also { row = it } != null
        }
        row.performClick()
        lateinit var fragment: F
        waitUntil("the $action screen") { fragments.fragments.filterIsInstance<F>().firstOrNull()?.also { fragment = it } != null }
        return fragment
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> binding(screen: Any): T {
        val field = screen.javaClass.declaredFields.first { it.name == "binding" || it.name == "_binding" }
        field.isAccessible = true
        return field.get(screen) as T
    }

    @Suppress("UNCHECKED_CAST")
    private fun tcpSessions(): MutableMap<String, com.google.gson.JsonObject> {
        val field = server.store().javaClass.getDeclaredField("sessions")
        field.isAccessible = true
        return field.get(server.store()) as MutableMap<String, com.google.gson.JsonObject>
    }

    private fun tcpConfig(): com.google.gson.JsonObject = server.store().settings("tcp")

    /** Clock-in with no photo and no employee messages, asking only the custom fields whose ids [on] keeps. */
    private fun customFieldsOnly(on: (Long) -> Boolean) {
        val cfg = tcpConfig()
        cfg.addProperty("photo_on_clock_in", false)
        cfg.add("employee_messages", com.google.gson.JsonArray())
        cfg.getAsJsonArray("custom_fields").forEach { it.asJsonObject.addProperty("off", !on(it.asJsonObject.get("id").asLong)) }
    }

    /** Turns the company's further clock steps with these commands on for one kind of clock operation. */
    private fun turnOn(kind: String, vararg commands: String) {
        for (step in tcpConfig().getAsJsonArray("workflow_steps").map { it.asJsonObject }) {
            if (step.get("command").asString in commands) step.add("on", com.google.gson.JsonArray().apply { add(kind) })
        }
    }

    private fun inputs(view: android.view.View): List<android.widget.EditText> = when {
        !view.isShown -> emptyList()
        view is android.widget.EditText -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { inputs(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The labels of the screen's inputs, which their input layouts show. */
    private fun labels(screen: Activity) = inputs(screen.window.decorView).map { input ->
        generateSequence(input.parent) { it.parent }.filterIsInstance<com.google.android.material.textfield.TextInputLayout>().first().hint.toString()
    }

    private fun printDialog(dialog: android.app.Dialog) {
        println("== Dialog")
        fun walk(v: android.view.View) {
            if (!v.isShown) return
            if (v is android.widget.TextView && v.text.isNotEmpty()) println("  ${v.javaClass.simpleName}: ${v.text}")
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(dialog.window!!.decorView)
    }

    /** Opens the time picker of the labelled row and sets the time on it. */
    private fun setTime(screen: Activity, label: String, hour: Int, minute: Int) {
        val before = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        tap(screen, label)
        lateinit var picker: android.app.TimePickerDialog
        waitUntil("the time picker") {
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? android.app.TimePickerDialog)?.takeIf { it != before }?.also { picker = it } != null
        }
        picker.updateTime(hour, minute)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Waits for the server's refusal the screen shows, prints it and closes it with OK. */
    private fun closeRefusal(text: String) {
        tap(printDialog(text, text).window!!.decorView, "OK")
    }

    private fun mdy(day: java.time.LocalDate) = day.format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy"))

    /** Opens the screen's picker and sets the day (and the hour, when the picker asks a time too), as the user does. */
    private fun pickDay(screen: Activity, day: java.time.LocalDate, hour: Int? = null) {
        find<android.view.ViewGroup>(screen, "item_selection")!!.getChildAt(0).performClick()
        idle()
        val picker = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentByTag(com.selvavik.apps.tcp_employee.ui.pickers.PickerTags.TAG) as androidx.fragment.app.DialogFragment
        val dialog = picker.dialog as android.app.DatePickerDialog
        dialog.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        if (hour != null) {
            val clock = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
            clock.updateTime(hour, 30)
            clock.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
        }
    }

    /** A clock-in two hours ago, or four just after midnight, so that the breaks in the shift's middle fall on one day (the break form takes times of day). */
    private fun shiftStart(): Long =
        System.currentTimeMillis() / 1000 - if (java.time.LocalTime.now().isBefore(java.time.LocalTime.of(1, 30))) 4 * 3600 else 2 * 3600

    /** The TCP clock card on the dashboard, once it is bound. */
    private fun card(main: Activity): DetailCardBinding {
        lateinit var root: android.view.View
        waitUntil("the TCP clock card") {
            val list = recycler(main.window.decorView)
            val adapter = list?.adapter as? com.xwray.groupie.GroupAdapter<*>
            val at = adapter?.let { a -> (0 until a.itemCount).firstOrNull { a.getItem(it) is ClockDashboardItem } }
            if (at != null) list.scrollToPosition(at)
            idle()
            at != null && find<android.view.View>(main, "headerLayout")?.let { root = it.parent as android.view.View } != null
        }
        return DetailCardBinding.bind(root)
    }

    /** The card shows each of the texts and none of the others (controls of another state). */
    private fun assertCardOffers(main: Activity, shown: List<String>, hidden: List<String>) {
        val root = card(main).root
        shown.forEach { assertTrue("the card shows $it", findText(root, it) != null) }
        hidden.forEach { assertEquals("the card hides $it", null, findText(root, it)) }
    }

    private fun findInput(view: android.view.View): android.widget.EditText? = when {
        !view.isShown -> null
        view is android.widget.EditText -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findInput(view.getChildAt(it)) }
        else -> null
    }

    /** Clicks the shown text's nearest clickable view (a list row, or the text itself). */
    private fun clickText(screen: Activity, text: String) {
        var view: android.view.View? = findText(screen.window.decorView, text) ?: throw AssertionError("no $text on ${screen.javaClass.simpleName}")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? android.view.View
        (view ?: throw AssertionError("$text is not clickable")).performClick()
        idle()
    }

    private fun recycler(view: android.view.View): androidx.recyclerview.widget.RecyclerView? = when {
        view is androidx.recyclerview.widget.RecyclerView && view.isShown && view.adapter is com.xwray.groupie.GroupAdapter<*> -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }

    private fun findText(view: android.view.View, text: String): android.view.View? = when {
        !view.isShown -> null
        view is android.widget.TextView && view.text.toString().contains(text) -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Signs the TCP employee in on the launcher's login screen; her e-mail's domain is an SSO domain,
     * so the app opens its SSO web page, where the user's browser posts her password and follows the
     * server's redirect back to the app.
     */
    private fun signInTcp(attested: Boolean): Activity {
        if (attested) server.store().get("employees", 3).getAsJsonObject("tcp").addProperty("attested_51", System.currentTimeMillis() / 1000)
        var screen = next(start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
        type(screen, "email_input", TARA)
        type(screen, "password_input", TARA_PASSWORD)
        click(screen, "login_action")
        screen = next(screen)
        val web = find<WebView>(screen, "web_view") ?: findWebView(screen.window.decorView)!!
        waitUntil("the SSO page") { shadowOf(web).lastLoadedUrl != null }
        val page = Uri.parse(shadowOf(web).lastLoadedUrl)
        val form = listOf("username" to TARA, "password" to TARA_PASSWORD,
            "success" to page.getQueryParameter("success")!!, "fail" to page.getQueryParameter("fail")!!)
            .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        val post = URL(URI(page.toString()).resolve("/sso/login").toString()).openConnection() as HttpURLConnection
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        post.outputStream.use { it.write(form.toByteArray()) }
        val redirect = post.getHeaderField("Location")
        post.disconnect()
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(redirect)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        return next(screen)
    }

    private fun findWebView(view: android.view.View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        const val TARA = "tara@tcp.harborcafe.example"
        const val TARA_PASSWORD = "tcp123"
    }
}
