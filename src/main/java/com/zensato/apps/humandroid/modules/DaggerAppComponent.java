/*
 * Builds and holds the object graph for the app's activities, fragments, services and view models,
 * using Dagger's runtime helpers. Builder collects three modules, and build() rejects any that is
 * missing before handing them to AppComponentImpl. Its constructor runs initialize and then
 * initialize2, which fill every provider field in dependency order. Managers, presenters and app
 * services are wrapped in DoubleCheck, so each is created once per component on its first get(),
 * while view-model providers build a fresh instance on every get(). Each inject method reads
 * values from those providers and passes them to the target class's MembersInjector helpers.
 * Screens that use view models receive a ViewModelFactory backed by a map from view-model class to
 * provider.
 */
package com.zensato.apps.humandroid.modules;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.TimecoRetrofitService;
import com.zensato.app.core.content.processor.KtBootstrapManager;
import com.zensato.app.core.manager.CompanyManager;
import com.zensato.app.core.manager.CompanySettingsManager;
import com.zensato.app.core.manager.DeviceManager;
import com.zensato.app.core.manager.EmployeeManager;
import com.zensato.app.core.manager.MessageManager;
import com.zensato.app.core.manager.OnboardingManager;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.app.core.manager.ShiftManager;
import com.zensato.app.core.manager.TemplateManager;
import com.zensato.app.core.manager.TrainingManager;
import com.zensato.apps.humandroid.activity.AddingActivity;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.activity.ForgotPasswordActivity;
import com.zensato.apps.humandroid.activity.MigrationActivity;
import com.zensato.apps.humandroid.activity.NewMessageActivity;
import com.zensato.apps.humandroid.activity.OneNoteToRuleThemAllActivity;
import com.zensato.apps.humandroid.activity.RootActivity;
import com.zensato.apps.humandroid.activity.SignUpActivity;
import com.zensato.apps.humandroid.activity.availability.NewAvailabilityActivity;
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityDetailsActivity;
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityFilterActivity;
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityRequestDetailsActivity;
import com.zensato.apps.humandroid.activity.availability_v2.ChooseManageSortActivity;
import com.zensato.apps.humandroid.activity.availability_v2.EditAvailabilityActivity;
import com.zensato.apps.humandroid.activity.availability_v2.EmployeeAvailabilityActivity;
import com.zensato.apps.humandroid.activity.availability_v2.ManageAvailabilityFilterActivity;
import com.zensato.apps.humandroid.activity.availability_v2.SubmitAvailabilityActivity;
import com.zensato.apps.humandroid.activity.clair.ClairActivity;
import com.zensato.apps.humandroid.activity.conversations.ConversationListActivity;
import com.zensato.apps.humandroid.activity.conversations.GroupsAndIndividualsActivity;
import com.zensato.apps.humandroid.activity.conversations.NewConversationActivity;
import com.zensato.apps.humandroid.activity.conversations.ParticipantsListActivity;
import com.zensato.apps.humandroid.activity.conversations.ReplyConversationActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.DTRActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.FilterIncomingRequestsActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.FilterRequestsActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.ManagerTradeApproveActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.ReleaseRequestActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.TradeReceiversActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.TradeRequestActivity;
import com.zensato.apps.humandroid.activity.leaves.FilterLeaveActivity;
import com.zensato.apps.humandroid.activity.leaves.LeaveConflictsActivity;
import com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivity;
import com.zensato.apps.humandroid.activity.leaves.LeaveTypesActivity;
import com.zensato.apps.humandroid.activity.leaves.LocationSelectActivity;
import com.zensato.apps.humandroid.activity.leaves.NewLeaveActivity;
import com.zensato.apps.humandroid.activity.login.PasswordActivity;
import com.zensato.apps.humandroid.activity.offline.OfflineNavigationMainActivity;
import com.zensato.apps.humandroid.activity.offline.OfflineStaffActivity;
import com.zensato.apps.humandroid.activity.onboarding.MoreConfigurationActivity;
import com.zensato.apps.humandroid.activity.onboarding.OnBoardingActivity;
import com.zensato.apps.humandroid.activity.schedule.AdvancedCreateActivity;
import com.zensato.apps.humandroid.activity.schedule.EmployeeBreaksActivity;
import com.zensato.apps.humandroid.activity.schedule.HoursStatisticsActivity;
import com.zensato.apps.humandroid.activity.schedule.OpenRequestsActivity;
import com.zensato.apps.humandroid.activity.schedule.OpenSlotsActivity;
import com.zensato.apps.humandroid.activity.schedule.PartialShiftPickupActivity;
import com.zensato.apps.humandroid.activity.schedule.PickupShiftsActivity;
import com.zensato.apps.humandroid.activity.schedule.PublishActivity;
import com.zensato.apps.humandroid.activity.schedule.RepeatActivity;
import com.zensato.apps.humandroid.activity.schedule.ScheduleBreaksActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftAcknowledgeActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftAssignActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftEditActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftTagsSelectActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftTemplateActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterEmployeesActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterRemoteLocationsActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSetupActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterShiftTypeActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSkillsActivity;
import com.zensato.apps.humandroid.activity.schedule.tasks.ShiftTaskDetailsActivity;
import com.zensato.apps.humandroid.activity.schedule.tasks.ShiftTaskListActivity;
import com.zensato.apps.humandroid.activity.settings.ChooseLanguageActivity;
import com.zensato.apps.humandroid.activity.settings.DataAndPrivacyPolicyActivity;
import com.zensato.apps.humandroid.activity.settings.ThemeActivity;
import com.zensato.apps.humandroid.activity.settings.WidgetSettingsActivity;
import com.zensato.apps.humandroid.activity.sso.SSODomainActivity;
import com.zensato.apps.humandroid.activity.sso.SSOLoginActivity;
import com.zensato.apps.humandroid.activity.sso.TCPSSOLoginActivity;
import com.zensato.apps.humandroid.activity.staff.AddEmployeeActivity;
import com.zensato.apps.humandroid.activity.staff.AddNewLocationActivity;
import com.zensato.apps.humandroid.activity.staff.AddNewPositionActivity;
import com.zensato.apps.humandroid.activity.staff.EditEmployeeActivity;
import com.zensato.apps.humandroid.activity.staff.EmployeeNoteDetailsActivity;
import com.zensato.apps.humandroid.activity.staff.EmployeeNotesActivity;
import com.zensato.apps.humandroid.activity.staff.LocateAddressActivity;
import com.zensato.apps.humandroid.activity.staff.LocationDetailsActivity;
import com.zensato.apps.humandroid.activity.staff.PositionDetailsActivity;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.activity.startup.DeepLinkActivity;
import com.zensato.apps.humandroid.activity.startup.StartupActivity;
import com.zensato.apps.humandroid.activity.survey.MeAndMyMonkeyActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEditActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockInSliderActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockSliderActivity;
import com.zensato.apps.humandroid.activity.timeclock.manage.AddBreakActivity;
import com.zensato.apps.humandroid.activity.timeclock.manage.CustomFilterManageTimeClocksActivity;
import com.zensato.apps.humandroid.activity.training.HomeworkActivity;
import com.zensato.apps.humandroid.activity.training.QuizSliderActivity;
import com.zensato.apps.humandroid.activity.training.SectionActivity;
import com.zensato.apps.humandroid.activity.training.TopicActivity;
import com.zensato.apps.humandroid.appwidget.HumanityWidgetProvider;
import com.zensato.apps.humandroid.fragment.LoginFragment;
import com.zensato.apps.humandroid.fragment.TimecoWebWidgetFragment;
import com.zensato.apps.humandroid.fragment.TrialExpiredFragment;
import com.zensato.apps.humandroid.notifications.HappyBirthmassActivity;
import com.zensato.apps.humandroid.notifications.HumanityMessagingService;
import com.zensato.apps.humandroid.notifications.LeaveTypeDeletedDetailsActivity;
import com.zensato.apps.humandroid.notifications.MultipleUnavailabilityOverviewActivity;
import com.zensato.apps.humandroid.notifications.NotificationCenterActivity;
import com.zensato.apps.humandroid.notifications.NotificationDialogActivity;
import com.zensato.apps.humandroid.notifications.NotificationSettingsActivity;
import com.zensato.apps.humandroid.notifications.PublishShiftsOverviewActivity;
import com.zensato.apps.humandroid.notifications.ScheduleNoteDetailsActivity;
import com.zensato.apps.humandroid.notifications.ShiftsNotificationOverviewActivity;
import com.zensato.apps.humandroid.presenter.ActivityPresenter;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.LanguagePresenter;
import com.zensato.apps.humandroid.presenter.LeavePresenter;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.MessagePresenter;
import com.zensato.apps.humandroid.presenter.NotificationPresenter;
import com.zensato.apps.humandroid.presenter.OfflinePresenter;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.ProfilePresenter;
import com.zensato.apps.humandroid.presenter.RequestPresenter;
import com.zensato.apps.humandroid.presenter.SchedulePresenter;
import com.zensato.apps.humandroid.presenter.ShiftEditPresenter;
import com.zensato.apps.humandroid.presenter.SignUpPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;

import java.util.Map;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds the Builder and the component implementation it produces; callers start from builder() and
 * end with an AppComponent whose inject methods they call on their own objects.
 */
public final class DaggerAppComponent {
    /**
     * Each call returns a new Builder with all three module fields still null, so all three
     * setters must be called before build() or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the three modules the component needs. Setters return this for chaining and may run
     * in any order; calling a setter twice keeps only the last module passed.
     */
    public static final class Builder {
        /**
         * Null until appModule(...) is called; build() refuses to continue while it is null.
         */
        public AppModule appModule;
        /**
         * Null until presenterModule(...) is called; build() refuses to continue while it is null.
         */
        public PresenterModule presenterModule;
        /**
         * Null until managerModule(...) is called; build() refuses to continue while it is null.
         */
        public ManagerModule managerModule;

        /**
         * Checks for null before storing, so passing null fails right here with a
         * NullPointerException instead of surfacing later as a missing module in build().
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Validates in the fixed order app, presenter, manager; the first null module makes Dagger
         * throw IllegalStateException naming that module's class. For example, setting only
         * appModule fails on PresenterModule and never reaches the ManagerModule check. Each
         * successful call makes a new, independent component, so single instances are not shared
         * between two components built from the same or different builders.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(presenterModule, PresenterModule.class);
            Preconditions.checkBuilderRequirement(managerModule, ManagerModule.class);
            return new AppComponentImpl(appModule, presenterModule, managerModule);
        }

        /**
         * Same contract as the other setters: a null check first, then the field is replaced and
         * the builder returned for chaining.
         */
        public Builder managerModule(ManagerModule managerModule) {
            this.managerModule = Preconditions.checkNotNull(managerModule);
            return this;
        }

        /**
         * Same contract as the other setters: a null check first, then the field is replaced and
         * the builder returned for chaining.
         */
        public Builder presenterModule(PresenterModule presenterModule) {
            this.presenterModule = Preconditions.checkNotNull(presenterModule);
            return this;
        }

        /**
         * Public no-argument constructor; using it directly is equivalent to builder(), with all
         * modules unset.
         */
        public Builder() {
        }
    }

    /**
     * Implements every AppComponent inject method over one shared set of providers. All provider
     * fields are public and mutable and stay null until the constructor's two passes finish.
     * Inject methods read the fields at call time, so reassigning a field later changes what
     * subsequent injections receive.
     */
    public static final class AppComponentImpl implements AppComponent {
        /**
         * Single-instance dashboard manager, built from the Retrofit service and permission
         * checker in the first pass; only the dashboard view model takes it.
         */
        public Provider<com.zensato.app.core.manager.DashboardManager> dashboardManagerProvider;
        /**
         * Unscoped: every get() makes a new login view model. It is registered in the view-model
         * map under its class.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.login.LoginViewModel> loginViewModelProvider;
        /**
         * Single-instance shift manager, assigned in the first pass. It feeds the schedule
         * manager, shift and offline presenters, many view models, the shift edit presenter and
         * the editing analytics in the second pass.
         */
        public Provider<ShiftManager> shiftManagerProvider;
        /**
         * Unscoped password view model provider. It takes the same five inputs as the login view
         * model.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.login.PasswordViewModel> passwordViewModelProvider;
        /**
         * Single-instance schedule manager. It is built from the shift manager, so it must be
         * assigned after it, and is consumed by many shift, leave and time-clock view models.
         */
        public Provider<com.zensato.app.core.manager.ScheduleManager> scheduleManagerProvider;
        /**
         * Single instance of the second Retrofit service type, made from the app module alone;
         * only the manager on the next related line consumes it.
         */
        public Provider<TimecoRetrofitService> timecoRetrofitServiceProvider;
        /**
         * Single-instance open-shift manager, used by the dashboard, open-shifts and
         * shift-requests view models.
         */
        public Provider<com.zensato.app.core.manager.OpenShiftManager> openShiftManagerProvider;
        /**
         * Single-instance manager that takes both Retrofit service types; the SSO view model and
         * its own view model depend on it.
         */
        public Provider<com.zensato.app.core.manager.TimecoManager> timecoManagerProvider;
        /**
         * Single-instance time-clock manager, used by the dashboard view model, the time-clock
         * edit presenter and the manage-time-clocks view model.
         */
        public Provider<com.zensato.app.core.manager.TimeClockManager> timeClockManagerProvider;
        /**
         * Unscoped SSO view model provider, built over the login manager, the bootstrap handler
         * and the tracking services.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.sso.SsoViewModel> ssoViewModelProvider;
        /**
         * Single-instance stats manager; the dashboard view model is its only consumer in this
         * component.
         */
        public Provider<com.zensato.app.core.manager.DashboardStatsManager> dashboardStatsManagerProvider;
        /**
         * Unscoped view model provider whose single input is the manager built from both Retrofit
         * services.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.TimecoViewModel> timecoViewModelProvider;
        /**
         * Single-instance message manager, shared by the dashboard view model, the messages view
         * model and the message presenter.
         */
        public Provider<MessageManager> messageManagerProvider;
        /**
         * Unscoped shift task list view model provider, built over the database, schedule manager,
         * analytics reporter and change mediator.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.shifts.tasks.ShiftTaskListViewModel> shiftTaskListViewModelProvider;
        /**
         * Single-instance session tracker built from the performance monitor and the database. It
         * is injected into the SSO login and migration activities and passed to the dashboard,
         * startup, login and password view models.
         */
        public Provider<com.zensato.apps.humandroid.analytics.SessionTracker> sessionTrackerProvider;
        /**
         * Unscoped shift task details view model provider, built over the same four inputs as the
         * task list one in a different order.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.shifts.tasks.ShiftTaskDetailsViewModel> shiftTaskDetailsViewModelProvider;
        /**
         * Unscoped dashboard view model provider with ten inputs; it is assigned after the session
         * tracker because it takes that provider.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.DashboardViewModel> dashboardViewModelProvider;
        /**
         * Unscoped shift requests view model provider, built over the schedule manager, open-shift
         * manager, change mediator, database and permission checker.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.shifts.ShiftRequestsViewModel> shiftRequestsViewModelProvider;
        /**
         * Single-instance leave type manager from the first pass; the leave presenter built in the
         * second pass also takes it.
         */
        public Provider<com.zensato.app.core.manager.LeaveTypeManager> leaveTypeManagerProvider;
        /**
         * Unscoped time-clock view model provider with only the permission checker and analytics
         * reporter as inputs.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.timeclock.TimeClockViewModel> timeClockViewModelProvider;
        /**
         * Unscoped leave types view model provider, built over the database, permission checker
         * and leave type manager.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.leave.LeaveTypesViewModel> leaveTypesViewModelProvider;
        /**
         * Unscoped time-clock filter view model provider whose only input is the permission
         * checker.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.timeclock.TimeClockFilterViewModel> timeClockFilterViewModelProvider;
        /**
         * Single-instance shift request manager, built over the shift and schedule managers; the
         * shift presenter, shift actions view model and drop/trade/release presenter use it.
         */
        public Provider<com.zensato.app.core.manager.ShiftRequestManager> shiftRequestManagerProvider;
        /**
         * Unscoped time-clock settings view model provider whose only input is the permission
         * checker.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.timeclock.TimeClockSettingsViewModel> timeClockSettingsViewModelProvider;
        /**
         * Single-instance template manager, taken by the shift presenter in the first pass and the
         * shift edit presenter in the second.
         */
        public Provider<TemplateManager> templateManagerProvider;
        /**
         * Unscoped manage-time-clocks view model provider with six inputs, including the
         * time-clock, location and schedule managers.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.timeclock.ManageTimeClocksViewModel> manageTimeClocksViewModelProvider;
        /**
         * Single-instance shift presenter with eight inputs. Several view models and many screens
         * receive this same object, so any state it holds is shared among them.
         */
        public Provider<com.zensato.apps.humandroid.presenter.ShiftPresenter> shiftPresenterProvider;
        /**
         * Single-instance publish manager, assigned near the end of the first pass; the schedule
         * presenter and the second-pass shift edit presenter both read it.
         */
        public Provider<com.zensato.app.core.manager.PublishManager> publishManagerProvider;
        /**
         * Unscoped schedule view model provider, built over the shared shift presenter and shift
         * manager.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.ScheduleViewModel> scheduleViewModelProvider;
        /**
         * Single-instance schedule presenter. It is injected directly into screens only; no view
         * model in this component takes it.
         */
        public Provider<SchedulePresenter> schedulePresenterProvider;
        /**
         * Unscoped messages view model provider, built over the database and message manager.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.conversations.MessagesViewModel> messagesViewModelProvider;
        /**
         * Single-instance message presenter, injected into the messages fragment and the
         * new-message activity.
         */
        public Provider<MessagePresenter> messagePresenterProvider;
        /**
         * Unscoped employee view model provider, built over the database and employee manager.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.staff.EmployeeViewModel> employeeViewModelProvider;
        /**
         * Single-instance conversation presenter, shared by the conversation fragment and three
         * conversation activities.
         */
        public Provider<com.zensato.apps.humandroid.presenter.ConversationPresenter> conversationPresenterProvider;
        /**
         * Unscoped shift actions view model provider; it receives the shared shift presenter
         * alongside the managers.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.ShiftActionsViewModel> shiftActionsViewModelProvider;
        /**
         * Single-instance staff presenter, built from the database and staff manager and injected
         * into many filter and staff screens.
         */
        public Provider<StaffPresenter> staffPresenterProvider;
        /**
         * Unscoped view model provider over the location, company and position managers.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.staff.LocationsPositionsViewModel> locationsPositionsViewModelProvider;
        /**
         * Single-instance time-clock edit presenter, built from the time-clock manager, company
         * settings manager and analytics reporter.
         */
        public Provider<com.zensato.apps.humandroid.presenter.TimeClockEditPresenter> timeClockEditPresenterProvider;
        /**
         * Single-instance conversation manager, used by the conversation list view model and the
         * conversation presenter.
         */
        public Provider<com.zensato.app.core.manager.ConversationManager> conversationManagerProvider;
        /**
         * Single-instance profile presenter with seven inputs, including the user settings,
         * account and staff managers.
         */
        public Provider<ProfilePresenter> profilePresenterProvider;
        /**
         * Unscoped conversation list view model provider, built over the database and conversation
         * manager.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.conversations.ConversationListViewModel> conversationListViewModelProvider;
        /**
         * Single-instance time-clock presenter. It is built from the location presenter, so its
         * line comes after that one in the first pass.
         */
        public Provider<TimeClockPresenter> timeClockPresenterProvider;
        /**
         * Unscoped availability requests view model provider, built over the database and
         * availability manager.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.availability.AvailabilityRequestsViewModel> availabilityRequestsViewModelProvider;
        /**
         * Single-instance attachment manager, assigned in the first pass because the second pass
         * builds the training and file presenters from it.
         */
        public Provider<com.zensato.app.core.manager.AttachmentManager> attachmentManagerProvider;
        /**
         * Single-instance offline presenter, shared by the offline view model and the offline
         * schedule fragment.
         */
        public Provider<OfflinePresenter> offlinePresenterProvider;
        /**
         * Single-instance employee presenter; it is the last line of the first pass and is built
         * over the attachment manager assigned just before it.
         */
        public Provider<EmployeePresenter> employeePresenterProvider;
        /**
         * Unscoped offline view model provider, built over the staff manager and the shared
         * offline presenter.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.OfflineViewModel> offlineViewModelProvider;
        /**
         * Single-instance request presenter, assigned in the second pass; it is injected into two
         * request detail screens.
         */
        public Provider<RequestPresenter> requestPresenterProvider;
        /**
         * Single-instance custom filter presenter; the shift details view model takes it, so it is
         * assigned before that line.
         */
        public Provider<com.zensato.apps.humandroid.presenter.CustomFilterPresenter> customFilterPresenterProvider;
        /**
         * Single-instance position presenter, assigned in the second pass from the first-pass
         * position manager.
         */
        public Provider<PositionPresenter> positionPresenterProvider;
        /**
         * Single-instance leave request manager, shared by most leave view models and the shift
         * details view model.
         */
        public Provider<com.zensato.app.core.manager.LeaveRequestManager> leaveRequestManagerProvider;
        /**
         * Single-instance training manager from the second pass; only the training presenter takes
         * it.
         */
        public Provider<TrainingManager> trainingManagerProvider;
        /**
         * Unscoped shift details view model provider with nine inputs.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.shifts.ShiftDetailsViewModel> shiftDetailsViewModelProvider;
        /**
         * Single-instance training presenter, shared by the training activities and fragments.
         */
        public Provider<TrainingPresenter> trainingPresenterProvider;
        /**
         * Single-instance main Retrofit service. It is the first provider assigned because most
         * managers are built from it.
         */
        public Provider<RetrofitService> retrofitServiceProvider;
        /**
         * Single-instance shift comment manager; the shift comments view model is its only
         * consumer.
         */
        public Provider<com.zensato.app.core.manager.ShiftCommentManager> shiftCommentManagerProvider;
        /**
         * Single-instance document manager from the second pass, used only by the file presenter.
         */
        public Provider<com.zensato.app.core.manager.DocumentManager> documentManagerProvider;
        /**
         * Single-instance app database. It is assigned second and passed to most managers,
         * presenters and view models, and injected directly into some screens.
         */
        public Provider<com.zensato.app.core.database.AppDatabase> appDatabaseProvider;
        /**
         * Unscoped shift comments view model provider with six inputs.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.shifts.ShiftCommentsViewModel> shiftCommentsViewModelProvider;
        /**
         * Single-instance file presenter, built over the attachment and document managers.
         */
        public Provider<com.zensato.apps.humandroid.presenter.FilePresenter> filePresenterProvider;
        /**
         * Single-instance account manager, built over the Retrofit service and database; the
         * bootstrap handler, login presenter and others take it.
         */
        public Provider<com.zensato.app.core.manager.AccountManager> accountManagerProvider;
        /**
         * Single-instance manager whose only consumer is the view model on the matching line
         * below.
         */
        public Provider<com.zensato.app.core.manager.ClairManager> clairManagerProvider;
        /**
         * Single-instance legacy availability manager; only the new-availability presenter takes
         * it.
         */
        public Provider<com.zensato.app.core.manager.LegacyAvailabilityManager> legacyAvailabilityManagerProvider;
        /**
         * Single-instance performance monitor, passed to several managers, the bootstrap handler
         * and the session tracker.
         */
        public Provider<com.zensato.app.core.performance.PerformanceMonitor> performanceMonitorProvider;
        /**
         * Unscoped view model provider over its manager, the login manager and the change
         * mediator.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.clair.ClairViewModel> clairViewModelProvider;
        /**
         * Single-instance new-availability presenter, shared by the availability day and pattern
         * fragments and the new-availability activity.
         */
        public Provider<com.zensato.apps.humandroid.presenter.NewAvailabilityPresenter> newAvailabilityPresenterProvider;
        /**
         * Single-instance employee manager, feeding the bootstrap manager, presenters, view models
         * and the shift edit presenter.
         */
        public Provider<EmployeeManager> employeeManagerProvider;
        /**
         * Unscoped settings view model provider with seven inputs, including the bootstrap
         * handler.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.SettingsViewModel> settingsViewModelProvider;
        /**
         * Single-instance shift edit manager made from the database alone, for the shift edit
         * presenter.
         */
        public Provider<com.zensato.app.core.manager.ShiftEditManager> shiftEditManagerProvider;
        /**
         * Single-instance position manager, used by the bootstrap manager, the locations/positions
         * view model and the position presenter.
         */
        public Provider<PositionManager> positionManagerProvider;
        /**
         * Single-instance drop/trade/release presenter, assigned before the shift trade view model
         * because that view model takes it.
         */
        public Provider<com.zensato.apps.humandroid.presenter.DropTradeReleasePresenter> dropTradeReleasePresenterProvider;
        /**
         * Single-instance shift edit presenter with seven inputs, built in the second pass.
         */
        public Provider<ShiftEditPresenter> shiftEditPresenterProvider;
        /**
         * Single-instance location manager, also injected directly into several screens and bottom
         * sheets.
         */
        public Provider<com.zensato.app.core.manager.LocationManager> locationManagerProvider;
        /**
         * Unscoped shift trade view model provider with eight inputs, two of them shared
         * presenters.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.shifts.ShiftTradeViewModel> shiftTradeViewModelProvider;
        /**
         * Single-instance position details presenter, made from the database alone.
         */
        public Provider<com.zensato.apps.humandroid.presenter.PositionDetailsPresenter> positionDetailsPresenterProvider;
        /**
         * Single-instance company settings manager, injected directly into the time-clock main
         * fragment and passed to several presenters.
         */
        public Provider<CompanySettingsManager> companySettingsManagerProvider;
        /**
         * Unscoped upcoming shifts view model provider.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.shifts.UpcomingShiftsViewModel> upcomingShiftsViewModelProvider;
        /**
         * Single-instance notification data manager from the second pass, shared by the
         * notification presenter and the messaging service.
         */
        public Provider<com.zensato.app.core.manager.NotificationDataManager> notificationDataManagerProvider;
        /**
         * Single-instance staff manager, passed to presenters and injected directly into several
         * staff and time-clock screens.
         */
        public Provider<com.zensato.app.core.manager.StaffManager> staffManagerProvider;
        /**
         * Unscoped shift filter view model provider whose only input is the permission checker.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.shifts.ShiftFilterViewModel> shiftFilterViewModelProvider;
        /**
         * Single-instance notification presenter, injected into the notification center activity.
         */
        public Provider<NotificationPresenter> notificationPresenterProvider;
        /**
         * Single-instance bootstrap manager built from five other managers; the bootstrap handler
         * is its only consumer.
         */
        public Provider<KtBootstrapManager> ktBootstrapManagerProvider;
        /**
         * Unscoped open shifts view model provider with seven inputs.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.OpenShiftsViewModel> openShiftsViewModelProvider;
        /**
         * Single-instance survey tracker from the second pass, built from the analytics reporter.
         */
        public Provider<com.zensato.apps.humandroid.analytics.survey.SurveyTracker> surveyTrackerProvider;
        /**
         * Single-instance company manager, used by the bootstrap handler, location presenter,
         * onboarding manager and a view model.
         */
        public Provider<CompanyManager> companyManagerProvider;
        /**
         * Unscoped shift breaks view model provider.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.shifts.ShiftBreaksViewModel> shiftBreaksViewModelProvider;
        /**
         * Single-instance leave presenter from the second pass, injected into the leave balances
         * fragment.
         */
        public Provider<LeavePresenter> leavePresenterProvider;
        /**
         * Single-instance permission checker built from the database alone. It is assigned before
         * the analytics reporter, which takes it.
         */
        public Provider<com.zensato.app.core.permissions.PermissionChecker> permissionCheckerProvider;
        /**
         * Unscoped shift info view model provider.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.shifts.ShiftInfoViewModel> shiftInfoViewModelProvider;
        /**
         * Single-instance onboarding manager; the sign-up presenter on the following second-pass
         * line takes it.
         */
        public Provider<OnboardingManager> onboardingManagerProvider;
        /**
         * Single-instance analytics reporter, the most widely injected value after the two
         * base-activity presenters.
         */
        public Provider<com.zensato.apps.humandroid.analytics.AnalyticsReporter> analyticsReporterProvider;
        /**
         * Unscoped shift options view model provider whose only input is the permission checker.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.shifts.ShiftOptionsViewModel> shiftOptionsViewModelProvider;
        /**
         * Single-instance sign-up presenter, injected into the sign-up fragment.
         */
        public Provider<SignUpPresenter> signUpPresenterProvider;
        /**
         * Single-instance user settings manager, built over the account manager, so it is assigned
         * after it.
         */
        public Provider<com.zensato.app.core.manager.UserSettingsManager> userSettingsManagerProvider;
        /**
         * Unscoped leave list view model provider.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.leave.LeaveListViewModel> leaveListViewModelProvider;
        /**
         * Single-instance editing analytics from the last second-pass line, injected into the
         * shift edit and shift details fragments.
         */
        public Provider<com.zensato.apps.humandroid.analytics.editing.EditingAnalytics> editingAnalyticsProvider;
        /**
         * Single-instance change mediator made from the app module alone. Because it is one
         * object, everything that receives it talks through the same instance.
         */
        public Provider<com.zensato.apps.humandroid.change_mediator.ChangeMediator> changeMediatorProvider;
        /**
         * Unscoped leave details view model provider.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.leave.LeaveDetailsViewModel> leaveDetailsViewModelProvider;
        /**
         * Single-instance language presenter. The bootstrap handler takes it, so it is assigned
         * just before that line.
         */
        public Provider<LanguagePresenter> languagePresenterProvider;
        /**
         * Unscoped leave balance view model provider.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.leave.LeaveBalanceViewModel> leaveBalanceViewModelProvider;
        /**
         * Single-instance bootstrap handler with eight inputs, used by the login presenter,
         * several view models and the migration activity.
         */
        public Provider<com.zensato.apps.humandroid.bootstrap.BootstrapHandler> bootstrapHandlerProvider;
        /**
         * Unscoped leave approval view model provider.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.leave.LeaveApprovalViewModel> leaveApprovalViewModelProvider;
        /**
         * Single-instance event tracker made from the app module alone.
         */
        public Provider<com.zensato.apps.humandroid.analytics.EventTracker> eventTrackerProvider;
        /**
         * Single-instance location presenter; the time-clock presenter is built from it later in
         * the first pass.
         */
        public Provider<LocationPresenter> locationPresenterProvider;
        /**
         * Single-instance device manager built from the Retrofit service; the login manager takes
         * it.
         */
        public Provider<DeviceManager> deviceManagerProvider;
        /**
         * Unscoped leave location view model provider, built over the shared location presenter.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.leave.LeaveLocationViewModel> leaveLocationViewModelProvider;
        /**
         * Single-instance login manager with four inputs, used by the login presenter, several
         * view models and some screens directly.
         */
        public Provider<com.zensato.app.core.manager.LoginManager> loginManagerProvider;
        /**
         * Unscoped new leave view model provider.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.leave.NewLeaveViewModel> newLeaveViewModelProvider;
        /**
         * Single-instance login presenter. Every activity that receives the base injection gets
         * this same object.
         */
        public Provider<LoginPresenter> loginPresenterProvider;
        /**
         * Unscoped leave conflicts view model provider.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.leave.LeaveConflictsViewModel> leaveConflictsViewModelProvider;
        /**
         * Single-instance activity presenter, built from the analytics reporter and given to every
         * base-injected activity and the startup view model.
         */
        public Provider<ActivityPresenter> activityPresenterProvider;
        /**
         * Unscoped leave shifts view model provider.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.leave.LeaveShiftsViewModel> leaveShiftsViewModelProvider;
        /**
         * Single-instance availability manager, shared by the availability presenter and the
         * availability requests view model.
         */
        public Provider<com.zensato.app.core.manager.AvailabilityManager> availabilityManagerProvider;
        /**
         * Single-instance router made from the app module alone, injected into screens, the widget
         * provider and the messaging service.
         */
        public Provider<com.zensato.apps.humandroid.routing.Router> routerProvider;
        /**
         * Single-instance availability presenter, shared by many availability screens and the
         * availability view model.
         */
        public Provider<com.zensato.apps.humandroid.presenter.AvailabilityPresenter> availabilityPresenterProvider;
        /**
         * Unscoped startup view model provider with nine inputs, including the router assigned
         * just above it.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.startup.StartupViewModel> startupViewModelProvider;
        /**
         * Unscoped availability view model provider; it is the first view model wired and has only
         * the shared availability presenter as input.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.availability.AvailabilityViewModel> availabilityViewModelProvider;
        /**
         * Unscoped shift assign view model provider, built over the shared shift presenter.
         */
        public Provider<com.zensato.apps.humandroid.viewmodels.shifts.ShiftAssignViewModel> shiftAssignViewModelProvider;
        public final AppComponentImpl appComponentImpl = this;

        @Override
        public void injectBottomNavigationMainActivity(BottomNavigationMainActivity activity) {
            injectBottomNavigationMainActivityMembers(activity);
        }

        @Override
        public void injectScheduleFragment(com.zensato.apps.humandroid.fragment.shifts.ScheduleFragment fragment) {
            // Interface entry point; the fragment receives six values, one of them a newly built
            // ViewModelFactory.
            injectScheduleFragmentMembers(fragment);
        }

        @Override
        public void injectLocateAddressActivity(LocateAddressActivity activity) {
            // Interface entry point for the address activity; it gets the base presenters plus the
            // shared location presenter.
            injectLocateAddressActivityMembers(activity);
        }

        /**
         * Sets the position presenter from the second pass and the time-clock presenter; both are
         * single instances, so this sheet sees the same objects as every other screen that holds
         * them.
         */
        public final com.zensato.apps.humandroid.fragment.bottomsheet.PositionSelectBottomSheet injectPositionSelectBottomSheetMembers(com.zensato.apps.humandroid.fragment.bottomsheet.PositionSelectBottomSheet fragment) {
            com.zensato.apps.humandroid.fragment.bottomsheet.PositionSelectBottomSheet_MembersInjector.injectPositionPresenter(fragment, positionPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.bottomsheet.PositionSelectBottomSheet_MembersInjector.injectTimeClockPresenter(fragment, timeClockPresenterProvider.get());
            return fragment;
        }

        /**
         * No base-activity fields here: the widget provider is not an activity, so it receives
         * only the analytics reporter and the router, both single instances.
         */
        public final HumanityWidgetProvider injectHumanityWidgetProviderMembers(HumanityWidgetProvider provider) {
            com.zensato.apps.humandroid.appwidget.HumanityWidgetProvider_MembersInjector.injectAnalyticsReporter(provider, analyticsReporterProvider.get());
            com.zensato.apps.humandroid.appwidget.HumanityWidgetProvider_MembersInjector.injectRouter(provider, routerProvider.get());
            return provider;
        }

        /**
         * Base-activity fields come first, then the drop/trade/release presenter. That presenter
         * is a single instance, so this screen shares it and any state it keeps with the other
         * request screens.
         */
        public final ReleaseRequestActivity injectReleaseRequestActivityMembers(ReleaseRequestActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.ReleaseRequestActivity_MembersInjector.injectDropTradeReleasePresenter(activity, dropTradeReleasePresenterProvider.get());
            return activity;
        }

        /**
         * After the base fields, sets the shared change mediator and permission checker; the first
         * get() of either builds it for the whole component.
         */
        public final WidgetSettingsActivity injectWidgetSettingsActivityMembers(WidgetSettingsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.settings.WidgetSettingsActivity_MembersInjector.injectChangeMediator(activity, changeMediatorProvider.get());
            com.zensato.apps.humandroid.activity.settings.WidgetSettingsActivity_MembersInjector.injectPermissionChecker(activity, permissionCheckerProvider.get());
            return activity;
        }

        @Override
        public void injectNotificationSettingsActivity(NotificationSettingsActivity activity) {
            // Interface entry point; the notification settings activity receives the base
            // presenters plus the employee presenter and staff manager.
            injectNotificationSettingsActivityMembers(activity);
        }

        @Override
        public void injectSignUpAccountFragment(com.zensato.apps.humandroid.fragment.signup.SignUpAccountFragment fragment) {
            // Interface entry point; the sign-up account fragment receives only the shared profile
            // presenter.
            injectSignUpAccountFragmentMembers(fragment);
        }

        @Override
        public void injectRootActivity(RootActivity activity) {
            // Interface entry point; the root activity receives the base presenters and the
            // analytics reporter.
            injectRootActivityMembers(activity);
        }

        /**
         * Sets one field. Like every bottom sheet here that needs it, this sheet receives the same
         * time-clock presenter object.
         */
        public final com.zensato.apps.humandroid.fragment.bottomsheet.TimeClockBottomSheet injectTimeClockBottomSheetMembers(com.zensato.apps.humandroid.fragment.bottomsheet.TimeClockBottomSheet fragment) {
            com.zensato.apps.humandroid.fragment.bottomsheet.TimeClockBottomSheet_MembersInjector.injectTimeClockPresenter(fragment, timeClockPresenterProvider.get());
            return fragment;
        }

        /**
         * The presenter is shared, but viewModelFactory() builds a new factory and map on each
         * call, so this fragment's factory object is its own.
         */
        public final com.zensato.apps.humandroid.fragment.conversations.ConversationFragment injectConversationFragmentMembers(com.zensato.apps.humandroid.fragment.conversations.ConversationFragment fragment) {
            com.zensato.apps.humandroid.fragment.conversations.ConversationFragment_MembersInjector.injectConversationPresenter(fragment, conversationPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.conversations.ConversationFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Base fields, then the shared shift edit presenter; the first get() of that presenter
         * creates it from its seven providers.
         */
        public final RepeatActivity injectRepeatActivityMembers(RepeatActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.RepeatActivity_MembersInjector.injectShiftEditPresenter(activity, shiftEditPresenterProvider.get());
            return activity;
        }

        // Maps each ViewModel class to the provider the ViewModelFactory uses to create it
        @SuppressWarnings({"rawtypes", "unchecked"})
        public final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviderMap() {
            // Rebuilt on every call, so each factory receives its own immutable map. The 43
            // entries equal the expected size passed in, which only presizes the builder. Values
            // are the unwrapped provider fields, so each lookup's get() yields a new view model
            // while the managers and presenters inside it are shared. The raw cast is needed
            // because a Provider of a subclass is not a Provider of ViewModel under Java generics.
            // Putting a class twice would make build() throw, and a class missing from the list
            // simply has no entry.
            return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>builderWithExpectedSize(43)
                    .put(com.zensato.apps.humandroid.viewmodels.availability.AvailabilityViewModel.class, (javax.inject.Provider) availabilityViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.DashboardViewModel.class, (javax.inject.Provider) dashboardViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.leave.LeaveTypesViewModel.class, (javax.inject.Provider) leaveTypesViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.ScheduleViewModel.class, (javax.inject.Provider) scheduleViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.conversations.MessagesViewModel.class, (javax.inject.Provider) messagesViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.staff.EmployeeViewModel.class, (javax.inject.Provider) employeeViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.ShiftActionsViewModel.class, (javax.inject.Provider) shiftActionsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.staff.LocationsPositionsViewModel.class, (javax.inject.Provider) locationsPositionsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.conversations.ConversationListViewModel.class, (javax.inject.Provider) conversationListViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.availability.AvailabilityRequestsViewModel.class, (javax.inject.Provider) availabilityRequestsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.OfflineViewModel.class, (javax.inject.Provider) offlineViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.shifts.ShiftDetailsViewModel.class, (javax.inject.Provider) shiftDetailsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.shifts.ShiftCommentsViewModel.class, (javax.inject.Provider) shiftCommentsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.clair.ClairViewModel.class, (javax.inject.Provider) clairViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.SettingsViewModel.class, (javax.inject.Provider) settingsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.shifts.ShiftTradeViewModel.class, (javax.inject.Provider) shiftTradeViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.shifts.UpcomingShiftsViewModel.class, (javax.inject.Provider) upcomingShiftsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.shifts.ShiftFilterViewModel.class, (javax.inject.Provider) shiftFilterViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.OpenShiftsViewModel.class, (javax.inject.Provider) openShiftsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.shifts.ShiftBreaksViewModel.class, (javax.inject.Provider) shiftBreaksViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.shifts.ShiftInfoViewModel.class, (javax.inject.Provider) shiftInfoViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.shifts.ShiftOptionsViewModel.class, (javax.inject.Provider) shiftOptionsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.leave.LeaveListViewModel.class, (javax.inject.Provider) leaveListViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.leave.LeaveDetailsViewModel.class, (javax.inject.Provider) leaveDetailsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.leave.LeaveBalanceViewModel.class, (javax.inject.Provider) leaveBalanceViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.leave.LeaveApprovalViewModel.class, (javax.inject.Provider) leaveApprovalViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.leave.LeaveLocationViewModel.class, (javax.inject.Provider) leaveLocationViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.leave.NewLeaveViewModel.class, (javax.inject.Provider) newLeaveViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.leave.LeaveConflictsViewModel.class, (javax.inject.Provider) leaveConflictsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.leave.LeaveShiftsViewModel.class, (javax.inject.Provider) leaveShiftsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.startup.StartupViewModel.class, (javax.inject.Provider) startupViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.shifts.ShiftAssignViewModel.class, (javax.inject.Provider) shiftAssignViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.login.LoginViewModel.class, (javax.inject.Provider) loginViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.login.PasswordViewModel.class, (javax.inject.Provider) passwordViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.sso.SsoViewModel.class, (javax.inject.Provider) ssoViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.TimecoViewModel.class, (javax.inject.Provider) timecoViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.shifts.tasks.ShiftTaskListViewModel.class, (javax.inject.Provider) shiftTaskListViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.shifts.tasks.ShiftTaskDetailsViewModel.class, (javax.inject.Provider) shiftTaskDetailsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.shifts.ShiftRequestsViewModel.class, (javax.inject.Provider) shiftRequestsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.timeclock.TimeClockViewModel.class, (javax.inject.Provider) timeClockViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.timeclock.TimeClockFilterViewModel.class, (javax.inject.Provider) timeClockFilterViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.timeclock.TimeClockSettingsViewModel.class, (javax.inject.Provider) timeClockSettingsViewModelProvider)
                    .put(com.zensato.apps.humandroid.viewmodels.timeclock.ManageTimeClocksViewModel.class, (javax.inject.Provider) manageTimeClocksViewModelProvider).build();
        }

        @Override
        public void injectCustomFilterRemoteLocationsActivity(CustomFilterRemoteLocationsActivity activity) {
            // Interface entry point; the remote locations filter receives the location presenter
            // and location manager after the base fields.
            injectCustomFilterRemoteLocationsActivityMembers(activity);
        }

        @Override
        public void injectAddingActivity(AddingActivity activity) {
            // Interface entry point; this activity receives only the two base-activity presenters.
            injectAddingActivityMembers(activity);
        }

        @Override
        public void injectTradeReceiversActivity(TradeReceiversActivity activity) {
            // Interface entry point; the trade receivers screen receives the shift presenter and
            // permission checker after the base fields.
            injectTradeReceiversActivityMembers(activity);
        }

        /**
         * Sets just the two base-activity fields: the same login presenter and activity presenter
         * every base-injected activity gets.
         */
        public final AddingActivity injectAddingActivityMembers(AddingActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            return activity;
        }

        /**
         * The factory is built first, then the editing analytics from the second pass; the two
         * calls are independent, so their order does not matter to the values set.
         */
        public final com.zensato.apps.humandroid.fragment.EditShiftFragment injectEditShiftFragmentMembers(com.zensato.apps.humandroid.fragment.EditShiftFragment fragment) {
            com.zensato.apps.humandroid.fragment.EditShiftFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            com.zensato.apps.humandroid.fragment.EditShiftFragment_MembersInjector.injectEditingAnalytics(fragment, editingAnalyticsProvider.get());
            return fragment;
        }

        /**
         * Base fields, then the conversation presenter shared with the conversation list, new
         * conversation activity and conversation fragment.
         */
        public final ReplyConversationActivity injectReplyConversationActivityMembers(ReplyConversationActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.conversations.ReplyConversationActivity_MembersInjector.injectConversationPresenter(activity, conversationPresenterProvider.get());
            return activity;
        }

        @Override
        public void injectCustomFilterManageTimeClocksActivity(CustomFilterManageTimeClocksActivity activity) {
            injectCustomFilterManageTimeClocksActivityMembers(activity);
        }

        @Override
        public void injectStaffFragment(com.zensato.apps.humandroid.fragment.staff.StaffFragment fragment) {
            injectStaffFragmentMembers(fragment);
        }

        @Override
        public void injectCustomFilterLocationPositionsActivity(CustomFilterLocationPositionsActivity activity) {
            injectCustomFilterLocationPositionsActivityMembers(activity);
        }

        /**
         * Sets four fields. The shift edit presenter and shift presenter are separate single
         * instances, so the screen can reach both editing and general shift logic.
         */
        public final AdvancedCreateActivity injectAdvancedCreateActivityMembers(AdvancedCreateActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.AdvancedCreateActivity_MembersInjector.injectShiftEditPresenter(activity, shiftEditPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.AdvancedCreateActivity_MembersInjector.injectShiftPresenter(activity, shiftPresenterProvider.get());
            return activity;
        }

        /**
         * Sets six fields. The ViewModelFactory is new for this fragment, while the custom filter
         * presenter, shift presenter, analytics reporter, change mediator and permission checker
         * are component-wide single instances.
         */
        public final com.zensato.apps.humandroid.fragment.shifts.ScheduleFragment injectScheduleFragmentMembers(com.zensato.apps.humandroid.fragment.shifts.ScheduleFragment fragment) {
            com.zensato.apps.humandroid.fragment.shifts.ScheduleFragment_MembersInjector.injectCustomFilterPresenter(fragment, customFilterPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ScheduleFragment_MembersInjector.injectShiftPresenter(fragment, shiftPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ScheduleFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ScheduleFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            com.zensato.apps.humandroid.fragment.shifts.ScheduleFragment_MembersInjector.injectChangeMediator(fragment, changeMediatorProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ScheduleFragment_MembersInjector.injectPermissionChecker(fragment, permissionCheckerProvider.get());
            return fragment;
        }

        /**
         * Base fields, then three values. The drop/trade/release and request presenters are shared
         * with the request details fragment, which receives the same pair.
         */
        public final RequestDetailsActivity injectRequestDetailsActivityMembers(RequestDetailsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity_MembersInjector.injectDropTradeReleasePresenter(activity, dropTradeReleasePresenterProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity_MembersInjector.injectRequestPresenter(activity, requestPresenterProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity_MembersInjector.injectPermissionChecker(activity, permissionCheckerProvider.get());
            return activity;
        }

        @Override
        public void injectAddingFragment(com.zensato.apps.humandroid.fragment.adding.AddingFragment fragment) {
        }

        @Override
        public void injectAvailabilityFilterActivity(AvailabilityFilterActivity activity) {
            // Interface entry point; the availability filter receives the availability presenter
            // and analytics reporter.
            injectAvailabilityFilterActivityMembers(activity);
        }

        @Override
        public void injectNotificationCenterActivity(NotificationCenterActivity activity) {
            // Interface entry point; the notification center receives the notification presenter
            // and router after the base fields.
            injectNotificationCenterActivityMembers(activity);
        }

        /**
         * Sets only a new ViewModelFactory, so every value this fragment obtains comes through the
         * view-model map.
         */
        public final com.zensato.apps.humandroid.fragment.leaves.LeaveListFragment injectLeaveListFragmentMembers(com.zensato.apps.humandroid.fragment.leaves.LeaveListFragment fragment) {
            com.zensato.apps.humandroid.fragment.leaves.LeaveListFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Base fields plus a fresh ViewModelFactory; the leave conflicts view model is reached
         * through that factory's map.
         */
        public final LeaveConflictsActivity injectLeaveConflictsActivityMembers(LeaveConflictsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.leaves.LeaveConflictsActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * Sets one field, the drop/trade/release presenter, the same object the incoming-requests
         * fragment and request activities hold.
         */
        public final com.zensato.apps.humandroid.fragment.droptraderelease.DtrRequestsFragment injectDtrRequestsFragmentMembers(com.zensato.apps.humandroid.fragment.droptraderelease.DtrRequestsFragment fragment) {
            com.zensato.apps.humandroid.fragment.droptraderelease.DtrRequestsFragment_MembersInjector.injectDropTradeReleasePresenter(fragment, dropTradeReleasePresenterProvider.get());
            return fragment;
        }

        @Override
        public void injectTopicActivity(TopicActivity activity) {
            // Interface entry point; the topic activity receives the training presenter, file
            // presenter and permission checker.
            injectTopicActivityMembers(activity);
        }

        @Override
        public void injectReleaseRequestActivity(ReleaseRequestActivity activity) {
            // Interface entry point that forwards to the members method for the release request
            // activity.
            injectReleaseRequestActivityMembers(activity);
        }

        @Override
        public void injectManageAvailabilityFragment(com.zensato.apps.humandroid.fragment.availability.ManageAvailabilityFragment fragment) {
            // Interface entry point; the manage-availability fragment receives the availability
            // presenter and staff manager.
            injectManageAvailabilityFragmentMembers(fragment);
        }

        /**
         * Base fields, then the availability presenter and profile presenter. Both are shared, so
         * changes made through them here are visible to other availability screens.
         */
        public final AvailabilityDetailsActivity injectAvailabilityDetailsActivityMembers(AvailabilityDetailsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability_v2.AvailabilityDetailsActivity_MembersInjector.injectAvailabilityPresenter(activity, availabilityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability_v2.AvailabilityDetailsActivity_MembersInjector.injectProfilePresenter(activity, profilePresenterProvider.get());
            return activity;
        }

        /**
         * Base fields plus a fresh ViewModelFactory for reaching the leave view models.
         */
        public final LeaveRequestDetailsActivity injectLeaveRequestDetailsActivityMembers(LeaveRequestDetailsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * Sets the shared drop/trade/release presenter, the only field this fragment receives.
         */
        public final com.zensato.apps.humandroid.fragment.droptraderelease.DtrIncomingRequestsFragment injectDtrIncomingRequestsFragmentMembers(com.zensato.apps.humandroid.fragment.droptraderelease.DtrIncomingRequestsFragment fragment) {
            com.zensato.apps.humandroid.fragment.droptraderelease.DtrIncomingRequestsFragment_MembersInjector.injectDropTradeReleasePresenter(fragment, dropTradeReleasePresenterProvider.get());
            return fragment;
        }

        @Override
        public void injectDashboardFragment(com.zensato.apps.humandroid.fragment.dashboard.DashboardFragment fragment) {
            // Interface entry point; the dashboard fragment receives only a fresh
            // ViewModelFactory.
            injectDashboardFragmentMembers(fragment);
        }

        @Override
        public void injectHomeworkActivity(HomeworkActivity activity) {
            // Interface entry point; the homework activity receives the training presenter after
            // the base fields.
            injectHomeworkActivityMembers(activity);
        }

        @Override
        public void injectDtrIncomingRequestsFragment(com.zensato.apps.humandroid.fragment.droptraderelease.DtrIncomingRequestsFragment fragment) {
            // Interface entry point that forwards to the members method for the incoming-requests
            // fragment.
            injectDtrIncomingRequestsFragmentMembers(fragment);
        }

        /**
         * Base fields, the availability presenter, then the analytics reporter; the first get() of
         * the reporter also causes the permission checker to be created.
         */
        public final AvailabilityFilterActivity injectAvailabilityFilterActivityMembers(AvailabilityFilterActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability_v2.AvailabilityFilterActivity_MembersInjector.injectAvailabilityPresenter(activity, availabilityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability_v2.AvailabilityFilterActivity_MembersInjector.injectAnalyticsReporter(activity, analyticsReporterProvider.get());
            return activity;
        }

        /**
         * Base fields plus a fresh ViewModelFactory; the activity holds no presenter beyond the
         * two base ones.
         */
        public final LeaveTypeDeletedDetailsActivity injectLeaveTypeDeletedDetailsActivityMembers(LeaveTypeDeletedDetailsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.notifications.LeaveTypeDeletedDetailsActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * Base fields, then the analytics reporter under the root activity's own injector.
         */
        public final RootActivity injectRootActivityMembers(RootActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.RootActivity_MembersInjector.injectAnalyticsReporter(activity, analyticsReporterProvider.get());
            return activity;
        }

        @Override
        public void injectLeaveBalancesFragment(com.zensato.apps.humandroid.fragment.leaves.LeaveBalancesFragment fragment) {
            // Interface entry point; the leave balances fragment receives the second-pass leave
            // presenter.
            injectLeaveBalancesFragmentMembers(fragment);
        }

        @Override
        public void injectTimeClockBottomSheet(com.zensato.apps.humandroid.fragment.bottomsheet.TimeClockBottomSheet fragment) {
            // Interface entry point that forwards to the members method for the time-clock bottom
            // sheet.
            injectTimeClockBottomSheetMembers(fragment);
        }

        @Override
        public void injectEmployeeAvailabilityActivity(EmployeeAvailabilityActivity activity) {
            // Interface entry point; the employee availability activity receives the analytics
            // reporter after the base fields.
            injectEmployeeAvailabilityActivityMembers(activity);
        }

        /**
         * A new factory plus the shared availability presenter; the availability view model
         * obtained through the factory is also built over that same presenter.
         */
        public final com.zensato.apps.humandroid.fragment.availability.AvailabilityFragment injectAvailabilityFragmentMembers(com.zensato.apps.humandroid.fragment.availability.AvailabilityFragment fragment) {
            com.zensato.apps.humandroid.fragment.availability.AvailabilityFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            com.zensato.apps.humandroid.fragment.availability.AvailabilityFragment_MembersInjector.injectAvailabilityPresenter(fragment, availabilityPresenterProvider.get());
            return fragment;
        }

        /**
         * Base fields plus a fresh ViewModelFactory for reaching the leave types view model.
         */
        public final LeaveTypesActivity injectLeaveTypesActivityMembers(LeaveTypesActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.leaves.LeaveTypesActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * Sets the login presenter twice, through the base injector and the activity's own. Both
         * get() calls return the same single instance, so the two fields refer to one object.
         */
        public final SSODomainActivity injectSSODomainActivityMembers(SSODomainActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.sso.SSODomainActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            return activity;
        }

        @Override
        public void injectDashboardWidgetsFragment(com.zensato.apps.humandroid.fragment.dashboard.DashboardWidgetsFragment fragment) {
            // Interface entry point; the dashboard widgets fragment receives only a fresh
            // ViewModelFactory.
            injectDashboardWidgetsFragmentMembers(fragment);
        }

        @Override
        public void injectAvailabilityFragment(com.zensato.apps.humandroid.fragment.availability.AvailabilityFragment fragment) {
            // Interface entry point that forwards to the members method for the availability
            // fragment.
            injectAvailabilityFragmentMembers(fragment);
        }

        @Override
        public void injectAvailabilityWeekFragment(com.zensato.apps.humandroid.fragment.availability.AvailabilityWeekFragment fragment) {
        }

        /**
         * Sets the new-availability presenter, shared with the day fragment and the
         * new-availability activity.
         */
        public final com.zensato.apps.humandroid.fragment.availability.AvailabilityPatternFragment injectAvailabilityPatternFragmentMembers(com.zensato.apps.humandroid.fragment.availability.AvailabilityPatternFragment fragment) {
            com.zensato.apps.humandroid.fragment.availability.AvailabilityPatternFragment_MembersInjector.injectNewAvailabilityPresenter(fragment, newAvailabilityPresenterProvider.get());
            return fragment;
        }

        /**
         * Sets only a fresh ViewModelFactory; the leave details view model is reached through it.
         */
        public final com.zensato.apps.humandroid.fragment.leaves.LeaveDetailsFragment injectLeaveDetailsFragmentMembers(com.zensato.apps.humandroid.fragment.leaves.LeaveDetailsFragment fragment) {
            com.zensato.apps.humandroid.fragment.leaves.LeaveDetailsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Like the SSO domain screen, it sets the login presenter twice with the same instance,
         * then adds the session tracker shared with the migration activity and several view
         * models.
         */
        public final SSOLoginActivity injectSSOLoginActivityMembers(SSOLoginActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.sso.SSOLoginActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            com.zensato.apps.humandroid.activity.sso.SSOLoginActivity_MembersInjector.injectSessionTracker(activity, sessionTrackerProvider.get());
            return activity;
        }

        @Override
        public void injectHappyBirthmassActivity(HappyBirthmassActivity activity) {
            // Interface entry point; this activity receives only the two base-activity presenters.
            injectHappyBirthmassActivityMembers(activity);
        }

        @Override
        public void injectTimeClockMapFragment(com.zensato.apps.humandroid.fragment.timeclock.TimeClockMapFragment fragment) {
            // Interface entry point; the map fragment receives the time-clock presenter.
            injectTimeClockMapFragmentMembers(fragment);
        }

        @Override
        public void injectChooseManageSortActivity(ChooseManageSortActivity activity) {
            // Interface entry point; the sort screen receives the availability presenter after the
            // base fields.
            injectChooseManageSortActivityMembers(activity);
        }

        /**
         * Sets the shared availability presenter and the staff manager directly, rather than
         * reaching staff data through a presenter.
         */
        public final com.zensato.apps.humandroid.fragment.availability.ManageAvailabilityFragment injectManageAvailabilityFragmentMembers(com.zensato.apps.humandroid.fragment.availability.ManageAvailabilityFragment fragment) {
            com.zensato.apps.humandroid.fragment.availability.ManageAvailabilityFragment_MembersInjector.injectAvailabilityPresenter(fragment, availabilityPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.availability.ManageAvailabilityFragment_MembersInjector.injectStaffManager(fragment, staffManagerProvider.get());
            return fragment;
        }

        /**
         * Sets only a fresh ViewModelFactory, which resolves the leave approval view model among
         * others.
         */
        public final com.zensato.apps.humandroid.fragment.leaves.LeaveApprovalFragment injectLeaveApprovalFragmentMembers(com.zensato.apps.humandroid.fragment.leaves.LeaveApprovalFragment fragment) {
            com.zensato.apps.humandroid.fragment.leaves.LeaveApprovalFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Base fields, then the employee and schedule presenters, both component-wide single
         * instances.
         */
        public final ScheduleBreaksActivity injectScheduleBreaksActivityMembers(ScheduleBreaksActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.ScheduleBreaksActivity_MembersInjector.injectEmployeePresenter(activity, employeePresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.ScheduleBreaksActivity_MembersInjector.injectSchedulePresenter(activity, schedulePresenterProvider.get());
            return activity;
        }

        @Override
        public void injectRepeatActivity(RepeatActivity activity) {
            // Interface entry point that forwards to the members method for the repeat activity.
            injectRepeatActivityMembers(activity);
        }

        @Override
        public void injectOfflineStaffActivity(OfflineStaffActivity activity) {
            // Interface entry point; the offline staff activity receives only the base presenters.
            injectOfflineStaffActivityMembers(activity);
        }

        @Override
        public void injectCustomFilterSkillsActivity(CustomFilterSkillsActivity activity) {
            // Interface entry point; the skills filter receives the employee presenter after the
            // base fields.
            injectCustomFilterSkillsActivityMembers(activity);
        }

        /**
         * Base fields plus the availability presenter, profile presenter and analytics reporter,
         * five fields in total.
         */
        public final AvailabilityRequestDetailsActivity injectAvailabilityRequestDetailsActivityMembers(AvailabilityRequestDetailsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability_v2.AvailabilityRequestDetailsActivity_MembersInjector.injectAvailabilityPresenter(activity, availabilityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability_v2.AvailabilityRequestDetailsActivity_MembersInjector.injectProfilePresenter(activity, profilePresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability_v2.AvailabilityRequestDetailsActivity_MembersInjector.injectAnalyticsReporter(activity, analyticsReporterProvider.get());
            return activity;
        }

        /**
         * Base fields, then the location presenter; its first get() also creates the location and
         * company managers it is built from.
         */
        public final LocateAddressActivity injectLocateAddressActivityMembers(LocateAddressActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.LocateAddressActivity_MembersInjector.injectLocationPresenter(activity, locationPresenterProvider.get());
            return activity;
        }

        /**
         * Alongside the permission checker, this screen receives the app database directly, the
         * same single instance the managers use.
         */
        public final ScheduleNoteDetailsActivity injectScheduleNoteDetailsActivityMembers(ScheduleNoteDetailsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.notifications.ScheduleNoteDetailsActivity_MembersInjector.injectPermissionChecker(activity, permissionCheckerProvider.get());
            com.zensato.apps.humandroid.notifications.ScheduleNoteDetailsActivity_MembersInjector.injectAppDatabase(activity, appDatabaseProvider.get());
            return activity;
        }

        @Override
        public void injectDeepLinkActivity(DeepLinkActivity activity) {
            // Interface entry point; the deep-link activity receives a fresh ViewModelFactory
            // after the base fields.
            injectDeepLinkActivityMembers(activity);
        }

        @Override
        public void injectNewConversationActivity(NewConversationActivity activity) {
            // Interface entry point; the new conversation activity receives the conversation
            // presenter.
            injectNewConversationActivityMembers(activity);
        }

        @Override
        public void injectTimeClockEventActivity(TimeClockEventActivity activity) {
            // Interface entry point; the time-clock event activity receives only the base
            // presenters.
            injectTimeClockEventActivityMembers(activity);
        }

        /**
         * Sets the shared new-availability presenter, the same object the pattern fragment
         * receives.
         */
        public final com.zensato.apps.humandroid.fragment.availability.AvailabilityDayFragment injectAvailabilityDayFragmentMembers(com.zensato.apps.humandroid.fragment.availability.AvailabilityDayFragment fragment) {
            com.zensato.apps.humandroid.fragment.availability.AvailabilityDayFragment_MembersInjector.injectNewAvailabilityPresenter(fragment, newAvailabilityPresenterProvider.get());
            return fragment;
        }

        /**
         * Base fields, then the location and position presenters; the position presenter comes
         * from the second pass.
         */
        public final LocationDetailsActivity injectLocationDetailsActivityMembers(LocationDetailsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.LocationDetailsActivity_MembersInjector.injectLocationPresenter(activity, locationPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.LocationDetailsActivity_MembersInjector.injectPositionPresenter(activity, positionPresenterProvider.get());
            return activity;
        }

        /**
         * Base fields and the training presenter shared by all training screens.
         */
        public final SectionActivity injectSectionActivityMembers(SectionActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.training.SectionActivity_MembersInjector.injectTrainingPresenter(activity, trainingPresenterProvider.get());
            return activity;
        }

        @Override
        public void injectEmployeeBreaksActivity(EmployeeBreaksActivity activity) {
            // Interface entry point; the employee breaks activity receives four values after the
            // base fields.
            injectEmployeeBreaksActivityMembers(activity);
        }

        @Override
        public void injectOpenRequestsActivity(OpenRequestsActivity activity) {
            // Interface entry point; the open requests activity receives the drop/trade/release
            // presenter and a fresh factory.
            injectOpenRequestsActivityMembers(activity);
        }

        @Override
        public void injectAvailabilityDayFragment(com.zensato.apps.humandroid.fragment.availability.AvailabilityDayFragment fragment) {
            // Interface entry point that forwards to the members method for the availability day
            // fragment.
            injectAvailabilityDayFragmentMembers(fragment);
        }

        /**
         * Sets the leave presenter, built in the second pass from the database, leave type manager
         * and staff manager.
         */
        public final com.zensato.apps.humandroid.fragment.leaves.LeaveBalancesFragment injectLeaveBalancesFragmentMembers(com.zensato.apps.humandroid.fragment.leaves.LeaveBalancesFragment fragment) {
            com.zensato.apps.humandroid.fragment.leaves.LeaveBalancesFragment_MembersInjector.injectLeavePresenter(fragment, leavePresenterProvider.get());
            return fragment;
        }

        /**
         * Base fields, then the location manager directly, without the location presenter.
         */
        public final LocationSelectActivity injectLocationSelectActivityMembers(LocationSelectActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.leaves.LocationSelectActivity_MembersInjector.injectLocationManager(activity, locationManagerProvider.get());
            return activity;
        }

        /**
         * Sets the shared training presenter, the same one the training activities receive.
         */
        public final com.zensato.apps.humandroid.fragment.training.TrainingSectionFragment injectTrainingSectionFragmentMembers(com.zensato.apps.humandroid.fragment.training.TrainingSectionFragment fragment) {
            com.zensato.apps.humandroid.fragment.training.TrainingSectionFragment_MembersInjector.injectTrainingPresenter(fragment, trainingPresenterProvider.get());
            return fragment;
        }

        @Override
        public void injectGroupsAndIndividualsActivity(GroupsAndIndividualsActivity activity) {
            // Interface entry point; the groups and individuals screen receives the staff
            // presenter.
            injectGroupsAndIndividualsActivityMembers(activity);
        }

        @Override
        public void injectTimeClockInSliderActivity(TimeClockInSliderActivity activity) {
            // Interface entry point; the clock-in slider receives the time-clock presenter after
            // the base fields.
            injectTimeClockInSliderActivityMembers(activity);
        }

        @Override
        public void injectFilterLeaveActivity(FilterLeaveActivity activity) {
            // Interface entry point; the leave filter receives a fresh ViewModelFactory after the
            // base fields.
            injectFilterLeaveActivityMembers(activity);
        }

        /**
         * Sets six fields in order: the two base presenters, the analytics reporter, a new
         * factory, the router and the permission checker. All but the factory are shared with
         * other screens.
         */
        public final BottomNavigationMainActivity injectBottomNavigationMainActivityMembers(BottomNavigationMainActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.BottomNavigationMainActivity_MembersInjector.injectAnalyticsReporter(activity, analyticsReporterProvider.get());
            com.zensato.apps.humandroid.activity.BottomNavigationMainActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            com.zensato.apps.humandroid.activity.BottomNavigationMainActivity_MembersInjector.injectRouter(activity, routerProvider.get());
            com.zensato.apps.humandroid.activity.BottomNavigationMainActivity_MembersInjector.injectPermissionChecker(activity, permissionCheckerProvider.get());
            return activity;
        }

        /**
         * Sets only a fresh ViewModelFactory; the login view model is among the classes its map
         * can build.
         */
        public final LoginFragment injectLoginFragmentMembers(LoginFragment fragment) {
            com.zensato.apps.humandroid.fragment.LoginFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Base fields and the shared schedule presenter.
         */
        public final ShiftAcknowledgeActivity injectShiftAcknowledgeActivityMembers(ShiftAcknowledgeActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.ShiftAcknowledgeActivity_MembersInjector.injectSchedulePresenter(activity, schedulePresenterProvider.get());
            return activity;
        }

        @Override
        public void injectMoreConfigurationActivity(MoreConfigurationActivity activity) {
            // Interface entry point; the configuration activity receives only the base presenters.
            injectMoreConfigurationActivityMembers(activity);
        }

        @Override
        public void injectLocationSelectActivity(LocationSelectActivity activity) {
            // Interface entry point that forwards to the members method for the location select
            // activity.
            injectLocationSelectActivityMembers(activity);
        }

        @Override
        public void injectWidgetSettingsActivity(WidgetSettingsActivity activity) {
            // Interface entry point that forwards to the members method for the widget settings
            // activity.
            injectWidgetSettingsActivityMembers(activity);
        }

        /**
         * Sets the two fields that every base-injected activity in this class receives first;
         * subclass members methods repeat these two calls rather than calling this method.
         */
        public final com.zensato.apps.humandroid.activity.BaseActivity injectBaseActivityMembers(com.zensato.apps.humandroid.activity.BaseActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            return activity;
        }

        /**
         * Base fields, then the availability and staff presenters, both single instances.
         */
        public final ManageAvailabilityFilterActivity injectManageAvailabilityFilterActivityMembers(ManageAvailabilityFilterActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability_v2.ManageAvailabilityFilterActivity_MembersInjector.injectAvailabilityPresenter(activity, availabilityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability_v2.ManageAvailabilityFilterActivity_MembersInjector.injectStaffPresenter(activity, staffPresenterProvider.get());
            return activity;
        }

        /**
         * Base fields and the shared shift edit presenter, the same object the repeat and advanced
         * create screens hold.
         */
        public final ShiftAssignActivity injectShiftAssignActivityMembers(ShiftAssignActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.ShiftAssignActivity_MembersInjector.injectShiftEditPresenter(activity, shiftEditPresenterProvider.get());
            return activity;
        }

        @Override
        public void injectMigrationActivity(MigrationActivity activity) {
            // Interface entry point; the migration activity receives nine fields in total.
            injectMigrationActivityMembers(activity);
        }

        @Override
        public void injectClockOutBottomSheet(com.zensato.apps.humandroid.fragment.bottomsheet.ClockOutBottomSheet fragment) {
            // Interface entry point; the clock-out sheet receives the time-clock presenter.
            injectClockOutBottomSheetMembers(fragment);
        }

        @Override
        public void injectReplyConversationActivity(ReplyConversationActivity activity) {
            // Interface entry point that forwards to the members method for the reply conversation
            // activity.
            injectReplyConversationActivityMembers(activity);
        }

        /**
         * Base fields, then the language presenter, the same instance the bootstrap handler was
         * built with.
         */
        public final ChooseLanguageActivity injectChooseLanguageActivityMembers(ChooseLanguageActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.settings.ChooseLanguageActivity_MembersInjector.injectLanguagePresenter(activity, languagePresenterProvider.get());
            return activity;
        }

        /**
         * A new factory, the shared availability presenter and the analytics reporter, set in that
         * order.
         */
        public final com.zensato.apps.humandroid.fragment.availability.AvailabilityRequestsFragment injectAvailabilityRequestsFragmentMembers(com.zensato.apps.humandroid.fragment.availability.AvailabilityRequestsFragment fragment) {
            com.zensato.apps.humandroid.fragment.availability.AvailabilityRequestsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            com.zensato.apps.humandroid.fragment.availability.AvailabilityRequestsFragment_MembersInjector.injectAvailabilityPresenter(fragment, availabilityPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.availability.AvailabilityRequestsFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            return fragment;
        }

        /**
         * Base fields and the shared schedule presenter.
         */
        public final ShiftDetailsActivity injectShiftDetailsActivityMembers(ShiftDetailsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity_MembersInjector.injectSchedulePresenter(activity, schedulePresenterProvider.get());
            return activity;
        }

        @Override
        public void injectFilesFragment(com.zensato.apps.humandroid.fragment.files.FilesFragment fragment) {
            // Interface entry point; the files fragment receives the file presenter from the
            // second pass.
            injectFilesFragmentMembers(fragment);
        }

        @Override
        public void injectBaseActivity(com.zensato.apps.humandroid.activity.BaseActivity activity) {
            // Interface entry point for a plain base activity; it sets only the two base
            // presenters.
            injectBaseActivityMembers(activity);
        }

        @Override
        public void injectTCPSSOLoginActivity(TCPSSOLoginActivity activity) {
            // Interface entry point; this login activity receives a fresh ViewModelFactory after
            // the base fields.
            injectTCPSSOLoginActivityMembers(activity);
        }

        /**
         * Base fields and the availability presenter shared with the other availability screens.
         */
        public final ChooseManageSortActivity injectChooseManageSortActivityMembers(ChooseManageSortActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability_v2.ChooseManageSortActivity_MembersInjector.injectAvailabilityPresenter(activity, availabilityPresenterProvider.get());
            return activity;
        }

        /**
         * A fresh factory plus the shared change mediator, the same mediator the leave view models
         * reached through the factory are built with.
         */
        public final com.zensato.apps.humandroid.fragment.leaves.LeaveRequestsFragment injectLeaveRequestsFragmentMembers(com.zensato.apps.humandroid.fragment.leaves.LeaveRequestsFragment fragment) {
            com.zensato.apps.humandroid.fragment.leaves.LeaveRequestsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            com.zensato.apps.humandroid.fragment.leaves.LeaveRequestsFragment_MembersInjector.injectChangeMediator(fragment, changeMediatorProvider.get());
            return fragment;
        }

        /**
         * Sets the permission checker, a new factory and the change mediator; only the factory is
         * unique to this fragment.
         */
        public final com.zensato.apps.humandroid.fragment.ProfileFragment injectProfileFragmentMembers(com.zensato.apps.humandroid.fragment.ProfileFragment fragment) {
            com.zensato.apps.humandroid.fragment.ProfileFragment_MembersInjector.injectPermissionChecker(fragment, permissionCheckerProvider.get());
            com.zensato.apps.humandroid.fragment.ProfileFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            com.zensato.apps.humandroid.fragment.ProfileFragment_MembersInjector.injectChangeMediator(fragment, changeMediatorProvider.get());
            return fragment;
        }

        @Override
        public void injectLeaveTypesActivity(LeaveTypesActivity activity) {
            // Interface entry point that forwards to the members method for the leave types
            // activity.
            injectLeaveTypesActivityMembers(activity);
        }

        @Override
        public void injectDtrRequestDetailsFragment(com.zensato.apps.humandroid.fragment.droptraderelease.DtrRequestDetailsFragment fragment) {
            // Interface entry point; the request details fragment receives two presenters.
            injectDtrRequestDetailsFragmentMembers(fragment);
        }

        @Override
        public void injectSurveyQuestionFragment(com.zensato.apps.humandroid.fragment.survey.SurveyQuestionFragment fragment) {
            // Interface entry point; the survey question fragment receives the survey tracker.
            injectSurveyQuestionFragmentMembers(fragment);
        }

        /**
         * Base fields, a fresh ViewModelFactory and the shared change mediator.
         */
        public final ClairActivity injectClairActivityMembers(ClairActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.clair.ClairActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            com.zensato.apps.humandroid.activity.clair.ClairActivity_MembersInjector.injectChangeMediator(activity, changeMediatorProvider.get());
            return activity;
        }

        /**
         * Sets the same two presenters as the request details activity, so both screens work on
         * the same presenter objects.
         */
        public final com.zensato.apps.humandroid.fragment.droptraderelease.DtrRequestDetailsFragment injectDtrRequestDetailsFragmentMembers(com.zensato.apps.humandroid.fragment.droptraderelease.DtrRequestDetailsFragment fragment) {
            com.zensato.apps.humandroid.fragment.droptraderelease.DtrRequestDetailsFragment_MembersInjector.injectDropTradeReleasePresenter(fragment, dropTradeReleasePresenterProvider.get());
            com.zensato.apps.humandroid.fragment.droptraderelease.DtrRequestDetailsFragment_MembersInjector.injectRequestPresenter(fragment, requestPresenterProvider.get());
            return fragment;
        }

        /**
         * Sets only the two base-activity fields; this activity receives no further values from
         * the component.
         */
        public final ShiftEditActivity injectShiftEditActivityMembers(ShiftEditActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            return activity;
        }

        @Override
        public void injectHumanityWidgetProvider(HumanityWidgetProvider provider) {
            // Interface entry point that forwards to the members method for the widget provider.
            injectHumanityWidgetProviderMembers(provider);
        }

        @Override
        public void injectOpenSlotsActivity(OpenSlotsActivity activity) {
            // Interface entry point; the open slots activity receives the shift presenter.
            injectOpenSlotsActivityMembers(activity);
        }

        @Override
        public void injectShiftDetailsFragment(com.zensato.apps.humandroid.fragment.ShiftDetailsFragment fragment) {
            // Interface entry point; the shift details fragment receives ten fields.
            injectShiftDetailsFragmentMembers(fragment);
        }

        /**
         * Base fields, then the conversation presenter, permission checker and app database, five
         * fields in total.
         */
        public final ConversationListActivity injectConversationListActivityMembers(ConversationListActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.conversations.ConversationListActivity_MembersInjector.injectConversationPresenter(activity, conversationPresenterProvider.get());
            com.zensato.apps.humandroid.activity.conversations.ConversationListActivity_MembersInjector.injectPermissionChecker(activity, permissionCheckerProvider.get());
            com.zensato.apps.humandroid.activity.conversations.ConversationListActivity_MembersInjector.injectAppDatabase(activity, appDatabaseProvider.get());
            return activity;
        }

        /**
         * Sets the time-clock presenter and analytics reporter, both shared with other time-clock
         * screens.
         */
        public final com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragment injectTimeClockFragmentMembers(com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragment fragment) {
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragment_MembersInjector.injectTimeClockPresenter(fragment, timeClockPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            return fragment;
        }

        /**
         * Sets ten fields, the most of any members method here. Nine come from single-instance
         * providers, including the main Retrofit service directly; only the ViewModelFactory, set
         * last, is new for this fragment.
         */
        public final com.zensato.apps.humandroid.fragment.ShiftDetailsFragment injectShiftDetailsFragmentMembers(com.zensato.apps.humandroid.fragment.ShiftDetailsFragment fragment) {
            com.zensato.apps.humandroid.fragment.shifts.ShiftDetailsFragment_MembersInjector.injectShiftEditPresenter(fragment, shiftEditPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ShiftDetailsFragment_MembersInjector.injectSchedulePresenter(fragment, schedulePresenterProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ShiftDetailsFragment_MembersInjector.injectPositionPresenter(fragment, positionPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ShiftDetailsFragment_MembersInjector.injectLocationManager(fragment, locationManagerProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ShiftDetailsFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ShiftDetailsFragment_MembersInjector.injectShiftPresenter(fragment, shiftPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ShiftDetailsFragment_MembersInjector.injectEditingAnalytics(fragment, editingAnalyticsProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ShiftDetailsFragment_MembersInjector.injectPermissionChecker(fragment, permissionCheckerProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ShiftDetailsFragment_MembersInjector.injectRetrofitService(fragment, retrofitServiceProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ShiftDetailsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void injectCustomFilterActivity(CustomFilterActivity activity) {
            // Interface entry point; the custom filter activity receives two presenters and a
            // factory.
            injectCustomFilterActivityMembers(activity);
        }

        @Override
        public void injectManageAvailabilityFilterActivity(ManageAvailabilityFilterActivity activity) {
            // Interface entry point that forwards to the members method for the
            // manage-availability filter.
            injectManageAvailabilityFilterActivityMembers(activity);
        }

        @Override
        public void injectClairActivity(ClairActivity activity) {
            // Interface entry point that forwards to the members method for this activity.
            injectClairActivityMembers(activity);
        }

        /**
         * Base fields, the custom filter and staff presenters, then a fresh ViewModelFactory, five
         * fields in total.
         */
        public final CustomFilterActivity injectCustomFilterActivityMembers(CustomFilterActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterActivity_MembersInjector.injectCustomFilterPresenter(activity, customFilterPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterActivity_MembersInjector.injectStaffPresenter(activity, staffPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * Base fields, the permission checker, then a fresh ViewModelFactory for reaching the
         * trade view models.
         */
        public final ManagerTradeApproveActivity injectManagerTradeApproveActivityMembers(ManagerTradeApproveActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.ManagerTradeApproveActivity_MembersInjector.injectPermissionChecker(activity, permissionCheckerProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.ManagerTradeApproveActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * Base fields and the shared shift presenter.
         */
        public final ShiftTagsSelectActivity injectShiftTagsSelectActivityMembers(ShiftTagsSelectActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.ShiftTagsSelectActivity_MembersInjector.injectShiftPresenter(activity, shiftPresenterProvider.get());
            return activity;
        }

        @Override
        public void injectShiftsListFragment(com.zensato.apps.humandroid.fragment.shifts.ShiftsListFragment fragment) {
            // Interface entry point; the shifts list fragment receives five fields.
            injectShiftsListFragmentMembers(fragment);
        }

        @Override
        public void injectForgotPasswordActivity(ForgotPasswordActivity activity) {
            // Interface entry point; the forgot-password activity receives the login presenter
            // twice.
            injectForgotPasswordActivityMembers(activity);
        }

        @Override
        public void injectStaffListFragment(com.zensato.apps.humandroid.fragment.staff.StaffListFragment fragment) {
        }

        /**
         * Base fields and the shared staff presenter.
         */
        public final CustomFilterEmployeesActivity injectCustomFilterEmployeesActivityMembers(CustomFilterEmployeesActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterEmployeesActivity_MembersInjector.injectStaffPresenter(activity, staffPresenterProvider.get());
            return activity;
        }

        /**
         * Unlike the other activities here, no base-activity presenters are set; only the survey
         * tracker is injected.
         */
        public final MeAndMyMonkeyActivity injectMeAndMyMonkeyActivityMembers(MeAndMyMonkeyActivity activity) {
            com.zensato.apps.humandroid.activity.survey.MeAndMyMonkeyActivity_MembersInjector.injectSurveyTracker(activity, surveyTrackerProvider.get());
            return activity;
        }

        /**
         * Base fields plus a fresh ViewModelFactory, through which the task details view model is
         * built.
         */
        public final ShiftTaskDetailsActivity injectShiftTaskDetailsActivityMembers(ShiftTaskDetailsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.tasks.ShiftTaskDetailsActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        @Override
        public void injectShiftTaskListActivity(ShiftTaskListActivity activity) {
            // Interface entry point that forwards to the members method for the task list
            // activity.
            injectShiftTaskListActivityMembers(activity);
        }

        @Override
        public void injectSignUpPositionsFragment(com.zensato.apps.humandroid.fragment.signup.SignUpPositionsFragment fragment) {
            // Interface entry point; the positions sign-up fragment receives the position
            // presenter and analytics reporter.
            injectSignUpPositionsFragmentMembers(fragment);
        }

        @Override
        public void injectCustomFilterSetupActivity(CustomFilterSetupActivity activity) {
            // Interface entry point; the setup activity receives the shift presenter and analytics
            // reporter.
            injectCustomFilterSetupActivityMembers(activity);
        }

        /**
         * Base fields and the shared staff presenter.
         */
        public final CustomFilterLocationPositionsActivity injectCustomFilterLocationPositionsActivityMembers(CustomFilterLocationPositionsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity_MembersInjector.injectStaffPresenter(activity, staffPresenterProvider.get());
            return activity;
        }

        /**
         * Sets the message and employee presenters, the permission checker and a new factory. The
         * message presenter is the same object the new-message activity holds.
         */
        public final com.zensato.apps.humandroid.fragment.conversations.MessagesFragment injectMessagesFragmentMembers(com.zensato.apps.humandroid.fragment.conversations.MessagesFragment fragment) {
            com.zensato.apps.humandroid.fragment.conversations.MessagesFragment_MembersInjector.injectMessagePresenter(fragment, messagePresenterProvider.get());
            com.zensato.apps.humandroid.fragment.conversations.MessagesFragment_MembersInjector.injectEmployeePresenter(fragment, employeePresenterProvider.get());
            com.zensato.apps.humandroid.fragment.conversations.MessagesFragment_MembersInjector.injectPermissionChecker(fragment, permissionCheckerProvider.get());
            com.zensato.apps.humandroid.fragment.conversations.MessagesFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Base fields plus a fresh ViewModelFactory for the task list view model.
         */
        public final ShiftTaskListActivity injectShiftTaskListActivityMembers(ShiftTaskListActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.tasks.ShiftTaskListActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        @Override
        public void injectMultipleUnavailabilityOverviewActivity(MultipleUnavailabilityOverviewActivity activity) {
            // Interface entry point; the overview activity receives the availability presenter.
            injectMultipleUnavailabilityOverviewActivityMembers(activity);
        }

        @Override
        public void injectDashboardHeaderFragment(com.zensato.apps.humandroid.fragment.dashboard.DashboardHeaderFragment fragment) {
            // Interface entry point; the dashboard header receives the permission checker.
            injectDashboardHeaderFragmentMembers(fragment);
        }

        @Override
        public void injectAvailabilityDetailsActivity(AvailabilityDetailsActivity activity) {
            // Interface entry point that forwards to the members method for the availability
            // details activity.
            injectAvailabilityDetailsActivityMembers(activity);
        }

        /**
         * Base fields, then the custom filter and staff presenters; the custom filter presenter is
         * the same one the schedule and shifts list fragments use.
         */
        public final CustomFilterManageTimeClocksActivity injectCustomFilterManageTimeClocksActivityMembers(CustomFilterManageTimeClocksActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.manage.CustomFilterManageTimeClocksActivity_MembersInjector.injectCustomFilterPresenter(activity, customFilterPresenterProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.manage.CustomFilterManageTimeClocksActivity_MembersInjector.injectStaffPresenter(activity, staffPresenterProvider.get());
            return activity;
        }

        /**
         * Sets nine fields. The login presenter goes in twice, through the base and own injectors,
         * as one instance. The first get() of the bootstrap handler here may create its whole
         * chain, from the bootstrap manager and its five managers down to the language presenter.
         */
        public final MigrationActivity injectMigrationActivityMembers(MigrationActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.MigrationActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            com.zensato.apps.humandroid.activity.MigrationActivity_MembersInjector.injectAnalyticsReporter(activity, analyticsReporterProvider.get());
            com.zensato.apps.humandroid.activity.MigrationActivity_MembersInjector.injectAppDatabase(activity, appDatabaseProvider.get());
            com.zensato.apps.humandroid.activity.MigrationActivity_MembersInjector.injectSessionTracker(activity, sessionTrackerProvider.get());
            com.zensato.apps.humandroid.activity.MigrationActivity_MembersInjector.injectLoginManager(activity, loginManagerProvider.get());
            com.zensato.apps.humandroid.activity.MigrationActivity_MembersInjector.injectEventTracker(activity, eventTrackerProvider.get());
            com.zensato.apps.humandroid.activity.MigrationActivity_MembersInjector.injectBootstrapHandler(activity, bootstrapHandlerProvider.get());
            return activity;
        }

        /**
         * Base fields and the shared shift presenter.
         */
        public final ShiftTemplateActivity injectShiftTemplateActivityMembers(ShiftTemplateActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.ShiftTemplateActivity_MembersInjector.injectShiftPresenter(activity, shiftPresenterProvider.get());
            return activity;
        }

        @Override
        public void injectAvailabilityPatternFragment(com.zensato.apps.humandroid.fragment.availability.AvailabilityPatternFragment fragment) {
            // Interface entry point that forwards to the members method for the pattern fragment.
            injectAvailabilityPatternFragmentMembers(fragment);
        }

        @Override
        public void injectSectionActivity(SectionActivity activity) {
            // Interface entry point that forwards to the members method for the section activity.
            injectSectionActivityMembers(activity);
        }

        @Override
        public void injectClockInFragment(com.zensato.apps.humandroid.fragment.timeclock.ClockInFragment fragment) {
            // Interface entry point; the clock-in fragment receives the time-clock presenter, the
            // analytics reporter and a factory.
            injectClockInFragmentMembers(fragment);
        }

        /**
         * Base fields, then the location presenter and the location manager it wraps; both are
         * single instances, so the screen and the presenter reach the same manager.
         */
        public final CustomFilterRemoteLocationsActivity injectCustomFilterRemoteLocationsActivityMembers(CustomFilterRemoteLocationsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterRemoteLocationsActivity_MembersInjector.injectLocationPresenter(activity, locationPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterRemoteLocationsActivity_MembersInjector.injectLocationManager(activity, locationManagerProvider.get());
            return activity;
        }

        /**
         * Sets the employee presenter, a new factory and the permission checker, in that order.
         */
        public final com.zensato.apps.humandroid.fragment.HomeFragment injectHomeFragmentMembers(com.zensato.apps.humandroid.fragment.HomeFragment fragment) {
            com.zensato.apps.humandroid.fragment.HomeFragment_MembersInjector.injectEmployeePresenter(fragment, employeePresenterProvider.get());
            com.zensato.apps.humandroid.fragment.HomeFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            com.zensato.apps.humandroid.fragment.HomeFragment_MembersInjector.injectPermissionChecker(fragment, permissionCheckerProvider.get());
            return fragment;
        }

        /**
         * Base fields, then the schedule and employee presenters and the router, five fields in
         * total.
         */
        public final ShiftsNotificationOverviewActivity injectShiftsNotificationOverviewActivityMembers(ShiftsNotificationOverviewActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.notifications.ShiftsNotificationOverviewActivity_MembersInjector.injectSchedulePresenter(activity, schedulePresenterProvider.get());
            com.zensato.apps.humandroid.notifications.ShiftsNotificationOverviewActivity_MembersInjector.injectEmployeePresenter(activity, employeePresenterProvider.get());
            com.zensato.apps.humandroid.notifications.ShiftsNotificationOverviewActivity_MembersInjector.injectRouter(activity, routerProvider.get());
            return activity;
        }

        @Override
        public void injectConversationListActivity(ConversationListActivity activity) {
            // Interface entry point that forwards to the members method for the conversation list.
            injectConversationListActivityMembers(activity);
        }

        @Override
        public void injectThemeActivity(ThemeActivity activity) {
            // Interface entry point; the theme activity receives the analytics reporter after the
            // base fields.
            injectThemeActivityMembers(activity);
        }

        @Override
        public void injectTimecoWebWidgetFragment(TimecoWebWidgetFragment fragment) {
            // Interface entry point; the web widget fragment receives only a fresh
            // ViewModelFactory.
            injectTimecoWebWidgetFragmentMembers(fragment);
        }

        /**
         * Base fields, then the shift presenter and analytics reporter.
         */
        public final CustomFilterSetupActivity injectCustomFilterSetupActivityMembers(CustomFilterSetupActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSetupActivity_MembersInjector.injectShiftPresenter(activity, shiftPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSetupActivity_MembersInjector.injectAnalyticsReporter(activity, analyticsReporterProvider.get());
            return activity;
        }

        /**
         * Sets only the two base-activity fields.
         */
        public final MoreConfigurationActivity injectMoreConfigurationActivityMembers(MoreConfigurationActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            return activity;
        }

        /**
         * Sets only the two base-activity fields; the sign-up presenter goes to the sign-up
         * fragment instead.
         */
        public final SignUpActivity injectSignUpActivityMembers(SignUpActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            return activity;
        }

        @Override
        public void injectScheduleNoteDetailsActivity(ScheduleNoteDetailsActivity activity) {
            // Interface entry point that forwards to the members method for the schedule note
            // screen.
            injectScheduleNoteDetailsActivityMembers(activity);
        }

        @Override
        public void injectSSODomainActivity(SSODomainActivity activity) {
            // Interface entry point that forwards to the members method for the SSO domain screen.
            injectSSODomainActivityMembers(activity);
        }

        @Override
        public void injectSignUpFragment(com.zensato.apps.humandroid.fragment.signup.SignUpFragment fragment) {
            // Interface entry point; the sign-up fragment receives the sign-up presenter and
            // analytics reporter.
            injectSignUpFragmentMembers(fragment);
        }

        /**
         * Base fields plus a fresh ViewModelFactory.
         */
        public final CustomFilterShiftTypeActivity injectCustomFilterShiftTypeActivityMembers(CustomFilterShiftTypeActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterShiftTypeActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * Base fields and the availability presenter shared with the availability screens.
         */
        public final MultipleUnavailabilityOverviewActivity injectMultipleUnavailabilityOverviewActivityMembers(MultipleUnavailabilityOverviewActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.notifications.MultipleUnavailabilityOverviewActivity_MembersInjector.injectAvailabilityPresenter(activity, availabilityPresenterProvider.get());
            return activity;
        }

        /**
         * Sets the sign-up presenter from the second pass; its first get() also creates the
         * onboarding manager it is built from.
         */
        public final com.zensato.apps.humandroid.fragment.signup.SignUpFragment injectSignUpFragmentMembers(com.zensato.apps.humandroid.fragment.signup.SignUpFragment fragment) {
            com.zensato.apps.humandroid.fragment.signup.SignUpFragment_MembersInjector.injectSignUpPresenter(fragment, signUpPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.signup.SignUpFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            return fragment;
        }

        @Override
        public void injectAvailabilityRequestsFragment(com.zensato.apps.humandroid.fragment.availability.AvailabilityRequestsFragment fragment) {
            // Interface entry point that forwards to the members method for the availability
            // requests fragment.
            injectAvailabilityRequestsFragmentMembers(fragment);
        }

        @Override
        public void injectChooseLanguageActivity(ChooseLanguageActivity activity) {
            // Interface entry point that forwards to the members method for the language screen.
            injectChooseLanguageActivityMembers(activity);
        }

        @Override
        public void injectMeAndMyMonkeyActivity(MeAndMyMonkeyActivity activity) {
            // Interface entry point; this activity receives the survey tracker and nothing else.
            injectMeAndMyMonkeyActivityMembers(activity);
        }

        @Override
        public void injectOneNoteToRuleThemAllActivity(OneNoteToRuleThemAllActivity activity) {
            // Interface entry point; this activity receives only the base presenters.
            injectOneNoteToRuleThemAllActivityMembers(activity);
        }

        /**
         * Base fields and the shared employee presenter.
         */
        public final CustomFilterSkillsActivity injectCustomFilterSkillsActivityMembers(CustomFilterSkillsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSkillsActivity_MembersInjector.injectEmployeePresenter(activity, employeePresenterProvider.get());
            return activity;
        }

        /**
         * Base fields, then the new-availability presenter and the analytics reporter.
         */
        public final NewAvailabilityActivity injectNewAvailabilityActivityMembers(NewAvailabilityActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability.NewAvailabilityActivity_MembersInjector.injectNewAvailabilityPresenter(activity, newAvailabilityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability.NewAvailabilityActivity_MembersInjector.injectAnalyticsReporter(activity, analyticsReporterProvider.get());
            return activity;
        }

        /**
         * Base fields, then the employee and profile presenters, the staff manager and the
         * permission checker, six fields in total.
         */
        public final StaffDetailsActivity injectStaffDetailsActivityMembers(StaffDetailsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity_MembersInjector.injectEmployeePresenter(activity, employeePresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity_MembersInjector.injectProfilePresenter(activity, profilePresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity_MembersInjector.injectStaffManager(activity, staffManagerProvider.get());
            com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity_MembersInjector.injectPermissionChecker(activity, permissionCheckerProvider.get());
            return activity;
        }

        @Override
        public void injectAddEmployeeActivity(AddEmployeeActivity activity) {
            // Interface entry point; the add-employee activity receives only the base presenters.
            injectAddEmployeeActivityMembers(activity);
        }

        @Override
        public void injectDataAndPrivacyPolicyActivity(DataAndPrivacyPolicyActivity activity) {
            // Interface entry point; the privacy screen receives the profile presenter.
            injectDataAndPrivacyPolicyActivityMembers(activity);
        }

        @Override
        public void injectTimeClockHistoryFragment(com.zensato.apps.humandroid.fragment.timeclock.TimeClockHistoryFragment fragment) {
            // Interface entry point; the history fragment receives a fresh ViewModelFactory.
            injectTimeClockHistoryFragmentMembers(fragment);
        }

        @Override
        public void injectLocationDetailsActivity(LocationDetailsActivity activity) {
            // Interface entry point that forwards to the members method for the location details
            // activity.
            injectLocationDetailsActivityMembers(activity);
        }

        /**
         * Base fields, then the drop/trade/release presenter and the change mediator, both single
         * instances.
         */
        public final DTRActivity injectDTRActivityMembers(DTRActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.DTRActivity_MembersInjector.injectDropTradeReleasePresenter(activity, dropTradeReleasePresenterProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.DTRActivity_MembersInjector.injectChangeMediator(activity, changeMediatorProvider.get());
            return activity;
        }

        /**
         * Base fields and the shared conversation presenter.
         */
        public final NewConversationActivity injectNewConversationActivityMembers(NewConversationActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.conversations.NewConversationActivity_MembersInjector.injectConversationPresenter(activity, conversationPresenterProvider.get());
            return activity;
        }

        /**
         * Sets the employee and profile presenters and the permission checker, the same three
         * objects the staff details activity holds.
         */
        public final com.zensato.apps.humandroid.fragment.staff.EmployeeDetailsFragment injectEmployeeDetailsFragmentMembers(com.zensato.apps.humandroid.fragment.staff.EmployeeDetailsFragment fragment) {
            com.zensato.apps.humandroid.fragment.staff.EmployeeDetailsFragment_MembersInjector.injectEmployeePresenter(fragment, employeePresenterProvider.get());
            com.zensato.apps.humandroid.fragment.staff.EmployeeDetailsFragment_MembersInjector.injectProfilePresenter(fragment, profilePresenterProvider.get());
            com.zensato.apps.humandroid.fragment.staff.EmployeeDetailsFragment_MembersInjector.injectPermissionChecker(fragment, permissionCheckerProvider.get());
            return fragment;
        }

        @Override
        public void injectDTRActivity(DTRActivity activity) {
            // Interface entry point that forwards to the members method for the DTR activity.
            injectDTRActivityMembers(activity);
        }

        @Override
        public void injectLeaveRequestDetailsActivity(LeaveRequestDetailsActivity activity) {
            // Interface entry point that forwards to the members method for the leave request
            // details activity.
            injectLeaveRequestDetailsActivityMembers(activity);
        }

        @Override
        public void injectLoginFragment(LoginFragment fragment) {
            // Interface entry point that forwards to the members method for the login fragment.
            injectLoginFragmentMembers(fragment);
        }

        @Override
        public void injectTimeClockStatusFragment(com.zensato.apps.humandroid.fragment.timeclock.TimeClockStatusFragment fragment) {
            // Interface entry point; the status fragment receives two presenters and the analytics
            // reporter.
            injectTimeClockStatusFragmentMembers(fragment);
        }

        /**
         * Sets only the permission checker, which is built from the database alone.
         */
        public final com.zensato.apps.humandroid.fragment.dashboard.DashboardActionsFragment injectDashboardActionsFragmentMembers(com.zensato.apps.humandroid.fragment.dashboard.DashboardActionsFragment fragment) {
            com.zensato.apps.humandroid.fragment.dashboard.DashboardActionsFragment_MembersInjector.injectPermissionChecker(fragment, permissionCheckerProvider.get());
            return fragment;
        }

        /**
         * Base fields plus a fresh ViewModelFactory for reaching the new-leave view model.
         */
        public final NewLeaveActivity injectNewLeaveActivityMembers(NewLeaveActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.leaves.NewLeaveActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * Sets the profile and employee presenters and a new factory, in that order.
         */
        public final com.zensato.apps.humandroid.fragment.staff.EmployeeProfileFragment injectEmployeeProfileFragmentMembers(com.zensato.apps.humandroid.fragment.staff.EmployeeProfileFragment fragment) {
            com.zensato.apps.humandroid.fragment.staff.EmployeeProfileFragment_MembersInjector.injectProfilePresenter(fragment, profilePresenterProvider.get());
            com.zensato.apps.humandroid.fragment.staff.EmployeeProfileFragment_MembersInjector.injectEmployeePresenter(fragment, employeePresenterProvider.get());
            com.zensato.apps.humandroid.fragment.staff.EmployeeProfileFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void injectDashboardShiftsFragment(com.zensato.apps.humandroid.fragment.dashboard.DashboardShiftsFragment fragment) {
            // Interface entry point; the dashboard shifts fragment receives three shared values.
            injectDashboardShiftsFragmentMembers(fragment);
        }

        @Override
        public void injectShiftsNotificationOverviewActivity(ShiftsNotificationOverviewActivity activity) {
            // Interface entry point that forwards to the members method for the shifts overview
            // activity.
            injectShiftsNotificationOverviewActivityMembers(activity);
        }

        @Override
        public void injectHumanityMessagingService(HumanityMessagingService service) {
            // Interface entry point; the messaging service receives four values and no base
            // presenters.
            injectHumanityMessagingServiceMembers(service);
        }

        @Override
        public void injectEmployeeProfileFragment(com.zensato.apps.humandroid.fragment.staff.EmployeeProfileFragment fragment) {
            // Interface entry point that forwards to the members method for the employee profile
            // fragment.
            injectEmployeeProfileFragmentMembers(fragment);
        }

        /**
         * Sets the analytics reporter, permission checker and change mediator, all single
         * instances.
         */
        public final com.zensato.apps.humandroid.fragment.dashboard.DashboardShiftsFragment injectDashboardShiftsFragmentMembers(com.zensato.apps.humandroid.fragment.dashboard.DashboardShiftsFragment fragment) {
            com.zensato.apps.humandroid.fragment.dashboard.DashboardShiftsFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            com.zensato.apps.humandroid.fragment.dashboard.DashboardShiftsFragment_MembersInjector.injectPermissionChecker(fragment, permissionCheckerProvider.get());
            com.zensato.apps.humandroid.fragment.dashboard.DashboardShiftsFragment_MembersInjector.injectChangeMediator(fragment, changeMediatorProvider.get());
            return fragment;
        }

        /**
         * Base fields and the message presenter shared with the messages fragment.
         */
        public final NewMessageActivity injectNewMessageActivityMembers(NewMessageActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.NewMessageActivity_MembersInjector.injectMessagePresenter(activity, messagePresenterProvider.get());
            return activity;
        }

        /**
         * Sets a new factory, then the shared location presenter.
         */
        public final com.zensato.apps.humandroid.fragment.staff.LocationsFragment injectLocationsFragmentMembers(com.zensato.apps.humandroid.fragment.staff.LocationsFragment fragment) {
            com.zensato.apps.humandroid.fragment.staff.LocationsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            com.zensato.apps.humandroid.fragment.staff.LocationsFragment_MembersInjector.injectLocationPresenter(fragment, locationPresenterProvider.get());
            return fragment;
        }

        @Override
        public void injectScheduleBreaksActivity(ScheduleBreaksActivity activity) {
            // Interface entry point that forwards to the members method for the schedule breaks
            // activity.
            injectScheduleBreaksActivityMembers(activity);
        }

        @Override
        public void injectFilterIncomingRequestsActivity(FilterIncomingRequestsActivity activity) {
            // Interface entry point; the incoming-requests filter receives the drop/trade/release
            // presenter.
            injectFilterIncomingRequestsActivityMembers(activity);
        }

        @Override
        public void injectHomeFragment(com.zensato.apps.humandroid.fragment.HomeFragment fragment) {
            // Interface entry point that forwards to the members method for the home fragment.
            injectHomeFragmentMembers(fragment);
        }

        @Override
        public void injectLeaveApprovalFragment(com.zensato.apps.humandroid.fragment.leaves.LeaveApprovalFragment fragment) {
            // Interface entry point that forwards to the members method for the leave approval
            // fragment.
            injectLeaveApprovalFragmentMembers(fragment);
        }

        /**
         * Sets only the permission checker.
         */
        public final com.zensato.apps.humandroid.fragment.dashboard.DashboardHeaderFragment injectDashboardHeaderFragmentMembers(com.zensato.apps.humandroid.fragment.dashboard.DashboardHeaderFragment fragment) {
            com.zensato.apps.humandroid.fragment.dashboard.DashboardHeaderFragment_MembersInjector.injectPermissionChecker(fragment, permissionCheckerProvider.get());
            return fragment;
        }

        /**
         * Sets the location, position, employee presenters and the analytics reporter; no factory,
         * so this fragment uses no view model from the map.
         */
        public final com.zensato.apps.humandroid.fragment.staff.StaffFragment injectStaffFragmentMembers(com.zensato.apps.humandroid.fragment.staff.StaffFragment fragment) {
            com.zensato.apps.humandroid.fragment.staff.StaffFragment_MembersInjector.injectLocationPresenter(fragment, locationPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.staff.StaffFragment_MembersInjector.injectPositionPresenter(fragment, positionPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.staff.StaffFragment_MembersInjector.injectEmployeePresenter(fragment, employeePresenterProvider.get());
            com.zensato.apps.humandroid.fragment.staff.StaffFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            return fragment;
        }

        /**
         * Base fields plus a fresh ViewModelFactory; the startup view model reached through it
         * takes nine providers.
         */
        public final StartupActivity injectStartupActivityMembers(StartupActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.startup.StartupActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        @Override
        public void injectLocationsFragment(com.zensato.apps.humandroid.fragment.staff.LocationsFragment fragment) {
            // Interface entry point that forwards to the members method for the locations
            // fragment.
            injectLocationsFragmentMembers(fragment);
        }

        @Override
        public void injectNotificationDialogActivity(NotificationDialogActivity activity) {
            // Interface entry point; the notification dialog receives the employee presenter.
            injectNotificationDialogActivityMembers(activity);
        }

        @Override
        public void injectParticipantsListActivity(ParticipantsListActivity activity) {
            // Interface entry point; the participants list receives the staff presenter.
            injectParticipantsListActivityMembers(activity);
        }

        @Override
        public void injectLeaveDetailsFragment(com.zensato.apps.humandroid.fragment.leaves.LeaveDetailsFragment fragment) {
            // Interface entry point that forwards to the members method for the leave details
            // fragment.
            injectLeaveDetailsFragmentMembers(fragment);
        }

        /**
         * Sets only a new ViewModelFactory; the dashboard view model reachable through it has ten
         * inputs.
         */
        public final com.zensato.apps.humandroid.fragment.dashboard.DashboardFragment injectDashboardFragmentMembers(com.zensato.apps.humandroid.fragment.dashboard.DashboardFragment fragment) {
            com.zensato.apps.humandroid.fragment.dashboard.DashboardFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Base fields, then the second-pass notification presenter and the router.
         */
        public final NotificationCenterActivity injectNotificationCenterActivityMembers(NotificationCenterActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.notifications.NotificationCenterActivity_MembersInjector.injectNotificationPresenter(activity, notificationPresenterProvider.get());
            com.zensato.apps.humandroid.notifications.NotificationCenterActivity_MembersInjector.injectRouter(activity, routerProvider.get());
            return activity;
        }

        /**
         * Base fields and the shared availability presenter.
         */
        public final SubmitAvailabilityActivity injectSubmitAvailabilityActivityMembers(SubmitAvailabilityActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability_v2.SubmitAvailabilityActivity_MembersInjector.injectAvailabilityPresenter(activity, availabilityPresenterProvider.get());
            return activity;
        }

        @Override
        public void injectShiftAssignActivity(ShiftAssignActivity activity) {
            // Interface entry point that forwards to the members method for the shift assign
            // activity.
            injectShiftAssignActivityMembers(activity);
        }

        @Override
        public void injectWidgetDataLoader(com.zensato.apps.humandroid.appwidget.WidgetDataLoader loader) {
            // Interface entry point; the widget loader receives five values, including the
            // database and Retrofit service directly.
            injectWidgetDataLoaderMembers(loader);
        }

        @Override
        public void injectAddNewLocationActivity(AddNewLocationActivity activity) {
            // Interface entry point; the add-location activity receives the location and position
            // presenters.
            injectAddNewLocationActivityMembers(activity);
        }

        @Override
        public void injectNewMessageActivity(NewMessageActivity activity) {
            // Interface entry point that forwards to the members method for the new-message
            // activity.
            injectNewMessageActivityMembers(activity);
        }

        /**
         * Sets only a fresh ViewModelFactory.
         */
        public final com.zensato.apps.humandroid.fragment.dashboard.DashboardWidgetsFragment injectDashboardWidgetsFragmentMembers(com.zensato.apps.humandroid.fragment.dashboard.DashboardWidgetsFragment fragment) {
            com.zensato.apps.humandroid.fragment.dashboard.DashboardWidgetsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Base fields and the shared employee presenter.
         */
        public final NotificationDialogActivity injectNotificationDialogActivityMembers(NotificationDialogActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.notifications.NotificationDialogActivity_MembersInjector.injectEmployeePresenter(activity, employeePresenterProvider.get());
            return activity;
        }

        /**
         * Sets the survey tracker, the same instance the survey question fragment and shifts list
         * fragment receive.
         */
        public final com.zensato.apps.humandroid.fragment.survey.SurveyFragment injectSurveyFragmentMembers(com.zensato.apps.humandroid.fragment.survey.SurveyFragment fragment) {
            com.zensato.apps.humandroid.fragment.survey.SurveyFragment_MembersInjector.injectSurveyTracker(fragment, surveyTrackerProvider.get());
            return fragment;
        }

        @Override
        public void injectEditEmployeeActivity(EditEmployeeActivity activity) {
            // Interface entry point; the edit-employee activity receives seven fields.
            injectEditEmployeeActivityMembers(activity);
        }

        @Override
        public void injectPublishActivity(PublishActivity activity) {
            // Interface entry point; the publish activity receives the schedule presenter.
            injectPublishActivityMembers(activity);
        }

        @Override
        public void injectShiftDetailsActivity(ShiftDetailsActivity activity) {
            // Interface entry point that forwards to the members method for the shift details
            // activity.
            injectShiftDetailsActivityMembers(activity);
        }

        @Override
        public void injectEmployeeNotesActivity(EmployeeNotesActivity activity) {
            // Interface entry point; the notes activity receives the profile presenter.
            injectEmployeeNotesActivityMembers(activity);
        }

        /**
         * Base fields and the shared profile presenter.
         */
        public final DataAndPrivacyPolicyActivity injectDataAndPrivacyPolicyActivityMembers(DataAndPrivacyPolicyActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.settings.DataAndPrivacyPolicyActivity_MembersInjector.injectProfilePresenter(activity, profilePresenterProvider.get());
            return activity;
        }

        /**
         * Base fields, then the employee presenter and the staff manager directly.
         */
        public final NotificationSettingsActivity injectNotificationSettingsActivityMembers(NotificationSettingsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.notifications.NotificationSettingsActivity_MembersInjector.injectEmployeePresenter(activity, employeePresenterProvider.get());
            com.zensato.apps.humandroid.notifications.NotificationSettingsActivity_MembersInjector.injectStaffManager(activity, staffManagerProvider.get());
            return activity;
        }

        /**
         * Base fields plus a fresh ViewModelFactory, which can build the SSO and login view models
         * among others.
         */
        public final TCPSSOLoginActivity injectTCPSSOLoginActivityMembers(TCPSSOLoginActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.sso.TCPSSOLoginActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        @Override
        public void injectTimeClockEditActivity(TimeClockEditActivity activity) {
            // Interface entry point; the time-clock edit activity receives eight fields.
            injectTimeClockEditActivityMembers(activity);
        }

        @Override
        public void injectTimeClockMainFragment(com.zensato.apps.humandroid.fragment.timeclock.TimeClockMainFragment fragment) {
            // Interface entry point; the main time-clock fragment receives five fields.
            injectTimeClockMainFragmentMembers(fragment);
        }

        @Override
        public void injectSignUpActivity(SignUpActivity activity) {
            // Interface entry point that forwards to the members method for the sign-up activity.
            injectSignUpActivityMembers(activity);
        }

        @Override
        public void injectNewAvailabilityActivity(NewAvailabilityActivity activity) {
            // Interface entry point that forwards to the members method for the new-availability
            // activity.
            injectNewAvailabilityActivityMembers(activity);
        }

        /**
         * Base fields plus a fresh ViewModelFactory.
         */
        public final DeepLinkActivity injectDeepLinkActivityMembers(DeepLinkActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.startup.DeepLinkActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * Sets the offline presenter, permission checker and a new factory; the offline view model
         * obtained through that factory is built over the same offline presenter.
         */
        public final com.zensato.apps.humandroid.fragment.offline.OfflineScheduleFragment injectOfflineScheduleFragmentMembers(com.zensato.apps.humandroid.fragment.offline.OfflineScheduleFragment fragment) {
            com.zensato.apps.humandroid.fragment.offline.OfflineScheduleFragment_MembersInjector.injectOfflinePresenter(fragment, offlinePresenterProvider.get());
            com.zensato.apps.humandroid.fragment.offline.OfflineScheduleFragment_MembersInjector.injectPermissionChecker(fragment, permissionCheckerProvider.get());
            com.zensato.apps.humandroid.fragment.offline.OfflineScheduleFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Base fields and the analytics reporter.
         */
        public final ThemeActivity injectThemeActivityMembers(ThemeActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.settings.ThemeActivity_MembersInjector.injectAnalyticsReporter(activity, analyticsReporterProvider.get());
            return activity;
        }

        @Override
        public void injectTimeClockDetailsActivity(TimeClockDetailsActivity activity) {
            // Interface entry point; the time-clock details activity receives six fields.
            injectTimeClockDetailsActivityMembers(activity);
        }

        @Override
        public void injectTimeClockDetailsFragment(com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment fragment) {
            // Interface entry point; the time-clock details fragment receives seven fields.
            injectTimeClockDetailsFragmentMembers(fragment);
        }

        @Override
        public void injectShiftTagsSelectActivity(ShiftTagsSelectActivity activity) {
            // Interface entry point that forwards to the members method for the tags activity.
            injectShiftTagsSelectActivityMembers(activity);
        }

        @Override
        public void injectLeaveTypeDeletedDetailsActivity(LeaveTypeDeletedDetailsActivity activity) {
            // Interface entry point that forwards to the members method for the deleted leave type
            // screen.
            injectLeaveTypeDeletedDetailsActivityMembers(activity);
        }

        /**
         * Sets only the two base-activity fields.
         */
        public final EditAvailabilityActivity injectEditAvailabilityActivityMembers(EditAvailabilityActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            return activity;
        }

        /**
         * Sets only the two base-activity fields.
         */
        public final OfflineNavigationMainActivity injectOfflineNavigationMainActivityMembers(OfflineNavigationMainActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            return activity;
        }

        /**
         * Base fields, then the time-clock presenter, staff manager, employee presenter and
         * profile presenter.
         */
        public final TimeClockDetailsActivity injectTimeClockDetailsActivityMembers(TimeClockDetailsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity_MembersInjector.injectTimeClockPresenter(activity, timeClockPresenterProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity_MembersInjector.injectStaffManager(activity, staffManagerProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity_MembersInjector.injectEmployeePresenter(activity, employeePresenterProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity_MembersInjector.injectProfilePresenter(activity, profilePresenterProvider.get());
            return activity;
        }

        @Override
        public void injectAvailabilityRequestDetailsActivity(AvailabilityRequestDetailsActivity activity) {
            // Interface entry point that forwards to the members method for the availability
            // request details.
            injectAvailabilityRequestDetailsActivityMembers(activity);
        }

        @Override
        public void injectCustomFilterEmployeesActivity(CustomFilterEmployeesActivity activity) {
            // Interface entry point that forwards to the members method for the employee filter.
            injectCustomFilterEmployeesActivityMembers(activity);
        }

        @Override
        public void injectTrainingSectionFragment(com.zensato.apps.humandroid.fragment.training.TrainingSectionFragment fragment) {
            // Interface entry point that forwards to the members method for the training section
            // fragment.
            injectTrainingSectionFragmentMembers(fragment);
        }

        @Override
        public void injectPartialShiftPickupActivity(PartialShiftPickupActivity activity) {
            // Interface entry point; the partial pickup activity receives a fresh
            // ViewModelFactory.
            injectPartialShiftPickupActivityMembers(activity);
        }

        /**
         * Base fields, then four presenters and the staff manager, seven fields in total. The
         * staff presenter is itself built from that same staff manager instance.
         */
        public final EditEmployeeActivity injectEditEmployeeActivityMembers(EditEmployeeActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.EditEmployeeActivity_MembersInjector.injectEmployeePresenter(activity, employeePresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.EditEmployeeActivity_MembersInjector.injectPositionPresenter(activity, positionPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.EditEmployeeActivity_MembersInjector.injectLocationPresenter(activity, locationPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.EditEmployeeActivity_MembersInjector.injectStaffPresenter(activity, staffPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.EditEmployeeActivity_MembersInjector.injectStaffManager(activity, staffManagerProvider.get());
            return activity;
        }

        /**
         * Sets only the two base-activity fields.
         */
        public final OfflineStaffActivity injectOfflineStaffActivityMembers(OfflineStaffActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            return activity;
        }

        /**
         * Sets only a fresh ViewModelFactory.
         */
        public final com.zensato.apps.humandroid.fragment.timeclock.TimeClockHistoryFragment injectTimeClockHistoryFragmentMembers(com.zensato.apps.humandroid.fragment.timeclock.TimeClockHistoryFragment fragment) {
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockHistoryFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void injectMessagesFragment(com.zensato.apps.humandroid.fragment.conversations.MessagesFragment fragment) {
            // Interface entry point that forwards to the members method for the messages fragment.
            injectMessagesFragmentMembers(fragment);
        }

        @Override
        public void injectEditAvailabilityActivity(EditAvailabilityActivity activity) {
            // Interface entry point that forwards to the members method for the edit-availability
            // activity.
            injectEditAvailabilityActivityMembers(activity);
        }

        @Override
        public void injectAddBreakActivity(AddBreakActivity activity) {
            // Interface entry point; the add-break activity receives the time-clock presenter.
            injectAddBreakActivityMembers(activity);
        }

        @Override
        public void injectPositionDetailsActivity(PositionDetailsActivity activity) {
            // Interface entry point; the position details activity receives two presenters.
            injectPositionDetailsActivityMembers(activity);
        }

        /**
         * Base fields and the analytics reporter.
         */
        public final EmployeeAvailabilityActivity injectEmployeeAvailabilityActivityMembers(EmployeeAvailabilityActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.availability_v2.EmployeeAvailabilityActivity_MembersInjector.injectAnalyticsReporter(activity, analyticsReporterProvider.get());
            return activity;
        }

        /**
         * Sets only the two base-activity fields.
         */
        public final OnBoardingActivity injectOnBoardingActivityMembers(OnBoardingActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            return activity;
        }

        /**
         * Base fields, then six values: the time-clock edit presenter, location manager, profile
         * and staff presenters, staff manager and analytics reporter.
         */
        public final TimeClockEditActivity injectTimeClockEditActivityMembers(TimeClockEditActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.TimeClockEditActivity_MembersInjector.injectTimeClockEditPresenter(activity, timeClockEditPresenterProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.TimeClockEditActivity_MembersInjector.injectLocationManager(activity, locationManagerProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.TimeClockEditActivity_MembersInjector.injectProfilePresenter(activity, profilePresenterProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.TimeClockEditActivity_MembersInjector.injectStaffPresenter(activity, staffPresenterProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.TimeClockEditActivity_MembersInjector.injectStaffManager(activity, staffManagerProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.TimeClockEditActivity_MembersInjector.injectAnalyticsReporter(activity, analyticsReporterProvider.get());
            return activity;
        }

        @Override
        public void injectStaffDirectoryFragment(com.zensato.apps.humandroid.fragment.staff.StaffDirectoryFragment fragment) {
            // Interface entry point; the staff directory fragment receives three fields.
            injectStaffDirectoryFragmentMembers(fragment);
        }

        @Override
        public void injectAddNewPositionActivity(AddNewPositionActivity activity) {
            // Interface entry point; the add-position activity receives three presenters.
            injectAddNewPositionActivityMembers(activity);
        }

        @Override
        public void injectPositionSelectBottomSheet(com.zensato.apps.humandroid.fragment.bottomsheet.PositionSelectBottomSheet fragment) {
            // Interface entry point that forwards to the members method for the position bottom
            // sheet.
            injectPositionSelectBottomSheetMembers(fragment);
        }

        @Override
        public void injectConversationFragment(com.zensato.apps.humandroid.fragment.conversations.ConversationFragment fragment) {
            // Interface entry point that forwards to the members method for the conversation
            // fragment.
            injectConversationFragmentMembers(fragment);
        }

        /**
         * Base fields, then the employee, shift and schedule presenters and the analytics
         * reporter, six fields in total.
         */
        public final EmployeeBreaksActivity injectEmployeeBreaksActivityMembers(EmployeeBreaksActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.EmployeeBreaksActivity_MembersInjector.injectEmployeePresenter(activity, employeePresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.EmployeeBreaksActivity_MembersInjector.injectShiftPresenter(activity, shiftPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.EmployeeBreaksActivity_MembersInjector.injectSchedulePresenter(activity, schedulePresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.EmployeeBreaksActivity_MembersInjector.injectAnalyticsReporter(activity, analyticsReporterProvider.get());
            return activity;
        }

        /**
         * Sets the position presenter and analytics reporter.
         */
        public final com.zensato.apps.humandroid.fragment.signup.SignUpPositionsFragment injectSignUpPositionsFragmentMembers(com.zensato.apps.humandroid.fragment.signup.SignUpPositionsFragment fragment) {
            com.zensato.apps.humandroid.fragment.signup.SignUpPositionsFragment_MembersInjector.injectPositionPresenter(fragment, positionPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.signup.SignUpPositionsFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            return fragment;
        }

        /**
         * Sets only the two base-activity fields.
         */
        public final TimeClockEventActivity injectTimeClockEventActivityMembers(TimeClockEventActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            return activity;
        }

        @Override
        public void injectConversationInfoFragment(com.zensato.apps.humandroid.fragment.conversations.ConversationInfoFragment fragment) {
        }

        @Override
        public void injectSubmitAvailabilityActivity(SubmitAvailabilityActivity activity) {
            // Interface entry point that forwards to the members method for the submit
            // availability activity.
            injectSubmitAvailabilityActivityMembers(activity);
        }

        @Override
        public void injectAdvancedCreateActivity(AdvancedCreateActivity activity) {
            // Interface entry point that forwards to the members method for the advanced create
            // activity.
            injectAdvancedCreateActivityMembers(activity);
        }

        @Override
        public void injectShiftTaskDetailsActivity(ShiftTaskDetailsActivity activity) {
            // Interface entry point that forwards to the members method for the task details
            // activity.
            injectShiftTaskDetailsActivityMembers(activity);
        }

        /**
         * Base fields and the shared profile presenter.
         */
        public final EmployeeNoteDetailsActivity injectEmployeeNoteDetailsActivityMembers(EmployeeNoteDetailsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.EmployeeNoteDetailsActivity_MembersInjector.injectProfilePresenter(activity, profilePresenterProvider.get());
            return activity;
        }

        /**
         * Sets only the two base-activity fields.
         */
        public final OneNoteToRuleThemAllActivity injectOneNoteToRuleThemAllActivityMembers(OneNoteToRuleThemAllActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            return activity;
        }

        /**
         * Sets seven fields. The time-clock presenter and the location presenter are both set, and
         * the time-clock presenter was itself built from that same location presenter; the factory
         * is the only value unique to this fragment.
         */
        public final com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment injectTimeClockDetailsFragmentMembers(com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment fragment) {
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment_MembersInjector.injectSchedulePresenter(fragment, schedulePresenterProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment_MembersInjector.injectTimeClockPresenter(fragment, timeClockPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment_MembersInjector.injectPositionPresenter(fragment, positionPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment_MembersInjector.injectTimeClockEditPresenter(fragment, timeClockEditPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment_MembersInjector.injectLocationManager(fragment, locationManagerProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment_MembersInjector.injectLocationPresenter(fragment, locationPresenterProvider.get());
            return fragment;
        }

        @Override
        public void injectPublishShiftsOverviewActivity(PublishShiftsOverviewActivity activity) {
            // Interface entry point that forwards to the members method for the publish overview
            // activity.
            injectPublishShiftsOverviewActivityMembers(activity);
        }

        @Override
        public void injectLocationBottomSheet(com.zensato.apps.humandroid.fragment.bottomsheet.LocationBottomSheet fragment) {
            // Interface entry point; the location sheet receives the time-clock and location
            // presenters and the location manager.
            injectLocationBottomSheetMembers(fragment);
        }

        @Override
        public void injectOnBoardingActivity(OnBoardingActivity activity) {
            // Interface entry point that forwards to the members method for the onboarding
            // activity.
            injectOnBoardingActivityMembers(activity);
        }

        /**
         * Each call makes a new factory over a newly built map, so two screens never hold the same
         * factory object. The view models it yields depend on how ViewModelFactory uses the map.
         */
        public final com.zensato.apps.humandroid.viewmodels.ViewModelFactory viewModelFactory() {
            return new com.zensato.apps.humandroid.viewmodels.ViewModelFactory(viewModelProviderMap());
        }

        /**
         * Base fields and the shared profile presenter.
         */
        public final EmployeeNotesActivity injectEmployeeNotesActivityMembers(EmployeeNotesActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.EmployeeNotesActivity_MembersInjector.injectProfilePresenter(activity, profilePresenterProvider.get());
            return activity;
        }

        /**
         * Base fields, the drop/trade/release presenter, then a fresh ViewModelFactory.
         */
        public final OpenRequestsActivity injectOpenRequestsActivityMembers(OpenRequestsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.OpenRequestsActivity_MembersInjector.injectDropTradeReleasePresenter(activity, dropTradeReleasePresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.OpenRequestsActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * Base fields and the shared time-clock presenter.
         */
        public final TimeClockInSliderActivity injectTimeClockInSliderActivityMembers(TimeClockInSliderActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.TimeClockInSliderActivity_MembersInjector.injectTimeClockPresenter(activity, timeClockPresenterProvider.get());
            return activity;
        }

        @Override
        public void injectFilterRequestsActivity(FilterRequestsActivity activity) {
            // Interface entry point; the requests filter receives two presenters after the base
            // fields.
            injectFilterRequestsActivityMembers(activity);
        }

        @Override
        public void injectEditShiftFragment(com.zensato.apps.humandroid.fragment.EditShiftFragment fragment) {
            // Interface entry point that forwards to the members method for the edit shift
            // fragment.
            injectEditShiftFragmentMembers(fragment);
        }

        @Override
        public void injectOfflineNavigationMainActivity(OfflineNavigationMainActivity activity) {
            // Interface entry point that forwards to the members method for the offline main
            // activity.
            injectOfflineNavigationMainActivityMembers(activity);
        }

        /**
         * First wiring pass. Lines run top to bottom, and each one passes provider fields assigned
         * above it; moving a line below one that reads its field would pass a null provider. No
         * manager or presenter is created here, because DoubleCheck defers creation to the first
         * get(), which happens during injection.
         */
        public final void initialize(AppModule appModule, PresenterModule presenterModule, ManagerModule managerModule) {
            // Comes first because almost every manager below takes it; DoubleCheck makes one
            // shared service.
            this.retrofitServiceProvider = DoubleCheck.provider(AppModule_ProvideRetrofitServiceFactory.create(appModule));
            // Comes second for the same reason: most managers, presenters and view models below
            // take the database.
            this.appDatabaseProvider = DoubleCheck.provider(AppModule_ProvideAppDatabaseFactory.create(appModule));
            // Needs both providers from the two lines above; the user settings manager, bootstrap
            // handler and login presenter take it later.
            this.accountManagerProvider = DoubleCheck.provider(ManagerModule_ProvideAccountManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider));
            this.performanceMonitorProvider = DoubleCheck.provider(AppModule_ProvidePerformanceMonitorFactory.create(appModule));
            this.employeeManagerProvider = DoubleCheck.provider(ManagerModule_ProvideEmployeeManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider, performanceMonitorProvider));
            this.positionManagerProvider = DoubleCheck.provider(ManagerModule_ProvidePositionManagerFactory.create(managerModule, appDatabaseProvider, retrofitServiceProvider, performanceMonitorProvider));
            this.locationManagerProvider = DoubleCheck.provider(ManagerModule_ProvideLocationManagerFactory.create(managerModule, appDatabaseProvider, retrofitServiceProvider, performanceMonitorProvider));
            this.companySettingsManagerProvider = DoubleCheck.provider(ManagerModule_ProvideCompanySettingsManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider));
            this.staffManagerProvider = DoubleCheck.provider(ManagerModule_ProvideStaffManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider));
            // Every one of its five inputs is assigned on the lines just above, which is why those
            // five managers are wired first.
            this.ktBootstrapManagerProvider = DoubleCheck.provider(ManagerModule_ProvideKtBootstrapManagerFactory.create(managerModule, employeeManagerProvider, positionManagerProvider, locationManagerProvider, companySettingsManagerProvider, staffManagerProvider));
            this.companyManagerProvider = DoubleCheck.provider(ManagerModule_ProvideCompanyManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider));
            // Built from the database alone, so it can precede the analytics reporter that takes
            // it on the next line.
            this.permissionCheckerProvider = DoubleCheck.provider(AppModule_ProvidePermissionCheckerFactory.create(appModule, appDatabaseProvider));
            // The analytics reporter is built from the permission checker and then feeds the
            // language, activity and login presenters and many view models.
            this.analyticsReporterProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsReporterFactory.create(appModule, permissionCheckerProvider));
            this.userSettingsManagerProvider = DoubleCheck.provider(ManagerModule_ProvideUserSettingsManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider, accountManagerProvider));
            this.changeMediatorProvider = DoubleCheck.provider(AppModule_ProvideChangeMediatorFactory.create(appModule));
            // Assigned before the bootstrap handler because that handler takes it; its own inputs
            // were all assigned on the lines above.
            this.languagePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLanguagePresenterFactory.create(presenterModule, analyticsReporterProvider, userSettingsManagerProvider, changeMediatorProvider));
            // Takes eight providers, all assigned above. The login presenter, the settings,
            // startup, login, password and SSO view models, and the migration activity use it.
            this.bootstrapHandlerProvider = DoubleCheck.provider(AppModule_ProvideBootstrapHandlerFactory.create(appModule, ktBootstrapManagerProvider, accountManagerProvider, companyManagerProvider, companySettingsManagerProvider, appDatabaseProvider, performanceMonitorProvider, languagePresenterProvider, permissionCheckerProvider));
            this.eventTrackerProvider = DoubleCheck.provider(AppModule_ProvideEventTrackerFactory.create(appModule));
            this.deviceManagerProvider = DoubleCheck.provider(ManagerModule_ProvideDeviceManagerFactory.create(managerModule, retrofitServiceProvider));
            // Needs the device manager from the line above; the login presenter on the next line
            // depends on it.
            this.loginManagerProvider = DoubleCheck.provider(ManagerModule_ProvideLoginManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider, deviceManagerProvider, permissionCheckerProvider));
            // Assigned after all six of its inputs; every base-injected activity reads this field.
            this.loginPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLoginPresenterFactory.create(presenterModule, accountManagerProvider, bootstrapHandlerProvider, appDatabaseProvider, eventTrackerProvider, analyticsReporterProvider, loginManagerProvider));
            this.activityPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideActivityPresenterFactory.create(presenterModule, analyticsReporterProvider));
            this.availabilityManagerProvider = DoubleCheck.provider(ManagerModule_ProvideAvailabilityManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider));
            this.availabilityPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideAvailabilityPresenterFactory.create(presenterModule, appDatabaseProvider, availabilityManagerProvider, changeMediatorProvider, permissionCheckerProvider));
            // View-model providers are not wrapped in DoubleCheck, so each get() runs the factory
            // again and returns a new view model, while the presenter passed in stays shared.
            this.availabilityViewModelProvider = com.zensato.apps.humandroid.viewmodels.availability.AvailabilityViewModel_Factory.create(availabilityPresenterProvider);
            this.dashboardManagerProvider = DoubleCheck.provider(ManagerModule_ProvideDashboardManagerFactory.create(managerModule, retrofitServiceProvider, permissionCheckerProvider));
            this.shiftManagerProvider = DoubleCheck.provider(ManagerModule_ProvideShiftManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider, performanceMonitorProvider, permissionCheckerProvider));
            // The schedule manager takes the shift manager, so this line must follow the previous
            // one.
            this.scheduleManagerProvider = DoubleCheck.provider(ManagerModule_ProvideScheduleManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider, performanceMonitorProvider, shiftManagerProvider, permissionCheckerProvider));
            this.openShiftManagerProvider = DoubleCheck.provider(ManagerModule_ProvideOpenShiftManagerFactory.create(managerModule, appDatabaseProvider, retrofitServiceProvider));
            this.timeClockManagerProvider = DoubleCheck.provider(ManagerModule_ProvideTimeClockManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider));
            this.dashboardStatsManagerProvider = DoubleCheck.provider(ManagerModule_ProvideDashboardStatsManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider));
            this.messageManagerProvider = DoubleCheck.provider(ManagerModule_ProvideMessageManagerFactory.create(managerModule, retrofitServiceProvider));
            this.sessionTrackerProvider = DoubleCheck.provider(AppModule_ProvideSessionTrackerFactory.create(appModule, performanceMonitorProvider, appDatabaseProvider));
            // Takes ten providers, including the session tracker from the line above; all must
            // already be assigned.
            this.dashboardViewModelProvider = com.zensato.apps.humandroid.viewmodels.DashboardViewModel_Factory.create(dashboardManagerProvider, scheduleManagerProvider, openShiftManagerProvider, timeClockManagerProvider, dashboardStatsManagerProvider, messageManagerProvider, sessionTrackerProvider, analyticsReporterProvider, permissionCheckerProvider, appDatabaseProvider);
            this.leaveTypeManagerProvider = DoubleCheck.provider(ManagerModule_ProvideLeaveTypeManagerFactory.create(managerModule, retrofitServiceProvider));
            this.leaveTypesViewModelProvider = com.zensato.apps.humandroid.viewmodels.leave.LeaveTypesViewModel_Factory.create(appDatabaseProvider, permissionCheckerProvider, leaveTypeManagerProvider);
            // Built from the shift and schedule managers assigned above; the shift presenter two
            // lines down takes it.
            this.shiftRequestManagerProvider = DoubleCheck.provider(ManagerModule_ProvideShiftRequestManagerFactory.create(managerModule, appDatabaseProvider, retrofitServiceProvider, shiftManagerProvider, scheduleManagerProvider, permissionCheckerProvider));
            this.templateManagerProvider = DoubleCheck.provider(ManagerModule_ProvideTemplateManagerFactory.create(managerModule, retrofitServiceProvider));
            // Eight inputs, all assigned above; the schedule, shift actions, shift details, shift
            // trade and shift assign view models all receive this one presenter.
            this.shiftPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideShiftPresenterFactory.create(presenterModule, appDatabaseProvider, shiftManagerProvider, shiftRequestManagerProvider, companySettingsManagerProvider, scheduleManagerProvider, changeMediatorProvider, permissionCheckerProvider, templateManagerProvider));
            this.scheduleViewModelProvider = com.zensato.apps.humandroid.viewmodels.ScheduleViewModel_Factory.create(appDatabaseProvider, shiftPresenterProvider, shiftManagerProvider, analyticsReporterProvider, permissionCheckerProvider);
            this.messagesViewModelProvider = com.zensato.apps.humandroid.viewmodels.conversations.MessagesViewModel_Factory.create(appDatabaseProvider, messageManagerProvider);
            this.employeeViewModelProvider = com.zensato.apps.humandroid.viewmodels.staff.EmployeeViewModel_Factory.create(appDatabaseProvider, employeeManagerProvider);
            this.shiftActionsViewModelProvider = com.zensato.apps.humandroid.viewmodels.ShiftActionsViewModel_Factory.create(appDatabaseProvider, scheduleManagerProvider, shiftRequestManagerProvider, shiftPresenterProvider, analyticsReporterProvider, permissionCheckerProvider);
            this.locationsPositionsViewModelProvider = com.zensato.apps.humandroid.viewmodels.staff.LocationsPositionsViewModel_Factory.create(appDatabaseProvider, locationManagerProvider, companyManagerProvider, positionManagerProvider);
            this.conversationManagerProvider = DoubleCheck.provider(ManagerModule_ProvideConversationManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider));
            this.conversationListViewModelProvider = com.zensato.apps.humandroid.viewmodels.conversations.ConversationListViewModel_Factory.create(appDatabaseProvider, conversationManagerProvider);
            this.availabilityRequestsViewModelProvider = com.zensato.apps.humandroid.viewmodels.availability.AvailabilityRequestsViewModel_Factory.create(appDatabaseProvider, availabilityManagerProvider);
            this.offlinePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideOfflinePresenterFactory.create(presenterModule, appDatabaseProvider, shiftManagerProvider, permissionCheckerProvider));
            this.offlineViewModelProvider = com.zensato.apps.humandroid.viewmodels.OfflineViewModel_Factory.create(appDatabaseProvider, staffManagerProvider, offlinePresenterProvider);
            this.customFilterPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideCustomFilterPresenterFactory.create(presenterModule, appDatabaseProvider, permissionCheckerProvider));
            this.leaveRequestManagerProvider = DoubleCheck.provider(ManagerModule_ProvideLeaveRequestManagerFactory.create(managerModule, appDatabaseProvider, retrofitServiceProvider));
            // Nine inputs, including the custom filter presenter and leave request manager
            // assigned on the lines just above.
            this.shiftDetailsViewModelProvider = com.zensato.apps.humandroid.viewmodels.shifts.ShiftDetailsViewModel_Factory.create(appDatabaseProvider, shiftPresenterProvider, customFilterPresenterProvider, shiftManagerProvider, analyticsReporterProvider, permissionCheckerProvider, leaveRequestManagerProvider, availabilityManagerProvider, scheduleManagerProvider);
            this.shiftCommentManagerProvider = DoubleCheck.provider(ManagerModule_ProvideShiftCommentManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider));
            this.shiftCommentsViewModelProvider = com.zensato.apps.humandroid.viewmodels.shifts.ShiftCommentsViewModel_Factory.create(appDatabaseProvider, shiftCommentManagerProvider, employeeManagerProvider, scheduleManagerProvider, shiftManagerProvider, permissionCheckerProvider);
            this.clairManagerProvider = DoubleCheck.provider(ManagerModule_ProvideClairManagerFactory.create(managerModule, retrofitServiceProvider));
            this.clairViewModelProvider = com.zensato.apps.humandroid.viewmodels.clair.ClairViewModel_Factory.create(clairManagerProvider, loginManagerProvider, changeMediatorProvider);
            this.settingsViewModelProvider = com.zensato.apps.humandroid.viewmodels.SettingsViewModel_Factory.create(appDatabaseProvider, permissionCheckerProvider, deviceManagerProvider, analyticsReporterProvider, loginManagerProvider, eventTrackerProvider, bootstrapHandlerProvider);
            // Assigned before the shift trade view model because that view model takes it.
            this.dropTradeReleasePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideDropTradeReleasePresenterFactory.create(presenterModule, appDatabaseProvider, shiftRequestManagerProvider, shiftManagerProvider, changeMediatorProvider, permissionCheckerProvider, scheduleManagerProvider));
            this.shiftTradeViewModelProvider = com.zensato.apps.humandroid.viewmodels.shifts.ShiftTradeViewModel_Factory.create(permissionCheckerProvider, shiftPresenterProvider, dropTradeReleasePresenterProvider, analyticsReporterProvider, shiftManagerProvider, scheduleManagerProvider, appDatabaseProvider, changeMediatorProvider);
            this.upcomingShiftsViewModelProvider = com.zensato.apps.humandroid.viewmodels.shifts.UpcomingShiftsViewModel_Factory.create(permissionCheckerProvider, appDatabaseProvider, scheduleManagerProvider);
            this.shiftFilterViewModelProvider = com.zensato.apps.humandroid.viewmodels.shifts.ShiftFilterViewModel_Factory.create(permissionCheckerProvider);
            this.openShiftsViewModelProvider = com.zensato.apps.humandroid.viewmodels.OpenShiftsViewModel_Factory.create(openShiftManagerProvider, changeMediatorProvider, shiftManagerProvider, appDatabaseProvider, permissionCheckerProvider, analyticsReporterProvider, scheduleManagerProvider);
            this.shiftBreaksViewModelProvider = com.zensato.apps.humandroid.viewmodels.shifts.ShiftBreaksViewModel_Factory.create(appDatabaseProvider, scheduleManagerProvider, permissionCheckerProvider, changeMediatorProvider, analyticsReporterProvider);
            this.shiftInfoViewModelProvider = com.zensato.apps.humandroid.viewmodels.shifts.ShiftInfoViewModel_Factory.create(appDatabaseProvider, permissionCheckerProvider, scheduleManagerProvider, changeMediatorProvider, analyticsReporterProvider);
            this.shiftOptionsViewModelProvider = com.zensato.apps.humandroid.viewmodels.shifts.ShiftOptionsViewModel_Factory.create(permissionCheckerProvider);
            this.leaveListViewModelProvider = com.zensato.apps.humandroid.viewmodels.leave.LeaveListViewModel_Factory.create(appDatabaseProvider, permissionCheckerProvider, leaveRequestManagerProvider);
            this.leaveDetailsViewModelProvider = com.zensato.apps.humandroid.viewmodels.leave.LeaveDetailsViewModel_Factory.create(appDatabaseProvider, permissionCheckerProvider, leaveRequestManagerProvider);
            this.leaveBalanceViewModelProvider = com.zensato.apps.humandroid.viewmodels.leave.LeaveBalanceViewModel_Factory.create(appDatabaseProvider, leaveRequestManagerProvider);
            this.leaveApprovalViewModelProvider = com.zensato.apps.humandroid.viewmodels.leave.LeaveApprovalViewModel_Factory.create(appDatabaseProvider, permissionCheckerProvider, leaveRequestManagerProvider);
            // Assigned before the leave location view model here and the time-clock presenter
            // later in this pass, both of which take it.
            this.locationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLocationPresenterFactory.create(presenterModule, appDatabaseProvider, locationManagerProvider, companyManagerProvider));
            this.leaveLocationViewModelProvider = com.zensato.apps.humandroid.viewmodels.leave.LeaveLocationViewModel_Factory.create(appDatabaseProvider, locationPresenterProvider, permissionCheckerProvider);
            this.newLeaveViewModelProvider = com.zensato.apps.humandroid.viewmodels.leave.NewLeaveViewModel_Factory.create(appDatabaseProvider, leaveRequestManagerProvider, permissionCheckerProvider, analyticsReporterProvider, changeMediatorProvider);
            this.leaveConflictsViewModelProvider = com.zensato.apps.humandroid.viewmodels.leave.LeaveConflictsViewModel_Factory.create(appDatabaseProvider, leaveRequestManagerProvider);
            this.leaveShiftsViewModelProvider = com.zensato.apps.humandroid.viewmodels.leave.LeaveShiftsViewModel_Factory.create(appDatabaseProvider, permissionCheckerProvider, scheduleManagerProvider);
            // The router is made from the app module alone; it must precede the startup view
            // model, which takes it.
            this.routerProvider = DoubleCheck.provider(AppModule_ProvideRouterFactory.create(appModule));
            // Nine inputs; the activity presenter and session tracker were assigned much earlier
            // in this pass.
            this.startupViewModelProvider = com.zensato.apps.humandroid.viewmodels.startup.StartupViewModel_Factory.create(appDatabaseProvider, analyticsReporterProvider, eventTrackerProvider, permissionCheckerProvider, loginManagerProvider, bootstrapHandlerProvider, routerProvider, activityPresenterProvider, sessionTrackerProvider);
            this.shiftAssignViewModelProvider = com.zensato.apps.humandroid.viewmodels.shifts.ShiftAssignViewModel_Factory.create(appDatabaseProvider, permissionCheckerProvider, scheduleManagerProvider, shiftPresenterProvider);
            this.loginViewModelProvider = com.zensato.apps.humandroid.viewmodels.login.LoginViewModel_Factory.create(loginManagerProvider, bootstrapHandlerProvider, eventTrackerProvider, analyticsReporterProvider, sessionTrackerProvider);
            this.passwordViewModelProvider = com.zensato.apps.humandroid.viewmodels.login.PasswordViewModel_Factory.create(loginManagerProvider, bootstrapHandlerProvider, eventTrackerProvider, analyticsReporterProvider, sessionTrackerProvider);
            // The second Retrofit service type is only needed by the manager on the next line.
            this.timecoRetrofitServiceProvider = DoubleCheck.provider(AppModule_ProvideTimecoRetrofitServiceFactory.create(appModule));
            // Takes both Retrofit service types; the SSO view model and the next view model use
            // it.
            this.timecoManagerProvider = DoubleCheck.provider(ManagerModule_ProvideTimecoManagerFactory.create(managerModule, retrofitServiceProvider, timecoRetrofitServiceProvider));
            this.ssoViewModelProvider = com.zensato.apps.humandroid.viewmodels.sso.SsoViewModel_Factory.create(loginManagerProvider, timecoManagerProvider, analyticsReporterProvider, eventTrackerProvider, bootstrapHandlerProvider);
            this.timecoViewModelProvider = com.zensato.apps.humandroid.viewmodels.TimecoViewModel_Factory.create(timecoManagerProvider);
            this.shiftTaskListViewModelProvider = com.zensato.apps.humandroid.viewmodels.shifts.tasks.ShiftTaskListViewModel_Factory.create(appDatabaseProvider, scheduleManagerProvider, analyticsReporterProvider, changeMediatorProvider);
            this.shiftTaskDetailsViewModelProvider = com.zensato.apps.humandroid.viewmodels.shifts.tasks.ShiftTaskDetailsViewModel_Factory.create(appDatabaseProvider, analyticsReporterProvider, scheduleManagerProvider, changeMediatorProvider);
            this.shiftRequestsViewModelProvider = com.zensato.apps.humandroid.viewmodels.shifts.ShiftRequestsViewModel_Factory.create(scheduleManagerProvider, changeMediatorProvider, appDatabaseProvider, permissionCheckerProvider, openShiftManagerProvider);
            this.timeClockViewModelProvider = com.zensato.apps.humandroid.viewmodels.timeclock.TimeClockViewModel_Factory.create(permissionCheckerProvider, analyticsReporterProvider);
            this.timeClockFilterViewModelProvider = com.zensato.apps.humandroid.viewmodels.timeclock.TimeClockFilterViewModel_Factory.create(permissionCheckerProvider);
            this.timeClockSettingsViewModelProvider = com.zensato.apps.humandroid.viewmodels.timeclock.TimeClockSettingsViewModel_Factory.create(permissionCheckerProvider);
            this.manageTimeClocksViewModelProvider = com.zensato.apps.humandroid.viewmodels.timeclock.ManageTimeClocksViewModel_Factory.create(permissionCheckerProvider, timeClockManagerProvider, locationManagerProvider, scheduleManagerProvider, appDatabaseProvider, analyticsReporterProvider);
            // Assigned here because the schedule presenter on the next line and the shift edit
            // presenter in the second pass both take it.
            this.publishManagerProvider = DoubleCheck.provider(ManagerModule_ProvidePublishManagerFactory.create(managerModule, retrofitServiceProvider, appDatabaseProvider));
            // Six inputs; the publish manager comes from the line above.
            this.schedulePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSchedulePresenterFactory.create(presenterModule, appDatabaseProvider, shiftManagerProvider, publishManagerProvider, scheduleManagerProvider, changeMediatorProvider, permissionCheckerProvider));
            this.messagePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideMessagePresenterFactory.create(presenterModule, messageManagerProvider, changeMediatorProvider));
            this.conversationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideConversationPresenterFactory.create(presenterModule, appDatabaseProvider, conversationManagerProvider, changeMediatorProvider));
            this.staffPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideStaffPresenterFactory.create(presenterModule, appDatabaseProvider, staffManagerProvider));
            this.timeClockEditPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideTimeClockEditPresenterFactory.create(presenterModule, appDatabaseProvider, timeClockManagerProvider, companySettingsManagerProvider, analyticsReporterProvider));
            this.profilePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideProfilePresenterFactory.create(presenterModule, appDatabaseProvider, userSettingsManagerProvider, accountManagerProvider, staffManagerProvider, analyticsReporterProvider, permissionCheckerProvider, eventTrackerProvider));
            // Must follow the location presenter assigned earlier in this pass, because it takes
            // that presenter.
            this.timeClockPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideTimeClockPresenterFactory.create(presenterModule, appDatabaseProvider, companySettingsManagerProvider, locationPresenterProvider));
            // Assigned in this pass so the employee presenter below and the training and file
            // presenters in the second pass can take it.
            this.attachmentManagerProvider = DoubleCheck.provider(ManagerModule_ProvideAttachmentManagerFactory.create(managerModule, retrofitServiceProvider));
            // Last assignment of the first pass; its inputs are all set above.
            this.employeePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideEmployeePresenterFactory.create(presenterModule, appDatabaseProvider, employeeManagerProvider, attachmentManagerProvider, permissionCheckerProvider));
        }

        /**
         * Sets the file presenter from the second pass; its first get() also creates the document
         * manager it is built from.
         */
        public final com.zensato.apps.humandroid.fragment.files.FilesFragment injectFilesFragmentMembers(com.zensato.apps.humandroid.fragment.files.FilesFragment fragment) {
            com.zensato.apps.humandroid.fragment.files.FilesFragment_MembersInjector.injectFilePresenter(fragment, filePresenterProvider.get());
            return fragment;
        }

        /**
         * Base fields and the shared shift presenter.
         */
        public final OpenSlotsActivity injectOpenSlotsActivityMembers(OpenSlotsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.OpenSlotsActivity_MembersInjector.injectShiftPresenter(activity, shiftPresenterProvider.get());
            return activity;
        }

        /**
         * Sets the time-clock presenter, the time-clock edit presenter and the analytics reporter;
         * all three are single instances.
         */
        public final com.zensato.apps.humandroid.fragment.timeclock.TimeClockStatusFragment injectTimeClockStatusFragmentMembers(com.zensato.apps.humandroid.fragment.timeclock.TimeClockStatusFragment fragment) {
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockStatusFragment_MembersInjector.injectTimeClockPresenter(fragment, timeClockPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockStatusFragment_MembersInjector.injectTimeClockEditPresenter(fragment, timeClockEditPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockStatusFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            return fragment;
        }

        @Override
        public void injectHoursStatisticsActivity(HoursStatisticsActivity activity) {
            // Interface entry point; the statistics activity receives the shift presenter and
            // analytics reporter.
            injectHoursStatisticsActivityMembers(activity);
        }

        @Override
        public void injectTimeClockFragment(com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragment fragment) {
            // Interface entry point that forwards to the members method for the time-clock
            // fragment.
            injectTimeClockFragmentMembers(fragment);
        }

        @Override
        public void injectPasswordActivity(PasswordActivity activity) {
            // Interface entry point; the password activity receives a fresh ViewModelFactory.
            injectPasswordActivityMembers(activity);
        }

        /**
         * Second wiring pass. It reads many first-pass fields, such as the database, Retrofit
         * service, attachment, publish, shift, template, employee and staff managers, so it must
         * run after initialize.
         */
        public final void initialize2(AppModule appModule, PresenterModule presenterModule, ManagerModule managerModule) {
            // The request presenter needs only the database and permission checker from the first
            // pass.
            this.requestPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideRequestPresenterFactory.create(presenterModule, appDatabaseProvider, permissionCheckerProvider));
            // Built from the position manager assigned in the first pass.
            this.positionPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePositionPresenterFactory.create(presenterModule, appDatabaseProvider, positionManagerProvider));
            this.trainingManagerProvider = DoubleCheck.provider(ManagerModule_ProvideTrainingManagerFactory.create(managerModule, retrofitServiceProvider));
            // Takes the training manager from the line above and the attachment manager from the
            // first pass.
            this.trainingPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideTrainingPresenterFactory.create(presenterModule, appDatabaseProvider, trainingManagerProvider, attachmentManagerProvider, changeMediatorProvider));
            this.documentManagerProvider = DoubleCheck.provider(ManagerModule_ProvideDocumentManagerFactory.create(managerModule, retrofitServiceProvider));
            // Takes the attachment manager from the first pass and the document manager from the
            // line above.
            this.filePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideFilePresenterFactory.create(presenterModule, attachmentManagerProvider, documentManagerProvider));
            this.legacyAvailabilityManagerProvider = DoubleCheck.provider(ManagerModule_ProvideLegacyAvailabilityManagerFactory.create(managerModule, retrofitServiceProvider));
            // Built from the legacy availability manager on the line above.
            this.newAvailabilityPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideNewAvailabilityPresenterFactory.create(presenterModule, appDatabaseProvider, legacyAvailabilityManagerProvider));
            this.shiftEditManagerProvider = DoubleCheck.provider(ManagerModule_ProvideShiftEditManagerFactory.create(managerModule, appDatabaseProvider));
            // Seven inputs, with the shift edit manager from the line above and the publish and
            // template managers from the first pass.
            this.shiftEditPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideShiftEditPresenterFactory.create(presenterModule, appDatabaseProvider, publishManagerProvider, shiftManagerProvider, templateManagerProvider, employeeManagerProvider, shiftEditManagerProvider, changeMediatorProvider));
            this.positionDetailsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidePositionDetailsPresenterFactory.create(presenterModule, appDatabaseProvider));
            this.notificationDataManagerProvider = DoubleCheck.provider(ManagerModule_ProvideNotificationDataManagerFactory.create(managerModule, appDatabaseProvider));
            // Built from the notification data manager on the line above, the same manager the
            // messaging service receives.
            this.notificationPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideNotificationPresenterFactory.create(presenterModule, appDatabaseProvider, notificationDataManagerProvider));
            // The survey tracker is built from the analytics reporter; the survey screens and the
            // shifts list fragment use it.
            this.surveyTrackerProvider = DoubleCheck.provider(AppModule_ProvideSurveyTrackerFactory.create(appModule, analyticsReporterProvider));
            this.leavePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLeavePresenterFactory.create(presenterModule, appDatabaseProvider, leaveTypeManagerProvider, staffManagerProvider));
            this.onboardingManagerProvider = DoubleCheck.provider(ManagerModule_ProvideOnboardingManagerFactory.create(managerModule, retrofitServiceProvider, companyManagerProvider, locationManagerProvider));
            // Needs the onboarding manager from the line above plus three first-pass providers.
            this.signUpPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideSignUpPresenterFactory.create(presenterModule, onboardingManagerProvider, accountManagerProvider, analyticsReporterProvider, eventTrackerProvider));
            // Last assignment; the edit shift and shift details fragments read this field.
            this.editingAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideEditingAnalyticsFactory.create(appModule, analyticsReporterProvider, appDatabaseProvider, shiftManagerProvider, changeMediatorProvider));
        }

        /**
         * Base fields and the shared drop/trade/release presenter.
         */
        public final FilterIncomingRequestsActivity injectFilterIncomingRequestsActivityMembers(FilterIncomingRequestsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.FilterIncomingRequestsActivity_MembersInjector.injectDropTradeReleasePresenter(activity, dropTradeReleasePresenterProvider.get());
            return activity;
        }

        /**
         * Base fields plus a fresh ViewModelFactory.
         */
        public final PartialShiftPickupActivity injectPartialShiftPickupActivityMembers(PartialShiftPickupActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.PartialShiftPickupActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * Sets the time-clock presenter, analytics reporter and a new factory, in that order.
         */
        public final com.zensato.apps.humandroid.fragment.timeclock.ClockInFragment injectClockInFragmentMembers(com.zensato.apps.humandroid.fragment.timeclock.ClockInFragment fragment) {
            com.zensato.apps.humandroid.fragment.timeclock.ClockInFragment_MembersInjector.injectTimeClockPresenter(fragment, timeClockPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.ClockInFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.ClockInFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void injectShiftEditActivity(ShiftEditActivity activity) {
            // Interface entry point; the shift edit activity receives only the base presenters.
            injectShiftEditActivityMembers(activity);
        }

        @Override
        public void injectStartupActivity(StartupActivity activity) {
            // Interface entry point that forwards to the members method for the startup activity.
            injectStartupActivityMembers(activity);
        }

        @Override
        public void injectDashboardActionsFragment(com.zensato.apps.humandroid.fragment.dashboard.DashboardActionsFragment fragment) {
            // Interface entry point; the actions fragment receives the permission checker.
            injectDashboardActionsFragmentMembers(fragment);
        }

        /**
         * Sets only the shared profile presenter.
         */
        public final com.zensato.apps.humandroid.fragment.signup.SignUpAccountFragment injectSignUpAccountFragmentMembers(com.zensato.apps.humandroid.fragment.signup.SignUpAccountFragment fragment) {
            com.zensato.apps.humandroid.fragment.signup.SignUpAccountFragment_MembersInjector.injectProfilePresenter(fragment, profilePresenterProvider.get());
            return fragment;
        }

        /**
         * Base fields plus a fresh ViewModelFactory.
         */
        public final FilterLeaveActivity injectFilterLeaveActivityMembers(FilterLeaveActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.leaves.FilterLeaveActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * Base fields and the shared staff presenter.
         */
        public final ParticipantsListActivity injectParticipantsListActivityMembers(ParticipantsListActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.conversations.ParticipantsListActivity_MembersInjector.injectStaffPresenter(activity, staffPresenterProvider.get());
            return activity;
        }

        /**
         * Sets only the shared time-clock presenter.
         */
        public final com.zensato.apps.humandroid.fragment.timeclock.TimeClockMapFragment injectTimeClockMapFragmentMembers(com.zensato.apps.humandroid.fragment.timeclock.TimeClockMapFragment fragment) {
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockMapFragment_MembersInjector.injectTimeClockPresenter(fragment, timeClockPresenterProvider.get());
            return fragment;
        }

        @Override
        public void injectShiftAcknowledgeActivity(ShiftAcknowledgeActivity activity) {
            // Interface entry point that forwards to the members method for the acknowledge
            // activity.
            injectShiftAcknowledgeActivityMembers(activity);
        }

        @Override
        public void injectQuizSliderActivity(QuizSliderActivity activity) {
            // Interface entry point; the quiz activity receives the training presenter.
            injectQuizSliderActivityMembers(activity);
        }

        @Override
        public void injectNewLeaveActivity(NewLeaveActivity activity) {
            // Interface entry point that forwards to the members method for the new-leave
            // activity.
            injectNewLeaveActivityMembers(activity);
        }

        /**
         * Sets the availability presenter, analytics reporter, staff manager and profile
         * presenter, all single instances.
         */
        public final com.zensato.apps.humandroid.fragment.availability.AvailabilityOverviewFragment injectAvailabilityOverviewFragmentMembers(com.zensato.apps.humandroid.fragment.availability.AvailabilityOverviewFragment fragment) {
            com.zensato.apps.humandroid.fragment.availability.AvailabilityOverviewFragment_MembersInjector.injectAvailabilityPresenter(fragment, availabilityPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.availability.AvailabilityOverviewFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            com.zensato.apps.humandroid.fragment.availability.AvailabilityOverviewFragment_MembersInjector.injectStaffManager(fragment, staffManagerProvider.get());
            com.zensato.apps.humandroid.fragment.availability.AvailabilityOverviewFragment_MembersInjector.injectProfilePresenter(fragment, profilePresenterProvider.get());
            return fragment;
        }

        /**
         * Base fields, then the drop/trade/release and staff presenters.
         */
        public final FilterRequestsActivity injectFilterRequestsActivityMembers(FilterRequestsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.FilterRequestsActivity_MembersInjector.injectDropTradeReleasePresenter(activity, dropTradeReleasePresenterProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.FilterRequestsActivity_MembersInjector.injectStaffPresenter(activity, staffPresenterProvider.get());
            return activity;
        }

        /**
         * Base fields plus a fresh ViewModelFactory, which can build the password view model among
         * others.
         */
        public final PasswordActivity injectPasswordActivityMembers(PasswordActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.login.PasswordActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        /**
         * Base fields and the shared time-clock presenter.
         */
        public final TimeClockSliderActivity injectTimeClockSliderActivityMembers(TimeClockSliderActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.TimeClockSliderActivity_MembersInjector.injectTimeClockPresenter(activity, timeClockPresenterProvider.get());
            return activity;
        }

        @Override
        public void injectProfileFragment(com.zensato.apps.humandroid.fragment.ProfileFragment fragment) {
            // Interface entry point that forwards to the members method for the profile fragment.
            injectProfileFragmentMembers(fragment);
        }

        @Override
        public void injectEmployeeNoteDetailsActivity(EmployeeNoteDetailsActivity activity) {
            // Interface entry point that forwards to the members method for the note details
            // activity.
            injectEmployeeNoteDetailsActivityMembers(activity);
        }

        @Override
        public void injectCustomFilterShiftTypeActivity(CustomFilterShiftTypeActivity activity) {
            // Interface entry point that forwards to the members method for the shift type filter.
            injectCustomFilterShiftTypeActivityMembers(activity);
        }

        /**
         * Base fields and the shared time-clock presenter.
         */
        public final AddBreakActivity injectAddBreakActivityMembers(AddBreakActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.timeclock.manage.AddBreakActivity_MembersInjector.injectTimeClockPresenter(activity, timeClockPresenterProvider.get());
            return activity;
        }

        /**
         * Sets the login presenter twice, through the base and own injectors; both get() calls
         * return the same instance.
         */
        public final ForgotPasswordActivity injectForgotPasswordActivityMembers(ForgotPasswordActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.ForgotPasswordActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            return activity;
        }

        /**
         * Base fields, a fresh ViewModelFactory and the shared change mediator.
         */
        public final PickupShiftsActivity injectPickupShiftsActivityMembers(PickupShiftsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.PickupShiftsActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            com.zensato.apps.humandroid.activity.schedule.PickupShiftsActivity_MembersInjector.injectChangeMediator(activity, changeMediatorProvider.get());
            return activity;
        }

        /**
         * Sets only a fresh ViewModelFactory.
         */
        public final TimecoWebWidgetFragment injectTimecoWebWidgetFragmentMembers(TimecoWebWidgetFragment fragment) {
            com.zensato.apps.humandroid.fragment.TimecoWebWidgetFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void injectTrainingTopicFragment(com.zensato.apps.humandroid.fragment.training.TrainingTopicFragment fragment) {
            // Interface entry point that forwards to the members method for the topic fragment.
            injectTrainingTopicFragmentMembers(fragment);
        }

        @Override
        public void injectShiftTemplateActivity(ShiftTemplateActivity activity) {
            // Interface entry point that forwards to the members method for the template activity.
            injectShiftTemplateActivityMembers(activity);
        }

        @Override
        public void injectLeaveListFragment(com.zensato.apps.humandroid.fragment.leaves.LeaveListFragment fragment) {
            // Interface entry point that forwards to the members method for the leave list
            // fragment.
            injectLeaveListFragmentMembers(fragment);
        }

        /**
         * Sets only the two base-activity fields.
         */
        public final AddEmployeeActivity injectAddEmployeeActivityMembers(AddEmployeeActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            return activity;
        }

        /**
         * Sets a new factory, then the custom filter presenter, change mediator, survey tracker
         * and permission checker.
         */
        public final com.zensato.apps.humandroid.fragment.shifts.ShiftsListFragment injectShiftsListFragmentMembers(com.zensato.apps.humandroid.fragment.shifts.ShiftsListFragment fragment) {
            com.zensato.apps.humandroid.fragment.shifts.ShiftsListFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            com.zensato.apps.humandroid.fragment.shifts.ShiftsListFragment_MembersInjector.injectCustomFilterPresenter(fragment, customFilterPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ShiftsListFragment_MembersInjector.injectChangeMediator(fragment, changeMediatorProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ShiftsListFragment_MembersInjector.injectSurveyTracker(fragment, surveyTrackerProvider.get());
            com.zensato.apps.humandroid.fragment.shifts.ShiftsListFragment_MembersInjector.injectPermissionChecker(fragment, permissionCheckerProvider.get());
            return fragment;
        }

        /**
         * Base fields, then the employee presenter and the position details presenter from the
         * second pass.
         */
        public final PositionDetailsActivity injectPositionDetailsActivityMembers(PositionDetailsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.PositionDetailsActivity_MembersInjector.injectEmployeePresenter(activity, employeePresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.PositionDetailsActivity_MembersInjector.injectPositionDetailsPresenter(activity, positionDetailsPresenterProvider.get());
            return activity;
        }

        /**
         * Sets five fields. The company settings manager is injected directly, and it is also an
         * input of the time-clock presenter set on the line before it.
         */
        public final com.zensato.apps.humandroid.fragment.timeclock.TimeClockMainFragment injectTimeClockMainFragmentMembers(com.zensato.apps.humandroid.fragment.timeclock.TimeClockMainFragment fragment) {
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockMainFragment_MembersInjector.injectTimeClockPresenter(fragment, timeClockPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockMainFragment_MembersInjector.injectCompanySettingsManager(fragment, companySettingsManagerProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockMainFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockMainFragment_MembersInjector.injectTimeClockEditPresenter(fragment, timeClockEditPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.timeclock.TimeClockMainFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void injectPickupShiftsActivity(PickupShiftsActivity activity) {
            // Interface entry point that forwards to the members method for the pickup activity.
            injectPickupShiftsActivityMembers(activity);
        }

        @Override
        public void injectTradeRequestActivity(TradeRequestActivity activity) {
            // Interface entry point; the trade request activity receives the drop/trade/release
            // presenter.
            injectTradeRequestActivityMembers(activity);
        }

        @Override
        public void injectOfflineScheduleFragment(com.zensato.apps.humandroid.fragment.offline.OfflineScheduleFragment fragment) {
            // Interface entry point that forwards to the members method for the offline schedule
            // fragment.
            injectOfflineScheduleFragmentMembers(fragment);
        }

        /**
         * Sets the profile and staff presenters and the analytics reporter.
         */
        public final com.zensato.apps.humandroid.fragment.staff.StaffDirectoryFragment injectStaffDirectoryFragmentMembers(com.zensato.apps.humandroid.fragment.staff.StaffDirectoryFragment fragment) {
            com.zensato.apps.humandroid.fragment.staff.StaffDirectoryFragment_MembersInjector.injectProfilePresenter(fragment, profilePresenterProvider.get());
            com.zensato.apps.humandroid.fragment.staff.StaffDirectoryFragment_MembersInjector.injectStaffPresenter(fragment, staffPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.staff.StaffDirectoryFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            return fragment;
        }

        /**
         * Base fields and the shared staff presenter.
         */
        public final GroupsAndIndividualsActivity injectGroupsAndIndividualsActivityMembers(GroupsAndIndividualsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.conversations.GroupsAndIndividualsActivity_MembersInjector.injectStaffPresenter(activity, staffPresenterProvider.get());
            return activity;
        }

        /**
         * Base fields and the shared schedule presenter, which is built over the publish manager.
         */
        public final PublishActivity injectPublishActivityMembers(PublishActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.PublishActivity_MembersInjector.injectSchedulePresenter(activity, schedulePresenterProvider.get());
            return activity;
        }

        /**
         * Base fields, then the training and file presenters and the permission checker; both
         * presenters are built over the same attachment manager.
         */
        public final TopicActivity injectTopicActivityMembers(TopicActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.training.TopicActivity_MembersInjector.injectTrainingPresenter(activity, trainingPresenterProvider.get());
            com.zensato.apps.humandroid.activity.training.TopicActivity_MembersInjector.injectFilePresenter(activity, filePresenterProvider.get());
            com.zensato.apps.humandroid.activity.training.TopicActivity_MembersInjector.injectPermissionChecker(activity, permissionCheckerProvider.get());
            return activity;
        }

        @Override
        public void injectSSOLoginActivity(SSOLoginActivity activity) {
            // Interface entry point that forwards to the members method for the SSO login
            // activity.
            injectSSOLoginActivityMembers(activity);
        }

        @Override
        public void injectStaffDetailsActivity(StaffDetailsActivity activity) {
            // Interface entry point that forwards to the members method for the staff details
            // activity.
            injectStaffDetailsActivityMembers(activity);
        }

        @Override
        public void injectLeaveConflictsActivity(LeaveConflictsActivity activity) {
            // Interface entry point that forwards to the members method for the leave conflicts
            // activity.
            injectLeaveConflictsActivityMembers(activity);
        }

        /**
         * Sets the time-clock presenter, location presenter and location manager; all three are
         * single instances, and the first two are built on the third.
         */
        public final com.zensato.apps.humandroid.fragment.bottomsheet.LocationBottomSheet injectLocationBottomSheetMembers(com.zensato.apps.humandroid.fragment.bottomsheet.LocationBottomSheet fragment) {
            com.zensato.apps.humandroid.fragment.bottomsheet.LocationBottomSheet_MembersInjector.injectTimeClockPresenter(fragment, timeClockPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.bottomsheet.LocationBottomSheet_MembersInjector.injectLocationPresenter(fragment, locationPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.bottomsheet.LocationBottomSheet_MembersInjector.injectLocationManager(fragment, locationManagerProvider.get());
            return fragment;
        }

        /**
         * Sets only the two base-activity fields.
         */
        public final HappyBirthmassActivity injectHappyBirthmassActivityMembers(HappyBirthmassActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            return activity;
        }

        /**
         * Base fields, then the schedule presenter, router, permission checker and the app
         * database directly, six fields in total.
         */
        public final PublishShiftsOverviewActivity injectPublishShiftsOverviewActivityMembers(PublishShiftsOverviewActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.notifications.PublishShiftsOverviewActivity_MembersInjector.injectSchedulePresenter(activity, schedulePresenterProvider.get());
            com.zensato.apps.humandroid.notifications.PublishShiftsOverviewActivity_MembersInjector.injectRouter(activity, routerProvider.get());
            com.zensato.apps.humandroid.notifications.PublishShiftsOverviewActivity_MembersInjector.injectPermissionChecker(activity, permissionCheckerProvider.get());
            com.zensato.apps.humandroid.notifications.PublishShiftsOverviewActivity_MembersInjector.injectAppDatabase(activity, appDatabaseProvider.get());
            return activity;
        }

        /**
         * Base fields, then the shift presenter and permission checker.
         */
        public final TradeReceiversActivity injectTradeReceiversActivityMembers(TradeReceiversActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.TradeReceiversActivity_MembersInjector.injectShiftPresenter(activity, shiftPresenterProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.TradeReceiversActivity_MembersInjector.injectPermissionChecker(activity, permissionCheckerProvider.get());
            return activity;
        }

        @Override
        public void injectSurveyFragment(com.zensato.apps.humandroid.fragment.survey.SurveyFragment fragment) {
            // Interface entry point that forwards to the members method for the survey fragment.
            injectSurveyFragmentMembers(fragment);
        }

        @Override
        public void injectTimeClockSliderActivity(TimeClockSliderActivity activity) {
            // Interface entry point that forwards to the members method for the time-clock slider.
            injectTimeClockSliderActivityMembers(activity);
        }

        @Override
        public void injectManagerTradeApproveActivity(ManagerTradeApproveActivity activity) {
            // Interface entry point that forwards to the members method for the trade approval
            // activity.
            injectManagerTradeApproveActivityMembers(activity);
        }

        /**
         * Base fields, then the location and position presenters.
         */
        public final AddNewLocationActivity injectAddNewLocationActivityMembers(AddNewLocationActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.AddNewLocationActivity_MembersInjector.injectLocationPresenter(activity, locationPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.AddNewLocationActivity_MembersInjector.injectPositionPresenter(activity, positionPresenterProvider.get());
            return activity;
        }

        /**
         * Base fields and the shared training presenter.
         */
        public final HomeworkActivity injectHomeworkActivityMembers(HomeworkActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.training.HomeworkActivity_MembersInjector.injectTrainingPresenter(activity, trainingPresenterProvider.get());
            return activity;
        }

        /**
         * Sets only the shared training presenter.
         */
        public final com.zensato.apps.humandroid.fragment.training.TrainingTopicFragment injectTrainingTopicFragmentMembers(com.zensato.apps.humandroid.fragment.training.TrainingTopicFragment fragment) {
            com.zensato.apps.humandroid.fragment.training.TrainingTopicFragment_MembersInjector.injectTrainingPresenter(fragment, trainingPresenterProvider.get());
            return fragment;
        }

        /**
         * Base fields and the shared drop/trade/release presenter.
         */
        public final TradeRequestActivity injectTradeRequestActivityMembers(TradeRequestActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.droptraderelese.TradeRequestActivity_MembersInjector.injectDropTradeReleasePresenter(activity, dropTradeReleasePresenterProvider.get());
            return activity;
        }

        @Override
        public void injectEmployeeDetailsFragment(com.zensato.apps.humandroid.fragment.staff.EmployeeDetailsFragment fragment) {
            // Interface entry point that forwards to the members method for the employee details
            // fragment.
            injectEmployeeDetailsFragmentMembers(fragment);
        }

        @Override
        public void injectLeaveRequestsFragment(com.zensato.apps.humandroid.fragment.leaves.LeaveRequestsFragment fragment) {
            // Interface entry point that forwards to the members method for the leave requests
            // fragment.
            injectLeaveRequestsFragmentMembers(fragment);
        }

        @Override
        public void injectDtrRequestsFragment(com.zensato.apps.humandroid.fragment.droptraderelease.DtrRequestsFragment fragment) {
            // Interface entry point that forwards to the members method for the requests fragment.
            injectDtrRequestsFragmentMembers(fragment);
        }

        /**
         * Base fields, then the location, position and employee presenters.
         */
        public final AddNewPositionActivity injectAddNewPositionActivityMembers(AddNewPositionActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.AddNewPositionActivity_MembersInjector.injectLocationPresenter(activity, locationPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.AddNewPositionActivity_MembersInjector.injectPositionPresenter(activity, positionPresenterProvider.get());
            com.zensato.apps.humandroid.activity.staff.AddNewPositionActivity_MembersInjector.injectEmployeePresenter(activity, employeePresenterProvider.get());
            return activity;
        }

        /**
         * Base fields, the shift presenter and the analytics reporter.
         */
        public final HoursStatisticsActivity injectHoursStatisticsActivityMembers(HoursStatisticsActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.HoursStatisticsActivity_MembersInjector.injectShiftPresenter(activity, shiftPresenterProvider.get());
            com.zensato.apps.humandroid.activity.schedule.HoursStatisticsActivity_MembersInjector.injectAnalyticsReporter(activity, analyticsReporterProvider.get());
            return activity;
        }

        /**
         * Base fields and the shared training presenter.
         */
        public final QuizSliderActivity injectQuizSliderActivityMembers(QuizSliderActivity activity) {
            BaseActivity_MembersInjector.injectLoginPresenter(activity, loginPresenterProvider.get());
            BaseActivity_MembersInjector.injectActivityPresenter(activity, activityPresenterProvider.get());
            com.zensato.apps.humandroid.activity.training.QuizSliderActivity_MembersInjector.injectTrainingPresenter(activity, trainingPresenterProvider.get());
            return activity;
        }

        /**
         * Sets five fields: the login presenter, device manager, analytics reporter, event tracker
         * and login manager. The login manager was itself built from that same device manager
         * instance.
         */
        public final TrialExpiredFragment injectTrialExpiredFragmentMembers(TrialExpiredFragment fragment) {
            com.zensato.apps.humandroid.fragment.TrialExpiredFragment_MembersInjector.injectLoginPresenter(fragment, loginPresenterProvider.get());
            com.zensato.apps.humandroid.fragment.TrialExpiredFragment_MembersInjector.injectDeviceManager(fragment, deviceManagerProvider.get());
            com.zensato.apps.humandroid.fragment.TrialExpiredFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
            com.zensato.apps.humandroid.fragment.TrialExpiredFragment_MembersInjector.injectEventTracker(fragment, eventTrackerProvider.get());
            com.zensato.apps.humandroid.fragment.TrialExpiredFragment_MembersInjector.injectLoginManager(fragment, loginManagerProvider.get());
            return fragment;
        }

        @Override
        public void injectRequestDetailsActivity(RequestDetailsActivity activity) {
            // Interface entry point that forwards to the members method for the request details
            // activity.
            injectRequestDetailsActivityMembers(activity);
        }

        @Override
        public void injectTrialExpiredFragment(TrialExpiredFragment fragment) {
            // Interface entry point that forwards to the members method for the trial fragment.
            injectTrialExpiredFragmentMembers(fragment);
        }

        @Override
        public void injectAvailabilityOverviewFragment(com.zensato.apps.humandroid.fragment.availability.AvailabilityOverviewFragment fragment) {
            // Interface entry point that forwards to the members method for the availability
            // overview fragment.
            injectAvailabilityOverviewFragmentMembers(fragment);
        }

        /**
         * Sets only the shared time-clock presenter, as the other time-clock bottom sheets do.
         */
        public final com.zensato.apps.humandroid.fragment.bottomsheet.ClockOutBottomSheet injectClockOutBottomSheetMembers(com.zensato.apps.humandroid.fragment.bottomsheet.ClockOutBottomSheet fragment) {
            com.zensato.apps.humandroid.fragment.bottomsheet.ClockOutBottomSheet_MembersInjector.injectTimeClockPresenter(fragment, timeClockPresenterProvider.get());
            return fragment;
        }

        /**
         * A service, not an activity, so no base presenters are set; it receives the notification
         * data manager from the second pass, the analytics reporter, the device manager and the
         * router.
         */
        public final HumanityMessagingService injectHumanityMessagingServiceMembers(HumanityMessagingService service) {
            com.zensato.apps.humandroid.notifications.HumanityMessagingService_MembersInjector.injectNotificationDataManager(service, notificationDataManagerProvider.get());
            com.zensato.apps.humandroid.notifications.HumanityMessagingService_MembersInjector.injectAnalyticsReporter(service, analyticsReporterProvider.get());
            com.zensato.apps.humandroid.notifications.HumanityMessagingService_MembersInjector.injectDeviceManager(service, deviceManagerProvider.get());
            com.zensato.apps.humandroid.notifications.HumanityMessagingService_MembersInjector.injectRouter(service, routerProvider.get());
            return service;
        }

        /**
         * Sets only the shared survey tracker.
         */
        public final com.zensato.apps.humandroid.fragment.survey.SurveyQuestionFragment injectSurveyQuestionFragmentMembers(com.zensato.apps.humandroid.fragment.survey.SurveyQuestionFragment fragment) {
            com.zensato.apps.humandroid.fragment.survey.SurveyQuestionFragment_MembersInjector.injectSurveyTracker(fragment, surveyTrackerProvider.get());
            return fragment;
        }

        /**
         * Sets five fields, including the database and Retrofit service directly and the account
         * manager built on both; all are single instances.
         */
        public final com.zensato.apps.humandroid.appwidget.WidgetDataLoader injectWidgetDataLoaderMembers(com.zensato.apps.humandroid.appwidget.WidgetDataLoader loader) {
            com.zensato.apps.humandroid.appwidget.WidgetDataLoader_MembersInjector.injectAppDatabase(loader, appDatabaseProvider.get());
            com.zensato.apps.humandroid.appwidget.WidgetDataLoader_MembersInjector.injectRetrofitService(loader, retrofitServiceProvider.get());
            com.zensato.apps.humandroid.appwidget.WidgetDataLoader_MembersInjector.injectShiftPresenter(loader, shiftPresenterProvider.get());
            com.zensato.apps.humandroid.appwidget.WidgetDataLoader_MembersInjector.injectAccountManager(loader, accountManagerProvider.get());
            com.zensato.apps.humandroid.appwidget.WidgetDataLoader_MembersInjector.injectAnalyticsReporter(loader, analyticsReporterProvider.get());
            return loader;
        }

        /**
         * Runs both passes in order. Swapping them would let initialize2 read null first-pass
         * fields such as appDatabaseProvider. The modules are not kept in fields; only the
         * providers built from them are stored.
         */
        public AppComponentImpl(AppModule appModule, PresenterModule presenterModule, ManagerModule managerModule) {
            initialize(appModule, presenterModule, managerModule);
            initialize2(appModule, presenterModule, managerModule);
        }
    }
}
