package com.zensato.apps.humandroid.fragment.staff;

import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

/**
 * Assigns the staff list's (StaffListFragment's) dependencies straight into its fields.
 * ktStaffPresenter receives a KtStaffPresenter, and staffPresenter an EmployeePresenter.
 */
public final class StaffListFragmentInjector {
    public static void setStaffPresenter(StaffListFragment instance, EmployeePresenter value) {
        instance.staffPresenter = value;
    }

    public static void setKtStaffPresenter(StaffListFragment instance, KtStaffPresenter value) {
        instance.ktStaffPresenter = value;
    }

    public static void setHumanityViewModelFactory(StaffListFragment instance, HumanityViewModelFactory value) {
        instance.humanityViewModelFactory = value;
    }
}
