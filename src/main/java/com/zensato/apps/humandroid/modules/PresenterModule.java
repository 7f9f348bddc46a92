/*
 * Constructs presenters, loaders, a formatter and a controller for the app, one provide method per
 * type, each returning a new instance built from the arguments it receives. The only state is the
 * Application passed to the constructor. Methods that need an Android context call
 * application.getApplicationContext() at the moment they run, so those objects get the
 * application-wide context. The parameters use closely named but separate types, such as
 * PermissionsManager and PermissionManager, AnalyticsTracker and AnalyticsReporter, or
 * DatabaseManager and AppPersistence, and each method must be given exactly the type it declares.
 * TimeClockPresenter2 depends on the LocationPresenter this module also builds.
 */
package com.zensato.apps.humandroid.modules;

import android.app.Application;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.AccountSetupManager;
import com.zensato.app.core.manager.AvailabilityManager;
import com.zensato.app.core.manager.VOneAvailabilityManager;
import com.zensato.app.core.manager.CompanyManager;
import com.zensato.app.core.manager.ContentFileManager;
import com.zensato.app.core.manager.ConversationManager;
import com.zensato.app.core.manager.EmployeeManager;
import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.app.core.manager.IntegrationChecker;
import com.zensato.app.core.manager.LeaveManager2;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.manager.LoginManager;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.app.core.manager.ShiftManager2;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.manager.TaskManager;
import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.app.core.manager.TimeClockManager2;
import com.zensato.app.core.manager.TradeManager;
import com.zensato.app.core.manager.TrainingManager;
import com.zensato.app.core.manager.WallMessageManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.CrashLogger;
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;
import com.zensato.apps.humandroid.presenter.FilePresenter;
import com.zensato.apps.humandroid.presenter.FileSharePresenter;
import com.zensato.apps.humandroid.presenter.FilterPresenter;
import com.zensato.apps.humandroid.presenter.NotificationPresenter;
import com.zensato.apps.humandroid.presenter.DashboardPresenter;
import com.zensato.apps.humandroid.presenter.OfflineDashboardPresenter;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.presenter.LocalePresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.zensato.apps.humandroid.presenter.ShiftPresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.DurationFormatter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.UserSyncPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.bootstrap.BootstrapHandler;
import com.zensato.apps.humandroid.presenter.ItemActionPresenter;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;
import com.zensato.apps.humandroid.presenter.OfflineModeController;
import com.zensato.apps.humandroid.presenter.WallPostPresenter;
import com.zensato.apps.humandroid.presenter.AccountPresenter;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.analytics.CrashLyticsHelper;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.manager.DTRManager;
import com.zensato.app.core.manager.CreateShiftManager;
import com.zensato.app.core.manager.WallPostsManager;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.app.core.manager.SalesManager;
import com.zensato.app.core.manager.LeaveManager;
import com.zensato.app.core.manager.DashboardManager;
import com.zensato.apps.humandroid.presenter.CustomFilterPresenter;
import com.zensato.apps.humandroid.presenter.KtShiftsPresenter;
import com.zensato.apps.humandroid.presenter.LeavesPresenter;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;
import com.zensato.apps.humandroid.presenter.PreferencesPresenter;
import com.zensato.apps.humandroid.presenter.SalesPresenter;
import com.zensato.apps.humandroid.presenter.ShiftEditPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.presenter.WallPresenter;

public class PresenterModule {

    /**
     * The field is public and not final, and it is read on each call instead of being cached.
     * Assigning another Application changes the context given to objects built afterwards. A null
     * value makes every provider that uses the context throw NullPointerException, while the
     * others keep working.
     */
    public Application application;

    public PresenterModule(Application application) {
        this.application = application;
    }

    public ShiftPresenter provideShiftPresenter(DatabaseManager databaseManager, ShiftManager2 shiftManager, ShiftSyncManager shiftSyncManager, TaskManager taskManager, StaffManager staffManager, IntegrationChecker integrationChecker, ChangeMediator changeMediator) {

        // ShiftManager2 is passed before ShiftSyncManager here, the reverse of
        // provideShiftPresenter2. Check argument order against each constructor when editing.
        return new ShiftPresenter(application.getApplicationContext(), databaseManager, shiftManager, shiftSyncManager, taskManager, staffManager, integrationChecker, changeMediator);
    }

    public com.zensato.apps.humandroid.presenter.TimeClockPresenter provideTimeClockPresenter(DatabaseManager databaseManager, TimeClockManager timeClockManager, TimeClockManager2 mTimeClockManager2, AnalyticsTracker analyticsTracker) {

        // Receives both TimeClockManager and TimeClockManager2, which are separate types.
        // TimeClockPresenter2 below takes only the second.
        return new com.zensato.apps.humandroid.presenter.TimeClockPresenter(databaseManager, timeClockManager, mTimeClockManager2, analyticsTracker);
    }

    public com.zensato.apps.humandroid.presenter.PositionPresenter providePositionPresenter(DatabaseManager databaseManager, PositionManager positionManager) {

        return new com.zensato.apps.humandroid.presenter.PositionPresenter(databaseManager, positionManager);
    }

    public com.zensato.apps.humandroid.presenter.RequestsPresenter provideRequestsPresenter(DatabaseManager databaseManager, TradeManager tradeManager, ShiftSyncManager shiftSyncManager, ChangeMediator changeMediator, PermissionsManager permissionsManager, ShiftsManager mShiftsManager) {

        // Needs ShiftsManager as well as ShiftSyncManager and TradeManager. These are separate
        // types, and all of them must be bound for this presenter to be built.
        return new com.zensato.apps.humandroid.presenter.RequestsPresenter(application.getApplicationContext(), databaseManager, tradeManager, shiftSyncManager, changeMediator, permissionsManager, mShiftsManager);
    }

    public LoginPresenter provideLoginPresenter(AccountManager accountManager, BootstrapHandler bootstrapHandler,
                                                PreferencesManager preferencesManager, PermissionManager permissionManager,
                                                AppPersistence persistence, CrashLyticsHelper crashLyticsHelper,
                                                AnalyticsReporter analyticsReporter) {
        // Built on AppPersistence, PermissionManager, CrashLyticsHelper and AnalyticsReporter
        // instead of DatabaseManager, PermissionsManager, CrashLogger and AnalyticsTracker. The
        // graph must therefore bind these types too, along with a BootstrapHandler.
        return new LoginPresenter(application.getApplicationContext(), accountManager, bootstrapHandler, preferencesManager,
                permissionManager, persistence, crashLyticsHelper, analyticsReporter);
    }

    public UserSyncPresenter provideUserSyncPresenter(LoginManager loginManager,
                                                      AppBootstrapper appBootstrapper,
                                                      DatabaseManager databaseManager,
                                                      CrashLogger crashLogger,
                                                      AnalyticsTracker analyticsTracker,
                                                      AccountManager mAccountManager) {

        // Takes an AppBootstrapper, the type BootstrapModuleFactory builds from eight inputs
        // including a LocalePresenter. Creating this presenter therefore pulls in that whole
        // chain.
        return new UserSyncPresenter(application.getApplicationContext(), loginManager, appBootstrapper, databaseManager, crashLogger, analyticsTracker, mAccountManager);
    }

    public com.zensato.apps.humandroid.presenter.ShiftsPresenter provideShiftsPresenter(DatabaseManager databaseManager, ShiftSyncManager shiftSyncManager, TradeManager tradeManager, TimeClockManager2 timeClockManager, ShiftsManager shiftsManager, ChangeMediator changeMediator, PermissionsManager permissionsManager, TaskManager taskManager) {

        // No context is passed. The parameter named timeClockManager is of type TimeClockManager2,
        // not the first time clock type.
        return new com.zensato.apps.humandroid.presenter.ShiftsPresenter(databaseManager, shiftSyncManager, tradeManager, timeClockManager, shiftsManager, changeMediator, permissionsManager, taskManager);
    }

    /**
     * AvailabilityPresenter is built from VOneAvailabilityManager, while
     * provideKtAvailabilityPresenter uses AvailabilityManager.
     */
    public com.zensato.apps.humandroid.presenter.AvailabilityPresenter provideAvailabilityPresenter(DatabaseManager databaseManager, VOneAvailabilityManager availabilityManager) {

        // Unlike KtAvailabilityPresenter, this presenter also receives the application context,
        // placed first.
        return new com.zensato.apps.humandroid.presenter.AvailabilityPresenter(application.getApplicationContext(), databaseManager, availabilityManager);
    }

    public com.zensato.apps.humandroid.presenter.ConversationPresenter provideConversationPresenter(DatabaseManager databaseManager, ConversationManager conversationManager, ChangeMediator changeMediator) {

        // ChangeMediator also goes to WallPostPresenter, TrainingPresenter, ShiftPresenter and
        // others. Whether they share one instance depends on how the graph supplies
        // ChangeMediator.
        return new com.zensato.apps.humandroid.presenter.ConversationPresenter(application.getApplicationContext(), databaseManager, conversationManager, changeMediator);
    }

    /**
     * Takes the same two inputs as provideItemActionPresenter and, like it, is built without a
     * context.
     */
    public FilterPresenter provideFilterPresenter(DatabaseManager databaseManager, PermissionsManager permissionsManager) {

        return new FilterPresenter(databaseManager, permissionsManager);
    }

    /**
     * NotificationManager2 is fully qualified and comes from com.zensato.app.core.manager, not
     * from android.app.
     */
    public NotificationPresenter provideNotificationPresenter(DatabaseManager databaseManager, com.zensato.app.core.manager.NotificationManager2 notificationManager) {

        return new NotificationPresenter(application.getApplicationContext(), databaseManager, notificationManager);
    }

    public WallPostPresenter provideWallPostPresenter(WallMessageManager wallManager, ChangeMediator changeMediator) {

        // Uses WallMessageManager, whereas provideWallPresenter uses WallPostsManager. The two are
        // separate types and cannot stand in for each other.
        return new WallPostPresenter(wallManager, changeMediator);
    }

    public KtAvailabilityPresenter provideKtAvailabilityPresenter(DatabaseManager databaseManager, AvailabilityManager availabilityManager, ChangeMediator changeMediator, PermissionsManager permissionsManager) {

        // Also receives ChangeMediator and PermissionsManager, neither of which
        // provideAvailabilityPresenter passes to its presenter.
        return new KtAvailabilityPresenter(databaseManager, availabilityManager, changeMediator, permissionsManager);
    }

    public KtStaffPresenter provideKtStaffPresenter(DatabaseManager databaseManager,
                                                    EmployeeManager employeeManager,
                                                    LoginManager loginManager,
                                                    EmployeePermissionManager employeePermissionManager,
                                                    AnalyticsTracker analyticsTracker,
                                                    PermissionsManager permissionsManager,
                                                    CrashLogger crashLogger) {

        // Uses PermissionsManager together with EmployeePermissionManager, whereas
        // provideStaffPresenter takes PermissionManager instead.
        return new KtStaffPresenter(application.getApplicationContext(), databaseManager, employeeManager, loginManager, employeePermissionManager, analyticsTracker, permissionsManager, crashLogger);
    }

    public EmployeePresenter provideEmployeePresenter(DatabaseManager databaseManager, StaffManager staffManager, com.zensato.app.core.manager.FileManager fileManager, PermissionsManager permissionsManager) {

        // FileManager is written fully qualified in this file. PresenterModuleTrainingFactory
        // imports the same com.zensato.app.core.manager.FileManager by name.
        return new EmployeePresenter(application.getApplicationContext(), databaseManager, staffManager, fileManager, permissionsManager);
    }

    public TrainingPresenter provideTrainingPresenter(
            DatabaseManager databaseManager,
            TrainingManager trainingManager,
            com.zensato.app.core.manager.FileManager fileManager,
            ChangeMediator changeMediator) {

        // The context comes first, then the four arguments in declared order, matching what
        // PresenterModuleTrainingFactory.proxyProvide passes in.
        return new TrainingPresenter(application.getApplicationContext(), databaseManager, trainingManager, fileManager, changeMediator);
    }

    public FileSharePresenter provideFileSharePresenter(com.zensato.app.core.manager.FileManager fileManager,
                                                        ContentFileManager contentFileManager) {

        // Needs both FileManager and ContentFileManager, which are distinct types, and no context.
        return new FileSharePresenter(fileManager, contentFileManager);
    }

    public ShiftPresenter2 provideShiftPresenter2(DatabaseManager databaseManager,
                                                  ShiftSyncManager shiftSyncManager,
                                                  ShiftManager2 shiftManager,
                                                  ShiftsManager shiftsManager,
                                                  ChangeMediator changeMediator,
                                                  PermissionsManager permissionsManager) {

        // Here shiftSyncManager is passed before shiftManager, the opposite of
        // provideShiftPresenter.
        return new ShiftPresenter2(application.getApplicationContext(),
                databaseManager,
                shiftSyncManager,
                shiftManager,
                shiftsManager,
                changeMediator,
                permissionsManager);
    }

    public LocationPresenter provideLocationPresenter(DatabaseManager persistence, LocationManager locationManager, PreferencesManager preferencesManager, PositionManager positionManager) {
        // The DatabaseManager parameter is named persistence. The location type is
        // LocationManager, not LocationManager2.
        return new LocationPresenter(persistence, locationManager, preferencesManager, positionManager);
    }

    public TimeClockPresenter2 provideTimeClockPresenter2(DatabaseManager databaseManager, TimeClockManager2 mTimeClockManager2, LocationPresenter locationPresenter) {
        // The LocationPresenter argument is the type provideLocationPresenter builds from the
        // database, LocationManager, PreferencesManager and PositionManager. Building
        // TimeClockPresenter2 therefore requires those four as well.
        return new TimeClockPresenter2(application.getApplicationContext(), databaseManager, mTimeClockManager2, locationPresenter);
    }

    public DurationFormatter provideDurationFormatter(DatabaseManager databaseManager, LeaveManager2 leaveManager2, EmployeePermissionManager mEmployeePermissionManager) {
        // Takes LeaveManager2, while provideLeavesPresenter takes the separate LeaveManager type.
        return new DurationFormatter(application.getApplicationContext(), databaseManager, leaveManager2, mEmployeePermissionManager);
    }

    public ItemActionPresenter provideItemActionPresenter(DatabaseManager databaseManager, PermissionsManager permissionsManager) {
        return new ItemActionPresenter(databaseManager, permissionsManager);
    }

    public PositionLoader providePositionLoader(DatabaseManager databaseManager, PositionManager positionManager) {
        // Same managers as providePositionPresenter, but the loader also receives the application
        // context.
        return new PositionLoader(application.getApplicationContext(), databaseManager, positionManager);
    }

    public EmployeeScheduleLoader provideEmployeeScheduleLoader(DatabaseManager databaseManager, EmployeePermissionManager employeePermissionManager) {
        return new EmployeeScheduleLoader(application.getApplicationContext(), databaseManager, employeePermissionManager);
    }

    public DashboardPresenter provideDashboardPresenter(AppPersistence persistence, DashboardManager dashboardManager, DTRManager trdManager, TimeClockManager timeClockManager, ShiftsManager shiftsManager) {
        // Built on AppPersistence and the first TimeClockManager type. The DTRManager parameter is
        // named trdManager.
        return new DashboardPresenter(application.getApplicationContext(), persistence, dashboardManager, trdManager, timeClockManager, shiftsManager);
    }

    public OfflineDashboardPresenter provideOfflineDashboardPresenter(DatabaseManager databaseManager, ShiftSyncManager shiftSyncManager, PermissionsManager permissionsManager) {
        return new OfflineDashboardPresenter(databaseManager, permissionsManager);
    }

    public OfflineModeController provideOfflineModeController(AnalyticsTracker analyticsTracker) {
        // Needs only AnalyticsTracker, so it can be built before any database or manager binding
        // is available.
        return new OfflineModeController(analyticsTracker);
    }

    public AccountPresenter provideAccountPresenter(AccountSetupManager accountSetupManager, LoginManager loginManager, AnalyticsTracker analyticsTracker, CrashLogger crashLogger) {
        // AccountSetupManager is a separate type from the AccountManager that
        // ManagerModuleAccountFactory provides.
        return new AccountPresenter(accountSetupManager, loginManager, analyticsTracker, crashLogger);
    }

    public LocalePresenter provideLocalePresenter(AnalyticsTracker analyticsTracker, EmployeeManager employeeManager, ChangeMediator changeMediator) {
        // BootstrapModuleFactory consumes a LocalePresenter. When the graph supplies it through
        // this method, these three inputs are needed whenever an AppBootstrapper is built.
        return new LocalePresenter(application.getApplicationContext(), analyticsTracker, employeeManager, changeMediator);
    }

    /*
     * The older presenters, on the older persistence layer, as their factories in this package
     * name them.
     */
    public CustomFilterPresenter provideCustomFilterPresenter(DatabaseManager persistence) {
        // Only the context and a DatabaseManager, which is named persistence here, are passed.
        return new CustomFilterPresenter(application.getApplicationContext(), persistence);
    }

    public FilePresenter provideFilePresenter(com.zensato.app.core.manager.FileManager fileManager) {
        return new FilePresenter(fileManager);
    }

    public KtShiftsPresenter provideKtShiftsPresenter(AppPersistence persistence, ShiftsManager shiftsManager, DTRManager dtrManager) {
        // Uses AppPersistence rather than DatabaseManager, together with ShiftsManager and
        // DTRManager.
        return new KtShiftsPresenter(application.getApplicationContext(), persistence, shiftsManager, dtrManager);
    }

    public LeavesPresenter provideLeavesPresenter(DatabaseManager persistence, LeaveManager leaveManager, PermissionManager permissionManager) {
        // Pairs LeaveManager with PermissionManager, not with the LeaveManager2 and
        // EmployeePermissionManager types that DurationFormatter uses.
        return new LeavesPresenter(application.getApplicationContext(), persistence, leaveManager, permissionManager);
    }

    public PositionEmployeePresenter providePositionEmployeePresenter(DatabaseManager appPersistence, PermissionManager permissionManager) {
        return new PositionEmployeePresenter(application.getApplicationContext(), appPersistence, permissionManager);
    }

    public PreferencesPresenter providePreferencesPresenter(AppPersistence appPersistence, PreferencesManager preferencesManager, TimeClockManager timeClockManager) {
        // No context is passed. It uses AppPersistence and the first TimeClockManager type.
        return new PreferencesPresenter(appPersistence, preferencesManager, timeClockManager);
    }

    public SalesPresenter provideSalesPresenter(SalesManager manager, AccountManager accountManager, AnalyticsReporter analyticsReporter, CrashLyticsHelper crashLyticsHelper) {
        // Passes analyticsReporter before crashLyticsHelper, the reverse of the order
        // provideLoginPresenter uses for the same two types.
        return new SalesPresenter(manager, accountManager, analyticsReporter, crashLyticsHelper);
    }

    public ShiftEditPresenter provideShiftEditPresenter(DatabaseManager appPersistence, CreateShiftManager createManager, ShiftsManager shiftsManager, TaskManager taskManager, StaffManager staffManager) {
        // Needs CreateShiftManager in addition to the ShiftsManager, TaskManager and StaffManager
        // that other shift presenters also take.
        return new ShiftEditPresenter(application.getApplicationContext(), appPersistence, createManager, shiftsManager, taskManager, staffManager);
    }

    public StaffPresenter provideStaffPresenter(DatabaseManager appPersistence, StaffManager staffManager, com.zensato.app.core.manager.FileManager fileManager, PermissionManager permissionManager, EmployeeManager employeeManager, DatabaseManager databaseManager) {
        return new StaffPresenter(application.getApplicationContext(), appPersistence, staffManager, fileManager, permissionManager, employeeManager, databaseManager);
    }

    public DTRPresenter provideTRDPresenter(AppPersistence appPersistence, DTRManager tdrManager, ShiftsManager shiftsManager) {
        // The method is named provideTRDPresenter and its parameter tdrManager, but the types are
        // DTRPresenter and DTRManager. A search by type name will not find this method.
        return new DTRPresenter(application.getApplicationContext(), appPersistence, tdrManager, shiftsManager);
    }

    public WallPresenter provideWallPresenter(AppPersistence appPersistence, WallPostsManager wallPostsManager) {
        // WallPostsManager here is a different type from the WallMessageManager that
        // WallPostPresenter uses.
        return new WallPresenter(application.getApplicationContext(), appPersistence, wallPostsManager);
    }
}
