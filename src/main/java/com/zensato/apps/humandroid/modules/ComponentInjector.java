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
}
