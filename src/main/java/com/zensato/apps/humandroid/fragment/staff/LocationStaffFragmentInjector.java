/*
 * Static setters that assign a LocationStaffFragment's locationPresenter and
 * humanityViewModelFactory fields directly, without checking the values.
 */
package com.zensato.apps.humandroid.fragment.staff;

import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class LocationStaffFragmentInjector {
    public static void setLocationPresenter(LocationStaffFragment instance, LocationPresenter value) {
        instance.locationPresenter = value;
    }

    public static void setHumanityViewModelFactory(LocationStaffFragment instance, HumanityViewModelFactory value) {
        instance.humanityViewModelFactory = value;
    }
}
