package com.zensato.apps.humandroid.fragment.staff;

import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.RepositoryCallPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

/**
 * Assigns StaffFragment dependencies straight into its fields. ktStaffPresenter receives a
 * RepositoryCallPresenter, and staffPresenter an EmployeePresenter.
 */
public final class StaffFragmentInjector {
    public static void setStaffPresenter(StaffFragment instance, EmployeePresenter value) {
        instance.staffPresenter = value;
    }

    public static void setKtStaffPresenter(StaffFragment instance, RepositoryCallPresenter value) {
        instance.ktStaffPresenter = value;
    }

    public static void setHumanityViewModelFactory(StaffFragment instance, HumanityViewModelFactory value) {
        instance.humanityViewModelFactory = value;
    }
}
