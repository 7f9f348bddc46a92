/*
 * Builds the app's shared objects from one Application: each provide method creates its object
 * from the constants here, the server_root_url string resource and, in most cases, the application
 * context. Objects that depend on others receive them as parameters, so the caller has to build
 * them in order. That order is the database first, then permissions from it, then the analytics
 * tracker from permissions, and then the shift-edit and survey reporters from that tracker. The
 * main server client, the Timeco client and the database each read the root URL again, so all
 * three follow the same setting.
 */
package com.zensato.apps.humandroid.modules;

import android.app.Application;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.TimecoRetrofitService;
import com.zensato.app.core.content.processor.KtBootstrapManager;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.app.core.database.DatabaseBootstrap;
import com.zensato.app.core.database.DatabaseHelper;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.CompanyManager;
import com.zensato.app.core.manager.LoginManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.TimeClockManager2;
import com.zensato.app.core.performance.PerformanceTracker;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.CrashLogger;
import com.zensato.apps.humandroid.analytics.editing.ShiftEditReporter;
import com.zensato.apps.humandroid.analytics.survey.SurveyHandler;
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper;
import com.zensato.apps.humandroid.bootstrap.BootstrapHandler;
import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.LocalePresenter;
import com.zensato.apps.humandroid.routing.AppRouter;
import com.zensato.apps.humandroid.analytics.CrashLyticsHelper;

/**
 * Supplies the app-wide objects: the server clients, the database, analytics, permissions, the
 * bootstrapper and the router. Every provide method builds a new instance; the component keeps
 * one of each.
 */
public class AppModule {
    /**
     * Sign-in values the app sends with its token requests.
     */
    private static final String CLIENT_ID = "humanity-android";
    /**
     * Passed with CLIENT_ID as the first two arguments of RetrofitService;
     * provideTimecoRetrofitService uses neither.
     */
    private static final String CLIENT_SECRET = "humanity-android-secret";

    /**
     * ADMIN_SUFFIX and API_SUFFIX are passed to RetrofitService separately from the root, while
     * TIMECO_SUFFIX is joined to the root inside this class.
     */
    private static final String ADMIN_SUFFIX = "oauth2/";
    private static final String API_SUFFIX = "api/v2/";
    private static final String TIMECO_SUFFIX = "timeco/";

    private static final String DATABASE_KEY = "humanity-database";
    /**
     * Used by both provideDatabase and providePersistence, so both open the same plain file;
     * changing the name here moves both at once.
     */
    private static final String PLAIN_DATABASE_NAME = "humanity.db";
    private static final String DATABASE_NAME = "humanity_encrypted.db";

    /**
     * Set by the constructor and read by rootUrl and by every provide method, so it must be
     * non-null before any of them runs.
     */
    public Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * The root of every server URL, from the server_root_url setting.
     */
    private String rootUrl() {
        // Not cached: each call asks the Application again, and provideRetrofitService,
        // provideTimecoRetrofitService and provideDatabase each call it once per object they
        // build.
        return application.getString(R.string.server_root_url);
    }

    public RetrofitService provideRetrofitService() {
        return new RetrofitService(CLIENT_ID, CLIENT_SECRET, rootUrl(), ADMIN_SUFFIX, API_SUFFIX);
    }

    public TimecoRetrofitService provideTimecoRetrofitService() {
        // Plain string joining with no slash added: a root R becomes R followed by timeco/, so R
        // has to end in a slash for timeco to be its own path segment.
        return new TimecoRetrofitService(rootUrl() + TIMECO_SUFFIX);
    }

    public DatabaseManager provideDatabase() {
        // createPersistence runs at once, so the caller gets the built DatabaseManager; the
        // DatabaseBootstrap itself is not kept.
        return new DatabaseBootstrap(application.getApplicationContext(), DATABASE_KEY,
                PLAIN_DATABASE_NAME, DATABASE_NAME, rootUrl()).createPersistence();
    }

    /**
     * The older persistence layer, over the plain database that the encrypted one migrates from.
     */
    public AppPersistence providePersistence() {
        // Takes only the plain file name, with neither the key nor the root URL that
        // provideDatabase passes.
        return new AppPersistence(new DatabaseHelper(application.getApplicationContext(), PLAIN_DATABASE_NAME));
    }

    public PermissionsManager providePermissions(DatabaseManager databaseManager) {
        // Needs the DatabaseManager from provideDatabase, so the database must exist before
        // permissions, and permissions before provideAnalytics.
        return new PermissionsManager(databaseManager);
    }

    public AnalyticsTracker provideAnalytics(PermissionsManager permissionsManager) {
        return new AnalyticsTracker(application.getApplicationContext(), permissionsManager);
    }

    public AnalyticsReporter provideAnalyticsReporter() {
        return new AnalyticsReporter(application.getApplicationContext());
    }

    public CrashLyticsHelper provideCrashLyticsHelper() {
        return new CrashLyticsHelper(application.getApplicationContext());
    }

    public CrashLogger provideAnalyticsLogger() {
        return new CrashLogger(application.getApplicationContext());
    }

    public PerformanceTracker providePerformance() {
        // Needs no other object, so it can be built before provideEventAnalytics and
        // provideBootstrap, which both take it.
        return new PerformanceTracker(false);
    }

    /**
     * The launch and widget metrics, recorded through the performance traces.
     */
    public com.zensato.apps.humandroid.analytics.PerformanceTracker provideEventAnalytics(
            PerformanceTracker performanceTracker, DatabaseManager databaseManager) {
        // Two classes share the simple name PerformanceTracker: the parameter is the imported core
        // one, and the analytics one written with its full path is built from it and the database.
        return new com.zensato.apps.humandroid.analytics.PerformanceTracker(performanceTracker, databaseManager);
    }

    public ChangeMediator provideChangeMediator() {
        return new ChangeMediator();
    }

    public AppRouter provideRouter() {
        return new AppRouter();
    }

    public BootstrapHandler provideBootstrapHandler(KtBootstrapManager ktBootstrapManager, AccountManager accountManager,
                                                    PreferencesManager preferencesManager, TimeClockManager2 timeClockManager,
                                                    DatabaseManager persistence) {
        // The parameter named persistence is the DatabaseManager from provideDatabase, not the
        // AppPersistence that providePersistence returns.
        return new BootstrapHandler(ktBootstrapManager, accountManager, preferencesManager, timeClockManager, persistence);
    }

    public AppBootstrapper provideBootstrap(KtBootstrapManager ktBootstrapManager,
                                            LoginManager loginManager,
                                            CompanyManager companyManager,
                                            TimeClockManager2 timeClockManager2,
                                            DatabaseManager databaseManager,
                                            PerformanceTracker performanceTracker,
                                            LocalePresenter localePresenter,
                                            PermissionsManager permissionsManager) {
        // Of the eight dependencies, only DatabaseManager, PerformanceTracker and
        // PermissionsManager are built in this module; the caller supplies the other five.
        return new AppBootstrapper(ktBootstrapManager, loginManager, companyManager, timeClockManager2,
                databaseManager, performanceTracker, localePresenter, permissionsManager);
    }

    public ShiftEditReporter provideEditingAnalytics(AnalyticsTracker analyticsTracker,
                                                     DatabaseManager databaseManager,
                                                     ShiftSyncManager shiftSyncManager,
                                                     ChangeMediator changeMediator) {
        // Takes the tracker that provideAnalytics returns, so that tracker must exist first;
        // ShiftSyncManager is not built in this module.
        return new ShiftEditReporter(analyticsTracker, databaseManager, shiftSyncManager, changeMediator);
    }

    public SurveyHandler provideSurveyAnalytics(AnalyticsTracker analyticsTracker) {
        return new SurveyHandler(analyticsTracker);
    }
}
