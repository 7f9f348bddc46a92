package com.selvavik.apps.tcp_employee.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.selvavik.apps.tcp_employee.activities.BaseActivity;
import com.selvavik.apps.tcp_employee.activities.BreakOnClockOutActivity;
import com.selvavik.apps.tcp_employee.activities.BreakOnClockOutActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.CustomFieldDateTimeActivity;
import com.selvavik.apps.tcp_employee.activities.CustomFieldDateTimeActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.MissedClockActivity;
import com.selvavik.apps.tcp_employee.activities.MissedClockActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.PhotoAttestationActivity;
import com.selvavik.apps.tcp_employee.activities.PhotoAttestationActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.QuestionActivity;
import com.selvavik.apps.tcp_employee.activities.QuestionActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.TcpAccrualsActivity;
import com.selvavik.apps.tcp_employee.activities.TcpAccrualsActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.TcpCustomFieldListActivity;
import com.selvavik.apps.tcp_employee.activities.TcpCustomFieldListActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.TcpEmployeeAttestationActivity;
import com.selvavik.apps.tcp_employee.activities.TcpEmployeeAttestationActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.TcpEmployeeMessagesActivity;
import com.selvavik.apps.tcp_employee.activities.TcpEmployeeMessagesActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.TcpInputFieldsActivity;
import com.selvavik.apps.tcp_employee.activities.TcpInputFieldsActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.TcpLastPunchActivity;
import com.selvavik.apps.tcp_employee.activities.TcpLastPunchActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.TcpLoginActivity;
import com.selvavik.apps.tcp_employee.activities.TcpLoginActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.TcpPagedSelectionActivity;
import com.selvavik.apps.tcp_employee.activities.TcpPagedSelectionActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.TcpQrScannerActivity;
import com.selvavik.apps.tcp_employee.activities.TcpQrScannerActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.TcpSelectionActivity;
import com.selvavik.apps.tcp_employee.activities.TcpSelectionActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.TcpSingleSelectionActivity;
import com.selvavik.apps.tcp_employee.activities.TcpSingleSelectionActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.TcpTakePhotoActivity;
import com.selvavik.apps.tcp_employee.activities.TcpTakePhotoActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.hours.SegmentNotesActivity;
import com.selvavik.apps.tcp_employee.activities.hours.SegmentNotesActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.leave.TcpFilterLeaveActivity;
import com.selvavik.apps.tcp_employee.activities.leave.TcpFilterLeaveActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.leave.TcpLeaveExceptionsActivity;
import com.selvavik.apps.tcp_employee.activities.leave.TcpLeaveExceptionsActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.leave.TcpLeaveRequestDetailsActivity;
import com.selvavik.apps.tcp_employee.activities.leave.TcpLeaveRequestDetailsActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.leave.TcpNewLeaveActivity;
import com.selvavik.apps.tcp_employee.activities.leave.TcpNewLeaveActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.ledger.TcpLedgerActivity;
import com.selvavik.apps.tcp_employee.activities.ledger.TcpLedgerActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.ledger.TcpLedgerFilterActivity;
import com.selvavik.apps.tcp_employee.activities.ledger.TcpLedgerFilterActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.activities.pickers.ListSelectionActivity;
import com.selvavik.apps.tcp_employee.activities.pickers.ListSelectionActivity_MembersInjector;
import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter;
import com.selvavik.apps.tcp_employee.di.modules.AccountManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.AccrualsManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.AnalyticsFactory;
import com.selvavik.apps.tcp_employee.di.modules.ApplicationModule;
import com.selvavik.apps.tcp_employee.di.modules.ClockManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.HoursManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.LeaveManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.LedgerManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.MessagesManagerFactory;
import com.selvavik.apps.tcp_employee.di.modules.ProvidersFactory;
import com.selvavik.apps.tcp_employee.di.modules.RetrofitServiceFactory;
import com.selvavik.apps.tcp_employee.di.modules.RoutingFactory;
import com.selvavik.apps.tcp_employee.di.modules.SessionFactory;
import com.selvavik.apps.tcp_employee.di.modules.StateFactory;
import com.selvavik.apps.tcp_employee.fragments.AccrualsFragment;
import com.selvavik.apps.tcp_employee.fragments.AccrualsFragment_MembersInjector;
import com.selvavik.apps.tcp_employee.fragments.BreakFragment;
import com.selvavik.apps.tcp_employee.fragments.BreakFragment_MembersInjector;
import com.selvavik.apps.tcp_employee.fragments.ClockOutFragment;
import com.selvavik.apps.tcp_employee.fragments.ClockOutFragment_MembersInjector;
import com.selvavik.apps.tcp_employee.fragments.LeavesFragment;
import com.selvavik.apps.tcp_employee.fragments.LeavesFragment_MembersInjector;
import com.selvavik.apps.tcp_employee.fragments.MessagesFragment;
import com.selvavik.apps.tcp_employee.fragments.MessagesFragment_MembersInjector;
import com.selvavik.apps.tcp_employee.fragments.adding.TextInputFragment;
import com.selvavik.apps.tcp_employee.fragments.hours.HoursFragment;
import com.selvavik.apps.tcp_employee.fragments.hours.HoursFragment_MembersInjector;
import com.selvavik.apps.tcp_employee.providers.LocationProvider;
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;
import com.selvavik.apps.tcp_employee.viewmodels.AccrualsViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.AccrualsViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.AnswerViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.AnswerViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.BreakOnClockOutViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.BreakOnClockOutViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.CustomFieldDateTimeViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.CustomFieldDateTimeViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.CustomFieldListViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.CustomFieldListViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.EmployeeAttestationViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.EmployeeAttestationViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.EmployeeMessagesViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.EmployeeMessagesViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.InputFieldsViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.InputFieldsViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.LastPunchViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.LastPunchViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.LoginViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.LoginViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.MissedClockViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.MissedClockViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.PagedSelectionViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.PagedSelectionViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.PhotoAttestationViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.PhotoAttestationViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.QrScannerViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.QrScannerViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.SelectionViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.SelectionViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.SingleSelectionViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.SingleSelectionViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.TakePhotoViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.TakePhotoViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.hours.HoursViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.hours.HoursViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.hours.SegmentNotesViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.hours.SegmentNotesViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveExceptionsViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveExceptionsViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveFilterViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveFilterViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveRequestDetailsViewModel;
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveRequestDetailsViewModel_Factory;
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeavesViewModel;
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
import com.selvavik.apps.tcp_employee_core.manager.AccountManager;
import com.selvavik.apps.tcp_employee_core.manager.AccrualsManager;
import com.selvavik.apps.tcp_employee_core.manager.ClockManager;
import com.selvavik.apps.tcp_employee_core.manager.HoursManager;
import com.selvavik.apps.tcp_employee_core.manager.LeaveManager;
import com.selvavik.apps.tcp_employee_core.manager.LedgerManager;
import com.selvavik.apps.tcp_employee_core.manager.MessagesManager;
import com.selvavik.apps.tcp_employee_core.session.SessionTracker;
import com.selvavik.apps.tcp_employee_core.state.StateHolder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

/**
 * Dagger component that wires the app's managers, trackers and ViewModel providers from one
 * ApplicationModule. Every singleton-like object here lives once per component instance, not once
 * per process, so building two components gives two sets.
 */
public final class DaggerAppComponent {

  /**
   * Starts a new builder each time. Nothing is shared between builders or between the components
   * they build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required module before the component can exist. The field stays null until
   * applicationModule(...) is called.
   */
  public static final class Builder {
    public ApplicationModule applicationModule;

    public Builder() {
    }

    /**
     * Rejects null right away through Preconditions.checkNotNull, so a missing module fails here
     * rather than later inside a factory. Calling it again replaces the earlier module. Returns
     * this so calls can be chained.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Throws if applicationModule(...) was never called, since every factory in initialize needs
     * the module. Each call makes a new AppComponentImpl with its own cached instances, even when
     * the same builder is reused.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new AppComponentImpl(applicationModule);
    }
  }

  /**
   * Holds one Provider per binding and hands each screen a ViewModelFactory. Fields wrapped in
   * DoubleCheck cache their first result for the life of this object. The others go back to their
   * factory on every get().
   */
  public static final class AppComponentImpl implements AppComponent {
    /**
     * All provider fields are assigned only in initialize and are null before it runs. Anything
     * that reads them first, such as viewModelProviderMap, fails on the null.
     */
    public Provider<TcpRetrofitService> tcpRetrofitServiceProvider;

    public Provider<ClockManager> clockManagerProvider;

    public Provider<StateHolder> stateHolderProvider;

    public Provider<LocationProvider> locationProvider;

    public Provider<AnalyticsReporter> analyticsReporterProvider;

    public Provider<ClockOperationsTracker> clockOperationsTrackerProvider;

    public Provider<SelectionViewModel> selectionViewModelProvider;

    public Provider<MissedClockViewModel> missedClockViewModelProvider;

    public Provider<EmployeeAttestationViewModel> employeeAttestationViewModelProvider;

    public Provider<CustomFieldListViewModel> customFieldListViewModelProvider;

    public Provider<PhotoAttestationViewModel> photoAttestationViewModelProvider;

    public Provider<AnswerViewModel> answerViewModelProvider;

    public Provider<BreakOnClockOutViewModel> breakOnClockOutViewModelProvider;

    public Provider<TakePhotoViewModel> takePhotoViewModelProvider;

    public Provider<AccrualsManager> accrualsManagerProvider;

    public Provider<AccrualsViewModel> accrualsViewModelProvider;

    public Provider<PagedSelectionViewModel> pagedSelectionViewModelProvider;

    public Provider<SingleSelectionViewModel> singleSelectionViewModelProvider;

    public Provider<LoginViewModel> loginViewModelProvider;

    public Provider<LastPunchViewModel> lastPunchViewModelProvider;

    public Provider<CustomFieldDateTimeViewModel> customFieldDateTimeViewModelProvider;

    public Provider<InputFieldsViewModel> inputFieldsViewModelProvider;

    public Provider<LeaveManager> leaveManagerProvider;

    public Provider<SessionTracker> sessionTrackerProvider;

    public Provider<LeavesViewModel> leavesViewModelProvider;

    public Provider<LeaveRequestDetailsViewModel> leaveRequestDetailsViewModelProvider;

    public Provider<LeaveExceptionsViewModel> leaveExceptionsViewModelProvider;

    public Provider<ListSelectionViewModel> listSelectionViewModelProvider;

    public Provider<NewLeaveViewModel> newLeaveViewModelProvider;

    public Provider<HoursManager> hoursManagerProvider;

    public Provider<SegmentNotesViewModel> segmentNotesViewModelProvider;

    public Provider<MessagesManager> messagesManagerProvider;

    public Provider<EmployeeMessagesViewModel> employeeMessagesViewModelProvider;

    public Provider<LedgerManager> ledgerManagerProvider;

    public Provider<LedgerViewModel> ledgerViewModelProvider;

    public Provider<LedgerFilterViewModel> ledgerFilterViewModelProvider;

    public Provider<HoursViewModel> hoursViewModelProvider;

    public Provider<AccountManager> accountManagerProvider;

    public Provider<QrScannerViewModel> qrScannerViewModelProvider;

    public final AppComponentImpl appComponentImpl = this;

    /**
     * initialize must run before any inject or viewModelFactory call. The constructor is the only
     * place it is called.
     */
    public AppComponentImpl(ApplicationModule applicationModuleParam) {
      initialize(applicationModuleParam);
    }

    /**
     * Java picks the inject overload by the argument's static type. An activity passed as
     * BaseActivity lands in the empty overload and gets no factory.
     */
    @Override
    public void inject(TcpLoginActivity activity) {
      injectTcpLoginActivity(activity);
    }

    /**
     * Intentionally sets nothing. A subclass reached through this overload keeps its factory field
     * unset.
     */
    @Override
    public void inject(BaseActivity activity) {
    }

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
      injectTcpTakePhotoActivity(activity);
    }

    @Override
    public void inject(PhotoAttestationActivity activity) {
      injectPhotoAttestationActivity(activity);
    }

    @Override
    public void inject(TcpLeaveExceptionsActivity activity) {
      injectTcpLeaveExceptionsActivity(activity);
    }

    /**
     * Builds a new ViewModelFactory and a new provider map on every call, so no two injected
     * screens share a factory object. They do share the underlying providers, and therefore any
     * DoubleCheck-cached managers.
     */
    public final ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(viewModelProviderMap());
    }

    /**
     * The order of these assignments matters. Each factory captures the provider reference it is
     * given at create time. Moving a line above the provider it depends on would capture null, and
     * the failure would only show when that provider's get() runs. Dependencies always come first:
     * retrofit service, then managers, then trackers, then ViewModels.
     */
    public final void initialize(final ApplicationModule applicationModuleParam) {
      // Cached, so every manager below that takes the retrofit service receives the same instance.
      this.tcpRetrofitServiceProvider = DoubleCheck.provider(RetrofitServiceFactory.create(applicationModuleParam));
      // Not wrapped in DoubleCheck. Each get() asks ClockManagerFactory again, so this component
      // does not cache the result.
      this.clockManagerProvider = ClockManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider);
      // Not cached either. Each get() goes back to StateFactory, which in turn calls
      // clockManagerProvider.get().
      this.stateHolderProvider = StateFactory.create(applicationModuleParam, tcpRetrofitServiceProvider, clockManagerProvider);
      this.locationProvider = DoubleCheck.provider(ProvidersFactory.create(applicationModuleParam));
      this.analyticsReporterProvider = DoubleCheck.provider(AnalyticsFactory.create(applicationModuleParam));
      // Cached, so the tracker calls stateHolderProvider.get() once, on first use, and then keeps
      // that result. Every ViewModel below that takes clockOperationsTrackerProvider sees this one
      // tracker.
      this.clockOperationsTrackerProvider = DoubleCheck.provider(RoutingFactory.create(applicationModuleParam, stateHolderProvider, locationProvider, analyticsReporterProvider));
      // Unlike the other clock-flow ViewModels, this one also takes stateHolderProvider directly.
      // Because that provider is uncached, the value it receives comes from its own get() call,
      // separate from the one the tracker made.
      this.selectionViewModelProvider = SelectionViewModel_Factory.create(stateHolderProvider, clockOperationsTrackerProvider, locationProvider);
      // ViewModel providers are never cached here. Each get() builds a new ViewModel around the
      // shared tracker.
      this.missedClockViewModelProvider = MissedClockViewModel_Factory.create(clockOperationsTrackerProvider);
      this.employeeAttestationViewModelProvider = EmployeeAttestationViewModel_Factory.create(clockOperationsTrackerProvider);
      this.customFieldListViewModelProvider = CustomFieldListViewModel_Factory.create(clockOperationsTrackerProvider);
      this.photoAttestationViewModelProvider = PhotoAttestationViewModel_Factory.create(clockOperationsTrackerProvider);
      this.answerViewModelProvider = AnswerViewModel_Factory.create(clockOperationsTrackerProvider);
      this.breakOnClockOutViewModelProvider = BreakOnClockOutViewModel_Factory.create(clockOperationsTrackerProvider);
      this.takePhotoViewModelProvider = TakePhotoViewModel_Factory.create(clockOperationsTrackerProvider);
      // Uncached, so each AccrualsViewModel built through accrualsViewModelProvider triggers its
      // own AccrualsManagerFactory call.
      this.accrualsManagerProvider = AccrualsManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider);
      this.accrualsViewModelProvider = AccrualsViewModel_Factory.create(accrualsManagerProvider);
      this.pagedSelectionViewModelProvider = PagedSelectionViewModel_Factory.create(clockOperationsTrackerProvider);
      this.singleSelectionViewModelProvider = SingleSelectionViewModel_Factory.create(clockOperationsTrackerProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(clockOperationsTrackerProvider);
      this.lastPunchViewModelProvider = LastPunchViewModel_Factory.create(clockOperationsTrackerProvider);
      this.customFieldDateTimeViewModelProvider = CustomFieldDateTimeViewModel_Factory.create(clockOperationsTrackerProvider);
      this.inputFieldsViewModelProvider = InputFieldsViewModel_Factory.create(clockOperationsTrackerProvider);
      // Cached, so the leaves, request details, exceptions, list selection and new leave
      // ViewModels all receive the same LeaveManager instance.
      this.leaveManagerProvider = DoubleCheck.provider(LeaveManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider));
      // Cached so that LeavesViewModel and SegmentNotesViewModel receive one shared
      // SessionTracker.
      this.sessionTrackerProvider = DoubleCheck.provider(SessionFactory.create(applicationModuleParam));
      this.leavesViewModelProvider = LeavesViewModel_Factory.create(leaveManagerProvider, sessionTrackerProvider, analyticsReporterProvider);
      this.leaveRequestDetailsViewModelProvider = LeaveRequestDetailsViewModel_Factory.create(leaveManagerProvider);
      this.leaveExceptionsViewModelProvider = LeaveExceptionsViewModel_Factory.create(leaveManagerProvider);
      this.listSelectionViewModelProvider = ListSelectionViewModel_Factory.create(leaveManagerProvider);
      this.newLeaveViewModelProvider = NewLeaveViewModel_Factory.create(leaveManagerProvider);
      // Cached, so SegmentNotesViewModel and HoursViewModel share one HoursManager.
      this.hoursManagerProvider = DoubleCheck.provider(HoursManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider));
      this.segmentNotesViewModelProvider = SegmentNotesViewModel_Factory.create(hoursManagerProvider, sessionTrackerProvider, analyticsReporterProvider);
      // Cached, so every EmployeeMessagesViewModel built here receives the same MessagesManager.
      this.messagesManagerProvider = DoubleCheck.provider(MessagesManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider));
      this.employeeMessagesViewModelProvider = EmployeeMessagesViewModel_Factory.create(messagesManagerProvider, analyticsReporterProvider);
      // Cached, so LedgerViewModel and LedgerFilterViewModel share one LedgerManager.
      this.ledgerManagerProvider = DoubleCheck.provider(LedgerManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider));
      this.ledgerViewModelProvider = LedgerViewModel_Factory.create(ledgerManagerProvider, analyticsReporterProvider);
      this.ledgerFilterViewModelProvider = LedgerFilterViewModel_Factory.create(ledgerManagerProvider);
      this.hoursViewModelProvider = HoursViewModel_Factory.create(hoursManagerProvider);
      // Cached. It is only used by QrScannerViewModel, which is itself built fresh on each get().
      this.accountManagerProvider = DoubleCheck.provider(AccountManagerFactory.create(applicationModuleParam, tcpRetrofitServiceProvider));
      this.qrScannerViewModelProvider = QrScannerViewModel_Factory.create(accountManagerProvider);
    }

    /**
     * Every inject helper follows this pattern: it sets the screen's factory field through its
     * MembersInjector and returns the same instance for chaining. The helper does not check for
     * null, so passing null leaves it to the MembersInjector.
     */
    public final BreakOnClockOutActivity injectBreakOnClockOutActivity(BreakOnClockOutActivity instance) {
      BreakOnClockOutActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final AccrualsFragment injectAccrualsFragment(AccrualsFragment instance) {
      AccrualsFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final CustomFieldDateTimeActivity injectCustomFieldDateTimeActivity(
        CustomFieldDateTimeActivity instance) {
      CustomFieldDateTimeActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final ListSelectionActivity injectListSelectionActivity(ListSelectionActivity instance) {
      ListSelectionActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final MissedClockActivity injectMissedClockActivity(MissedClockActivity instance) {
      MissedClockActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final PhotoAttestationActivity injectPhotoAttestationActivity(
        PhotoAttestationActivity instance) {
      PhotoAttestationActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final QuestionActivity injectQuestionActivity(QuestionActivity instance) {
      QuestionActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final BreakFragment injectBreakFragment(BreakFragment instance) {
      BreakFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final SegmentNotesActivity injectSegmentNotesActivity(SegmentNotesActivity instance) {
      SegmentNotesActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final TcpAccrualsActivity injectTcpAccrualsActivity(TcpAccrualsActivity instance) {
      TcpAccrualsActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final ClockOutFragment injectClockOutFragment(ClockOutFragment instance) {
      ClockOutFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final TcpCustomFieldListActivity injectTcpCustomFieldListActivity(
        TcpCustomFieldListActivity instance) {
      TcpCustomFieldListActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final TcpEmployeeAttestationActivity injectTcpEmployeeAttestationActivity(
        TcpEmployeeAttestationActivity instance) {
      TcpEmployeeAttestationActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final TcpEmployeeMessagesActivity injectTcpEmployeeMessagesActivity(
        TcpEmployeeMessagesActivity instance) {
      TcpEmployeeMessagesActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final LeavesFragment injectLeavesFragment(LeavesFragment instance) {
      LeavesFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final TcpFilterLeaveActivity injectTcpFilterLeaveActivity(TcpFilterLeaveActivity instance) {
      TcpFilterLeaveActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    public final HoursFragment injectHoursFragment(HoursFragment instance) {
      HoursFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(MessagesFragment fragment) {
      injectMessagesFragment(fragment);
    }

    public final TcpInputFieldsActivity injectTcpInputFieldsActivity(TcpInputFieldsActivity instance) {
      TcpInputFieldsActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpFilterLeaveActivity activity) {
      injectTcpFilterLeaveActivity(activity);
    }

    public final TcpLastPunchActivity injectTcpLastPunchActivity(TcpLastPunchActivity instance) {
      TcpLastPunchActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(HoursFragment fragment) {
      injectHoursFragment(fragment);
    }

    public final TcpLeaveExceptionsActivity injectTcpLeaveExceptionsActivity(
        TcpLeaveExceptionsActivity instance) {
      TcpLeaveExceptionsActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(BreakOnClockOutActivity activity) {
      injectBreakOnClockOutActivity(activity);
    }

    public final TcpLeaveRequestDetailsActivity injectTcpLeaveRequestDetailsActivity(
        TcpLeaveRequestDetailsActivity instance) {
      TcpLeaveRequestDetailsActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpEmployeeAttestationActivity activity) {
      injectTcpEmployeeAttestationActivity(activity);
    }

    public final MessagesFragment injectMessagesFragment(MessagesFragment instance) {
      MessagesFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(ClockOutFragment fragment) {
      injectClockOutFragment(fragment);
    }

    public final TcpLedgerActivity injectTcpLedgerActivity(TcpLedgerActivity instance) {
      TcpLedgerActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpLedgerActivity activity) {
      injectTcpLedgerActivity(activity);
    }

    public final TcpLedgerFilterActivity injectTcpLedgerFilterActivity(TcpLedgerFilterActivity instance) {
      TcpLedgerFilterActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpLeaveRequestDetailsActivity activity) {
      injectTcpLeaveRequestDetailsActivity(activity);
    }

    public final TcpLoginActivity injectTcpLoginActivity(TcpLoginActivity instance) {
      TcpLoginActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpAccrualsActivity activity) {
      injectTcpAccrualsActivity(activity);
    }

    public final TcpNewLeaveActivity injectTcpNewLeaveActivity(TcpNewLeaveActivity instance) {
      TcpNewLeaveActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpInputFieldsActivity activity) {
      injectTcpInputFieldsActivity(activity);
    }

    public final TcpPagedSelectionActivity injectTcpPagedSelectionActivity(
        TcpPagedSelectionActivity instance) {
      TcpPagedSelectionActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(BreakFragment fragment) {
      injectBreakFragment(fragment);
    }

    public final TcpQrScannerActivity injectTcpQrScannerActivity(TcpQrScannerActivity instance) {
      TcpQrScannerActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpLedgerFilterActivity activity) {
      injectTcpLedgerFilterActivity(activity);
    }

    public final TcpSelectionActivity injectTcpSelectionActivity(TcpSelectionActivity instance) {
      TcpSelectionActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpEmployeeMessagesActivity activity) {
      injectTcpEmployeeMessagesActivity(activity);
    }

    public final TcpSingleSelectionActivity injectTcpSingleSelectionActivity(
        TcpSingleSelectionActivity instance) {
      TcpSingleSelectionActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(TcpCustomFieldListActivity activity) {
      injectTcpCustomFieldListActivity(activity);
    }

    public final TcpTakePhotoActivity injectTcpTakePhotoActivity(TcpTakePhotoActivity instance) {
      TcpTakePhotoActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(ListSelectionActivity activity) {
      injectListSelectionActivity(activity);
    }

    /**
     * Maps each ViewModel class to the provider that builds it; ViewModelFactory looks up
     * requested classes in this map. The raw Provider casts are needed because a Provider of a
     * concrete ViewModel is not a Provider<ViewModel> under Java generics. They are unchecked, so
     * a wrong class-to-provider pairing would only fail when the value is used.
     * LeaveFilterViewModel has no field because its factory's create() takes no arguments, and a
     * new factory is made each time the map is built. ImmutableMap keeps insertion order, rejects
     * null values, and throws at build() if the same class is put twice.
     */
    public final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviderMap() {
      // The size hint of 27 matches the 27 put calls below. It only presizes the builder, so a
      // changed count still works but should be kept in step.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>builderWithExpectedSize(27)
          .put(SelectionViewModel.class, (Provider) selectionViewModelProvider)
          .put(MissedClockViewModel.class, (Provider) missedClockViewModelProvider)
          .put(EmployeeAttestationViewModel.class, (Provider) employeeAttestationViewModelProvider)
          .put(CustomFieldListViewModel.class, (Provider) customFieldListViewModelProvider)
          .put(PhotoAttestationViewModel.class, (Provider) photoAttestationViewModelProvider)
          .put(AnswerViewModel.class, (Provider) answerViewModelProvider)
          .put(BreakOnClockOutViewModel.class, (Provider) breakOnClockOutViewModelProvider)
          .put(TakePhotoViewModel.class, (Provider) takePhotoViewModelProvider)
          .put(AccrualsViewModel.class, (Provider) accrualsViewModelProvider)
          .put(PagedSelectionViewModel.class, (Provider) pagedSelectionViewModelProvider)
          .put(SingleSelectionViewModel.class, (Provider) singleSelectionViewModelProvider)
          .put(LoginViewModel.class, (Provider) loginViewModelProvider)
          .put(LastPunchViewModel.class, (Provider) lastPunchViewModelProvider)
          .put(CustomFieldDateTimeViewModel.class, (Provider) customFieldDateTimeViewModelProvider)
          .put(InputFieldsViewModel.class, (Provider) inputFieldsViewModelProvider)
          .put(LeavesViewModel.class, (Provider) leavesViewModelProvider)
          .put(LeaveRequestDetailsViewModel.class, (Provider) leaveRequestDetailsViewModelProvider)
          .put(LeaveExceptionsViewModel.class, (Provider) leaveExceptionsViewModelProvider)
          .put(ListSelectionViewModel.class, (Provider) listSelectionViewModelProvider)
          .put(NewLeaveViewModel.class, (Provider) newLeaveViewModelProvider)
          .put(LeaveFilterViewModel.class, (Provider) LeaveFilterViewModel_Factory.create())
          .put(SegmentNotesViewModel.class, (Provider) segmentNotesViewModelProvider)
          .put(EmployeeMessagesViewModel.class, (Provider) employeeMessagesViewModelProvider)
          .put(LedgerViewModel.class, (Provider) ledgerViewModelProvider)
          .put(LedgerFilterViewModel.class, (Provider) ledgerFilterViewModelProvider)
          .put(HoursViewModel.class, (Provider) hoursViewModelProvider)
          .put(QrScannerViewModel.class, (Provider) qrScannerViewModelProvider)
          .build();
    }

    /**
     * Sets nothing. TextInputFragment receives no factory from this component.
     */
    @Override
    public void inject(TextInputFragment fragment) {
    }

    /**
     * Gives the scanner screen a factory whose QrScannerViewModel is built around the cached
     * AccountManager.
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
      injectAccrualsFragment(fragment);
    }

    @Override
    public void inject(TcpPagedSelectionActivity activity) {
      injectTcpPagedSelectionActivity(activity);
    }

    @Override
    public void inject(TcpSingleSelectionActivity activity) {
      injectTcpSingleSelectionActivity(activity);
    }

    @Override
    public void inject(MissedClockActivity activity) {
      injectMissedClockActivity(activity);
    }

    @Override
    public void inject(TcpNewLeaveActivity activity) {
      injectTcpNewLeaveActivity(activity);
    }

    /**
     * SegmentNotesActivity gets a factory whose SegmentNotesViewModel shares the cached
     * HoursManager, SessionTracker and AnalyticsReporter.
     */
    @Override
    public void inject(SegmentNotesActivity activity) {
      injectSegmentNotesActivity(activity);
    }

    @Override
    public void inject(QuestionActivity activity) {
      injectQuestionActivity(activity);
    }

    @Override
    public void inject(TcpLastPunchActivity activity) {
      injectTcpLastPunchActivity(activity);
    }
  }
}
