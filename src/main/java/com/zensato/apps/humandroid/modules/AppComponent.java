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
}
