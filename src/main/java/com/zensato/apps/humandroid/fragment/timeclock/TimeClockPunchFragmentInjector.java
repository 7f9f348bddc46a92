/*
 * Static setters that each store one dependency in a public field of TimeClockPunchFragment,
 * without null checks.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.app.core.manager.TimeClockManager2;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class TimeClockPunchFragmentInjector {

    public static void setViewModelFactory(TimeClockPunchFragment fragment, HumanityViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void setAnalytics(TimeClockPunchFragment fragment, AnalyticsTracker analyticsTracker) {
        fragment.analytics = analyticsTracker;
    }

    /**
     * The names cross over: setClockPresenter fills presenterHelper, while setPresenter fills
     * clockPresenter.
     */
    public static void setClockPresenter(TimeClockPunchFragment fragment, TimeClockPresenter timeClockPresenter) {
        fragment.presenterHelper = timeClockPresenter;
    }

    public static void setAccountManager(TimeClockPunchFragment fragment, TimeClockManager2 timeClockManager) {
        fragment.accountManager = timeClockManager;
    }

    public static void setPresenter(TimeClockPunchFragment fragment, TimeClockPresenter2 timeClockPresenter) {
        fragment.clockPresenter = timeClockPresenter;
    }
}
