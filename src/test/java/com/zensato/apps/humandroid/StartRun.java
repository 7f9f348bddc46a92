package com.zensato.apps.humandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;

/**
 * The run command: starts the stub server, then the app under Robolectric from the launcher the
 * manifest names, logs in as the seed employee and prints what each screen shows. It is not part
 * of the test run; start it with  mvn -q -o test -Dtest=StartRun
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = {DeviceStandIns.PlayServices.class, DeviceStandIns.UnrootedDevice.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.scottyab.rootbeer"})
public class StartRun {

    private static final String EMAIL = "employee@harborcafe.example";
    private static final String PASSWORD = "employee123";
    private static final long SCREEN_WAIT_MS = 30_000;
    private static final String PERMISSIONS_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT);
        try {
            Context app = RuntimeEnvironment.getApplication();
            online(app);
            DeviceStandIns.startProviders(app);
            PackageManager packageManager = app.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(app.getPackageName());
            boolean loggedIn = false;
            while (intent != null) {
                Activity activity = start(packageManager, intent);
                print(activity);
                if (!loggedIn && fillLogin(activity)) {
                    loggedIn = true;
                } else if (loggedIn) {
                    fillPassword(activity);
                }
                intent = awaitNextScreen(activity);
            }
        } finally {
            server.stop();
        }
    }

    /** Gives the emulated device's active network internet access, as a phone on line has. */
    private static void online(Context app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Starts the activity the intent resolves to, as the system would. */
    private static Activity start(PackageManager packageManager, Intent intent) throws Exception {
        ResolveInfo info = packageManager.resolveActivity(intent, 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Lets the main looper run what the screen posted, and background work finish. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits for the screen to start the next one; null when it stays. */
    private static Intent awaitNextScreen(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + SCREEN_WAIT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && PERMISSIONS_REQUEST.equals(next.getAction())) {
                // The user allows what the screen asks for, and stays on it.
                String[] names = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                shadowOf(activity.getApplication()).grantPermissions(names);
                System.out.println("  > allow " + String.join(", ", names));
                continue;
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        visitTabs(activity);
        return null;
    }

    /** On the main screen, opens each tab of the bottom navigation and prints what it shows. */
    private static void visitTabs(Activity activity) throws InterruptedException {
        BottomNavigationView tabs = find(activity, "bottom_navigation");
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.getMenu().size(); i++) {
            MenuItem tab = tabs.getMenu().getItem(i);
            System.out.println("  > tab " + tab.getTitle());
            tabs.setSelectedItemId(tab.getItemId());
            for (int wait = 0; wait < 20; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(50);
            }
            print(activity);
        }
    }

    /** On the login screen, types the seed employee's email and password and submits. */
    private static boolean fillLogin(Activity activity) {
        EditText email = find(activity, "email_input");
        EditText password = find(activity, "password_input");
        View submit = find(activity, "login_action");
        if (email == null || password == null || submit == null || !email.isShown()) {
            return false;
        }
        email.setText(EMAIL);
        password.setText(PASSWORD);
        System.out.println("  > log in as " + EMAIL);
        submit.performClick();
        return true;
    }

    /** On the password step of sign-in, types the seed employee's password and continues. */
    private static void fillPassword(Activity activity) {
        EditText password = find(activity, "password");
        View submit = find(activity, "continue_btn");
        if (password != null && submit != null && password.isShown()) {
            password.setText(PASSWORD);
            System.out.println("  > password");
            submit.performClick();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : (T) activity.findViewById(id);
    }

    /** Prints the screen's name and the texts of its visible views, in layout order. */
    private static void print(Activity activity) {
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
