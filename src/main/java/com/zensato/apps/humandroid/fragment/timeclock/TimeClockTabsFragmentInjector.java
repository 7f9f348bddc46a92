package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

/**
 * Field setters used to inject TimeClockTabsFragment. Each one assigns the given object directly to
 * the matching public field.
 */
public final class TimeClockTabsFragmentInjector {

    public static void setAnalytics(TimeClockTabsFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }

    public static void setViewModel(TimeClockTabsFragment fragment, HumanityViewModelFactory humanityViewModelFactory) {
        fragment.humanityViewModelFactory = humanityViewModelFactory;
    }

    public static void setPresenter(TimeClockTabsFragment fragment, TimeClockPresenter2 timeClockPresenter) {
        fragment.timeClockPresenter = timeClockPresenter;
    }
}
