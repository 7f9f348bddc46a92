package com.zensato.apps.humandroid.modules;

import androidx.lifecycle.ViewModel;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.processor.KtBootstrapManager;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.CompanyManager;
import com.zensato.app.core.manager.DashboardManager;
import com.zensato.app.core.manager.EmployeeManager;
import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.app.core.manager.IpManager;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.manager.LoginManager;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.app.core.manager.PushTokenManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.app.core.manager.TimeClockManager2;
import com.zensato.app.core.manager.TradeRequestManager;
import com.zensato.app.core.manager.WallMessageManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.activity.BaseActivityInjector;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivityInjector;
import com.zensato.apps.humandroid.activity.RootActivity;
import com.zensato.apps.humandroid.activity.RootActivityInjector;
import com.zensato.apps.humandroid.activity.startup.DeepLinkActivity;
import com.zensato.apps.humandroid.activity.startup.DeepLinkViewModelSetter;
import com.zensato.apps.humandroid.activity.startup.StartupActivity;
import com.zensato.apps.humandroid.activity.startup.StartupViewModelSetter;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.CrashLogger;
import com.zensato.apps.humandroid.analytics.PerformanceTracker;
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.fragment.EmployeeActionSheet;
import com.zensato.apps.humandroid.fragment.LoginFragment;
import com.zensato.apps.humandroid.fragment.PresenterFragmentInjector;
import com.zensato.apps.humandroid.fragment.dashboard.BirthdayDialogFragment;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardBottomSheetFragment;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardFragment;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardPermissionsInjector;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardStateInjector;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardTrackingInjector;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardViewModelFieldInjector;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardViewModelInjector;
import com.zensato.apps.humandroid.fragment.dashboard.ShiftItemsBottomSheet;
import com.zensato.apps.humandroid.fragment.dashboard.ShiftPickerBottomSheet;
import com.zensato.apps.humandroid.fragment.LoginFragmentInjector;
import com.zensato.apps.humandroid.presenter.LocalePresenter;
import com.zensato.apps.humandroid.presenter.OfflineModeController;
import com.zensato.apps.humandroid.presenter.UserSyncPresenter;
import com.zensato.apps.humandroid.routing.AppRouter;
import com.zensato.apps.humandroid.viewmodels.BottomNavigationViewModel;
import com.zensato.apps.humandroid.viewmodels.DashboardViewModel;
import com.zensato.apps.humandroid.viewmodels.DashboardViewModel_Factory;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.SessionViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.login.LoginViewModel;
import com.zensato.apps.humandroid.viewmodels.login.LoginViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.startup.StartupViewModel;
import com.zensato.apps.humandroid.viewmodels.startup.StartupViewModelFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.zensato.app.core.content.TimecoRetrofitService;
import com.zensato.app.core.manager.AvailabilityManager;
import com.zensato.app.core.manager.ClairManager;
import com.zensato.app.core.manager.FileManager;
import com.zensato.app.core.manager.LeaveManager;
import com.zensato.app.core.manager.NotificationManager2;
import com.zensato.app.core.manager.ShiftManager2;
import com.zensato.app.core.manager.TaskManager;
import com.zensato.app.core.manager.TimecoRepository;
import com.zensato.app.core.manager.TradeManager;
import com.zensato.apps.humandroid.activity.clair.ClairActivity;
import com.zensato.apps.humandroid.activity.clair.ClairActivityInjector;
import com.zensato.apps.humandroid.activity.clair.ClairOnboardingActivity;
import com.zensato.apps.humandroid.activity.settings.ChooseLanguageActivity;
import com.zensato.apps.humandroid.activity.settings.ChooseLanguageInjector;
import com.zensato.apps.humandroid.activity.settings.DataAndPrivacyPolicyActivity;
import com.zensato.apps.humandroid.activity.settings.DataPrivacyInjector;
import com.zensato.apps.humandroid.activity.settings.RequestAccountDeletionActivity;
import com.zensato.apps.humandroid.activity.settings.ThemeActivity;
import com.zensato.apps.humandroid.activity.settings.ThemeInjector;
import com.zensato.apps.humandroid.activity.settings.WidgetSettingsActivity;
import com.zensato.apps.humandroid.activity.settings.WidgetSettingsInjector;
import com.zensato.apps.humandroid.appwidget.HumanityWidgetProvider;
import com.zensato.apps.humandroid.appwidget.WidgetHost;
import com.zensato.apps.humandroid.fragment.TimecoWebWidgetFragment;
import com.zensato.apps.humandroid.fragment.TimecoWebWidgetFragmentInjector;
import com.zensato.apps.humandroid.notifications.HappyBirthmassActivity;
import com.zensato.apps.humandroid.notifications.HumanityMessagingService;
import com.zensato.apps.humandroid.notifications.HumanityMessagingServiceInjector;
import com.zensato.apps.humandroid.notifications.LeaveTypeDeletedDetailsActivity;
import com.zensato.apps.humandroid.notifications.LeaveTypeDeletedDetailsActivityInjector;
import com.zensato.apps.humandroid.notifications.MultipleUnavailabilityOverviewActivity;
import com.zensato.apps.humandroid.notifications.MultipleUnavailabilityOverviewActivityInjector;
import com.zensato.apps.humandroid.notifications.NotificationCenterActivity;
import com.zensato.apps.humandroid.notifications.NotificationCenterActivityInjector;
import com.zensato.apps.humandroid.notifications.NotificationDialogActivity;
import com.zensato.apps.humandroid.notifications.NotificationDialogActivityInjector;
import com.zensato.apps.humandroid.notifications.NotificationSettingsActivity;
import com.zensato.apps.humandroid.notifications.NotificationSettingsActivityInjector;
import com.zensato.apps.humandroid.notifications.PublishShiftsOverviewActivity;
import com.zensato.apps.humandroid.notifications.PublishShiftsOverviewActivityInjector;
import com.zensato.apps.humandroid.notifications.ScheduleNoteDetailsActivity;
import com.zensato.apps.humandroid.notifications.ScheduleNoteDetailsActivityInjector;
import com.zensato.apps.humandroid.notifications.ShiftsNotificationOverviewActivity;
import com.zensato.apps.humandroid.notifications.ShiftsNotificationOverviewActivityInjector;
import com.zensato.apps.humandroid.presenter.AvailabilityPresenter2;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;
import com.zensato.apps.humandroid.presenter.NotificationPresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.viewmodels.ShiftViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.TimecoWebWidgetViewModel;
import com.zensato.apps.humandroid.viewmodels.clair.ClairViewModel;
import com.zensato.apps.humandroid.viewmodels.clair.ClairViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.leave.LeaveDatabaseManagerFactory;
import com.zensato.apps.humandroid.viewmodels.leave.LeaveStatusViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.DashboardShiftsBottomSheetViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.DashboardTasksBottomSheetViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftsDataFactory;
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftsEditorFactory;

/**
 * The app component: builds the app's objects from the three modules and fills the injected
 * fields of the screens and fragments. Managers, presenters and services are one instance per
 * component; view models are new on every request.
 */
public final class AppComponent implements ComponentInjector {

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects the three modules; build() refuses one left unset.
     */
    public static final class Builder {
        private AppModule appModule;
        private PresenterModule presenterModule;
        private ManagerModule managerModule;

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder presenterModule(PresenterModule presenterModule) {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        public Builder managerModule(ManagerModule managerModule) {
            this.managerModule = Preconditions.checkNotNull(managerModule);
            return this;
        }

        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(presenterModule, PresenterModule.class);
            Preconditions.checkBuilderRequirement(managerModule, ManagerModule.class);
            return new AppComponent(appModule, presenterModule, managerModule);
        }
    }

    private Provider<RetrofitService> retrofitServiceProvider;
    private Provider<DatabaseManager> databaseManagerProvider;
    private Provider<PermissionsManager> permissionsManagerProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<CrashLogger> crashLoggerProvider;
    private Provider<com.zensato.app.core.performance.PerformanceTracker> performanceProvider;
    private Provider<PerformanceTracker> performanceTrackerProvider;
    private Provider<ChangeMediator> changeMediatorProvider;
    private Provider<AppRouter> appRouterProvider;
    private Provider<PushTokenManager> pushTokenManagerProvider;
    private Provider<AccountManager> accountManagerProvider;
    private Provider<LoginManager> loginManagerProvider;
    private Provider<CompanyManager> companyManagerProvider;
    private Provider<StaffManager> staffManagerProvider;
    private Provider<PositionManager> positionManagerProvider;
    private Provider<LocationManager2> locationManagerProvider;
    private Provider<TimeClockManager2> timeClockManagerProvider;
    private Provider<EmployeePermissionManager> employeePermissionManagerProvider;
    private Provider<EmployeeManager> employeeManagerProvider;
    private Provider<KtBootstrapManager> ktBootstrapManagerProvider;
    private Provider<LocalePresenter> localePresenterProvider;
    private Provider<AppBootstrapper> appBootstrapperProvider;
    private Provider<OfflineModeController> offlineModeControllerProvider;
    private Provider<UserSyncPresenter> userSyncPresenterProvider;
    private Provider<StartupViewModel> startupViewModelProvider;
    private Provider<LoginViewModel> loginViewModelProvider;
    private Provider<DashboardManager> dashboardManagerProvider;
    private Provider<ShiftSyncManager> shiftSyncManagerProvider;
    private Provider<ShiftsManager> shiftsManagerProvider;
    private Provider<TradeRequestManager> tradeRequestManagerProvider;
    private Provider<TimeClockManager> clockManagerProvider;
    private Provider<IpManager> ipManagerProvider;
    private Provider<WallMessageManager> wallMessageManagerProvider;
    private Provider<DashboardViewModel> dashboardViewModelProvider;
    private Provider<BottomNavigationViewModel> bottomNavigationViewModelProvider;
    private Provider<NotificationManager2> notificationManagerProvider;
    private Provider<NotificationPresenter> notificationPresenterProvider;
    private Provider<FileManager> fileManagerProvider;
    private Provider<EmployeePresenter> employeePresenterProvider;
    private Provider<ShiftManager2> shiftManager2Provider;
    private Provider<ShiftPresenter2> shiftPresenter2Provider;
    private Provider<AvailabilityManager> availabilityManagerProvider;
    private Provider<AvailabilityPresenter2> availabilityPresenter2Provider;
    private Provider<KtStaffPresenter> ktStaffPresenterProvider;
    private Provider<TradeManager> tradeManagerProvider;
    private Provider<TaskManager> taskManagerProvider;
    private Provider<ShiftsPresenter> shiftsPresenterProvider;
    private Provider<ClairManager> clairManagerProvider;
    private Provider<TimecoRetrofitService> timecoRetrofitServiceProvider;
    private Provider<TimecoRepository> timecoRepositoryProvider;
    private Provider<LeaveManager> leaveManagerProvider;
    private Provider<ClairViewModel> clairViewModelProvider;
    private Provider<TimecoWebWidgetViewModel> timecoWebWidgetViewModelProvider;
    private Provider<LeaveStatusViewModel> leaveStatusViewModelProvider;
    private Provider<DashboardShiftsBottomSheetViewModel> dashboardShiftsBottomSheetViewModelProvider;
    private Provider<DashboardTasksBottomSheetViewModel> dashboardTasksBottomSheetViewModelProvider;

    private AppComponent(AppModule appModule, PresenterModule presenterModule, ManagerModule managerModule) {
        initialize(appModule, presenterModule, managerModule);
    }

    /**
     * A provider is created only after every provider it takes.
     */
    @SuppressWarnings("unchecked")
    private void initialize(AppModule appModule, PresenterModule presenterModule, ManagerModule managerModule) {
        retrofitServiceProvider = DoubleCheck.provider(RetrofitServiceFactory.create(appModule));
        databaseManagerProvider = DoubleCheck.provider(DatabaseModuleFactory.create(appModule));
        permissionsManagerProvider = DoubleCheck.provider(PermissionsFactory.create(appModule, databaseManagerProvider));
        analyticsTrackerProvider = DoubleCheck.provider(AnalyticsModuleFactory.create(appModule, permissionsManagerProvider));
        crashLoggerProvider = DoubleCheck.provider(CrashLoggerFactory.create(appModule));
        performanceProvider = DoubleCheck.provider(PerformanceTrackerFactory.create(appModule));
        performanceTrackerProvider = DoubleCheck.provider(EventAnalyticsFactory.create(appModule, performanceProvider, databaseManagerProvider));
        changeMediatorProvider = DoubleCheck.provider(ChangeMediatorFactory.create(appModule));
        appRouterProvider = DoubleCheck.provider(RoutingModuleFactory.create(appModule));

        pushTokenManagerProvider = DoubleCheck.provider(ManagerModule_ProvidePushTokenManagerFactory.create(managerModule, retrofitServiceProvider));
        accountManagerProvider = DoubleCheck.provider(ManagerModuleAccountFactory.create(managerModule, retrofitServiceProvider, databaseManagerProvider, pushTokenManagerProvider, permissionsManagerProvider));
        loginManagerProvider = DoubleCheck.provider(ProvideLoginManagerFactory.create(managerModule, retrofitServiceProvider, databaseManagerProvider));
        companyManagerProvider = DoubleCheck.provider(ProvideCompanyManagerFactory.create(managerModule, retrofitServiceProvider, databaseManagerProvider));
        staffManagerProvider = DoubleCheck.provider(ProvideStaffManagerFactory.create(managerModule, retrofitServiceProvider, databaseManagerProvider, performanceProvider));
        positionManagerProvider = DoubleCheck.provider(ProvidePositionManagerFactory.create(managerModule, databaseManagerProvider, retrofitServiceProvider, performanceProvider));
        locationManagerProvider = DoubleCheck.provider(ManagerModule_ProvideLocationManager2Factory.create(managerModule, databaseManagerProvider, retrofitServiceProvider, performanceProvider));
        timeClockManagerProvider = DoubleCheck.provider(ManagerModule_ProvideTimeClockManager2Factory.create(managerModule, retrofitServiceProvider, databaseManagerProvider));
        employeePermissionManagerProvider = DoubleCheck.provider(PayrollManagerFactory.create(managerModule, retrofitServiceProvider, databaseManagerProvider));
        employeeManagerProvider = DoubleCheck.provider(TimesheetManagerFactory.create(managerModule, retrofitServiceProvider, databaseManagerProvider, loginManagerProvider));
        ktBootstrapManagerProvider = DoubleCheck.provider(KtBootstrapManagerFactory.create(managerModule, staffManagerProvider, positionManagerProvider, locationManagerProvider, timeClockManagerProvider, employeePermissionManagerProvider));

        localePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLocalePresenterFactory.create(presenterModule, analyticsTrackerProvider, employeeManagerProvider, changeMediatorProvider));
        appBootstrapperProvider = DoubleCheck.provider(BootstrapModuleFactory.create(appModule, ktBootstrapManagerProvider, loginManagerProvider, companyManagerProvider, timeClockManagerProvider, databaseManagerProvider, performanceProvider, localePresenterProvider, permissionsManagerProvider));
        offlineModeControllerProvider = DoubleCheck.provider(LoginPresenterFactory.create(presenterModule, analyticsTrackerProvider));
        userSyncPresenterProvider = DoubleCheck.provider(SchedulePresenterFactory.create(presenterModule, loginManagerProvider, appBootstrapperProvider, databaseManagerProvider, crashLoggerProvider, analyticsTrackerProvider, accountManagerProvider));

        startupViewModelProvider = StartupViewModelFactory.create(databaseManagerProvider, analyticsTrackerProvider, crashLoggerProvider, permissionsManagerProvider, accountManagerProvider, appBootstrapperProvider, appRouterProvider, offlineModeControllerProvider, performanceTrackerProvider);
        loginViewModelProvider = LoginViewModelFactory.create(accountManagerProvider, appBootstrapperProvider, crashLoggerProvider, analyticsTrackerProvider, performanceTrackerProvider);

        // The main screen and its dashboard.
        dashboardManagerProvider = DoubleCheck.provider(() -> managerModule.provideDashboardManager(retrofitServiceProvider.get(), permissionsManagerProvider.get()));
        shiftSyncManagerProvider = DoubleCheck.provider(() -> managerModule.provideShiftSyncManager(retrofitServiceProvider.get(), databaseManagerProvider.get(), performanceProvider.get(), permissionsManagerProvider.get()));
        shiftsManagerProvider = DoubleCheck.provider(() -> managerModule.provideShiftsManager(retrofitServiceProvider.get(), databaseManagerProvider.get(), performanceProvider.get(), shiftSyncManagerProvider.get(), permissionsManagerProvider.get()));
        tradeRequestManagerProvider = DoubleCheck.provider(() -> managerModule.provideTradeRequestManager(databaseManagerProvider.get(), retrofitServiceProvider.get()));
        clockManagerProvider = DoubleCheck.provider(() -> managerModule.provideTimeClockManager(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        ipManagerProvider = DoubleCheck.provider(() -> managerModule.provideIpManager(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        wallMessageManagerProvider = DoubleCheck.provider(() -> managerModule.provideWallMessageManager(retrofitServiceProvider.get()));
        dashboardViewModelProvider = DashboardViewModel_Factory.create(dashboardManagerProvider, shiftsManagerProvider, tradeRequestManagerProvider, clockManagerProvider, ipManagerProvider, wallMessageManagerProvider, performanceTrackerProvider, analyticsTrackerProvider, permissionsManagerProvider, databaseManagerProvider);
        bottomNavigationViewModelProvider = SessionViewModelFactory.create(databaseManagerProvider, permissionsManagerProvider, pushTokenManagerProvider, analyticsTrackerProvider, accountManagerProvider, crashLoggerProvider, appBootstrapperProvider);

        // Notifications, settings, pay partner, web widgets and the home-screen widget.
        notificationManagerProvider = DoubleCheck.provider(() -> managerModule.provideNotificationManager2(databaseManagerProvider.get()));
        notificationPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideNotificationPresenter(databaseManagerProvider.get(), notificationManagerProvider.get()));
        fileManagerProvider = DoubleCheck.provider(() -> managerModule.provideFileManager(retrofitServiceProvider.get()));
        employeePresenterProvider = DoubleCheck.provider(() -> presenterModule.provideEmployeePresenter(databaseManagerProvider.get(), staffManagerProvider.get(), fileManagerProvider.get(), permissionsManagerProvider.get()));
        shiftManager2Provider = DoubleCheck.provider(() -> managerModule.provideShiftManager2(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        shiftPresenter2Provider = DoubleCheck.provider(() -> presenterModule.provideShiftPresenter2(databaseManagerProvider.get(), shiftSyncManagerProvider.get(), shiftManager2Provider.get(), shiftsManagerProvider.get(), changeMediatorProvider.get(), permissionsManagerProvider.get()));
        availabilityManagerProvider = DoubleCheck.provider(() -> managerModule.provideAvailabilityManager(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        availabilityPresenter2Provider = DoubleCheck.provider(() -> presenterModule.provideAvailabilityPresenter2(databaseManagerProvider.get(), availabilityManagerProvider.get(), changeMediatorProvider.get(), permissionsManagerProvider.get()));
        ktStaffPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideKtStaffPresenter(databaseManagerProvider.get(), employeeManagerProvider.get(), loginManagerProvider.get(), employeePermissionManagerProvider.get(), analyticsTrackerProvider.get(), permissionsManagerProvider.get(), crashLoggerProvider.get()));
        tradeManagerProvider = DoubleCheck.provider(() -> managerModule.provideTradeManager(databaseManagerProvider.get(), retrofitServiceProvider.get(), shiftSyncManagerProvider.get(), shiftsManagerProvider.get(), permissionsManagerProvider.get()));
        taskManagerProvider = DoubleCheck.provider(() -> managerModule.provideTaskManager(retrofitServiceProvider.get()));
        shiftsPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideShiftsPresenter(databaseManagerProvider.get(), shiftSyncManagerProvider.get(), tradeManagerProvider.get(), timeClockManagerProvider.get(), shiftsManagerProvider.get(), changeMediatorProvider.get(), permissionsManagerProvider.get(), taskManagerProvider.get()));
        clairManagerProvider = DoubleCheck.provider(() -> managerModule.provideClairManager(retrofitServiceProvider.get()));
        timecoRetrofitServiceProvider = DoubleCheck.provider(appModule::provideTimecoRetrofitService);
        timecoRepositoryProvider = DoubleCheck.provider(() -> managerModule.provideTimecoRepository(retrofitServiceProvider.get(), timecoRetrofitServiceProvider.get()));
        leaveManagerProvider = DoubleCheck.provider(() -> managerModule.provideLeaveManager(databaseManagerProvider.get(), retrofitServiceProvider.get()));
        clairViewModelProvider = ClairViewModelFactory.create(clairManagerProvider, accountManagerProvider, changeMediatorProvider);
        timecoWebWidgetViewModelProvider = ShiftViewModelFactory.create(timecoRepositoryProvider);
        leaveStatusViewModelProvider = LeaveDatabaseManagerFactory.create(databaseManagerProvider, leaveManagerProvider);
        dashboardShiftsBottomSheetViewModelProvider = ShiftsDataFactory.create(databaseManagerProvider, permissionsManagerProvider, shiftsManagerProvider, shiftsPresenterProvider);
        dashboardTasksBottomSheetViewModelProvider = ShiftsEditorFactory.create(shiftsManagerProvider, changeMediatorProvider, databaseManagerProvider, permissionsManagerProvider, tradeRequestManagerProvider);
    }

    /**
     * Maps each view model class to the provider that builds it.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new HashMap<>();
        map.put(StartupViewModel.class, (Provider) startupViewModelProvider);
        map.put(LoginViewModel.class, (Provider) loginViewModelProvider);
        map.put(DashboardViewModel.class, (Provider) dashboardViewModelProvider);
        map.put(BottomNavigationViewModel.class, (Provider) bottomNavigationViewModelProvider);
        map.put(ClairViewModel.class, (Provider) clairViewModelProvider);
        map.put(TimecoWebWidgetViewModel.class, (Provider) timecoWebWidgetViewModelProvider);
        map.put(LeaveStatusViewModel.class, (Provider) leaveStatusViewModelProvider);
        map.put(DashboardShiftsBottomSheetViewModel.class, (Provider) dashboardShiftsBottomSheetViewModelProvider);
        map.put(DashboardTasksBottomSheetViewModel.class, (Provider) dashboardTasksBottomSheetViewModelProvider);
        return map;
    }

    /**
     * Each injected screen gets its own factory over the shared providers.
     */
    private HumanityViewModelFactory viewModelFactory() {
        return new HumanityViewModelFactory(viewModelProviderMap());
    }

    private void injectBaseActivity(BaseActivity activity) {
        BaseActivityInjector.injectPrimaryPresenter(activity, offlineModeControllerProvider.get());
        BaseActivityInjector.injectSecondaryPresenter(activity, userSyncPresenterProvider.get());
    }

    @Override
    public void inject(StartupActivity activity) {
        injectBaseActivity(activity);
        StartupViewModelSetter.setViewModel(activity, viewModelFactory());
    }

    @Override
    public void inject(DeepLinkActivity activity) {
        injectBaseActivity(activity);
        DeepLinkViewModelSetter.setViewModel(activity, viewModelFactory());
    }

    @Override
    public void inject(RootActivity activity) {
        injectBaseActivity(activity);
        RootActivityInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
    }

    @Override
    public void inject(LoginFragment fragment) {
        LoginFragmentInjector.setHumanityViewModelFactory(fragment, viewModelFactory());
    }

    @Override
    public void inject(BottomNavigationMainActivity activity) {
        injectBaseActivity(activity);
        BottomNavigationMainActivityInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
        BottomNavigationMainActivityInjector.injectViewModel(activity, viewModelFactory());
        BottomNavigationMainActivityInjector.injectRouter(activity, appRouterProvider.get());
        BottomNavigationMainActivityInjector.injectPermissions(activity, permissionsManagerProvider.get());
    }

    @Override
    public void inject(DashboardFragment fragment) {
        DashboardTrackingInjector.injectAnalytics(fragment, analyticsTrackerProvider.get());
        DashboardTrackingInjector.injectChangeMediator(fragment, changeMediatorProvider.get());
        DashboardTrackingInjector.injectPermissions(fragment, permissionsManagerProvider.get());
    }

    @Override
    public void inject(EmployeeActionSheet sheet) {
        PresenterFragmentInjector.setViewModel(sheet, viewModelFactory());
        PresenterFragmentInjector.setPermissionHandler(sheet, permissionsManagerProvider.get());
    }

    @Override
    public void inject(DashboardBottomSheetFragment sheet) {
        DashboardStateInjector.injectPermissions(sheet, permissionsManagerProvider.get());
    }

    @Override
    public void inject(BirthdayDialogFragment sheet) {
        DashboardPermissionsInjector.injectPermissions(sheet, permissionsManagerProvider.get());
    }

    @Override
    public void inject(ShiftItemsBottomSheet sheet) {
        DashboardViewModelInjector.injectViewModel(sheet, viewModelFactory());
    }

    @Override
    public void inject(ShiftPickerBottomSheet sheet) {
        DashboardViewModelFieldInjector.injectViewModel(sheet, viewModelFactory());
    }

    @Override
    public void inject(ClairActivity activity) {
        injectBaseActivity(activity);
        ClairActivityInjector.injectChangeMediator(activity, changeMediatorProvider.get());
        ClairActivityInjector.injectViewModel(activity, viewModelFactory());
    }

    @Override
    public void inject(ClairOnboardingActivity activity) {
        injectBaseActivity(activity);
        activity.humanityViewModelFactory = viewModelFactory();
        activity.analyticsReporter = analyticsTrackerProvider.get();
    }

    @Override
    public void inject(ChooseLanguageActivity activity) {
        injectBaseActivity(activity);
        ChooseLanguageInjector.injectPresenter(activity, localePresenterProvider.get());
    }

    @Override
    public void inject(DataAndPrivacyPolicyActivity activity) {
        injectBaseActivity(activity);
        DataPrivacyInjector.injectPresenter(activity, ktStaffPresenterProvider.get());
    }

    @Override
    public void inject(RequestAccountDeletionActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void inject(ThemeActivity activity) {
        injectBaseActivity(activity);
        ThemeInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
    }

    @Override
    public void inject(WidgetSettingsActivity activity) {
        injectBaseActivity(activity);
        WidgetSettingsInjector.injectChangeMediator(activity, changeMediatorProvider.get());
        WidgetSettingsInjector.injectPermissionsManager(activity, permissionsManagerProvider.get());
    }

    @Override
    public void inject(TimecoWebWidgetFragment fragment) {
        TimecoWebWidgetFragmentInjector.setHumanityViewModelFactory(fragment, viewModelFactory());
    }

    @Override
    public void inject(HappyBirthmassActivity activity) {
        injectBaseActivity(activity);
    }

    @Override
    public void inject(HumanityMessagingService service) {
        HumanityMessagingServiceInjector.injectRouter(service, appRouterProvider.get());
        HumanityMessagingServiceInjector.injectPushManager(service, notificationManagerProvider.get());
        HumanityMessagingServiceInjector.injectAnalytics(service, analyticsTrackerProvider.get());
        HumanityMessagingServiceInjector.injectSessionManager(service, pushTokenManagerProvider.get());
    }

    @Override
    public void inject(LeaveTypeDeletedDetailsActivity activity) {
        injectBaseActivity(activity);
        LeaveTypeDeletedDetailsActivityInjector.injectViewModel(activity, viewModelFactory());
    }

    @Override
    public void inject(MultipleUnavailabilityOverviewActivity activity) {
        injectBaseActivity(activity);
        MultipleUnavailabilityOverviewActivityInjector.injectPresenter(activity, availabilityPresenter2Provider.get());
    }

    @Override
    public void inject(NotificationCenterActivity activity) {
        injectBaseActivity(activity);
        NotificationCenterActivityInjector.injectPresenter(activity, notificationPresenterProvider.get());
        NotificationCenterActivityInjector.injectRouter(activity, appRouterProvider.get());
    }

    @Override
    public void inject(NotificationDialogActivity activity) {
        injectBaseActivity(activity);
        NotificationDialogActivityInjector.injectPresenter(activity, employeePresenterProvider.get());
    }

    @Override
    public void inject(NotificationSettingsActivity activity) {
        injectBaseActivity(activity);
        NotificationSettingsActivityInjector.injectSettingsManager(activity, employeePermissionManagerProvider.get());
        NotificationSettingsActivityInjector.injectPresenter(activity, employeePresenterProvider.get());
    }

    @Override
    public void inject(PublishShiftsOverviewActivity activity) {
        injectBaseActivity(activity);
        PublishShiftsOverviewActivityInjector.injectPresenter(activity, shiftPresenter2Provider.get());
        PublishShiftsOverviewActivityInjector.injectDatabase(activity, databaseManagerProvider.get());
        PublishShiftsOverviewActivityInjector.injectPermissions(activity, permissionsManagerProvider.get());
        PublishShiftsOverviewActivityInjector.injectRouter(activity, appRouterProvider.get());
    }

    @Override
    public void inject(ScheduleNoteDetailsActivity activity) {
        injectBaseActivity(activity);
        ScheduleNoteDetailsActivityInjector.injectDatabase(activity, databaseManagerProvider.get());
        ScheduleNoteDetailsActivityInjector.injectPermissions(activity, permissionsManagerProvider.get());
    }

    @Override
    public void inject(ShiftsNotificationOverviewActivity activity) {
        injectBaseActivity(activity);
        ShiftsNotificationOverviewActivityInjector.injectPresenter(activity, shiftPresenter2Provider.get());
        ShiftsNotificationOverviewActivityInjector.injectDialogPresenter(activity, employeePresenterProvider.get());
        ShiftsNotificationOverviewActivityInjector.injectRouter(activity, appRouterProvider.get());
    }

    @Override
    public void inject(HumanityWidgetProvider provider) {
        provider.analyticsReporter = analyticsTrackerProvider.get();
        provider.applicationRouter = appRouterProvider.get();
    }

    @Override
    public void inject(WidgetHost host) {
        host.database = databaseManagerProvider.get();
        host.ktShiftsPresenter = shiftsPresenterProvider.get();
        host.analyticsReporter = analyticsTrackerProvider.get();
        host.loginManager = loginManagerProvider.get();
        host.retrofitService = retrofitServiceProvider.get();
    }
}
