/*
 * Starts the app process: onCreate builds the dependency component, loads database libraries,
 * creates the chat state listener, initialises preferences and applies the saved night-mode theme.
 * It also observes the process lifecycle, recording a timestamp on ON_START and, for a real
 * employee, logging the time since then as a session event in seconds on ON_STOP. Static helpers
 * reach this object from any Context, and getAppComponent builds the component on demand if
 * onCreate has not yet done so.
 */
package com.zensato.apps.humandroid;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zensato.app.core.client.preferences.event_logging.EventLogging;
import com.zensato.app.core.client.preferences.event_logging.SessionEvent;
import com.zensato.app.core.database.DatabaseBootstrap;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.SurveyHistoryPrefs;
import com.zensato.apps.humandroid.modules.AppComponent;
import com.zensato.apps.humandroid.modules.AppModule;
import com.zensato.apps.humandroid.modules.ComponentInjector;
import com.zensato.apps.humandroid.modules.ManagerModule;
import com.zensato.apps.humandroid.modules.PresenterModule;
import com.zensato.apps.humandroid.startup.StartupAppRestarter;
import com.zensato.apps.humandroid.ui.salesforce_chat.ChatStateListener;
import com.selvavik.apps.common.logging.Logger;
import com.selvavik.apps.tcp_employee.setup.AppSetup;

public class HumanityApplication extends Application implements LifecycleObserver {

    static {
        // Runs once when the class loads, before onCreate, so vector drawables referenced through
        // resources work throughout the app.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public ComponentInjector appComponent;

    public AppModule appModule;

    @Nullable
    public ChatStateListener salesforceChatManager;

    @Nullable
    public Long backgroundedAt = null;

    /**
     * Get application instance to get global state while app is running.
     */
    public static HumanityApplication getInstance(Context context) {
        // The cast throws ClassCastException if the application context is not a
        // HumanityApplication.
        return (HumanityApplication) context.getApplicationContext();
    }

    public static HumanityApplication get(Context context) {
        return getInstance(context);
    }

    public static HumanityApplication from(Context context) {
        return getInstance(context);
    }

    public ComponentInjector getAppComponent() {
        // Builds the component on first use if onCreate has not run initComponents yet.
        if (appComponent == null) {
            initComponents();
        }
        return appComponent;
    }

    public @Nullable ChatStateListener getSalesforceChatManager() { return salesforceChatManager; }

    /**
     * Put any global state in application onCreate method.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.initComponents();

        // Registering this observer makes the process-wide lifecycle call onEnteredForeground on
        // ON_START and onEnteredBackground on ON_STOP.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        Logger.logTrace("Loading cipher from application onCreate.");
        DatabaseBootstrap.loadLibs(this);

        salesforceChatManager = new ChatStateListener(getApplicationContext());

        initPrefs();

        // The selected theme is read only after initPrefs has run.
        AppCompatDelegate.setDefaultNightMode(AppPrefs.getSelectedTheme());

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnteredBackground() {
        if (AppPrefs.getCurrentEmployee().isRealEmployee() && backgroundedAt != null) {
            // Example: if ON_START stored 1,000,000 and ON_STOP runs at 1,045,500, lengthInMs is
            // 45,500 and the event gets 45.5 seconds. backgroundedAt is not cleared here, so it
            // keeps the start time after logging.
            long lengthInMs = System.currentTimeMillis() - backgroundedAt;

            EventLogging.logEvent(new SessionEvent((double) lengthInMs / 1000));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnteredForeground() {
        if (AppPrefs.getCurrentEmployee().isRealEmployee()) {
            backgroundedAt = System.currentTimeMillis();
        }
    }

    public final void initComponents() {
        // Each call makes a new AppModule and component, replacing the ones built before.
        appModule = new AppModule(this);

        Log.i(HumanityApplication.class.getName(), "Init()");
        appComponent = AppComponent.newBuilder()
                                   .appModule(appModule)
                                   .presenterModule(new PresenterModule(this))
                                   .managerModule(new ManagerModule(this))
                                   .build();
        // Application info is set again on every call, including the lazy call from
        // getAppComponent.
        // The SSO host is the sso/ path of the server this build points at.
        AppSetup.Companion.setApplicationInfo(getApplicationContext(),
                49, "api/v0000/", getString(R.string.server_root_url) + "sso/", new StartupAppRestarter(), false);
    }

    public final void initPrefs() {
        AppPrefs.initPrefs(getApplicationContext());
        SurveyHistoryPrefs.initPrefs(getApplicationContext());
    }
}
