package com.zensato.apps.humandroid;

import android.app.Activity;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zensato.apps.humandroid.testing.ScreenTest;

import org.junit.Test;

/**
 * The run command: starts the stub server, then the app under Robolectric from the launcher the
 * manifest names, prints the login screen, signs in as the seed employee and prints the main screen, then opens
 * each tab of the main screen. It is not part of the test run; start it with
 * mvn -q -o test -Dtest=StartRun
 */
public class StartRun extends ScreenTest {

    @Test
    public void run() throws Exception {
        // The launcher leads to the login screen while no user is signed in.
        print(next(start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))));
        Activity main = signIn(EMPLOYEE, EMPLOYEE_PASSWORD);
        print(main);
        BottomNavigationView tabs = find(main, "bottom_navigation");
        for (int i = 0; tabs != null && i < tabs.getMenu().size(); i++) {
            MenuItem tab = tabs.getMenu().getItem(i);
            System.out.println("  > tab " + tab.getTitle());
            tabs.setSelectedItemId(tab.getItemId());
            for (int wait = 0; wait < 20; wait++) {
                idle();
            }
            print(main);
        }
    }
}
