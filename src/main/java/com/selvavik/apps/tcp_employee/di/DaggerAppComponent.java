/*
 * Wires the app's object graph from one ApplicationModule into screens. A Builder collects the
 * module, AppComponentImpl.initialize() turns it into a chain of Provider fields, and each
 * inject(...) call gives an activity or fragment a newly built HumanityViewModelFactory. That
 * factory is backed by a map from ViewModel class to provider. The managers that talk to the
 * network all draw on one cached TcpRetrofitService, and fourteen of the 27 mapped ViewModels draw
 * on one cached ClockOperationsTracker. Within this class the provider fields are assigned only
 * during construction, so injection has to happen on a component returned by build().
 */
package com.selvavik.apps.tcp_employee.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.selvavik.apps.tcp_employee.activities.BaseActivity;
import com.selvavik.apps.tcp_employee.activities.BreakOnClockOutActivity;
import com.selvavik.apps.tcp_employee.activities.BreakOnClockOutActivityInjector;
import com.selvavik.apps.tcp_employee.activities.CustomFieldDateTimeActivity;
import com.selvavik.apps.tcp_employee.activities.CustomFieldDateTimeActivityInjector;
import com.selvavik.apps.tcp_employee.activities.MissedClockActivity;
import com.selvavik.apps.tcp_employee.activities.MissedClockActivityInjector;
import com.selvavik.apps.tcp_employee.activities.PhotoAttestationActivity;
import com.selvavik.apps.tcp_employee.activities.PhotoAttestationActivityInjector;
import com.selvavik.apps.tcp_employee.activities.QuestionActivity;
import com.selvavik.apps.tcp_employee.activities.QuestionActivityInjector;
import com.selvavik.apps.tcp_employee.activities.TcpAccrualsActivity;
import com.selvavik.apps.tcp_employee.activities.AccrualsActivityInjector;
import com.selvavik.apps.tcp_employee.activities.TcpCustomFieldListActivity;
import com.selvavik.apps.tcp_employee.activities.CustomFieldListActivityInjector;
import com.selvavik.apps.tcp_employee.activities.TcpEmployeeAttestationActivity;
import com.selvavik.apps.tcp_employee.activities.EmployeeAttestationActivityInjector;
import com.selvavik.apps.tcp_employee.activities.TcpEmployeeMessagesActivity;
import com.selvavik.apps.tcp_employee.activities.EmployeeMessagesActivityInjector;
import com.selvavik.apps.tcp_employee.activities.TcpInputFieldsActivity;
import com.selvavik.apps.tcp_employee.activities.InputFieldsActivityInjector;
import com.selvavik.apps.tcp_employee.activities.TcpLastPunchActivity;
import com.selvavik.apps.tcp_employee.activities.LastPunchActivityInjector;
import com.selvavik.apps.tcp_employee.activities.TcpLoginActivity;
import com.selvavik.apps.tcp_employee.activities.LoginActivityInjector;
import com.selvavik.apps.tcp_employee.activities.TcpPagedSelectionActivity;
import com.selvavik.apps.tcp_employee.activities.PagedSelectionActivityInjector;
import com.selvavik.apps.tcp_employee.activities.TcpQrScannerActivity;
import com.selvavik.apps.tcp_employee.activities.QrScannerActivityInjector;
import com.selvavik.apps.tcp_employee.activities.TcpSelectionActivity;
import com.selvavik.apps.tcp_employee.activities.SelectionActivityInjector;
import com.selvavik.apps.tcp_employee.activities.TcpSingleSelectionActivity;
import com.selvavik.apps.tcp_employee.activities.SingleSelectionActivityInjector;
import com.selvavik.apps.tcp_employee.activities.TcpTakePhotoActivity;
import com.selvavik.apps.tcp_employee.activities.TakePhotoActivityInjector;
import com.selvavik.apps.tcp_employee.activities.hours.SegmentNotesActivity;
import com.selvavik.apps.tcp_employee.activities.hours.SegmentNotesActivityInjector;
import com.selvavik.apps.tcp_employee.activities.leave.TcpFilterLeaveActivity;
import com.selvavik.apps.tcp_employee.activities.leave.FilterLeaveActivityInjector;
import com.selvavik.apps.tcp_employee.activities.leave.TcpLeaveExceptionsActivity;
import com.selvavik.apps.tcp_employee.activities.leave.LeaveExceptionsActivityInjector;
import com.selvavik.apps.tcp_employee.activities.leave.TcpLeaveRequestDetailsActivity;
import com.selvavik.apps.tcp_employee.activities.leave.LeaveRequestDetailsActivityInjector;
import com.selvavik.apps.tcp_employee.activities.leave.TcpNewLeaveActivity;
import com.selvavik.apps.tcp_employee.activities.leave.NewLeaveActivityInjector;
import com.selvavik.apps.tcp_employee.activities.ledger.TcpLedgerActivity;
import com.selvavik.apps.tcp_employee.activities.ledger.LedgerActivityInjector;
import com.selvavik.apps.tcp_employee.activities.ledger.TcpLedgerFilterActivity;
import com.selvavik.apps.tcp_employee.activities.ledger.LedgerFilterActivityInjector;
import com.selvavik.apps.tcp_employee.activities.pickers.ListSelectionActivity;
import com.selvavik.apps.tcp_employee.activities.pickers.ListSelectionActivityInjector;
import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter;
import com.selvavik.apps.tcp_employee.di.modules.ApiManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.CoreManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.AnalyticsFactory;
import com.selvavik.apps.tcp_employee.di.modules.ApplicationModule;
import com.selvavik.apps.tcp_employee.di.modules.SyncManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.ClockManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.DataManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.RequestManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.ContentManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.ProvidersFactory;
import com.selvavik.apps.tcp_employee.di.modules.RetrofitServiceFactory;
import com.selvavik.apps.tcp_employee.di.modules.RoutingFactory;
import com.selvavik.apps.tcp_employee.di.modules.SessionFactory;
import com.selvavik.apps.tcp_employee.di.modules.StateFactory;
import com.selvavik.apps.tcp_employee.fragments.AccrualsFragment;
import com.selvavik.apps.tcp_employee.fragments.AccrualsFragmentInjector;
import com.selvavik.apps.tcp_employee.fragments.BreakFragment;
import com.selvavik.apps.tcp_employee.fragments.BreakFragmentInjector;
import com.selvavik.apps.tcp_employee.fragments.ClockOutFragment;
import com.selvavik.apps.tcp_employee.fragments.ClockOutFragmentInjector;
import com.selvavik.apps.tcp_employee.fragments.LeavesFragment;
import com.selvavik.apps.tcp_employee.fragments.LeavesFragmentInjector;
import com.selvavik.apps.tcp_employee.fragments.MessagesFragment;
import com.selvavik.apps.tcp_employee.fragments.MessagesFragmentInjector;
import com.selvavik.apps.tcp_employee.fragments.adding.TextInputFragment;
import com.selvavik.apps.tcp_employee.fragments.hours.TcpHoursFragment;
import com.selvavik.apps.tcp_employee.fragments.hours.HoursFragment_MembersInjector;
import com.selvavik.apps.tcp_employee.providers.LocationProvider;
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;
import com.selvavik.apps.tcp_employee.viewmodels.AccrualsViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.ConfigViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.AnswerViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.DetailViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.BreakOnClockOutViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.LoginViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.CustomFieldDateTimeViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.HomeViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.TcpCustomFieldListViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.AlertViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.TcpEmployeeAttestationViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.SplashViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.TcpEmployeeMessagesViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.ProfileViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.TcpInputFieldsViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.TimesheetViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.LastPunchViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.SyncViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.TcpLoginViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.UserViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.MissedClockViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.SettingsViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.TcpSelectionViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.LeaveViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.PhotoAttestationViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.ReportViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.TcpQrScannerViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.ListViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.TcpPagedSelectionViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.DashboardViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.TcpSingleSelectionViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.PayslipViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.TakePhotoViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.ClockViewModelFactory;
import com.selvavik.apps.tcp_employee.viewmodels.hours.HoursViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.hours.HoursViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.hours.SegmentNotesViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.hours.SegmentNotesViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveExceptionsViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveExceptionsViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveFilterViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveFilterViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.leave.TcpLeaveRequestDetailsViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveRequestDetailsViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.leave.TcpLeavesViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeavesViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.leave.NewLeaveViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.leave.NewLeaveViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.ledger.LedgerFilterViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.ledger.LedgerFilterViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.ledger.LedgerViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.ledger.LedgerViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.pickers.ListSelectionViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.pickers.ListSelectionViewModel_Factory;
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService;
import com.selvavik.apps.tcp_employee_core.manager.TcpAccountManager;
import com.selvavik.apps.tcp_employee_core.manager.AccrualsManager;
import com.selvavik.apps.tcp_employee_core.manager.TcpClockManager;
import com.selvavik.apps.tcp_employee_core.manager.HoursManager;
import com.selvavik.apps.tcp_employee_core.manager.TcpLeaveManager;
import com.selvavik.apps.tcp_employee_core.manager.TcpLedgerManager;
import com.selvavik.apps.tcp_employee_core.session.SessionTracker;
import com.selvavik.apps.tcp_employee_core.state.StateHolder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

/**
 * Entry point whose only member is the static builder(); the usable component comes from
 * Builder.build(), not from this class.
 */
public final class DaggerAppComponent {

  /**
   * Returns a new, empty Builder on each call; builders share no state, so separate builds yield
   * components with separate caches.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called; build() refuses to run while it is null.
     */
    public ApplicationModule applicationModule;

    public Builder() {
    }

    /**
     * Throws NullPointerException for a null module instead of storing it, and returns this so
     * calls can be chained; a second call replaces the module set earlier.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Fails with IllegalStateException when no module was supplied. Each successful call creates a
     * new AppComponentImpl, so two build() calls on one Builder give two components that share the
     * module object but not any DoubleCheck cache.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new AppComponentImpl(applicationModule);
    }
  }

  /**
   * Holds one Provider per binding and hands each screen a HumanityViewModelFactory. Fields wrapped in
   * DoubleCheck cache their first result for the life of this object. The others go back to their
   * factory on every get().
   */
  public static final class AppComponentImpl implements AppComponent {
    /**
     * Cached. Every manager factory in initialize() receives this same provider, so within one
     * component they all resolve to a single TcpRetrofitService.
     */
    public Provider<TcpRetrofitService> tcpRetrofitServiceProvider;

    /**
     * Uncached, and within this class read only by StateFactory.
     */
    public Provider<TcpClockManager> clockManagerProvider;

    /**
     * Uncached. It feeds both RoutingFactory and DashboardViewModelFactory; the tracker sits
     * behind DoubleCheck, but the paged selection ViewModel factory holds this raw provider, so
     * each of its get() calls reaches StateFactory.
     */
    public Provider<StateHolder> stateHolderProvider;

    public Provider<LocationProvider> locationProvider;

    public Provider<AnalyticsReporter> analyticsReporterProvider;

    /**
     * Cached tracker behind fourteen of the ViewModel providers below; because DoubleCheck hands
     * back one instance, every ViewModel built from those providers in this component shares the
     * same tracker.
     */
    public Provider<ClockOperationsTracker> clockOperationsTrackerProvider;

    /**
     * Holds the TcpPagedSelectionViewModel provider, which the map registers under
     * TcpPagedSelectionViewModel.class. It is the one tracker-based ViewModel that also takes the
     * StateHolder and LocationProvider providers.
     */
    public Provider<TcpPagedSelectionViewModel> selectionViewModelProvider;

    public Provider<MissedClockViewModel> missedClockViewModelProvider;

    public Provider<TcpEmployeeAttestationViewModel> employeeAttestationViewModelProvider;

    public Provider<TcpCustomFieldListViewModel> customFieldListViewModelProvider;

    public Provider<PhotoAttestationViewModel> photoAttestationViewModelProvider;

    public Provider<AnswerViewModel> answerViewModelProvider;

    public Provider<BreakOnClockOutViewModel> breakOnClockOutViewModelProvider;

    public Provider<TakePhotoViewModel> takePhotoViewModelProvider;

    /**
     * Uncached, and within this class read only by the accruals ViewModel provider.
     */
    public Provider<AccrualsManager> accrualsManagerProvider;

    public Provider<AccrualsViewModel> accrualsViewModelProvider;

    /**
     * Holds the TcpSelectionViewModel provider, registered under TcpSelectionViewModel.class; it
     * is built from the tracker alone.
     */
    public Provider<TcpSelectionViewModel> pagedSelectionViewModelProvider;

    public Provider<TcpSingleSelectionViewModel> singleSelectionViewModelProvider;

    public Provider<TcpLoginViewModel> loginViewModelProvider;

    public Provider<LastPunchViewModel> lastPunchViewModelProvider;

    public Provider<CustomFieldDateTimeViewModel> customFieldDateTimeViewModelProvider;

    public Provider<TcpInputFieldsViewModel> inputFieldsViewModelProvider;

    /**
     * Cached. Read by the leaves, request details, list selection and new leave ViewModel
     * providers, and by the LeaveFilterViewModel factory that viewModelProviderMap() creates on
     * each call.
     */
    public Provider<TcpLeaveManager> leaveManagerProvider;

    /**
     * Cached; within this class only the leaves ViewModel provider reads it.
     */
    public Provider<SessionTracker> sessionTrackerProvider;

    public Provider<TcpLeavesViewModel> leavesViewModelProvider;

    public Provider<TcpLeaveRequestDetailsViewModel> leaveRequestDetailsViewModelProvider;

    public Provider<LeaveExceptionsViewModel> leaveExceptionsViewModelProvider;

    public Provider<ListSelectionViewModel> listSelectionViewModelProvider;

    public Provider<NewLeaveViewModel> newLeaveViewModelProvider;

    /**
     * Cached, so the SegmentNotesViewModel and HoursViewModel providers resolve to one
     * HoursManager.
     */
    public Provider<HoursManager> hoursManagerProvider;

    public Provider<SegmentNotesViewModel> segmentNotesViewModelProvider;

    public Provider<TcpEmployeeMessagesViewModel> employeeMessagesViewModelProvider;

    public Provider<TcpLedgerManager> ledgerManagerProvider;

    public Provider<LedgerViewModel> ledgerViewModelProvider;

    public Provider<LedgerFilterViewModel> ledgerFilterViewModelProvider;

    public Provider<HoursViewModel> hoursViewModelProvider;

    /**
     * Cached; within this class it reaches only the login ViewModel provider.
     */
    public Provider<TcpAccountManager> accountManagerProvider;

    public Provider<TcpQrScannerViewModel> qrScannerViewModelProvider;

    public final AppComponentImpl appComponentImpl = this;

    /**
     * initialize() assigns every provider field before the constructor returns, so inject(...)
     * calls on a built component never see a null provider field.
     */
    public AppComponentImpl(ApplicationModule applicationModuleParam) {
      initialize(applicationModuleParam);
    }

    /**
     * Each inject override delegates to a matching injectX helper that installs the screen's
     * ViewModel factory; the helper's return value is dropped here.
     */
    @Override
    public void inject(TcpLoginActivity activity) {
      injectTcpLoginActivity(activity);
    }

    /**
     * Does nothing: a BaseActivity passed here receives no factory or other field.
     */
    @Override
    public void inject(BaseActivity activity) {
    }

    /**
     * Fragments go through their injector's injectDi entry point rather than inject; the override
     * itself looks the same as the activity ones.
     */
    @Override
    public void inject(LeavesFragment fragment) {
      injectLeavesFragment(fragment);
    }

    @Override
    public void inject(TcpSelectionActivity activity) {
      injectTcpSelectionActivity(activity);
    }

    @Override
    public void inject(TcpTakePhotoActivity activity) {
      // Its factory's TakePhotoViewModel provider is built from the shared tracker alone.
      injectTcpTakePhotoActivity(activity);
    }

    @Override
    public void inject(PhotoAttestationActivity activity) {
      injectPhotoAttestationActivity(activity);
    }

    @Override
    public void inject(TcpLeaveExceptionsActivity activity) {
      // Its factory's LeaveExceptionsViewModel provider takes no dependencies at all.
      injectTcpLeaveExceptionsActivity(activity);
    }

    /**
     * Builds a new HumanityViewModelFactory and a new provider map on every call, so no two injected
     * screens share a factory object. They do share the underlying providers, and therefore any
     * DoubleCheck-cached managers.
     */
    public final HumanityViewModelFactory viewModelFactory() {
      // Each call rebuilds the 27-entry map and allocates one new LeaveFilterViewModel factory
      // before wrapping the map; nothing produced here is stored on the component.
      return new HumanityViewModelFactory(viewModelProviderMap());
    }

    /**
     * Order matters: each create(...) receives the current value of the fields passed to it, so a
     * provider must be assigned before any line that reads it. Moving the retrofit line below the
     * clock manager line, for example, would hand ClockManagerFactory a null provider.
     * DoubleCheck.provider keeps the first get() result and returns it afterwards, computing it at
     * most once even with concurrent callers.
     */
    public final void initialize(final ApplicationModule applicationModuleParam) {
      this.tcpRetrofitServiceProvider = DoubleCheck.provider(RetrofitServiceFactory.create(applicationModuleParam));
      // Neither cached nor kept past StateFactory's use of it; it receives the cached retrofit
      // provider assigned just above.
      this.clockManagerProvider = ClockManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider);
      // Takes both the retrofit and the clock manager providers, so it has to follow both
      // assignments.
      this.stateHolderProvider = StateFactory.create(applicationModuleParam, tcpRetrofitServiceProvider, clockManagerProvider);
      // Location and analytics providers are cached and assigned here, ahead of RoutingFactory,
      // which needs both.
      this.locationProvider = DoubleCheck.provider(ProvidersFactory.create(applicationModuleParam));
      this.analyticsReporterProvider = DoubleCheck.provider(AnalyticsFactory.create(applicationModuleParam));
      // Needs the state, location and analytics providers assigned above. Wrapped in DoubleCheck,
      // so the tracker is created on its first get() and then reused for the life of this
      // component.
      this.clockOperationsTrackerProvider = DoubleCheck.provider(RoutingFactory.create(applicationModuleParam, stateHolderProvider, locationProvider, analyticsReporterProvider));
      // Unlike the other tracker-based entries, this one also receives the uncached
      // stateHolderProvider directly, plus the cached location provider.
      this.selectionViewModelProvider = DashboardViewModelFactory.create(stateHolderProvider, clockOperationsTrackerProvider, locationProvider);
      // This line and the next six each build a ViewModel provider from the tracker alone. The
      // field types, not the factory names, give what each produces: missed clock, employee
      // attestation, custom field list, photo attestation, answer, break on clock out, take photo.
      this.missedClockViewModelProvider = SettingsViewModelFactory.create(clockOperationsTrackerProvider);
      this.employeeAttestationViewModelProvider = SplashViewModelFactory.create(clockOperationsTrackerProvider);
      this.customFieldListViewModelProvider = AlertViewModelFactory.create(clockOperationsTrackerProvider);
      this.photoAttestationViewModelProvider = ReportViewModelFactory.create(clockOperationsTrackerProvider);
      this.answerViewModelProvider = DetailViewModelFactory.create(clockOperationsTrackerProvider);
      this.breakOnClockOutViewModelProvider = LoginViewModelFactory.create(clockOperationsTrackerProvider);
      this.takePhotoViewModelProvider = ClockViewModelFactory.create(clockOperationsTrackerProvider);
      // Uncached, so each AccrualsViewModel built through accrualsViewModelProvider triggers its
      // own CoreManagerFactory call.
      this.accrualsManagerProvider = CoreManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider);
      // Combines the uncached accruals manager with the cached analytics reporter.
      this.accrualsViewModelProvider = ConfigViewModelFactory.create(accrualsManagerProvider, analyticsReporterProvider);
      // The field named pagedSelection receives the TcpSelectionViewModel provider; the single
      // selection one on the next line is likewise tracker-only.
      this.pagedSelectionViewModelProvider = LeaveViewModelFactory.create(clockOperationsTrackerProvider);
      this.singleSelectionViewModelProvider = PayslipViewModelFactory.create(clockOperationsTrackerProvider);
      // Cached, and built before the login ViewModel that reads it.
      this.accountManagerProvider = DoubleCheck.provider(ApiManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider));
      this.loginViewModelProvider = UserViewModelFactory.create(accountManagerProvider);
      // The sync manager provider is created inline, kept in no field and not cached; only the
      // last punch ViewModel provider can reach it.
      this.lastPunchViewModelProvider = SyncViewModelFactory.create(SyncManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider));
      // The custom field date/time and input fields ViewModel providers are both built from the
      // tracker alone.
      this.customFieldDateTimeViewModelProvider = HomeViewModelFactory.create(clockOperationsTrackerProvider);
      this.inputFieldsViewModelProvider = TimesheetViewModelFactory.create(clockOperationsTrackerProvider);
      // Cached, so the leaves, request details, exceptions, list selection and new leave
      // ViewModels all receive the same TcpLeaveManager instance.
      this.leaveManagerProvider = DoubleCheck.provider(RequestManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider));
      // Cached so that TcpLeavesViewModel and SegmentNotesViewModel receive one shared
      // SessionTracker.
      this.sessionTrackerProvider = DoubleCheck.provider(SessionFactory.create(applicationModuleParam));
      // Reads the cached leave manager, session tracker and analytics reporter, so all three must
      // be assigned above this line.
      this.leavesViewModelProvider = LeavesViewModel_Factory.create(leaveManagerProvider, sessionTrackerProvider, analyticsReporterProvider);
      this.leaveRequestDetailsViewModelProvider = LeaveRequestDetailsViewModel_Factory.create(leaveManagerProvider);
      // Takes no providers, so nothing else in initialize() affects what this factory builds.
      this.leaveExceptionsViewModelProvider = LeaveExceptionsViewModel_Factory.create();
      // The list selection and new leave ViewModel providers share the cached leave manager with
      // the leaves and request details ones.
      this.listSelectionViewModelProvider = ListSelectionViewModel_Factory.create(leaveManagerProvider);
      this.newLeaveViewModelProvider = NewLeaveViewModel_Factory.create(leaveManagerProvider);
      // Cached HoursManager, assigned before both of its readers: the segment notes provider here
      // and the hours provider further down.
      this.hoursManagerProvider = DoubleCheck.provider(DataManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider));
      this.segmentNotesViewModelProvider = SegmentNotesViewModel_Factory.create(hoursManagerProvider);
      // The messages ViewModel provider is another tracker-only entry.
      this.employeeMessagesViewModelProvider = ProfileViewModelFactory.create(clockOperationsTrackerProvider);
      // Cached, so LedgerViewModel and LedgerFilterViewModel share one TcpLedgerManager.
      this.ledgerManagerProvider = DoubleCheck.provider(ContentManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider));
      // Both ledger ViewModel providers read the ledger manager cached just above; only the ledger
      // list one also gets analytics.
      this.ledgerViewModelProvider = LedgerViewModel_Factory.create(ledgerManagerProvider, analyticsReporterProvider);
      this.ledgerFilterViewModelProvider = LedgerFilterViewModel_Factory.create(ledgerManagerProvider);
      // Reuses the cached hoursManagerProvider, so HoursViewModel and SegmentNotesViewModel see
      // the same HoursManager.
      this.hoursViewModelProvider = HoursViewModel_Factory.create(hoursManagerProvider);
      // The QR scanner ViewModel provider is built from the tracker alone; the account manager
      // reaches only the login ViewModel.
      this.qrScannerViewModelProvider = ListViewModelFactory.create(clockOperationsTrackerProvider);
    }

    /**
     * Each injectX helper passes the screen and a newly built factory to that screen's injector
     * and returns the same instance it was given. Every call therefore allocates a fresh factory
     * and provider map.
     */
    public final BreakOnClockOutActivity injectBreakOnClockOutActivity(BreakOnClockOutActivity instance) {
      BreakOnClockOutActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    /**
     * Fragment injectors expose injectDi rather than inject; the argument pair, screen then
     * factory, is the same.
     */
    public final AccrualsFragment injectAccrualsFragment(AccrualsFragment instance) {
      AccrualsFragmentInjector.injectDi(instance, viewModelFactory());
      return instance;
    }

    public final CustomFieldDateTimeActivity injectCustomFieldDateTimeActivity(
        CustomFieldDateTimeActivity instance) {
      CustomFieldDateTimeActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    /**
     * The list selection screen's factory builds ListSelectionViewModel around the cached leave
     * manager.
     */
    public final ListSelectionActivity injectListSelectionActivity(ListSelectionActivity instance) {
      ListSelectionActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    public final MissedClockActivity injectMissedClockActivity(MissedClockActivity instance) {
      MissedClockActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    public final PhotoAttestationActivity injectPhotoAttestationActivity(
        PhotoAttestationActivity instance) {
      PhotoAttestationActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    public final QuestionActivity injectQuestionActivity(QuestionActivity instance) {
      QuestionActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    public final BreakFragment injectBreakFragment(BreakFragment instance) {
      BreakFragmentInjector.injectDi(instance, viewModelFactory());
      return instance;
    }

    /**
     * The segment notes screen's factory can build SegmentNotesViewModel, backed by the cached
     * HoursManager.
     */
    public final SegmentNotesActivity injectSegmentNotesActivity(SegmentNotesActivity instance) {
      SegmentNotesActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    public final TcpAccrualsActivity injectTcpAccrualsActivity(TcpAccrualsActivity instance) {
      AccrualsActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    public final ClockOutFragment injectClockOutFragment(ClockOutFragment instance) {
      ClockOutFragmentInjector.injectDi(instance, viewModelFactory());
      return instance;
    }

    public final TcpCustomFieldListActivity injectTcpCustomFieldListActivity(
        TcpCustomFieldListActivity instance) {
      CustomFieldListActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    public final TcpEmployeeAttestationActivity injectTcpEmployeeAttestationActivity(
        TcpEmployeeAttestationActivity instance) {
      EmployeeAttestationActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    public final TcpEmployeeMessagesActivity injectTcpEmployeeMessagesActivity(
        TcpEmployeeMessagesActivity instance) {
      EmployeeMessagesActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    /**
     * Reached from inject(LeavesFragment); the factory installed here maps TcpLeavesViewModel to
     * the provider that reads the leave manager, session tracker and analytics.
     */
    public final LeavesFragment injectLeavesFragment(LeavesFragment instance) {
      LeavesFragmentInjector.injectDi(instance, viewModelFactory());
      return instance;
    }

    public final TcpFilterLeaveActivity injectTcpFilterLeaveActivity(TcpFilterLeaveActivity instance) {
      FilterLeaveActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    /**
     * The hours fragment goes through HoursFragment_MembersInjector.injectFactory; apart from that
     * entry point it follows the same pattern as the other helpers.
     */
    public final TcpHoursFragment injectHoursFragment(TcpHoursFragment instance) {
      HoursFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Overrides are interleaved with helpers, so each override has to be paired with its helper by
     * parameter type, not by position; this one routes to injectMessagesFragment.
     */
    @Override
    public void inject(MessagesFragment fragment) {
      injectMessagesFragment(fragment);
    }

    public final TcpInputFieldsActivity injectTcpInputFieldsActivity(TcpInputFieldsActivity instance) {
      InputFieldsActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpFilterLeaveActivity activity) {
      injectTcpFilterLeaveActivity(activity);
    }

    public final TcpLastPunchActivity injectTcpLastPunchActivity(TcpLastPunchActivity instance) {
      LastPunchActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    /**
     * The TcpHoursFragment override maps to injectHoursFragment, whose name drops the Tcp prefix.
     */
    @Override
    public void inject(TcpHoursFragment fragment) {
      injectHoursFragment(fragment);
    }

    public final TcpLeaveExceptionsActivity injectTcpLeaveExceptionsActivity(
        TcpLeaveExceptionsActivity instance) {
      LeaveExceptionsActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(BreakOnClockOutActivity activity) {
      injectBreakOnClockOutActivity(activity);
    }

    public final TcpLeaveRequestDetailsActivity injectTcpLeaveRequestDetailsActivity(
        TcpLeaveRequestDetailsActivity instance) {
      LeaveRequestDetailsActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpEmployeeAttestationActivity activity) {
      injectTcpEmployeeAttestationActivity(activity);
    }

    /**
     * Messages fragment injection uses injectDi with a new factory, like the other fragments.
     */
    public final MessagesFragment injectMessagesFragment(MessagesFragment instance) {
      MessagesFragmentInjector.injectDi(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(ClockOutFragment fragment) {
      injectClockOutFragment(fragment);
    }

    /**
     * The ledger screen's factory maps LedgerViewModel to the provider built from the cached
     * ledger manager and analytics reporter.
     */
    public final TcpLedgerActivity injectTcpLedgerActivity(TcpLedgerActivity instance) {
      LedgerActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpLedgerActivity activity) {
      injectTcpLedgerActivity(activity);
    }

    /**
     * The ledger filter screen's factory reaches the same cached TcpLedgerManager as the ledger
     * screen's.
     */
    public final TcpLedgerFilterActivity injectTcpLedgerFilterActivity(TcpLedgerFilterActivity instance) {
      LedgerFilterActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpLeaveRequestDetailsActivity activity) {
      injectTcpLeaveRequestDetailsActivity(activity);
    }

    /**
     * The login screen's factory builds TcpLoginViewModel around the cached TcpAccountManager.
     */
    public final TcpLoginActivity injectTcpLoginActivity(TcpLoginActivity instance) {
      LoginActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpAccrualsActivity activity) {
      injectTcpAccrualsActivity(activity);
    }

    /**
     * The new leave screen's factory builds NewLeaveViewModel around the cached leave manager.
     */
    public final TcpNewLeaveActivity injectTcpNewLeaveActivity(TcpNewLeaveActivity instance) {
      NewLeaveActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpInputFieldsActivity activity) {
      injectTcpInputFieldsActivity(activity);
    }

    public final TcpPagedSelectionActivity injectTcpPagedSelectionActivity(
        TcpPagedSelectionActivity instance) {
      PagedSelectionActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(BreakFragment fragment) {
      injectBreakFragment(fragment);
    }

    /**
     * The scanner's factory is built the same way as every other screen's; nothing here is
     * specific to scanning.
     */
    public final TcpQrScannerActivity injectTcpQrScannerActivity(TcpQrScannerActivity instance) {
      QrScannerActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpLedgerFilterActivity activity) {
      injectTcpLedgerFilterActivity(activity);
    }

    public final TcpSelectionActivity injectTcpSelectionActivity(TcpSelectionActivity instance) {
      SelectionActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpEmployeeMessagesActivity activity) {
      injectTcpEmployeeMessagesActivity(activity);
    }

    public final TcpSingleSelectionActivity injectTcpSingleSelectionActivity(
        TcpSingleSelectionActivity instance) {
      SingleSelectionActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpCustomFieldListActivity activity) {
      injectTcpCustomFieldListActivity(activity);
    }

    /**
     * The take photo helper installs a factory whose TakePhotoViewModel shares the component's one
     * tracker.
     */
    public final TcpTakePhotoActivity injectTcpTakePhotoActivity(TcpTakePhotoActivity instance) {
      TakePhotoActivityInjector.inject(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(ListSelectionActivity activity) {
      injectListSelectionActivity(activity);
    }

    /**
     * Maps each ViewModel class to the provider that builds it; HumanityViewModelFactory looks up
     * requested classes in this map. The raw Provider casts are needed because a Provider of a
     * concrete ViewModel is not a Provider<ViewModel> under Java generics. They are unchecked, so
     * a wrong class-to-provider pairing would only fail when the value is used.
     * LeaveFilterViewModel has no field: a new factory is made each time the map is built. ImmutableMap keeps insertion order, rejects
     * null values, and throws at build() if the same class is put twice.
     */
    public final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviderMap() {
      // Sized for the 27 entries actually put; the expected size only presizes the builder. The
      // map holds providers, not ViewModels, so building it creates no ViewModel; the only new
      // object besides the map is the LeaveFilterViewModel factory.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>builderWithExpectedSize(27)
          .put(TcpPagedSelectionViewModel.class, (Provider) selectionViewModelProvider)
          .put(MissedClockViewModel.class, (Provider) missedClockViewModelProvider)
          .put(TcpEmployeeAttestationViewModel.class, (Provider) employeeAttestationViewModelProvider)
          .put(TcpCustomFieldListViewModel.class, (Provider) customFieldListViewModelProvider)
          .put(PhotoAttestationViewModel.class, (Provider) photoAttestationViewModelProvider)
          .put(AnswerViewModel.class, (Provider) answerViewModelProvider)
          .put(BreakOnClockOutViewModel.class, (Provider) breakOnClockOutViewModelProvider)
          .put(TakePhotoViewModel.class, (Provider) takePhotoViewModelProvider)
          .put(AccrualsViewModel.class, (Provider) accrualsViewModelProvider)
          .put(TcpSelectionViewModel.class, (Provider) pagedSelectionViewModelProvider)
          .put(TcpSingleSelectionViewModel.class, (Provider) singleSelectionViewModelProvider)
          .put(TcpLoginViewModel.class, (Provider) loginViewModelProvider)
          .put(LastPunchViewModel.class, (Provider) lastPunchViewModelProvider)
          .put(CustomFieldDateTimeViewModel.class, (Provider) customFieldDateTimeViewModelProvider)
          .put(TcpInputFieldsViewModel.class, (Provider) inputFieldsViewModelProvider)
          .put(TcpLeavesViewModel.class, (Provider) leavesViewModelProvider)
          .put(TcpLeaveRequestDetailsViewModel.class, (Provider) leaveRequestDetailsViewModelProvider)
          .put(LeaveExceptionsViewModel.class, (Provider) leaveExceptionsViewModelProvider)
          .put(ListSelectionViewModel.class, (Provider) listSelectionViewModelProvider)
          .put(NewLeaveViewModel.class, (Provider) newLeaveViewModelProvider)
          .put(LeaveFilterViewModel.class, (Provider) LeaveFilterViewModel_Factory.create(leaveManagerProvider))
          .put(SegmentNotesViewModel.class, (Provider) segmentNotesViewModelProvider)
          .put(TcpEmployeeMessagesViewModel.class, (Provider) employeeMessagesViewModelProvider)
          .put(LedgerViewModel.class, (Provider) ledgerViewModelProvider)
          .put(LedgerFilterViewModel.class, (Provider) ledgerFilterViewModelProvider)
          .put(HoursViewModel.class, (Provider) hoursViewModelProvider)
          .put(TcpQrScannerViewModel.class, (Provider) qrScannerViewModelProvider)
          .build();
    }

    /**
     * Does nothing; a TextInputFragment passed here receives no factory.
     */
    @Override
    public void inject(TextInputFragment fragment) {
    }

    /**
     * Gives the scanner screen a factory whose TcpQrScannerViewModel is built around the cached
     * TcpAccountManager.
     */
    @Override
    public void inject(TcpQrScannerActivity activity) {
      injectTcpQrScannerActivity(activity);
    }

    @Override
    public void inject(CustomFieldDateTimeActivity activity) {
      injectCustomFieldDateTimeActivity(activity);
    }

    @Override
    public void inject(AccrualsFragment fragment) {
      // The accruals fragment takes the injectDi path through injectAccrualsFragment.
      injectAccrualsFragment(fragment);
    }

    @Override
    public void inject(TcpPagedSelectionActivity activity) {
      // Routes to the paged selection helper; that screen's factory can build either selection
      // ViewModel, since all 27 entries are in every map.
      injectTcpPagedSelectionActivity(activity);
    }

    @Override
    public void inject(TcpSingleSelectionActivity activity) {
      injectTcpSingleSelectionActivity(activity);
    }

    @Override
    public void inject(MissedClockActivity activity) {
      // The missed clock screen's MissedClockViewModel provider depends only on the shared
      // tracker.
      injectMissedClockActivity(activity);
    }

    @Override
    public void inject(TcpNewLeaveActivity activity) {
      injectTcpNewLeaveActivity(activity);
    }

    @Override
    public void inject(SegmentNotesActivity activity) {
      // Routes to injectSegmentNotesActivity, which shares the cached HoursManager path with the
      // hours fragment.
      injectSegmentNotesActivity(activity);
    }

    @Override
    public void inject(QuestionActivity activity) {
      injectQuestionActivity(activity);
    }

    @Override
    public void inject(TcpLastPunchActivity activity) {
      // The last punch screen's ViewModel provider reaches the inline, uncached sync manager
      // provider created in initialize().
      injectTcpLastPunchActivity(activity);
    }
  }
}
