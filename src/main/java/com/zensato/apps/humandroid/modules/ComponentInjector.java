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

/**
 * What screens and fragments ask of the app component: fill their injected fields. Each class
 * that calls appComponent.inject(this) has its own overload here.
 */
public interface ComponentInjector {
    void inject(StartupActivity activity);

    void inject(DeepLinkActivity activity);

    void inject(RootActivity activity);

    void inject(LoginFragment fragment);

    void inject(BottomNavigationMainActivity activity);

    void inject(DashboardFragment fragment);

    void inject(EmployeeActionSheet sheet);

    void inject(DashboardBottomSheetFragment sheet);

    void inject(BirthdayDialogFragment sheet);

    void inject(ShiftItemsBottomSheet sheet);

    void inject(ShiftPickerBottomSheet sheet);

    void inject(ClairActivity activity);

    void inject(ClairOnboardingActivity activity);

    void inject(ChooseLanguageActivity activity);

    void inject(DataAndPrivacyPolicyActivity activity);

    void inject(RequestAccountDeletionActivity activity);

    void inject(ThemeActivity activity);

    void inject(WidgetSettingsActivity activity);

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
}
