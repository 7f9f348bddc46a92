/*
 * Two independent static setters fill the presenter and router fields of a
 * NotificationCenterActivity. Each one simply overwrites its field and checks nothing, so the
 * calls can come in either order and a null argument is stored as is.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.apps.humandroid.presenter.NotificationPresenter;
import com.zensato.apps.humandroid.routing.AppRouter;

public final class NotificationCenterActivityInjector {

    public static void injectPresenter(NotificationCenterActivity notificationCenterActivity, NotificationPresenter notificationPresenter) {
        notificationCenterActivity.notificationPresenter = notificationPresenter;
    }

    public static void injectRouter(NotificationCenterActivity notificationCenterActivity, AppRouter router) {
        notificationCenterActivity.applicationRouter = router;
    }
}
