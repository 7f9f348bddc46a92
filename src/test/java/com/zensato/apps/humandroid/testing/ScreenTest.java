package com.zensato.apps.humandroid.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.DeviceStandIns;
import com.zensato.apps.humandroid.notifications.HumanityMessagingService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;

/**
 * Base of the tests that run the app as its users do: the stub server on the port the app's
 * settings name, the app (HumanityApplication) on a device that is on line with Play services and
 * its manifest's providers started, screens started from the intents the app sends, and sign-in
 * typed into the launcher's login screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = {DeviceStandIns.PlayServices.class, DeviceStandIns.UnrootedDevice.class, DeviceStandIns.MainThreadCallbacks.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.scottyab.rootbeer", "retrofit2"})
public abstract class ScreenTest {

    public static final String EMPLOYEE = "employee@harborcafe.example";
    public static final String EMPLOYEE_PASSWORD = "employee123";
    public static final String OWNER = "owner@harborcafe.example";
    public static final String OWNER_PASSWORD = "owner123";
    protected static final long SCREEN_WAIT_MS = 30_000;
    private static final String PERMISSIONS_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    protected StubServer server;
    protected Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startDevice() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        online();
        DeviceStandIns.startProviders(app);
    }

    /**
     * Closes the screens the test started, as the system does when the app goes away, so none stays
     * on the app's static event bus to act on a later test's events; then stops the server.
     */
    @After
    public void stopServer() {
        for (ActivityController<?> screen : started) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // The screen ended itself already.
            }
        }
        server.stop();
    }

    /** Gives the emulated device's active network internet access, as a phone on line has. */
    private void online() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Starts the app from the launcher and signs in on its login and password screens; returns the
     * screen the app shows next (the main screen, or the screen that stops the user).
     */
    protected Activity signIn(String email, String password) throws Exception {
        Activity screen = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        screen = next(screen);
        type(screen, "email_input", email);
        type(screen, "password_input", password);
        click(screen, "login_action");
        screen = next(screen);
        type(screen, "password", password);
        click(screen, "continue_btn");
        return next(screen);
    }

    /** Hands the app's messaging service a push as Firebase does, once the app holds its token as registered, then opens its notification. */
    protected Activity openPush(Map<String, String> data) throws InterruptedException {
        waitUntil("the push token registered", () -> AppPrefs.getBooleanDefaultTrue("prefs:push_notification_register"));
        HumanityMessagingService service = Robolectric.buildService(HumanityMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("fcm@example").setData(data).build());
        Notification[] notification = new Notification[1];
        waitUntil("the notification " + data.get("title"), () -> {
            for (Notification posted : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                if (Objects.equals(posted.extras.getString(NotificationCompat.EXTRA_TITLE), data.get("title"))) {
                    notification[0] = posted;
                }
            }
            return notification[0] != null;
        });
        return next(start(shadowOf(notification[0].contentIntent).getSavedIntent()));
    }

    /** Makes today the week's last day and moves the seeded entry of employee 2 to yesterday 8-11 AM, so at any day and hour it falls in this week, in the last seven days and in the past. */
    protected JsonObject seededEntryThisWeek() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        day.set(Calendar.HOUR_OF_DAY, 8);
        day.set(Calendar.MINUTE, 0);
        server.store().all("companies").get(0).getAsJsonObject("business").addProperty("pref_startday", (day.get(Calendar.DAY_OF_WEEK) + 1) % 7 + 1);
        JsonObject entry = server.store().get("timeclocks", 1);
        entry.addProperty("in", day.getTimeInMillis() / 1000);
        entry.addProperty("out", day.getTimeInMillis() / 1000 + 3 * 3600);
        entry.add("events", new JsonArray());
        return entry;
    }

    /** Starts the activity the intent resolves to, as the system would, and lets it settle. */
    protected Activity start(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new AssertionError("no screen of the app takes " + intent);
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent);
            started.add(screen);
            Activity activity = screen.setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings the screen to the front again, as the system does when the screens over it close. */
    protected void backTo(Activity screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                controller.pause().stop().restart().resume();
            }
        }
        idle();
    }

    /** Starts the screen that the given one starts next (allowing what it asks permission for). */
    protected Activity next(Activity activity) throws InterruptedException {
        Intent intent = awaitStarted(activity);
        if (intent == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " started no screen");
        }
        return start(intent);
    }

    /** The next intent the screen sends to start a screen, or null when it starts none in time. */
    protected Intent awaitStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + SCREEN_WAIT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && PERMISSIONS_REQUEST.equals(next.getAction())) {
                // The user allows what the screen asks for, and stays on it.
                shadowOf(app).grantPermissions(next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
            } else if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper and background work until the condition holds; fails after a while. */
    protected void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + SCREEN_WAIT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Lets the main looper run what the screen posted, and background work finish. */
    protected static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The view with the given id name in the screen, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : (T) activity.findViewById(id);
    }

    protected static void type(Activity activity, String idName, String text) {
        EditText field = find(activity, idName);
        if (field == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " has no field " + idName);
        }
        field.setText(text);
    }

    protected static void click(Activity activity, String idName) {
        View view = find(activity, idName);
        if (view == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " has no view " + idName);
        }
        view.performClick();
        idle();
    }

    /** Whether a shown text view of the screen contains the text. */
    /** Taps the shown text's nearest clickable view (a list row, a button, or the text itself). */
    protected void tap(Activity screen, String text) throws InterruptedException {
        tap(screen.getWindow().getDecorView(), text);
    }

    /** Taps the text shown under the view, as {@link #tap(Activity, String)} does. */
    protected void tap(View under, String text) throws InterruptedException {
        waitUntil(text, () -> shown(under, text) != null);
        View view = shown(under, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap on " + text);
        }
        view.performClick();
        idle();
    }

    private static View shown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Prints the screen's name and the texts of its shown views, in layout order. */
    protected static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if ((shown == null || shown.length() == 0) && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
