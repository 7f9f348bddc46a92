/*
 * Builds the app's object graph from an AppModule, a PresenterModule and a ManagerModule, and
 * hands the parts to activities, fragments, a messaging service and widget classes. Builder
 * refuses to build until all three modules are set. The private constructor runs initialize once,
 * and initialize assigns the Provider fields in the order their factories need. Each inject method
 * then calls get on these shared providers and writes the results into the target, through static
 * injector and setter helpers or straight into fields. Targets that use view models receive a
 * HumanityViewModelFactory over a freshly built class-to-provider map.
 */
package com.zensato.apps.humandroid.modules;

import androidx.lifecycle.ViewModel;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.processor.KtBootstrapManager;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.analytics.CrashLyticsHelper;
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
import com.zensato.apps.humandroid.fragment.EmployeeActionSheetInjector;
import com.zensato.apps.humandroid.fragment.dashboard.BirthdayDialogFragment;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardBottomSheetFragment;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardFragment;
import com.zensato.apps.humandroid.fragment.dashboard.BirthdayDialogFragmentInjector;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardBottomSheetFragmentInjector;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardFragmentInjector;
import com.zensato.apps.humandroid.fragment.dashboard.ShiftPickerBottomSheetInjector;
import com.zensato.apps.humandroid.fragment.dashboard.ShiftItemsBottomSheetInjector;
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
import com.zensato.apps.humandroid.viewmodels.BottomNavigationViewModelFactory;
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
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;
import com.zensato.apps.humandroid.presenter.NotificationPresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.viewmodels.TimecoWebWidgetViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.TimecoWebWidgetViewModel;
import com.zensato.apps.humandroid.viewmodels.clair.ClairViewModel;
import com.zensato.apps.humandroid.viewmodels.clair.ClairViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.leave.LeaveStatusViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.leave.LeaveStatusViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.DashboardShiftsBottomSheetViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.DashboardTasksBottomSheetViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.DashboardShiftsBottomSheetViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.shifts.DashboardTasksBottomSheetViewModelFactory;
import com.zensato.app.core.manager.AccountSetupManager;
import com.zensato.app.core.manager.VOneAvailabilityManager;
import com.zensato.app.core.manager.ContentFileManager;
import com.zensato.app.core.manager.ConversationManager;
import com.zensato.app.core.manager.CreateShiftManager;
import com.zensato.app.core.manager.DTRManager;
import com.zensato.app.core.manager.IntegrationChecker;
import com.zensato.app.core.manager.LeaveManager2;
import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.bootstrap.BootstrapHandler;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.app.core.manager.SalesManager;
import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.app.core.manager.TrainingManager;
import com.zensato.app.core.manager.WallPostsManager;
import com.zensato.apps.humandroid.presenter.DurationFormatter;
import com.zensato.apps.humandroid.activity.ForgotPasswordActivity;
import com.zensato.apps.humandroid.activity.ForgotPasswordActivityInjector;
import com.zensato.apps.humandroid.activity.MigrationActivity;
import com.zensato.apps.humandroid.activity.MigrationActivityInjector;
import com.zensato.apps.humandroid.activity.SignUpActivity;
import com.zensato.apps.humandroid.activity.availability.NewAvailabilityActivity;
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityDetailsActivity;
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityDetailsActivityInjector;
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityFilterActivity;
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityFilterActivityInjector;
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityRequestDetailsActivity;
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityRequestDetailsActivityInjector;
import com.zensato.apps.humandroid.activity.availability_v2.ChooseManageSortActivity;
import com.zensato.apps.humandroid.activity.availability_v2.ChooseManageSortActivityInjector;
import com.zensato.apps.humandroid.activity.availability_v2.EditAvailabilityActivity;
import com.zensato.apps.humandroid.activity.availability_v2.EmployeeAvailabilityActivity;
import com.zensato.apps.humandroid.activity.availability_v2.EmployeeAvailabilityActivityInjector;
import com.zensato.apps.humandroid.activity.conversations.ConversationListActivity;
import com.zensato.apps.humandroid.activity.conversations.GroupsAndIndividualsActivity;
import com.zensato.apps.humandroid.activity.conversations.NewConversationActivity;
import com.zensato.apps.humandroid.activity.conversations.ParticipantsListActivity;
import com.zensato.apps.humandroid.activity.conversations.ReplyConversationActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.DTRActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.DTRActivityFieldSetter;
import com.zensato.apps.humandroid.activity.droptraderelese.FilterIncomingRequestsActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.FilterRequestsActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.FilterRequestsActivityInjector;
import com.zensato.apps.humandroid.activity.droptraderelese.ManagerTradeApproveActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.ManagerTradeApproveActivityInjector;
import com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivityInjector;
import com.zensato.apps.humandroid.activity.droptraderelese.TradeReceiversActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.TradeReceiversActivityInjector;
import com.zensato.apps.humandroid.activity.droptraderelese.ReleaseRequestActivity;
import com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivity;
import com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivityInjector;
import com.zensato.apps.humandroid.activity.leaves.LeaveTypesActivity;
import com.zensato.apps.humandroid.activity.leaves.LeaveTypesActivityInjector;
import com.zensato.apps.humandroid.activity.leaves.LocationSelectActivity;
import com.zensato.apps.humandroid.activity.leaves.LocationSelectActivityInjector;
import com.zensato.apps.humandroid.activity.leaves.NewLeaveActivity;
import com.zensato.apps.humandroid.activity.leaves.NewLeaveActivityInjector;
import com.zensato.apps.humandroid.activity.login.PasswordActivity;
import com.zensato.apps.humandroid.activity.login.PasswordActivityInjector;
import com.zensato.apps.humandroid.activity.offline.OfflineNavigationMainActivity;
import com.zensato.apps.humandroid.activity.offline.OfflineStaffActivity;
import com.zensato.apps.humandroid.activity.onboarding.MoreConfigurationActivity;
import com.zensato.apps.humandroid.activity.onboarding.OnBoardingActivity;
import com.zensato.apps.humandroid.activity.schedule.AdvancedCreateActivity;
import com.zensato.apps.humandroid.activity.schedule.EmployeeBreaksActivity;
import com.zensato.apps.humandroid.activity.schedule.HoursStatisticsActivity;
import com.zensato.apps.humandroid.activity.schedule.HoursStatisticsInjector;
import com.zensato.apps.humandroid.activity.schedule.OpenRequestsActivity;
import com.zensato.apps.humandroid.activity.schedule.OpenSlotsActivity;
import com.zensato.apps.humandroid.activity.schedule.OpenSlotsInjector;
import com.zensato.apps.humandroid.activity.schedule.PartialShiftPickupActivity;
import com.zensato.apps.humandroid.activity.schedule.PickupShiftsActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftAcknowledgeActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftCreateActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftTagsSelectActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterEmployeesActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterEmployeesActivityInjector;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivityInjector;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterRemoteLocationsActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterRemoteLocationsActivityInjector;
import com.zensato.apps.humandroid.activity.schedule.tasks.ShiftTaskDetailsActivity;
import com.zensato.apps.humandroid.activity.schedule.tasks.ShiftTaskListActivity;
import com.zensato.apps.humandroid.activity.sso.TCPSSOLoginActivity;
import com.zensato.apps.humandroid.activity.staff.AddNewLocationActivity;
import com.zensato.apps.humandroid.activity.staff.LocateAddressActivity;
import com.zensato.apps.humandroid.activity.staff.LocationDetailsActivity;
import com.zensato.apps.humandroid.activity.staff.PositionDetailsActivity;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsInjector;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockSliderActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockSliderActivityInjector;
import com.zensato.apps.humandroid.activity.timeclock.manage.AddBreakActivity;
import com.zensato.apps.humandroid.activity.timeclock.manage.CustomFilterManageTimeClocksActivity;
import com.zensato.apps.humandroid.activity.training.HomeworkActivity;
import com.zensato.apps.humandroid.activity.training.HomeworkActivityInjector;
import com.zensato.apps.humandroid.activity.training.QuizSliderActivity;
import com.zensato.apps.humandroid.activity.training.QuizSliderActivityInjector;
import com.zensato.apps.humandroid.activity.training.SectionActivity;
import com.zensato.apps.humandroid.activity.training.SectionActivityInjector;
import com.zensato.apps.humandroid.activity.training.TopicActivity;
import com.zensato.apps.humandroid.activity.training.TopicActivityInjector;
import com.zensato.apps.humandroid.analytics.editing.ShiftEditReporter;
import com.zensato.apps.humandroid.analytics.survey.SurveyHandler;
import com.zensato.apps.humandroid.fragment.ShiftCreateFragment;
import com.zensato.apps.humandroid.fragment.ShiftDetailsFragment;
import com.zensato.apps.humandroid.fragment.TrialExpiredFragment;
import com.zensato.apps.humandroid.fragment.TrialExpiredFragmentInjector;
import com.zensato.apps.humandroid.fragment.adding.TextAddFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityTabsFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityWeeklyFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityWeeklyFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.availability.ManageAvailabilityFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.AddLocationFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.AddLocationFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.bottomsheet.AddNoteFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.AddNoteFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.bottomsheet.AddPositionFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.AddPositionFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.bottomsheet.AddTipsFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.AddTipsFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.conversations.ConversationFolderFragment;
import com.zensato.apps.humandroid.fragment.conversations.ConversationsFragment;
import com.zensato.apps.humandroid.fragment.conversations.InboxMainFragment;
import com.zensato.apps.humandroid.fragment.conversations.InboxOutboxFragment;
import com.zensato.apps.humandroid.fragment.conversations.InboxOutboxFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.conversations.MessageWallFragment;
import com.zensato.apps.humandroid.fragment.droptraderelease.ManageRequestsFragment;
import com.zensato.apps.humandroid.fragment.droptraderelease.ManageRequestsFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.droptraderelease.RequestsFragment;
import com.zensato.apps.humandroid.fragment.droptraderelease.RequestsFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.droptraderelease.RequestsMainFragment;
import com.zensato.apps.humandroid.fragment.files.FilesFragment;
import com.zensato.apps.humandroid.activity.schedule.EmployeeBreaksInjector;
import com.zensato.apps.humandroid.fragment.leaves.AllLeavesFragment;
import com.zensato.apps.humandroid.fragment.leaves.BalanceSheetFragment;
import com.zensato.apps.humandroid.fragment.leaves.BalanceSheetFragmentInjector;
import com.zensato.apps.humandroid.fragment.leaves.LeavesFragment;
import com.zensato.apps.humandroid.fragment.leaves.LeavesMainFragment;
import com.zensato.apps.humandroid.fragment.leaves.ManageLeavesFragment;
import com.zensato.apps.humandroid.fragment.offline.OfflineDashboardFragment;
import com.zensato.apps.humandroid.fragment.shifts.GridShiftsFragment;
import com.zensato.apps.humandroid.fragment.shifts.ShiftEditorFragment;
import com.zensato.apps.humandroid.fragment.shifts.ShiftFragment;
import com.zensato.apps.humandroid.fragment.signup.OnBoardingFragment;
import com.zensato.apps.humandroid.fragment.signup.OnBoardingFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.signup.SignUpCreateAccountFragment;
import com.zensato.apps.humandroid.fragment.signup.SignUpCreateAccountFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.signup.SignUpCreateBusinessFragment;
import com.zensato.apps.humandroid.fragment.signup.SignUpCreateBusinessFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.signup.SignUpFragment;
import com.zensato.apps.humandroid.fragment.signup.SignupFragment;
import com.zensato.apps.humandroid.fragment.signup.WelcomeFragment;
import com.zensato.apps.humandroid.fragment.staff.AddEmployeeFragment;
import com.zensato.apps.humandroid.fragment.staff.LocationStaffFragment;
import com.zensato.apps.humandroid.fragment.staff.NewPositionFragment;
import com.zensato.apps.humandroid.fragment.staff.NewPositionFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.staff.PositionEditFragment;
import com.zensato.apps.humandroid.activity.staff.EmployeeNoteDetailsInjector;
import com.zensato.apps.humandroid.activity.staff.EmployeeNotesInjector;
import com.zensato.apps.humandroid.fragment.staff.StaffDetailFragment;
import com.zensato.apps.humandroid.fragment.staff.StaffDetailFragmentInjector;
import com.zensato.apps.humandroid.fragment.staff.StaffDetailsFragment;
import com.zensato.apps.humandroid.fragment.staff.StaffDetailsFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.staff.StaffFragment;
import com.zensato.apps.humandroid.fragment.staff.StaffFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.staff.StaffListFragment;
import com.zensato.apps.humandroid.fragment.staff.StaffLocationsAndPositionsFragment;
import com.zensato.apps.humandroid.fragment.staff.StaffLocationsAndPositionsFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.staff.StaffMainFragment;
import com.zensato.apps.humandroid.fragment.survey.SurveyInfoDialogFragment;
import com.zensato.apps.humandroid.fragment.survey.SurveyRatingDialogFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockCaptureFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockCaptureFragmentInjector;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockTabsFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockPunchFragmentInjector;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockSummaryFragmentInjector;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragmentInjector;
import com.zensato.apps.humandroid.fragment.availability.FutureAvailabilityInjector;
import com.zensato.apps.humandroid.fragment.availability.WeeklyAvailabilityInjector;
import com.zensato.apps.humandroid.activity.timeclock.manage.CustomFilterPresenterSetter;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockSummaryFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockLocationFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockLocationFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockPhotoFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockPhotoFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockPunchFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockMainFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockMainFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.timeclock.ManageTimeClockFragment;
import com.zensato.apps.humandroid.fragment.timeclock.ManageTimeClockFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragmentTheSecond;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragmentTheSecond_MembersInjector;
import com.zensato.apps.humandroid.fragment.timeclock.TimesheetsFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimesheetsFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockListFragment;
import com.zensato.apps.humandroid.fragment.training.QuestionFragment;
import com.zensato.apps.humandroid.fragment.training.SectionListFragment;
import com.zensato.apps.humandroid.fragment.training.QuestionFragmentInjector;
import com.zensato.apps.humandroid.fragment.training.SectionListFragmentInjector;
import com.zensato.apps.humandroid.presenter.AccountPresenter;
import com.zensato.apps.humandroid.presenter.CustomFilterPresenter;
import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.presenter.FilePresenter;
import com.zensato.apps.humandroid.presenter.FileSharePresenter;
import com.zensato.apps.humandroid.presenter.FilterPresenter;
import com.zensato.apps.humandroid.presenter.ItemActionPresenter;
import com.zensato.apps.humandroid.presenter.KtShiftsPresenter;
import com.zensato.apps.humandroid.presenter.LeavesPresenter;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.OfflineDashboardPresenter;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.zensato.apps.humandroid.presenter.PreferencesPresenter;
import com.zensato.apps.humandroid.presenter.SalesPresenter;
import com.zensato.apps.humandroid.presenter.ShiftEditPresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;
import com.zensato.apps.humandroid.presenter.WallPostPresenter;
import com.zensato.apps.humandroid.presenter.WallPresenter;
import com.zensato.app.core.manager.ShiftManager;
import com.zensato.apps.humandroid.viewmodels.ManageTradeApproveViewModel;
import com.zensato.apps.humandroid.viewmodels.OfflineDashboardViewModel;
import com.zensato.apps.humandroid.viewmodels.PickupShiftViewModel;
import com.zensato.apps.humandroid.viewmodels.ShiftViewModel;
import com.zensato.apps.humandroid.viewmodels.availability.AvailabilityListViewModel;
import com.zensato.apps.humandroid.viewmodels.availability.AvailabilityViewModel;
import com.zensato.apps.humandroid.viewmodels.conversations.ConversationsViewModel;
import com.zensato.apps.humandroid.viewmodels.conversations.WallPostsViewModel;
import com.zensato.apps.humandroid.viewmodels.leave.FilterLeaveViewModel;
import com.zensato.apps.humandroid.viewmodels.leave.LeaveDetailsViewModel;
import com.zensato.apps.humandroid.viewmodels.leave.LeaveTypesViewModel;
import com.zensato.apps.humandroid.viewmodels.leave.LeaveViewModel;
import com.zensato.apps.humandroid.viewmodels.leave.LeavesMainViewModel;
import com.zensato.apps.humandroid.viewmodels.leave.LeavesViewModel;
import com.zensato.apps.humandroid.viewmodels.leave.NewLeaveViewModel;
import com.zensato.apps.humandroid.viewmodels.leave.ShiftsViewModel;
import com.zensato.apps.humandroid.viewmodels.login.PasswordViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.GridShiftsViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.OpenRequestsViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.PartialShiftPickupViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftCreateViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftCustomFilterViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftDetailsViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftEditViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftTypeFilterViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.tasks.ShiftTaskDetailsViewModel;
import com.zensato.apps.humandroid.viewmodels.shifts.tasks.ShiftTaskListViewModel;
import com.zensato.apps.humandroid.viewmodels.sso.TcpSsoLoginViewModel;
import com.zensato.apps.humandroid.viewmodels.staff.StaffLocationsViewModel;
import com.zensato.apps.humandroid.viewmodels.staff.StaffViewModel;
import com.zensato.apps.humandroid.viewmodels.timeclock.FirstTimeUserCheckViewModel;
import com.zensato.apps.humandroid.viewmodels.timeclock.FirstTimeUserViewModel;
import com.zensato.app.core.manager.HumanityNotificationManager;
import com.zensato.apps.humandroid.activity.AddingActivity;
import com.zensato.apps.humandroid.activity.NewMessageActivity;
import com.zensato.apps.humandroid.activity.NewMessageActivityInjector;
import com.zensato.apps.humandroid.activity.OneNoteToRuleThemAllActivity;
import com.zensato.apps.humandroid.activity.SplashActivity;
import com.zensato.apps.humandroid.activity.SplashActivity_MembersInjector;
import com.zensato.apps.humandroid.activity.availability_v2.ManageAvailabilityFilterActivity;
import com.zensato.apps.humandroid.activity.availability_v2.ManageAvailabilityFilterActivityInjector;
import com.zensato.apps.humandroid.activity.availability_v2.SubmitAvailabilityActivity;
import com.zensato.apps.humandroid.activity.availability_v2.SubmitAvailabilityActivityInjector;
import com.zensato.apps.humandroid.activity.droptraderelese.TradeRequestActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.TradeRequestActivityInjector;
import com.zensato.apps.humandroid.activity.leaves.FilterLeaveActivity;
import com.zensato.apps.humandroid.activity.leaves.FilterLeaveActivityInjector;
import com.zensato.apps.humandroid.activity.leaves.LeaveConflictsActivity;
import com.zensato.apps.humandroid.activity.leaves.LeaveConflictsActivityInjector;
import com.zensato.apps.humandroid.activity.schedule.PublishActivity;
import com.zensato.apps.humandroid.activity.schedule.RepeatActivity;
import com.zensato.apps.humandroid.activity.schedule.ScheduleBreaksActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftAssignActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftEditActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftTemplateActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterActivityInjector;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSetupActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSetupActivityInjector;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterShiftTypeActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterShiftTypeActivityInjector;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSkillsActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSkillsActivityInjector;
import com.zensato.apps.humandroid.activity.sso.SSODomainActivity;
import com.zensato.apps.humandroid.activity.sso.SSOLoginActivity;
import com.zensato.apps.humandroid.activity.staff.EditEmployeeActivity;
import com.zensato.apps.humandroid.activity.staff.EmployeeNoteDetailsActivity;
import com.zensato.apps.humandroid.activity.staff.EmployeeNotesActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivityInjector;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEditActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEditActivityInjector;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockInSliderActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockInSliderActivityInjector;
import com.zensato.apps.humandroid.fragment.adding.AddingTextFragment;
import com.zensato.apps.humandroid.fragment.adding.PositionAddFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityEditorFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityFutureFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityFutureFragment_MembersInjector;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityMainFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityManageFragment;
import com.zensato.apps.humandroid.fragment.availability.FutureAvailabilityFragment;
import com.zensato.apps.humandroid.fragment.availability.WeeklyAvailabilityFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.LocationPickerFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.LocationPickerFragmentInjector;
import com.zensato.apps.humandroid.fragment.bottomsheet.NoteFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.NoteFragmentInjector;
import com.zensato.apps.humandroid.fragment.bottomsheet.PositionPickerFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.PositionPickerFragmentInjector;
import com.zensato.apps.humandroid.fragment.bottomsheet.TipFragment;
import com.zensato.apps.humandroid.fragment.droptraderelease.DropTradeReleaseDetailFragment;
import com.zensato.apps.humandroid.fragment.droptraderelease.DropTradeReleaseListFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragment;
import com.zensato.apps.humandroid.viewmodels.timeclock.TimeClockAnalyticsViewModel;
import com.zensato.apps.humandroid.viewmodels.timeclock.TimeClockDetailsViewModel;

/**
 * The app component: builds the app's objects from the three modules and fills the injected
 * fields of the screens and fragments. Managers, presenters and services are one instance per
 * component; view models are new on every request.
 */
public final class AppComponent implements ComponentInjector {

    /**
     * Entry point for creating the component. The returned Builder starts with all three modules
     * unset.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects the three modules; build() refuses one left unset.
     */
    public static final class Builder {
        /**
         * Each module stays null until its setter runs, and build checks exactly these three
         * fields.
         */
        private AppModule appModule;
        private PresenterModule presenterModule;
        private ManagerModule managerModule;

        /**
         * checkNotNull throws NullPointerException on a null argument, so a null module can never
         * be stored. Calling a setter a second time replaces the earlier module.
         */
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

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing module class.
         * For example, setting only appModule and managerModule fails at the presenterModule
         * check, before any provider exists.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(presenterModule, PresenterModule.class);
            Preconditions.checkBuilderRequirement(managerModule, ManagerModule.class);
            return new AppComponent(appModule, presenterModule, managerModule);
        }
    }

    /**
     * These fields are assigned only inside initialize and never reassigned afterwards. The ones
     * wrapped in DoubleCheck hand out one shared instance. Plain lambdas and bare view model
     * factories build a new object on each get.
     */
    private Provider<RetrofitService> retrofitServiceProvider;
    private Provider<DatabaseManager> databaseManagerProvider;
    private Provider<AppPersistence> appPersistenceProvider;
    /**
     * AnalyticsReporter is a different object from the AnalyticsTracker in
     * analyticsTrackerProvider. TimesheetsFragment, SplashActivity, the signup and onboarding
     * fragments, NewPositionFragment and the shift fragments take this one; most other targets
     * take the tracker.
     */
    private Provider<AnalyticsReporter> analyticsReporterProvider;
    private Provider<CrashLyticsHelper> crashLyticsHelperProvider;
    private Provider<PermissionsManager> permissionsManagerProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<CrashLogger> crashLoggerProvider;
    /**
     * The core-library PerformanceTracker, distinct from the app analytics PerformanceTracker in
     * the next field. The staff, position, LocationManager2 and shift sync managers and the app
     * bootstrapper are built with this one.
     */
    private Provider<com.zensato.app.core.performance.PerformanceTracker> performanceProvider;
    /**
     * The app-level PerformanceTracker. The startup, login, dashboard and password view models,
     * MigrationActivity and SSOLoginActivity receive it.
     */
    private Provider<PerformanceTracker> performanceTrackerProvider;
    private Provider<ChangeMediator> changeMediatorProvider;
    private Provider<AppRouter> appRouterProvider;
    private Provider<PushTokenManager> pushTokenManagerProvider;
    private Provider<AccountManager> accountManagerProvider;
    private Provider<LoginManager> loginManagerProvider;
    private Provider<CompanyManager> companyManagerProvider;
    private Provider<StaffManager> staffManagerProvider;
    private Provider<PositionManager> positionManagerProvider;
    /**
     * Despite the plain name, this holds LocationManager2. The older LocationManager is in
     * olderLocationManagerProvider.
     */
    private Provider<LocationManager2> locationManagerProvider;
    /**
     * Holds TimeClockManager2. The plain TimeClockManager is in clockManagerProvider.
     */
    private Provider<TimeClockManager2> timeClockManagerProvider;
    private Provider<EmployeePermissionManager> employeePermissionManagerProvider;
    private Provider<EmployeeManager> employeeManagerProvider;
    private Provider<KtBootstrapManager> ktBootstrapManagerProvider;
    private Provider<BootstrapHandler> bootstrapHandlerProvider;
    private Provider<LoginPresenter> loginPresenterProvider;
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
    /**
     * TimeClockManager, the first version. The dashboard view model, TimeClockPresenter,
     * PreferencesPresenter, TimeClockDetailsViewModel and TimesheetsFragment use it.
     */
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
    private Provider<KtAvailabilityPresenter> ktAvailabilityPresenterProvider;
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
    private Provider<ConversationManager> conversationManagerProvider;
    private Provider<com.zensato.apps.humandroid.presenter.ConversationPresenter> conversationPresenterProvider;
    /**
     * PermissionManager from ManagerModule, separate from the PermissionsManager in
     * permissionsManagerProvider. The staff, leaves, position-employee and login presenters and
     * KtShiftFragment take this one.
     */
    private Provider<PermissionManager> permissionManagerProvider;
    private Provider<PositionEmployeePresenter> positionEmployeePresenterProvider;
    private Provider<com.zensato.apps.humandroid.presenter.RequestsPresenter> requestsPresenterProvider;
    private Provider<DTRManager> dTRManagerProvider;
    private Provider<DTRPresenter> dTRPresenterProvider;
    private Provider<EmployeeScheduleLoader> employeeScheduleLoaderProvider;
    private Provider<ItemActionPresenter> itemActionPresenterProvider;
    private Provider<StaffPresenter> staffPresenterProvider;
    private Provider<LeavesPresenter> leavesPresenterProvider;
    /**
     * Holds the older LocationManager. LocationPresenter, SalesManager, AddLocationFragment and
     * ShiftEditFragment use it instead of LocationManager2.
     */
    private Provider<LocationManager> olderLocationManagerProvider;
    private Provider<IntegrationChecker> integrationCheckerProvider;
    private Provider<ShiftPresenter> shiftPresenterProvider;
    private Provider<CreateShiftManager> createShiftManagerProvider;
    private Provider<ShiftEditPresenter> shiftEditPresenterProvider;
    private Provider<KtShiftsPresenter> ktShiftsPresenterProvider;
    private Provider<LocationPresenter> locationPresenterProvider;
    private Provider<PositionLoader> positionLoaderProvider;
    private Provider<com.zensato.apps.humandroid.presenter.PositionPresenter> positionPresenterProvider;
    private Provider<TimeClockPresenter2> timeClockPresenter2Provider;
    private Provider<com.zensato.apps.humandroid.presenter.TimeClockPresenter> timeClockPresenterProvider;
    private Provider<CustomFilterPresenter> customFilterPresenterProvider;
    private Provider<TrainingManager> trainingManagerProvider;
    private Provider<TrainingPresenter> trainingPresenterProvider;
    private Provider<ContentFileManager> contentFileManagerProvider;
    private Provider<FileSharePresenter> fileSharePresenterProvider;
    private Provider<ShiftEditReporter> shiftEditReporterProvider;
    private Provider<TokenRegisterManager> tokenRegisterManagerProvider;
    private Provider<VOneAvailabilityManager> vOneAvailabilityManagerProvider;
    private Provider<com.zensato.apps.humandroid.presenter.AvailabilityPresenter> availabilityPresenterProvider;
    private Provider<WallPostsManager> wallPostsManagerProvider;
    private Provider<WallPresenter> wallPresenterProvider;
    private Provider<WallPostPresenter> wallPostPresenterProvider;
    private Provider<FilePresenter> filePresenterProvider;
    private Provider<LeaveManager2> leaveManager2Provider;
    private Provider<DurationFormatter> durationFormatterProvider;
    private Provider<OfflineDashboardPresenter> offlineDashboardPresenterProvider;
    private Provider<FilterPresenter> filterPresenterProvider;
    private Provider<SurveyHandler> surveyHandlerProvider;
    private Provider<PreferencesManager> preferencesManagerProvider;
    private Provider<PreferencesPresenter> preferencesPresenterProvider;
    private Provider<SalesManager> salesManagerProvider;
    private Provider<SalesPresenter> salesPresenterProvider;
    private Provider<AccountSetupManager> accountSetupManagerProvider;
    private Provider<AccountPresenter> accountPresenterProvider;
    private Provider<ShiftManager> shiftManagerProvider;
    private Provider<AvailabilityListViewModel> availabilityListViewModelProvider;
    private Provider<AvailabilityViewModel> availabilityViewModelProvider;
    private Provider<ConversationsViewModel> conversationsViewModelProvider;
    private Provider<FilterLeaveViewModel> filterLeaveViewModelProvider;
    private Provider<FirstTimeUserCheckViewModel> firstTimeUserCheckViewModelProvider;
    private Provider<FirstTimeUserViewModel> firstTimeUserViewModelProvider;
    private Provider<GridShiftsViewModel> gridShiftsViewModelProvider;
    private Provider<LeaveDetailsViewModel> leaveDetailsViewModelProvider;
    private Provider<LeaveTypesViewModel> leaveTypesViewModelProvider;
    private Provider<LeaveViewModel> leaveViewModelProvider;
    private Provider<LeavesMainViewModel> leavesMainViewModelProvider;
    private Provider<LeavesViewModel> leavesViewModelProvider;
    private Provider<ManageTradeApproveViewModel> manageTradeApproveViewModelProvider;
    private Provider<OfflineDashboardViewModel> offlineDashboardViewModelProvider;
    private Provider<OpenRequestsViewModel> openRequestsViewModelProvider;
    private Provider<PartialShiftPickupViewModel> partialShiftPickupViewModelProvider;
    private Provider<PasswordViewModel> passwordViewModelProvider;
    private Provider<PickupShiftViewModel> pickupShiftViewModelProvider;
    private Provider<ShiftCreateViewModel> shiftCreateViewModelProvider;
    private Provider<ShiftCustomFilterViewModel> shiftCustomFilterViewModelProvider;
    private Provider<ShiftDetailsViewModel> shiftDetailsViewModelProvider;
    private Provider<ShiftEditViewModel> shiftEditViewModelProvider;
    private Provider<ShiftTaskDetailsViewModel> shiftTaskDetailsViewModelProvider;
    private Provider<ShiftTaskListViewModel> shiftTaskListViewModelProvider;
    private Provider<ShiftTypeFilterViewModel> shiftTypeFilterViewModelProvider;
    private Provider<ShiftViewModel> shiftViewModelProvider;
    private Provider<ShiftsViewModel> shiftsViewModelProvider;
    private Provider<StaffLocationsViewModel> staffLocationsViewModelProvider;
    private Provider<StaffViewModel> staffViewModelProvider;
    private Provider<TcpSsoLoginViewModel> tcpSsoLoginViewModelProvider;
    private Provider<WallPostsViewModel> wallPostsViewModelProvider;
    private Provider<NewLeaveViewModel> newLeaveViewModelProvider;
    private Provider<HumanityNotificationManager> humanityNotificationManagerProvider;
    private Provider<TimeClockDetailsViewModel> timeClockDetailsViewModelProvider;
    private Provider<TimeClockAnalyticsViewModel> timeClockAnalyticsViewModelProvider;

    /**
     * The constructor is private, so Builder.build is the only way in, and build always passes
     * three non-null modules.
     */
    private AppComponent(AppModule appModule, PresenterModule presenterModule, ManagerModule managerModule) {
        initialize(appModule, presenterModule, managerModule);
    }

    /**
     * A provider is created only after every provider it takes.
     */
    @SuppressWarnings("unchecked")
    private void initialize(AppModule appModule, PresenterModule presenterModule, ManagerModule managerModule) {
        // DoubleCheck.provider wraps a provider so that the first get builds the object under a
        // lock and later gets return that same object. The lambdas and method references in this
        // method call no module method until their first get.
        retrofitServiceProvider = DoubleCheck.provider(RetrofitServiceFactory.create(appModule));
        databaseManagerProvider = DoubleCheck.provider(DatabaseModuleFactory.create(appModule));
        // A method reference, so appModule.providePersistence runs on the first get of
        // appPersistenceProvider, not here.
        appPersistenceProvider = DoubleCheck.provider(appModule::providePersistence);
        analyticsReporterProvider = DoubleCheck.provider(appModule::provideAnalyticsReporter);
        crashLyticsHelperProvider = DoubleCheck.provider(appModule::provideCrashLyticsHelper);
        // These factory calls take Provider objects at once, so each argument must already be
        // assigned. databaseManagerProvider is set two statements above; with the two lines
        // swapped, PermissionsFactory would receive null.
        permissionsManagerProvider = DoubleCheck.provider(PermissionsFactory.create(appModule, databaseManagerProvider));
        analyticsTrackerProvider = DoubleCheck.provider(AnalyticsModuleFactory.create(appModule, permissionsManagerProvider));
        crashLoggerProvider = DoubleCheck.provider(CrashLoggerFactory.create(appModule));
        performanceProvider = DoubleCheck.provider(PerformanceTrackerFactory.create(appModule));
        // The app PerformanceTracker is built from the core tracker and the database manager, so
        // both are assigned before this line.
        performanceTrackerProvider = DoubleCheck.provider(EventAnalyticsFactory.create(appModule, performanceProvider, databaseManagerProvider));
        changeMediatorProvider = DoubleCheck.provider(ChangeMediatorFactory.create(appModule));
        appRouterProvider = DoubleCheck.provider(RoutingModuleFactory.create(appModule));

        // The ManagerModule section starts with pushTokenManager because the AccountManager
        // factory on the next statement takes it as an argument.
        pushTokenManagerProvider = DoubleCheck.provider(ManagerModule_ProvidePushTokenManagerFactory.create(managerModule, retrofitServiceProvider));
        accountManagerProvider = DoubleCheck.provider(ManagerModuleAccountFactory.create(managerModule, retrofitServiceProvider, databaseManagerProvider, pushTokenManagerProvider, permissionsManagerProvider));
        loginManagerProvider = DoubleCheck.provider(ProvideLoginManagerFactory.create(managerModule, retrofitServiceProvider, databaseManagerProvider));
        companyManagerProvider = DoubleCheck.provider(ProvideCompanyManagerFactory.create(managerModule, retrofitServiceProvider, databaseManagerProvider));
        staffManagerProvider = DoubleCheck.provider(ProvideStaffManagerFactory.create(managerModule, retrofitServiceProvider, databaseManagerProvider, performanceProvider));
        positionManagerProvider = DoubleCheck.provider(ProvidePositionManagerFactory.create(managerModule, databaseManagerProvider, retrofitServiceProvider, performanceProvider));
        locationManagerProvider = DoubleCheck.provider(ManagerModule_ProvideLocationManager2Factory.create(managerModule, databaseManagerProvider, retrofitServiceProvider, performanceProvider));
        timeClockManagerProvider = DoubleCheck.provider(ManagerModule_ProvideTimeClockManager2Factory.create(managerModule, retrofitServiceProvider, databaseManagerProvider));
        employeePermissionManagerProvider = DoubleCheck.provider(EmployeePermissionManagerFactory.create(managerModule, retrofitServiceProvider, databaseManagerProvider));
        employeeManagerProvider = DoubleCheck.provider(EmployeeManagerFactory.create(managerModule, retrofitServiceProvider, databaseManagerProvider, loginManagerProvider));
        // KtBootstrapManager takes the staff, position, LocationManager2, TimeClockManager2 and
        // employee permission managers, so those five are assigned just above it.
        ktBootstrapManagerProvider = DoubleCheck.provider(KtBootstrapManagerFactory.create(managerModule, staffManagerProvider, positionManagerProvider, locationManagerProvider, timeClockManagerProvider, employeePermissionManagerProvider));

        // localePresenter must come before appBootstrapperProvider, because BootstrapModuleFactory
        // on the next statement receives this provider object immediately.
        localePresenterProvider = DoubleCheck.provider(PresenterModule_ProvideLocalePresenterFactory.create(presenterModule, analyticsTrackerProvider, employeeManagerProvider, changeMediatorProvider));
        appBootstrapperProvider = DoubleCheck.provider(BootstrapModuleFactory.create(appModule, ktBootstrapManagerProvider, loginManagerProvider, companyManagerProvider, timeClockManagerProvider, databaseManagerProvider, performanceProvider, localePresenterProvider, permissionsManagerProvider));
        offlineModeControllerProvider = DoubleCheck.provider(OfflineModeControllerFactory.create(presenterModule, analyticsTrackerProvider));
        // userSyncPresenter follows the bootstrapper it depends on. Together with
        // offlineModeController, it is the pair injectBaseActivity writes into activities.
        userSyncPresenterProvider = DoubleCheck.provider(UserSyncPresenterFactory.create(presenterModule, loginManagerProvider, appBootstrapperProvider, databaseManagerProvider, crashLoggerProvider, analyticsTrackerProvider, accountManagerProvider));

        // Not wrapped in DoubleCheck, so each get builds a new StartupViewModel. Its nine
        // dependencies are all memoized singletons, so those instances share them.
        startupViewModelProvider = StartupViewModelFactory.create(databaseManagerProvider, analyticsTrackerProvider, crashLoggerProvider, permissionsManagerProvider, accountManagerProvider, appBootstrapperProvider, appRouterProvider, offlineModeControllerProvider, performanceTrackerProvider);
        loginViewModelProvider = LoginViewModelFactory.create(accountManagerProvider, appBootstrapperProvider, crashLoggerProvider, analyticsTrackerProvider, performanceTrackerProvider);

        // The main screen and its dashboard.
        dashboardManagerProvider = DoubleCheck.provider(() -> managerModule.provideDashboardManager(retrofitServiceProvider.get(), permissionsManagerProvider.get()));
        shiftSyncManagerProvider = DoubleCheck.provider(() -> managerModule.provideShiftSyncManager(retrofitServiceProvider.get(), databaseManagerProvider.get(), performanceProvider.get(), permissionsManagerProvider.get()));
        // shiftsManager calls get on the memoizing shiftSyncManagerProvider, so it holds the same
        // ShiftSyncManager that the presenters and view models below receive.
        shiftsManagerProvider = DoubleCheck.provider(() -> managerModule.provideShiftsManager(retrofitServiceProvider.get(), databaseManagerProvider.get(), performanceProvider.get(), shiftSyncManagerProvider.get(), permissionsManagerProvider.get()));
        tradeRequestManagerProvider = DoubleCheck.provider(() -> managerModule.provideTradeRequestManager(databaseManagerProvider.get(), retrofitServiceProvider.get()));
        clockManagerProvider = DoubleCheck.provider(() -> managerModule.provideTimeClockManager(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        ipManagerProvider = DoubleCheck.provider(() -> managerModule.provideIpManager(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        wallMessageManagerProvider = DoubleCheck.provider(() -> managerModule.provideWallMessageManager(retrofitServiceProvider.get()));
        // DashboardViewModel_Factory.create receives ten Provider objects right away, so each one
        // is assigned above this line. There is no DoubleCheck, so each dashboard view model is
        // new.
        dashboardViewModelProvider = DashboardViewModel_Factory.create(dashboardManagerProvider, shiftsManagerProvider, tradeRequestManagerProvider, clockManagerProvider, ipManagerProvider, wallMessageManagerProvider, performanceTrackerProvider, analyticsTrackerProvider, permissionsManagerProvider, databaseManagerProvider);
        // Same pattern as the dashboard: seven providers, all already assigned, and a new view
        // model per get.
        bottomNavigationViewModelProvider = BottomNavigationViewModelFactory.create(databaseManagerProvider, permissionsManagerProvider, pushTokenManagerProvider, analyticsTrackerProvider, accountManagerProvider, crashLoggerProvider, appBootstrapperProvider);

        // Notifications, settings, pay partner, web widgets and the home-screen widget.
        notificationManagerProvider = DoubleCheck.provider(() -> managerModule.provideNotificationManager2(databaseManagerProvider.get()));
        notificationPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideNotificationPresenter(databaseManagerProvider.get(), notificationManagerProvider.get()));
        fileManagerProvider = DoubleCheck.provider(() -> managerModule.provideFileManager(retrofitServiceProvider.get()));
        // EmployeePresenter gets StaffManager, FileManager and PermissionsManager. One instance
        // serves the notification screens, staff screens, action sheet and breaks screens.
        employeePresenterProvider = DoubleCheck.provider(() -> presenterModule.provideEmployeePresenter(databaseManagerProvider.get(), staffManagerProvider.get(), fileManagerProvider.get(), permissionsManagerProvider.get()));
        shiftManager2Provider = DoubleCheck.provider(() -> managerModule.provideShiftManager2(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        // ShiftPresenter2 and ShiftsPresenter on the line after both take the one ChangeMediator
        // instance that fragments and activities also receive.
        shiftPresenter2Provider = DoubleCheck.provider(() -> presenterModule.provideShiftPresenter2(databaseManagerProvider.get(), shiftSyncManagerProvider.get(), shiftManager2Provider.get(), shiftsManagerProvider.get(), changeMediatorProvider.get(), permissionsManagerProvider.get()));
        availabilityManagerProvider = DoubleCheck.provider(() -> managerModule.provideAvailabilityManager(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        ktAvailabilityPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideKtAvailabilityPresenter(databaseManagerProvider.get(), availabilityManagerProvider.get(), changeMediatorProvider.get(), permissionsManagerProvider.get()));
        ktStaffPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideKtStaffPresenter(databaseManagerProvider.get(), employeeManagerProvider.get(), loginManagerProvider.get(), employeePermissionManagerProvider.get(), analyticsTrackerProvider.get(), permissionsManagerProvider.get(), crashLoggerProvider.get()));
        tradeManagerProvider = DoubleCheck.provider(() -> managerModule.provideTradeManager(databaseManagerProvider.get(), retrofitServiceProvider.get(), shiftSyncManagerProvider.get(), shiftsManagerProvider.get(), permissionsManagerProvider.get()));
        taskManagerProvider = DoubleCheck.provider(() -> managerModule.provideTaskManager(retrofitServiceProvider.get()));
        shiftsPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideShiftsPresenter(databaseManagerProvider.get(), shiftSyncManagerProvider.get(), tradeManagerProvider.get(), timeClockManagerProvider.get(), shiftsManagerProvider.get(), changeMediatorProvider.get(), permissionsManagerProvider.get(), taskManagerProvider.get()));
        clairManagerProvider = DoubleCheck.provider(() -> managerModule.provideClairManager(retrofitServiceProvider.get()));
        // A method reference, so the Timeco service is only created when the Timeco repository is
        // first fetched; nothing else takes it.
        timecoRetrofitServiceProvider = DoubleCheck.provider(appModule::provideTimecoRetrofitService);
        timecoRepositoryProvider = DoubleCheck.provider(() -> managerModule.provideTimecoRepository(retrofitServiceProvider.get(), timecoRetrofitServiceProvider.get()));
        leaveManagerProvider = DoubleCheck.provider(() -> managerModule.provideLeaveManager(databaseManagerProvider.get(), retrofitServiceProvider.get()));
        // ClairViewModelFactory gets the same ChangeMediator and AccountManager providers as the
        // rest of the graph, so Clair view models see the shared instances.
        clairViewModelProvider = ClairViewModelFactory.create(clairManagerProvider, accountManagerProvider, changeMediatorProvider);
        timecoWebWidgetViewModelProvider = TimecoWebWidgetViewModelFactory.create(timecoRepositoryProvider);
        leaveStatusViewModelProvider = LeaveStatusViewModelFactory.create(databaseManagerProvider, leaveManagerProvider);
        // This takes shiftsPresenterProvider, which is assigned a few statements earlier. Moving
        // this line above it would pass null.
        dashboardShiftsBottomSheetViewModelProvider = DashboardShiftsBottomSheetViewModelFactory.create(databaseManagerProvider, permissionsManagerProvider, shiftsManagerProvider, shiftsPresenterProvider);
        dashboardTasksBottomSheetViewModelProvider = DashboardTasksBottomSheetViewModelFactory.create(shiftsManagerProvider, changeMediatorProvider, databaseManagerProvider, permissionsManagerProvider, tradeRequestManagerProvider);

        // The other screens' presenters and managers.
        conversationManagerProvider = DoubleCheck.provider(() -> managerModule.provideConversationManager(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        conversationPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideConversationPresenter(databaseManagerProvider.get(), conversationManagerProvider.get(), changeMediatorProvider.get()));
        // PermissionManager, separate from PermissionsManager; positionEmployee, staff, leaves and
        // login presenters read this one.
        permissionManagerProvider = DoubleCheck.provider(() -> managerModule.providePermissionManager(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        positionEmployeePresenterProvider = DoubleCheck.provider(() -> presenterModule.providePositionEmployeePresenter(databaseManagerProvider.get(), permissionManagerProvider.get()));
        requestsPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideRequestsPresenter(databaseManagerProvider.get(), tradeManagerProvider.get(), shiftSyncManagerProvider.get(), changeMediatorProvider.get(), permissionsManagerProvider.get(), shiftsManagerProvider.get()));
        // The provide method is named provideTDRManager but returns the DTRManager. DTRPresenter
        // and KtShiftsPresenter both get this single instance.
        dTRManagerProvider = DoubleCheck.provider(() -> managerModule.provideTDRManager(databaseManagerProvider.get(), retrofitServiceProvider.get(), shiftsManagerProvider.get()));
        dTRPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideTRDPresenter(appPersistenceProvider.get(), dTRManagerProvider.get(), shiftsManagerProvider.get()));
        employeeScheduleLoaderProvider = DoubleCheck.provider(() -> presenterModule.provideEmployeeScheduleLoader(databaseManagerProvider.get(), employeePermissionManagerProvider.get()));
        itemActionPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideItemActionPresenter(databaseManagerProvider.get(), permissionsManagerProvider.get()));
        // The same DatabaseManager singleton fills both the first and the last argument, because
        // both come from databaseManagerProvider.get.
        staffPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideStaffPresenter(databaseManagerProvider.get(), staffManagerProvider.get(), fileManagerProvider.get(), permissionManagerProvider.get(), employeeManagerProvider.get(), databaseManagerProvider.get()));
        leavesPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideLeavesPresenter(databaseManagerProvider.get(), leaveManagerProvider.get(), permissionManagerProvider.get()));
        olderLocationManagerProvider = DoubleCheck.provider(() -> managerModule.provideLocationManager(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        integrationCheckerProvider = DoubleCheck.provider(() -> managerModule.provideIntegrationChecker(databaseManagerProvider.get()));
        shiftPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideShiftPresenter(databaseManagerProvider.get(), shiftManager2Provider.get(), shiftSyncManagerProvider.get(), taskManagerProvider.get(), staffManagerProvider.get(), integrationCheckerProvider.get(), changeMediatorProvider.get()));
        createShiftManagerProvider = DoubleCheck.provider(() -> managerModule.provideCreateShiftManager(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        shiftEditPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideShiftEditPresenter(databaseManagerProvider.get(), createShiftManagerProvider.get(), shiftsManagerProvider.get(), taskManagerProvider.get(), staffManagerProvider.get()));
        ktShiftsPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideKtShiftsPresenter(appPersistenceProvider.get(), shiftsManagerProvider.get(), dTRManagerProvider.get()));
        // preferencesManagerProvider is assigned later in initialize and still works here. The
        // lambda reads it on the first get of locationPresenterProvider, which happens only after
        // initialize has finished.
        locationPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideLocationPresenter(databaseManagerProvider.get(), olderLocationManagerProvider.get(), preferencesManagerProvider.get(), positionManagerProvider.get()));
        positionLoaderProvider = DoubleCheck.provider(() -> presenterModule.providePositionLoader(databaseManagerProvider.get(), positionManagerProvider.get()));
        positionPresenterProvider = DoubleCheck.provider(() -> presenterModule.providePositionPresenter(databaseManagerProvider.get(), positionManagerProvider.get()));
        // The first get of TimeClockPresenter2 also builds LocationPresenter if it is not built
        // yet. That in turn builds the older LocationManager, PreferencesManager and
        // PositionManager.
        timeClockPresenter2Provider = DoubleCheck.provider(() -> presenterModule.provideTimeClockPresenter2(databaseManagerProvider.get(), timeClockManagerProvider.get(), locationPresenterProvider.get()));
        // TimeClockPresenter takes both clock managers: TimeClockManager from clockManagerProvider
        // and TimeClockManager2 from timeClockManagerProvider.
        timeClockPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideTimeClockPresenter(databaseManagerProvider.get(), clockManagerProvider.get(), timeClockManagerProvider.get(), analyticsTrackerProvider.get()));
        customFilterPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideCustomFilterPresenter(databaseManagerProvider.get()));
        trainingManagerProvider = DoubleCheck.provider(() -> managerModule.provideTrainingManager(retrofitServiceProvider.get()));
        trainingPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideTrainingPresenter(databaseManagerProvider.get(), trainingManagerProvider.get(), fileManagerProvider.get(), changeMediatorProvider.get()));
        contentFileManagerProvider = DoubleCheck.provider(() -> managerModule.provideContentFileManager(retrofitServiceProvider.get()));
        fileSharePresenterProvider = DoubleCheck.provider(() -> presenterModule.provideFileSharePresenter(fileManagerProvider.get(), contentFileManagerProvider.get()));
        // ShiftEditReporter comes from appModule and is built on the shared analytics tracker,
        // database, ShiftSyncManager and ChangeMediator.
        shiftEditReporterProvider = DoubleCheck.provider(() -> appModule.provideEditingAnalytics(analyticsTrackerProvider.get(), databaseManagerProvider.get(), shiftSyncManagerProvider.get(), changeMediatorProvider.get()));
        tokenRegisterManagerProvider = DoubleCheck.provider(() -> managerModule.provideTokenRegisterManager(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        vOneAvailabilityManagerProvider = DoubleCheck.provider(() -> managerModule.provideVOneAvailabilityManager(retrofitServiceProvider.get()));
        availabilityPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideAvailabilityPresenter(databaseManagerProvider.get(), vOneAvailabilityManagerProvider.get()));
        wallPostsManagerProvider = DoubleCheck.provider(() -> managerModule.provideWallPostsManager(appPersistenceProvider.get(), retrofitServiceProvider.get()));
        wallPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideWallPresenter(appPersistenceProvider.get(), wallPostsManagerProvider.get()));
        wallPostPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideWallPostPresenter(wallMessageManagerProvider.get(), changeMediatorProvider.get()));
        filePresenterProvider = DoubleCheck.provider(() -> presenterModule.provideFilePresenter(fileManagerProvider.get()));
        leaveManager2Provider = DoubleCheck.provider(() -> managerModule.provideLeaveManager2(retrofitServiceProvider.get()));
        durationFormatterProvider = DoubleCheck.provider(() -> presenterModule.provideDurationFormatter(databaseManagerProvider.get(), leaveManager2Provider.get(), employeePermissionManagerProvider.get()));
        offlineDashboardPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideOfflineDashboardPresenter(databaseManagerProvider.get(), shiftSyncManagerProvider.get(), permissionsManagerProvider.get()));
        filterPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideFilterPresenter(databaseManagerProvider.get(), permissionsManagerProvider.get()));
        // SurveyHandler wraps the shared AnalyticsTracker. GridShiftsFragment and both survey
        // dialogs receive this one instance.
        surveyHandlerProvider = DoubleCheck.provider(() -> appModule.provideSurveyAnalytics(analyticsTrackerProvider.get()));
        preferencesManagerProvider = DoubleCheck.provider(() -> managerModule.providePreferencesManager(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        // bootstrapHandler reads ktBootstrapManager, AccountManager, PreferencesManager,
        // TimeClockManager2 and the database when it is first fetched, which happens through
        // loginPresenterProvider.
        bootstrapHandlerProvider = DoubleCheck.provider(() -> appModule.provideBootstrapHandler(ktBootstrapManagerProvider.get(), accountManagerProvider.get(), preferencesManagerProvider.get(), timeClockManagerProvider.get(), databaseManagerProvider.get()));
        // LoginPresenter's only user in this component is SplashActivity. Its first get pulls in
        // the bootstrap chain.
        loginPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideLoginPresenter(accountManagerProvider.get(), bootstrapHandlerProvider.get(), preferencesManagerProvider.get(), permissionManagerProvider.get(), appPersistenceProvider.get(), crashLyticsHelperProvider.get(), analyticsReporterProvider.get()));
        preferencesPresenterProvider = DoubleCheck.provider(() -> presenterModule.providePreferencesPresenter(appPersistenceProvider.get(), preferencesManagerProvider.get(), clockManagerProvider.get()));
        // SalesManager uses the older LocationManager. AccountSetupManager on the next lines uses
        // LocationManager2.
        salesManagerProvider = DoubleCheck.provider(() -> managerModule.provideSalesManager(retrofitServiceProvider.get(), preferencesManagerProvider.get(), olderLocationManagerProvider.get()));
        salesPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideSalesPresenter(salesManagerProvider.get(), accountManagerProvider.get(), analyticsReporterProvider.get(), crashLyticsHelperProvider.get()));
        accountSetupManagerProvider = DoubleCheck.provider(() -> managerModule.provideAccountSetupManager(retrofitServiceProvider.get(), companyManagerProvider.get(), locationManagerProvider.get()));
        accountPresenterProvider = DoubleCheck.provider(() -> presenterModule.provideAccountPresenter(accountSetupManagerProvider.get(), loginManagerProvider.get(), analyticsTrackerProvider.get(), crashLoggerProvider.get()));

        // The view models the other screens ask the factory for; new on every request.
        shiftManagerProvider = DoubleCheck.provider(() -> managerModule.provideShiftManager(retrofitServiceProvider.get(), databaseManagerProvider.get()));
        // Plain lambdas without DoubleCheck, so each get calls new and returns a fresh view model.
        // Two such view models still share one AvailabilityManager and one DatabaseManager,
        // because those come from memoized providers.
        availabilityListViewModelProvider = () -> new AvailabilityListViewModel(databaseManagerProvider.get(), availabilityManagerProvider.get());
        // AvailabilityViewModel wraps the single KtAvailabilityPresenter that many availability
        // screens also receive directly.
        availabilityViewModelProvider = () -> new AvailabilityViewModel(ktAvailabilityPresenterProvider.get());
        conversationsViewModelProvider = () -> new ConversationsViewModel(databaseManagerProvider.get(), conversationManagerProvider.get());
        // FilterLeaveViewModel takes LocationPresenter, so its first creation can trigger the
        // LocationPresenter chain.
        filterLeaveViewModelProvider = () -> new FilterLeaveViewModel(databaseManagerProvider.get(), locationPresenterProvider.get(), permissionsManagerProvider.get());
        firstTimeUserCheckViewModelProvider = () -> new FirstTimeUserCheckViewModel(permissionsManagerProvider.get());
        firstTimeUserViewModelProvider = () -> new FirstTimeUserViewModel(permissionsManagerProvider.get());
        // GridShiftsViewModel draws nine singletons, among them ShiftsPresenter, FilterPresenter,
        // LeaveManager and AvailabilityManager.
        gridShiftsViewModelProvider = () -> new GridShiftsViewModel(databaseManagerProvider.get(), shiftsPresenterProvider.get(), filterPresenterProvider.get(), shiftSyncManagerProvider.get(), analyticsTrackerProvider.get(), permissionsManagerProvider.get(), leaveManagerProvider.get(), availabilityManagerProvider.get(), shiftsManagerProvider.get());
        leaveDetailsViewModelProvider = () -> new LeaveDetailsViewModel(databaseManagerProvider.get(), leaveManagerProvider.get(), permissionsManagerProvider.get(), analyticsTrackerProvider.get(), changeMediatorProvider.get());
        leaveTypesViewModelProvider = () -> new LeaveTypesViewModel(databaseManagerProvider.get(), leaveManagerProvider.get());
        leaveViewModelProvider = () -> new LeaveViewModel(databaseManagerProvider.get(), permissionsManagerProvider.get(), leaveManager2Provider.get());
        leavesMainViewModelProvider = () -> new LeavesMainViewModel(databaseManagerProvider.get(), permissionsManagerProvider.get(), leaveManagerProvider.get());
        leavesViewModelProvider = () -> new LeavesViewModel(databaseManagerProvider.get(), permissionsManagerProvider.get(), leaveManagerProvider.get());
        // ManageTradeApproveViewModel works through TradeRequestManager rather than TradeManager.
        manageTradeApproveViewModelProvider = () -> new ManageTradeApproveViewModel(tradeRequestManagerProvider.get(), changeMediatorProvider.get(), shiftSyncManagerProvider.get(), databaseManagerProvider.get(), permissionsManagerProvider.get(), analyticsTrackerProvider.get(), shiftsManagerProvider.get());
        offlineDashboardViewModelProvider = () -> new OfflineDashboardViewModel(databaseManagerProvider.get(), employeePermissionManagerProvider.get(), offlineDashboardPresenterProvider.get());
        openRequestsViewModelProvider = () -> new OpenRequestsViewModel(databaseManagerProvider.get(), permissionsManagerProvider.get(), shiftsManagerProvider.get(), changeMediatorProvider.get(), analyticsTrackerProvider.get());
        partialShiftPickupViewModelProvider = () -> new PartialShiftPickupViewModel(databaseManagerProvider.get(), shiftsManagerProvider.get(), permissionsManagerProvider.get(), changeMediatorProvider.get(), analyticsTrackerProvider.get());
        // PasswordViewModel mirrors the login view model's dependencies: account, bootstrapper,
        // crash logger, tracker and the app PerformanceTracker.
        passwordViewModelProvider = () -> new PasswordViewModel(accountManagerProvider.get(), appBootstrapperProvider.get(), crashLoggerProvider.get(), analyticsTrackerProvider.get(), performanceTrackerProvider.get());
        pickupShiftViewModelProvider = () -> new PickupShiftViewModel(databaseManagerProvider.get(), shiftsManagerProvider.get(), tradeManagerProvider.get(), shiftsPresenterProvider.get(), analyticsTrackerProvider.get(), permissionsManagerProvider.get());
        // ShiftCreateViewModel is the only view model here that takes ShiftManager from
        // shiftManagerProvider.
        shiftCreateViewModelProvider = () -> new ShiftCreateViewModel(databaseManagerProvider.get(), shiftManagerProvider.get(), staffManagerProvider.get(), shiftsManagerProvider.get(), shiftSyncManagerProvider.get(), permissionsManagerProvider.get());
        shiftCustomFilterViewModelProvider = () -> new ShiftCustomFilterViewModel(permissionsManagerProvider.get());
        shiftDetailsViewModelProvider = () -> new ShiftDetailsViewModel(permissionsManagerProvider.get(), shiftsPresenterProvider.get(), requestsPresenterProvider.get(), analyticsTrackerProvider.get(), shiftSyncManagerProvider.get(), shiftsManagerProvider.get(), databaseManagerProvider.get(), changeMediatorProvider.get());
        shiftEditViewModelProvider = () -> new ShiftEditViewModel(permissionsManagerProvider.get(), databaseManagerProvider.get(), shiftsManagerProvider.get());
        shiftTaskDetailsViewModelProvider = () -> new ShiftTaskDetailsViewModel(databaseManagerProvider.get(), analyticsTrackerProvider.get(), shiftsManagerProvider.get(), changeMediatorProvider.get());
        shiftTaskListViewModelProvider = () -> new ShiftTaskListViewModel(databaseManagerProvider.get(), shiftsManagerProvider.get(), analyticsTrackerProvider.get(), changeMediatorProvider.get());
        shiftTypeFilterViewModelProvider = () -> new ShiftTypeFilterViewModel(permissionsManagerProvider.get());
        shiftViewModelProvider = () -> new ShiftViewModel(databaseManagerProvider.get(), shiftsPresenterProvider.get(), shiftSyncManagerProvider.get(), analyticsTrackerProvider.get(), permissionsManagerProvider.get());
        shiftsViewModelProvider = () -> new ShiftsViewModel(databaseManagerProvider.get(), permissionsManagerProvider.get(), shiftsManagerProvider.get());
        // StaffLocationsViewModel gets LocationManager2 from locationManagerProvider.
        staffLocationsViewModelProvider = () -> new StaffLocationsViewModel(databaseManagerProvider.get(), locationManagerProvider.get(), companyManagerProvider.get(), positionManagerProvider.get());
        staffViewModelProvider = () -> new StaffViewModel(databaseManagerProvider.get(), staffManagerProvider.get());
        // TcpSsoLoginViewModel combines AccountManager with TimecoRepository, so its first
        // creation can create the Timeco service.
        tcpSsoLoginViewModelProvider = () -> new TcpSsoLoginViewModel(accountManagerProvider.get(), timecoRepositoryProvider.get(), analyticsTrackerProvider.get(), crashLoggerProvider.get(), appBootstrapperProvider.get());
        wallPostsViewModelProvider = () -> new WallPostsViewModel(databaseManagerProvider.get(), wallMessageManagerProvider.get());
        newLeaveViewModelProvider = () -> new NewLeaveViewModel(databaseManagerProvider.get(), permissionsManagerProvider.get(), leaveManagerProvider.get());

        // The other screens' presenters and managers.
        humanityNotificationManagerProvider = DoubleCheck.provider(ManagerModule_ProvideNotificationManagerFactory.create(managerModule, retrofitServiceProvider, databaseManagerProvider));
        // TimeClockDetailsViewModel takes TimeClockManager from clockManagerProvider and
        // LocationManager2.
        timeClockDetailsViewModelProvider = () -> new TimeClockDetailsViewModel(permissionsManagerProvider.get(), clockManagerProvider.get(), locationManagerProvider.get(), shiftsManagerProvider.get(), databaseManagerProvider.get(), analyticsTrackerProvider.get());
        timeClockAnalyticsViewModelProvider = () -> new TimeClockAnalyticsViewModel(permissionsManagerProvider.get(), analyticsTrackerProvider.get());
    }

    /**
     * Maps each view model class to the provider that builds it.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
        // A new HashMap is built on each call, keyed by view model class. A view model provider
        // added to initialize also needs an entry here, or the map handed to the factory has no
        // provider for that class.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new HashMap<>();
        // The raw (Provider) cast is needed because Provider<StartupViewModel> is not a
        // Provider<ViewModel> in Java generics. The provider still returns a StartupViewModel.
        map.put(StartupViewModel.class, (Provider) startupViewModelProvider);
        map.put(LoginViewModel.class, (Provider) loginViewModelProvider);
        map.put(DashboardViewModel.class, (Provider) dashboardViewModelProvider);
        map.put(BottomNavigationViewModel.class, (Provider) bottomNavigationViewModelProvider);
        map.put(ClairViewModel.class, (Provider) clairViewModelProvider);
        map.put(TimecoWebWidgetViewModel.class, (Provider) timecoWebWidgetViewModelProvider);
        map.put(LeaveStatusViewModel.class, (Provider) leaveStatusViewModelProvider);
        map.put(DashboardShiftsBottomSheetViewModel.class, (Provider) dashboardShiftsBottomSheetViewModelProvider);
        map.put(DashboardTasksBottomSheetViewModel.class, (Provider) dashboardTasksBottomSheetViewModelProvider);
        map.put(AvailabilityListViewModel.class, (Provider) availabilityListViewModelProvider);
        map.put(AvailabilityViewModel.class, (Provider) availabilityViewModelProvider);
        map.put(ConversationsViewModel.class, (Provider) conversationsViewModelProvider);
        map.put(FilterLeaveViewModel.class, (Provider) filterLeaveViewModelProvider);
        map.put(FirstTimeUserCheckViewModel.class, (Provider) firstTimeUserCheckViewModelProvider);
        map.put(FirstTimeUserViewModel.class, (Provider) firstTimeUserViewModelProvider);
        map.put(GridShiftsViewModel.class, (Provider) gridShiftsViewModelProvider);
        map.put(LeaveDetailsViewModel.class, (Provider) leaveDetailsViewModelProvider);
        map.put(LeaveTypesViewModel.class, (Provider) leaveTypesViewModelProvider);
        map.put(LeaveViewModel.class, (Provider) leaveViewModelProvider);
        map.put(LeavesMainViewModel.class, (Provider) leavesMainViewModelProvider);
        map.put(LeavesViewModel.class, (Provider) leavesViewModelProvider);
        map.put(ManageTradeApproveViewModel.class, (Provider) manageTradeApproveViewModelProvider);
        map.put(OfflineDashboardViewModel.class, (Provider) offlineDashboardViewModelProvider);
        map.put(OpenRequestsViewModel.class, (Provider) openRequestsViewModelProvider);
        map.put(PartialShiftPickupViewModel.class, (Provider) partialShiftPickupViewModelProvider);
        map.put(PasswordViewModel.class, (Provider) passwordViewModelProvider);
        map.put(PickupShiftViewModel.class, (Provider) pickupShiftViewModelProvider);
        map.put(ShiftCreateViewModel.class, (Provider) shiftCreateViewModelProvider);
        map.put(ShiftCustomFilterViewModel.class, (Provider) shiftCustomFilterViewModelProvider);
        map.put(ShiftDetailsViewModel.class, (Provider) shiftDetailsViewModelProvider);
        map.put(ShiftEditViewModel.class, (Provider) shiftEditViewModelProvider);
        map.put(ShiftTaskDetailsViewModel.class, (Provider) shiftTaskDetailsViewModelProvider);
        map.put(ShiftTaskListViewModel.class, (Provider) shiftTaskListViewModelProvider);
        map.put(ShiftTypeFilterViewModel.class, (Provider) shiftTypeFilterViewModelProvider);
        map.put(ShiftViewModel.class, (Provider) shiftViewModelProvider);
        map.put(ShiftsViewModel.class, (Provider) shiftsViewModelProvider);
        map.put(StaffLocationsViewModel.class, (Provider) staffLocationsViewModelProvider);
        map.put(StaffViewModel.class, (Provider) staffViewModelProvider);
        map.put(TcpSsoLoginViewModel.class, (Provider) tcpSsoLoginViewModelProvider);
        map.put(WallPostsViewModel.class, (Provider) wallPostsViewModelProvider);
        map.put(NewLeaveViewModel.class, (Provider) newLeaveViewModelProvider);
        map.put(TimeClockDetailsViewModel.class, (Provider) timeClockDetailsViewModelProvider);
        map.put(TimeClockAnalyticsViewModel.class, (Provider) timeClockAnalyticsViewModelProvider);
        return map;
    }

    /**
     * Each injected screen gets its own factory over the shared providers.
     */
    private HumanityViewModelFactory viewModelFactory() {
        // Each call creates a new factory and a new map. The providers inside are this component's
        // fields, so singletons reached through view models are shared across screens.
        return new HumanityViewModelFactory(viewModelProviderMap());
    }

    /**
     * Writes OfflineModeController as the primary presenter and UserSyncPresenter as the secondary
     * one. The activity inject methods below call this before setting their own fields; fragments,
     * the service and the widget classes skip it.
     */
    private void injectBaseActivity(BaseActivity activity) {
        BaseActivityInjector.injectPrimaryPresenter(activity, offlineModeControllerProvider.get());
        BaseActivityInjector.injectSecondaryPresenter(activity, userSyncPresenterProvider.get());
    }

    /**
     * StartupActivity gets the base fields, then a factory passed through StartupViewModelSetter.
     * The factory's map sends StartupViewModel to a provider that is not memoized.
     */
    @Override
    public void inject(StartupActivity activity) {
        injectBaseActivity(activity);
        StartupViewModelSetter.setViewModel(activity, viewModelFactory());
    }

    /**
     * Wired like StartupActivity but through DeepLinkViewModelSetter. It gets its own factory
     * object.
     */
    @Override
    public void inject(DeepLinkActivity activity) {
        injectBaseActivity(activity);
        DeepLinkViewModelSetter.setViewModel(activity, viewModelFactory());
    }

    /**
     * RootActivity takes only the AnalyticsTracker beyond the base fields; it receives no view
     * model factory.
     */
    @Override
    public void inject(RootActivity activity) {
        injectBaseActivity(activity);
        RootActivityInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
    }

    /**
     * LoginFragment is a fragment, so injectBaseActivity is skipped. It receives only a factory,
     * whose map resolves LoginViewModel.
     */
    @Override
    public void inject(LoginFragment fragment) {
        LoginFragmentInjector.setHumanityViewModelFactory(fragment, viewModelFactory());
    }

    /**
     * Each get returns the single instance. The router written here is therefore the same one the
     * messaging service, widget provider and notification screens receive.
     */
    @Override
    public void inject(BottomNavigationMainActivity activity) {
        injectBaseActivity(activity);
        BottomNavigationMainActivityInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
        BottomNavigationMainActivityInjector.injectViewModel(activity, viewModelFactory());
        BottomNavigationMainActivityInjector.injectRouter(activity, appRouterProvider.get());
        BottomNavigationMainActivityInjector.injectPermissions(activity, permissionsManagerProvider.get());
    }

    /**
     * DashboardFragment receives three singletons. The ChangeMediator is the same instance given
     * to presenters such as ShiftPresenter2 and ShiftsPresenter.
     */
    @Override
    public void inject(DashboardFragment fragment) {
        DashboardFragmentInjector.injectAnalytics(fragment, analyticsTrackerProvider.get());
        DashboardFragmentInjector.injectChangeMediator(fragment, changeMediatorProvider.get());
        DashboardFragmentInjector.injectPermissions(fragment, permissionsManagerProvider.get());
    }

    /**
     * The action sheet gets a factory, PermissionsManager and the shared EmployeePresenter that
     * staff and notification screens also use.
     */
    @Override
    public void inject(EmployeeActionSheet sheet) {
        EmployeeActionSheetInjector.setViewModel(sheet, viewModelFactory());
        EmployeeActionSheetInjector.setPermissionHandler(sheet, permissionsManagerProvider.get());
        EmployeeActionSheetInjector.setPresenter(sheet, employeePresenterProvider.get());
    }

    /**
     * Only PermissionsManager is set for this sheet. BirthdayDialogFragment below is wired the
     * same way.
     */
    @Override
    public void inject(DashboardBottomSheetFragment sheet) {
        DashboardBottomSheetFragmentInjector.injectPermissions(sheet, permissionsManagerProvider.get());
    }

    @Override
    public void inject(BirthdayDialogFragment sheet) {
        BirthdayDialogFragmentInjector.injectPermissions(sheet, permissionsManagerProvider.get());
    }

    /**
     * The sheet receives a factory whose map includes both dashboard bottom sheet view models,
     * each created anew per get.
     */
    @Override
    public void inject(ShiftItemsBottomSheet sheet) {
        ShiftItemsBottomSheetInjector.injectViewModel(sheet, viewModelFactory());
    }

    /**
     * Same pattern as ShiftItemsBottomSheet, with a separate factory object.
     */
    @Override
    public void inject(ShiftPickerBottomSheet sheet) {
        ShiftPickerBottomSheetInjector.injectViewModel(sheet, viewModelFactory());
    }

    /**
     * ClairViewModel is built with the same ChangeMediator as the one set here, so the activity
     * and its view model share it.
     */
    @Override
    public void inject(ClairActivity activity) {
        injectBaseActivity(activity);
        ClairActivityInjector.injectChangeMediator(activity, changeMediatorProvider.get());
        ClairActivityInjector.injectViewModel(activity, viewModelFactory());
    }

    /**
     * Fields are written directly. The analyticsReporter field receives the AnalyticsTracker, not
     * the AnalyticsReporter singleton.
     */
    @Override
    public void inject(ClairOnboardingActivity activity) {
        injectBaseActivity(activity);
        activity.humanityViewModelFactory = viewModelFactory();
        activity.analyticsReporter = analyticsTrackerProvider.get();
    }

    /**
     * ChooseLanguageActivity gets the LocalePresenter that AppBootstrapper was constructed with,
     * since both come from the memoized localePresenterProvider.
     */
    @Override
    public void inject(ChooseLanguageActivity activity) {
        injectBaseActivity(activity);
        ChooseLanguageInjector.injectPresenter(activity, localePresenterProvider.get());
    }

    /**
     * KtStaffPresenter is built on first get from seven singletons. One of them is
     * EmployeeManager, which itself needs LoginManager.
     */
    @Override
    public void inject(DataAndPrivacyPolicyActivity activity) {
        injectBaseActivity(activity);
        DataPrivacyInjector.injectPresenter(activity, ktStaffPresenterProvider.get());
    }

    /**
     * Only the base fields are set for this screen.
     */
    @Override
    public void inject(RequestAccountDeletionActivity activity) {
        injectBaseActivity(activity);
    }

    /**
     * Beyond the base fields, ThemeActivity takes just the AnalyticsTracker.
     */
    @Override
    public void inject(ThemeActivity activity) {
        injectBaseActivity(activity);
        ThemeInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
    }

    /**
     * WidgetSettingsActivity gets the shared ChangeMediator and PermissionsManager.
     */
    @Override
    public void inject(WidgetSettingsActivity activity) {
        injectBaseActivity(activity);
        WidgetSettingsInjector.injectChangeMediator(activity, changeMediatorProvider.get());
        WidgetSettingsInjector.injectPermissionsManager(activity, permissionsManagerProvider.get());
    }

    /**
     * The factory's map has the TimecoWebWidgetViewModel entry, whose factory holds
     * timecoRepositoryProvider. The repository's first get then runs provideTimecoRetrofitService.
     */
    @Override
    public void inject(TimecoWebWidgetFragment fragment) {
        TimecoWebWidgetFragmentInjector.setHumanityViewModelFactory(fragment, viewModelFactory());
    }

    /**
     * Only the base fields are set.
     */
    @Override
    public void inject(HappyBirthmassActivity activity) {
        injectBaseActivity(activity);
    }

    /**
     * A service, so there are no base fields. The push manager slot receives NotificationManager2,
     * and the session manager slot receives the PushTokenManager that AccountManager was also
     * built with.
     */
    @Override
    public void inject(HumanityMessagingService service) {
        HumanityMessagingServiceInjector.injectRouter(service, appRouterProvider.get());
        HumanityMessagingServiceInjector.injectPushManager(service, notificationManagerProvider.get());
        HumanityMessagingServiceInjector.injectAnalytics(service, analyticsTrackerProvider.get());
        HumanityMessagingServiceInjector.injectSessionManager(service, pushTokenManagerProvider.get());
    }

    /**
     * LeaveTypeDeletedDetailsActivity takes a factory. LeaveStatusViewModel and the leave view
     * models are among the map's entries.
     */
    @Override
    public void inject(LeaveTypeDeletedDetailsActivity activity) {
        injectBaseActivity(activity);
        LeaveTypeDeletedDetailsActivityInjector.injectViewModel(activity, viewModelFactory());
    }

    /**
     * This screen works through the shared KtAvailabilityPresenter.
     */
    @Override
    public void inject(MultipleUnavailabilityOverviewActivity activity) {
        injectBaseActivity(activity);
        MultipleUnavailabilityOverviewActivityInjector.injectPresenter(activity, ktAvailabilityPresenterProvider.get());
    }

    /**
     * NotificationPresenter is built from the database and the NotificationManager2 that
     * HumanityMessagingService also gets.
     */
    @Override
    public void inject(NotificationCenterActivity activity) {
        injectBaseActivity(activity);
        NotificationCenterActivityInjector.injectPresenter(activity, notificationPresenterProvider.get());
        NotificationCenterActivityInjector.injectRouter(activity, appRouterProvider.get());
    }

    /**
     * The presenter slot receives the shared EmployeePresenter.
     */
    @Override
    public void inject(NotificationDialogActivity activity) {
        injectBaseActivity(activity);
        NotificationDialogActivityInjector.injectPresenter(activity, employeePresenterProvider.get());
    }

    /**
     * The settings manager slot gets EmployeePermissionManager, alongside EmployeePresenter.
     */
    @Override
    public void inject(NotificationSettingsActivity activity) {
        injectBaseActivity(activity);
        NotificationSettingsActivityInjector.injectSettingsManager(activity, employeePermissionManagerProvider.get());
        NotificationSettingsActivityInjector.injectPresenter(activity, employeePresenterProvider.get());
    }

    /**
     * ShiftPresenter2 together with the database, PermissionsManager and the single AppRouter.
     */
    @Override
    public void inject(PublishShiftsOverviewActivity activity) {
        injectBaseActivity(activity);
        PublishShiftsOverviewActivityInjector.injectPresenter(activity, shiftPresenter2Provider.get());
        PublishShiftsOverviewActivityInjector.injectDatabase(activity, databaseManagerProvider.get());
        PublishShiftsOverviewActivityInjector.injectPermissions(activity, permissionsManagerProvider.get());
        PublishShiftsOverviewActivityInjector.injectRouter(activity, appRouterProvider.get());
    }

    /**
     * Only the database and PermissionsManager are added to the base fields.
     */
    @Override
    public void inject(ScheduleNoteDetailsActivity activity) {
        injectBaseActivity(activity);
        ScheduleNoteDetailsActivityInjector.injectDatabase(activity, databaseManagerProvider.get());
        ScheduleNoteDetailsActivityInjector.injectPermissions(activity, permissionsManagerProvider.get());
    }

    /**
     * ShiftPresenter2 for shifts, EmployeePresenter for the dialog slot, and the shared router.
     */
    @Override
    public void inject(ShiftsNotificationOverviewActivity activity) {
        injectBaseActivity(activity);
        ShiftsNotificationOverviewActivityInjector.injectPresenter(activity, shiftPresenter2Provider.get());
        ShiftsNotificationOverviewActivityInjector.injectDialogPresenter(activity, employeePresenterProvider.get());
        ShiftsNotificationOverviewActivityInjector.injectRouter(activity, appRouterProvider.get());
    }

    /**
     * Not passed to injectBaseActivity. Its two fields are written directly with the tracker and
     * the router.
     */
    @Override
    public void inject(HumanityWidgetProvider provider) {
        provider.analyticsReporter = analyticsTrackerProvider.get();
        provider.applicationRouter = appRouterProvider.get();
    }

    /**
     * Five fields are written directly. The ktShiftsPresenter field receives ShiftsPresenter from
     * shiftsPresenterProvider, not KtShiftsPresenter.
     */
    @Override
    public void inject(WidgetHost host) {
        host.database = databaseManagerProvider.get();
        host.ktShiftsPresenter = shiftsPresenterProvider.get();
        host.analyticsReporter = analyticsTrackerProvider.get();
        host.loginManager = loginManagerProvider.get();
        host.retrofitService = retrofitServiceProvider.get();
    }

    /**
     * The presenter slot gets UserSyncPresenter, the same instance injectBaseActivity has already
     * placed in the secondary presenter field.
     */
    @Override
    public void inject(ForgotPasswordActivity activity) {
        injectBaseActivity(activity);
        ForgotPasswordActivityInjector.injectPresenter(activity, userSyncPresenterProvider.get());
    }

    /**
     * Slot names differ from types: the sync manager slot gets AccountManager, the logger slot the
     * app PerformanceTracker, and the tracker slot the CrashLogger.
     */
    @Override
    public void inject(MigrationActivity activity) {
        injectBaseActivity(activity);
        MigrationActivityInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
        MigrationActivityInjector.injectDatabase(activity, databaseManagerProvider.get());
        MigrationActivityInjector.injectBootstrapper(activity, appBootstrapperProvider.get());
        MigrationActivityInjector.injectSyncManager(activity, accountManagerProvider.get());
        MigrationActivityInjector.injectLogger(activity, performanceTrackerProvider.get());
        MigrationActivityInjector.injectTracker(activity, crashLoggerProvider.get());
        MigrationActivityInjector.injectPresenter(activity, userSyncPresenterProvider.get());
    }

    /**
     * Only the base fields are set.
     */
    @Override
    public void inject(SignUpActivity activity) {
        injectBaseActivity(activity);
    }

    /**
     * This screen uses AvailabilityPresenter, built on VOneAvailabilityManager, not the
     * KtAvailabilityPresenter used by the other availability screens.
     */
    @Override
    public void inject(NewAvailabilityActivity activity) {
        injectBaseActivity(activity);
        com.zensato.apps.humandroid.activity.availability.AvailabilityInjector.setPresenter(activity, availabilityPresenterProvider.get());
        com.zensato.apps.humandroid.activity.availability.AvailabilityInjector.setAnalytics(activity, analyticsTrackerProvider.get());
    }

    /**
     * Both presenters are singletons, so availability and staff data come from the same presenter
     * objects as on other screens.
     */
    @Override
    public void inject(AvailabilityDetailsActivity activity) {
        injectBaseActivity(activity);
        AvailabilityDetailsActivityInjector.injectPresenter(activity, ktAvailabilityPresenterProvider.get());
        AvailabilityDetailsActivityInjector.injectDetailsPresenter(activity, ktStaffPresenterProvider.get());
    }

    /**
     * KtAvailabilityPresenter plus the AnalyticsTracker.
     */
    @Override
    public void inject(AvailabilityFilterActivity activity) {
        injectBaseActivity(activity);
        AvailabilityFilterActivityInjector.injectPresenter(activity, ktAvailabilityPresenterProvider.get());
        AvailabilityFilterActivityInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
    }

    /**
     * The same two presenters as AvailabilityDetailsActivity, plus the tracker.
     */
    @Override
    public void inject(AvailabilityRequestDetailsActivity activity) {
        injectBaseActivity(activity);
        AvailabilityRequestDetailsActivityInjector.injectPresenter(activity, ktAvailabilityPresenterProvider.get());
        AvailabilityRequestDetailsActivityInjector.injectDetailsPresenter(activity, ktStaffPresenterProvider.get());
        AvailabilityRequestDetailsActivityInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
    }

    /**
     * Only the shared KtAvailabilityPresenter is added.
     */
    @Override
    public void inject(ChooseManageSortActivity activity) {
        injectBaseActivity(activity);
        ChooseManageSortActivityInjector.injectPresenter(activity, ktAvailabilityPresenterProvider.get());
    }

    /**
     * Only the base fields are set.
     */
    @Override
    public void inject(EditAvailabilityActivity activity) {
        injectBaseActivity(activity);
    }

    /**
     * Only the AnalyticsTracker is added.
     */
    @Override
    public void inject(EmployeeAvailabilityActivity activity) {
        injectBaseActivity(activity);
        EmployeeAvailabilityActivityInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
    }

    /**
     * Fields are written directly. The persistence field receives DatabaseManager, not
     * AppPersistence.
     */
    @Override
    public void inject(ConversationListActivity activity) {
        injectBaseActivity(activity);
        activity.conversationPresenter = conversationPresenterProvider.get();
        activity.permissionHandler = permissionsManagerProvider.get();
        activity.persistence = databaseManagerProvider.get();
    }

    /**
     * The presenter slot receives EmployeeScheduleLoader. ParticipantsListActivity below gets the
     * same instance.
     */
    @Override
    public void inject(GroupsAndIndividualsActivity activity) {
        injectBaseActivity(activity);
        com.zensato.apps.humandroid.activity.conversations.GroupsInjector.setPresenter(activity, employeeScheduleLoaderProvider.get());
    }

    /**
     * NewConversationActivity, ReplyConversationActivity and ConversationListActivity share one
     * ConversationPresenter.
     */
    @Override
    public void inject(NewConversationActivity activity) {
        injectBaseActivity(activity);
        com.zensato.apps.humandroid.activity.conversations.NewConversationInjector.setPresenter(activity, conversationPresenterProvider.get());
    }

    /**
     * The same EmployeeScheduleLoader as GroupsAndIndividualsActivity.
     */
    @Override
    public void inject(ParticipantsListActivity activity) {
        injectBaseActivity(activity);
        com.zensato.apps.humandroid.activity.conversations.ParticipantsInjector.setPresenter(activity, employeeScheduleLoaderProvider.get());
    }

    /**
     * The shared ConversationPresenter, as for new conversations.
     */
    @Override
    public void inject(ReplyConversationActivity activity) {
        injectBaseActivity(activity);
        com.zensato.apps.humandroid.activity.conversations.ReplyConversationInjector.setPresenter(activity, conversationPresenterProvider.get());
    }

    /**
     * RequestsPresenter was built with the same ChangeMediator set here, so the presenter and the
     * activity observe one mediator.
     */
    @Override
    public void inject(DTRActivity activity) {
        injectBaseActivity(activity);
        DTRActivityFieldSetter.setPresenter(activity, requestsPresenterProvider.get());
        DTRActivityFieldSetter.setChangeMediator(activity, changeMediatorProvider.get());
    }

    /**
     * The dtrPresenter field receives RequestsPresenter, not DTRPresenter.
     */
    @Override
    public void inject(FilterIncomingRequestsActivity activity) {
        injectBaseActivity(activity);
        activity.dtrPresenter = requestsPresenterProvider.get();
    }

    /**
     * RequestsPresenter for requests and EmployeeScheduleLoader for the position filter slot.
     */
    @Override
    public void inject(FilterRequestsActivity activity) {
        injectBaseActivity(activity);
        FilterRequestsActivityInjector.setPresenter(activity, requestsPresenterProvider.get());
        FilterRequestsActivityInjector.setPositionPresenter(activity, employeeScheduleLoaderProvider.get());
    }

    /**
     * The factory's map resolves ManageTradeApproveViewModel, which is built on
     * TradeRequestManager.
     */
    @Override
    public void inject(ManagerTradeApproveActivity activity) {
        injectBaseActivity(activity);
        ManagerTradeApproveActivityInjector.setViewModelFactory(activity, viewModelFactory());
        ManagerTradeApproveActivityInjector.setPermissions(activity, permissionsManagerProvider.get());
    }

    /**
     * The dtrPresenter field receives RequestsPresenter, as in FilterIncomingRequestsActivity.
     */
    @Override
    public void inject(ReleaseRequestActivity activity) {
        injectBaseActivity(activity);
        activity.dtrPresenter = requestsPresenterProvider.get();
    }

    /**
     * ItemActionPresenter is written twice, to the field and through the reminder setter. Both
     * receive the same memoized instance.
     */
    @Override
    public void inject(RequestDetailsActivity activity) {
        injectBaseActivity(activity);
        RequestDetailsActivityInjector.setPresenter(activity, requestsPresenterProvider.get());
        activity.actionPresenter = itemActionPresenterProvider.get();
        RequestDetailsActivityInjector.setPermissions(activity, permissionsManagerProvider.get());
        RequestDetailsActivityInjector.setReminderPresenter(activity, itemActionPresenterProvider.get());
    }

    /**
     * ShiftsPresenter goes into the field and through the setter. Both get the one memoized
     * instance.
     */
    @Override
    public void inject(TradeReceiversActivity activity) {
        injectBaseActivity(activity);
        activity.ktShiftsPresenter = shiftsPresenterProvider.get();
        TradeReceiversActivityInjector.setPermissionHandler(activity, permissionsManagerProvider.get());
        TradeReceiversActivityInjector.setShiftsPresenter(activity, shiftsPresenterProvider.get());
    }

    /**
     * Only a factory is added; the leave view models come from its map.
     */
    @Override
    public void inject(LeaveRequestDetailsActivity activity) {
        injectBaseActivity(activity);
        LeaveRequestDetailsActivityInjector.setViewModelFactory(activity, viewModelFactory());
    }

    /**
     * The factory's map resolves LeaveTypesViewModel.
     */
    @Override
    public void inject(LeaveTypesActivity activity) {
        injectBaseActivity(activity);
        LeaveTypesActivityInjector.setViewModelFactory(activity, viewModelFactory());
    }

    /**
     * The location manager slot receives LocationManager2.
     */
    @Override
    public void inject(LocationSelectActivity activity) {
        injectBaseActivity(activity);
        LocationSelectActivityInjector.setLocationManager(activity, locationManagerProvider.get());
    }

    /**
     * The factory's map resolves NewLeaveViewModel.
     */
    @Override
    public void inject(NewLeaveActivity activity) {
        injectBaseActivity(activity);
        NewLeaveActivityInjector.setHumanityViewModelFactory(activity, viewModelFactory());
    }

    /**
     * viewModelFactory is called twice, so the field and the setter hold two different factory
     * objects built from the same providers.
     */
    @Override
    public void inject(PasswordActivity activity) {
        injectBaseActivity(activity);
        activity.humanityViewModelFactory = viewModelFactory();
        PasswordActivityInjector.setViewModelFactory(activity, viewModelFactory());
    }

    /**
     * Only the base fields are set.
     */
    @Override
    public void inject(OfflineNavigationMainActivity activity) {
        injectBaseActivity(activity);
    }

    /**
     * Only the base fields are set.
     */
    @Override
    public void inject(OfflineStaffActivity activity) {
        injectBaseActivity(activity);
    }

    /**
     * Only the base fields are set.
     */
    @Override
    public void inject(MoreConfigurationActivity activity) {
        injectBaseActivity(activity);
    }

    /**
     * The bootstrapper field gets the single AppBootstrapper that startup and login also use.
     */
    @Override
    public void inject(OnBoardingActivity activity) {
        injectBaseActivity(activity);
        activity.bootstrapper = appBootstrapperProvider.get();
    }

    /**
     * repeatPresenter receives ShiftsPresenter and shiftPresenter receives ShiftPresenter, two
     * different singletons.
     */
    @Override
    public void inject(AdvancedCreateActivity activity) {
        injectBaseActivity(activity);
        activity.repeatPresenter = shiftsPresenterProvider.get();
        activity.shiftPresenter = shiftPresenterProvider.get();
    }

    /**
     * Four slots: the tracker, ShiftsPresenter, ShiftPresenter2 for breaks, and EmployeePresenter
     * for the list.
     */
    @Override
    public void inject(EmployeeBreaksActivity activity) {
        injectBaseActivity(activity);
        EmployeeBreaksInjector.setAnalytics(activity, analyticsTrackerProvider.get());
        EmployeeBreaksInjector.setPresenter(activity, shiftsPresenterProvider.get());
        EmployeeBreaksInjector.setBreaksPresenter(activity, shiftPresenter2Provider.get());
        EmployeeBreaksInjector.setListPresenter(activity, employeePresenterProvider.get());
    }

    /**
     * ShiftsPresenter plus the AnalyticsTracker.
     */
    @Override
    public void inject(HoursStatisticsActivity activity) {
        injectBaseActivity(activity);
        HoursStatisticsInjector.setPresenter(activity, shiftsPresenterProvider.get());
        HoursStatisticsInjector.setAnalytics(activity, analyticsTrackerProvider.get());
    }

    /**
     * presenter receives RequestsPresenter and dtrPresenter receives DTRPresenter, along with a
     * factory.
     */
    @Override
    public void inject(OpenRequestsActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = requestsPresenterProvider.get();
        activity.humanityViewModelFactory = viewModelFactory();
        activity.dtrPresenter = dTRPresenterProvider.get();
    }

    /**
     * Only ShiftsPresenter is added.
     */
    @Override
    public void inject(OpenSlotsActivity activity) {
        injectBaseActivity(activity);
        OpenSlotsInjector.setPresenter(activity, shiftsPresenterProvider.get());
    }

    /**
     * The factory's map resolves PartialShiftPickupViewModel.
     */
    @Override
    public void inject(PartialShiftPickupActivity activity) {
        injectBaseActivity(activity);
        activity.humanityViewModelFactory = viewModelFactory();
    }

    /**
     * A factory plus the shared ChangeMediator that PickupShiftViewModel's presenters also hold.
     */
    @Override
    public void inject(PickupShiftsActivity activity) {
        injectBaseActivity(activity);
        activity.humanityViewModelFactory = viewModelFactory();
        activity.changeMediator = changeMediatorProvider.get();
    }

    /**
     * Only ShiftPresenter2 is added.
     */
    @Override
    public void inject(ShiftAcknowledgeActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = shiftPresenter2Provider.get();
    }

    /**
     * Only the base fields are set.
     */
    @Override
    public void inject(ShiftCreateActivity activity) {
        injectBaseActivity(activity);
    }

    /**
     * The ktShiftPresenter field receives ShiftsPresenter.
     */
    @Override
    public void inject(ShiftTagsSelectActivity activity) {
        injectBaseActivity(activity);
        activity.ktShiftPresenter = shiftsPresenterProvider.get();
    }

    /**
     * The same EmployeeScheduleLoader instance goes into the field and into the list presenter
     * slot.
     */
    @Override
    public void inject(CustomFilterEmployeesActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = employeeScheduleLoaderProvider.get();
        CustomFilterEmployeesActivityInjector.setListPresenter(activity, employeeScheduleLoaderProvider.get());
    }

    /**
     * Wired like CustomFilterEmployeesActivity: one loader instance in two slots.
     */
    @Override
    public void inject(CustomFilterLocationPositionsActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = employeeScheduleLoaderProvider.get();
        CustomFilterLocationPositionsActivityInjector.setListPresenter(activity, employeeScheduleLoaderProvider.get());
    }

    /**
     * LocationPresenter, and LocationManager2 written both directly and through the setter.
     */
    @Override
    public void inject(CustomFilterRemoteLocationsActivity activity) {
        injectBaseActivity(activity);
        CustomFilterRemoteLocationsActivityInjector.setPresenter(activity, locationPresenterProvider.get());
        activity.locationManager = locationManagerProvider.get();
        CustomFilterRemoteLocationsActivityInjector.setLocationManager(activity, locationManagerProvider.get());
    }

    /**
     * The factory's map resolves ShiftTaskDetailsViewModel.
     */
    @Override
    public void inject(ShiftTaskDetailsActivity activity) {
        injectBaseActivity(activity);
        activity.humanityViewModelFactory = viewModelFactory();
    }

    /**
     * The factory's map resolves ShiftTaskListViewModel.
     */
    @Override
    public void inject(ShiftTaskListActivity activity) {
        injectBaseActivity(activity);
        activity.humanityViewModelFactory = viewModelFactory();
    }

    /**
     * The factory's map resolves TcpSsoLoginViewModel.
     */
    @Override
    public void inject(TCPSSOLoginActivity activity) {
        injectBaseActivity(activity);
        activity.humanityViewModelFactory = viewModelFactory();
    }

    /**
     * LocationPresenter and PositionLoader. LocationDetailsActivity below gets the same two.
     */
    @Override
    public void inject(AddNewLocationActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = locationPresenterProvider.get();
        activity.positionPresenter = positionLoaderProvider.get();
    }

    /**
     * Only LocationPresenter is added.
     */
    @Override
    public void inject(LocateAddressActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = locationPresenterProvider.get();
    }

    /**
     * The same LocationPresenter and PositionLoader as AddNewLocationActivity.
     */
    @Override
    public void inject(LocationDetailsActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = locationPresenterProvider.get();
        activity.positionPresenter = positionLoaderProvider.get();
    }

    /**
     * The staffPresenter field receives EmployeePresenter, and ktPositionPresenter receives
     * PositionPresenter.
     */
    @Override
    public void inject(PositionDetailsActivity activity) {
        injectBaseActivity(activity);
        activity.staffPresenter = employeePresenterProvider.get();
        activity.ktPositionPresenter = positionPresenterProvider.get();
    }

    /**
     * KtStaffPresenter, PermissionsManager, EmployeePermissionManager in the employee manager
     * slot, and EmployeePresenter.
     */
    @Override
    public void inject(StaffDetailsActivity activity) {
        injectBaseActivity(activity);
        StaffDetailsInjector.setEmployeePresenter(activity, ktStaffPresenterProvider.get());
        StaffDetailsInjector.setPermissions(activity, permissionsManagerProvider.get());
        StaffDetailsInjector.setEmployeeManager(activity, employeePermissionManagerProvider.get());
        StaffDetailsInjector.setEmployeeItemPresenter(activity, employeePresenterProvider.get());
    }

    /**
     * Only TimeClockPresenter2 is added; its first get also builds LocationPresenter.
     */
    @Override
    public void inject(TimeClockSliderActivity activity) {
        injectBaseActivity(activity);
        TimeClockSliderActivityInjector.injectPresenter(activity, timeClockPresenter2Provider.get());
    }

    /**
     * TimeClockPresenter2, the same instance the clock bottom sheets use.
     */
    @Override
    public void inject(AddBreakActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = timeClockPresenter2Provider.get();
    }

    /**
     * FilterPresenter, and EmployeeScheduleLoader in the location presenter slot.
     */
    @Override
    public void inject(CustomFilterManageTimeClocksActivity activity) {
        injectBaseActivity(activity);
        CustomFilterPresenterSetter.setFilterPresenter(activity, filterPresenterProvider.get());
        CustomFilterPresenterSetter.setLocationPresenter(activity, employeeScheduleLoaderProvider.get());
    }

    /**
     * The training screens share one TrainingPresenter.
     */
    @Override
    public void inject(HomeworkActivity activity) {
        injectBaseActivity(activity);
        HomeworkActivityInjector.injectPresenter(activity, trainingPresenterProvider.get());
    }

    /**
     * The shared TrainingPresenter.
     */
    @Override
    public void inject(QuizSliderActivity activity) {
        injectBaseActivity(activity);
        QuizSliderActivityInjector.injectPresenter(activity, trainingPresenterProvider.get());
    }

    /**
     * The shared TrainingPresenter.
     */
    @Override
    public void inject(SectionActivity activity) {
        injectBaseActivity(activity);
        SectionActivityInjector.injectPresenter(activity, trainingPresenterProvider.get());
    }

    /**
     * TopicActivity adds PermissionsManager and FileSharePresenter for attachments to the shared
     * TrainingPresenter.
     */
    @Override
    public void inject(TopicActivity activity) {
        injectBaseActivity(activity);
        TopicActivityInjector.injectPermissionManager(activity, permissionsManagerProvider.get());
        TopicActivityInjector.injectPresenter(activity, trainingPresenterProvider.get());
        TopicActivityInjector.injectAttachmentPresenter(activity, fileSharePresenterProvider.get());
    }

    /**
     * A fragment, so it gets no base fields; it takes a factory and the ShiftEditReporter.
     */
    @Override
    public void inject(ShiftCreateFragment fragment) {
        fragment.humanityViewModelFactory = viewModelFactory();
        fragment.editingLogger = shiftEditReporterProvider.get();
    }

    /**
     * PermissionsManager, a factory and the shared ChangeMediator.
     */
    @Override
    public void inject(ShiftDetailsFragment fragment) {
        fragment.permissionHandler = permissionsManagerProvider.get();
        fragment.humanityViewModelFactory = viewModelFactory();
        fragment.changeMediator = changeMediatorProvider.get();
    }

    /**
     * The data manager slot receives PushTokenManager, and the helper slots the crash logger and
     * AccountManager.
     */
    @Override
    public void inject(TrialExpiredFragment fragment) {
        TrialExpiredFragmentInjector.setPresenter(fragment, userSyncPresenterProvider.get());
        TrialExpiredFragmentInjector.setDataManager(fragment, pushTokenManagerProvider.get());
        TrialExpiredFragmentInjector.setAnalyticsReporter(fragment, analyticsTrackerProvider.get());
        TrialExpiredFragmentInjector.setCrashlyticsHelper(fragment, crashLoggerProvider.get());
        TrialExpiredFragmentInjector.setKtAccountManager(fragment, accountManagerProvider.get());
    }

    /**
     * Nothing is injected. The method has to exist because ComponentInjector declares inject for
     * this type.
     */
    @Override
    public void inject(TextAddFragment fragment) {

    }

    /**
     * KtAvailabilityPresenter plus a factory.
     */
    @Override
    public void inject(AvailabilityFragment fragment) {
        fragment.ktAvailabilityPresenter = ktAvailabilityPresenterProvider.get();
        fragment.humanityViewModelFactory = viewModelFactory();
    }

    /**
     * The coreManager field receives EmployeePermissionManager.
     */
    @Override
    public void inject(AvailabilityTabsFragment fragment) {
        fragment.ktAvailabilityPresenter = ktAvailabilityPresenterProvider.get();
        fragment.coreManager = employeePermissionManagerProvider.get();
    }

    /**
     * Uses AvailabilityPresenter, built on VOneAvailabilityManager.
     */
    @Override
    public void inject(AvailabilityWeeklyFragment fragment) {
        AvailabilityWeeklyFragment_MembersInjector.injectMAvailabilityPresenter(fragment, availabilityPresenterProvider.get());
    }

    /**
     * A factory, KtAvailabilityPresenter and, in the analyticsReporter field, the
     * AnalyticsTracker.
     */
    @Override
    public void inject(ManageAvailabilityFragment fragment) {
        fragment.humanityViewModelFactory = viewModelFactory();
        fragment.ktAvailabilityPresenter = ktAvailabilityPresenterProvider.get();
        fragment.analyticsReporter = analyticsTrackerProvider.get();
    }

    /**
     * TimeClockPresenter2, the older LocationManager and LocationPresenter.
     */
    @Override
    public void inject(AddLocationFragment fragment) {
        AddLocationFragment_MembersInjector.injectMClockPresenter(fragment, timeClockPresenter2Provider.get());
        AddLocationFragment_MembersInjector.injectMLocationManager(fragment, olderLocationManagerProvider.get());
        AddLocationFragment_MembersInjector.injectMLocationPresenter(fragment, locationPresenterProvider.get());
    }

    /**
     * Only TimeClockPresenter2 is added.
     */
    @Override
    public void inject(AddNoteFragment fragment) {
        AddNoteFragment_MembersInjector.injectMPresenter(fragment, timeClockPresenter2Provider.get());
    }

    /**
     * PositionPresenter and TimeClockPresenter2.
     */
    @Override
    public void inject(AddPositionFragment fragment) {
        AddPositionFragment_MembersInjector.injectMPositionPresenter(fragment, positionPresenterProvider.get());
        AddPositionFragment_MembersInjector.injectMTimeClockPresenter(fragment, timeClockPresenter2Provider.get());
    }

    /**
     * Only TimeClockPresenter2 is added.
     */
    @Override
    public void inject(AddTipsFragment fragment) {
        AddTipsFragment_MembersInjector.injectMPresenter(fragment, timeClockPresenter2Provider.get());
    }

    /**
     * Nothing is injected; ComponentInjector declares this method, so it must be present.
     */
    @Override
    public void inject(ConversationsFragment fragment) {

    }

    /**
     * A factory and the shared ConversationPresenter.
     */
    @Override
    public void inject(ConversationFolderFragment fragment) {
        fragment.humanityViewModelFactory = viewModelFactory();
        fragment.conversationPresenter = conversationPresenterProvider.get();
    }

    /**
     * Nothing is injected.
     */
    @Override
    public void inject(InboxMainFragment fragment) {
    }

    /**
     * The shared ConversationPresenter.
     */
    @Override
    public void inject(InboxOutboxFragment fragment) {
        InboxOutboxFragment_MembersInjector.injectMConversationPresenter(fragment, conversationPresenterProvider.get());
    }

    /**
     * The wallPresenter field receives WallPostPresenter, not WallPresenter; messagePresenter
     * receives EmployeePresenter.
     */
    @Override
    public void inject(MessageWallFragment fragment) {
        fragment.wallPresenter = wallPostPresenterProvider.get();
        fragment.messagePresenter = employeePresenterProvider.get();
        fragment.permissionHandler = permissionsManagerProvider.get();
        fragment.humanityViewModelFactory = viewModelFactory();
    }

    /**
     * DTRPresenter and RequestsPresenter, two separate singletons.
     */
    @Override
    public void inject(ManageRequestsFragment fragment) {
        ManageRequestsFragment_MembersInjector.injectMDTRPresenter(fragment, dTRPresenterProvider.get());
        ManageRequestsFragment_MembersInjector.injectMRequestsPresenter(fragment, requestsPresenterProvider.get());
    }

    /**
     * The mPresenter slot receives DTRPresenter.
     */
    @Override
    public void inject(RequestsFragment fragment) {
        RequestsFragment_MembersInjector.injectMPresenter(fragment, dTRPresenterProvider.get());
    }

    /**
     * The dtrPresenter field receives RequestsPresenter.
     */
    @Override
    public void inject(RequestsMainFragment fragment) {
        fragment.dtrPresenter = requestsPresenterProvider.get();
    }

    /**
     * The filePresenter field receives FileSharePresenter.
     */
    @Override
    public void inject(FilesFragment fragment) {
        fragment.filePresenter = fileSharePresenterProvider.get();
    }

    /**
     * Only a factory is added.
     */
    @Override
    public void inject(AllLeavesFragment fragment) {
        fragment.humanityViewModelFactory = viewModelFactory();
    }

    /**
     * The presenter slot receives DurationFormatter, built on LeaveManager2.
     */
    @Override
    public void inject(BalanceSheetFragment fragment) {
        BalanceSheetFragmentInjector.setPresenter(fragment, durationFormatterProvider.get());
    }

    /**
     * Only a factory is added.
     */
    @Override
    public void inject(LeavesFragment fragment) {
        fragment.humanityViewModelFactory = viewModelFactory();
    }

    /**
     * Only a factory is added.
     */
    @Override
    public void inject(LeavesMainFragment fragment) {
        fragment.humanityViewModelFactory = viewModelFactory();
    }

    /**
     * A factory plus the shared ChangeMediator.
     */
    @Override
    public void inject(ManageLeavesFragment fragment) {
        fragment.humanityViewModelFactory = viewModelFactory();
        fragment.changeMediator = changeMediatorProvider.get();
    }

    /**
     * A factory, OfflineDashboardPresenter and PermissionsManager.
     */
    @Override
    public void inject(OfflineDashboardFragment fragment) {
        fragment.humanityViewModelFactory = viewModelFactory();
        fragment.offlineDashboardPresenter = offlineDashboardPresenterProvider.get();
        fragment.permissionHandler = permissionsManagerProvider.get();
    }

    /**
     * The customFilterPresenter field receives FilterPresenter, not CustomFilterPresenter.
     */
    @Override
    public void inject(GridShiftsFragment fragment) {
        fragment.humanityViewModelFactory = viewModelFactory();
        fragment.customFilterPresenter = filterPresenterProvider.get();
        fragment.changeMediator = changeMediatorProvider.get();
        fragment.surveyHandler = surveyHandlerProvider.get();
        fragment.permissionHandler = permissionsManagerProvider.get();
    }



    /**
     * Ten fields, several under names that differ from their types: shiftManager gets
     * LocationManager2, optionsPresenter gets PositionLoader, dataPresenter gets ShiftsPresenter,
     * presenter gets ShiftPresenter, savePresenter gets ShiftPresenter2 and timingTracker gets the
     * AnalyticsTracker.
     */
    @Override
    public void inject(ShiftEditorFragment fragment) {
        fragment.shiftManager = locationManagerProvider.get();
        fragment.permissionChecker = permissionsManagerProvider.get();
        fragment.dataPresenter = shiftsPresenterProvider.get();
        fragment.optionsPresenter = positionLoaderProvider.get();
        fragment.presenter = shiftPresenterProvider.get();
        fragment.savePresenter = shiftPresenter2Provider.get();
        fragment.editingAnalytics = shiftEditReporterProvider.get();
        fragment.timingTracker = analyticsTrackerProvider.get();
        fragment.retrofit = retrofitServiceProvider.get();
        fragment.viewModelFactory = viewModelFactory();
    }

    /**
     * customFilterPresenter again receives FilterPresenter, and ktShiftsPresenter receives
     * ShiftsPresenter.
     */
    @Override
    public void inject(ShiftFragment fragment) {
        fragment.customFilterPresenter = filterPresenterProvider.get();
        fragment.ktShiftsPresenter = shiftsPresenterProvider.get();
        fragment.analyticsReporter = analyticsTrackerProvider.get();
        fragment.humanityViewModelFactory = viewModelFactory();
        fragment.changeMediator = changeMediatorProvider.get();
        fragment.permissionHandler = permissionsManagerProvider.get();
    }

    /**
     * The Provider objects themselves are handed over, and injectMembers fills the fragment. All
     * seven are DoubleCheck providers, so whenever get is called it returns the component-wide
     * instance.
     */
    @Override
    public void inject(com.zensato.apps.humandroid.fragment.shifts.KtShiftFragment fragment) {
        com.zensato.apps.humandroid.fragment.shifts.KtShiftFragment_MembersInjector.create(shiftsPresenterProvider,
                positionPresenterProvider, permissionManagerProvider, customFilterPresenterProvider,
                positionEmployeePresenterProvider, ktShiftsPresenterProvider, analyticsReporterProvider).injectMembers(fragment);
    }

    /**
     * Also passes providers, not instances. All six are memoized, so the fragment shares objects
     * with the rest of the graph.
     */
    @Override
    public void inject(com.zensato.apps.humandroid.fragment.shifts.ShiftEditFragment fragment) {
        com.zensato.apps.humandroid.fragment.shifts.ShiftEditFragment_MembersInjector.create(shiftEditPresenterProvider,
                shiftsPresenterProvider, positionPresenterProvider, olderLocationManagerProvider,
                positionEmployeePresenterProvider, analyticsReporterProvider).injectMembers(fragment);
    }

    /**
     * PositionPresenter, PreferencesPresenter and the AnalyticsReporter rather than the tracker.
     */
    @Override
    public void inject(OnBoardingFragment fragment) {
        OnBoardingFragment_MembersInjector.injectMPositionPresenter(fragment, positionPresenterProvider.get());
        OnBoardingFragment_MembersInjector.injectMPreferencesPresenter(fragment, preferencesPresenterProvider.get());
        OnBoardingFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
    }

    /**
     * SalesPresenter and the AnalyticsReporter. The business fragment below takes the same two,
     * set in the opposite order with no effect.
     */
    @Override
    public void inject(SignUpCreateAccountFragment fragment) {
        SignUpCreateAccountFragment_MembersInjector.injectSalesPresenter(fragment, salesPresenterProvider.get());
        SignUpCreateAccountFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
    }

    /**
     * The same pair as SignUpCreateAccountFragment.
     */
    @Override
    public void inject(SignUpCreateBusinessFragment fragment) {
        SignUpCreateBusinessFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
        SignUpCreateBusinessFragment_MembersInjector.injectSalesPresenter(fragment, salesPresenterProvider.get());
    }

    /**
     * Only KtStaffPresenter is added.
     */
    @Override
    public void inject(SignUpFragment fragment) {
        fragment.ktStaffPresenter = ktStaffPresenterProvider.get();
    }

    /**
     * The salesPresenter field receives AccountPresenter, not SalesPresenter.
     */
    @Override
    public void inject(SignupFragment fragment) {
        fragment.salesPresenter = accountPresenterProvider.get();
        fragment.analyticsReporter = analyticsTrackerProvider.get();
    }

    /**
     * The mPositionPresenter field receives PositionLoader.
     */
    @Override
    public void inject(WelcomeFragment fragment) {
        fragment.mPositionPresenter = positionLoaderProvider.get();
        fragment.analyticsReporter = analyticsTrackerProvider.get();
    }

    /**
     * The staffPresenter field receives KtStaffPresenter, and positionEmployeePresenter receives
     * EmployeeScheduleLoader.
     */
    @Override
    public void inject(AddEmployeeFragment fragment) {
        fragment.staffPresenter = ktStaffPresenterProvider.get();
        fragment.positionEmployeePresenter = employeeScheduleLoaderProvider.get();
        fragment.analyticsReporter = analyticsTrackerProvider.get();
    }

    /**
     * A factory and LocationPresenter.
     */
    @Override
    public void inject(LocationStaffFragment fragment) {
        fragment.humanityViewModelFactory = viewModelFactory();
        fragment.locationPresenter = locationPresenterProvider.get();
    }

    /**
     * The staff slot receives StaffPresenter, not EmployeePresenter.
     */
    @Override
    public void inject(NewPositionFragment fragment) {
        NewPositionFragment_MembersInjector.injectMPositionPresenter(fragment, positionPresenterProvider.get());
        NewPositionFragment_MembersInjector.injectMStaffPresenter(fragment, staffPresenterProvider.get());
        NewPositionFragment_MembersInjector.injectMLocationPresenter(fragment, locationPresenterProvider.get());
        NewPositionFragment_MembersInjector.injectAnalyticsReporter(fragment, analyticsReporterProvider.get());
    }

    /**
     * The positionPresenter field receives PositionLoader, and staffPresenter receives
     * EmployeePresenter.
     */
    @Override
    public void inject(PositionEditFragment fragment) {
        fragment.positionPresenter = positionLoaderProvider.get();
        fragment.locationPresenter = locationPresenterProvider.get();
        fragment.analyticsReporter = analyticsTrackerProvider.get();
        fragment.staffPresenter = employeePresenterProvider.get();
    }

    /**
     * EmployeePresenter, KtStaffPresenter in the call presenter slot, and PermissionsManager.
     */
    @Override
    public void inject(StaffDetailFragment fragment) {
        StaffDetailFragmentInjector.setEmployeePresenter(fragment, employeePresenterProvider.get());
        StaffDetailFragmentInjector.setCallPresenter(fragment, ktStaffPresenterProvider.get());
        StaffDetailFragmentInjector.setPermissions(fragment, permissionsManagerProvider.get());
    }

    /**
     * Only StaffPresenter is added, the same instance as StaffFragment and NewPositionFragment
     * receive.
     */
    @Override
    public void inject(StaffDetailsFragment fragment) {
        StaffDetailsFragment_MembersInjector.injectMStaffPresenter(fragment, staffPresenterProvider.get());
    }

    /**
     * The shared StaffPresenter.
     */
    @Override
    public void inject(StaffFragment fragment) {
        StaffFragment_MembersInjector.injectMStaffPresenter(fragment, staffPresenterProvider.get());
    }

    /**
     * A factory, EmployeePresenter and KtStaffPresenter.
     */
    @Override
    public void inject(StaffListFragment fragment) {
        fragment.humanityViewModelFactory = viewModelFactory();
        fragment.staffPresenter = employeePresenterProvider.get();
        fragment.ktStaffPresenter = ktStaffPresenterProvider.get();
    }

    /**
     * Only LocationPresenter is added.
     */
    @Override
    public void inject(StaffLocationsAndPositionsFragment fragment) {
        StaffLocationsAndPositionsFragment_MembersInjector.injectMLocationPresenter(fragment, locationPresenterProvider.get());
    }

    /**
     * Nothing is injected.
     */
    @Override
    public void inject(StaffMainFragment fragment) {

    }

    /**
     * Both survey dialogs receive the single SurveyHandler.
     */
    @Override
    public void inject(SurveyInfoDialogFragment fragment) {
        fragment.surveyHandler = surveyHandlerProvider.get();
    }

    /**
     * The same SurveyHandler as the info dialog.
     */
    @Override
    public void inject(SurveyRatingDialogFragment fragment) {
        fragment.surveyHandler = surveyHandlerProvider.get();
    }


    /**
     * The first TimeClockPresenter, built on both clock managers.
     */
    @Override
    public void inject(TimeClockCaptureFragment fragment) {
        TimeClockCaptureFragmentInjector.injectPresenter(fragment, timeClockPresenterProvider.get());
    }

    /**
     * Only a factory, passed through the setter.
     */
    @Override
    public void inject(TimeClockDetailsFragment fragment) {
        TimeClockDetailsFragmentInjector.setViewModel(fragment, viewModelFactory());
    }

    /**
     * TimeClockPresenter2, the tracker and a factory.
     */
    @Override
    public void inject(TimeClockTabsFragment fragment) {
        fragment.timeClockPresenter = timeClockPresenter2Provider.get();
        fragment.analytics = analyticsTrackerProvider.get();
        fragment.humanityViewModelFactory = viewModelFactory();
    }

    /**
     * Seven slots. The settings manager slot gets LocationManager2, the summary slot
     * LocationPresenter, the edit slot PositionLoader, the detail slot ShiftPresenter2 and the
     * list slot TimeClockPresenter2.
     */
    @Override
    public void inject(TimeClockSummaryFragment fragment) {
        TimeClockSummaryFragmentInjector.setViewModel(fragment, viewModelFactory());
        TimeClockSummaryFragmentInjector.setClockPresenter(fragment, timeClockPresenterProvider.get());
        TimeClockSummaryFragmentInjector.setSettingsManager(fragment, locationManagerProvider.get());
        TimeClockSummaryFragmentInjector.setSummaryPresenter(fragment, locationPresenterProvider.get());
        TimeClockSummaryFragmentInjector.setEditPresenter(fragment, positionLoaderProvider.get());
        TimeClockSummaryFragmentInjector.setDetailPresenter(fragment, shiftPresenter2Provider.get());
        TimeClockSummaryFragmentInjector.setListPresenter(fragment, timeClockPresenter2Provider.get());
    }


    /**
     * TimeClockPresenter2 and the tracker.
     */
    @Override
    public void inject(TimeClockListFragment fragment) {
        fragment.presenter = timeClockPresenter2Provider.get();
        fragment.analytics = analyticsTrackerProvider.get();
    }

    /**
     * Uses TimeClockPresenter, not TimeClockPresenter2.
     */
    @Override
    public void inject(TimeClockLocationFragment fragment) {
        TimeClockLocationFragment_MembersInjector.injectMTimeClockPresenter(fragment, timeClockPresenterProvider.get());
    }


    /**
     * Uses TimeClockPresenter, like the location fragment.
     */
    @Override
    public void inject(TimeClockPhotoFragment fragment) {
        TimeClockPhotoFragment_MembersInjector.injectMTimeClockPresenter(fragment, timeClockPresenterProvider.get());
    }

    /**
     * Uses TimeClockPresenter2.
     */
    @Override
    public void inject(TimeClockMainFragment fragment) {
        TimeClockMainFragment_MembersInjector.injectMTimeClockPresenter(fragment, timeClockPresenter2Provider.get());
    }

    /**
     * Uses TimeClockPresenter.
     */
    @Override
    public void inject(ManageTimeClockFragment fragment) {
        ManageTimeClockFragment_MembersInjector.injectMTimeClockPresenter(fragment, timeClockPresenterProvider.get());
    }

    /**
     * ShiftPresenter2, TimeClockPresenter2, PositionLoader, PreferencesPresenter, LocationManager2
     * and LocationPresenter.
     */
    @Override
    public void inject(TimeClockFragmentTheSecond fragment) {
        TimeClockFragmentTheSecond_MembersInjector.injectMShiftsPresenter(fragment, shiftPresenter2Provider.get());
        TimeClockFragmentTheSecond_MembersInjector.injectMTimeClockPresenter(fragment, timeClockPresenter2Provider.get());
        TimeClockFragmentTheSecond_MembersInjector.injectMPositionPresenter(fragment, positionLoaderProvider.get());
        TimeClockFragmentTheSecond_MembersInjector.injectMPreferencesPresenter(fragment, preferencesPresenterProvider.get());
        TimeClockFragmentTheSecond_MembersInjector.injectMLocationManager(fragment, locationManagerProvider.get());
        TimeClockFragmentTheSecond_MembersInjector.injectMLocationPresenter(fragment, locationPresenterProvider.get());
    }

    /**
     * TimeClockPresenter, TimeClockManager from clockManagerProvider, and the AnalyticsReporter.
     */
    @Override
    public void inject(TimesheetsFragment fragment) {
        TimesheetsFragment_MembersInjector.injectMTimeClockPresenter(fragment, timeClockPresenterProvider.get());
        TimesheetsFragment_MembersInjector.injectMTimeClockManager(fragment, clockManagerProvider.get());
        TimesheetsFragment_MembersInjector.injectMAnalyticsReporter(fragment, analyticsReporterProvider.get());
    }

    /**
     * The account manager slot receives TimeClockManager2. Both clock presenters are set, next to
     * a factory and the tracker.
     */
    @Override
    public void inject(TimeClockPunchFragment fragment) {
        TimeClockPunchFragmentInjector.setViewModelFactory(fragment, viewModelFactory());
        TimeClockPunchFragmentInjector.setAnalytics(fragment, analyticsTrackerProvider.get());
        TimeClockPunchFragmentInjector.setClockPresenter(fragment, timeClockPresenterProvider.get());
        TimeClockPunchFragmentInjector.setAccountManager(fragment, timeClockManagerProvider.get());
        TimeClockPunchFragmentInjector.setPresenter(fragment, timeClockPresenter2Provider.get());
    }


    /**
     * The shared TrainingPresenter.
     */
    @Override
    public void inject(QuestionFragment fragment) {
        QuestionFragmentInjector.setPresenter(fragment, trainingPresenterProvider.get());
    }

    /**
     * The shared TrainingPresenter.
     */
    @Override
    public void inject(SectionListFragment fragment) {
        SectionListFragmentInjector.setPresenter(fragment, trainingPresenterProvider.get());
    }

    /**
     * Only the base fields are set.
     */
    @Override
    public void inject(AddingActivity activity) {
        injectBaseActivity(activity);
    }

    /**
     * The presenter slot receives WallPostPresenter.
     */
    @Override
    public void inject(NewMessageActivity activity) {
        injectBaseActivity(activity);
        NewMessageActivityInjector.injectPresenter(activity, wallPostPresenterProvider.get());
    }

    /**
     * Only the base fields are set.
     */
    @Override
    public void inject(OneNoteToRuleThemAllActivity activity) {
        injectBaseActivity(activity);
    }

    /**
     * The first get of LoginPresenter builds AccountManager and BootstrapHandler. BootstrapHandler
     * in turn builds KtBootstrapManager with its five managers, and then PreferencesManager,
     * PermissionManager and AppPersistence, unless an earlier screen already built them.
     */
    @Override
    public void inject(SplashActivity activity) {
        injectBaseActivity(activity);
        SplashActivity_MembersInjector.injectMLoginPresenter(activity, loginPresenterProvider.get());
        SplashActivity_MembersInjector.injectMAccountManager(activity, accountManagerProvider.get());
        SplashActivity_MembersInjector.injectMCrashLyticsHelper(activity, crashLyticsHelperProvider.get());
        SplashActivity_MembersInjector.injectMHumanityNotificationManager(activity, humanityNotificationManagerProvider.get());
        SplashActivity_MembersInjector.injectMAnalyticsReporter(activity, analyticsReporterProvider.get());
    }

    /**
     * KtAvailabilityPresenter, and EmployeeScheduleLoader in the filter presenter slot.
     */
    @Override
    public void injectManageAvailabilityFilter(ManageAvailabilityFilterActivity activity) {
        injectBaseActivity(activity);
        ManageAvailabilityFilterActivityInjector.injectPresenter(activity, ktAvailabilityPresenterProvider.get());
        ManageAvailabilityFilterActivityInjector.injectFilterPresenter(activity, employeeScheduleLoaderProvider.get());
    }

    /**
     * Only KtAvailabilityPresenter is added.
     */
    @Override
    public void injectSubmitAvailability(SubmitAvailabilityActivity activity) {
        injectBaseActivity(activity);
        SubmitAvailabilityActivityInjector.injectPresenter(activity, ktAvailabilityPresenterProvider.get());
    }

    /**
     * The dtr presenter slot receives RequestsPresenter.
     */
    @Override
    public void inject(TradeRequestActivity activity) {
        injectBaseActivity(activity);
        TradeRequestActivityInjector.setDtrPresenter(activity, requestsPresenterProvider.get());
    }

    /**
     * Only a factory is added; FilterLeaveViewModel comes from its map.
     */
    @Override
    public void inject(FilterLeaveActivity activity) {
        injectBaseActivity(activity);
        FilterLeaveActivityInjector.setViewModelFactory(activity, viewModelFactory());
    }

    /**
     * Only a factory is added.
     */
    @Override
    public void inject(LeaveConflictsActivity activity) {
        injectBaseActivity(activity);
        LeaveConflictsActivityInjector.setViewModelFactory(activity, viewModelFactory());
    }

    /**
     * Only ShiftPresenter2 is added.
     */
    @Override
    public void injectPublishActivity(PublishActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = shiftPresenter2Provider.get();
    }

    /**
     * This one receives ShiftPresenter, not ShiftPresenter2.
     */
    @Override
    public void injectRepeatActivity(RepeatActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = shiftPresenterProvider.get();
    }

    /**
     * The schedulePresenter field receives EmployeePresenter, and breakPresenter receives
     * ShiftPresenter2.
     */
    @Override
    public void inject(ScheduleBreaksActivity activity) {
        injectBaseActivity(activity);
        activity.schedulePresenter = employeePresenterProvider.get();
        activity.breakPresenter = shiftPresenter2Provider.get();
    }

    /**
     * Only ShiftPresenter is added.
     */
    @Override
    public void injectShiftAssignActivity(ShiftAssignActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = shiftPresenterProvider.get();
    }

    /**
     * Only ShiftPresenter2 is added.
     */
    @Override
    public void injectShiftDetailsActivity(ShiftDetailsActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = shiftPresenter2Provider.get();
    }

    /**
     * Only the base fields are set.
     */
    @Override
    public void injectShiftEditActivity(ShiftEditActivity activity) {
        injectBaseActivity(activity);
    }

    /**
     * The shiftPresenter field receives ShiftsPresenter.
     */
    @Override
    public void inject(ShiftTemplateActivity activity) {
        injectBaseActivity(activity);
        activity.shiftPresenter = shiftsPresenterProvider.get();
    }

    /**
     * FilterPresenter and EmployeeScheduleLoader are each written both to a field and through a
     * setter; each pair holds one memoized instance.
     */
    @Override
    public void inject(CustomFilterActivity activity) {
        injectBaseActivity(activity);
        activity.filterPresenter = filterPresenterProvider.get();
        activity.schedulePresenter = employeeScheduleLoaderProvider.get();
        // activity.viewModelFactory: ViewModelFactory has no provider yet
        CustomFilterActivityInjector.setViewModel(activity, viewModelFactory());
        CustomFilterActivityInjector.setPresenter(activity, filterPresenterProvider.get());
        CustomFilterActivityInjector.setListPresenter(activity, employeeScheduleLoaderProvider.get());
    }

    /**
     * The tracker and ShiftsPresenter.
     */
    @Override
    public void inject(CustomFilterSetupActivity activity) {
        injectBaseActivity(activity);
        CustomFilterSetupActivityInjector.setAnalyticsTracker(activity, analyticsTrackerProvider.get());
        CustomFilterSetupActivityInjector.setPresenter(activity, shiftsPresenterProvider.get());
    }

    /**
     * viewModelFactory is called twice, so the field and the setter hold two distinct factories
     * over the same providers.
     */
    @Override
    public void inject(CustomFilterShiftTypeActivity activity) {
        injectBaseActivity(activity);
        activity.humanityViewModelFactory = viewModelFactory();
        CustomFilterShiftTypeActivityInjector.setViewModel(activity, viewModelFactory());
    }

    /**
     * The presenter slot receives EmployeePresenter.
     */
    @Override
    public void inject(CustomFilterSkillsActivity activity) {
        injectBaseActivity(activity);
        CustomFilterSkillsActivityInjector.setPresenter(activity, employeePresenterProvider.get());
    }

    /**
     * UserSyncPresenter, the same instance already placed in the base secondary field.
     */
    @Override
    public void injectSSODomainActivity(SSODomainActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = userSyncPresenterProvider.get();
    }

    /**
     * The analytics field receives the app PerformanceTracker, not the AnalyticsTracker.
     */
    @Override
    public void injectSSOLoginActivity(SSOLoginActivity activity) {
        injectBaseActivity(activity);
        activity.presenter = userSyncPresenterProvider.get();
        activity.analytics = performanceTrackerProvider.get();
    }

    /**
     * photoPresenter gets EmployeePresenter, positionPresenter PositionLoader,
     * locationSetPresenter EmployeeScheduleLoader and scheduleManager EmployeePermissionManager.
     */
    @Override
    public void inject(EditEmployeeActivity activity) {
        injectBaseActivity(activity);
        activity.photoPresenter = employeePresenterProvider.get();
        activity.positionPresenter = positionLoaderProvider.get();
        activity.locationPresenter = locationPresenterProvider.get();
        activity.locationSetPresenter = employeeScheduleLoaderProvider.get();
        activity.scheduleManager = employeePermissionManagerProvider.get();
    }

    /**
     * Only KtStaffPresenter is added. EmployeeNotesActivity gets the same instance.
     */
    @Override
    public void inject(EmployeeNoteDetailsActivity activity) {
        injectBaseActivity(activity);
        EmployeeNoteDetailsInjector.setEmployeePresenter(activity, ktStaffPresenterProvider.get());
    }

    /**
     * The shared KtStaffPresenter.
     */
    @Override
    public void inject(EmployeeNotesActivity activity) {
        injectBaseActivity(activity);
        EmployeeNotesInjector.setEmployeePresenter(activity, ktStaffPresenterProvider.get());
    }

    /**
     * KtStaffPresenter, EmployeePermissionManager, EmployeePresenter in the helper slot and
     * TimeClockPresenter2 for details.
     */
    @Override
    public void injectTimeClockDetails(TimeClockDetailsActivity activity) {
        injectBaseActivity(activity);
        TimeClockDetailsActivityInjector.injectPresenter(activity, ktStaffPresenterProvider.get());
        TimeClockDetailsActivityInjector.injectManager(activity, employeePermissionManagerProvider.get());
        TimeClockDetailsActivityInjector.injectHelper(activity, employeePresenterProvider.get());
        TimeClockDetailsActivityInjector.injectDetailsPresenter(activity, timeClockPresenter2Provider.get());
    }

    /**
     * schedulePresenter gets TimeClockPresenter, coreManager LocationManager2, mapPresenter
     * EmployeeScheduleLoader and businessManager EmployeePermissionManager.
     */
    @Override
    public void inject(TimeClockEditActivity activity) {
        injectBaseActivity(activity);
        TimeClockEditActivityInjector.injectSchedulePresenter(activity, timeClockPresenterProvider.get());
        TimeClockEditActivityInjector.injectCoreManager(activity, locationManagerProvider.get());
        TimeClockEditActivityInjector.injectEditPresenter(activity, ktStaffPresenterProvider.get());
        TimeClockEditActivityInjector.injectMapPresenter(activity, employeeScheduleLoaderProvider.get());
        TimeClockEditActivityInjector.injectBusinessManager(activity, employeePermissionManagerProvider.get());
        TimeClockEditActivityInjector.injectAnalytics(activity, analyticsTrackerProvider.get());
    }

    /**
     * Only the base fields are set.
     */
    @Override
    public void injectTimeClockEvent(TimeClockEventActivity activity) {
        injectBaseActivity(activity);
    }

    /**
     * Only TimeClockPresenter2 is added.
     */
    @Override
    public void injectTimeClockInSlider(TimeClockInSliderActivity activity) {
        injectBaseActivity(activity);
        TimeClockInSliderActivityInjector.injectPresenter(activity, timeClockPresenter2Provider.get());
    }

    /**
     * Nothing is injected.
     */
    @Override
    public void inject(AddingTextFragment fragment) {

    }

    /**
     * Nothing is injected.
     */
    @Override
    public void inject(PositionAddFragment fragment) {

    }

    /**
     * KtAvailabilityPresenter, the tracker, EmployeePermissionManager and KtStaffPresenter.
     */
    @Override
    public void inject(AvailabilityEditorFragment fragment) {
        fragment.ktAvailabilityPresenter = ktAvailabilityPresenterProvider.get();
        fragment.analyticsReporter = analyticsTrackerProvider.get();
        fragment.businessManager = employeePermissionManagerProvider.get();
        fragment.ktStaffPresenter = ktStaffPresenterProvider.get();
    }

    /**
     * Uses AvailabilityPresenter, built on VOneAvailabilityManager.
     */
    @Override
    public void inject(AvailabilityFutureFragment fragment) {
        AvailabilityFutureFragment_MembersInjector.injectMAvailabilityPresenter(fragment, availabilityPresenterProvider.get());
    }

    /**
     * Nothing is injected.
     */
    @Override
    public void inject(AvailabilityMainFragment fragment) {

    }

    /**
     * Nothing is injected.
     */
    @Override
    public void inject(AvailabilityManageFragment fragment) {

    }

    /**
     * The shared AvailabilityPresenter.
     */
    @Override
    public void inject(FutureAvailabilityFragment fragment) {
        FutureAvailabilityInjector.setPresenter(fragment, availabilityPresenterProvider.get());
    }

    /**
     * The same AvailabilityPresenter as the future fragment.
     */
    @Override
    public void inject(WeeklyAvailabilityFragment fragment) {
        WeeklyAvailabilityInjector.setPresenter(fragment, availabilityPresenterProvider.get());
    }

    /**
     * TimeClockPresenter2, LocationManager2 in the manager slot, and LocationPresenter in the
     * loader slot.
     */
    @Override
    public void injectLocationPicker(LocationPickerFragment fragment) {
        LocationPickerFragmentInjector.setPresenter(fragment, timeClockPresenter2Provider.get());
        LocationPickerFragmentInjector.setManager(fragment, locationManagerProvider.get());
        LocationPickerFragmentInjector.setLoader(fragment, locationPresenterProvider.get());
    }

    /**
     * Only TimeClockPresenter2 is added.
     */
    @Override
    public void injectNote(NoteFragment fragment) {
        NoteFragmentInjector.setPresenter(fragment, timeClockPresenter2Provider.get());
    }

    /**
     * PositionLoader and TimeClockPresenter2 in the event presenter slot.
     */
    @Override
    public void injectPositionPicker(PositionPickerFragment fragment) {
        PositionPickerFragmentInjector.setPositionPresenter(fragment, positionLoaderProvider.get());
        PositionPickerFragmentInjector.setEventPresenter(fragment, timeClockPresenter2Provider.get());
    }

    /**
     * The presenter field receives TimeClockPresenter2.
     */
    @Override
    public void injectTip(TipFragment fragment) {
        fragment.presenter = timeClockPresenter2Provider.get();
    }

    /**
     * Only RequestsPresenter is added.
     */
    @Override
    public void inject(DropTradeReleaseDetailFragment fragment) {
        fragment.presenter = requestsPresenterProvider.get();
    }

    /**
     * RequestsPresenter, and the shiftPresenter field receives ItemActionPresenter.
     */
    @Override
    public void inject(DropTradeReleaseListFragment fragment) {
        fragment.presenter = requestsPresenterProvider.get();
        fragment.shiftPresenter = itemActionPresenterProvider.get();
    }

    /**
     * The location presenter slot receives TimeClockPresenter, and the presenter slot
     * TimeClockPresenter2.
     */
    @Override
    public void injectTimeClockFragment(TimeClockFragment fragment) {
        com.zensato.apps.humandroid.fragment.timeclock.TimeClockInjector.setAnalytics(fragment, analyticsTrackerProvider.get());
        com.zensato.apps.humandroid.fragment.timeclock.TimeClockInjector.setLocationPresenter(fragment, timeClockPresenterProvider.get());
        com.zensato.apps.humandroid.fragment.timeclock.TimeClockInjector.setPresenter(fragment, timeClockPresenter2Provider.get());
    }
}
