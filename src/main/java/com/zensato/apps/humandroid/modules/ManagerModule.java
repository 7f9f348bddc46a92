/*
 * Builds the app's manager objects. Each provide method takes the services and managers it depends
 * on as arguments and returns a new instance, so the module holds no state beyond the stored
 * Application. The factories in this package call these methods through a static proxy after
 * drawing each argument from a Provider. One manager's result can therefore feed another's input:
 * CompanyManager and LocationManager2 go into AccountSetupManager, and ShiftSyncManager goes into
 * ShiftsManager, which goes into TradeManager and DTRManager. No method caches what it returns, so
 * whether a manager is shared depends on the providers that call in.
 */
package com.zensato.apps.humandroid.modules;

import android.app.Application;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.TimecoRetrofitService;
import com.zensato.app.core.content.processor.KtBootstrapManager;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.HumanityNotificationManager;
import com.zensato.app.core.manager.AccountSetupManager;
import com.zensato.app.core.manager.AvailabilityManager;
import com.zensato.app.core.manager.VOneAvailabilityManager;
import com.zensato.app.core.manager.ClairManager;
import com.zensato.app.core.manager.CompanyManager;
import com.zensato.app.core.manager.ContentFileManager;
import com.zensato.app.core.manager.ConversationManager;
import com.zensato.app.core.manager.DashboardManager;
import com.zensato.app.core.manager.EmployeeManager;
import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.app.core.manager.FileManager;
import com.zensato.app.core.manager.IntegrationChecker;
import com.zensato.app.core.manager.IpManager;
import com.zensato.app.core.manager.LeaveManager;
import com.zensato.app.core.manager.LeaveManager2;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.manager.LoginManager;
import com.zensato.app.core.manager.NotificationManager2;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.app.core.manager.PushTokenManager;
import com.zensato.app.core.manager.ShiftManager;
import com.zensato.app.core.manager.ShiftManager2;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.manager.TaskManager;
import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.app.core.manager.TimeClockManager2;
import com.zensato.app.core.manager.TimecoRepository;
import com.zensato.app.core.manager.TradeManager;
import com.zensato.app.core.manager.TradeRequestManager;
import com.zensato.app.core.manager.TrainingManager;
import com.zensato.app.core.manager.WallMessageManager;
import com.zensato.app.core.performance.PerformanceTracker;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.DTRManager;
import com.zensato.app.core.manager.CreateShiftManager;
import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.app.core.manager.WallPostsManager;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.app.core.manager.SalesManager;

/**
 * No annotation or scope is declared here. The Application must be set before any method that
 * passes a context runs, because those methods dereference it on every call.
 */
public class ManagerModule {
    /**
     * This is read by every method that passes a context. It is public and not final, so
     * reassigning it changes the context handed to managers built afterwards.
     */
    public Application application;

    /**
     * A null app is accepted here. The failure shows up only when a method calls
     * getApplicationContext on it.
     */
    public ManagerModule(Application app) {
        this.application = app;
    }

    /**
     * Passes the result of getApplicationContext rather than the Application object, followed by
     * the service and then the database.
     */
    public CompanyManager provideCompanyManager(RetrofitService service, DatabaseManager db) {
        return new CompanyManager(application.getApplicationContext(), service, db);
    }

    /**
     * Depends on two managers that this module also provides. A CompanyManager and a
     * LocationManager2 must therefore be obtainable before this runs; its factory draws them from
     * providers first.
     */
    public AccountSetupManager provideAccountSetupManager(RetrofitService service, CompanyManager companyManager, LocationManager2 locationManager) {
        return new AccountSetupManager(service, companyManager, locationManager);
    }

    public LoginManager provideLoginManager(RetrofitService service, DatabaseManager db) {
        return new LoginManager(application.getApplicationContext(), service, db);
    }

    /**
     * Parameter order and constructor order differ here. The constructor receives the database
     * manager first, then the Retrofit service, the push token manager and the permissions
     * manager. No context is passed.
     */
    public AccountManager provideAccountManager(
            RetrofitService retrofitService,
            DatabaseManager databaseManager,
            PushTokenManager pushTokenManager,
            PermissionsManager permissionsManager) {
        return new AccountManager(databaseManager, retrofitService, pushTokenManager, permissionsManager);
    }

    /**
     * Needs a LoginManager, so wherever both come from this module, the login manager is built
     * before the employee manager.
     */
    public EmployeeManager provideEmployeeManager(RetrofitService retrofitService, DatabaseManager databaseManager, LoginManager loginManager) {
        return new EmployeeManager(application.getApplicationContext(), retrofitService, databaseManager, loginManager);
    }

    /**
     * Returns HumanityNotificationManager. NotificationManager2, just below, has its own method
     * and needs only the database.
     */
    public HumanityNotificationManager provideNotificationManager(RetrofitService service, DatabaseManager db) {
        return new HumanityNotificationManager(service, db);
    }

    public NotificationManager2 provideNotificationManager2(DatabaseManager databaseManager) {
        return new NotificationManager2(databaseManager);
    }

    /**
     * Aggregates five managers that this module can itself provide: staff, position,
     * LocationManager2, TimeClockManager2 and employee permission. When they come from here,
     * building this one also pulls in RetrofitService, DatabaseManager and PerformanceTracker
     * through them.
     */
    public KtBootstrapManager provideKtBootstrapManager(
            StaffManager staffManager,
            PositionManager positionManager,
            LocationManager2 locationManager,
            TimeClockManager2 timeClockManager,
            EmployeePermissionManager employeePermissionManager
    ) {
        return new KtBootstrapManager(staffManager, positionManager, locationManager, timeClockManager, employeePermissionManager);
    }

    public FileManager provideFileManager(RetrofitService service) {
        return new FileManager(application.getApplicationContext(), service);
    }

    /**
     * Declares db first but passes service first to the constructor. No context is given.
     */
    public LeaveManager provideLeaveManager(DatabaseManager db, RetrofitService service) {
        return new LeaveManager(service, db);
    }

    public TimeClockManager provideTimeClockManager(RetrofitService retrofitService, DatabaseManager databaseManager) {
        return new TimeClockManager(application.getApplicationContext(), retrofitService, databaseManager);
    }

    /**
     * ShiftsManager itself takes a ShiftSyncManager. Unless that provider hands out one shared
     * instance, this manager and its ShiftsManager may hold different sync managers.
     */
    public TradeManager provideTradeManager(DatabaseManager db, RetrofitService service, ShiftSyncManager shiftSyncManager, ShiftsManager shiftsManager, PermissionsManager permissionsManager) {
        return new TradeManager(application.getApplicationContext(), service, db, shiftSyncManager, shiftsManager, permissionsManager);
    }

    public TradeRequestManager provideTradeRequestManager(DatabaseManager db, RetrofitService service) {
        return new TradeRequestManager(application.getApplicationContext(), service, db);
    }

    /**
     * Takes the ShiftSyncManager ready-made, so the sync manager must exist before this call. No
     * context is passed, unlike the sync manager's own method.
     */
    public ShiftsManager provideShiftsManager(
            RetrofitService service,
            DatabaseManager db,
            PerformanceTracker performanceTracker,
            ShiftSyncManager shiftSyncManager,
            PermissionsManager permissionsManager
    ) {
        return new ShiftsManager(service, db, performanceTracker, shiftSyncManager, permissionsManager);
    }

    public ShiftManager provideShiftManager(RetrofitService service, DatabaseManager db) {
        return new ShiftManager(service, db);
    }

    /**
     * Needs only the service, database, tracker and permissions, so it sits at the base of the
     * shift chain. ShiftsManager depends on it directly, and TradeManager and DTRManager depend on
     * it through ShiftsManager as well.
     */
    public ShiftSyncManager provideShiftSyncManager(RetrofitService service, DatabaseManager db, PerformanceTracker performanceTracker, PermissionsManager permissionsManager) {
        return new ShiftSyncManager(application.getApplicationContext(), service, db, performanceTracker, permissionsManager);
    }

    public ShiftManager2 provideShiftManager2(RetrofitService service, DatabaseManager db) {
        return new ShiftManager2(application.getApplicationContext(), service, db);
    }

    /**
     * Declares db, service, tracker, but the constructor receives context, service, db, tracker.
     */
    public PositionManager providePositionManager(DatabaseManager db, RetrofitService service, PerformanceTracker performanceTracker) {
        return new PositionManager(application.getApplicationContext(), service, db, performanceTracker);
    }

    public ClairManager provideClairManager(RetrofitService service) {
        return new ClairManager(service);
    }

    public WallMessageManager provideWallMessageManager(RetrofitService service) {
        return new WallMessageManager(application.getApplicationContext(), service);
    }

    public VOneAvailabilityManager provideVOneAvailabilityManager(RetrofitService service) {
        return new VOneAvailabilityManager(application.getApplicationContext(), service);
    }

    public LeaveManager2 provideLeaveManager2(RetrofitService service) {
        return new LeaveManager2(service);
    }

    public AvailabilityManager provideAvailabilityManager(
            RetrofitService retrofitService,
            DatabaseManager databaseManager
    ) {
        return new AvailabilityManager(application.getApplicationContext(), retrofitService, databaseManager);
    }

    public StaffManager provideStaffManager(RetrofitService service, DatabaseManager db, PerformanceTracker performanceTracker) {
        return new StaffManager(application.getApplicationContext(), service, db, performanceTracker);
    }

    /**
     * Same reordering as the position manager: the database is declared first but passed after the
     * service.
     */
    public LocationManager2 provideLocationManager2(DatabaseManager db, RetrofitService service, PerformanceTracker performanceTracker) {
        return new LocationManager2(application.getApplicationContext(), service, db, performanceTracker);
    }

    public TaskManager provideTaskManager(RetrofitService service) {
        return new TaskManager(application.getApplicationContext(), service);
    }

    public TimeClockManager2 provideTimeClockManager2(RetrofitService service, DatabaseManager db) {
        return new TimeClockManager2(application.getApplicationContext(), service, db);
    }

    /**
     * The constructor receives context, db, service, the reverse of the parameter order.
     */
    public ConversationManager provideConversationManager(RetrofitService service, DatabaseManager db) {
        return new ConversationManager(application.getApplicationContext(), db, service);
    }

    public PushTokenManager providePushTokenManager(RetrofitService service) {
        return new PushTokenManager(application.getApplicationContext(), service);
    }

    public IpManager provideIpManager(RetrofitService service, DatabaseManager databaseManager) {
        return new IpManager(service, databaseManager);
    }

    public EmployeePermissionManager provideEmployeePermissionManager(RetrofitService service, DatabaseManager databaseManager) {
        return new EmployeePermissionManager(application.getApplicationContext(), service, databaseManager);
    }

    /**
     * Takes PermissionsManager but no database and no context.
     */
    public DashboardManager provideDashboardManager(RetrofitService service, PermissionsManager permissionsManager) {
        return new DashboardManager(service, permissionsManager);
    }

    public TrainingManager provideTrainingManager(RetrofitService service) {
        return new TrainingManager(application.getApplicationContext(), service);
    }

    public IntegrationChecker provideIntegrationChecker(DatabaseManager databaseManager) {
        return new IntegrationChecker(application.getApplicationContext(), databaseManager);
    }

    public ContentFileManager provideContentFileManager(RetrofitService retrofitService) {
        return new ContentFileManager(retrofitService);
    }

    /**
     * The only method here that takes the second service, TimecoRetrofitService, alongside the
     * main RetrofitService.
     */
    public TimecoRepository provideTimecoRepository(RetrofitService retrofitService, TimecoRetrofitService timecoRetrofitService) {
        return new TimecoRepository(retrofitService, timecoRetrofitService);
    }

    /*
     * The older managers that the older presenters take, as their factories in this package name
     * them.
     */
    public PermissionManager providePermissionManager(RetrofitService service, DatabaseManager db) {
        return new PermissionManager(application.getApplicationContext(), service, db);
    }

    public LocationManager provideLocationManager(RetrofitService service, DatabaseManager db) {
        return new LocationManager(application.getApplicationContext(), service, db);
    }

    /**
     * Returns a DTRManager. Besides the service and database, it needs a ShiftsManager, which
     * brings ShiftSyncManager, PerformanceTracker and PermissionsManager into its graph when those
     * come from this module.
     */
    public DTRManager provideTDRManager(DatabaseManager db, RetrofitService service, ShiftsManager shiftsManager) {
        return new DTRManager(application.getApplicationContext(), service, db, shiftsManager);
    }

    public CreateShiftManager provideCreateShiftManager(RetrofitService service, DatabaseManager db) {
        return new CreateShiftManager(service, db);
    }

    public TokenRegisterManager provideTokenRegisterManager(RetrofitService service, DatabaseManager db) {
        return new TokenRegisterManager(service, db);
    }

    /**
     * The only method that takes AppPersistence instead of DatabaseManager. The constructor
     * receives the service first.
     */
    public WallPostsManager provideWallPostsManager(AppPersistence persistence, RetrofitService service) {
        return new WallPostsManager(service, persistence);
    }

    public PreferencesManager providePreferencesManager(RetrofitService service, DatabaseManager db) {
        return new PreferencesManager(application.getApplicationContext(), service, db);
    }

    /**
     * Depends on PreferencesManager and the older LocationManager rather than LocationManager2, so
     * both older managers must be buildable for this one.
     */
    public SalesManager provideSalesManager(RetrofitService service, PreferencesManager preferencesManager, LocationManager locationManager) {
        return new SalesManager(service, preferencesManager, locationManager);
    }
}
