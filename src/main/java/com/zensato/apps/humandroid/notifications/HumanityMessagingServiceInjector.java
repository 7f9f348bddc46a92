/*
 * Static setters that each store one dependency in a field of the given HumanityMessagingService:
 * a router, a notification manager, an analytics tracker and a push-token manager. Each overwrites
 * its field with no null check, and nothing here fixes the order of calls.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.manager.NotificationManager2;
import com.zensato.app.core.manager.PushTokenManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.routing.AppRouter;

public final class HumanityMessagingServiceInjector {

    public static void injectRouter(HumanityMessagingService humanityMessagingService, AppRouter route) {
        humanityMessagingService.applicationRouter = route;
    }

    public static void injectPushManager(HumanityMessagingService humanityMessagingService, NotificationManager2 notificationManager) {
        humanityMessagingService.manager = notificationManager;
    }

    public static void injectAnalytics(HumanityMessagingService humanityMessagingService, AnalyticsTracker tracker) {
        humanityMessagingService.analyticsReporter = tracker;
    }

    /**
     * The PushTokenManager goes into the field named appState, not into a field named after
     * sessions.
     */
    public static void injectSessionManager(HumanityMessagingService humanityMessagingService, PushTokenManager manager) {
        humanityMessagingService.appState = manager;
    }
}
