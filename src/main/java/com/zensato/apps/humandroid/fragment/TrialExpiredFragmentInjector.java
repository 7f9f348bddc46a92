/*
 * Static setters that fill five fields of a TrialExpiredFragment by direct assignment: a user-sync
 * presenter, a push-token manager, an account manager, a crash logger and an analytics tracker.
 * Each setter touches only its own field, so they can run in any order.
 */
package com.zensato.apps.humandroid.fragment;

import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.PushTokenManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.CrashLogger;
import com.zensato.apps.humandroid.presenter.UserSyncPresenter;

public final class TrialExpiredFragmentInjector {
    public static void setPresenter(final TrialExpiredFragment instance,
                                    final UserSyncPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The dataManager field receives a PushTokenManager.
     */
    public static void setDataManager(final TrialExpiredFragment instance,
                                      final PushTokenManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void setKtAccountManager(
            final TrialExpiredFragment instance,
            final AccountManager ktAccountManager
    ) {
        instance.ktAccountManager = ktAccountManager;
    }

    /**
     * This setter stores a CrashLogger.
     */
    public static void setCrashlyticsHelper(
            final TrialExpiredFragment instance,
            final CrashLogger crashlyticsHelper
    ) {
        instance.crashlyticsHelper = crashlyticsHelper;
    }

    public static void setAnalyticsReporter(
            final TrialExpiredFragment instance,
            final AnalyticsTracker analyticsReporter
    ) {
        instance.analyticsReporter = analyticsReporter;
    }
}
