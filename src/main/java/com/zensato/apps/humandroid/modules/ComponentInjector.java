/*
 * Declares the injection entry points of the app component, one method per class, each taking a
 * single object and returning nothing. Most methods share the name inject, so Java chooses among
 * them by the compile-time type of the argument at each call site. The others have their own names
 * and can be reached only by calling those names. Bringing a new class into injection takes one
 * import and one method here. Removing a method makes each call that used it either fail to
 * compile or bind to an overload for a supertype, if one is declared here.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.activity.RootActivity;
import com.zensato.apps.humandroid.activity.startup.DeepLinkActivity;
import com.zensato.apps.humandroid.activity.startup.StartupActivity;
import com.zensato.apps.humandroid.fragment.EmployeeActionSheet;
import com.zensato.apps.humandroid.fragment.LoginFragment;
import com.zensato.apps.humandroid.fragment.dashboard.BirthdayDialogFragment;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardBottomSheetFragment;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardFragment;
import com.zensato.apps.humandroid.fragment.dashboard.ShiftItemsBottomSheet;
import com.zensato.apps.humandroid.fragment.dashboard.ShiftPickerBottomSheet;
import com.zensato.apps.humandroid.activity.clair.ClairActivity;
import com.zensato.apps.humandroid.activity.clair.ClairOnboardingActivity;
import com.zensato.apps.humandroid.activity.settings.ChooseLanguageActivity;
import com.zensato.apps.humandroid.activity.settings.DataAndPrivacyPolicyActivity;
import com.zensato.apps.humandroid.activity.settings.RequestAccountDeletionActivity;
import com.zensato.apps.humandroid.activity.settings.ThemeActivity;
import com.zensato.apps.humandroid.activity.settings.WidgetSettingsActivity;
import com.zensato.apps.humandroid.fragment.TimecoWebWidgetFragment;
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
import com.zensato.apps.humandroid.appwidget.HumanityWidgetProvider;
import com.zensato.apps.humandroid.appwidget.WidgetHost;
import com.zensato.apps.humandroid.activity.ForgotPasswordActivity;
import com.zensato.apps.humandroid.activity.MigrationActivity;
import com.zensato.apps.humandroid.activity.SignUpActivity;
import com.zensato.apps.humandroid.activity.availability.NewAvailabilityActivity;
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityDetailsActivity;
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityFilterActivity;
import com.zensato.apps.humandroid.activity.availability_v2.AvailabilityRequestDetailsActivity;
import com.zensato.apps.humandroid.activity.availability_v2.ChooseManageSortActivity;
import com.zensato.apps.humandroid.activity.availability_v2.EditAvailabilityActivity;
import com.zensato.apps.humandroid.activity.availability_v2.EmployeeAvailabilityActivity;
import com.zensato.apps.humandroid.activity.conversations.ConversationListActivity;
import com.zensato.apps.humandroid.activity.conversations.GroupsAndIndividualsActivity;
import com.zensato.apps.humandroid.activity.conversations.NewConversationActivity;
import com.zensato.apps.humandroid.activity.conversations.ParticipantsListActivity;
import com.zensato.apps.humandroid.activity.conversations.ReplyConversationActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.DTRActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.FilterIncomingRequestsActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.FilterRequestsActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.ManagerTradeApproveActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.TradeReceiversActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.ReleaseRequestActivity;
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
import com.zensato.apps.humandroid.activity.schedule.ShiftAcknowledgeActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftCreateActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftTagsSelectActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterEmployeesActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterRemoteLocationsActivity;
import com.zensato.apps.humandroid.activity.schedule.tasks.ShiftTaskDetailsActivity;
import com.zensato.apps.humandroid.activity.schedule.tasks.ShiftTaskListActivity;
import com.zensato.apps.humandroid.activity.sso.TCPSSOLoginActivity;
import com.zensato.apps.humandroid.activity.staff.AddNewLocationActivity;
import com.zensato.apps.humandroid.activity.staff.LocateAddressActivity;
import com.zensato.apps.humandroid.activity.staff.LocationDetailsActivity;
import com.zensato.apps.humandroid.activity.staff.PositionDetailsActivity;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockSliderActivity;
import com.zensato.apps.humandroid.activity.timeclock.manage.AddBreakActivity;
import com.zensato.apps.humandroid.activity.timeclock.manage.CustomFilterManageTimeClocksActivity;
import com.zensato.apps.humandroid.activity.training.HomeworkActivity;
import com.zensato.apps.humandroid.activity.training.QuizSliderActivity;
import com.zensato.apps.humandroid.activity.training.SectionActivity;
import com.zensato.apps.humandroid.activity.training.TopicActivity;
import com.zensato.apps.humandroid.fragment.ShiftCreateFragment;
import com.zensato.apps.humandroid.fragment.ShiftDetailsFragment;
import com.zensato.apps.humandroid.fragment.TrialExpiredFragment;
import com.zensato.apps.humandroid.fragment.adding.TextAddFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityTabsFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityWeeklyFragment;
import com.zensato.apps.humandroid.fragment.availability.ManageAvailabilityFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.AddLocationFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.AddNoteFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.AddPositionFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.AddTipsFragment;
import com.zensato.apps.humandroid.fragment.conversations.ConversationFolderFragment;
import com.zensato.apps.humandroid.fragment.conversations.ConversationsFragment;
import com.zensato.apps.humandroid.fragment.conversations.InboxMainFragment;
import com.zensato.apps.humandroid.fragment.conversations.InboxOutboxFragment;
import com.zensato.apps.humandroid.fragment.conversations.MessageWallFragment;
import com.zensato.apps.humandroid.fragment.droptraderelease.ManageRequestsFragment;
import com.zensato.apps.humandroid.fragment.droptraderelease.RequestsFragment;
import com.zensato.apps.humandroid.fragment.droptraderelease.RequestsMainFragment;
import com.zensato.apps.humandroid.fragment.files.FilesFragment;
import com.zensato.apps.humandroid.fragment.leaves.AllLeavesFragment;
import com.zensato.apps.humandroid.fragment.leaves.BalanceSheetFragment;
import com.zensato.apps.humandroid.fragment.leaves.LeavesFragment;
import com.zensato.apps.humandroid.fragment.leaves.LeavesMainFragment;
import com.zensato.apps.humandroid.fragment.leaves.ManageLeavesFragment;
import com.zensato.apps.humandroid.fragment.offline.OfflineDashboardFragment;
import com.zensato.apps.humandroid.fragment.shifts.GridShiftsFragment;
import com.zensato.apps.humandroid.fragment.shifts.ShiftEditorFragment;
import com.zensato.apps.humandroid.fragment.shifts.ShiftFragment;
import com.zensato.apps.humandroid.fragment.signup.OnBoardingFragment;
import com.zensato.apps.humandroid.fragment.signup.SignUpCreateAccountFragment;
import com.zensato.apps.humandroid.fragment.signup.SignUpCreateBusinessFragment;
import com.zensato.apps.humandroid.fragment.signup.SignUpFragment;
import com.zensato.apps.humandroid.fragment.signup.SignupFragment;
import com.zensato.apps.humandroid.fragment.signup.WelcomeFragment;
import com.zensato.apps.humandroid.fragment.staff.AddEmployeeFragment;
import com.zensato.apps.humandroid.fragment.staff.LocationStaffFragment;
import com.zensato.apps.humandroid.fragment.staff.NewPositionFragment;
import com.zensato.apps.humandroid.fragment.staff.PositionEditFragment;
import com.zensato.apps.humandroid.fragment.staff.StaffDetailFragment;
import com.zensato.apps.humandroid.fragment.staff.StaffDetailsFragment;
import com.zensato.apps.humandroid.fragment.staff.StaffFragment;
import com.zensato.apps.humandroid.fragment.staff.StaffListFragment;
import com.zensato.apps.humandroid.fragment.staff.StaffLocationsAndPositionsFragment;
import com.zensato.apps.humandroid.fragment.staff.StaffMainFragment;
import com.zensato.apps.humandroid.fragment.survey.SurveyInfoDialogFragment;
import com.zensato.apps.humandroid.fragment.survey.SurveyRatingDialogFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockCaptureFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockTabsFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockSummaryFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockLocationFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockPhotoFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockPunchFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockListFragment;
import com.zensato.apps.humandroid.fragment.training.QuestionFragment;
import com.zensato.apps.humandroid.fragment.training.SectionListFragment;
import com.zensato.apps.humandroid.activity.AddingActivity;
import com.zensato.apps.humandroid.activity.NewMessageActivity;
import com.zensato.apps.humandroid.activity.OneNoteToRuleThemAllActivity;
import com.zensato.apps.humandroid.activity.SplashActivity;
import com.zensato.apps.humandroid.activity.availability_v2.ManageAvailabilityFilterActivity;
import com.zensato.apps.humandroid.activity.availability_v2.SubmitAvailabilityActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.TradeRequestActivity;
import com.zensato.apps.humandroid.activity.leaves.FilterLeaveActivity;
import com.zensato.apps.humandroid.activity.leaves.LeaveConflictsActivity;
import com.zensato.apps.humandroid.activity.schedule.PublishActivity;
import com.zensato.apps.humandroid.activity.schedule.RepeatActivity;
import com.zensato.apps.humandroid.activity.schedule.ScheduleBreaksActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftAssignActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftEditActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftTemplateActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSetupActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterShiftTypeActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterSkillsActivity;
import com.zensato.apps.humandroid.activity.sso.SSODomainActivity;
import com.zensato.apps.humandroid.activity.sso.SSOLoginActivity;
import com.zensato.apps.humandroid.activity.staff.EditEmployeeActivity;
import com.zensato.apps.humandroid.activity.staff.EmployeeNoteDetailsActivity;
import com.zensato.apps.humandroid.activity.staff.EmployeeNotesActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEditActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockInSliderActivity;
import com.zensato.apps.humandroid.fragment.adding.AddingTextFragment;
import com.zensato.apps.humandroid.fragment.adding.PositionAddFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityEditorFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityFutureFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityMainFragment;
import com.zensato.apps.humandroid.fragment.availability.AvailabilityManageFragment;
import com.zensato.apps.humandroid.fragment.availability.FutureAvailabilityFragment;
import com.zensato.apps.humandroid.fragment.availability.WeeklyAvailabilityFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.LocationPickerFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.NoteFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.PositionPickerFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.TipFragment;
import com.zensato.apps.humandroid.fragment.droptraderelease.DropTradeReleaseDetailFragment;
import com.zensato.apps.humandroid.fragment.droptraderelease.DropTradeReleaseListFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragment;

/**
 * What screens and fragments ask of the app component: fill their injected fields. Each class
 * that calls appComponent.inject(this) has its own overload here.
 */
public interface ComponentInjector {
    /**
     * Overload lookup uses the argument's static type, so a subclass of StartupActivity that calls
     * inject(this) without an overload of its own lands here.
     */
    void inject(StartupActivity activity);

    void inject(DeepLinkActivity activity);

    /**
     * RootActivity and BottomNavigationMainActivity have separate overloads; if one extends the
     * other, a call still picks the most specific match for its argument.
     */
    void inject(RootActivity activity);

    void inject(LoginFragment fragment);

    /**
     * A second inject method taking the same parameter type would not compile, because Java
     * forbids two methods with one signature in a type.
     */
    void inject(BottomNavigationMainActivity activity);

    void inject(DashboardFragment fragment);

    /**
     * Parameter names such as sheet, service, provider and host are labels only and never change
     * which overload a call reaches.
     */
    void inject(EmployeeActionSheet sheet);

    void inject(DashboardBottomSheetFragment sheet);

    void inject(BirthdayDialogFragment sheet);

    void inject(ShiftItemsBottomSheet sheet);

    void inject(ShiftPickerBottomSheet sheet);

    /**
     * ClairActivity and ClairOnboardingActivity are distinct overloads; each call reaches only the
     * method for its own argument type.
     */
    void inject(ClairActivity activity);

    void inject(ClairOnboardingActivity activity);

    /**
     * The settings screens from ChooseLanguageActivity to WidgetSettingsActivity each have one
     * overload; moving a class to another package changes only its import line, not its method.
     */
    void inject(ChooseLanguageActivity activity);

    void inject(DataAndPrivacyPolicyActivity activity);

    void inject(RequestAccountDeletionActivity activity);

    void inject(ThemeActivity activity);

    void inject(WidgetSettingsActivity activity);

    /**
     * Declaration order here has no meaning: overload choice ignores where a method sits, so
     * screens can be regrouped freely.
     */
    void inject(TimecoWebWidgetFragment fragment);

    void inject(HappyBirthmassActivity activity);

    void inject(HumanityMessagingService service);

    void inject(LeaveTypeDeletedDetailsActivity activity);

    void inject(MultipleUnavailabilityOverviewActivity activity);

    void inject(NotificationCenterActivity activity);

    void inject(NotificationDialogActivity activity);

    void inject(NotificationSettingsActivity activity);

    void inject(PublishShiftsOverviewActivity activity);

    void inject(ScheduleNoteDetailsActivity activity);

    void inject(ShiftsNotificationOverviewActivity activity);

    void inject(HumanityWidgetProvider provider);

    void inject(WidgetHost host);

    /**
     * SignUpActivity's overload is separate from the SignUpFragment and SignupFragment overloads
     * further down, so the activity and the fragments each bind to their own method.
     */
    void inject(ForgotPasswordActivity activity);

    void inject(MigrationActivity activity);

    void inject(SignUpActivity activity);

    /**
     * NewAvailabilityActivity is imported from the availability package, while the six screens
     * after it come from availability_v2; both packages are injected through this one interface.
     */
    void inject(NewAvailabilityActivity activity);

    void inject(AvailabilityDetailsActivity activity);

    void inject(AvailabilityFilterActivity activity);

    void inject(AvailabilityRequestDetailsActivity activity);

    void inject(ChooseManageSortActivity activity);

    void inject(EditAvailabilityActivity activity);

    void inject(EmployeeAvailabilityActivity activity);

    void inject(ConversationListActivity activity);

    void inject(GroupsAndIndividualsActivity activity);

    void inject(NewConversationActivity activity);

    void inject(ParticipantsListActivity activity);

    void inject(ReplyConversationActivity activity);

    /**
     * These request screens are imported from the droptraderelese package, while the matching
     * fragments further down come from droptraderelease, so each new import must use the package
     * its class actually lives in.
     */
    void inject(DTRActivity activity);

    void inject(FilterIncomingRequestsActivity activity);

    void inject(FilterRequestsActivity activity);

    void inject(ManagerTradeApproveActivity activity);

    void inject(ReleaseRequestActivity activity);

    void inject(RequestDetailsActivity activity);

    void inject(TradeReceiversActivity activity);

    void inject(LeaveRequestDetailsActivity activity);

    void inject(LeaveTypesActivity activity);

    void inject(LocationSelectActivity activity);

    void inject(NewLeaveActivity activity);

    void inject(PasswordActivity activity);

    /**
     * OfflineNavigationMainActivity and OfflineStaffActivity have their own overloads, apart from
     * BottomNavigationMainActivity and StaffDetailsActivity, so each is reached only by an
     * argument of its own type or a subtype.
     */
    void inject(OfflineNavigationMainActivity activity);

    void inject(OfflineStaffActivity activity);

    void inject(MoreConfigurationActivity activity);

    void inject(OnBoardingActivity activity);

    void inject(AdvancedCreateActivity activity);

    void inject(EmployeeBreaksActivity activity);

    void inject(HoursStatisticsActivity activity);

    void inject(OpenRequestsActivity activity);

    void inject(OpenSlotsActivity activity);

    void inject(PartialShiftPickupActivity activity);

    void inject(PickupShiftsActivity activity);

    void inject(ShiftAcknowledgeActivity activity);

    void inject(ShiftCreateActivity activity);

    void inject(ShiftTagsSelectActivity activity);

    void inject(CustomFilterEmployeesActivity activity);

    void inject(CustomFilterLocationPositionsActivity activity);

    void inject(CustomFilterRemoteLocationsActivity activity);

    void inject(ShiftTaskDetailsActivity activity);

    void inject(ShiftTaskListActivity activity);

    void inject(TCPSSOLoginActivity activity);

    void inject(AddNewLocationActivity activity);

    void inject(LocateAddressActivity activity);

    void inject(LocationDetailsActivity activity);

    void inject(PositionDetailsActivity activity);

    void inject(StaffDetailsActivity activity);

    void inject(TimeClockSliderActivity activity);

    void inject(AddBreakActivity activity);

    void inject(CustomFilterManageTimeClocksActivity activity);

    void inject(HomeworkActivity activity);

    void inject(QuizSliderActivity activity);

    void inject(SectionActivity activity);

    void inject(TopicActivity activity);

    /**
     * ShiftCreateFragment and ShiftCreateActivity are distinct parameter types, so the fragment
     * and the activity each bind to their own method.
     */
    void inject(ShiftCreateFragment fragment);

    void inject(ShiftDetailsFragment fragment);

    void inject(TrialExpiredFragment fragment);

    void inject(TextAddFragment fragment);

    void inject(AvailabilityFragment fragment);

    void inject(AvailabilityTabsFragment fragment);

    /**
     * AvailabilityWeeklyFragment and ManageAvailabilityFragment here are not
     * WeeklyAvailabilityFragment and AvailabilityManageFragment further down; each of the four is
     * a separate type with its own overload.
     */
    void inject(AvailabilityWeeklyFragment fragment);

    void inject(ManageAvailabilityFragment fragment);

    void inject(AddLocationFragment fragment);

    void inject(AddNoteFragment fragment);

    void inject(AddPositionFragment fragment);

    void inject(AddTipsFragment fragment);

    void inject(ConversationsFragment fragment);

    void inject(ConversationFolderFragment fragment);

    void inject(InboxMainFragment fragment);

    void inject(InboxOutboxFragment fragment);

    void inject(MessageWallFragment fragment);

    void inject(ManageRequestsFragment fragment);

    void inject(RequestsFragment fragment);

    void inject(RequestsMainFragment fragment);

    void inject(FilesFragment fragment);

    void inject(AllLeavesFragment fragment);

    void inject(BalanceSheetFragment fragment);

    void inject(LeavesFragment fragment);

    void inject(LeavesMainFragment fragment);

    void inject(ManageLeavesFragment fragment);

    /**
     * OfflineDashboardFragment has its own overload, apart from DashboardFragment at the top; a
     * call binds by the argument's declared class, not by which screen is showing.
     */
    void inject(OfflineDashboardFragment fragment);

    void inject(GridShiftsFragment fragment);



    void inject(ShiftEditorFragment fragment);

    void inject(ShiftFragment fragment);

    /**
     * KtShiftFragment and ShiftEditFragment are written with their full package path because they
     * have no import above; they resolve like any other overload, and ShiftEditFragment is
     * separate from ShiftEditorFragment.
     */
    void inject(com.zensato.apps.humandroid.fragment.shifts.KtShiftFragment fragment);

    void inject(com.zensato.apps.humandroid.fragment.shifts.ShiftEditFragment fragment);

    /**
     * OnBoardingFragment and OnBoardingActivity are separate overloads, as are the sign-up
     * fragments below and SignUpActivity above.
     */
    void inject(OnBoardingFragment fragment);

    void inject(SignUpCreateAccountFragment fragment);

    void inject(SignUpCreateBusinessFragment fragment);

    /**
     * SignUpFragment and SignupFragment differ only in letter case; Java treats them as two
     * separate names, so each has its own overload and each import must match its case exactly.
     */
    void inject(SignUpFragment fragment);

    void inject(SignupFragment fragment);

    void inject(WelcomeFragment fragment);

    void inject(AddEmployeeFragment fragment);

    void inject(LocationStaffFragment fragment);

    void inject(NewPositionFragment fragment);

    void inject(PositionEditFragment fragment);

    /**
     * StaffDetailFragment and StaffDetailsFragment are two types with two overloads; a call
     * reaches the one whose class matches its argument's declared type.
     */
    void inject(StaffDetailFragment fragment);

    void inject(StaffDetailsFragment fragment);

    void inject(StaffFragment fragment);

    void inject(StaffListFragment fragment);

    void inject(StaffLocationsAndPositionsFragment fragment);

    void inject(StaffMainFragment fragment);

    void inject(SurveyInfoDialogFragment fragment);

    void inject(SurveyRatingDialogFragment fragment);


    /**
     * The timeclock fragments from here to TimeClockPunchFragment are imported. Four more from the
     * same package follow with full paths, and TimeClockFragment is reached through
     * injectTimeClockFragment at the end.
     */
    void inject(TimeClockCaptureFragment fragment);

    void inject(TimeClockDetailsFragment fragment);

    void inject(TimeClockTabsFragment fragment);

    void inject(TimeClockSummaryFragment fragment);


    void inject(TimeClockListFragment fragment);

    void inject(TimeClockLocationFragment fragment);


    void inject(TimeClockPhotoFragment fragment);

    void inject(TimeClockPunchFragment fragment);

    /**
     * Full package paths take the place of imports for these four; adding imports would shorten
     * the lines without changing which call reaches which method.
     */
    void inject(com.zensato.apps.humandroid.fragment.timeclock.TimeClockMainFragment fragment);

    void inject(com.zensato.apps.humandroid.fragment.timeclock.ManageTimeClockFragment fragment);

    void inject(com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragmentTheSecond fragment);

    void inject(com.zensato.apps.humandroid.fragment.timeclock.TimesheetsFragment fragment);


    /**
     * QuestionFragment and SectionListFragment are separate overloads from SectionActivity and the
     * other training activities above.
     */
    void inject(QuestionFragment fragment);

    void inject(SectionListFragment fragment);

    void inject(AddingActivity activity);

    void inject(NewMessageActivity activity);

    void inject(OneNoteToRuleThemAllActivity activity);

    /**
     * SplashActivity and StartupActivity, at the top, have separate overloads; each is reached
     * only by a call whose argument has its own type or a subtype.
     */
    void inject(SplashActivity activity);

    void injectManageAvailabilityFilter(ManageAvailabilityFilterActivity activity);

    void injectSubmitAvailability(SubmitAvailabilityActivity activity);

    /**
     * TradeRequestActivity, FilterLeaveActivity and LeaveConflictsActivity use plain inject even
     * though named methods surround them, so their callers use inject(this).
     */
    void inject(TradeRequestActivity activity);

    void inject(FilterLeaveActivity activity);

    void inject(LeaveConflictsActivity activity);

    /**
     * injectPublishActivity and injectRepeatActivity have their own names; renaming either means
     * updating each caller by hand, because no inject overload will catch the call.
     */
    void injectPublishActivity(PublishActivity activity);

    void injectRepeatActivity(RepeatActivity activity);

    void inject(ScheduleBreaksActivity activity);

    /**
     * ShiftDetailsActivity goes through injectShiftDetailsActivity, while ShiftDetailsFragment
     * above goes through plain inject; the same split holds for ShiftEditActivity and the shift
     * edit fragments.
     */
    void injectShiftAssignActivity(ShiftAssignActivity activity);

    void injectShiftDetailsActivity(ShiftDetailsActivity activity);

    void injectShiftEditActivity(ShiftEditActivity activity);

    /**
     * These four custom-filter screens use plain inject, like the three near the top;
     * CustomFilterManageTimeClocksActivity is imported from the timeclock package instead.
     */
    void inject(ShiftTemplateActivity activity);

    void inject(CustomFilterActivity activity);

    void inject(CustomFilterSetupActivity activity);

    void inject(CustomFilterShiftTypeActivity activity);

    void inject(CustomFilterSkillsActivity activity);

    /**
     * The two SSO screens here use named methods, while TCPSSOLoginActivity from the same package
     * uses plain inject, so each caller must use the form declared for its own class.
     */
    void injectSSODomainActivity(SSODomainActivity activity);

    void injectSSOLoginActivity(SSOLoginActivity activity);

    /**
     * EditEmployeeActivity and the two employee-note screens use plain inject, so a call
     * inject(this) from any of them reaches its own overload.
     */
    void inject(EditEmployeeActivity activity);

    void inject(EmployeeNoteDetailsActivity activity);

    void inject(EmployeeNotesActivity activity);

    /**
     * TimeClockDetailsActivity uses injectTimeClockDetails while TimeClockDetailsFragment uses
     * inject, so the activity's callers must name this method.
     */
    void injectTimeClockDetails(TimeClockDetailsActivity activity);

    /**
     * TimeClockEditActivity sits among named methods yet uses plain inject, so its callers call
     * inject(this).
     */
    void inject(TimeClockEditActivity activity);

    void injectTimeClockEvent(TimeClockEventActivity activity);

    void injectTimeClockInSlider(TimeClockInSliderActivity activity);

    /**
     * AddingTextFragment and TextAddFragment, both from the adding package, are two classes with
     * two overloads; PositionAddFragment is likewise separate from AddPositionFragment in the
     * bottomsheet package.
     */
    void inject(AddingTextFragment fragment);

    void inject(PositionAddFragment fragment);

    void inject(AvailabilityEditorFragment fragment);

    /**
     * AvailabilityFutureFragment and FutureAvailabilityFragment are likewise two separate types,
     * each with its own overload.
     */
    void inject(AvailabilityFutureFragment fragment);

    void inject(AvailabilityMainFragment fragment);

    void inject(AvailabilityManageFragment fragment);

    void inject(FutureAvailabilityFragment fragment);

    void inject(WeeklyAvailabilityFragment fragment);

    /**
     * These four bottomsheet fragments use named methods, while AddLocationFragment,
     * AddNoteFragment, AddPositionFragment and AddTipsFragment from the same package use plain
     * inject.
     */
    void injectLocationPicker(LocationPickerFragment fragment);

    void injectNote(NoteFragment fragment);

    void injectPositionPicker(PositionPickerFragment fragment);

    void injectTip(TipFragment fragment);

    /**
     * DropTradeReleaseDetailFragment and DropTradeReleaseListFragment come from the same
     * droptraderelease package as ManageRequestsFragment and RequestsFragment, and like them use
     * plain inject.
     */
    void inject(DropTradeReleaseDetailFragment fragment);

    void inject(DropTradeReleaseListFragment fragment);

    /**
     * TimeClockFragment goes through this named method, while TimeClockFragmentTheSecond and the
     * other timeclock fragments use inject. A call inject(this) from TimeClockFragment compiles
     * only if a supertype of it has an inject overload here.
     */
    void injectTimeClockFragment(TimeClockFragment fragment);
}
