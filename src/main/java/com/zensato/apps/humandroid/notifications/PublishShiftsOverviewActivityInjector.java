/*
 * Four static setters wire up the dependencies of a PublishShiftsOverviewActivity. The
 * ShiftPresenter2 goes into mShiftsPresenter, the DatabaseManager into persistence, the
 * PermissionsManager into permissionHandler and the AppRouter into applicationRouter. Each call
 * overwrites exactly one field, so the calls may run in any order, and a null argument is stored
 * unchanged.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.routing.AppRouter;

public final class PublishShiftsOverviewActivityInjector {
    public static void injectPresenter(PublishShiftsOverviewActivity publishShiftsOverviewActivity, ShiftPresenter2 shiftPresenter) {
        publishShiftsOverviewActivity.mShiftsPresenter = shiftPresenter;
    }

    public static void injectDatabase(PublishShiftsOverviewActivity publishShiftsOverviewActivity, DatabaseManager databaseManager) {
        publishShiftsOverviewActivity.persistence = databaseManager;
    }

    public static void injectPermissions(PublishShiftsOverviewActivity publishShiftsOverviewActivity, PermissionsManager permissionsManager) {
        publishShiftsOverviewActivity.permissionHandler = permissionsManager;
    }

    public static void injectRouter(PublishShiftsOverviewActivity publishShiftsOverviewActivity, AppRouter appRouter) {
        publishShiftsOverviewActivity.applicationRouter = appRouter;
    }
}
