/*
 * Static setters that each assign one dependency to a public field of TimeClockSummaryFragment;
 * none checks its argument or returns a value.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.app.core.manager.LocationManager2;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

/**
 * Field setters for TimeClockSummaryFragment, each assigning one public field. Setter and field names
 * differ, e.g. setSummaryPresenter fills connectionChecker.
 */
public final class TimeClockSummaryFragmentInjector {

    /**
     * Takes a view model factory and stores it in viewModelFactory.
     */
    public static void setViewModel(TimeClockSummaryFragment fragment, HumanityViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Fills analyticsPresenter, whereas TimeClockPunchFragmentInjector.setClockPresenter fills
     * presenterHelper.
     */
    public static void setClockPresenter(TimeClockSummaryFragment fragment, TimeClockPresenter clockPresenter) {
        fragment.analyticsPresenter = clockPresenter;
    }

    /**
     * The LocationManager2 argument is stored in locationManager.
     */
    public static void setSettingsManager(TimeClockSummaryFragment fragment, LocationManager2 localSettingsManager) {
        fragment.locationManager = localSettingsManager;
    }

    public static void setSummaryPresenter(TimeClockSummaryFragment fragment, LocationPresenter summaryPresenter) {
        fragment.connectionChecker = summaryPresenter;
    }

    /**
     * The PositionLoader argument is stored in employeePresenter.
     */
    public static void setEditPresenter(TimeClockSummaryFragment fragment, PositionLoader editPresenter) {
        fragment.employeePresenter = editPresenter;
    }

    /**
     * The ShiftPresenter2 argument is stored in shiftPresenter.
     */
    public static void setDetailPresenter(TimeClockSummaryFragment fragment, ShiftPresenter2 detailPresenter) {
        fragment.shiftPresenter = detailPresenter;
    }

    /**
     * The TimeClockPresenter2 argument is stored in timeClockPresenter.
     */
    public static void setListPresenter(TimeClockSummaryFragment fragment, TimeClockPresenter2 listPresenter) {
        fragment.timeClockPresenter = listPresenter;
    }
}
